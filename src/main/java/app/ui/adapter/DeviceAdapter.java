/*
 * Turns a list of DeviceInfo into rows that show an icon picked by device type, the device name
 * and a status button. Row views are recycled, with a ViewHolder kept in each view's tag so the
 * child lookups happen once per inflated view. A row reads as connected only when the global
 * ConstUtils.isConnect and that device's own isConnect are both true. Taps on the name or the
 * status button are passed on by position to whichever listener the caller has put in the public
 * fields; a null listener makes the tap do nothing.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;

import com.talbenex.photon.R;
import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.bean.DeviceInfo;

import java.util.List;

public class DeviceAdapter extends BaseAdapter {
    public OnConnectClickListener connectListener;
    public OnNameClickListener nameClickListener;
    /**
     * Held by reference, not copied, so the caller's later edits show up at the next bind;
     * getCount and getItem read it directly.
     */
    public List<DeviceInfo> devices;
    public Context context;

    public DeviceAdapter(List<DeviceInfo> devices, Context context){
        this.devices = devices;
        this.context = context;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and look up the child views only for a fresh row; a recycled view already
        // carries its holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_list, null);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.device_name);
            holder.name.setSelected(true);
            holder.status = convertView.findViewById(R.id.connect_status);
            holder.icon = convertView.findViewById(R.id.device_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int mipmapId = AppUtils.getMipmapId(devices.get(position).getDevice_type(), context);
        holder.icon.setImageResource(mipmapId);
        holder.name.setText(devices.get(position).getDevice_name());
        // Both flags are required: with the global flag off, every row shows the plain connect
        // style whatever each device says.
        if(ConstUtils.isConnect && devices.get(position).isConnect()){
            //已连接
            holder.status.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.status.setText(context.getResources().getString(R.string.connected));
            holder.status.setBackgroundResource(R.drawable.bg_btn_green);
        }
        else{
            //未连接
            holder.status.setText(context.getResources().getString(R.string.connect));
            holder.status.setTextColor(context.getResources().getColor(R.color.colorGrayWhite));
            holder.status.setBackgroundResource(R.drawable.bg_btn_transparent);
        }

        /**
         * 设备名称
         */
        holder.name.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (nameClickListener != null) {
                            nameClickListener.onNameClick(position);
                        }
                    }
                }
        );

        /**
         * 连接按钮
         */
        holder.status.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (connectListener != null) {
                            // Ignored only while the row shows connected: the global flag and
                            // this device's own flag both set.
                            if (!(ConstUtils.isConnect && devices.get(position).isConnect())) {
                                connectListener.onConnectClick(position);
                            }
                        }
                    }
                }
        );

        return convertView;
    }

    public class ViewHolder{
        public TextView name;
        public TextView status;
        public ImageView icon;
    }

    /**
     * 点击连接时的接口
     * */
    public interface OnConnectClickListener{
        void onConnectClick(int position);
    }
    public interface OnNameClickListener{
        void onNameClick(int position);
    }
}
