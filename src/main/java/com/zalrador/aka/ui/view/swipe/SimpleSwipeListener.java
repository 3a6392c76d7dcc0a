/*
 * Implements SwipeLayout.SwipeListener with empty bodies, so subclasses override only the
 * callbacks they use.
 */
package com.zalrador.aka.ui.view.swipe;

public class SimpleSwipeListener   implements SwipeLayout.SwipeListener {
	
	@Override
    public void onStartOpen(SwipeLayout layout) {
    }
	@Override
    public void onStartClose(SwipeLayout layout) {
    }
	@Override
    public  void onHandRelease() {
    }
}
