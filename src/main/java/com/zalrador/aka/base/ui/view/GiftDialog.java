/*
 * Gift card dialog filled in by setters: setMode switches between composing and showing a gift,
 * and getMessage reads back what the user typed.
 */
package com.zalrador.aka.base.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrador.aka.R;

/**
 * Gift card of a private chat. Mode 0 composes a gift: the message is editable and the send button
 * shows. Modes 1 (received) and 2 (sent) show a gift: title and subtitle show, the message is read
 * only and there is no send button.
 */
public final class GiftDialog extends Dialog {

	private TextView titleView;
	private TextView subtitleView;
	private ImageView giftImage;
	private TextView priceView;
	private TextView countView;
	private EditText messageView;
	private Button sendButton;

	public GiftDialog(Context context) {
		super(context, R.style.WidgetsDialog);
		setContentView(R.layout.dialog_gift);
		titleView = (TextView) findViewById(R.id.gift_dialog_title);
		subtitleView = (TextView) findViewById(R.id.gift_dialog_subtitle);
		giftImage = (ImageView) findViewById(R.id.gift_dialog_image);
		priceView = (TextView) findViewById(R.id.gift_dialog_price);
		countView = (TextView) findViewById(R.id.gift_dialog_count);
		messageView = (EditText) findViewById(R.id.gift_dialog_message);
		sendButton = (Button) findViewById(R.id.gift_dialog_send);
		// Every new dialog starts in compose mode; setMode(1) or setMode(2) switches it to showing
		// a gift.
		setMode(0);
	}

	public final void setMode(int mode) {
		// Any value other than 0 counts as showing a gift, not only 1 and 2.
		boolean compose = mode == 0;
		titleView.setVisibility(compose ? View.GONE : View.VISIBLE);
		subtitleView.setVisibility(compose ? View.GONE : View.VISIBLE);
		// Disabling the field instead of hiding it keeps the message readable in show mode while
		// blocking edits.
		messageView.setEnabled(compose);
		sendButton.setVisibility(compose ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public final void setSubtitle(String subtitle) {
		subtitleView.setText(subtitle);
	}

	public final void setGiftImage(Bitmap bitmap) {
		giftImage.setImageBitmap(bitmap);
	}

	public final void setPrice(CharSequence price) {
		priceView.setText(price);
	}

	public final void setCount(int count) {
		// Example: a count of 3 shows as x3.
		countView.setText("x" + count);
	}

	public final void setMessage(String message) {
		messageView.setText(message);
	}

	public final String getMessage() {
		return messageView.getText().toString();
	}

	/**
	 * Sets text and action only; visibility stays as setMode left it, so in modes 1 and 2 the
	 * button stays hidden.
	 */
	public final void setPositiveButton(String text, View.OnClickListener listener) {
		sendButton.setText(text);
		sendButton.setOnClickListener(listener);
	}
}
