package com.peldevia.cartoon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.util.AppManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app the way Android would, against the stand-in backend reached through the JVM proxy setting. */
public final class AppHost {
    /**
     * Static, so activities opened by any helper in the current test can be closed in one place.
     */
    private static final List<ActivityController<?>> TRACKED = new ArrayList<>();
    /**
     * One server for the whole JVM, shared by all tests.
     */
    private static GatewayServer server;

    private AppHost() {
    }

    /**
     * Synchronized lazy start: the first call starts the server and routes the JVM's HTTP traffic
     * through it; later calls return the same instance.
     */
    public static synchronized GatewayServer backend() {
        if (server == null) {
            server = GatewayServer.start();
            server.useAsJvmProxy();
        }
        return server;
    }

    /**
     * Launches the manifest's launcher activity on a fresh install and waits until the home tab has
     * loaded. The app's static caches, the event bus and ButterKnife's click debounce outlive
     * Robolectric's per-test reset, so they are cleared first. So does the main thread's animation
     * clock: inside a frame it never goes back below the last time read, which an earlier test may
     * have left ahead of this test's reset clock (scrollers then stand still); reading it outside a
     * frame sets it to the current time.
     */
    public static ActivityController<HomepageActivity> launch() {
        // The server must be up before the app's first request at start-up.
        backend();
        AnimationUtils.currentAnimationTimeMillis();
        AppConfig.setLoginData(null);
        AppConfig.setBaseInfoData(null);
        AppManager manager = AppManager.getAppManager();
        // Empties the app's own activity stack, which is static and still holds screens from
        // earlier tests.
        while (manager.currentActivity() != null) {
            manager.removeActivity(manager.currentActivity());
        }
        try {
            // With the default instance nulled, EventBus.getDefault builds a new bus with no
            // subscribers left from dead activities.
            Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
            defaultBus.setAccessible(true);
            defaultBus.set(null, null);
            // Re-enabled so the first click of this test is not swallowed by a debounce left over
            // from the last one.
            Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicksEnabled.setAccessible(true);
            clicksEnabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ActivityController<HomepageActivity> controller = track(Robolectric.buildActivity(HomepageActivity.class).setup());
        HomepageActivity activity = controller.get();
        // Tag "0" is the first tab's fragment. The welcome view only goes away once start-up is
        // done.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("0") != null
                && activity.findViewById(R.id.welcomeView).getVisibility() == View.GONE, 20000);
        return controller;
    }

    /** Launches the app and waits until the start-up queue has registered the guest account. */
    public static ActivityController<HomepageActivity> launchAsGuest() {
        ActivityController<HomepageActivity> controller = launch();
        idleUntil(AppConfig::isLogin, 20000);
        return controller;
    }

    /** Runs the main looper, advancing its clock, until the condition holds; fails after timeoutMs of real time. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) {
        // The deadline is in real nanoseconds: 20000 ms gives 2e10 ns.
        long end = System.nanoTime() + timeoutMs * 1000000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // Each round moves the looper clock 100 ms so postDelayed work and timers fire. The
            // short real sleep lets background threads, such as network calls, make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Also runs the tasks already due at the moment the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects the home screen's "me" tab (tab 4) and returns its fragment's view once it is in place. */
    public static View meTab(HomepageActivity home) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.commonTabLayout)).getChildAt(0);
        // Child 4 is the fifth tab; its fragment is tagged "4".
        tabs.getChildAt(4).performClick();
        idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("4") != null
                && home.getSupportFragmentManager().findFragmentByTag("4").getView() != null, 20000);
        return home.getSupportFragmentManager().findFragmentByTag("4").getView();
    }

    /** Builds and sets up the activity that from has just started, checking it is of the type. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        // This takes the intent off the shadow's queue, so a second call sees the next started
        // activity or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return track(Robolectric.buildActivity(type, intent).setup());
    }

    /** A user's click on an enabled view that handles it; the main looper then runs, which re-arms ButterKnife's one-click-per-frame guard. */
    public static void click(View view) {
        // Fails if the view is disabled or has no click listener, rather than silently doing
        // nothing.
        assertTrue("enabled", view.isEnabled());
        assertTrue("handles the click", view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at (x, y) of the view: DOWN then UP, then the main looper runs. */
    public static void touch(View view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        // Both events share one down time, and UP comes 50 ms later, making a short tap. The
        // coordinates are in the view's own space.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the centre of a row of the list or of a view inside one; the BRVAH stand-in's row listeners need a real touch. */
    public static void tap(RecyclerView list, View target) {
        // The drawing rect is in the target's coordinates; offsetting it gives list coordinates,
        // so the tap lands on the target's centre.
        Rect rect = new Rect();
        target.getDrawingRect(rect);
        list.offsetDescendantRectToMyCoords(target, rect);
        touch(list, rect.exactCenterX(), rect.exactCenterY());
    }

    /** The row of a BaseQuickAdapter list showing the data item at dataIndex (header rows not counted), scrolled into the list. */
    public static View row(RecyclerView list, int dataIndex) {
        // Adapter positions count header rows. With 1 header, dataIndex 2 is position 3.
        int position = dataIndex + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(position);
        // Scrolling lays out on the looper, so the holder exists only after it has run.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row of the data item at dataIndex (see row). */
    public static void tapRow(RecyclerView list, int dataIndex) {
        tap(list, row(list, dataIndex));
    }

    /** The text of the latest toast (the app's ToastUtil shows its own TextView), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Assumes the toast's view is a TextView.
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /** Waits for the toast, then forgets the toasts shown so far, so the next wait sees only new ones. */
    public static void waitForToast(String text) {
        idleUntil(() -> text.equals(toast()), 20000);
        // Without the reset, a later toast() would still return this text.
        ShadowToast.reset();
    }

    /** The most recently shown dialog, still showing, that the test wants; null if none. */
    public static Dialog dialog(Predicate<Dialog> wanted) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the end, so the newest matching dialog wins.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && wanted.test(dialogs.get(i))) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Waits for the most recent showing dialog that shows the text, whole or as part of one of its texts. */
    public static Dialog waitDialog(String text) {
        // A substring match: "abc" finds a dialog showing "xabcx".
        return waitDialog(dialog -> visibleTexts(dialog.getWindow().getDecorView()).stream().anyMatch(shown -> shown.contains(text)));
    }

    /** Waits for the most recent showing dialog that is wanted. */
    public static Dialog waitDialog(Predicate<Dialog> wanted) {
        idleUntil(() -> dialog(wanted) != null, 10000);
        return dialog(wanted);
    }

    /** Remembers an activity the test opened, for closeAll (launch and follow remember theirs). */
    public static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        TRACKED.add(controller);
        return controller;
    }

    /**
     * Run by AppTestRunner after each test: destroys the tracked activities, newest first, and dismisses the
     * dialogs, so their requests, image loads, timers and late replies do not run on into later tests.
     */
    public static void closeAll() {
        // Newest first, so screens close before the ones that opened them.
        for (int i = TRACKED.size() - 1; i >= 0; i--) {
            TRACKED.get(i).close();
        }
        TRACKED.clear();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so the whole subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are not listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static void screenshot(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Needs a laid-out root. Bitmap.createBitmap throws for a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The PNG format is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
