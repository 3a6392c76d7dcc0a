/*
 * Tracks which rows of an adapter-backed list have their SwipeLayout open. The adapter calls
 * bindSwipeLayout for a newly inflated row, which attaches a listener pair and stores them in a
 * tag keyed by the swipe layout id. For a recycled row it calls updateSwipeLayout, which points
 * those listeners at the new position. Open and close events then update openPosition or
 * openPositions, and restoreState consults isOpen so a recycled layout matches its new row.
 */
package com.zalrador.aka.ui.view.swipe.mode;

import android.view.View;
import android.widget.BaseAdapter;

import com.zalrador.aka.swipe.api.UnreadCountProvider;
import com.zalrador.aka.ui.view.swipe.SimpleSwipeListener;
import com.zalrador.aka.ui.view.swipe.SwipeLayout;

import java.util.HashSet;
import java.util.Set;

public final class SwipeItemManager {
    /**
     * Compared only against Multiple; any other value, including null, follows the single-open
     * path.
     */
    private Mode mode;
    /**
     * Position of the one open row in single mode; -1 means none is open.
     */
    protected int openPosition = -1;
    protected Set<Integer> openPositions;
    /**
     * Every layout ever bound; closeOthers walks this set, and re-adding the same layout has no
     * effect.
     */
    protected Set<SwipeLayout> swipeLayouts = new HashSet<SwipeLayout>();
    /**
     * Must also implement UnreadCountProvider, because getSwipeLayoutId casts it to read the
     * layout id.
     */
    protected BaseAdapter adapter;

    public SwipeItemManager(final BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public enum Mode 
    {
        Single, Multiple
    }

    /**
     * Stored on the SwipeLayout under the swipe layout id so that updateSwipeLayout can find the
     * listeners bound to a recycled row.
     */
    final class ViewHolderTag {
        ItemSwipeListener swipeListener;
        PositionSwipeListener positionListener;
        int position;

        ViewHolderTag(final int position, final ItemSwipeListener swipeItemListener, final PositionSwipeListener positionSwipeListenner){
            this.swipeListener = swipeItemListener;
            this.positionListener = positionSwipeListenner;
            this.position = position;
        }
    }

    final class ItemSwipeListener extends SimpleSwipeListener {
        private int position;

        ItemSwipeListener(final int position){
            this.position = position;
        }

        @Override
        public final void onStartOpen(final SwipeLayout layout) {
            if (mode == Mode.Multiple) {
                openPositions.add(position);
            } else {
                // In single mode, closing every other tracked layout before recording this row
                // keeps one row open at a time.
                closeOthers(layout);
                openPosition = position;
            }
        }

        @Override
        public final void onStartClose(final SwipeLayout layout) {
            if (mode == Mode.Multiple) {
                openPositions.remove(position);
            } else {
                closeOthers(layout);
                // Clears the record only when this row was the open one, so closing a stale row
                // leaves another row's record intact.
                if (openPosition == position) {
                    openPosition = -1;
                }
            }
        }

        public final void setPosition(final int position) {
            this.position = position;
        }
    }

    final class PositionSwipeListener implements SwipeLayout.SwipeLayoutListener {
        private int position;

        PositionSwipeListener(final int position){
            this.position = position;
        }

        public final void setPosition(final int position) {
            this.position = position;
        }

        @Override
        public final void restoreState(final SwipeLayout layout) {
            // Sets the layout to the stored state for its current position, so a recycled view
            // does not keep the previous row's open state.
            if (isOpen(position)) {
                layout.open(false, false);
            }else{
                layout.close(false, false);
            }
        }
    }

    public final void bindSwipeLayout(final View target, final int position) {
        int swipeLayoutId = getSwipeLayoutId();

        PositionSwipeListener positionSwipeListenner = new PositionSwipeListener(position);
        SwipeLayout swipeLayout = (SwipeLayout) target.findViewById(swipeLayoutId);
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }

        ItemSwipeListener swipeItemListener = new ItemSwipeListener(position);
        swipeLayout.addSwipeListener(swipeItemListener);
        swipeLayout.addSwipeLayoutListener(positionSwipeListenner);
        // The same resource id serves as the tag key, so updateSwipeLayout must read the tag back
        // with that id.
        swipeLayout.setTag(swipeLayoutId, new ViewHolderTag(position, swipeItemListener, positionSwipeListenner));

        swipeLayouts.add(swipeLayout);
    }

    public final void updateSwipeLayout(final View target, final int position){
        int swipeLayoutId = getSwipeLayoutId();

        SwipeLayout swipeLayout = (SwipeLayout)target.findViewById(swipeLayoutId);
        if(swipeLayout == null){
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        // Requires an earlier bindSwipeLayout on this layout; otherwise the tag is null and the
        // calls below throw.
        ViewHolderTag tag = (ViewHolderTag) swipeLayout.getTag(swipeLayoutId);
        tag.swipeListener.setPosition(position);
        tag.positionListener.setPosition(position);
        tag.position = position;
    }

    private int getSwipeLayoutId() {
        return ((UnreadCountProvider)adapter).getSwipeLayoutResourceId();
    }

    public final void closeOthers(final SwipeLayout layout) {
        for (SwipeLayout pick : swipeLayouts) {
            if (pick != layout) {
                pick.close();
            }
        }
    }

    public final boolean isOpen(final int position) {
        if(mode == Mode.Multiple){
            return openPositions.contains(position);
        }else{
            return openPosition == position;
        }
    }
}
