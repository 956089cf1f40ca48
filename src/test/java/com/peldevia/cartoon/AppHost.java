package com.peldevia.cartoon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.util.AppManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.GatewayServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app the way Android would, against the stand-in backend reached through the JVM proxy setting. */
public final class AppHost {
    private static GatewayServer server;

    private AppHost() {
    }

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
        backend();
        AnimationUtils.currentAnimationTimeMillis();
        AppConfig.setLoginData(null);
        AppConfig.setBaseInfoData(null);
        AppManager manager = AppManager.getAppManager();
        while (manager.currentActivity() != null) {
            manager.removeActivity(manager.currentActivity());
        }
        try {
            Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
            defaultBus.setAccessible(true);
            defaultBus.set(null, null);
            Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicksEnabled.setAccessible(true);
            clicksEnabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ActivityController<HomepageActivity> controller = Robolectric.buildActivity(HomepageActivity.class).setup();
        HomepageActivity activity = controller.get();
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
        long end = System.nanoTime() + timeoutMs * 1000000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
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
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
