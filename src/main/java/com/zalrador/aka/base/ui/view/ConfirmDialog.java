/*
 * Dialog with a fixed layout whose parts are filled in by setters before or after show. Nothing in
 * it closes itself, so each button listener must call dismiss when the dialog should go.
 */
package com.zalrador.aka.base.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrador.aka.R;

/**
 * Yes/no dialog: a title, an optional icon, a message and up to two buttons. A button shows only
 * once it is set; its listener decides whether the dialog is dismissed.
 */
public class ConfirmDialog extends Dialog {

	private TextView titleView;
	private ImageView iconView;
	private TextView messageView;
	private Button positiveButton;
	private Button negativeButton;

	public ConfirmDialog(Context context) {
		super(context, R.style.WidgetsDialog);
		setContentView(R.layout.dialog_confirm);
		titleView = (TextView) findViewById(R.id.confirm_dialog_title);
		iconView = (ImageView) findViewById(R.id.confirm_dialog_icon);
		messageView = (TextView) findViewById(R.id.confirm_dialog_message);
		positiveButton = (Button) findViewById(R.id.confirm_dialog_positive);
		negativeButton = (Button) findViewById(R.id.confirm_dialog_negative);
	}

	/**
	 * The title has no setter here, so its text comes from the layout; GONE takes it out of the
	 * layout so the content below moves up.
	 */
	public final void hideTitle() {
		titleView.setVisibility(View.GONE);
	}

	/**
	 * Setting the bitmap also makes the icon visible, so the icon appears only when an image is
	 * given.
	 */
	public final void setIcon(Bitmap bitmap) {
		iconView.setImageBitmap(bitmap);
		iconView.setVisibility(View.VISIBLE);
	}

	public final void setMessage(CharSequence message) {
		messageView.setText(message);
	}

	/**
	 * The button appears only after this call; with neither button set the dialog has no button of
	 * its own to close it.
	 */
	public final void setPositiveButton(String text, View.OnClickListener listener) {
		positiveButton.setText(text);
		positiveButton.setOnClickListener(listener);
		positiveButton.setVisibility(View.VISIBLE);
	}

	public final void setNegativeButton(String text, View.OnClickListener listener) {
		negativeButton.setText(text);
		negativeButton.setOnClickListener(listener);
		negativeButton.setVisibility(View.VISIBLE);
	}
}
