package com.lanrilia.voice2text2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.iflytek.cloud.SpeechUtility;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.style.IOSStyle;
import com.lanrilia.voice2text2.api.Api;
import com.lanrilia.voice2text2.global.MyApplication;
import com.lanrilia.voice2text2.ui.main.activity.MainActivity;
import com.lanrilia.voice2text2.ui.main.fragment.HomeFragment;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import tech.oom.idealrecorder.IdealRecorder;

/**
 * Starts the app as a launcher does: the manifest's launcher activity through the package
 * manager's launch intent.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /** The app's I/O thread in tests: follow() waits for its work, so no answer comes late. */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    private static Backend backend;

    /**
     * The backend stand-in, started once and named to the app by Api.HOST_PROPERTY; the app's
     * requests run on IO.
     */
    static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty(Api.HOST_PROPERTY, backend.url());
            RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(IO));
        }
        return backend;
    }

    /** Starts the launcher activity, with the backend stand-in running, and returns it. */
    static Activity launch() throws ClassNotFoundException {
        backend();
        forgetLibraryStatics();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(intent);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Starts the activity that `from` started last, as the system would, and hands it the answers
     * to the requests it made.
     */
    static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        CompletableFuture.runAsync(() -> { }, IO).join();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Starts the app and agrees to the consent when it is asked for, as a user would; returns
     * MainActivity on its home tab, with the set-up done and its update check and device report
     * answered by the backend stand-in.
     */
    static MainActivity start() throws ClassNotFoundException {
        Activity splash = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            click(consent, AlertDialog.BUTTON_POSITIVE);
        }
        return (MainActivity) follow(splash);
    }

    /**
     * Library state that outlives a test in this class loader, as a new process has it: ButterKnife
     * ignores clicks until a task it posted runs (an earlier test's is gone), PictureSelector
     * ignores calls too soon after its last one, FileProvider keeps an earlier test's storage root.
     */
    private static void forgetLibraryStatics() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Taps main's home entry of that name, past PictureSelector's guard time; returns its screen. */
    static Activity open(Activity main, String entry) throws ClassNotFoundException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, entry, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !entry.contentEquals(((TextView) view).getText()));
        found.get(0).performClick();
        return follow(main);
    }

    /** Answers the request for this permission that the activity made last, as the user would. */
    static void answer(Activity activity, String permission, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the bar from its middle to that fraction of its width and lets go. */
    static void drag(View bar, float to) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, bar.getWidth() * to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, bar.getWidth() * to, y, 0));
    }

    static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home tab is the fragment shown in fl_root, and its tab is highlighted. */
    static void assertHomeTab(Activity main) {
        Fragment home = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
        assertTrue(home instanceof HomeFragment);
        assertTrue(home.isVisible());
        assertEquals(Color.parseColor("#2B85FF"), ((TextView) main.findViewById(R.id.tv_main_menu_one)).getCurrentTextColor());
    }

    @Test
    public void firstLaunchAsksConsentThenShowsTheHomeTab() throws Exception {
        DialogX.globalStyle = null;
        Activity splash = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        click(consent, AlertDialog.BUTTON_POSITIVE);
        assertTrue(SPUtils.getSharedBooleanData(splash, "notFirstEnter"));
        assertTrue(DialogX.globalStyle instanceof IOSStyle);
        assertTrue(splash.isFinishing());
        assertHomeTab(follow(splash));
    }

    @Test
    public void decliningConsentClosesTheApp() throws Exception {
        Activity splash = launch();
        click(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(SPUtils.getSharedBooleanData(splash, "notFirstEnter"));
    }

    @Test
    public void secondLaunchSkipsConsentWithSetUpDone() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        SPUtils.setSharedBooleanData(app, "notFirstEnter", true);
        app.onCreate(); // the start of the next process
        assertNotNull(SpeechUtility.getUtility());
        assertTrue(DialogX.globalStyle instanceof IOSStyle);
        assertNotNull(ReflectionHelpers.getField(IdealRecorder.getInstance(), "context"));
        Activity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertHomeTab(follow(splash));
    }
}
