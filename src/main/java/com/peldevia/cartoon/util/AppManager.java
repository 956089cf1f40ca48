package com.peldevia.cartoon.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the live activities, oldest first. MyApplication adds each activity when it is created
 * and removes it when it is destroyed, so a finishing activity stays in the stack until then.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    /**
     * Unsynchronized list; the lifecycle callbacks that change it run on the main thread, so
     * callers should stay there too.
     */
    private final List<Activity> mActivityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first matching instance; an activity not in the stack is ignored.
        mActivityStack.remove(activity);
    }

    /**
     * The most recently created activity still alive, or null when there is none.
     */
    public Activity currentActivity() {
        if (mActivityStack.isEmpty()) {
            return null;
        }
        return mActivityStack.get(mActivityStack.size() - 1);
    }

    /**
     * True only when the newest activity is exactly this class; false when the stack is empty.
     */
    public boolean isActivityTop(Class<?> cls) {
        Activity activity = currentActivity();
        return activity != null && activity.getClass().equals(cls);
    }

    /**
     * Whether an activity of exactly this class is alive; subclasses do not count.
     */
    public boolean checkActivity(Class<?> cls) {
        for (Activity activity : mActivityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every activity of exactly this class; each leaves the stack when it is destroyed.
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy so a change to the stack during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            // Activities already finishing are skipped, so finish is not called twice.
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
