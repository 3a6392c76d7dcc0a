/*
 * Opens a RongIM conversation screen from a "rong" data URI. onCreate reads the target id, title
 * and conversation type from that URI. It then does one of two things: it connects to RongIM with
 * AppState.imToken, handing ConnectCallbackImpl this activity, or, when a client already exists
 * and the launch is not a push, it points the layout's ConversationFragment at a rebuilt
 * conversation URI.
 */
package com.zalrador.aka.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.config.AppState;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class ConversationActivity extends FragmentActivity {

	private TextView titleText;
	private RelativeLayout backView;
	private String title;
	String targetId;
	private String targetIds;
	Conversation.ConversationType conversationType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_conversation);
		Intent intent = getIntent();

		titleText = (TextView) findViewById(R.id.txt1);

		backView = (RelativeLayout) findViewById(R.id.back);
		backView.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The type two lines down comes from the URI's last path segment, uppercased in the root
		// locale; for example .../conversation/private gives PRIVATE, and valueOf throws for a
		// segment that names no constant.
		targetId = intent.getData().getQueryParameter("targetId");
		targetIds = intent.getData().getQueryParameter("targetIds");
		title = intent.getData().getQueryParameter("title");
		// 聊天类型
		conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment()
				.toUpperCase(Locale.ROOT));
		titleText.setText(title);

		String token = null;

		// When AppState.imToken is empty, token stays null and that null is what connectRongIM
		// passes on.
		if (!TextUtils.isEmpty(AppState.imToken)) {
			token = AppState.imToken;
		}

		// Only URIs with the "rong" scheme go on to connect or show the fragment.
		if (intent == null || intent.getData() == null || !intent.getData().getScheme().equals("rong")) {
			return;
		}

		// A push launch always reconnects, even when a client already exists.
		if (intent.getData().getQueryParameter("push") != null
				&& intent.getData().getQueryParameter("push").equals("true")) {

			// 通知消息过来
			connectRongIM(token);
		} else {
			if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null) {
				// 进入单聊
				connectRongIM(token);
			} else {
				showConversationFragment(conversationType, targetId);

			}

		}
	}

	@SuppressLint("NewApi")
	final void showConversationFragment(Conversation.ConversationType conversationType, String mTargetId) {
		ConversationFragment conversationFragment = (ConversationFragment) getSupportFragmentManager()
				.findFragmentById(R.id.conversation);
		Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
				.appendPath("conversation")
				.appendPath(conversationType.getName().toLowerCase())
				.appendQueryParameter("targetId", mTargetId)
				.build();

		conversationFragment.setUri(uri);
	}

	@SuppressLint("NewApi")
	private void connectRongIM(String token) {
		// Connects only when the current process name equals the package name; any other process
		// skips the call.
		if (getApplicationInfo().packageName.equals(MiscUtils.getProcessName(getApplicationContext()))) {
			RongIM.connect(token, new ConnectCallbackImpl(this));
		}
	}
}
