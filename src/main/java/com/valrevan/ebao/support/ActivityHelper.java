/*
 * Keeps a stack of open activities for the whole process behind a lazily created singleton. Every
 * public method is synchronized on that instance, so pushes, lookups and closes from different
 * threads do not interleave. All closing goes through the private finish helper, which skips
 * activities that are already finishing.
 */
package com.valrevan.ebao.support;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 打开的界面栈：BaseActivity 创建时入栈、销毁时出栈，退出登录、回到首页等时据此关闭界面
 */
public class ActivityHelper {

    private static ActivityHelper instance;

    /**
     * The newest activity is on top. The stack holds strong references, so an activity stays
     * reachable until it is removed.
     */
    private final Stack<Activity> activityStack = new Stack<Activity>();

    private ActivityHelper() {
    }

    public static synchronized ActivityHelper getInstance() {
        if (instance == null) {
            instance = new ActivityHelper();
        }
        return instance;
    }

    /**
     * 界面入栈（已在栈中则不重复加入）
     */
    public synchronized void pushActivity(Activity activity) {
        // contains uses equals, so pushing the same activity twice keeps a single entry.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.push(activity);
        }
    }

    /**
     * 栈顶界面（最新打开的），无则 null
     */
    public synchronized Activity top() {
        return activityStack.isEmpty() ? null : activityStack.peek();
    }

    /**
     * 关闭栈顶界面并出栈
     */
    public synchronized void popActivity() {
        if (activityStack.isEmpty()) {
            return;
        }
        Activity activity = activityStack.pop();
        finish(activity);
    }

    /**
     * 指定界面出栈并关闭（已在关闭中的不再 finish）
     */
    public synchronized void popActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // If the activity is not in the stack, remove does nothing, but the activity is still
        // finished.
        activityStack.remove(activity);
        finish(activity);
    }

    /**
     * 关闭除 cls 类型以外的全部界面；cls 为 null 时全部关闭
     */
    public synchronized void popAllActivityExceptOne(Class<?> cls) {
        // Activities are collected first and removed afterwards, so the stack is not changed while
        // it is being iterated.
        List<Activity> toClose = new ArrayList<Activity>();
        for (Activity activity : activityStack) {
            // The match is on the exact class, so a subclass of cls is still closed.
            if (cls == null || !activity.getClass().equals(cls)) {
                toClose.add(activity);
            }
        }
        activityStack.removeAll(toClose);
        // 从栈顶往下关闭
        for (int i = toClose.size() - 1; i >= 0; i--) {
            finish(toClose.get(i));
        }
    }

    private void finish(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
