/*
 * Action sheet for another user's profile, offering unfollow, block and report. onCreate reads the
 * user's details from intent extras, checks the IM blacklist status and requests the user's space
 * data. When the IM client is not ready it requests an IM token first; jumpPage then repeats the
 * check with UserInfoMoreStatusCallback. Unfollow goes through a ConfirmDialog. Report starts
 * UserreportActivity with request code 3, and a RESULT_OK from that screen hides the follow
 * button, passes RESULT_OK on and closes this sheet.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.userinfo.UserInfoResponse;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;
import com.loopj.android.http.RequestParams;

import io.rong.imkit.RongIM;

import java.util.HashMap;

public class UserInfoMoreActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout rootLayout;

	/**
	 * Uid of the shown user, from the touid extra. It is package-visible and is read by
	 * cancelFollow and by the self-checks in onClick.
	 */
	String toUid;
	Button followButton;
	Button addBlackButton;
	Button reportButton;
	private Button cancelButton;
	private String userName;
	private String userImg;
	private String userNumId;
	private String numId;
	private boolean isFollow;
	private int patrol;
	/**
	 * A new dialog is built on every follow click rather than reused.
	 */
	ConfirmDialog confirmDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_more);

		// Tapping the root area outside the buttons closes the sheet, the same as cancel.
		rootLayout = (RelativeLayout) findViewById(R.id.userinfo_more_layout);
		rootLayout.setOnClickListener(this);

		addBlackButton = (Button) findViewById(R.id.userinfo_more_addblack);
		addBlackButton.setOnClickListener(this);
		reportButton = (Button) findViewById(R.id.userinfo_more_report);
		reportButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.userinfo_more_cancel);
		cancelButton.setOnClickListener(this);
		followButton = (Button) findViewById(R.id.userinfo_more_follow);
		followButton.setOnClickListener(this);

		userImg = getIntent().getStringExtra("userimg");
		userName = getIntent().getStringExtra("username");
		userNumId = getIntent().getStringExtra("usernumid");
		numId = getIntent().getStringExtra("numid");
		patrol = getIntent().getIntExtra("patrol", 0);
		toUid = getIntent().getStringExtra("touid");
		// A missing extra defaults to true, which shows the follow button.
		isFollow = getIntent().getBooleanExtra("isfollow", true);
		// Visibility is only ever set to VISIBLE here. A false flag leaves the button as the
		// layout declares it.
		if(isFollow) {
			followButton.setVisibility(View.VISIBLE);
		}
	
		// Both the RongIM singleton and its client must exist. Otherwise an IM token is requested,
		// and jumpPage repeats the status check afterwards.
		if(RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null){
			RongIM.getInstance().getRongIMClient().getBlacklistStatus(toUid,new UserInfoMoreBlacklistStatusCallback(this));
		}else{
			getIMToken();
		}

		HashMap<String, String> params = MiscUtils.getLoginParams();
		// Concatenating with "" turns a missing numid extra into the text "null" instead of
		// throwing.
		params.put("numid", numId + "");
		HttpHelper.sendRequest(Urls.buildUrl("/anchor/space"), new RequestParams(params), new UserInfoMoreLoadCallback(this, UserInfoResponse.class));

	}
	
	/**
	 * Precondition: RongIM and its client are non-null by the time this runs. Unlike onCreate,
	 * there is no check here.
	 */
	@Override
	public void jumpPage() {
		RongIM.getInstance().getRongIMClient().getBlacklistStatus(toUid,new UserInfoMoreStatusCallback(this));
	}

	UserInfoResponse.UserInfoData userInfo;

	@Override
	public void onClick(View v) {
		// The root layout and cancel cases share the same finish.
		switch (v.getId()) {
		case R.id.userinfo_more_layout:
		case R.id.userinfo_more_cancel:
			finish();
			break;
		case R.id.userinfo_more_addblack:
			// Blocking yourself is refused with a toast and the sheet closes. getUid must be
			// non-null for this equals call.
			if(UserLoginInfo.getInstance().getUid().equals(toUid)) {
				MiscUtils.showToast(this, "您不能拉黑自己");
				finish();
				return;
			}
			// The same ready check as onCreate. Without a client the block is not sent; only a
			// token is requested.
			if(RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null){
				RongIM.getInstance().getRongIMClient().addToBlacklist(toUid,new UserInfoMoreBlacklistOperationCallback(this));
			}else{
				getIMToken();
			}
			break;
		case R.id.userinfo_more_report:
			if(UserLoginInfo.getInstance().getUid().equals(toUid)) {
				MiscUtils.showToast(this, "您不能举报自己");
				finish();
				return;
			}
			// The same user details are forwarded, so the report screen can show them without
			// another request.
			Intent intent = new Intent(UserInfoMoreActivity.this, UserreportActivity.class);
			intent.putExtra("userimg", userImg);
			intent.putExtra("username", userName);
			intent.putExtra("usernumid", userNumId);
			intent.putExtra("touid", toUid);
			// Request code 3 is matched in onActivityResult.
			startActivityForResult(intent, 3);
			break;
		case R.id.userinfo_more_follow:
			confirmDialog = new ConfirmDialog(this);
			// Outside touches are off, so unfollowing needs an explicit answer from one of the two
			// buttons.
			confirmDialog.setCanceledOnTouchOutside(false);
			confirmDialog.setMessage("确认要取消关注吗?");
			confirmDialog.setPositiveButton(getResources().getString(R.string.ok),new UserInfoMoreDismissClickListener(this));
			confirmDialog.setNegativeButton(getResources().getString(R.string.cancel),new UserInfoMoreCancelClickListener(this));
			confirmDialog.show();
			break;
		default:
			finish();
			break;
		}
	}

	// sends the unfollow request for the shown user
	static void cancelFollow(UserInfoMoreActivity activity) {
		// follow_uid carries the shown user's uid. The reply is parsed as a plain HttpBaseResponse
		// by UserInfoMoreDeleteCallback.
		HashMap<String, String> params = MiscUtils.getLoginParams();
		params.put("follow_uid", activity.toUid);
		HttpHelper.sendRequest(Urls.buildUrl("/fans/cancel_follow"), new RequestParams(params), new UserInfoMoreDeleteCallback(activity, HttpBaseResponse.class));
	}

	/**
	 * Any touch that no child view consumes closes the sheet. super still receives the event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return super.onTouchEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 3:
			// Only a RESULT_OK from the report screen closes this sheet. A cancelled report leaves
			// it open.
			if(resultCode == RESULT_OK){
				followButton.setVisibility(View.GONE);
				// Passes RESULT_OK on to whichever screen opened this sheet.
				setResult(RESULT_OK, new Intent());
				finish();
			}
			break;
		default:
			break;
		}
	}

}
