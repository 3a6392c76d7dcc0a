/*
 * Report screen for another user. It shows the avatar, name and ID from intent extras and loads
 * report configuration from the server. When the report button is pressed, the category is read
 * from editRadio's tag and a ConfirmDialog is shown before anything is sent. reportUser posts the
 * report, cancelFollow sends an unfollow, and blockUser adds the user to the IM blacklist. When
 * the IM client is missing, blockUser requests a token first and jumpPage runs blockUser again.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.ReportBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.usercenter.UserReportAdapter;
import com.zalrador.aka.utils.MiscUtils;
import com.loopj.android.http.RequestParams;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;

public class UserreportActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	RadioButton editRadio;
	ListView reasonList;
	UserReportAdapter reasonAdapter;

	LinearLayout spinnerLayout;
	private RelativeLayout reeditLayout;
	String toUid;

	private String userName;

	private String userImg;

	private String userNumId;
	private TextView userNameView;
	private TextView userIdView;

	ImageView userImageView;
	Button reportButton;

	ConfirmDialog confirmDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userreport);

		backButton = (ImageView) findViewById(R.id.userreport_detail_back);
		backButton.setOnClickListener(this);
		editRadio = (RadioButton) findViewById(R.id.reportedit);
		reasonList = (ListView) findViewById(R.id.mreportlist);
		spinnerLayout = (LinearLayout) findViewById(R.id.spinnerline);
		reeditLayout = (RelativeLayout) findViewById(R.id.reedit);
		userNameView = (TextView) findViewById(R.id.username);
		userIdView = (TextView) findViewById(R.id.userid);
		userImageView = (ImageView) findViewById(R.id.userimg);
		reportButton = (Button) findViewById(R.id.reportbtn);
		reportButton.setOnClickListener(this);
		editRadio.setOnClickListener(this);
		toUid = getIntent().getStringExtra("touid");
		userImg = getIntent().getStringExtra("userimg");
		userName = getIntent().getStringExtra("username");
		userNumId = getIntent().getStringExtra("usernumid");

		// Avatar, name and ID are each shown only when their extra is non-empty; otherwise the
		// layout defaults stay.
		if (!TextUtils.isEmpty(userImg)) {
			String avatarUrl = userImg;
			ImageLoader.getInstance().displayImage(avatarUrl, userImageView, imageOptions, new ReportImageLoadListener(this));
		}
		if (!TextUtils.isEmpty(userName)) {
			userNameView.setText(userName);
		}
		if (!TextUtils.isEmpty(userNumId)) {
			// e.g. usernumid "1024" is displayed as "ID:1024".
			userIdView.setText("ID:" + userNumId);
		}

		HashMap<String, String> params = MiscUtils.getLoginParams();
		params.put("touid", toUid);
		// The reply is parsed as ReportBean by ReportConfigCallback.
		HttpHelper.sendRequest(Urls.buildUrl("/room/report_cfg"), new RequestParams(params), new ReportConfigCallback(this, ReportBean.class));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.userreport_detail_back:
			// Back returns RESULT_OK, which UserInfoMoreActivity treats under request code 3 by
			// hiding its follow button and closing itself too.
			setResult(RESULT_OK, new Intent());
			finish();
			break;
		case R.id.reportedit:
			// Toggles only between VISIBLE and GONE. An INVISIBLE container is left unchanged.
			if (spinnerLayout.getVisibility() == View.VISIBLE) {
				spinnerLayout.setVisibility(View.GONE);
			} else if (spinnerLayout.getVisibility() == View.GONE) {
				spinnerLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.reportbtn:
			// The category is whatever is stored in the radio's tag. An empty tag stops here with
			// a toast and sends nothing.
			String category = (String) editRadio.getTag();
			if (MiscUtils.isEmpty(category)) {
				MiscUtils.showToast(this, "请选择举报理由");
				return;
			}
			// The dialog and its cancel button are built once. The positive listener is set on
			// every press, so it carries the category chosen now.
			if (confirmDialog == null) {
				confirmDialog = new ConfirmDialog(this);
				confirmDialog.setCanceledOnTouchOutside(true);
				confirmDialog.setMessage("确定要这样做吗?");
				confirmDialog.setNegativeButton(getResources().getString(R.string.cancel), new ReportDismissListener(this));
			}
			confirmDialog.setPositiveButton(getResources().getString(R.string.ok), new ReportConfirmListener(this, category));
			confirmDialog.show();
			break;
		default:
			break;
		}
	}

	public final void reportUser(String category) {

		HashMap<String, String> params = MiscUtils.getLoginParams();
		params.put("touid", toUid);
		params.put("category", category);
		HttpHelper.sendRequest(Urls.buildUrl("/room/report_user"), new RequestParams(params), new ReportResultCallback(this, HttpBaseResponse.class));

	}

	/**
	 * loading() runs before either path, whether the token is requested or the blacklist call is
	 * made.
	 */
	public final void blockUser() {
		loading();
		if (RongIM.getInstance().getRongIMClient() == null) {
			// jumpPage blocks the user once the connect succeeds
			getIMToken();
			return;
		}
		RongIM.getInstance().getRongIMClient().addToBlacklist(toUid, new ReportOperationCallback(this));
	}

	@Override
	public void jumpPage() {
		// Runs blockUser again. If the client is still null, that requests another token.
		blockUser();
	}

	// sends the unfollow request for the reported user
	static void cancelFollow(UserreportActivity activity) {
		// The same unfollow request as UserInfoMoreActivity sends, but the reply goes to
		// ReportSubmitCallback.
		HashMap<String, String> params = MiscUtils.getLoginParams();
		params.put("follow_uid", activity.toUid);
		HttpHelper.sendRequest(Urls.buildUrl("/fans/cancel_follow"), new RequestParams(params), new ReportSubmitCallback(activity, HttpBaseResponse.class));
	}

	ArrayList<String> reasons = new ArrayList<String>();

	/**
	 * Field-initialised with the instance, so it is ready before onCreate passes it to
	 * displayImage, even though it is declared last.
	 */
	private DisplayImageOptions imageOptions = MiscUtils.buildRoundedImageOptions(R.drawable.default_dynamic_bg);
}
