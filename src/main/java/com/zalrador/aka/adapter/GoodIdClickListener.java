/*
 * Forwards a tap on a number's use button to the adapter's select listener, passing the tapped
 * number id and the adapter's in-use one, and does nothing when no listener is set.
 */
package com.zalrador.aka.adapter;

import android.view.View;

import com.zalrador.aka.bean.GoodId;

final class GoodIdClickListener implements View.OnClickListener {

	final GoodIdAdapter adapter;
	private final GoodId goodId;
	
	GoodIdClickListener(GoodIdAdapter adapter, GoodId goodId) {
		this.adapter = adapter;
		this.goodId = goodId;
	}

	@Override
	public void onClick(View v) {
		if (adapter.selectListener != null) {
			adapter.selectListener.onSelected(goodId.getNumid(), adapter.usingNumId);
		}
	}
}
