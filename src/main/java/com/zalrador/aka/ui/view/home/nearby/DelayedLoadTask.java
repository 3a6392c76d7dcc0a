/*
 * Runnable that calls the fragment's loadNearbyData when run, so a load can be posted with a
 * delay.
 */
package com.zalrador.aka.ui.view.home.nearby;

final class DelayedLoadTask implements Runnable {
    final NearbyFragment fragment;

    DelayedLoadTask(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadNearbyData();
    }

}
