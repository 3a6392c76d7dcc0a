/*
 * Binds a list of present records to rows showing a date, a balance, a status line and an amount
 * in RMB. getView inflates a row once, caches its views in a ViewHolder stored as the view's tag,
 * and reuses that holder for recycled rows. The list passed to the constructor is read directly
 * for the count and the items.
 */
package com.zalrador.aka.ui.view.usercenter.presentdetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.usercenter.PresentDetailBean;

import java.util.ArrayList;

public final class PresentDetailAdapter extends BaseAdapter {
	private ArrayList<PresentDetailBean.Present> presents;
	private Context context;
	/**
	 * Reassigned on every getView call to the current row's holder, so it carries no state from
	 * one row to the next.
	 */
	private ViewHolder holder;

	public final class ViewHolder {
		TextView dateText;
		TextView contentText;
		TextView balanceText;
		TextView detailedText;
		ImageView arrowImage;
		TextView moneyText;
		RelativeLayout detailedLayout;
	}

	public PresentDetailAdapter(Context context, ArrayList<PresentDetailBean.Present> presents) {
		this.context = context;
		this.presents = presents;
	}

	@Override
	public final int getCount() {
		return presents.size();
	}

	@Override
	public final Object getItem(int position) {
		return presents.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row looks up its views; a recycled convertView already carries its holder
		// in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.present_detail_item_layout, null);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.present_detail_date);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.present_detail_content);
			holder.balanceText = (TextView) convertView
					.findViewById(R.id.present_detail_balance);
			holder.detailedText = (TextView) convertView
					.findViewById(R.id.detailed);
			holder.detailedLayout=(RelativeLayout) convertView.findViewById(R.id.redetailed);
			holder.arrowImage=(ImageView) convertView.findViewById(R.id.downimg);
			holder.moneyText=(TextView) convertView.findViewById(R.id.detailednum);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		PresentDetailBean.Present bean = presents.get(position);
			// An empty or null value leaves the view's previous text in place, which on a recycled
			// row is the earlier item's text.
			setTextIfNotEmpty(bean.getTimeline(), holder.dateText);
			setTextIfNotEmpty(bean.getCash(), holder.balanceText);
			// State "1" shows a success label, "0" a processing label and "2" an error label, each
			// in its own colour. Any other value leaves the text and colour unchanged.
			if (bean.getState().equals("1")) {
				holder.contentText.setText("成功兑换");
				holder.contentText.setTextColor(context.getResources().getColor(R.color.present_detail_item_content_incomeright));
			}
			else if (bean.getState().equals("0")) {
				holder.contentText.setText("处理中");
				holder.contentText.setTextColor(context.getResources().getColor(R.color.present_detail_item_content_expense));
			}
			else if (bean.getState().equals("2")) {
				holder.contentText.setText("操作错误");
				holder.contentText.setTextColor(context.getResources().getColor(R.color.gold_detail_item_date_color));
			}
			
			// The amount is concatenated as it comes, so money "50" shows as "RMB 50元".
			holder.moneyText.setText("RMB " + bean.getMoney()
					+ "元");
		return convertView;
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike, so both skip setText.
	 */
	private static void setTextIfNotEmpty(String content, TextView view) {
		if (!TextUtils.isEmpty(content))
			view.setText(content);
	}
}
