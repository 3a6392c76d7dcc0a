/*
 * Shows invited users and their rewards. Each row carries a nickname, grade badge, VIP icon and
 * sex icon, plus a status. When is_take is 1 the status reads "已生效" in green, and the detail area
 * shows date, today's coins and total coins. Otherwise it reads "未生效" in gray, and the detail area
 * is hidden. Rows reuse their views through a RewardViewHolder kept as the view tag.
 */
package com.zalrador.aka.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.InvationRewordUserBean;
import com.zalrador.aka.utils.MiscUtils;

import java.util.List;

public final class InvitationRewardAdapter extends BaseAdapter {

	private List<InvationRewordUserBean.ReWardDetail.RewardList> rewards;

	private Context context;

	public InvitationRewardAdapter(
			Context context,
			List<InvationRewordUserBean.ReWardDetail.RewardList> rewards) {
		this.rewards = rewards;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows.
		return rewards != null && rewards.size() > 0 ? rewards.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return rewards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RewardViewHolder holder = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.invation_reword_item_layout, null);
			// The holder is built once for each inflated view and then fetched from the tag.
			holder = new RewardViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (RewardViewHolder) convertView.getTag();
		}
		InvationRewordUserBean.ReWardDetail.RewardList reward = rewards
				.get(position);
		holder.nicknameView.setText(reward.getNickname());
		if (reward.getIs_take() == 1) {
			holder.statusView.setText("已生效");
			holder.statusView.setTextColor(context.getResources().getColor(R.color.green_light_3bce01));
			holder.detailLayout.setVisibility(View.VISIBLE);
			holder.timeView.setText(reward.getDate());
			// Appending "" turns the number into text, so 5 shows as "5"; passing an int to
			// setText would be read as a string resource id instead.
			holder.todayRewardView.setText(reward.getToday_coin() + "");
			holder.totalRewardView.setText(reward.getAll_coin() + "");
		} else {
			holder.statusView.setText("未生效");
			holder.statusView.setTextColor(context.getResources().getColor(R.color.gray_999999));
			// Visibility is reset on every bind, because a recycled row may still have its detail
			// area VISIBLE from a taken reward.
			holder.detailLayout.setVisibility(View.GONE);
		}
		MiscUtils.setGradeBadge(context, reward.getLevel(), holder.gradeView);
		// MiscUtils maps the VIP level to the drawable shown.
		holder.vipView.setImageDrawable(MiscUtils.getVipDrawable(context, reward.getVip()));
		// Sex 1 shows the boy icon, and any other value shows the girl icon.
		if (reward.getSex() == 1) {
			holder.sexView.setImageResource(R.drawable.boy);
		} else {
			holder.sexView.setImageResource(R.drawable.girl);
		}
		return convertView;
	}

	final class RewardViewHolder {
		private TextView nicknameView;
		private TextView statusView;
		private TextView timeView;
		private TextView todayRewardView;
		private TextView totalRewardView;
		private LinearLayout detailLayout;
		private ImageView vipView;
		private ImageView sexView;
		private TextView gradeView;

		/**
		 * Looks up all nine row views once for each inflated layout.
		 */
		public RewardViewHolder(View convertView) {
			nicknameView = (TextView) convertView
					.findViewById(R.id.tv_invation_item_username);
			statusView = (TextView) convertView
					.findViewById(R.id.tv_invation_item_flag);
			timeView = (TextView) convertView
					.findViewById(R.id.tv_invation_item_time);
			todayRewardView = (TextView) convertView
					.findViewById(R.id.tv_invation_item_today_reword);
			totalRewardView = (TextView) convertView
					.findViewById(R.id.tv_invation_item_reword_sum);
			detailLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_invation_detail_view_contaner);
			vipView = (ImageView) convertView
					.findViewById(R.id.iv_invation_item_vip);
			sexView = (ImageView) convertView
					.findViewById(R.id.iv_invation_item_sex);
			gradeView = (TextView) convertView
					.findViewById(R.id.iv_invation_item_grade);
		}
	}

}
