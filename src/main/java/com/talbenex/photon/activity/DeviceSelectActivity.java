/*
 * Two-tab page of device types: a ViewPager whose pages and tab titles are driven by titles, wired
 * to the tab bar so each tab shows its title.
 */
package com.talbenex.photon.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talbenex.photon.R;
import com.talbenex.photon.databinding.ActivityDeviceSelectBinding;
import com.talbenex.photon.fragment.FDMFragment;
import com.talbenex.photon.fragment.SlaFragment;

/**
 * The supported device types: an SLA tab and an FDM tab.
 */
public class DeviceSelectActivity extends BaseActivity2<ActivityDeviceSelectBinding> {
    public String[] titles = {"SLA", "FDM"};

    @Override
    public void initViews() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvTitle.setText(R.string.device_types);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the others
        // stay started.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Page 0 is SLA; every other position gives FDM, so a third title would also show
                // an FDMFragment.
                return position == 0 ? new SlaFragment() : new FDMFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        binding.tabs.setupWithViewPager(binding.viewPager);
    }
}
