/*
 * Listener that keeps the LiveAudienceListView that registers it, set once through the
 * constructor.
 */
package com.zalrador.aka.ui.view.live.audience;

import com.zalrador.aka.base.ui.view.BaseHorizontalScrollView;

final class ImageChangeListener
        implements BaseHorizontalScrollView.OnImageChangeListener
{
    final LiveAudienceListView listView;

    ImageChangeListener(LiveAudienceListView listView)
    {
        this.listView = listView;
    }
}
