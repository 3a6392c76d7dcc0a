/*
 * List adapter for withdrawal records grouped by month. Each row shows that month's successful
 * total, its pending total and a month label. It then fills a nested layout with one inflated
 * sub-row per withdrawal, giving each item's date, amount, cash value and a coloured state label.
 * Row views are recycled through a holder, but the nested sub-rows are rebuilt on every getView
 * call.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.WeiXinTiXianBean;

import java.util.ArrayList;

/**
 * 提现记录适配器
 *
 */
public final class WithdrawNoteAdapter extends BaseAdapter {

	/**
	 * Used both to inflate layouts and to look up colour resources.
	 */
	private Context context;

	/**
	 * One entry per row; each entry carries its own inner list of withdrawal items, which getView
	 * expands into sub-rows.
	 */
	private ArrayList<WeiXinTiXianBean.TiXianBean> withdrawList;

	public WithdrawNoteAdapter(Context context, ArrayList<WeiXinTiXianBean.TiXianBean> withdraw) {
		this.context = context;
		this.withdrawList = withdraw;
	}

	@Override
	public int getCount() {
		return withdrawList.size();
	}

	@Override
	public Object getItem(int position) {
		return withdrawList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WithdrawNoteViewHolder holder;

		if (convertView == null) {
			holder = new WithdrawNoteViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_withdraw_note_adapter, null);
			holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_content);
			holder.amountText = (TextView) convertView.findViewById(R.id.tixianok);
			holder.pendingText = (TextView) convertView.findViewById(R.id.daichuli);
			holder.monthText = (TextView) convertView.findViewById(R.id.month);
			
			convertView.setTag(holder);
		} else {
			holder = (WithdrawNoteViewHolder) convertView.getTag();
		}

		holder.amountText.setText("成功提现 "+withdrawList.get(position).getSum_money()+" 元");
	 	// The pending amount is wrapped in an HTML font tag, so only the number is drawn in that
	 	// colour and the surrounding words keep the default colour.
	 	holder.pendingText.setText(Html.fromHtml("待处理<font  color = '#ffaf23'> "+withdrawList.get(position).getSum_money_in()+" </font>元"));
		holder.monthText.setText(withdrawList.get(position).getMonth() +"月");
		
		int listSize = withdrawList.get(position).getList().size();
		// Clearing is needed because a recycled row still holds the previous entry's sub-rows;
		// without it, old and new sub-rows would pile up in the same layout.
		holder.detailLayout.removeAllViewsInLayout();
		for(int i=0; i < listSize; i++){  
            // Each sub-row is freshly inflated, so an entry with n items inflates n layouts every
            // time its row is bound.
            View view = LayoutInflater.from(context).inflate(
                    R.layout.tixian_detail_item_layout, null);
            TextView dateText = (TextView) view.findViewById(R.id.withdraw_data);
            TextView moneyText = (TextView) view.findViewById(R.id.withdraw_qian);
            TextView cashText = (TextView) view.findViewById(R.id.withdraw_coin);
            TextView successText = (TextView) view.findViewById(R.id.withdraw_sucess);
            
            String date = withdrawList.get(position).getList().get(i).getTimeline();
    		// Characters at indexes 5 through 9 of the timeline are shown. For example, a
    		// 16-character value yields its five characters from index 5 up to but not including
    		// 10. At 10 characters or fewer the date text is left unset.
    		if(date.length() > 10){
    			String s = date.substring(5 ,10 );
    			dateText.setText(s);
    		}
    		moneyText.setText(withdrawList.get(position).getList().get(i).getMoney() + "元");
    		cashText.setText(withdrawList.get(position).getList().get(i).getCash());
    		
            final int state = withdrawList.get(position).getList().get(i).getState();
    		// State picks both label and colour: -1 gives a not-passed label in red and 0 a
    		// processing label in yellow. 1 and 2 give two success labels in the same success
    		// colour, and any other value gives a failure label in red.
    		if(state == -1){
    			successText.setText("未通过");
    			successText.setTextColor(context.getResources().getColor(R.color.red_light_ff5b5b));
    		}else if(state == 0){
    			successText.setText(" 处理中");
    			successText.setTextColor(context.getResources().getColor(R.color.yellow_light_ffaf23));
    		}else if(state == 1){
    			successText.setText("已到账");
    			successText.setTextColor(context.getResources().getColor(R.color.gold_detail_item_sussess));
    		}else if(state == 2){
    			successText.setText("提现成功");
    			successText.setTextColor(context.getResources().getColor(R.color.gold_detail_item_sussess));
    		}else{
    		    successText.setText("操作失败");
    		    successText.setTextColor(context.getResources().getColor(R.color.red));
            }
		
            holder.detailLayout.addView(view);  
        }
			
		return convertView;
	}

	final class WithdrawNoteViewHolder {
		private TextView amountText;// 提现文本
		private TextView pendingText;// 待处理
		private TextView monthText;// 提现月份
		/**
		 * Container that receives one inflated sub-row per withdrawal item.
		 */
		private LinearLayout detailLayout;
	}

}
