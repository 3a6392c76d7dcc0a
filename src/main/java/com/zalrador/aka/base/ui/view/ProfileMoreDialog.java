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
 * The "more" sheet of a profile: follow, report, blacklist and close. The follow and blacklist
 * items are labelled by the state passed with their listener ("1" followed / blacklisted, "0" not).
 */
public final class ProfileMoreDialog extends Dialog {

	private TextView followView;
	private TextView reportView;
	private TextView blacklistView;
	private TextView closeView;

	public ProfileMoreDialog(Context context) {
		super(context, R.style.WidgetsDialog);
		setContentView(R.layout.dialog_confirm2);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		followView = (TextView) findViewById(R.id.confirm2_follow);
		reportView = (TextView) findViewById(R.id.confirm2_report);
		blacklistView = (TextView) findViewById(R.id.confirm2_blacklist);
		closeView = (TextView) findViewById(R.id.confirm2_close);
	}

	public final void setCloseListener(View.OnClickListener listener) {
		closeView.setOnClickListener(listener);
	}

	public final void setReportListener(View.OnClickListener listener) {
		reportView.setOnClickListener(listener);
	}

	public final void setFollowAction(View.OnClickListener listener, String followed) {
		followView.setText("1".equals(followed) ? R.string.widgets_unfollow : R.string.widgets_follow);
		followView.setOnClickListener(listener);
	}

	public final void setBlacklistAction(View.OnClickListener listener, String blacklisted) {
		blacklistView.setText("1".equals(blacklisted) ? R.string.widgets_blacklisted : R.string.widgets_blacklist_add);
		blacklistView.setOnClickListener(listener);
	}
}
