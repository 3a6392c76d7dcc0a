/*
 * Loads and lists the invitation rewards for the current login. onCreate binds a ListView to an
 * InvitationRewardAdapter over rewardList, shows the loading state and posts the login parameters
 * to the invite reward list endpoint. The reply goes to InvationRewardDetailCallback, which
 * receives this activity and expects an InvationRewordUserBean. The back button in the title bar
 * closes the screen.
 */
package com.zalrador.aka.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.adapter.InvitationRewardAdapter;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.bean.InvationRewordUserBean;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvationRewardDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout topBack;
	private TextView titleText;
	private ListView listView;
	InvitationRewardAdapter adapter;

	/**
	 * Created with the field because onCreate hands this same list instance to the adapter before
	 * any data has arrived.
	 */
	List<InvationRewordUserBean.ReWardDetail.RewardList> rewardList = new ArrayList<InvationRewordUserBean.ReWardDetail.RewardList>();

	View emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invation_reward_detail_layout);
		topBack = (RelativeLayout) findViewById(R.id.top_back);
		titleText = (TextView) findViewById(R.id.top_title);
		emptyView = findViewById(R.id.empty_invation_detail_view);
		titleText.setText("奖励明细");

		listView = (ListView) findViewById(R.id.lv_invation);
		adapter = new InvitationRewardAdapter(this, rewardList);
		listView.setAdapter(adapter);
		topBack.setOnClickListener(this);

		// The loading state is shown before the request is sent, so it covers the whole wait for
		// the reply.
		loading();
		// Only the login parameters are sent, so the rewards listed are those of the current
		// session.
		HashMap<String, String> params = MiscUtils.getLoginParams();
		HttpHelper.sendRequest(Urls.buildUrl("/account/invite_reward_list"),
				new RequestParams(params), new InvationRewardDetailCallback(
						this, InvationRewordUserBean.class));
	}

	@Override
	public void onClick(View v) {
		// Only the top back view registers this listener; any other id does nothing.
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		default:
			break;
		}
	}

}
