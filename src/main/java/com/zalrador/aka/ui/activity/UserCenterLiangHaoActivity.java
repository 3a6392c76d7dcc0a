/*
 * Shows the user's list of good ids and lets one be set. onCreate fetches the list from
 * /account/get_goodid into goodIds through GoodIdListCallback. The adapter's select listener,
 * LiangHaoCallbackListener, is wired to reach setGoodId, which posts the chosen numid to
 * /account/set_goodid. Leaving through the back key or top_back returns numType and numId as
 * extras.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.adapter.GoodIdAdapter;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.bean.GoodId;
import com.zalrador.aka.bean.MasterGoodIdResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserCenterLiangHaoActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout backLayout;
	private TextView titleView;
	private ListView goodIdList;
	List<GoodId> goodIds;
	GoodIdAdapter adapter;
	/**
	 * Read only by finishWithResult. If numType was never assigned, numType + "" yields the string
	 * "null", while a null numId is put as is.
	 */
	String numType;
	String numId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_lianghao);
		backLayout = (RelativeLayout) findViewById(R.id.top_back);
		titleView = (TextView) findViewById(R.id.top_title);
		goodIdList = (ListView) findViewById(R.id.lv_goodid);
		titleView.setText("我的靓号");
		backLayout.setOnClickListener(this);

		goodIds = new ArrayList<GoodId>();
		adapter = new GoodIdAdapter(this, goodIds);
		goodIdList.setAdapter(adapter);
		adapter.setOnSelectListener(new LiangHaoCallbackListener(this));
		loading();
		HashMap<String, String> params = MiscUtils.getLoginParams();
		HttpHelper.sendRequest(Urls.buildUrl("/account/get_goodid"), new RequestParams(params), new GoodIdListCallback(
				UserCenterLiangHaoActivity.this,MasterGoodIdResponse.class));
	}

	/**
	 * Only numid goes to the server; numType and numId are passed on to SetGoodIdCallback along
	 * with it.
	 */
	static void setGoodId(UserCenterLiangHaoActivity activity, String numId, String numType) {
		activity.loading();
		HashMap<String, String> params = MiscUtils.getLoginParams();
		params.put("numid", numId);
		HttpHelper.sendRequest(Urls.buildUrl("/account/set_goodid"), new RequestParams(params),
				new SetGoodIdCallback(activity, MasterGoodIdResponse.class, numType, numId));
	}

	@Override
	public void onBackPressed() {
		// The back key behaves like top_back and always returns RESULT_OK with the two extras.
		finishWithResult();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finishWithResult();
			break;

		default:
			break;
		}
	}

	private void finishWithResult() {
		Intent data = new Intent();
		data.putExtra("numType", numType + "");
		data.putExtra("numId", numId);
		setResult(RESULT_OK, data);
		finish();
	}

}
