/*
 * Shows the diamonds earned from invitations and a description. Both are fetched from the
 * my_invite endpoint when the screen opens and filled in by showInviteInfo. The details button
 * opens InvationRewardDetailActivity. The share button builds a ShareBean with an invite link
 * carrying the user's uid, the user's avatar and a random share text, then shows it in a popup
 * anchored to the bottom of the screen.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.SharePopupWindow;
import com.zalrador.aka.bean.InvationRewardBean;
import com.zalrador.aka.bean.ShareBean;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;

import java.util.HashMap;

/**
 * 邀请奖励 类
 */
public class InvationRewardActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView titleView, detailButton,shareButton, diamondLabel;
	private RelativeLayout backLayout;
	TextView diamondNumView,descriptionView;

	private UserLoginInfo userInfo;
	private View inflatedView;
	private SharePopupWindow sharePopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invation_layout);
		userInfo = UserLoginInfo.getInstance();
		inflatedView = LayoutInflater.from(this).inflate(R.layout.activity_invation_layout, null);
		titleView = (TextView) this.findViewById(R.id.top_title);
		detailButton = (TextView) this.findViewById(R.id.gold_details);
		diamondNumView = (TextView) this.findViewById(R.id.tv_invation_diamon_num);
		diamondLabel = (TextView) this.findViewById(R.id.tv_invation_diamon_num_label);
		shareButton = (TextView) this.findViewById(R.id.commit);
		backLayout = (RelativeLayout) this.findViewById(R.id.top_back);
		descriptionView = (TextView) this.findViewById(R.id.tv_invationreward_discription);

		detailButton.setVisibility(View.VISIBLE);
		detailButton.setText("明细");
		titleView.setText("邀请奖励");

		backLayout.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		
		Drawable drawable = getResources().getDrawable(R.drawable.diamond);
		// setCompoundDrawables draws with the drawable's own bounds, so they are fixed at 40 by 40
		// pixels before the icon is attached to the right of the label.
		drawable.setBounds(0, 0, 40, 40);
		diamondLabel.setCompoundDrawables(null, null, drawable, null);
		
		// loading() runs before the request, whose reply goes to InvationRewardCallback together
		// with this activity.
		loading();
		HashMap<String, String> paramsMap = MiscUtils.getLoginParams();
		HttpHelper
				.sendRequest(Urls.buildUrl("/account/my_invite"),
						new RequestParams(paramsMap), new InvationRewardCallback(
								InvationRewardActivity.this, InvationRewardBean.class));

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.gold_details:
			startActivity(new Intent(this,
					com.zalrador.aka.ui.activity.InvationRewardDetailActivity.class));
			break;
		case R.id.commit:
			ShareBean shareBean = new ShareBean();
			// Without a user info object the share carries no link or icon, only the random tips
			// text.
			if (userInfo != null) {
				shareBean.setTargetUrl(Urls.buildUrl("/h5/share/invite") + "&uid="+userInfo.getUid());
				shareBean.setImageIconURL(userInfo.getAppface());
			}
			shareBean.setParams(MiscUtils.getRandomShareTips(this));

			sharePopup = new SharePopupWindow(this,shareBean,1);
			sharePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * 显示邀请获得的钻石数量和说明
	 */
	void showInviteInfo(InvationRewardBean bean) {
		// When the response or its data is missing nothing changes, so the views keep their layout
		// text.
		if (bean != null && bean.getData() != null) {
			diamondNumView.setText(String.valueOf(bean.getData().getCoin()));
			descriptionView.setText(bean.getData().getTitle());
		}
	}

}
