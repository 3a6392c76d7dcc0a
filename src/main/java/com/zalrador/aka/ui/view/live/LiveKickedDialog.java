/*
 * Full-width dialog with a title, a tip, a back button, and a buy-VIP button that also opens
 * UsercenterVipRootActivity; both buttons close the dialog and call listener.dismissDialog().
 * setTitle and setTips colour part of their text when isKicked is true and set it plain otherwise.
 * setListener must be called before either button is tapped.
 */
package com.zalrador.aka.ui.view.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.ui.activity.UsercenterVipRootActivity;
import com.zalrador.aka.utils.ScreenUtils;

public final class LiveKickedDialog extends Dialog implements View.OnClickListener {
	
	private Context context;
	private Window window = null;
	
	private TextView backButton, buyVipButton;
	private TextView titleText, tipsText;
	
	private LiveRoomView listener;
	
	public LiveKickedDialog(Context context) {
		super(context, R.style.FlowerDialogStyleBottom);
		
		this.context = context;
		window = getWindow();
		window.setContentView(R.layout.dialog_live_kicked);
		
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = (int)ScreenUtils.screenWidth;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		titleText = (TextView) this.findViewById(R.id.live_kicked_title);
		tipsText = (TextView) this.findViewById(R.id.live_kicked_tips);
		
		backButton = (TextView) this.findViewById(R.id.live_kicked_back);
		buyVipButton = (TextView) this.findViewById(R.id.live_kicked_buyvip);
		backButton.setOnClickListener(this);
		buyVipButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			
		case R.id.live_kicked_back:
			dismiss();
			listener.dismissDialog();
			break;
			
		case R.id.live_kicked_buyvip:
			dismiss();
			this.listener.dismissDialog();
			
			Intent intent = new Intent();
			intent.setClass(this.context, UsercenterVipRootActivity.class);
			this.context.startActivity(intent);
			break;
			
		default:
			break;
		}
	}
	
	
	
	/**
	 * Overloads Dialog.setTitle with a boolean. When kicked, the text between "您被" and "踢出了直播间" is
	 * coloured gray2; for example, "您被X踢出了直播间" gives start 0 + 2 = 2 and end 3, colouring "X".
	 * Both markers must appear, in that order, for the span range to be valid.
	 */
	public void setTitle(String text, boolean isKicked)
	{
		if(isKicked)
		{
			int start = text.indexOf("您被") + 2;
			int end = text.indexOf("踢出了直播间");
			
			SpannableString ss = new SpannableString(text);
			ForegroundColorSpan span = new ForegroundColorSpan(this.context.getResources().getColor(R.color.gray2));
			ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			titleText.setText(ss);
		}
		else
			titleText.setText(text);
	}
	
	
	public void setTips(String text, boolean isKicked)
	{
		if(isKicked)
		{
			// Colours the text from its start up to "后可再进入"; for example, "XYZ后可再进入" gives end 3
			// and colours "XYZ". The marker must be present.
			int end = text.indexOf("后可再进入");
			SpannableString ss = new SpannableString(text);
			ForegroundColorSpan span = new ForegroundColorSpan(this.context.getResources().getColor(R.color.yellow));
			ss.setSpan(span, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tipsText.setText(ss);
		}
		else
			tipsText.setText(text);
	}
	
	
	public void setListener(LiveRoomView listener)
	{
		this.listener = listener;
	}
	
}
