/*
 * Long-press listener for the gift dialog's items. It does nothing but return true, which consumes
 * the long press so that no click follows it.
 */
package com.zalrador.aka.ui.view.live;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final FlowerGiftDialog owner;

	ItemLongClickListener(final FlowerGiftDialog owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onItemLongClick(
			final AdapterView<?> parent,
			final View view,
			final int position,
			final long id) {
		return true;
	}
}
