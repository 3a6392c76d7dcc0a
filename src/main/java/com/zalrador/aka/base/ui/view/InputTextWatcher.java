/*
 * All three callbacks are empty, so attaching it has no effect on the input field or on the
 * activity it holds.
 */
package com.zalrador.aka.base.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the message input; typing changes nothing else.
 */
final class InputTextWatcher implements TextWatcher {
	final LiveMsgConvertActivity activity;

	InputTextWatcher(LiveMsgConvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
