/*
 * Bottom sheet dialog as wide as the screen, whose three item rows are filled in by callers with
 * text and their own listeners; only the cancel row closes it by itself.
 */
package com.zalrador.aka.base.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrador.aka.R;

/**
 * Bottom action sheet with up to three items (ids black, follow, delect, in that order) and a
 * cancel item. An item shows only once it is set.
 */
public final class ActionSheetDialog extends Dialog implements View.OnClickListener {

	private TextView firstButton;
	private TextView secondButton;
	private TextView thirdButton;

	public ActionSheetDialog(Context context) {
		super(context, R.style.WidgetsDialog);
		setContentView(R.layout.dialog_action_sheet);
		// Pinning the window to the bottom and setting its width to match the parent makes the
		// sheet span the full width at the screen's bottom edge instead of floating centred at
		// content width.
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		firstButton = (TextView) findViewById(R.id.black);
		secondButton = (TextView) findViewById(R.id.follow);
		thirdButton = (TextView) findViewById(R.id.delect);
		// Only the cancel row gets this dialog as its listener; item rows get the caller's
		// listener, so a tap on an item leaves the dialog open unless that listener dismisses it.
		findViewById(R.id.action_sheet_cancel).setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		dismiss();
	}

	public final void setFirstButton(String text, View.OnClickListener listener) {
		showButton(firstButton, text, listener);
	}

	public final void setSecondButton(String text, View.OnClickListener listener) {
		showButton(secondButton, text, listener);
	}

	public final void setThirdButton(String text, View.OnClickListener listener) {
		showButton(thirdButton, text, listener);
	}

	/**
	 * GONE removes the row from the layout, so the remaining rows close up; a hidden row shows
	 * again after a later set call.
	 */
	public final void hideFirstButton() {
		firstButton.setVisibility(View.GONE);
	}

	public final void hideSecondButton() {
		secondButton.setVisibility(View.GONE);
	}

	/**
	 * Text and listener are set before the row becomes visible, so a shown row always already has
	 * its action.
	 */
	private static void showButton(TextView button, String text, View.OnClickListener listener) {
		button.setText(text);
		button.setOnClickListener(listener);
		button.setVisibility(View.VISIBLE);
	}
}
