package com.zalrador.aka.base.ui.view.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Base of the picker views: keeps the selected index and tells the listener when it changes.
 */
public abstract class TosAdapterView extends ListView {

	private OnItemSelectedListener selectedListener;
	private int selectedIndex;

	public TosAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.selectedListener = listener;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	protected void selectIndex(int index) {
		selectedIndex = index;
		if (selectedListener != null) {
			selectedListener.onPickerSelected(index);
		}
	}

	public interface OnItemSelectedListener {
		void onPickerSelected(int position);
	}

	public interface PickerListener extends OnItemSelectedListener {
	}
}
