/*
 * Drives MainActivity through the LaunchTest helpers under Robolectric. The tests check what a
 * launch does with the releases and device reports the backend holds, then the bottom tabs, one
 * home entry, and VersionUtils.compareVersion on its own. The update test swaps the backend's
 * release list for a temporary file. In its finally block it reads the list back from
 * Backend.RELEASES and resets the static AppConstant.updateCancel. Both outlive a single test, and
 * the other launches here expect no update offer.
 */
package com.lanrilia.voice2text2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.lanrilia.voice2text2.bean.DataBean;
import com.lanrilia.voice2text2.global.AppConstant;
import com.lanrilia.voice2text2.ui.main.activity.MainActivity;
import com.lanrilia.voice2text2.ui.main.activity.SplashActivity;
import com.lanrilia.voice2text2.ui.main.fragment.HistoryFragment;
import com.lanrilia.voice2text2.ui.main.fragment.HomeFragment;
import com.lanrilia.voice2text2.ui.main.fragment.MineFragment;
import com.lanrilia.voice2text2.ui.second.RecActivity;
import com.lanrilia.voice2text2.utils.DeviceIdUtil;
import com.lanrilia.voice2text2.utils.VersionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import backend.Backend;

/**
 * The main screen: the update check and the device report against the backend stand-in, the tabs
 * and the home entries.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The label color a selected tab takes. The tap helper compares each label's current text
     * color against it, so any other color counts as unselected.
     */
    private static final int SELECTED = Color.parseColor("#2B85FF");

    @Test
    public void newerReleaseOffersTheUpdateUntilCancelled() throws Exception {
        // The release line goes into a temp file so the backend offers 1.0.10, newer than the
        // app's own 1.0.0 that the device report below carries. Per part, 10 > 0, so
        // compareVersion sees an update.
        Path releases = Files.createTempFile("releases", ".txt");
        Files.write(releases, "jqz_voice2text2 vivo 1.0.10 https://download.service.example/1.0.10.apk\n".getBytes(StandardCharsets.UTF_8));
        LaunchTest.backend().readReleasesFrom(releases);
        // Cleared first because the flag is static, and a value left set by an earlier test would
        // suppress the offer.
        AppConstant.updateCancel = false;
        try {
            MainActivity main = LaunchTest.start();
            // The launch alone, with no tap, must start SplashActivity carrying the release as a
            // DataBean under "update". Peeking leaves the intent queued so follow can start it.
            Intent update = shadowOf(main).peekNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), update.getComponent().getClassName());
            DataBean data = (DataBean) update.getSerializableExtra("update");
            assertEquals("1.0.10", data.getAppVersionName());

            Activity splash = LaunchTest.follow(main);
            // The latest dialog is the update prompt that SplashActivity shows, and its negative
            // button declines it.
            LaunchTest.click(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
            assertTrue(AppConstant.updateCancel);
            // Back to the main screen that made the offer, not to a second one; a later start
            // offers no update.
            assertTrue(splash.isFinishing());
            assertNull(shadowOf(splash).peekNextStartedActivity());
            LaunchTest.assertHomeTab(main);
            // A fresh MainActivity now starts nothing, because updateCancel stays true for the
            // rest of the process.
            assertNull(shadowOf(LaunchTest.start()).peekNextStartedActivity());

            // The same update intent is replayed into a new SplashActivity directly, since
            // MainActivity no longer offers it. The positive button must hand the download address
            // to another app as an ACTION_VIEW intent.
            splash = Robolectric.buildActivity(SplashActivity.class, update).setup().get();
            LaunchTest.click(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
            Intent download = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("https://download.service.example/1.0.10.apk", download.getDataString());
        } finally {
            // Restores the default release list and clears the flag even when an assertion above
            // fails, then removes the temp file.
            LaunchTest.backend().readReleasesFrom(Backend.RELEASES);
            Files.delete(releases);
            AppConstant.updateCancel = false;
        }
    }

    @Test
    public void sameReleaseKeepsTheHomeTabAndTheDeviceIsReported() throws Exception {
        AppConstant.updateCancel = false;
        // The backend's report list is shared across launches, so only entries added after the
        // size taken here belong to this start: exactly one, at index before.
        List<Map<String, String>> reports = LaunchTest.backend().reports();
        int before = reports.size();
        MainActivity main = LaunchTest.start();
        assertNull(shadowOf(main).peekNextStartedActivity());
        LaunchTest.assertHomeTab(main);
        assertEquals(before + 1, reports.size());
        Map<String, String> report = reports.get(before);
        assertEquals(AppConstant.APP_CODE, report.get("appCode"));
        assertEquals("vivo", report.get("channelAbbreviation"));
        // The expected code is computed from the same activity, so the check holds whatever id the
        // test device yields.
        assertEquals(DeviceIdUtil.getDeviceId(main), report.get("deviceUniqueCode"));
        assertEquals("1.0.0", report.get("versionName"));
    }

    @Test
    public void tabsHighlightTheTappedTabAndReuseItsFragment() throws Exception {
        MainActivity main = LaunchTest.start();
        // Fragments are looked up by tag, so tapping home and mine again must return the very
        // instances found earlier rather than new ones.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
        Fragment mine = tap(main, R.id.rl_main_menu_four, R.id.tv_main_menu_four, MineFragment.TAG);
        assertFalse(home.isVisible());
        Fragment history = tap(main, R.id.rl_main_menu_two, R.id.tv_main_menu_two, HistoryFragment.TAG);
        assertFalse(mine.isVisible());
        assertSame(home, tap(main, R.id.rl_main_menu_one, R.id.tv_main_menu_one, HomeFragment.TAG));
        assertFalse(history.isVisible());
        assertSame(mine, tap(main, R.id.rl_main_menu_four, R.id.tv_main_menu_four, MineFragment.TAG));
        // Confirms the tags lead to the expected fragment classes, which the assertSame checks
        // alone would not show.
        assertTrue(mine instanceof MineFragment && history instanceof HistoryFragment);
    }

    /** Taps a tab; its fragment is shown and its label alone is highlighted. */
    private static Fragment tap(MainActivity main, int tab, int label, String tag) {
        main.findViewById(tab).performClick();
        // The click posts a fragment transaction, so the main looper is drained before the
        // fragment manager is queried.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(fragment.isVisible());
        // Only the labels of tabs one, two and four are checked. For each, the color test must be
        // true exactly when it is the tapped label, so the other two must not carry SELECTED.
        for (int each : new int[] {R.id.tv_main_menu_one, R.id.tv_main_menu_two, R.id.tv_main_menu_four}) {
            assertEquals(each == label, ((TextView) main.findViewById(each)).getCurrentTextColor() == SELECTED);
        }
        return fragment;
    }

    @Test
    public void homeEntryOpensItsScreen() throws Exception {
        // open taps the home entry with that text and returns the activity it starts.
        assertTrue(LaunchTest.open(LaunchTest.start(), "录音") instanceof RecActivity);
    }

    @Test
    public void compareVersionComparesEachPartAsANumber() {
        // "1.10" beats "1.9" because 10 > 9 as numbers, although it sorts first as a string.
        // Missing trailing parts count as zero, so "1.0" equals "1.0.0" but is below "1.0.1".
        assertEquals(1, VersionUtils.compareVersion("1.10", "1.9"));
        assertEquals(-1, VersionUtils.compareVersion("1.9", "1.10"));
        assertEquals(0, VersionUtils.compareVersion("1.0", "1.0.0"));
        assertEquals(1, VersionUtils.compareVersion("1.0.1", "1.0"));
        assertEquals(-1, VersionUtils.compareVersion("1.0", "1.0.1"));
    }
}
