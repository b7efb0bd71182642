package com.talbenex.photon.activity;

import android.content.Intent;

import app.util.PhotonCache;

import com.talbenex.photon.R;

import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.databinding.ActivityHelpBinding;
import com.talbenex.photon.view.CommonDialog;

/**
 * Help: the service page, the supported device types and the printer's system info.
 */
public class HelpActivity extends BaseActivity2<ActivityHelpBinding> {

    @Override
    public void initViews() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.rlService.setOnClickListener(v -> startActivity(new Intent(this, ServiceActivity.class)));
        binding.rlDeviceList.setOnClickListener(v -> startActivity(new Intent(this, DeviceSelectActivity.class)));
        binding.rlInfo.setOnClickListener(v -> showSysInfo());
    }

    /**
     * Shows the sysinfo reply cached by the Mine tab, one field a line, or the not-connected text.
     */
    public void showSysInfo() {
        String info = (String) PhotonCache.getInstance().getValue(ConstUtils.SYS_INFO, "");
        CommonDialog dialog = new CommonDialog();
        dialog.content = info.equals("") ? getString(R.string.not_connected) : info.substring(info.indexOf(',') + 1).replace(",", "\n");
        dialog.onConfirmListener = dialog::dismiss;
        dialog.show(getSupportFragmentManager(), "sys_info");
    }
}
