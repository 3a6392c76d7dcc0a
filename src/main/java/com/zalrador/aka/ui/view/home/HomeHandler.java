/*
 * The static handler that HomeFragment publishes. A message whose what is 1 moves the fragment to
 * the follow tab through selectTab; all other codes are ignored.
 */
package com.zalrador.aka.ui.view.home;

import android.os.Handler;
import android.os.Message;

final class HomeHandler extends Handler {
    final HomeFragment fragment;

    HomeHandler(HomeFragment tab) {
        this.fragment = tab;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.selectTab(0);
                break;
        }
    }
}
