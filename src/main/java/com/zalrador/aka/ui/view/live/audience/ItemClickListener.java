/*
 * Listener that keeps the LiveAudienceListView that registers it, set once through the
 * constructor.
 */
package com.zalrador.aka.ui.view.live.audience;

import com.zalrador.aka.base.ui.view.BaseHorizontalScrollView;

final class ItemClickListener
        implements BaseHorizontalScrollView.OnItemClickListener
{
    final LiveAudienceListView listView;

    ItemClickListener(LiveAudienceListView listView)
    {
        this.listView = listView;
    }
}
