/*
 * Cursor adapter that builds each row through SimpleCursorAdapter and then hands the row view to a
 * SwipeItemManager, which tracks its swipe layout and open state by position.
 */
package com.zalrador.aka.ui.view.swipe.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalrador.aka.swipe.api.UnreadCountProvider;
import com.zalrador.aka.ui.view.swipe.mode.SwipeItemManager;

/**
 * 使用{@link SimpleCursorAdapter}实现的滑动适配器
 *
 */
public abstract class SimpleCursorSwipeAdapter extends SimpleCursorAdapter implements UnreadCountProvider {

	/**
	 * Passing this adapter lets the manager read the swipe layout id through UnreadCountProvider.
	 */
	private SwipeItemManager swipeItemManager = new SwipeItemManager(this);
	
	protected SimpleCursorSwipeAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Checked before super.getView because a null convertView means the row was just inflated
		// and needs its listeners attached; a recycled row only gets its position updated.
		boolean b = convertView == null;
		View v = super.getView(position, convertView, parent);
		if(b){
			swipeItemManager.bindSwipeLayout(v, position);
		}else{
			swipeItemManager.updateSwipeLayout(v, position);
		}
		return v;
	}
}
