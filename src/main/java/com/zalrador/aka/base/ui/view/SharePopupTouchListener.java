/*
 * Touch handler on the share popup's content view that closes the popup when a finger lifts above
 * the top edge of live_bottom_layout.
 */
package com.zalrador.aka.base.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.zalrador.aka.R;

final class SharePopupTouchListener implements android.view.View.OnTouchListener {
	final SharePopupWindow popup;

	SharePopupTouchListener(SharePopupWindow popup) {
        this.popup = popup;}

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
		int top = popup.contentView.findViewById(R.id.live_bottom_layout).getTop();
		int y = (int) motionevent.getY();
		// a tap above the bottom panel closes the popup
		if (motionevent.getAction() == MotionEvent.ACTION_UP && y < top) {
			popup.dismiss();
		}
		// Returning true consumes every touch on the content view, so the event is not passed on
		// further.
		return true;
	}
}
