/*
 * Shows each DeviceInfo of the list it is given as one item_device_type row, with the type text
 * and the image. The constructor also keeps that list in the public deviceList field.
 */
package com.talbenex.photon.adapter;

import com.talbenex.photon.R;
import com.talbenex.photon.bean.DeviceInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DeviceTypeAdapter extends BaseQuickAdapter {
    public List<DeviceInfo> deviceList;

    public DeviceTypeAdapter(List<DeviceInfo> data) {
        super(R.layout.item_device_type, data);
        deviceList = data;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // The adapter has no type argument, so items arrive as Object and are cast here. An item
        // that is not a DeviceInfo throws ClassCastException.
        DeviceInfo data = (DeviceInfo) item;
        holder.setText(R.id.device_name,data.getDevice_type());
        // setImageResource takes a drawable resource id, so getDevice_img must return one.
        holder.setImageResource(R.id.device_image,data.getDevice_img());

    }
}
