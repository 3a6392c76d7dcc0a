/*
 * Treats a root view more than 100 px taller than the layout as the soft keyboard being open.
 * While playing, it then hides the emotion panel and the gift banner items.
 */
package com.zalrador.aka.ui.view.live;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘状态监听
 */
final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LiveMasterLayout layout;

    KeyboardVisibilityListener(LiveMasterLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        int heightDiff = layout.getRootView().getHeight()
                - layout.getHeight();
        if (heightDiff > 100 && layout.isPlaying) {
            layout.setEmotionVisible(false);

            // Starts at index 1, so the first banner item keeps its visibility.
            for (int i = 1; i < layout.giftBannerItems.length; i++) {
                layout.giftBannerItems[i].setVisibility(View.INVISIBLE);
            }
        } else
            return;
    }
}
