/*
 * Runnable that calls FollowFragment.loadFollowData when run; onUserVisible posts it with a 200 ms
 * delay.
 */
package com.zalrador.aka.ui.view.home.follow;

final class FollowLoadTask implements Runnable {

    final FollowFragment fragment;

    @Override
    public final void run() {
        fragment.loadFollowData();
    }

    FollowLoadTask(FollowFragment fragment) {
        this.fragment = fragment;
    }
}
