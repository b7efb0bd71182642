/*
 * Drives the Mine tab's Settings and Help screens the way a user would: a row is clicked, and the
 * activity that click started is built from the recorded intent. PrinterTestBase supplies a fresh
 * printer server and reset statics for each test. The language tests write the choice into
 * PhotonCache and compare the bottom-tab titles to tell which locale a MainActivity was inflated
 * in. resetLocale returns the JVM and resources to US English after every test. The help tests
 * cover the service screen, the system-info dialog with and without cached info, and the SLA and
 * FDM device grids.
 */
package com.talbenex.photon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.PhotonCache;

import com.talbenex.photon.activity.DeviceSelectActivity;
import com.talbenex.photon.activity.HelpActivity;
import com.talbenex.photon.activity.LanguageActivity;
import com.talbenex.photon.activity.MainActivity;
import com.talbenex.photon.activity.ServiceActivity;
import com.talbenex.photon.activity.SettingActivity;
import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.fragment.FDMFragment;
import com.talbenex.photon.fragment.MineFragment;
import com.talbenex.photon.fragment.SlaFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The Mine tab's Settings (language) and Help rows and the screens they open.
 */
public class SettingsAndHelpTest extends PrinterTestBase {
    /**
     * Set by openMineTab; the open helpers start from these.
     */
    public MainActivity main;
    public MineFragment mine;

    @After
    public void resetLocale() {
        // Runs after each test, so a test that switched to Chinese leaves the next one in US
        // English.
        setLocale(Locale.US);
    }

    /** Puts the JVM and the application back to a locale, as a new process would start. */
    public void setLocale(Locale locale) {
        Locale.setDefault(locale);
        Resources resources = app.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // updateConfiguration applies the changed locale to the application's Resources, so
        // strings and menus resolved after this come in that language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public void openMineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the tab4 item shows the Mine page. Its fragment is then taken from index 2 of
        // the pager adapter's list, and the wait lasts until its view binding exists.
        main.binding.bnv.setSelectedItemId(R.id.tab4);
        mine = (MineFragment) main.pagerAdapter.fragments.get(2);
        waitFor(() -> mine.binding != null);
    }

    /** Clicks the view and builds the activity the click started. */
    public static <A extends Activity> A open(Activity from, View view, Class<A> cls) {
        // The click only records the intent in the activity's shadow. The target class is checked
        // first, and then that same intent builds the next activity. waitFor(() -> true) idles the
        // main looper once, so tasks posted during setup have run.
        view.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        A activity = Robolectric.buildActivity(cls, next).setup().get();
        waitFor(() -> true);
        return activity;
    }

    public LanguageActivity openLanguage() {
        // The language screen is two hops away: Mine's rlSetting row starts SettingActivity, and
        // its rlLanguage row starts LanguageActivity.
        openMineTab();
        SettingActivity setting = open(main, mine.binding.rlSetting, SettingActivity.class);
        return open(setting, setting.binding.rlLanguage, LanguageActivity.class);
    }

    public HelpActivity openHelp() {
        openMineTab();
        return open(main, mine.binding.rlHelp, HelpActivity.class);
    }

    public static List<String> tabTitles(MainActivity activity) {
        Menu menu = activity.binding.bnv.getMenu();
        List<String> titles = new ArrayList<>();
        // The titles come in menu order, for example Files, Print, Mine in English.
        for (int i = 0; i < menu.size(); i++) titles.add(menu.getItem(i).getTitle().toString());
        return titles;
    }

    /** The names the grid's cells show, scrolling each into view. */
    public static List<String> deviceNames(RecyclerView recycler) {
        List<String> names = new ArrayList<>();
        // Each position is scrolled to and the looper idled before its view holder is looked up,
        // because the grid may not have bound cells that are off screen.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            recycler.scrollToPosition(i);
            waitFor(() -> true);
            names.add(text(recycler.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.device_name)));
        }
        return names;
    }

    public static boolean checked(LanguageActivity language, int position) {
        // A row counts as chosen when its checkIcon is visible. The position is used directly as a
        // child index, so every row must be on screen.
        return language.binding.listInfo.getChildAt(position).findViewById(R.id.checkIcon).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theCacheKeepsASerializableObject() {
        ArrayList<String> names = new ArrayList<>(List.of("Bench", "Desk"));
        PhotonCache.getInstance().put("names", names);
        // assertEquals compares through List.equals, so the test passes whether getObject gives
        // back this list or an equal one.
        assertEquals(names, PhotonCache.getInstance().getObject("names"));
    }

    @Test
    public void choosingChineseRestartsMainInChineseAndTheNextStartKeepsIt() {
        LanguageActivity language = openLanguage();
        // nothing saved and an English system: the check is on English
        assertTrue(checked(language, 1));
        // Row 0 is Chinese and row 1 English; the wait lasts until the check mark has moved to row
        // 0.
        clickRow(language.binding.listInfo, 0);
        waitFor(() -> checked(language, 0));
        language.binding.save.performClick();

        // Saving stores the row index 0 under SP_MultiLanguage. It then restarts MainActivity with
        // NEW_TASK and CLEAR_TASK together, and the restarted activity's tabs come up in Chinese.
        assertEquals(0, PhotonCache.getInstance().getValue(ConstUtils.SP_MultiLanguage, -1));
        Intent restart = shadowOf(language).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(List.of("文件", "打印", "我的"), tabTitles(restarted));

        // a new process starts in the system's English; the application applies the stored choice
        setLocale(Locale.US);
        // onCreate runs again on the same application after the locale is reset to US English, so
        // the Chinese titles that follow show the stored choice being applied there.
        app.onCreate();
        // Cleared again after onCreate, for the same reason as in setUpPrinter.
        Thread.setDefaultUncaughtExceptionHandler(null);
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(List.of("文件", "打印", "我的"), tabTitles(next));
    }

    @Test
    public void saveWithTheSameChoiceOnlyClosesTheScreen() {
        // English is stored up front, which is the row the screen already checks. Save then only
        // finishes the activity: nothing is started, SP_LANGUAGE stays at its default, and
        // MainActivity keeps its English titles.
        PhotonCache.getInstance().put(ConstUtils.SP_MultiLanguage, 1);
        LanguageActivity language = openLanguage();
        assertTrue(checked(language, 1));
        language.binding.save.performClick();
        assertTrue(language.isFinishing());
        assertNull(shadowOf(language).getNextStartedActivity());
        assertEquals("", PhotonCache.getInstance().getValue(ConstUtils.SP_LANGUAGE, ""));
        assertEquals(List.of("Files", "Print", "Mine"), tabTitles(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void helpRowsOpenTheServicePageAndTheSystemInfo() {
        HelpActivity help = openHelp();
        ServiceActivity service = open(help, help.binding.rlService, ServiceActivity.class);
        service.binding.ivBack.performClick();
        assertTrue(service.isFinishing());

        help.binding.rlInfo.performClick();
        waitFor(() -> dialog(help, "sys_info") != null);
        // With nothing cached under SYS_INFO the dialog shows the not_connected string. Calling
        // the confirm listener's onDismiss removes it, which the wait detects by the sys_info tag
        // going away.
        assertEquals(help.getString(R.string.not_connected), dialog(help, "sys_info").content);
        dialog(help, "sys_info").onConfirmListener.onDismiss();
        waitFor(() -> dialog(help, "sys_info") == null);

        // the sysinfo reply as the Mine tab caches it
        PhotonCache.getInstance().put(ConstUtils.SYS_INFO, "sysinfo,Photon-StandIn,V1.0.0,1440x2560");
        help.binding.rlInfo.performClick();
        waitFor(() -> dialog(help, "sys_info") != null);
        // The three fields after the command name are shown one per line: model, firmware, then
        // resolution.
        assertEquals("Photon-StandIn\nV1.0.0\n1440x2560", dialog(help, "sys_info").content);

        help.binding.ivBack.performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void deviceTypesPageBetweenSlaAndFdmAndAnFdmTapToastsItsType() {
        HelpActivity help = openHelp();
        DeviceSelectActivity devices = open(help, help.binding.rlDeviceList, DeviceSelectActivity.class);
        assertEquals("SLA", devices.binding.tabs.getTabAt(0).getText().toString());
        // Tab 0 must read SLA and tab 1 FDM, and each grid must list its ConstUtils type array in
        // order.
        assertEquals("FDM", devices.binding.tabs.getTabAt(1).getText().toString());

        SlaFragment sla = (SlaFragment) devices.getSupportFragmentManager().getFragments().get(0);
        assertEquals(List.of(ConstUtils.slaType), deviceNames(sla.binding.recycler));

        devices.binding.tabs.getTabAt(1).select();
        waitFor(() -> devices.binding.viewPager.getCurrentItem() == 1);
        // After tab 1 is selected, the FDM fragment is found by its type, so its place in the
        // fragment list does not matter.
        FDMFragment fdm = (FDMFragment) devices.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FDMFragment).findFirst().get();
        assertEquals(List.of(ConstUtils.fdmType), deviceNames(fdm.binding.recycler));

        fdm.binding.recycler.scrollToPosition(1);
        waitFor(() -> true);
        fdm.binding.recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Cell 1 of the FDM grid is scrolled into view and tapped, and the toast it raises must
        // read "Mega S".
        assertEquals("Mega S", toastText());
    }
}
