/*
 * Shows the progress of a job on the connected printer and sends it start, pause, resume, stop and
 * parameter commands through application.printerSocket. Taps in onClick only send commands. The
 * screen changes when replies come back, which onResume routes through a listener into handler as
 * message 103, where they are split on commas and dispatched by their first field. The shared
 * static ConstUtils.PRINT_STATUS holds the job state (0 waiting, 1 printing, 2 paused, 3 finished)
 * and decides what the print and stop buttons do. While a job runs, startStatusTimer polls for
 * status, and handler starts and cancels that timer as replies report the job running, finished or
 * stopped.
 */
package com.talbenex.photon.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.ImageCallback;
import app.callback.RequestCallback;
import app.util.AppUtils;
import app.util.NumberRangeWatcher;

import com.talbenex.photon.PhotonApplication;
import com.talbenex.photon.R;
import com.talbenex.photon.activity.MainActivity;
import com.talbenex.photon.bean.CommandInfo;
import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.bean.DeviceInfo;
import com.talbenex.photon.databinding.FragmentPrintBinding;
import com.talbenex.photon.view.CommonDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Must be hosted by a MainActivity, since onAttach casts its context to that type; one click
 * listener serves all the buttons registered in initView and dispatches on the view id.
 */
public class PrintFragment extends BaseFragment2<FragmentPrintBinding> implements View.OnClickListener {

    /**
     * Set in onAttach; its printerSocket carries every command this fragment sends, and its
     * listeners deliver the replies.
     */
    public PhotonApplication application;
    public MainActivity activity;
    /**
     * Refreshed on each resetPrintState from AppUtils.getLatelyDevice(); when that is null the
     * material label stays at "0".
     */
    public DeviceInfo deviceInfo;
    public String deviceType;
    /**
     * Filled only from a GETPARA reply with exactly nine fields and kept otherwise; the value "8"
     * selects a different lower bound for exposure time, both in the save check and for the
     * exposure minus button.
     */
    public String machineType;
    /**
     * These seven hold the last text read from the settings inputs; each click case reads the
     * field it needs before using it, so no value is carried between taps.
     */
    public String layerValue;
    public String lightingTimeValue;
    public String upHeightValue;
    public String upSpeedValue;
    public String downSpeedValue;
    public String bottomExposureValue;
    public String exposureValue;
    /**
     * One dialog instance is reused, and its text and listeners are assigned again on each stop
     * tap before it is shown.
     */
    public CommonDialog stopDialog = new CommonDialog();
    /**
     * True while the right-hand settings panel is open; every path that hides the panel also
     * clears it.
     */
    public boolean panelVisible = false;
    /**
     * Number of icons in each progress row, computed in resetPrintState from the screen width;
     * fillLayerIcons expects both rows to hold at least this many children.
     */
    public int layerCount = 0;
    /**
     * Set by onPause and cleared by onResume; the status timer and the message listener both check
     * it and drop their work while it is set.
     */
    public boolean paused = false;

    @Override
    public void initView() {
        // PRINT_NAME is static and rewritten by status replies, so the chosen file name outlives
        // this view.
        binding.printName.setText(ConstUtils.PRINT_NAME);
        binding.tvPageTitle.setText(getString(R.string.printer_msg_print));
        binding.ivBack.setVisibility(View.GONE);
        //Dynamically adjust the print progress
        ViewGroup.LayoutParams svLp = binding.rlCircleBg.getLayoutParams();
        ViewGroup.LayoutParams textLayoutLp = binding.llTextBg.getLayoutParams();
        // Posting defers the sizing until the progress view has been laid out and reports a real
        // height; with a height of 500 px the circle background becomes 400 px square and the text
        // box 275 px square.
        binding.progress.post(() -> {
            svLp.width = svLp.height = (int) (binding.progress.getHeight() * 0.8);
            binding.rlCircleBg.setLayoutParams(svLp);
            textLayoutLp.width = textLayoutLp.height = (int) (binding.progress.getHeight() * 0.55);
            binding.llTextBg.setLayoutParams(textLayoutLp);
        });
        //Set input content validity range check
        binding.layerNumberEdit.addTextChangedListener(new NumberRangeWatcher(3,0));
        // Each input gets its own watcher; the second argument matches the last argument that
        // field's plus and minus buttons pass to addDecimal and subtractDecimal.
        binding.lightingTimeEdit.addTextChangedListener(new NumberRangeWatcher(3,2));
        binding.upHeightEdit.addTextChangedListener(new NumberRangeWatcher(2,2));
        binding.upSpeedEdit.addTextChangedListener(new NumberRangeWatcher(2,1));
        binding.downSpeedEdit.addTextChangedListener(new NumberRangeWatcher(2,1));
        binding.bottomExposureTime.addTextChangedListener(new NumberRangeWatcher(3,1));
        binding.exposureTime.addTextChangedListener(new NumberRangeWatcher(3,1));
        binding.progress.setProgress(0);
        //Set button status
        if (ConstUtils.isConnect) {resetPrintState();}
        //Set button click event
        binding.setting.setOnClickListener(this);
        binding.stopImage.setOnClickListener(this);
        binding.printImage.setOnClickListener(this);
        binding.layerNumberSubtract.setOnClickListener(this);
        binding.layerNumberAdd.setOnClickListener(this);
        binding.lightingTimeSubtract.setOnClickListener(this);
        binding.lightingTimeAdd.setOnClickListener(this);
        binding.upHeightSubtract.setOnClickListener(this);
        binding.upHeightAdd.setOnClickListener(this);
        binding.upSpeedSubtract.setOnClickListener(this);
        binding.upSpeedAdd.setOnClickListener(this);
        binding.downSpeedSubtract.setOnClickListener(this);
        binding.downSpeedAdd.setOnClickListener(this);
        binding.bottomExposureTimeSubtract.setOnClickListener(this);
        binding.bottomExposureTimeAdd.setOnClickListener(this);
        binding.exposureTimeSubtract.setOnClickListener(this);
        binding.exposureTimeAdd.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.settingBtn.setOnClickListener(this);
        binding.rightBg.setOnClickListener(this);
    }

    //Filling the Icon Layer
    public final void fillLayerIcons(int printedPercent,int needMaterialPercent) {
        // Check marks are only added here, never removed; old marks go away only when
        // resetPrintState rebuilds the rows. Both rows must already hold layerCount children,
        // since getChildAt returns null past the end.
        for (int i = 0; i < layerCount; i++) {
            View printView = binding.llPrintLayer.getChildAt(i);
            View needView = binding.llNeedMaterial.getChildAt(i);
            // Both rows are built from the same item layout, so the same id finds the icon in
            // each.
            ImageView printImage = printView.findViewById(com.google.android.material.R.id.image);
            ImageView needImage = needView.findViewById(com.google.android.material.R.id.image);
            // Multiplying before dividing keeps integer precision: with layerCount 25 and
            // printedPercent 45, 25 * 45 / 100 is 1125 / 100 = 11, so icons 0 to 10 are checked. A
            // percent of 100 or more checks the whole row.
            if (i < layerCount * printedPercent / 100) {
                printImage.setImageResource(R.drawable.layer_image_check);
            }

            if (i < layerCount * needMaterialPercent / 100) {
                needImage.setImageResource(R.drawable.layer_image_check);
            }
        }
    }

    public final void resetPrintState() {
        // Puts the job back to waiting; onClick and handler both read this shared value, so a
        // running job's state is restored only by a later status reply.
        ConstUtils.PRINT_STATUS = 0;
        binding.printImage.setImageResource(R.drawable.btn_print);
        binding.stopImage.setImageResource(R.drawable.btn_stop_fan);
        binding.progress.setProgress(0);
        binding.percentage.setText("0%");
        binding.printTime.setText("00:00:00");
        binding.printStatusTv.setText(getString(R.string.printer_msg_wait));

        binding.tvNeedMaterial.setText("0/");
        binding.layerNum.setText("0/");
        binding.totalLayerNum.setText("0");
        // The material total shown depends on which slaType entry the last used device matches;
        // any other type, or no device at all, shows "0".
        deviceInfo = AppUtils.getLatelyDevice();
        if (deviceInfo != null) {
            deviceType = deviceInfo.getDevice_type();
            if (deviceType.equals(ConstUtils.slaType[1]) || deviceType.equals(ConstUtils.slaType[2])) {
                binding.needMaterial.setText(ConstUtils.MATERIAL2);
            } else if (deviceType.equals(ConstUtils.slaType[0])) {
                binding.needMaterial.setText(ConstUtils.MATERIAL);
            } else {
                binding.needMaterial.setText("0");
            }
        } else {
            binding.needMaterial.setText("0");
        }

        //Dynamically fill the icons for the print progress and material consumption
        binding.llPrintLayer.removeAllViews();
        binding.llNeedMaterial.removeAllViews();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int iconWidth = (int) (10 * getContext().getResources().getDisplayMetrics().density + 0.5f); // 控件图标宽度（DP 转 PX）
        int leftWidth = screenWidth - iconWidth; // 左侧宽度（减去控件图标宽度）
        int imageCount = (int) ((leftWidth / getContext().getResources().getDisplayMetrics().density) + 0.5f); // 左侧宽度（PX 转 DP）
        // The width in dp, less one 10 dp icon, is split into 15 dp slots. At 1080 px wide and
        // density 2.75, iconWidth is (int)(27.5 + 0.5) = 28, leftWidth is 1052, 1052 / 2.75 + 0.5
        // truncates to 383, and 383 / 15 gives 25 icons per row.
        layerCount = imageCount / 15;
        for (int i = 0; i < layerCount; i++) {
            // Each row gets its own inflated view, because a view can have only one parent.
            View imageView1 = LayoutInflater.from(getContext()).inflate(R.layout.print_item_image_g_layout, null);
            View imageView2 = LayoutInflater.from(getContext()).inflate(R.layout.print_item_image_g_layout, null);
            // Adding at index i keeps the children in slot order, so getChildAt(i) in
            // fillLayerIcons finds the icon for slot i.
            binding.llPrintLayer.addView(imageView1, i);
            binding.llNeedMaterial.addView(imageView2, i);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity; activity is used
        // later for showPrintFinishDialog and application for the socket.
        activity = (MainActivity) context;
        application = (PhotonApplication) activity.getApplication();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The print button acts by job state: 0 starts the selected file when a name is shown,
            // 1 pauses, 2 resumes and 3 reopens the finish dialog. It never changes PRINT_STATUS
            // itself; the reply handled in handler does that.
            case R.id.print_image:
                if (ConstUtils.isConnect) {
                    if (ConstUtils.PRINT_STATUS == 0) {
                        // A blank or whitespace-only name means no file has been chosen.
                        if (binding.printName.getText().toString().trim().equals("")){
                            AppUtils.showToast(getContext(), getString(R.string.printer_msg_select_file),Toast.LENGTH_SHORT);
                        } else {
                            // PRINT_NUM is the number half of the "name/number" field taken from
                            // an earlier status reply.
                            application.printerSocket.send(CommandInfo.goprint(ConstUtils.PRINT_NUM));
                        }
                    } else if (ConstUtils.PRINT_STATUS == 1) {
                        application.printerSocket.send(CommandInfo.gopause());
                    } else if (ConstUtils.PRINT_STATUS == 2) {
                        application.printerSocket.send(CommandInfo.goresume());
                    } else if (ConstUtils.PRINT_STATUS == 3) {
                        activity.showPrintFinishDialog();
                    }
                } else {
                    AppUtils.showToast(getContext(), getString(R.string.printer_connect_device), Toast.LENGTH_SHORT);
                }
                break;
            case R.id.stop_image:
                if (ConstUtils.isConnect) {
                    // Stopping is offered only while a job is printing or paused, and is sent only
                    // after the user confirms in stopDialog.
                    if (ConstUtils.PRINT_STATUS == 1 || ConstUtils.PRINT_STATUS == 2) {
                        stopDialog.showCancel = true;
                        stopDialog.content = getString(R.string.printer_msg_print_text);
                        stopDialog.leftBtnValue = getString(R.string.printer_msg_quit);
                        stopDialog.onConfirmListener = () -> stopPrint();
                        stopDialog.onCancelListener = () -> stopDialog.dismiss();
                        // Showing a DialogFragment that is already added throws, so a second tap
                        // while the dialog is open is ignored.
                        if (!stopDialog.isAdded()) {
                            stopDialog.show(getFragmentManager(), "stop_print");
                        }
                    } else if (ConstUtils.PRINT_STATUS == 0) {
                        AppUtils.showToast(getContext(), getString(R.string.printer_msg_wait), Toast.LENGTH_SHORT);
                    } else if (ConstUtils.PRINT_STATUS == 3) {
                        activity.showPrintFinishDialog();
                    }
                } else {
                    AppUtils.showToast(getContext(), getString(R.string.printer_connect_device),Toast.LENGTH_SHORT);
                }
                break;
            case R.id.setting:
                if (ConstUtils.isConnect) {
                    if (ConstUtils.PRINT_STATUS == 1 || ConstUtils.PRINT_STATUS == 2) {
                        // Toggles the panel; opening it also requests the current parameters,
                        // whose GETPARA reply fills the inputs and may set machineType. Closing
                        // sends nothing.
                        if (panelVisible) {
                            binding.rightBg.setVisibility(View.GONE);
                            binding.rightSetting.setVisibility(View.GONE);
                            binding.ivBack.setVisibility(View.GONE);
                            panelVisible = false;
                        } else {
                            panelVisible = true;
                            binding.rightBg.setVisibility(View.VISIBLE);
                            binding.rightSetting.setVisibility(View.VISIBLE);
                            binding.ivBack.setVisibility(View.VISIBLE);
                            application.printerSocket.send(CommandInfo.getpara());
                        }
                    } else {
                        // Outside printing or paused, including after a finish, the panel stays
                        // closed and the waiting message is shown.
                        AppUtils.showToast(getContext(), getString(R.string.printer_msg_wait), Toast.LENGTH_SHORT);
                    }
                } else {
                    AppUtils.showToast(getContext(), getString(R.string.printer_connect_device), Toast.LENGTH_LONG);
                }
                break;
            case R.id.setting_btn:
                // The inputs are checked in a fixed order and the first failing check shows its
                // toast and returns, so nothing is sent until every value passes.
                layerValue = binding.layerNumberEdit.getText().toString();
                lightingTimeValue = binding.lightingTimeEdit.getText().toString();
                upHeightValue = binding.upHeightEdit.getText().toString();
                upSpeedValue = binding.upSpeedEdit.getText().toString();
                downSpeedValue = binding.downSpeedEdit.getText().toString();
                bottomExposureValue = binding.bottomExposureTime.getText().toString();
                exposureValue = binding.exposureTime.getText().toString();
                // Any empty field stops here with one shared message, before any number is parsed.
                if (layerValue.isEmpty() || lightingTimeValue.isEmpty() || upHeightValue.isEmpty() || upSpeedValue.isEmpty()
                        || downSpeedValue.isEmpty() || bottomExposureValue.isEmpty() || exposureValue.isEmpty()) {
                    AppUtils.showToast(getContext(), getString(R.string.printer_msg_torqueCalibrate), Toast.LENGTH_SHORT);
                    return;
                }
                float layerValueF = Float.parseFloat(layerValue);
                float lightingTime = Float.parseFloat(lightingTimeValue);
                float upHeight = Float.parseFloat(upHeightValue);
                float upSpeed = Float.parseFloat(upSpeedValue);
                float downSpeed = Float.parseFloat(downSpeedValue);
                float bottomExposureTime = Float.parseFloat(bottomExposureValue);
                float exposureTime = Float.parseFloat(exposureValue);
                // Bounds in order: layer 1 to 200, lighting time 0.05 to 200, up height 0.05 to
                // 50, both speeds 0.1 to 10, bottom exposure 2 to 200. A layer value of 0.5 fails
                // this first check and nothing after it is tested.
                if ((layerValueF > 200.0) || (layerValueF < 1)) {
                    AppUtils.showToast(getContext(), getString(R.string.printer_msg_print_layer), Toast.LENGTH_SHORT);
                    return;
                }
                if ((lightingTime > 200.0) || (lightingTime < 0.05)) {
                    AppUtils.showToast(getContext(), getString(R.string.printer_msg_open), Toast.LENGTH_SHORT);
                    return;
                }
                if ((upHeight > 50.0) || (upHeight < 0.05)) {
                    AppUtils.showToast(getContext(), getString(R.string.printer_msg_rise), Toast.LENGTH_SHORT);
                    return;
                }
                if ((upSpeed > 10.0) || (upSpeed < 0.1)) {
                    AppUtils.showToast(getContext(), getString(R.string.printer_msg_up_speed), Toast.LENGTH_SHORT);
                    return;
                }
                if ((downSpeed > 10.0) || (downSpeed < 0.1)) {
                    AppUtils.showToast(getContext(), getString(R.string.printer_msg_down_speed), Toast.LENGTH_SHORT);
                    return;
                }
                if ((bottomExposureTime > 200.0) || (bottomExposureTime < 2.0f)) {
                    AppUtils.showToast(getContext(), getString(R.string.printer_msg_bottom_textposure), Toast.LENGTH_SHORT);
                    return;
                }
                // Exposure time is checked only once machineType is known: 2 to 200 when it is 8,
                // 1 to 200 otherwise. Before any GETPARA reply has set machineType, no exposure
                // range is applied.
                if (!(machineType == null || machineType.equals(""))){
                    int totalType = Integer.parseInt(machineType);
                    if ((totalType == 8) && ((exposureTime > 200.0) || (exposureTime < 2.0f))) {
                        AppUtils.showToast(getContext(), getString(R.string.printer_msg_textposure), Toast.LENGTH_SHORT);
                        return;
                    }
                    if ((totalType != 8) && ((exposureTime > 200.0) || (exposureTime < 1.0f))) {
                        AppUtils.showToast(getContext(), getString(R.string.printer_msg_textposure2), Toast.LENGTH_SHORT);
                        return;
                    }
                }
                // Values are sent in the order layer, lighting time, bottom exposure, exposure, up
                // height, up speed, down speed, the same order as fields 1 to 7 of a GETPARA
                // reply. The panel closes only when the SETPARA_ reply says OK.
                String layerText = AppUtils.formatTwoDecimals(layerValue);
                String lightingTimeText = AppUtils.formatTwoDecimals(lightingTimeValue);
                String bottomExposureText = AppUtils.formatTwoDecimals(bottomExposureValue);
                String exposureText = AppUtils.formatTwoDecimals(exposureValue);
                String upHeightText = AppUtils.formatTwoDecimals(upHeightValue);
                String upSpeedText = AppUtils.formatTwoDecimals(upSpeedValue);
                String downSpeedText = AppUtils.formatTwoDecimals(downSpeedValue);
                application.printerSocket.send(
                        CommandInfo.setpara(layerText + "," + lightingTimeText + "," +
                                bottomExposureText + "," + exposureText + "," + upHeightText + "," + upSpeedText +
                                "," + downSpeedText));
                break;
            case R.id.right_bg:
            // The backdrop and the back arrow close the panel without sending anything; edited
            // text stays in the inputs until the next GETPARA reply overwrites it.
            case R.id.iv_back:
                panelVisible = false;
                binding.rightBg.setVisibility(View.GONE);
                binding.rightSetting.setVisibility(View.GONE);
                binding.ivBack.setVisibility(View.GONE);
                AppUtils.hideKeyboard(binding.layerNumberEdit);
                break;
            // Each plus or minus case reads the trimmed text, skips it when empty, and steps it
            // only when AppUtils.isGreater passes: minus compares the value against the field's
            // MIN constant, plus compares the MAX constant against the value. The last argument of
            // each step call matches that field's watcher setup.
            case R.id.layer_number_subtract:
                layerValue = binding.layerNumberEdit.getText().toString().trim();
                if (!layerValue.equals("") && AppUtils.isGreater(layerValue, ConstUtils.LNS_MIN)) {
                    // setText runs the field's NumberRangeWatcher just as typed input does.
                    binding.layerNumberEdit.setText(AppUtils.subtractDecimal(layerValue, ConstUtils.LNS_COUNT,0));
                }
                break;
            case R.id.layer_number_add:
                layerValue = binding.layerNumberEdit.getText().toString().trim();
                if (!layerValue.equals("")) {
                    if (AppUtils.isGreater(ConstUtils.LNS_MAX,layerValue)) {
                        binding.layerNumberEdit.setText(AppUtils.addDecimal(layerValue, ConstUtils.LNS_COUNT,0));
                    }
                }
                break;
            case R.id.lighting_time_subtract:
                lightingTimeValue = binding.lightingTimeEdit.getText().toString().trim();
                if (!lightingTimeValue.equals("")) {
                    if (AppUtils.isGreater(lightingTimeValue, ConstUtils.LTS_MIN)) {
                        binding.lightingTimeEdit.setText(AppUtils.subtractDecimal(lightingTimeValue, ConstUtils.LTS_COUNT,2));
                    }
                }
                break;
            case R.id.lighting_time_add:
                lightingTimeValue = binding.lightingTimeEdit.getText().toString().trim();
                if (!lightingTimeValue.equals("")) {
                    if (AppUtils.isGreater(ConstUtils.LTS_MAX,lightingTimeValue)) {
                        binding.lightingTimeEdit.setText(AppUtils.addDecimal(lightingTimeValue, ConstUtils.LTS_COUNT,2));
                    }
                }
                break;
            case R.id.up_height_subtract:
                upHeightValue = binding.upHeightEdit.getText().toString().trim();
                if (!upHeightValue.equals("")) {
                    if (AppUtils.isGreater(upHeightValue, ConstUtils.UHS_MIN)) {
                        binding.upHeightEdit.setText(AppUtils.subtractDecimal(upHeightValue, ConstUtils.UHS_COUNT,2));
                    }
                }
                break;
            case R.id.up_height_add:
                upHeightValue = binding.upHeightEdit.getText().toString().trim();
                if (!upHeightValue.equals("")) {
                    if (AppUtils.isGreater(ConstUtils.UHS_MAX, upHeightValue)) {
                        binding.upHeightEdit.setText(AppUtils.addDecimal(upHeightValue, ConstUtils.UHS_COUNT,2));
                    }
                }
                break;
            case R.id.up_speed_subtract:
                upSpeedValue = binding.upSpeedEdit.getText().toString().trim();
                if (!upSpeedValue.equals("")) {
                    if (AppUtils.isGreater(upSpeedValue, ConstUtils.USS_MIN)) {
                        binding.upSpeedEdit.setText(AppUtils.subtractDecimal(upSpeedValue, ConstUtils.USS_COUNT,1));
                    }
                }
                break;
            case R.id.up_speed_add:
                upSpeedValue = binding.upSpeedEdit.getText().toString().trim();
                if (!upSpeedValue.equals("")) {
                    if (AppUtils.isGreater(ConstUtils.USS_MAX, upSpeedValue)) {
                        binding.upSpeedEdit.setText(AppUtils.addDecimal(upSpeedValue, ConstUtils.USS_COUNT,1));
                    }
                }
                break;
            case R.id.down_speed_subtract:
                downSpeedValue = binding.downSpeedEdit.getText().toString().trim();
                if (!downSpeedValue.equals("")) {
                    if (AppUtils.isGreater(downSpeedValue, ConstUtils.DSS_MIN)) {
                        binding.downSpeedEdit.setText(AppUtils.subtractDecimal(downSpeedValue, ConstUtils.DSS_COUNT,1));
                    }
                }
                break;
            case R.id.down_speed_add:
                downSpeedValue = binding.downSpeedEdit.getText().toString().trim();
                if (!downSpeedValue.equals("")) {
                    if (AppUtils.isGreater(ConstUtils.DSS_MAX, downSpeedValue)) {
                        binding.downSpeedEdit.setText(AppUtils.addDecimal(downSpeedValue, ConstUtils.DSS_COUNT,1));
                    }
                }
                break;
            case R.id.bottom_exposure_time_subtract:
                bottomExposureValue = binding.bottomExposureTime.getText().toString().trim();
                if (!bottomExposureValue.equals("")) {
                    if (AppUtils.isGreater(bottomExposureValue, ConstUtils.BETS_MIN)) {
                        binding.bottomExposureTime.setText(AppUtils.subtractDecimal(bottomExposureValue, ConstUtils.BETS_COUNT,1));
                    }
                }
                break;
            case R.id.bottom_exposure_time_add:
                bottomExposureValue = binding.bottomExposureTime.getText().toString().trim();
                if (!bottomExposureValue.equals("")) {
                    if (AppUtils.isGreater(ConstUtils.BETS_MAX, bottomExposureValue)) {
                        binding.bottomExposureTime.setText(AppUtils.addDecimal(bottomExposureValue, ConstUtils.BETS_COUNT,1));
                    }
                }
                break;
            // The exposure lower limit follows machineType as in the save check: ETS_MIN2 when it
            // is "8", otherwise ETS_MIN. Calling equals on the literal means a null machineType
            // falls through to ETS_MIN.
            case R.id.exposure_time_subtract:
                exposureValue = binding.exposureTime.getText().toString().trim();
                if (!exposureValue.equals("")) {
                    if ("8".equals(machineType)){
                        if (AppUtils.isGreater(exposureValue, ConstUtils.ETS_MIN2)) {
                            binding.exposureTime.setText(AppUtils.subtractDecimal(exposureValue, ConstUtils.ETS_COUNT,1));
                        }
                    }else {
                        if (AppUtils.isGreater(exposureValue, ConstUtils.ETS_MIN)) {
                            binding.exposureTime.setText(AppUtils.subtractDecimal(exposureValue, ConstUtils.ETS_COUNT,1));
                        }
                    }
                }
                break;
            case R.id.exposure_time_add:
                exposureValue = binding.exposureTime.getText().toString().trim();
                if (!exposureValue.equals("")) {
                    // Plus uses a single upper limit whatever machineType is.
                    if (AppUtils.isGreater(ConstUtils.ETS_MAX, exposureValue)) {
                        binding.exposureTime.setText(AppUtils.addDecimal(exposureValue, ConstUtils.ETS_COUNT,1));
                    }
                }
                break;
            default:
                break;
        }
    }

    //Stop printing
    public void stopPrint() {
        // Only sends the request. The timer and the screen are reset when the GOSTOP reply reaches
        // handler, and a failed stop leaves the job state unchanged apart from a toast.
        application.printerSocket.send(CommandInfo.gostop());
        stopDialog.dismiss();
    }

    /**
     * Both null means no polling; handler starts polling only in that case, and each place that
     * cancels the timer without replacing it nulls both.
     */
    public Timer timer;
    public TimerTask timerTask;

    /**
     * The old timer and its task are cancelled before a new Timer is created. The first status
     * poll goes out after 1 s and then every 5 s, on the timer's thread.
     */
    public final void startStatusTimer() {
        if (timer != null && timerTask != null){
            timerTask.cancel();
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The timer keeps running while paused and only skips its polls, so polling picks
                // up again on the first tick after onResume.
                if (paused) return;
                application.printerSocket.send(CommandInfo.getstatus());
            }
        };
        timer.schedule(timerTask, 1000,5000);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The socket listener stays installed; it checks this flag and drops replies while paused.
        paused = true;
    }

    // Get the print status again
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (binding.printName != null) {
            binding.printName.setText(ConstUtils.PRINT_NAME);
        }
        binding.rightBg.setVisibility(View.GONE);
        binding.rightSetting.setVisibility(View.GONE);
        binding.ivBack.setVisibility(View.GONE);
        panelVisible = false;
        // The screen drops back to waiting here, and the real job state returns only when a status
        // reply arrives, which the getstatus request below asks for.
        resetPrintState();
        if (ConstUtils.isConnect) {
            // Installed again on each resume while connected; onBitmapLoaded is left empty, so
            // only text replies are used.
            application.printerSocket.setMsgListener(new ImageCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {

                }

                @Override
                public void onMessage(String message) {
                    // Replies arriving while paused are dropped rather than queued, so the first
                    // status reply after resume has to rebuild the screen.
                    if (paused) return;
                    Message msg = new Message();
                    msg.what = 103;
                    msg.obj = message;
                    handler.sendMessage(msg);
                }
            });
            // Sent once the listener is set, so a quick reply is not lost.
            application.printerSocket.send(CommandInfo.getstatus());
            // Only a disconnect is acted on: it posts message 3, which returns the screen to
            // waiting. Connect events are ignored.
            application.printerSocket.setConnectStateListener(new RequestCallback() {
                @Override
                public void onConnected() {

                }

                @Override
                public void onConnectFailed() {
                }

                @Override
                public void onDisconnected() {
                    Message msg = new Message();
                    msg.what = 3;
                    handler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * The Handler binds to the looper of the thread that builds the fragment. Printer callbacks
     * post here so that view updates run on that thread. what 3 means the link was lost and
     * what 103 carries a raw comma-separated reply.
     */
    public Handler handler = new Handler(msg -> {
        int what = msg.what;
        if (what == 3) {
            resetPrintState();
        } else if (what == 103) {
            String obj = (String) msg.obj;
            // Field 0 echoes the command and field 1 holds a status or an error. Any exception
            // inside the try, such as a missing field or a non-numeric number, is caught below and
            // logged, and views already changed stay as they are.
            String[] split = obj.split(",");
            try {
                if (split[0].trim().equals(CommandInfo.GETSTATUS)) {
                    // A status reply whose field 1 contains ERROR is ignored without a message.
                    if (!split[1].trim().contains(CommandInfo.ERROR)) {
                        // A stopped job cancels polling, closes the panel and returns the screen
                        // to waiting.
                        if (split[1].trim().equals(ConstUtils.PRINT_STOP)) {
                            if (timer != null){
                                timer.cancel();
                                timer = null;
                                timerTask = null;
                            }
                            binding.rightBg.setVisibility(View.GONE);
                            binding.rightSetting.setVisibility(View.GONE);
                            binding.ivBack.setVisibility(View.GONE);
                            panelVisible = false;
                            ConstUtils.PRINT_STATUS = 0;
                            resetPrintState();
                        }else {
                            // Any other non-error status starts polling if none is running, so a
                            // job found running after a resume is tracked again.
                            if (timer == null && timerTask == null){
                                startStatusTimer();
                            }
                            //Switch to completion page
                            if (split[1].trim().equals(ConstUtils.PRINT_FINISH)) {
                                // resetPrintState has to run first because it sets PRINT_STATUS to
                                // 0; the 3 set below would otherwise be overwritten.
                                resetPrintState();
                                binding.rightBg.setVisibility(View.GONE);
                                binding.rightSetting.setVisibility(View.GONE);
                                binding.ivBack.setVisibility(View.GONE);
                                panelVisible = false;
                                ConstUtils.PRINT_STATUS = 3;
                                if (timer != null){
                                    timer.cancel();
                                    timer = null;
                                    timerTask = null;
                                }
                                binding.printStatusTv.setText(getString(R.string.printer_msg_completed));
                                // Field 2 holds "name/number", and both parts are stored only when
                                // it splits into exactly two: "part.pws/4" gives name "part.pws"
                                // and number "4".
                                if (split.length > 2) {
                                    String[] fileNumName = split[2].trim().split("/");
                                    if (fileNumName.length == 2) {
                                        ConstUtils.PRINT_NAME = fileNumName[0];
                                        ConstUtils.PRINT_NUM = fileNumName[1];
                                    }
                                    binding.printName.setText(ConstUtils.PRINT_NAME);
                                }
                                activity.showPrintFinishDialog();
                            } else if (split.length > 9) {
                                String[] fileNum = split[2].trim().split("/");
                                if (fileNum.length == 2) {
                                    ConstUtils.PRINT_NAME = fileNum[0];
                                    ConstUtils.PRINT_NUM = fileNum[1];
                                }
                                int printLayer = Integer.parseInt(split[5].trim());
                                int totalLayer = Integer.parseInt(split[3].trim());
                                binding.layerNum.setText(printLayer + "/");
                                binding.totalLayerNum.setText(totalLayer + "");

                                // This keeps the text of the trimmed field between its first
                                // character and its last two, so "=2.50ml" gives "2.50".
                                String needMaterialMl = split[8].trim().substring(1, split[8].trim().length() - 2);
                                int  needMaterialPercentage = AppUtils.toPercent(needMaterialMl);
                                binding.tvNeedMaterial.setText(needMaterialMl + "/");

                                int printPercentage = Integer.parseInt(split[4].trim());
                                binding.printName.setText(ConstUtils.PRINT_NAME);
                                binding.percentage.setText(printPercentage + "%");
                                long printTime = Long.parseLong(split[7].trim());
                                String formattedTime = AppUtils.formatDuration(printTime);
                                binding.printTime.setText(formattedTime);
                                binding.printStatusTv.setText(getString(R.string.printer_msg_printing));
                                //Set up machines suitable for the particular type of printing model
                                if (split.length > 12) {
                                    int totalType = Integer.parseInt(split[12].trim());
                                    if (totalType == 1) {
                                        binding.model.setText(getString(R.string.printer_msg_rapid));
                                        binding.model.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.model.setVisibility(View.GONE);
                                    }
                                }

                                binding.progress.setProgress(printPercentage);
                                fillLayerIcons(printPercentage,needMaterialPercentage);
                                // Only PRINT and PRINT_PAUSE change PRINT_STATUS and the button
                                // icons; the printing text set above is replaced with the pause
                                // text when paused, and any other status updates just the numbers.
                                if (split[1].trim().equals(ConstUtils.PRINT)) {
                                    binding.printImage.setImageResource(R.drawable.btn_pause);
                                    binding.stopImage.setImageResource(R.drawable.btn_stop_on);
                                    ConstUtils.PRINT_STATUS = 1;
                                    binding.printStatusTv.setText(getString(R.string.printer_msg_printing));
                                }
                                if (split[1].trim().equals(ConstUtils.PRINT_PAUSE)) {
                                    binding.printImage.setImageResource(R.drawable.btn_print_on);
                                    binding.stopImage.setImageResource(R.drawable.btn_stop_on);
                                    ConstUtils.PRINT_STATUS = 2;
                                    binding.printStatusTv.setText(getString(R.string.printer_msg_pause));
                                }
                            }
                        }
                    }
                } else if (split[0].trim().equals(CommandInfo.GOSTOP)) {
                    // A successful stop cancels polling as a stopped status does, and adds a
                    // toast.
                    if (!split[1].trim().contains(CommandInfo.ERROR)) {
                        if (timer != null){
                            timer.cancel();
                            timer = null;
                            timerTask = null;
                        }
                        resetPrintState();
                        AppUtils.showToast(getContext(), getString(R.string.printer_msg_stop_success),Toast.LENGTH_SHORT);
                    } else {
                        AppUtils.showToast(getContext(), getString(R.string.printer_msg_stop_failed),Toast.LENGTH_SHORT);
                    }
                } else if (split[0].trim().equals(CommandInfo.GOPRINT_)) {
                    // A successful start sets the printing state and begins polling at once
                    // instead of waiting for a status reply. Otherwise a field 1 equal to ERROR3
                    // gets its own message and any other error the general one.
                    if (!split[1].trim().contains(CommandInfo.ERROR)) {
                        ConstUtils.PRINT_STATUS = 1;
                        binding.printImage.setImageResource(R.drawable.btn_pause);
                        binding.stopImage.setImageResource(R.drawable.btn_stop_on);
                        binding.printStatusTv.setText(getString(R.string.printer_msg_printing));
                        AppUtils.showToast(getContext(), getString(R.string.printer_msg_start_go),Toast.LENGTH_SHORT);
                        startStatusTimer();
                    } else if (split[1].trim().equals(CommandInfo.ERROR3)) {
                        AppUtils.showToast(getContext(), getString(R.string.printer_msg_report_failed),Toast.LENGTH_SHORT);
                    } else {
                        AppUtils.showToast(getContext(), getString(R.string.printer_msg_start_failed),Toast.LENGTH_SHORT);
                    }
                } else if (split[0].trim().equals(CommandInfo.GOPAUSE)) {
                    // Pause and resume replies switch only the state, icons and text; polling
                    // continues through both.
                    if (!split[1].trim().contains(CommandInfo.ERROR)) {
                        ConstUtils.PRINT_STATUS = 2;
                        binding.printImage.setImageResource(R.drawable.btn_print_on);
                        binding.stopImage.setImageResource(R.drawable.btn_stop_on);
                        binding.printStatusTv.setText(getString(R.string.printer_msg_pause));
                        AppUtils.showToast(getContext(), getString(R.string.printer_msg_pause_success),Toast.LENGTH_SHORT);
                    } else {
                        AppUtils.showToast(getContext(), getString(R.string.printer_msg_pause_failed),Toast.LENGTH_SHORT);
                    }
                } else if (split[0].trim().equals(CommandInfo.GORESUME)) {
                    if (!split[1].trim().contains(CommandInfo.ERROR)) {
                        ConstUtils.PRINT_STATUS = 1;
                        binding.printImage.setImageResource(R.drawable.btn_pause);
                        binding.stopImage.setImageResource(R.drawable.btn_stop_on);
                        binding.printStatusTv.setText(getString(R.string.printer_msg_printing));
                        AppUtils.showToast(getContext(), getString(R.string.printer_msg_reply),Toast.LENGTH_SHORT);
                    } else {
                        AppUtils.showToast(getContext(), getString(R.string.printer_msg_reply_failed),Toast.LENGTH_SHORT);
                    }
                } else if (split[0].trim().equals(CommandInfo.GETPARA)) {
                    // Reply fields map to inputs as 1 layer, 2 lighting time, 3 bottom exposure, 4
                    // exposure, 5 up height, 6 up speed, 7 down speed, with field 8 read into
                    // machineType only when the reply has exactly nine fields. Each setText runs
                    // that field's watcher.
                    if (!split[1].trim().contains(CommandInfo.ERROR)) {
                        binding.layerNumberEdit.setText(split[1].trim());
                        binding.lightingTimeEdit.setText(split[2].trim());
                        binding.upHeightEdit.setText(split[5].trim());
                        binding.upSpeedEdit.setText(split[6].trim());
                        binding.downSpeedEdit.setText(split[7].trim());
                        binding.bottomExposureTime.setText(split[3].trim());
                        binding.exposureTime.setText(split[4].trim());
                        if (split.length == 9) {
                            machineType = split[8].trim();
                        }
                    } else {
                        AppUtils.showToast(getContext(), getString(R.string.printer_msg_get_parameters_failed),Toast.LENGTH_SHORT);
                    }
                } else if (split[0].trim().equals(CommandInfo.SETPARA_)) {
                    // This reply is tested for an exact OK rather than for an ERROR substring, and
                    // only then is the panel closed.
                    if (split[1].trim().equals(CommandInfo.OK)) {
                        AppUtils.showToast(getContext(), getString(R.string.printer_msg_setting__in),Toast.LENGTH_SHORT);
                        binding.rightBg.setVisibility(View.GONE);
                        binding.rightSetting.setVisibility(View.GONE);
                        binding.ivBack.setVisibility(View.GONE);
                        panelVisible = false;
                    } else {
                        AppUtils.showToast(getContext(), getString(R.string.printer_msg_setting_failed),Toast.LENGTH_SHORT);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning false lets Handler.handleMessage run as well, which does nothing in the base
        // Handler class.
        return false;
    });

}
