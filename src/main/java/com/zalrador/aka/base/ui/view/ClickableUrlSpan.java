/*
 * The span never opens the link itself; whoever sets the listener decides what a tap does, and
 * with no listener set a tap does nothing.
 */
package com.zalrador.aka.base.ui.view;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Link in a chat line that hands its url to a LinkClickListener instead of opening it.
 */
public final class ClickableUrlSpan extends ClickableSpan {

	private final String url;
	private LinkClickListener linkClickListener;

	public ClickableUrlSpan(String url, Context context) {
		this.url = url;
	}

	/**
	 * The field is read at each click, so the listener can be set or replaced at any time after
	 * the span is attached.
	 */
	public final void setLinkClickListener(LinkClickListener listener) {
		this.linkClickListener = listener;
	}

	@Override
	public final void onClick(View widget) {
		if (linkClickListener != null) {
			linkClickListener.onLinkClick(url);
		}
	}

	public interface LinkClickListener {
		void onLinkClick(String url);
	}
}
