/*
 * Bottom dialog of actions on one live-room user: report, set or cancel manager, and kick, with
 * the gag row hidden from construction. setManageData stores the target user, room and role that
 * onClick relies on. Every action except cancel also calls closeRoom on the LiveRoomView given to
 * setActionListener. Manager changes and kicks go out as HTTP requests handled by
 * SetManagerCallback, CancelManagerCallback and KickUserCallback, which read context and roomId
 * from this dialog.
 */
package com.zalrador.aka.ui.view.live.manage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.activity.UserreportActivity;
import com.zalrador.aka.ui.view.live.LiveRoomView;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;

import java.util.HashMap;

public final class ManageOptionDialog extends Dialog implements View.OnClickListener {
	Context context;
	private Window window = null;
	private TextView reportView;
	private TextView setView;
	private TextView gagView;
	private TextView kickView;
	private TextView cancelView;

	private View reportLine;
	private View setLine;
	private View gagLine;
	private View kickLine;

	private String toUid = "";
	private String userName;
	private String userNumId;
	private String userImg;
	private LiveRoomView actionListener;
	/**
	 * Read by the manager callbacks to build the TCP notice after a successful change.
	 */
	int roomId;
	// 1 means the target user is already a manager
	private int role;

	public ManageOptionDialog(Context context) {
		super(context, R.style.DialogStyleBottom);
		this.context = context;

		window = getWindow();
		window.setContentView(R.layout.dialog_manage_list);

		// The dialog takes the full screen width with wrapped height, so it is only as tall as its
		// visible rows.
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = (int) ScreenUtils.screenWidth;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		reportView = (TextView) findViewById(R.id.live_manage_report);
		setView = (TextView) findViewById(R.id.live_manage_set);
		gagView = (TextView) findViewById(R.id.live_manage_gag);
		kickView = (TextView) findViewById(R.id.live_manage_kick);

		cancelView = (TextView) findViewById(R.id.live_manage_cancel);

		reportLine = findViewById(R.id.live_manage_report_line);
		setLine = findViewById(R.id.live_manage_set_line);
		gagLine = findViewById(R.id.live_manage_gag_line);
		kickLine = findViewById(R.id.live_manage_kick_line);

		reportView.setOnClickListener(this);
		setView.setOnClickListener(this);
		gagView.setOnClickListener(this);
		kickView.setOnClickListener(this);
		cancelView.setOnClickListener(this);

		// Hidden here and never shown again by setManageData.
		gagLine.setVisibility(View.GONE);
		gagView.setVisibility(View.GONE);
	}

	public void setManageData(int viewType, int role, String uid, String numId,
			String nickName, String userImg, int roomId) {

		// View type 0 offers set or cancel manager plus kick; any other type hides the manager
		// row, leaving report and kick. Role 1 gets the cancel label, and anything else gets the
		// set label.
		if (0 == viewType) {

			if (role == 1) {
				setView.setText(context.getString(R.string.manager_cancel_m));
			} else {
				setView.setText(context.getString(R.string.manager_set));
			}
			setView.setVisibility(View.VISIBLE);
			setLine.setVisibility(View.VISIBLE);
			kickView.setVisibility(View.VISIBLE);
			kickLine.setVisibility(View.VISIBLE);
		} else {
			setView.setVisibility(View.GONE);
			setLine.setVisibility(View.GONE);
			kickView.setVisibility(View.VISIBLE);
			kickLine.setVisibility(View.VISIBLE);
		}

		// role is stored too because onClick picks cancel or set from it, matching the label
		// chosen above.
		this.toUid = uid;
		this.userName = nickName;
		this.userNumId = numId;
		this.userImg = userImg;
		this.roomId = roomId;
		this.role = role;

	}

	@Override
	public void onClick(View v) {
		// Action cases break to the dismiss below; the default case returns, leaving the dialog
		// open for an unknown view.
		switch (v.getId()) {
		case R.id.live_manage_report:
			Intent intent = new Intent(context, UserreportActivity.class);
			intent.putExtra("userimg", userImg);
			intent.putExtra("username", userName);
			intent.putExtra("usernumid", userNumId);
			intent.putExtra("touid", toUid);

			context.startActivity(intent);
			actionListener.closeRoom();
			break;
		case R.id.live_manage_set:
			// The request only starts here; its reply reaches the callback later, after this
			// dialog is dismissed.
			if (role == 1) {
				cancelManage(toUid, roomId);
			} else {
				setManage(toUid, roomId);
			}

			actionListener.closeRoom();
			break;
		case R.id.live_manage_gag:
			actionListener.closeRoom();
			break;
		case R.id.live_manage_kick:
			kickUser(toUid, roomId);
			actionListener.closeRoom();
			break;
		case R.id.live_manage_cancel:
			break;
		default:
			return;
		}

		this.dismiss();
	}

	/**
	 * Both manager requests send the login parameters plus muid and roomid; kickUser names the
	 * target tuid instead.
	 */
	private void setManage(String uid, int roomId) {
		HashMap<String, String> params = MiscUtils.getLoginParams();
		params.put("muid", uid);
		params.put("roomid", roomId + "");

		HttpHelper.sendRequest(Urls.buildUrl("/subroom/manage/set_manage"),
				new RequestParams(params), new SetManagerCallback(this, HttpBaseResponse.class, uid));
	}

	private void cancelManage(String uid, int roomId) {
		HashMap<String, String> params = MiscUtils.getLoginParams();
		params.put("muid", uid);
		params.put("roomid", roomId + "");

		HttpHelper.sendRequest(Urls.buildUrl("/subroom/manage/cancel_manage"),
				new RequestParams(params), new CancelManagerCallback(this, HttpBaseResponse.class, uid));

	}

	private void kickUser(String uid, int roomId) {
		HashMap<String, String> params = MiscUtils.getLoginParams();
		params.put("tuid", uid);
		params.put("roomid", roomId + "");

		HttpHelper.sendRequest(Urls.buildUrl("/room/kick_user"), new RequestParams(params),
				new KickUserCallback(this, HttpBaseResponse.class));
	}

	/**
	 * Needed before any action click, since onClick calls closeRoom on this listener without a
	 * null check.
	 */
	public void setActionListener(LiveRoomView viewListener) {
		this.actionListener = viewListener;
	}

}
