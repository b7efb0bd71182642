package com.talbenex.photon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;

import com.talbenex.photon.activity.MainActivity;
import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.fragment.FilesFragment;
import com.talbenex.photon.fragment.PrintFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import printer.PrinterStandIn;

/**
 * The Files tab: the printer's files, picking one with its preview, and deleting.
 */
@Config(shadows = ShadowRgb565Bitmap.class)
public class FilesTabTest extends PrinterTestBase {
    public MainActivity main;
    public FilesFragment files;

    /**
     * Builds, starts and shows MainActivity, then switches to tab3, whose fragment sits at index 0
     * of the adapter; the wait on a condition that already holds comes before any assertion on the
     * tab.
     */
    public void openFilesTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.binding.bnv.setSelectedItemId(R.id.tab3);
        files = (FilesFragment) main.pagerAdapter.fragments.get(0);
        waitFor(() -> true);
    }

    @Test
    public void withoutAPrinterTheFailurePanelSaysSo() {
        openFilesTab();
        assertEquals(View.VISIBLE, files.binding.llFailed.getVisibility());
        assertEquals(main.getString(R.string.files_not_connected), text(files.binding.failedInfo));
    }

    @Test
    public void pickingAFileShowsItsPreviewAndMakesItTheFileToPrint() {
        connect();
        openFilesTab();
        waitFor(() -> files.binding.fileList.getChildCount() == 3);
        assertEquals(View.GONE, files.binding.llFailed.getVisibility());
        // Row 0 is cube.pws with file number "1"; clicking it sets the shown name and both static
        // print fields at once.
        clickRow(files.binding.fileList, 0);
        assertEquals("cube.pws", text(files.binding.fileName));
        assertEquals("cube.pws", ConstUtils.PRINT_NAME);
        assertEquals("1", ConstUtils.PRINT_NUM);
        waitFor(() -> files.binding.fileImage.getDrawable() instanceof BitmapDrawable);
        Bitmap preview = ((BitmapDrawable) files.binding.fileImage.getDrawable()).getBitmap();
        assertEquals(40, preview.getWidth());
        assertEquals(30, preview.getHeight());
        // Once the bitmap has arrived, the socket's previewWidth reads 0 again.
        assertEquals(0, app.printerSocket.previewWidth);

        // tab5 shows the Print fragment at index 1, whose printName must pick up the file chosen
        // here.
        main.binding.bnv.setSelectedItemId(R.id.tab5);
        PrintFragment print = (PrintFragment) main.pagerAdapter.fragments.get(1);
        waitFor(() -> text(print.binding.printName).equals("cube.pws"));
    }

    @Test
    public void leavingTheTabBeforeThePreviewArrivesKeepsTheLinkOnText() {
        connect();
        openFilesTab();
        waitFor(() -> files.binding.fileList.getChildCount() == 3);
        clickRow(files.binding.fileList, 0);
        // the getPreview1 reply reaches the Files tab's handler, which runs only after the tab change
        SystemClock.sleep(500);
        main.binding.bnv.setSelectedItemId(R.id.tab5);
        PrintFragment print = (PrintFragment) main.pagerAdapter.fragments.get(1);
        waitFor(() -> text(print.binding.printName).equals("cube.pws"));
        // Starting the print and waiting for the layer count to leave "0/" shows that status
        // replies still arrive after the preview reply went to the Files tab's handler.
        print.binding.printImage.performClick();
        waitFor(() -> "print".equals(printer.getStatus()) && !text(print.binding.layerNum).equals("0/"));

        // A fourth file added on the printer side shows up as the last entry once tab3 is selected
        // again, so returning to the tab lists the files anew.
        printer.files.add(new PrinterStandIn.PrinterFile("gear.pws", "4", 8, 8, 0xFFFF, 50, 0.05));
        main.binding.bnv.setSelectedItemId(R.id.tab3);
        waitFor(() -> files.fileInfos.size() == 4);
        assertEquals("gear.pws", files.fileInfos.get(3).getName());
    }

    @Test
    public void filesAreDeletedBySwipeAndInABatch() {
        connect();
        openFilesTab();
        waitFor(() -> files.binding.fileList.getChildCount() == 3);
        // Swiping row 1 reveals the list's deleteView, and its click asks for confirmation in the
        // dialog tagged delete_file.
        swipeLeft(files.binding.fileList, 1);
        files.binding.fileList.deleteView.performClick();
        waitFor(() -> dialog(main, "delete_file") != null);
        dialog(main, "delete_file").onConfirmListener.onDismiss();
        waitFor(() -> files.fileInfos.size() == 2 && !files.loadingDialog.isShowing());
        assertEquals(main.getString(R.string.delete_success), toastText());
        // vase.pws moving up to index 1 shows that the middle row was the one removed.
        assertEquals("vase.pws", files.fileInfos.get(1).getName());

        // a long press starts multi-select; checking every row checks the select-all box
        files.binding.fileList.getOnItemLongClickListener().onItemLongClick(files.binding.fileList, null, 0, 0);
        waitFor(() -> true);
        assertEquals(View.VISIBLE, files.binding.llBottom.getVisibility());
        // Two rows remain after the swipe delete, so checking both is checking all of them.
        for (int i = 0; i < 2; i++) {
            ((CheckBox) files.binding.fileList.getChildAt(i).findViewById(R.id.checkbox)).setChecked(true);
        }
        assertTrue(files.binding.cbAllSelect.isChecked());
        files.binding.btnDelete.performClick();
        waitFor(() -> dialog(main, "delete_file") != null);
        dialog(main, "delete_file").onConfirmListener.onDismiss();
        // with no file left the printer answers ERROR2
        waitFor(() -> files.binding.llFailed.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.files_read_failed), text(files.binding.failedInfo));
        assertEquals(0, printer.files.size());
        // The multi-select bottom bar is hidden again once the list has emptied.
        assertEquals(View.GONE, files.binding.llBottom.getVisibility());
    }
}
