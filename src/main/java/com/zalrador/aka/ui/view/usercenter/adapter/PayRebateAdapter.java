/*
 * Lists payment options, one row each, showing the amount as price times the multiple, a rebate
 * percentage badge when the rebate is not zero, and the price itself. getCount returns zero until
 * setMultiple has stored a non-zero value, so the list stays empty until then. setSelectedIndex
 * stores a value and refreshes the list, while setMultiple only stores one and takes effect at the
 * next refresh.
 */
package com.zalrador.aka.ui.view.usercenter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.PayRebate;

import java.util.ArrayList;

/**
 * 支付适配器
 *
 */
public final class PayRebateAdapter extends BaseAdapter {
	
	/**
	 * 上下文
	 */
	private Context context;
	
	/**
	 * 支付集合
	 */
	private ArrayList<PayRebate> rebates;
	
	/**
	 * 选中位置与倍数
	 */
	private int selectedIndex, multiple = 0;

	/**
	 * 初始化
	 */
	public PayRebateAdapter(Context context, ArrayList<PayRebate> rebates) {
		this.rebates = rebates;
		this.context = context;
	}
	
	/**
	 * 刷新
	 */
	public final void setSelectedIndex(final int index) {
		// notifyDataSetChanged makes the list rebind its rows, which also picks up any multiple
		// set earlier.
		this.selectedIndex = index;
		this.notifyDataSetChanged();
	}

	/**
	 * 设置倍数
	 */
	public final void setMultiple(int value) {
		// Only stores the value; rows are rebuilt the next time the data set is reported as
		// changed.
		this.multiple = value;
	}

	/**
	 * 通过支付数量
	 */
	@Override
	public final int getCount() {
		// A null list or a multiple of 0 yields no rows; for example, five rebates with a multiple
		// of 0 give a count of 0.
		if(this.rebates == null || this.multiple == 0){
			return 0;
		} else{
			return this.rebates.size();
		}
	}

	/**
	 * 通过位置获取对象
	 */
	@Override
	public final Object getItem(int position) {
		return this.rebates.get(position);
	}

	/**
	 * 获取相对应的列表ID
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 加载列表
	 */
	@Override
	@SuppressLint("InflateParams")
	public final View getView(int position, View convertView, ViewGroup parent) {
		PayViewHolder holder  = null;
		if (convertView == null){
			holder = new PayViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.pay_item_layout, null);
			holder.amountText = (TextView)convertView.findViewById(R.id.tv_diamon_num);
			holder.couponButton = (Button)convertView.findViewById(R.id.tv_diamon_cupon);
			holder.rmbText = (TextView)convertView.findViewById(R.id.tv_diamon_rmb);
			convertView.setTag(holder);
		}else{
			holder = (PayViewHolder) convertView.getTag();
		}
		
		PayRebate payItem = this.rebates.get(position);
		if(payItem != null && this.multiple != 0){
			// Shows price times multiple; a price of 6 with a multiple of 10 shows 60.
			holder.amountText.setText(String.valueOf(payItem.getPrice() * this.multiple));
			// A non-zero rebate shows the badge with a percent sign, so 5 becomes "5%"; zero hides
			// the badge and clears its text, so a recycled row shows no stale rebate.
			if(payItem.getRebate() != 0){
				holder.couponButton.setVisibility(View.VISIBLE);
				holder.couponButton.setText(payItem.getRebate() +"%");
			}else{
				holder.couponButton.setVisibility(View.GONE);
				holder.couponButton.setText("");
			}
			holder.rmbText.setText(payItem.getPrice() + "");
		}
		
		return convertView;
	}
	
	/**
	 * 可见组件
	 */
	final class PayViewHolder{
		TextView amountText;   //金额
		Button couponButton;   //按钮
		TextView rmbText;      //价格
	}
}
