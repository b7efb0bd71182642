/*
 * Hosts the home pages in a ViewPager kept in step with a bottom navigation bar. It also shows a
 * reusable print-finished dialog on request and ends the process on a second back press within two
 * seconds. Tab ids map to pages as tab3→0, tab5→1, tab4→2. onPageSelected checks the menu item at
 * the page's position, so menu order must match page order.
 */
package com.talbenex.photon.activity;

import android.view.KeyEvent;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.device.callback.AppManager;
import app.util.AppUtils;

import com.talbenex.photon.PhotonApplication;
import com.talbenex.photon.R;
import com.talbenex.photon.adapter.ViewPagerHomeAdapter;
import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.databinding.ActivityMainBinding;
import com.talbenex.photon.view.CommonDialog;

public class MainActivity extends BaseActivity2<ActivityMainBinding> {
    public PhotonApplication app;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 until the first
     * press.
     */
    public long lastBackPressTime = 0;
    public ViewPagerHomeAdapter pagerAdapter;
    /**
     * One dialog instance is reused for every call to showPrintFinishDialog.
     */
    public CommonDialog printFinishDialog = new CommonDialog();
    @Override
    public void initViews() {
        app= (PhotonApplication) getApplication();
        pagerAdapter = new ViewPagerHomeAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setNoScroll(true);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                binding.bnv.getMenu().getItem(position).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The screen opens on page index 1 with tab5 checked.
        binding.bnv.setSelectedItemId(R.id.tab5);
        binding.viewPager.setCurrentItem(1);
        binding.viewPager.setOffscreenPageLimit(3);
        binding.bnv.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()){
                case R.id.tab5:binding.viewPager.setCurrentItem(1);break;
                case R.id.tab3:binding.viewPager.setCurrentItem(0);break;
                case R.id.tab4:binding.viewPager.setCurrentItem(2);break;
            }
            return true;
        });
    }

    public void showPrintFinishDialog() {
        printFinishDialog.confirmText = getString(R.string.confirm);
        printFinishDialog.content = getString(R.string.print_finished_tip);
        printFinishDialog.onConfirmListener = () -> printFinishDialog.dismiss();
        // Showing a fragment that is already added throws IllegalStateException. A second call
        // while the dialog is open therefore only updates its fields.
        if (!printFinishDialog.isAdded()) {
            printFinishDialog.show(getSupportFragmentManager(), "print_finish");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().finishAllActivities();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // 两秒内连续按两次返回键退出应用
            if(System.currentTimeMillis()-lastBackPressTime>2000){
                AppUtils.showToast(getApplicationContext(),getString(R.string.press_again_exit),Toast.LENGTH_SHORT);
                lastBackPressTime=System.currentTimeMillis();
            }else{
                // The printer socket is disconnected before the process is killed, but only when
                // the global flag says a connection is open.
                if(ConstUtils.isConnect){
                    app.printerSocket.disconnect();
                }
                AppManager appManager = AppManager.getInstance();
                try {
                    appManager.finishAllActivities();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                } catch (Exception e) {
                }
            }
            // The back key never reaches super.onKeyDown, so the default back handling does not
            // run.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
