/*
 * Shows the saved printer list and lets the user add, rename, delete, inspect and connect to
 * entries. Each change to the in-memory devices list is written back with AppUtils.saveDeviceList.
 * The separately stored recent device is kept in step by matching IP addresses. Connection events
 * become Message codes handled by the handler, so list and dialog updates run on its thread.
 * selectedPosition is shared state: each action sets it before a dialog, a connection or
 * DeviceInfoActivity starts, and the handler and onActivityResult later read it to find the
 * affected row.
 */
package com.talbenex.photon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.printer.PrinterSocket;
import app.ui.adapter.DeviceAdapter;
import app.callback.RequestCallback;
import app.device.callback.MineDeviceEventCallback;
import app.device.callback.MineDeviceMessageCallback;
import app.device.callback.PrepareDialogDismiss;
import app.ui.MessageDialog;
import app.util.AppUtils;
import app.util.PhotonCache;

import com.talbenex.photon.PhotonApplication;
import com.talbenex.photon.R;
import com.talbenex.photon.bean.CommandInfo;
import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.bean.DeviceInfo;
import com.talbenex.photon.databinding.ActivityMineDeviceBinding;
import com.talbenex.photon.view.AddDeviceDialog;
import com.talbenex.photon.view.CommonDialog;
import com.talbenex.photon.view.CommonEditDialog;
import com.talbenex.photon.view.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
  *<p>文件描述：设备列表</p>
 */
public class MineDeviceActivity extends BaseActivity2<ActivityMineDeviceBinding> {
    /**
     * Order matters: after a successful connect the connected device sits at index 0, which the
     * disconnect case relies on.
     */
    public List<DeviceInfo> devices=new ArrayList<>();
    public DeviceAdapter deviceAdapter;
    public PhotonApplication app;
    /**
     * Connection created by the latest connectDevice call; the loading dialog's cancel button
     * stops it.
     */
    public PrinterSocket deviceConnection;
    public MessageDialog loadingDialog;
    /**
     * Row last tapped, edited, deleted or connected; read again when the result for that row
     * arrives.
     */
    public int selectedPosition;
    /**
     * Created during construction without an explicit Looper, so messages posted from connection
     * callbacks are handled on the Looper of the thread that built the activity.
     */
    public Handler handler =new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // 1:连接成功 2:连接失败 3:连接断开 100:收到设备消息
            switch (msg.what){
                case 1:
                    loadingDialog.dismiss();
                    // Example: connecting the row at index 3 swaps it with index 0, marks index 0
                    // connected and saves it as the recent device. It then sends the printer a
                    // system-info request.
                    Collections.swap(devices,selectedPosition,0);
                    devices.get(0).setConnect(true);
                    AppUtils.saveLatelyDevice(devices.get(0));
                    AppUtils.saveDeviceList(devices);
                    deviceAdapter.notifyDataSetChanged();
                    app.printerSocket.send(CommandInfo.sysinfo());
                    break;
                case 2:
                    loadingDialog.dismiss();
                    CommonDialog commonDialog=new CommonDialog();
                    commonDialog.content = getString(R.string.connect_fail);
                    commonDialog.confirmText = getString(R.string.confirm);
                    commonDialog.onConfirmListener = new PrepareDialogDismiss(commonDialog);
                    commonDialog.show(getSupportFragmentManager(),"connect_failed");
                    break;
                case 3:
                    ConstUtils.isConnect = false;
                    // Assumes the connected device is at index 0, where the success case put it.
                    devices.get(0).setConnect(false);
                    AppUtils.saveLatelyDevice(devices.get(0));
                    AppUtils.saveDeviceList(devices);
                    deviceAdapter.notifyDataSetChanged();
                    break;
                case 100:
                    String message= (String) msg.obj;
                    // Only replies containing the SYSINFO marker, such as the answer to the
                    // request sent on connect, are cached under SYS_INFO; other text is dropped.
                    if(message.contains(CommandInfo.SYSINFO)){
                        PhotonCache.getInstance().put(ConstUtils.SYS_INFO,message);
                    }
                    break;
                default:
                    break;
            }

            // Returning false lets Handler.handleMessage run too, which does nothing for this
            // plain Handler.
            return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        binding.tvPageTitle.setText(getString(R.string.second_tab_device));
        app= (PhotonApplication) getApplication();
        MessageDialog.Builder messageDialogBuilder = new MessageDialog.Builder(this);
        // Not cancelable and without message text. It closes through its cancel button, or is
        // dismissed by a connect success or failure.
        messageDialogBuilder.cancelable = false;
        messageDialogBuilder.showMessage = false;
        loadingDialog = messageDialogBuilder.buildCancelDialog();
        messageDialogBuilder.setOnCancelClickListener(new MessageDialog.Builder.OnCancelClickListener() {
            @Override
            public void cancel() {
                loadingDialog.dismiss();
                // retryLimit is dropped to 0 before disconnect, overriding the 10 set in
                // connectDevice.
                deviceConnection.retryLimit = 0;
                deviceConnection.disconnect();
            }
        });

        devices=AppUtils.getDeviceList();
        DeviceInfo deviceInfo = AppUtils.getLatelyDevice();
        // Saved connection flags are recomputed. When the global flag is set, only the entry whose
        // IP equals the recent device's IP is marked; otherwise every entry is cleared. A saved
        // recent device is required whenever isConnect is true.
        for (int i = 0; i < devices.size(); i++) {
            if(ConstUtils.isConnect){
                if(deviceInfo.getIp().equals(devices.get(i).getIp())){
                    devices.get(i).setConnect(true);
                }else{
                    devices.get(i).setConnect(false);
                }
            }else{
                devices.get(i).setConnect(false);
            }
        }
        deviceAdapter = new DeviceAdapter(devices, this);
        binding.myLv.setAdapter(deviceAdapter);

        if (app.printerSocket != null) {
            // The three callbacks only post codes 1, 2 and 3 to the handler, so the UI work itself
            // happens on the handler's thread.
            app.printerSocket.setConnectStateListener(new RequestCallback() {
                @Override
                public void onConnected() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }

                @Override
                public void onConnectFailed() {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                }

                @Override
                public void onDisconnected() {
                    Message message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);
                }
            });
        }

        binding.ivBack.setOnClickListener(v->finish());
        binding.llAdd.setOnClickListener(this::showAddDeviceDialog);
        binding.myLv.setOnItemClickListener((parent, view, position, id) -> {
            selectedPosition = position;
            // While a row's delete button is shown, a tap only refreshes the list instead of
            // opening details.
            if(!binding.myLv.deleteShown){
                Intent intent=new Intent();
                intent.setClass(getApplicationContext(),DeviceInfoActivity.class);
                intent.putExtra(ConstUtils.DEVICE_INFO,devices.get(position));
                // onActivityResult matches request code 100. It expects result 100 with an edited
                // DeviceInfo, or 101 for a deletion.
                startActivityForResult(intent,100);
            }else{
                deviceAdapter.notifyDataSetChanged();
            }
        });
        binding.myLv.setOnDeleteListener(this::showDeleteDialog);
        deviceAdapter.nameClickListener=this::showEditNameDialog;
        deviceAdapter.connectListener=this::connectDevice;
    }

    public void showEditNameDialog(final int position){
        // 收起列表项的删除按钮
        MyListView listView = binding.myLv;
        ViewGroup deleteParent = listView.deleteParent;
        if (deleteParent != null) {
            deleteParent.removeView(listView.deleteView);
            listView.deleteView = null;
            listView.deleteShown = false;
        }
        selectedPosition=position;
        DeviceInfo deviceInfo = devices.get(position);
        CommonEditDialog commonEditDialog=new CommonEditDialog();
        commonEditDialog.text=deviceInfo.getDevice_name();
        commonEditDialog.onCancelListener=() ->commonEditDialog.dismiss();
        commonEditDialog.onConfirmListener=(str) -> {
            // A rename of the recent device (same IP) is copied to its stored record too, so both
            // stores show the new name.
            DeviceInfo currentLatelyDevice = AppUtils.getLatelyDevice();
            if(currentLatelyDevice!=null){
                if(devices.get(position).getIp().equals(currentLatelyDevice.getIp())){
                    currentLatelyDevice.setDevice_name(str);
                    AppUtils.saveLatelyDevice(currentLatelyDevice);
                }
            }
            deviceInfo.setDevice_name(str);
            devices.set(position,deviceInfo);
            AppUtils.saveDeviceList(devices);
            commonEditDialog.dismiss();
            deviceAdapter.notifyDataSetChanged();
        };
        commonEditDialog.show(getSupportFragmentManager(),"update_device_name");
    }

    public void connectDevice(int position){
        binding.myLv.hideDeleteView();
        selectedPosition=position;
        // An existing connection is dropped and every flag cleared first, so at most one entry is
        // marked connected.
        if(ConstUtils.isConnect){
            app.printerSocket.disconnect();
            ConstUtils.isConnect =false;
            for (int i = 0; i < devices.size(); i++) {
                devices.get(i).setConnect(false);
            }
            AppUtils.saveDeviceList(devices);
            deviceAdapter.notifyDataSetChanged();
        }
        loadingDialog.show();
        // The port is stored as text; Integer.parseInt throws NumberFormatException if it is not a
        // decimal number.
        deviceConnection = app.createConnection(devices.get(position).getIp(), Integer.parseInt(devices.get(position).getPort()));
        deviceConnection.retryLimit = 10;
        // These callbacks replace the state listener set in initViews for the new connection.
        // The connection starts once they are set, so a quick connect is not missed.
        deviceConnection.setConnectStateListener(new MineDeviceEventCallback(this));
        deviceConnection.setMsgListener(new MineDeviceMessageCallback(this));
        app.startConnection();
    }


    public void showAddDeviceDialog(View v){
        AddDeviceDialog addDeviceDialog = new AddDeviceDialog();
        addDeviceDialog.show(getSupportFragmentManager(), "add_device");
        // The new entry is appended at the end as given, with no check against existing IPs.
        addDeviceDialog.onAddListener = deviceInfo -> {
            addDeviceDialog.dismiss();
            devices.add(deviceInfo);
            AppUtils.saveDeviceList(devices);
            deviceAdapter.notifyDataSetChanged();
        };
        addDeviceDialog.onCancelListener = () -> addDeviceDialog.dismiss();
    }

    public void showDeleteDialog(int position){
        selectedPosition=position;
        CommonDialog commonDialog=new CommonDialog();
        commonDialog.showCancel=true;
        commonDialog.content = getString(R.string.delete_device)+ devices.get(position).getDevice_name()+"?";
        commonDialog.confirmText = getString(R.string.confirm);
        commonDialog.onConfirmListener=() ->{
            // Deleting the recent device removes its cache entry. Deleting the connected device
            // also closes the connection and clears the global flag before the row goes.
            DeviceInfo currentLatelyDevice = AppUtils.getLatelyDevice();
            if(currentLatelyDevice!=null){
                if(currentLatelyDevice.getIp().equals(devices.get(position).getIp())){
                    PhotonCache.getInstance().remove(ConstUtils.LATELY_DEVICE);
                }
            }
            if(devices.get(position).isConnect()&& ConstUtils.isConnect){
                app.closeConnection();
                ConstUtils.isConnect =false;
            }
            // position was captured when the dialog opened, so it must still refer to the same row
            // when confirm is tapped.
            devices.remove(position);
            AppUtils.saveDeviceList(devices);
            deviceAdapter.notifyDataSetChanged();
            AppUtils.showToast(getApplicationContext(),getString(R.string.delete_success),Toast.LENGTH_SHORT);
            commonDialog.dismiss();
        };
        commonDialog.onCancelListener=() ->{
            commonDialog.dismiss();
        };
        commonDialog.show(getSupportFragmentManager(),"delete_device");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==100&&resultCode==100){
            // The replacement goes to selectedPosition, the row tapped before DeviceInfoActivity
            // started.
            DeviceInfo edited = data.getParcelableExtra(ConstUtils.DEVICE_INFO);
            devices.set(selectedPosition,edited);
            AppUtils.saveDeviceList(devices);
            DeviceInfo currentLatelyDevice = AppUtils.getLatelyDevice();
            if(currentLatelyDevice!=null){
                // The comparison uses the edited entry's IP. Example: if the edit changed the IP
                // from A to B while the recent device has A, there is no match and the recent
                // record keeps A.
                if(devices.get(selectedPosition).getIp().equals(currentLatelyDevice.getIp())){
                    AppUtils.saveLatelyDevice(edited);
                }
            }
            deviceAdapter.notifyDataSetChanged();
        }
        if(requestCode==100&&resultCode==101){
            // Result 101 means the device was deleted on the detail screen, so the row at
            // selectedPosition is removed and the list saved.
            devices.remove(selectedPosition);
            AppUtils.saveDeviceList(devices);
            AppUtils.showToast(getApplicationContext(),getString(R.string.delete_success),Toast.LENGTH_SHORT);
            deviceAdapter.notifyDataSetChanged();
        }
    }
}
