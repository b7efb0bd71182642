package com.talbenex.photon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import app.util.AppUtils;

import com.talbenex.photon.activity.MainActivity;
import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.bean.DeviceInfo;
import com.talbenex.photon.fragment.PrintFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * The Print tab against the printer: print control with its status, and the parameters panel.
 */
public class PrintTabTest extends PrinterTestBase {
    public MainActivity main;
    public PrintFragment print;

    /** Opens the app on the Print tab with cube.pws picked on the Files tab and starts it. */
    public void startPrint() {
        DeviceInfo device = device("Bench", "127.0.0.1");
        AppUtils.saveLatelyDevice(device);
        connect();
        ConstUtils.PRINT_NAME = "cube.pws";
        ConstUtils.PRINT_NUM = "1";
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        print = (PrintFragment) main.pagerAdapter.fragments.get(1);
        waitFor(() -> true);
        assertEquals("cube.pws", text(print.binding.printName));
        // Before any status reply, the material field shows ConstUtils.MATERIAL2.
        assertEquals(ConstUtils.MATERIAL2, text(print.binding.needMaterial));
        print.binding.printImage.performClick();
        waitFor(() -> ConstUtils.PRINT_STATUS == 1);
    }

    public int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startPauseResumeAndStop() {
        startPrint();
        assertEquals("print", printer.getStatus());
        assertEquals(main.getString(R.string.printer_msg_start_go), toastText());
        assertEquals(R.drawable.btn_pause, image(print.binding.printImage));
        assertEquals(R.drawable.btn_stop_on, image(print.binding.stopImage));
        // the status timer's replies move the progress on
        waitFor(() -> !text(print.binding.layerNum).equals("0/"));
        assertEquals("100", text(print.binding.totalLayerNum));
        assertEquals(main.getString(R.string.printer_msg_rapid), text(print.binding.model));

        // printImage toggles: a click pauses a running print and the next one resumes it.
        print.binding.printImage.performClick();
        waitFor(() -> ConstUtils.PRINT_STATUS == 2);
        assertEquals("pause", printer.getStatus());
        assertEquals(main.getString(R.string.printer_msg_pause), text(print.binding.printStatusTv));
        assertEquals(R.drawable.btn_print_on, image(print.binding.printImage));

        print.binding.printImage.performClick();
        waitFor(() -> ConstUtils.PRINT_STATUS == 1 && "print".equals(printer.getStatus()));
        assertEquals(main.getString(R.string.printer_msg_reply), toastText());

        // Stopping goes through the stop_print dialog; after it, status 0, the idle drawables and
        // "0%" all come back.
        print.binding.stopImage.performClick();
        waitFor(() -> dialog(main, "stop_print") != null);
        assertEquals(main.getString(R.string.printer_msg_print_text), dialog(main, "stop_print").content);
        dialog(main, "stop_print").onConfirmListener.onDismiss();
        waitFor(() -> main.getString(R.string.printer_msg_stop_success).equals(toastText()));
        assertEquals("stop", printer.getStatus());
        assertEquals(0, ConstUtils.PRINT_STATUS);
        assertEquals(R.drawable.btn_print, image(print.binding.printImage));
        assertEquals(R.drawable.btn_stop_fan, image(print.binding.stopImage));
        assertEquals("0%", text(print.binding.percentage));
    }

    @Test
    public void aFinishedPrintShowsTheFinishedDialog() {
        startPrint();
        // the printer moves on with each status it answers: bring it near the end
        for (int i = 0; i < 24; i++) printer.handle("getstatus", List.of());
        waitFor(() -> main.printFinishDialog.isAdded());
        assertEquals(3, ConstUtils.PRINT_STATUS);
        assertEquals(main.getString(R.string.printer_msg_completed), text(print.binding.printStatusTv));
        assertEquals(4, printer.history.size());
        // A click on print after the finish does not start a print; it leaves the finish dialog
        // showing print_finished_tip.
        print.binding.printImage.performClick();
        assertEquals(main.getString(R.string.print_finished_tip), main.printFinishDialog.content);
    }

    @Test
    public void aStatusWithSpacesAfterItsCommasShowsTheMaterial() {
        startPrint();
        waitFor(() -> !text(print.binding.layerNum).equals("0/"));
        // just after a status reply, the timer's next poll is 5 s away
        app.printerSocket.msgListener.onMessage("getstatus, print, cube.pws/1, 100, 20, 20, 0.05, 123, =2.50ml, 0.50, 8.0, 6, 1");
        waitFor(() -> true);
        assertEquals("2.50/", text(print.binding.tvNeedMaterial));
    }

    @Test
    public void theIdleButtonsSayWhatIsMissing() {
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        print = (PrintFragment) main.pagerAdapter.fragments.get(1);
        print.binding.printImage.performClick();
        assertEquals(main.getString(R.string.printer_connect_device), toastText());
        connect();
        print.binding.printImage.performClick();
        assertEquals(main.getString(R.string.printer_msg_select_file), toastText());
        print.binding.setting.performClick();
        assertEquals(main.getString(R.string.printer_msg_wait), toastText());
    }

    @Test
    public void theParametersPanelChecksAndSendsTheValues() {
        startPrint();
        print.binding.setting.performClick();
        assertEquals(View.VISIBLE, print.binding.rightSetting.getVisibility());
        // The panel is filled from the printer's reply: layer number 6 and machine type "8".
        waitFor(() -> text(print.binding.layerNumberEdit).equals("6"));
        assertEquals("8", print.machineType);
        // The add button raises the layer number by one, from 6 to 7, and the subtract button
        // leaves the up speed at 1.9.
        print.binding.layerNumberAdd.performClick();
        assertEquals("7", text(print.binding.layerNumberEdit));
        print.binding.upSpeedSubtract.performClick();
        assertEquals("1.9", text(print.binding.upSpeedEdit));

        // The checks run one at a time: an empty lighting time gives torqueCalibrate, an up height
        // of 60 gives printer_msg_rise, and an exposure of 1.5 gives printer_msg_textposure.
        print.binding.lightingTimeEdit.setText("");
        print.binding.settingBtn.performClick();
        assertEquals(main.getString(R.string.printer_msg_torqueCalibrate), toastText());
        print.binding.lightingTimeEdit.setText("1.5");
        print.binding.upHeightEdit.setText("60");
        print.binding.settingBtn.performClick();
        assertEquals(main.getString(R.string.printer_msg_rise), toastText());
        // machine type 8 needs an exposure of at least 2 s
        print.binding.upHeightEdit.setText("5");
        print.binding.exposureTime.setText("1.5");
        print.binding.settingBtn.performClick();
        assertEquals(main.getString(R.string.printer_msg_textposure), toastText());

        print.binding.exposureTime.setText("9");
        print.binding.settingBtn.performClick();
        waitFor(() -> print.binding.rightSetting.getVisibility() == View.GONE);
        assertEquals(main.getString(R.string.printer_msg_setting__in), toastText());
        // Sent with two decimals: layer number 7, lighting time 1.5, 30, exposure 9, up height 5,
        // up speed 1.9 and 2; the 30 and 2 were not edited.
        assertEquals("7.00,1.50,30.00,9.00,5.00,1.90,2.00", String.join(",", printer.getParams()));
    }

    @Test
    public void theEntriesKeepToTheirDigits() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        print = (PrintFragment) main.pagerAdapter.fragments.get(1);
        // The layer number keeps three digits and no fraction, so "12345.5" becomes "123".
        print.binding.layerNumberEdit.setText("12345.5");
        assertEquals("123", text(print.binding.layerNumberEdit));
        // Lighting time keeps three whole digits and two decimals, cut rather than rounded:
        // "1234.5678" becomes "123.56".
        print.binding.lightingTimeEdit.setText("1234.5678");
        assertEquals("123.56", text(print.binding.lightingTimeEdit));
        // Up speed keeps one decimal, so "2.25" becomes "2.2".
        print.binding.upSpeedEdit.setText("2.25");
        assertEquals("2.2", text(print.binding.upSpeedEdit));
    }
}
