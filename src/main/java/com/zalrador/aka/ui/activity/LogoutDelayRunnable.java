/*
 * Deferred step of LogoutClickListener: it clears the remaining login state through
 * ElseWhereLoginActivity.clearLoginState, then finishes that activity.
 */
package com.zalrador.aka.ui.activity;

/**
 * 清除登录状态等
 */
final class LogoutDelayRunnable implements Runnable {
    final LogoutClickListener logoutListener;

    LogoutDelayRunnable(LogoutClickListener logoutClickListener) {
        logoutListener = logoutClickListener;
    }

    @Override
    public final void run() {
        ElseWhereLoginActivity.clearLoginState(logoutListener.activity);
        logoutListener.activity.finish();
    }
}
