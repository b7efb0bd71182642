/*
 * Launches StartActivity, catches the intent it starts, and builds MainActivity from that intent,
 * so the main screen opens as it would when handed over from the splash. The test then checks for
 * three pages with page 1 and tab5 selected, the mapping from bottom-bar items to pager pages, and
 * the toast shown on the first back press.
 */
package com.talbenex.photon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.talbenex.photon.activity.MainActivity;
import com.talbenex.photon.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as a launcher would: the splash, then the main screen on its Print tab.
 */
public class LaunchTest extends PrinterTestBase {

    @Test
    public void splashOpensMainOnPrintTabAndTheBottomBarSwitchesPages() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // A one-slot array lets the lambda keep the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // Polls until the splash has started an activity and keeps the first intent found.
        waitFor(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        waitFor(() -> true);
        assertEquals(3, main.binding.viewPager.getAdapter().getCount());
        assertEquals(1, main.binding.viewPager.getCurrentItem());
        assertEquals(R.id.tab5, main.binding.bnv.getSelectedItemId());

        // Bar order and page order differ: tab3 is page 0, tab5 is page 1, and tab4 is page 2.
        main.binding.bnv.setSelectedItemId(R.id.tab3);
        assertEquals(0, main.binding.viewPager.getCurrentItem());
        main.binding.bnv.setSelectedItemId(R.id.tab4);
        assertEquals(2, main.binding.viewPager.getCurrentItem());
        main.binding.bnv.setSelectedItemId(R.id.tab5);
        assertEquals(1, main.binding.viewPager.getCurrentItem());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotNull(toastText());
        assertEquals(main.getString(R.string.press_again_exit), toastText());
    }
}
