/*
 * TextView whose long press opens a popup holding a copy button near the finger. Tapping the
 * button copies the trimmed text to the clipboard, shows a toast and closes the popup.
 * onTouchEvent records the screen coordinates of each touch, and the long-click listener reads
 * them to place the popup. The popup view is inflated once per instance and reused by each new
 * PopupWindow.
 */
package com.zalrador.aka.base.ui.view;

import android.content.Context;
import android.text.ClipboardManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrador.aka.R;

public class CopyText extends TextView implements View.OnClickListener {
	PopupWindow popupWindow;

	Context context;
	View popupView;
	private ClipboardManager clipboardManager;

	private TextView copyButton;
	int[] touchPosition=new int[2];

	public CopyText(Context context, AttributeSet attrs) {

		super(context, attrs);
		this.context=context;
		popupView=LayoutInflater.from(this.context).inflate(R.layout.copy_text_popwindow, null);
		copyButton = (TextView) popupView.findViewById(R.id.copy_btn);
		copyButton.setOnClickListener(this);

		clipboardManager = (ClipboardManager) this.context
				.getSystemService(Context.CLIPBOARD_SERVICE);

		this.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View view) {
				popupWindow = showPopupWindow(CopyText.this, CopyText.this.context);
				// Returning true marks the long press as handled.
				return true;
			}
		});

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Raw coordinates are screen-relative, matching showAtLocation with NO_GRAVITY.
		touchPosition[0]=(int) event.getRawX();
		touchPosition[1]=(int) event.getRawY();
		return super.onTouchEvent(event);
	}

	// shows the copy popup just above the last touch position
	static PopupWindow showPopupWindow(CopyText text, Context context) {
		PopupWindow window = new PopupWindow(context);
		window.setContentView(text.popupView);
		// The popup takes the size of its layout.
		window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setFocusable(true);
		window.setTouchable(true);
		window.setOutsideTouchable(true);
		// The popup's top-left corner goes 100 px above the touch point, so a touch at (300, 800)
		// places it at (300, 700).
		window.showAtLocation(text, Gravity.NO_GRAVITY, text.touchPosition[0], text.touchPosition[1] - 100);
		return window;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.copy_btn:
			Toast.makeText(context,"复制成功", Toast.LENGTH_LONG).show();
			clipboardManager.setText(this.getText().toString().trim());
			break;
		default:
			break;
		}
		// The popup is dismissed whichever view was clicked.
		popupWindow.dismiss();

	}

}
