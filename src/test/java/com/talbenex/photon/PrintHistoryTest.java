package com.talbenex.photon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.ListView;

import com.talbenex.photon.activity.HistoryDetailActivity;
import com.talbenex.photon.activity.MinePrintHistoryActivity;
import com.talbenex.photon.bean.CommandInfo;
import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.view.MyListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The print history screen against the stand-in's three seeded records (ids 1, 2, 3): the list,
 * a record's details, swipe and batch deletes, and the failure panel.
 */
public class PrintHistoryTest extends PrinterTestBase {
    public MinePrintHistoryActivity history;

    public MyListView list() {
        return history.binding.myLv;
    }

    public MinePrintHistoryActivity open() {
        connect();
        history = Robolectric.buildActivity(MinePrintHistoryActivity.class).setup().get();
        return history;
    }

    /** The names the list's rows show, once the list is up with the given number of rows. */
    public List<String> waitForRows(int count) {
        // Requiring visibility rules out the failure panel, and matching fileInfos with the child
        // count keeps the data and the drawn rows in step; a count of 0 thus means an empty list
        // that is still shown.
        waitFor(() -> list().getVisibility() == View.VISIBLE && list().getChildCount() == count
                && history.fileInfos.size() == count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) names.add(text(list().getChildAt(i).findViewById(R.id.name)));
        return names;
    }

    public List<String> standInIds() {
        List<String> ids = new ArrayList<>();
        // The id is the text before the first "/", so a record "2/..." gives "2".
        for (String record : printer.history) ids.add(record.split("/")[0]);
        return ids;
    }

    public CheckBox rowBox(int position) {
        return list().getChildAt(position).findViewById(R.id.checkbox);
    }

    /** Holds a finger on a row past the long-press timeout. */
    public void longPress(int position) {
        View row = list().getChildAt(position);
        // The touch lands at the list's horizontal middle and the row's vertical middle, in the
        // list's own coordinates.
        float x = list().getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the paused main looper by the tap timeout plus the long-press timeout, with
        // 100 ms to spare, lets the long-press check posted on ACTION_DOWN run before the finger
        // lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        long up = SystemClock.uptimeMillis();
        // The UP reuses the DOWN's start time, so both belong to one gesture.
        list().dispatchTouchEvent(MotionEvent.obtain(time, up, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    public void confirm(String tag) {
        // The confirm button is found inside the dialog's view, so the wait needs the view as well
        // as the dialog.
        waitFor(() -> dialog(history, tag) != null && dialog(history, tag).getView() != null);
        dialog(history, tag).getView().findViewById(R.id.dialog_confirm).performClick();
    }

    @Test
    public void listsTheRecordsAndATappedOneOpensItsDetails() {
        open();
        assertEquals(List.of("cube.pws", "ring.pws", "vase.pws"), waitForRows(3));
        assertEquals(View.GONE, history.binding.llFailed.getVisibility());

        clickRow(list(), 1);
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        String record = printer.history.get(1);
        assertEquals(record, intent.getStringExtra(ConstUtils.HISTORY_INFO));

        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class, intent).setup().get();
        assertEquals("ring.pws", text(detail.binding.tvPageTitle));
        String[] fields = record.split("/");
        ListView rows = detail.binding.listInfo;
        // The detail screen lists 8 values for a record: item 0 is its id "2", item 1 its third
        // "/" field, and item 7 reads "finish".
        assertEquals(8, rows.getAdapter().getCount());
        assertEquals("2", rows.getAdapter().getItem(0));
        assertEquals(fields[2], rows.getAdapter().getItem(1));
        assertEquals("finish", rows.getAdapter().getItem(7));
        detail.binding.ivBack.performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aSwipedRowIsDeletedAfterConfirming() {
        open();
        waitForRows(3);
        swipeLeft(list(), 0);
        assertTrue(list().deleteShown);
        list().deleteView.performClick();

        confirm("history_single");
        // The loading dialog shows as soon as the delete is confirmed and is hidden once the list
        // has been reloaded.
        assertTrue(history.loadingDialog.isShowing());
        waitFor(() -> history.getString(R.string.delete_success).equals(toastText()));
        assertEquals(List.of("ring.pws", "vase.pws"), waitForRows(2));
        assertFalse(history.loadingDialog.isShowing());
        assertEquals(List.of("2", "3"), standInIds());
    }

    @Test
    public void multiSelectKeepsSelectAllInStepAndReturnLeavesIt() {
        open();
        waitForRows(3);
        longPress(0);
        assertEquals(View.VISIBLE, history.binding.llBottom.getVisibility());
        assertEquals(View.VISIBLE, history.binding.ivReturn.getVisibility());
        assertEquals(View.GONE, history.binding.ivBack.getVisibility());
        assertEquals(View.VISIBLE, rowBox(0).getVisibility());

        // Select-all follows the rows: two of three checked leaves it off, the third turns it on,
        // unchecking one turns it off again, and clicking it checks every row.
        rowBox(0).performClick();
        rowBox(1).performClick();
        assertFalse(history.binding.cbAllSelect.isChecked());
        rowBox(2).performClick();
        assertTrue(history.binding.cbAllSelect.isChecked());
        rowBox(1).performClick();
        assertFalse(history.binding.cbAllSelect.isChecked());
        history.binding.cbAllSelect.performClick();
        waitFor(() -> true);
        assertTrue(rowBox(0).isChecked() && rowBox(1).isChecked() && rowBox(2).isChecked());

        history.binding.ivReturn.performClick();
        waitFor(() -> true);
        assertEquals(View.VISIBLE, history.binding.ivBack.getVisibility());
        assertEquals(View.GONE, history.binding.llBottom.getVisibility());
        assertEquals(View.GONE, rowBox(0).getVisibility());
        assertFalse(history.binding.cbAllSelect.isChecked());
        // Leaving multi-select clears each record's checked flag, not only the boxes that are
        // shown.
        for (int i = 0; i < 3; i++) assertFalse(history.fileInfos.get(i).isChecked());
    }

    @Test
    public void aBatchOfTwoIsDeletedAndTheListReloads() {
        open();
        waitForRows(3);
        longPress(0);
        rowBox(0).performClick();
        rowBox(2).performClick();
        history.binding.btnDelete.performClick();
        confirm("history_select");

        assertEquals(List.of("ring.pws"), waitForRows(1));
        assertEquals(List.of("2"), standInIds());
        assertEquals(View.VISIBLE, history.binding.ivBack.getVisibility());
        assertEquals(View.GONE, history.binding.ivReturn.getVisibility());
        assertEquals(View.GONE, history.binding.llBottom.getVisibility());
        assertEquals(View.GONE, rowBox(0).getVisibility());
    }

    @Test
    public void aBatchWithAFailedIdToastsTheFailedCount() {
        open();
        waitForRows(3);
        longPress(0);
        rowBox(0).performClick();
        rowBox(1).performClick();
        history.binding.btnDelete.performClick();
        printer.history.remove(1);
        confirm("history_select");

        assertEquals(List.of("vase.pws"), waitForRows(1));
        waitFor(() -> ("1" + history.getString(R.string.delete_failed_count)).equals(toastText()));
    }

    @Test
    public void anEmptyHistoryShowsTheFailurePanelAndRefreshAsksAgain() {
        // The first record, cube.pws, is kept so that it can be put back before the refresh.
        String record = printer.history.get(0);
        printer.history.clear();
        open();
        String unavailable = history.getString(R.string.history_unavailable);
        waitFor(() -> unavailable.equals(toastText()));
        assertEquals(unavailable, text(history.binding.failedInfo));
        assertEquals(View.VISIBLE, history.binding.llFailed.getVisibility());
        assertEquals(View.GONE, list().getVisibility());

        printer.history.add(record);
        history.binding.refreshBtn.performClick();
        assertEquals(List.of("cube.pws"), waitForRows(1));
        assertEquals(View.GONE, history.binding.llFailed.getVisibility());

        // a printer that answers with the name alone has no records to list
        app.printerSocket.msgListener.onMessage(CommandInfo.GETHISTORY);
        assertEquals(List.of(), waitForRows(0));
    }

    @Test
    public void withoutAPrinterTheFailurePanelShowsAndRefreshSaysSo() {
        // No connect() here, so the screen opens on the failure panel and a refresh only toasts.
        history = Robolectric.buildActivity(MinePrintHistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, history.binding.llFailed.getVisibility());
        history.binding.refreshBtn.performClick();
        assertEquals(history.getString(R.string.not_connected), toastText());
    }
}
