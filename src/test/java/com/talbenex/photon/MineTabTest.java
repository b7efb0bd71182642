/*
 * Tests for the Mine tab at index 2 of the pager adapter. openMineTab waits until the fragment has
 * built its add-device dialog, and addDevice fills in a name, the loopback address and a port,
 * then presses confirm. Connecting runs through the app's PrinterSocket, whose state the tests
 * read from static ConstUtils flags (isConnect, isReconnect, PRINT_STATUS) and from the socket's
 * lastReceiveTime. readLoopRunning scans every thread's stack to tell whether the socket's reading
 * thread is still alive. The tests cover saving and connecting a first device, a lost link and the
 * heartbeat's reconnect, a refused port, an empty field, and the rows that open other screens.
 */
package com.talbenex.photon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.widget.ListView;

import app.callback.ImageCallback;
import app.callback.RequestCallback;
import app.printer.PrinterSocket;
import app.util.AppUtils;
import app.util.PhotonCache;

import com.talbenex.photon.activity.HelpActivity;
import com.talbenex.photon.activity.MainActivity;
import com.talbenex.photon.activity.MineDeviceActivity;
import com.talbenex.photon.activity.SettingActivity;
import com.talbenex.photon.bean.CommandInfo;
import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.bean.DeviceInfo;
import com.talbenex.photon.fragment.MineFragment;
import com.talbenex.photon.view.AddDeviceDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Mine tab: adding the first device and connecting to it, and the rows it opens.
 */
public class MineTabTest extends PrinterTestBase {
    /**
     * Kept so that a test can take the activity through pause, stop and destroy itself.
     */
    public ActivityController<MainActivity> controller;
    public MainActivity main;
    public MineFragment mine;

    public AddDeviceDialog openMineTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.binding.bnv.setSelectedItemId(R.id.tab4);
        mine = (MineFragment) main.pagerAdapter.fragments.get(2);
        // The dialog's fields are reached through its binding, so the wait needs both the dialog
        // and its binding.
        waitFor(() -> mine.addDeviceDialog != null && mine.addDeviceDialog.binding != null);
        return mine.addDeviceDialog;
    }

    public void addDevice(AddDeviceDialog dialog, String name, int port) {
        dialog.binding.etNameText.setText(name);
        dialog.binding.etIpAddress.setText("127.0.0.1");
        dialog.binding.etPortText.setText(String.valueOf(port));
        dialog.binding.btnConnectSure.performClick();
    }

    @Test
    public void addingTheFirstDeviceSavesAndConnectsToIt() {
        AddDeviceDialog dialog = openMineTab();
        // selectType opens a popup whose list is AppUtils.popupWindow's content view; picking
        // position 2 must put slaType[2] in the field.
        dialog.binding.selectType.performClick();
        ((ListView) AppUtils.popupWindow.getContentView()).performItemClick(null, 2, 2);
        assertEquals(ConstUtils.slaType[2], text(dialog.binding.selectType));
        addDevice(dialog, "Bench", printer.getPort());
        waitFor(() -> text(mine.binding.device.connectStatus).equals(main.getString(R.string.connected)));
        // After connecting, the device is saved as the lately device and is the only entry in the
        // device list, with the picked type and the typed name.
        assertEquals(ConstUtils.slaType[2], AppUtils.getLatelyDevice().getDevice_type());
        assertEquals("Bench", AppUtils.getLatelyDevice().getDevice_name());
        assertEquals(1, AppUtils.getDeviceList().size());
        // the sysinfo asked for on connecting is cached for the help page
        waitFor(() -> ((String) PhotonCache.getInstance().getValue(ConstUtils.SYS_INFO, "")).contains("sysinfo"));
    }

    @Test
    public void aRequestSentFromOnStartIsWritten() {
        // A copy-on-write list, because the listener adds replies while the polling wait reads
        // them, and the two may run on different threads.
        List<String> replies = new CopyOnWriteArrayList<>();
        PrinterSocket socket = app.createConnection("127.0.0.1", printer.getPort());
        socket.setMsgListener(new ImageCallback() {
            public void onMessage(String message) { replies.add(message); }
            public void onBitmapLoaded(Bitmap bitmap) { }
        });
        socket.setConnectStateListener(new RequestCallback() {
            // sysinfo is sent from inside onConnected; a reply that contains "sysinfo" proves this
            // send reached the printer.
            public void onConnected() { socket.send(CommandInfo.sysinfo()); }
            public void onConnectFailed() { }
            public void onDisconnected() { }
        });
        app.startConnection();
        waitFor(() -> replies.stream().anyMatch(reply -> reply.contains("sysinfo")));
    }

    /**
     * True when any live thread has a frame of a method named readLoop anywhere in its stack; only
     * the method name is matched.
     */
    public static boolean readLoopRunning() {
        return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .anyMatch(frame -> frame.getMethodName().equals("readLoop"));
    }

    @Test
    public void aLostLinkEndsTheReadLoopAndTheHeartbeatConnectsAgain() {
        connect();
        // the heartbeat's first getmode is answered, so the printer holds the link
        waitFor(() -> app.printerSocket.lastReceiveTime > 0);
        // a reset ends the loop at once, well before the heartbeat 10 s on
        printer.resetClients();
        // The short wait bounds how long the loop may take to end after the reset, well under the
        // heartbeat's interval.
        waitFor(() -> !readLoopRunning(), 3000);
        // Clearing the time makes the next check prove that a fresh reply arrived on the new link.
        app.printerSocket.lastReceiveTime = 0;
        // the heartbeat's failed write reconnects to the printer, which still listens and answers
        waitFor(() -> ConstUtils.isReconnect && app.printerSocket.lastReceiveTime > 0);
        // a printer that closes the link is noticed at once
        printer.close();
        waitFor(() -> !ConstUtils.isConnect && !readLoopRunning(), 3000);
    }

    @Test
    public void aConnectFailureReportedAfterTheTabIsGoneShowsNothing() {
        addDevice(openMineTab(), "Bench", printer.getPort());
        waitFor(() -> ConstUtils.isConnect);
        // The activity is taken down before the failure is reported; the test passes if the queued
        // work then runs without throwing.
        controller.pause().stop().destroy();
        // what the socket reports once its retries give up
        app.printerSocket.connectListener.onConnectFailed();
        waitFor(() -> true);
    }

    @Test
    public void anEmptyFieldIsRefused() {
        AddDeviceDialog dialog = openMineTab();
        dialog.binding.etNameText.setText("Bench");
        dialog.binding.btnConnectSure.performClick();
        assertEquals(main.getString(R.string.add_device_incomplete), toastText());
        assertEquals(0, AppUtils.getDeviceList().size());
    }

    @Test
    public void aRefusedConnectionEndsInTheConnectFailedDialog() throws Exception {
        int closedPort;
        // Port 0 gets a free port from the system; closing the socket at the end of the try leaves
        // a port on which nothing listens, so connecting to it is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        addDevice(openMineTab(), "Gone", closedPort);
        // PrinterSocket retries every 3 s before it gives up
        waitFor(() -> dialog(main, "connect_failed") != null);
        assertEquals(main.getString(R.string.connect_fail), dialog(main, "connect_failed").content);
        assertEquals(main.getString(R.string.not_connected), text(mine.binding.device.connectStatus));
    }

    @Test
    public void rowsOpenTheirScreensAndTheStatusReconnects() {
        // A saved device means the tab shows it at once without opening the add-device dialog.
        DeviceInfo device = device("Bench", "127.0.0.1");
        AppUtils.saveDeviceList(Collections.singletonList(device));
        AppUtils.saveLatelyDevice(device);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.bnv.setSelectedItemId(R.id.tab4);
        mine = (MineFragment) main.pagerAdapter.fragments.get(2);
        waitFor(() -> true);
        assertEquals("Bench", text(mine.binding.device.deviceName));
        // the picture is found from the device type
        assertEquals(R.mipmap.photonmonox, shadowOf(mine.binding.device.deviceImage.getDrawable()).getCreatedFromResId());

        mine.binding.rlPrintHistory.performClick();
        // Before any connection, the history row only toasts not_connected and opens nothing.
        assertEquals(main.getString(R.string.not_connected), toastText());
        mine.binding.rlDeviceList.performClick();
        assertEquals(MineDeviceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        mine.binding.rlSetting.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        mine.binding.rlHelp.performClick();
        assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a print runs on the printer, so the history stays closed once connected
        printer.handle("goprint", List.of("1"));
        // Clicking the status text starts the connection; PRINT_STATUS 1 then means the printer
        // has reported a print that is running.
        mine.binding.device.connectStatus.performClick();
        waitFor(() -> text(mine.binding.device.connectStatus).equals(main.getString(R.string.connected)));
        waitFor(() -> ConstUtils.PRINT_STATUS == 1);
        mine.binding.rlPrintHistory.performClick();
        assertEquals(main.getString(R.string.history_locked_printing), toastText());
    }
}
