/*
 * Edits one saved device: fills the screen from the DEVICE_INFO extra, and both save and a
 * confirmed delete end through finishWith, which sends deviceInfo back in that same extra.
 */
package com.talbenex.photon.activity;

import android.content.Intent;

import app.util.AppUtils;

import com.talbenex.photon.R;
import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.bean.DeviceInfo;
import com.talbenex.photon.databinding.ActivityDeviceInfoBinding;
import com.talbenex.photon.view.CommonDialog;

/**
 * One saved device. Save answers 100 with the edited device in DEVICE_INFO; delete, once
 * confirmed, answers 101.
 */
public class DeviceInfoActivity extends BaseActivity2<ActivityDeviceInfoBinding> {
    public DeviceInfo deviceInfo;

    @Override
    public void initViews() {
        // The extra must be present, since every line below dereferences deviceInfo.
        deviceInfo = getIntent().getParcelableExtra(ConstUtils.DEVICE_INFO);
        binding.deviceImage.setImageResource(AppUtils.getMipmapId(deviceInfo.getDevice_type(), this));
        binding.deviceType.setText(deviceInfo.getDevice_type());
        binding.deviceIp.setText(deviceInfo.getIp());
        binding.devicePort.setText(deviceInfo.getPort());
        binding.deviceName.setText(deviceInfo.getDevice_name());
        binding.ivBack.setOnClickListener(v -> finish());
        binding.save.setOnClickListener(v -> {
            // Only the name is taken from the form; trim means a name made only of spaces saves as
            // an empty string.
            deviceInfo.setDevice_name(binding.deviceName.getText().toString().trim());
            finishWith(100);
        });
        binding.delete.setOnClickListener(v -> {
            CommonDialog dialog = new CommonDialog();
            dialog.showCancel = true;
            dialog.content = getString(R.string.delete_device) + deviceInfo.getDevice_name() + "?";
            // Confirming closes the dialog before finishing; cancel only closes it and leaves the
            // screen open.
            dialog.onConfirmListener = () -> {
                dialog.dismiss();
                finishWith(101);
            };
            dialog.onCancelListener = dialog::dismiss;
            dialog.show(getSupportFragmentManager(), "delete_device");
        });
    }

    public void finishWith(int resultCode) {
        // The device is attached for both result codes, so a delete also returns the record being
        // removed.
        setResult(resultCode, new Intent().putExtra(ConstUtils.DEVICE_INFO, deviceInfo));
        finish();
    }
}
