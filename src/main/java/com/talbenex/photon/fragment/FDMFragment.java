/*
 * Shows the FDM device types as a two-column grid and toasts the name of the tapped type. initView
 * builds one DeviceInfo per entry of ConstUtils.fdmType, paired by index with fdmImage, gives the
 * list to a DeviceTypeAdapter on binding.recycler, and sends clicks to onItemClicked.
 */
package com.talbenex.photon.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import app.util.AppUtils;

import com.talbenex.photon.adapter.DeviceTypeAdapter;
import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.bean.DeviceInfo;
import com.talbenex.photon.databinding.FragmentFdmBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class FDMFragment extends BaseFragment2<FragmentFdmBinding> {

    @Override
    public void initView() {
        ArrayList<DeviceInfo> deviceInfoList = new ArrayList<>();
        // fdmImage is indexed with fdmType's positions, so it needs at least as many entries; the
        // third type, for example, takes fdmImage[2].
        for(int i = 0; i < ConstUtils.fdmType.length; i++){
            DeviceInfo device = new DeviceInfo();
            device.setDevice_type(ConstUtils.fdmType[i]);
            device.setDevice_img(ConstUtils.fdmImage[i]);
            deviceInfoList.add(device);
        }

        DeviceTypeAdapter deviceTypeAdapter = new DeviceTypeAdapter(deviceInfoList);
        binding.recycler.setLayoutManager(new GridLayoutManager(getContext(),2));
        binding.recycler.setAdapter(deviceTypeAdapter);
        deviceTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClicked(deviceTypeAdapter, adapter, view, position);
        });
    }

    public void onItemClicked(DeviceTypeAdapter deviceTypeAdapter, BaseQuickAdapter adapter, View view, int position){
        // The type is read back through the adapter's deviceList at the tapped position.
        AppUtils.showToast(getContext(),deviceTypeAdapter.deviceList.get(position).getDevice_type(), Toast.LENGTH_SHORT);
    }
}
