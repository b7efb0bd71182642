/*
 * A dialog fragment that collects a device's name, IP address and port from edit fields, with its
 * type chosen from a drop-down list, then builds a DeviceInfo and passes it to onAddListener. Both
 * listeners are optional. The dialog never dismisses itself, so whoever shows it has to do that
 * from the listeners.
 */
package com.talbenex.photon.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.util.AppUtils;

import com.talbenex.photon.R;
import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.bean.DeviceInfo;
import com.talbenex.photon.databinding.EditDeviceDialogBinding;

/**
 * Asks for a new device's name, IP, port and type (picked from ConstUtils.slaType). Confirm hands
 * the device on; an empty name, IP or port is refused with a toast.
 */
public class AddDeviceDialog extends DialogFragment {
    public EditDeviceDialogBinding binding;
    public OnAddListener onAddListener;
    public CommonDialog.DismissListener onCancelListener;

    public interface OnAddListener {
        void onAdd(DeviceInfo deviceInfo);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EditDeviceDialogBinding.inflate(inflater, container, false);
        // The type starts as the first SLA type, so slaType must not be empty.
        binding.selectType.setText(ConstUtils.slaType[0]);
        binding.selectType.setOnClickListener(v -> showTypeList());
        // Cancel only calls the listener; with none set, nothing happens.
        binding.btnConnectCancel.setOnClickListener(v -> {
            if (onCancelListener != null) onCancelListener.onDismiss();
        });
        binding.btnConnectSure.setOnClickListener(v -> {
            // Values are trimmed, so a field holding only spaces counts as empty. The port stays
            // text and is not checked to be a number.
            String name = binding.etNameText.getText().toString().trim();
            String ip = binding.etIpAddress.getText().toString().trim();
            String port = binding.etPortText.getText().toString().trim();
            if (name.isEmpty() || ip.isEmpty() || port.isEmpty()) {
                AppUtils.showToast(getContext(), getString(R.string.add_device_incomplete), Toast.LENGTH_SHORT);
                return;
            }
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setDevice_name(name);
            deviceInfo.setIp(ip);
            deviceInfo.setPort(port);
            // The type is read back from the label, which holds slaType[0] or the type picked
            // last.
            deviceInfo.setDevice_type(binding.selectType.getText().toString());
            if (onAddListener != null) onAddListener.onAdd(deviceInfo);
        });
        return binding.getRoot();
    }

    /**
     * Builds a new list and popup on every click, anchored below the type label; choosing an entry
     * writes it into the label and closes the popup.
     */
    public void showTypeList() {
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, ConstUtils.slaType));
        PopupWindow popup = AppUtils.createPopupWindow(getContext(), list);
        list.setOnItemClickListener((parent, view, position, id) -> {
            binding.selectType.setText(ConstUtils.slaType[position]);
            popup.dismiss();
        });
        popup.showAsDropDown(binding.selectType);
    }
}
