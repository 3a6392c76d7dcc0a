/*
 * Keeps the save button of EditUerInfoItemActivity in step with the edit field. After every text
 * change it asks hasChanged. The button is then either clickable with the main text colour, or
 * unclickable with the tab-title colour.
 */
package com.zalrador.aka.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalrador.aka.R;

final class InputTextWatcher implements TextWatcher {
	final EditUerInfoItemActivity activity;

	InputTextWatcher(EditUerInfoItemActivity itemActivity)
	{
		super();
		activity = itemActivity;
	}

	public final void afterTextChanged(Editable editable)
	{
		if(activity.hasChanged())
		{
			activity.saveButton.setTextColor(activity.getResources().getColor(R.color.main_text_color));
			activity.saveButton.setClickable(true);
		} else
		{
			activity.saveButton.setClickable(false);
			activity.saveButton.setTextColor(activity.getResources().getColor(R.color.userinfo_tab_title_color));
		}
	}

	/**
	 * Only the after-change hook does work, so the state is checked once per edit.
	 */
	public final void beforeTextChanged(CharSequence text, int start, int count, int after) { }

	public final void onTextChanged(CharSequence text, int start, int before, int count) { }
}
