/*
 * Abstract cursor-backed list adapter, created with no context or cursor, whose subclasses supply
 * the swipe layout id.
 */
package com.zalrador.aka.ui.view.swipe.adapters;

import android.support.v4.widget.CursorAdapter;

import com.zalrador.aka.swipe.api.UnreadCountProvider;

/**
 * {@link CursorAdapter}实现的滑动适配器
 *
 */
public abstract class CursorSwipeAdapter extends CursorAdapter implements UnreadCountProvider {
	protected CursorSwipeAdapter() {
		super(null, null);
	}
}
