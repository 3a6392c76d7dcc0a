/*
 * Keeps a process-wide stack of weak references to activities so they can be finished one at a
 * time, all together, or down to a given one. addActivity pushes a new reference and returns it
 * for a later finishActivity call, and finishActivitiesAbove keeps handing the top entry to
 * finishActivity. Weak references let a finished activity be collected while its entry still waits
 * in the stack.
 */
package com.zalrador.aka;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * 描述:栈管理工具类 支持 弹出栈顶到自身、 弹出所有Activity包含自身、传入对应的弱引用弹出其自身
 */
public abstract class ActivityStack {

    /**
     * The newest entry sits last, and every static method here reads or changes this one shared
     * stack.
     */
    private static Stack<WeakReference<Activity>> activities = new Stack<WeakReference<Activity>>();

    /**
     * 压入Activity的弱引用, 返回该引用 (用于之后弹出)
     */
    public static WeakReference<Activity> addActivity(Activity activity) {

        WeakReference<Activity> activityReference = new WeakReference<Activity>(activity);
        activities.push(activityReference);
        return activityReference;
    }

    /**
     * 获取栈中的顶部Activty的弱引用
     */
    public static WeakReference<Activity> getTopActivityReference() {

        WeakReference<Activity> activityReference = null;
        if (activities.size() > 0) {
            // Peeks without popping, so the entry stays; the result is null on an empty stack.
            activityReference = activities.lastElement();
        }
        return activityReference;
    }

    /**
     * 弹出对应到当前Activty的弱引用
     */
    public static void finishActivity(WeakReference<Activity> activityReference) {

        if (activityReference != null) {

            if (activityReference.get() != null) {
                activityReference.get().finish();
            }
            // WeakReference does not override equals, so this removes only the exact object that
            // addActivity returned, and it runs even when the activity was already collected.
            activities.remove(activityReference);
        }
    }

    /**
     * 关闭栈中Activity所有Activity
     */
    public static void finishAll() {
        int len = activities.size();
        for (int i = 0; i < len; i++) {
            if (activities.get(i) == null) {
                continue;
            }
            Activity activitie = activities.get(i).get();
            if (activitie != null) {
                activitie.finish();
            }
        }
        // Clearing after the loop also drops entries whose activity was already collected.
        activities.clear();
    }

    /**
     * 弹出之上的非自身的Activity的弱引用
     */
    public static void finishActivitiesAbove(Activity activity) {

        // Walks from the last, newest entry, finishing and removing each one until an entry
        // refers to the given activity. If none does, the stack ends empty.
        WeakReference<Activity> activityReference = null;
        if (activities.size() > 0) {
            activityReference = activities.lastElement();
        }
        // A collected top entry gives null from get(), which differs from any non-null activity,
        // so it is finished and removed too; with a null activity the walk stops at the first
        // collected entry.
        while (activities.size() > 0 && activityReference != null
                && activityReference.get() != activity) {
            finishActivity(activityReference);
            activityReference = activities.size() > 0 ? activities.lastElement() : null;
        }

    }
}
