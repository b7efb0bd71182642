/*
 * Runs the mine screen: shows the most recent device and its connection state, opens the device,
 * history, setting and help screens, and connects to the printer on request. Socket callbacks are
 * turned into Messages for handler, which updates the status label, requests sysinfo and getstatus
 * once connected, and parses status replies into the shared print fields of ConstUtils. onResume
 * either fills the recent-device row or, with no saved devices, opens AddDeviceDialog, then sets
 * this fragment's listeners on app.printerSocket. app is set in onAttach, which the fragment
 * lifecycle runs before initView and onResume.
 */
package com.talbenex.photon.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.printer.PrinterSocket;
import app.callback.ImageCallback;
import app.callback.RequestCallback;
import app.ui.fragment.FinishDialogDismiss;
import app.ui.fragment.MineFragmentEventCallback;
import app.ui.fragment.MineFragmentMessageCallback;
import app.ui.MessageDialog;
import app.util.AppUtils;
import app.util.PhotonCache;

import com.talbenex.photon.PhotonApplication;
import com.talbenex.photon.R;
import com.talbenex.photon.activity.HelpActivity;
import com.talbenex.photon.activity.MainActivity;
import com.talbenex.photon.activity.MineDeviceActivity;
import com.talbenex.photon.activity.MinePrintHistoryActivity;
import com.talbenex.photon.activity.SettingActivity;
import com.talbenex.photon.bean.CommandInfo;
import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.bean.DeviceInfo;
import com.talbenex.photon.databinding.FragmentMineBinding;
import com.talbenex.photon.view.AddDeviceDialog;
import com.talbenex.photon.view.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment2<FragmentMineBinding> implements View.OnClickListener {

    /**
     * Socket from the latest connectWithListeners call; the loading dialog's cancel action sets
     * its retryLimit back to 0, the opposite of the 10 set there, and then disconnects it.
     */
    public PrinterSocket connection;
    /**
     * Host activity cast in onAttach; attaching to any other Activity throws ClassCastException.
     */
    public MainActivity mainActivity;
    /**
     * Application taken from mainActivity in onAttach; supplies createConnection, startConnection
     * and the shared printerSocket.
     */
    public PhotonApplication app;
    /**
     * Created in onResume only when no device is saved and stays null otherwise, which onPause
     * checks before dismissing.
     */
    public AddDeviceDialog addDeviceDialog;
    /**
     * Shown for the duration of a connect attempt; handler dismisses it on what 1 or 2, and its
     * own cancel action dismisses it too.
     */
    public MessageDialog loadingDialog;

    // what: 1 connected, 2 connect failed, 3 disconnected, 100 message from the printer
    public Handler handler = new Handler(new Handler.Callback() {
        // View updates are guarded by isAdded, since getString and getResources throw once the
        // fragment is detached; dismissing the dialog and the socket sends still run without it.
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                loadingDialog.dismiss();
                if(isAdded()){
                    binding.device.connectStatus.setText(getString(R.string.connected));
                    binding.device.connectStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                    binding.device.connectStatus.setBackgroundResource(R.drawable.bg_btn_green);
                }
                // As soon as the link is up, system info and print status are both requested over
                // app.printerSocket.
                app.printerSocket.send(CommandInfo.sysinfo());
                app.printerSocket.send(CommandInfo.getstatus());
            } else if (msg.what == 2) {
                loadingDialog.dismiss();
                // The failure dialog is shown only while attached; its confirm action is a
                // FinishDialogDismiss built around the same dialog.
                if(isAdded()){
                    CommonDialog dialog = new CommonDialog();
                    dialog.content = getString(R.string.connect_fail);
                    dialog.confirmText = getString(R.string.tips);
                    dialog.onConfirmListener = new FinishDialogDismiss(dialog);
                    dialog.show(getFragmentManager(), "connect_failed");
                }
            } else if (msg.what == 3) {
                // No dialog to dismiss here: a disconnect only resets the label to its grey
                // not-connected style.
                if(isAdded()){
                    binding.device.connectStatus.setText(getString(R.string.not_connected));
                    binding.device.connectStatus.setTextColor(getResources().getColor(R.color.colorGrayWhite));
                    binding.device.connectStatus.setBackgroundResource(R.drawable.bg_btn_transparent);
                }
            } else if (msg.what == 100) {
                String message = (String) msg.obj;
                // Any reply containing the SYSINFO token is cached whole under SYS_INFO; onResume
                // requests sysinfo only while that cache is empty.
                if (message.contains(CommandInfo.SYSINFO)) {
                    PhotonCache.getInstance().put(ConstUtils.SYS_INFO,message);
                }
                // Replies are comma-separated. params[0] names the command, params[1] the state,
                // and params[2] the file info. A reply with the name alone is skipped.
                String[] params = message.split(",");

                // PRINT_STATUS: 0 stopped, 1 printing, 2 paused, 3 finished
                if(params[0].trim().equals(CommandInfo.GETSTATUS) && params.length > 1) {
                        // Example: a reply GETSTATUS, PRINT_FINISH has two fields, passes the
                        // length check and sets PRINT_STATUS to 3 without touching PRINT_NAME or
                        // PRINT_NUM. Values are trimmed, so spaces around commas do not matter.
                        if (params[1].trim().equals(ConstUtils.PRINT_FINISH)) {
                            ConstUtils.PRINT_STATUS = 3;
                        }

                        if (params[1].trim().equals(ConstUtils.PRINT_STOP)) {
                            ConstUtils.PRINT_STATUS = 0;
                        }

                        if (params[1].trim().equals(ConstUtils.PRINT)) {
                            ConstUtils.PRINT_STATUS = 1;

                        // Printing and paused replies must carry a third field, since params[2] is
                        // read without a further length check.
                        String fileInfo = params[2].trim();
                            // Example: a file field cube/12 splits into two parts, setting
                            // PRINT_NAME to cube and PRINT_NUM to 12; a field with no slash or
                            // with two slashes leaves both unchanged.
                            String[] fileParams = fileInfo.split("/");
                        if(fileParams.length == 2){
                            ConstUtils.PRINT_NAME = fileParams[0];
                            ConstUtils.PRINT_NUM = fileParams[1];
                        }
                    }

                    // Paused keeps the name and count the same way as printing; with PRINT_STATUS
                    // at 2, onClick still blocks print history.
                    if (params[1].trim().equals(ConstUtils.PRINT_PAUSE)) {
                        ConstUtils.PRINT_STATUS = 2;
                        String fileInfo = params[2].trim();
                        String[] fileParams = fileInfo.split("/");
                        if(fileParams.length == 2){
                            ConstUtils.PRINT_NAME = fileParams[0];
                            ConstUtils.PRINT_NUM = fileParams[1];
                        }
                    }
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback; the
            // base Handler does nothing there.
            return false;
        }
    });

    @Override
    public void initView() {

        binding.tvPageTitle.setText(getString(R.string.mine));
        binding.device.deviceName.setSelected(true);

        // The loading dialog shows no message text; its cancel action runs the listener set on the
        // builder below.
        MessageDialog.Builder builder = new MessageDialog.Builder(getContext());
        builder.cancelable = false;
        builder.showMessage = false;
        loadingDialog = builder.buildCancelDialog();
        loadingDialog.setCancelable(true);
        builder.setOnCancelClickListener(() -> {
            loadingDialog.dismiss();
            connection.retryLimit = 0;
            connection.disconnect();
        });

        // All five views route to onClick, which switches on the view id.
        binding.rlDeviceList.setOnClickListener(this);
        binding.rlPrintHistory.setOnClickListener(this);
        binding.rlSetting.setOnClickListener(this);
        binding.rlHelp.setOnClickListener(this);
        binding.device.connectStatus.setOnClickListener(this);
    }

    public final void openActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(getContext(), cls);
        startActivity(intent);
    }

    /**
     * Both callers run this on a new Thread, not on the UI thread.
     */
    public void connectWithListeners(DeviceInfo deviceInfo){
        // The port is stored as a string and parsed here, so a stored 8080 becomes 8080; a
        // non-numeric port throws NumberFormatException on that background thread.
        connection = app.createConnection(deviceInfo.getIp(), Integer.parseInt(deviceInfo.getPort()));
        connection.retryLimit = 10;

        connection.setConnectStateListener(new MineFragmentEventCallback(MineFragment.this));
        connection.setMsgListener(new MineFragmentMessageCallback(MineFragment.this));
        // Started once the callbacks are set, so a quick connect is not missed.
        app.startConnection();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
        app = (PhotonApplication) mainActivity.getApplication();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlDeviceList:
                openActivity(MineDeviceActivity.class);
                break;
            case R.id.rlPrintHistory:
                // History opens only when connected and PRINT_STATUS is neither 1 (printing) nor 2
                // (paused); with 0 or 3 it opens.
                if(ConstUtils.isConnect){
                    if(ConstUtils.PRINT_STATUS == 1 || ConstUtils.PRINT_STATUS == 2){
                        AppUtils.showToast(getContext(),getString(R.string.history_locked_printing), Toast.LENGTH_LONG);
                    }else {
                        openActivity(MinePrintHistoryActivity.class);
                    }
                }else {
                    AppUtils.showToast(getContext(),getString(R.string.not_connected),Toast.LENGTH_SHORT);
                }
                break;
            case R.id.rlSetting:
                openActivity(SettingActivity.class);
                break;
            case R.id.rlHelp:
                openActivity(HelpActivity.class);
                break;
            case R.id.connect_status:
                // The status label starts a connection only while the shared isConnect flag is
                // false; the recent device is read on the UI thread and passed into the new
                // thread.
                if (!ConstUtils.isConnect) {
                    loadingDialog.show();
                    DeviceInfo deviceInfo = AppUtils.getLatelyDevice();
                    new Thread(() -> connectWithListeners(deviceInfo)).start();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list's size is read directly, so getDeviceList must return a list, possibly empty,
        // never null.
        List<DeviceInfo> deviceInfoList = AppUtils.getDeviceList();
        // Three cases: no saved devices opens AddDeviceDialog; devices but no recent one hides the
        // row and returns early; otherwise the row shows the recent device and its state.
        if(deviceInfoList.size() != 0){
            DeviceInfo latelyDevice = AppUtils.getLatelyDevice();
            if(latelyDevice == null){
                binding.llLatelyDevice.setVisibility(View.GONE);
                // This return also skips setting the socket listeners and sending the status
                // request at the end of the method.
                return;
            }else {
                binding.llLatelyDevice.setVisibility(View.VISIBLE);
                binding.device.deviceName.setText(latelyDevice.getDevice_name());

                // The label follows the shared ConstUtils.isConnect flag, not the state of this
                // fragment's own connection field.
                if(ConstUtils.isConnect){
                    binding.device.connectStatus.setText(getString(R.string.connected));
                    binding.device.connectStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                    binding.device.connectStatus.setBackgroundResource(R.drawable.bg_btn_green);
                }else {
                    binding.device.connectStatus.setText(getString(R.string.not_connected));
                    binding.device.connectStatus.setTextColor(getResources().getColor(R.color.colorGrayWhite));
                    binding.device.connectStatus.setBackgroundResource(R.drawable.bg_btn_transparent);
                }

                int resId = AppUtils.getMipmapId(latelyDevice.getDevice_type(),getContext());
                binding.device.deviceImage.setImageResource(resId);
            }
        }else {
            binding.llLatelyDevice.setVisibility(View.GONE);
            // A new dialog is made on each resume while no device is saved; onPause dismisses it,
            // so the one from the previous resume is gone before the next is shown.
            addDeviceDialog = new AddDeviceDialog();
            addDeviceDialog.show(getFragmentManager(), "add_device");
            // Adding the first device fills the row, saves a list holding only that device, marks
            // it as the recent one, and connects at once with the loading dialog shown.
            addDeviceDialog.onAddListener = deviceInfo -> {
                binding.llLatelyDevice.setVisibility(View.VISIBLE);
                binding.device.deviceName.setText(deviceInfo.getDevice_name());
                binding.device.connectStatus.setText(getString(R.string.not_connected));
                binding.device.connectStatus.setTextColor(getResources().getColor(R.color.colorGrayWhite));
                binding.device.connectStatus.setBackgroundResource(R.drawable.bg_btn_transparent);

                int resId = AppUtils.getMipmapId(deviceInfo.getDevice_type(),getContext());
                binding.device.deviceImage.setImageResource(resId);
                addDeviceDialog.dismiss();

                // The saved list is replaced by this one-element list; in this branch nothing was
                // saved before.
                ArrayList<DeviceInfo> devices = new ArrayList<>();
                devices.add(deviceInfo);
                AppUtils.saveDeviceList(devices);
                AppUtils.saveLatelyDevice(deviceInfo);
                loadingDialog.show();
                new Thread(() -> connectWithListeners(deviceInfo)).start();
            };
            // Cancelling only closes the dialog; with nothing saved, the next resume shows it
            // again.
            addDeviceDialog.onCancelListener = () -> addDeviceDialog.dismiss();
        }

        // Listeners are set only when the application already holds a socket, so its events reach
        // this fragment's handler as Messages.
        if(app.printerSocket != null) {
            app.printerSocket.setConnectStateListener(new RequestCallback() {
                @Override
                public void onConnected() {
                    // Each callback posts a Message whose what code matches a branch in
                    // handleMessage: 1, 2 or 3.
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }

                @Override
                public void onConnectFailed() {
                    Message msg = new Message();
                    msg.what = 2;
                    handler.sendMessage(msg);
                }

                @Override
                public void onDisconnected() {
                    Message msg = new Message();
                    msg.what = 3;
                    handler.sendMessage(msg);
                }
            });

            app.printerSocket.setMsgListener(new ImageCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {

                }

                @Override
                public void onMessage(String message) {
                    Message msg = new Message();
                    // Printer text arrives through onMessage and is routed to the what 100 branch
                    // for parsing.
                    msg.what = 100;
                    msg.obj = message;
                    handler.sendMessage(msg);
                }
            });

            // Sent once the listener is set, so a quick reply is not lost.
            app.printerSocket.send(CommandInfo.getstatus());
            // sysinfo is requested only while nothing is cached under SYS_INFO; once handler
            // caches a reply, later resumes skip it, while getstatus is sent on every resume.
            if(PhotonCache.getInstance().getValue(ConstUtils.SYS_INFO, "").equals("")){
                app.printerSocket.send(CommandInfo.sysinfo());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // dismissAllowingStateLoss does not throw if the fragment's state is already saved; it
        // runs whenever a dialog was ever created, even if it was dismissed before.
        if(addDeviceDialog != null){
            addDeviceDialog.dismissAllowingStateLoss();
        }
    }
}
