/*
 * Builds one DeviceInfo for each entry of ConstUtils.slaType, paired with the image at the same
 * index of ConstUtils.slaImage, and shows them in a two-column grid.
 */
package com.talbenex.photon.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.talbenex.photon.adapter.DeviceTypeAdapter;
import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.bean.DeviceInfo;
import com.talbenex.photon.databinding.FragmentSlaBinding;

import java.util.ArrayList;

/**
 * Shows the SLA device types in a two-column grid, as FDMFragment does the FDM ones.
 */
public class SlaFragment extends BaseFragment2<FragmentSlaBinding> {

    @Override
    public void initView() {
        ArrayList<DeviceInfo> deviceInfoList = new ArrayList<>();
        // slaImage must be at least as long as slaType, or the image lookup throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < ConstUtils.slaType.length; i++) {
            DeviceInfo device = new DeviceInfo();
            device.setDevice_type(ConstUtils.slaType[i]);
            device.setDevice_img(ConstUtils.slaImage[i]);
            deviceInfoList.add(device);
        }
        binding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.recycler.setAdapter(new DeviceTypeAdapter(deviceInfoList));
    }
}
