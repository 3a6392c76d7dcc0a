/*
 * Forwards a tap on a room-user item to the adapter's itemClickListener with the position fixed
 * when this listener was built. A view rebound to another position needs a new listener.
 */
package com.zalrador.aka.ui.view.live;

import android.view.View;

final class RoomUserClickListener implements View.OnClickListener {
    final RoomUserAdapter adapter;
    private final int position;
    private final RoomUserAdapter.ViewHolder holder;

    RoomUserClickListener(RoomUserAdapter adapter, RoomUserAdapter.ViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.position = position;
    }

    public final void onClick(View v) {
        adapter.itemClickListener.onItemClick(position);
    }
}
