/*
 * Dialog with the loading layout and the shared WidgetsDialog style; the constructor is private,
 * so instances come only from create.
 */
package com.zalrador.aka.base.ui.view;

import android.app.Dialog;
import android.content.Context;

import com.zalrador.aka.R;

/**
 * Spinner shown while a request runs (BaseActivity.loading / dismissProgerssDialog).
 */
public final class LoadingDialog extends Dialog {

	private LoadingDialog(Context context) {
		super(context, R.style.WidgetsDialog);
		setContentView(R.layout.dialog_loading);
	}

	public static LoadingDialog create(Context context) {
		return new LoadingDialog(context);
	}
}
