/*
 * Robolectric tests that drive MineDeviceActivity and DeviceInfoActivity against the device list
 * saved through AppUtils and the printer object from PrinterTestBase, which also supplies waitFor,
 * text, dialog, toastText, swipeLeft and clickRow. openList seeds two devices, makes the second
 * one the latest device and waits for both rows. Each test then changes the list through the UI
 * and checks the saved list, the latest device and the rows.
 */
package com.talbenex.photon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import app.printer.PrinterSocket;
import app.util.AppUtils;
import app.util.PhotonCache;

import com.talbenex.photon.activity.DeviceInfoActivity;
import com.talbenex.photon.activity.MineDeviceActivity;
import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.bean.DeviceInfo;
import com.talbenex.photon.view.AddDeviceDialog;
import com.talbenex.photon.view.CommonEditDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import printer.PrinterStandIn;

/**
 * The saved-device list and the device info screen.
 */
public class DeviceListTest extends PrinterTestBase {
    public MineDeviceActivity activity;

    /**
     * The devices are saved before the activity is built, so it reads them on setup; Bench, at
     * index 1, is also the latest device.
     */
    public void openList() {
        List<DeviceInfo> devices = new ArrayList<>();
        devices.add(device("Other", "localhost"));
        devices.add(device("Bench", "127.0.0.1"));
        AppUtils.saveDeviceList(devices);
        AppUtils.saveLatelyDevice(devices.get(1));
        activity = Robolectric.buildActivity(MineDeviceActivity.class).setup().visible().get();
        waitFor(() -> activity.binding.myLv.getChildCount() == 2);
    }

    @Test
    public void addRenameAndSwipeDelete() {
        openList();
        activity.binding.llAdd.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("add_device") != null);
        AddDeviceDialog add = (AddDeviceDialog) activity.getSupportFragmentManager().findFragmentByTag("add_device");
        add.binding.etNameText.setText("Third");
        add.binding.etIpAddress.setText("127.0.0.3");
        add.binding.etPortText.setText("6000");
        // The new device is appended at the end of the saved list, index 2.
        add.binding.btnConnectSure.performClick();
        waitFor(() -> activity.binding.myLv.getChildCount() == 3);
        assertEquals("Third", AppUtils.getDeviceList().get(2).getDevice_name());

        // renaming the latest device renames it there too
        activity.binding.myLv.getChildAt(1).findViewById(R.id.device_name).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("update_device_name") != null);
        CommonEditDialog edit = (CommonEditDialog) activity.getSupportFragmentManager().findFragmentByTag("update_device_name");
        waitFor(() -> edit.getView() != null);
        assertEquals("Bench", text(edit.getView().findViewById(R.id.dialog_edit)));
        ((EditText) edit.getView().findViewById(R.id.dialog_edit)).setText("Desk");
        edit.getView().findViewById(R.id.dialog_confirm).performClick();
        waitFor(() -> true);
        assertEquals("Desk", AppUtils.getDeviceList().get(1).getDevice_name());
        assertEquals("Desk", AppUtils.getLatelyDevice().getDevice_name());
        assertEquals("Desk", text(activity.binding.myLv.getChildAt(1).findViewById(R.id.device_name)));

        // a swipe shows the delete button; a tap on a row then only hides it
        swipeLeft(activity.binding.myLv, 1);
        assertTrue(activity.binding.myLv.deleteShown);
        clickRow(activity.binding.myLv, 0);
        assertFalse(activity.binding.myLv.deleteShown);
        // No activity was started, so the row tap did not open the info screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        swipeLeft(activity.binding.myLv, 1);
        // The swipe's delete button asks for confirmation in a dialog that names the device; the
        // test confirms by calling the listener directly.
        activity.binding.myLv.deleteView.performClick();
        waitFor(() -> dialog(activity, "delete_device") != null);
        assertTrue(dialog(activity, "delete_device").content.contains("Desk"));
        dialog(activity, "delete_device").onConfirmListener.onDismiss();
        waitFor(() -> true);
        assertEquals(activity.getString(R.string.delete_success), toastText());
        assertEquals(2, AppUtils.getDeviceList().size());
        assertEquals("Third", AppUtils.getDeviceList().get(1).getDevice_name());
        // Deleting the latest device clears the latest-device record, and Third moves up to index
        // 1.
        assertNull(AppUtils.getLatelyDevice());
    }

    @Test
    public void theInfoScreenSavesAndDeletes() {
        openList();
        // Robolectric records the started activity instead of launching it, so the info screen is
        // built by hand from the recorded intent.
        clickRow(activity.binding.myLv, 1);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class, intent).setup().get();
        assertEquals("127.0.0.1", text(info.binding.deviceIp));
        info.binding.deviceName.setText("Desk");
        info.binding.save.performClick();
        ShadowActivity shadowInfo = shadowOf(info);
        // A save returns code 100 and a delete, below, returns 101; each result is passed back
        // with receiveResult before the saved list is checked.
        assertEquals(100, shadowInfo.getResultCode());
        assertTrue(info.isFinishing());
        shadowOf(activity).receiveResult(intent, shadowInfo.getResultCode(), shadowInfo.getResultIntent());
        assertEquals("Desk", AppUtils.getDeviceList().get(1).getDevice_name());
        assertEquals("Desk", AppUtils.getLatelyDevice().getDevice_name());

        // Row 0 is Other; deleting it leaves only Desk.
        clickRow(activity.binding.myLv, 0);
        intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        DeviceInfoActivity other = Robolectric.buildActivity(DeviceInfoActivity.class, intent).setup().get();
        other.binding.delete.performClick();
        waitFor(() -> dialog(other, "delete_device") != null);
        dialog(other, "delete_device").onConfirmListener.onDismiss();
        assertEquals(101, shadowOf(other).getResultCode());
        shadowOf(activity).receiveResult(intent, 101, shadowOf(other).getResultIntent());
        assertEquals(1, AppUtils.getDeviceList().size());
        assertEquals("Desk", AppUtils.getDeviceList().get(0).getDevice_name());
    }

    @Test
    public void theConnectButtonConnectsAndMovesTheDeviceToTheTop() throws Exception {
        openList();
        // Connecting the second row's device moves it to index 0 of both the adapter's list and
        // the saved list.
        activity.binding.myLv.getChildAt(1).findViewById(R.id.connect_status).performClick();
        waitFor(() -> activity.devices.get(0).isConnect());
        assertEquals("Bench", AppUtils.getDeviceList().get(0).getDevice_name());
        waitFor(() -> text(activity.binding.myLv.getChildAt(0).findViewById(R.id.connect_status)).equals(activity.getString(R.string.connected)));
        // After connecting, the cache entry under SYS_INFO holds a reply containing sysinfo.
        waitFor(() -> ((String) PhotonCache.getInstance().getValue(ConstUtils.SYS_INFO, "")).contains("sysinfo"));

        // the printer restarts: the row, still flagged, shows connect, and its button connects again
        PrinterSocket dropped = app.printerSocket;
        int port = printer.getPort();
        printer.close();
        // the closed port may stay bound a moment while the stand-in's accept thread winds down
        waitFor(() -> { try { printer = new PrinterStandIn(port); return true; } catch (IOException e) { return false; } });
        printer.start();
        waitFor(() -> !ConstUtils.isConnect);
        // The row is redrawn by hand before its label is checked.
        activity.deviceAdapter.notifyDataSetChanged();
        waitFor(() -> text(activity.binding.myLv.getChildAt(0).findViewById(R.id.connect_status)).equals(activity.getString(R.string.connect)));
        activity.binding.myLv.getChildAt(0).findViewById(R.id.connect_status).performClick();
        // The reconnect gets a longer limit of 10000.
        waitFor(() -> app.printerSocket != dropped && ConstUtils.isConnect, 10000);
        waitFor(() -> text(activity.binding.myLv.getChildAt(0).findViewById(R.id.connect_status)).equals(activity.getString(R.string.connected)));
        // the dropped link's heartbeat and reconnects would run on into the next test
        dropped.retryLimit = 0;
        dropped.disconnect();
    }
}
