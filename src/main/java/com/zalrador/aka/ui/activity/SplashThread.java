/*
 * Background thread for the start screen. It waits half a second, then opens the home screen when
 * a user is logged in, or otherwise opens the login screen with the start screen's bitmap and a
 * flag.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;

import com.zalrador.aka.bean.login.UserLoginInfo;

final class SplashThread extends Thread {

    final StartActivity activity;

    SplashThread(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // If the thread is interrupted during this wait, the catch below only logs the
            // exception, so no next screen is started.
            Thread.sleep(500L);
            if (UserLoginInfo.getInstance().isLogin()) {
                this.activity.startHomeActivity();
            } else {
                Intent intent = new Intent(this.activity, AvtivityLogin.class);
                intent.putExtra("screen_shot", this.activity.screenBit);
                // This flag tells the login screen that it was opened from the start screen.
                intent.putExtra("from_start_to_login", true);
                this.activity.startActivity(intent);
                this.activity.finish();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
