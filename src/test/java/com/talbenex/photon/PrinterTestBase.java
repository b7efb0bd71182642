/*
 * Gives each Robolectric test its own printer server on a free loopback port, and sets the app's
 * static connection fields, the PhotonCache editor and AppManager.instance back to their start
 * values. setUpPrinter runs before each test and tearDownPrinter after it. connect() opens the
 * app's socket to the server's port and then pumps the main looper through waitFor until the
 * connection flag is set. The static helpers read toast and dialog contents and drive list rows
 * with clicks and swipe gestures.
 */
package com.talbenex.photon;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.device.callback.AppManager;
import app.util.PhotonCache;

import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.bean.DeviceInfo;
import com.talbenex.photon.view.CommonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import printer.PrinterStandIn;

/**
 * Starts the printer stand-in on a free port for each test and resets the process-wide state that
 * the app keeps in statics.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PrinterTestBase {
    public PrinterStandIn printer;
    public PhotonApplication app;

    @Before
    public void setUpPrinter() throws Exception {
        // CrashHandler ends the process, which would end the test run too.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // These statics outlive a single test in the same JVM, so the flag, name, number and
        // status are put back to false, empty and zero each time.
        ConstUtils.isConnect = false;
        ConstUtils.PRINT_NAME = "";
        ConstUtils.PRINT_NUM = "";
        ConstUtils.PRINT_STATUS = 0;
        // Both references are static as well, so they are dropped here instead of being carried
        // into the next test.
        PhotonCache.getInstance().editor = null;
        AppManager.instance = null;
        app = (PhotonApplication) RuntimeEnvironment.getApplication();
        // Port 0 lets the operating system pick any free port; device() and connect() read the
        // chosen one back through getPort().
        printer = new PrinterStandIn(0);
        printer.start();
    }

    @After
    public void tearDownPrinter() {
        // The app's side is closed first, then the server together with every client socket it
        // accepted.
        app.closeConnection();
        printer.close();
    }

    /** Runs the main looper until the condition holds; the socket's threads post to it. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 45000);
    }

    /**
     * Each pass runs every task queued on the paused main looper, then tests the condition, and
     * sleeps 20 ms between passes. After millis it fails with an AssertionError, so a condition
     * that is never met under the default costs 45 seconds.
     */
    public static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            SystemClock.sleep(20);
        }
    }

    /** A saved device that points at the stand-in. */
    public DeviceInfo device(String name, String ip) {
        DeviceInfo device = new DeviceInfo();
        device.setDevice_name(name);
        device.setIp(ip);
        device.setPort(String.valueOf(printer.getPort()));
        // The saved device is given entry 1 of the SLA type list as its type.
        device.setDevice_type(ConstUtils.slaType[1]);
        return device;
    }

    public void connect() {
        app.createConnection("127.0.0.1", printer.getPort());
        app.startConnection();
        // Returns only once a callback on the main looper has set ConstUtils.isConnect, or fails
        // after 45 s.
        waitFor(() -> ConstUtils.isConnect);
    }

    public static String toastText() {
        // Returns null when no toast has been shown yet; otherwise it reads the tv_content text of
        // the latest toast's custom view.
        if (ShadowToast.getLatestToast() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    public static CommonDialog dialog(FragmentActivity activity, String tag) {
        return (CommonDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Swipes a row of the list to the left, as a finger would. */
    public static void swipeLeft(ListView list, int position) {
        // getChildAt counts from the first visible row, so the adapter position is shifted by
        // getFirstVisiblePosition.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        // The gesture starts at 80% of the list width and moves 150 px left over 40 ms. On a 1000
        // px list it runs from x 800 to x 650 along the row's vertical centre.
        float x = list.getWidth() * 0.8f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, x - 150, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, x - 150, y, 0));
    }

    public static void clickRow(ListView list, int position) {
        // The position is passed both as the row's position and as its id to the item-click
        // listener.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }
}
