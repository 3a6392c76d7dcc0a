/*
 * Shows the chosen interests as rounded labels, each drawn in its own color. When clickable is
 * true, every label gets a TitleClickListener, which removes the item from this adapter's titles
 * list and then tells the TitleRemoveListener. The titles list is shared by reference with the
 * caller and is changed in place by those clicks.
 */
package com.zalrador.aka.ui.view.usercenter.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.InterestInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题适配器
 *
 */
public final class TitleAdapter extends BaseAdapter {
	
	/**
	 * 上下文
	 */
	private Context context;
	
	/**
	 * 标题集合
	 */
	List<InterestInfo> titles = new ArrayList<InterestInfo>();
	
	/**
	 * 初始化
	 */
	public  TitleAdapter(Context context, List<InterestInfo> titles) {
		this.context = context;
		this.titles = titles;
		// clickable is set only here, so every row takes the clickable branch in getView.
		this.clickable = true;
	}

	/**
	 * 标题数量
	 */
	@Override
	public final int getCount() {
		// A null or empty list gives zero rows, so getView is not asked for any position.
		if(titles == null || titles.size() <= 0){
			return 0;
		} else{
			return this.titles.size();
		}
	}

	/**
	 * 获取对象
	 */
	@Override
	public final Object getItem(int position) {
		return this.titles.get(position);
	}

	/**
	 * 获取id
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 加载title列表
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TitleViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(this.context).inflate(R.layout.interest_title_label_item_layout, null);
			holder = new TitleViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (TitleViewHolder) convertView.getTag();
		}
		
		final InterestInfo info = titles.get(position);
		holder.label.setText(info.getTag());
		// The stored color must be hex digits without '#', since one is prefixed here;
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
		holder.label.setTextColor(Color.parseColor("#"+info.getColor()));
		
		// 带边框的圆角背景
		final GradientDrawable gradientDrawable = new GradientDrawable();
		// The stroke is 2 pixels wide and uses the same color as the text, with a corner radius of
		// 35 and a transparent fill.
		gradientDrawable.setStroke(2, Color.parseColor("#"+info.getColor()));
		gradientDrawable.setCornerRadius(35f);
		gradientDrawable.setColor(Color.TRANSPARENT);
		holder.label.setBackgroundDrawable(gradientDrawable);
		// A new listener is bound on each call, so a recycled row removes its current item; the
		// else branch turns off click and focus on both the row and the label.
		if(this.clickable){
			holder.label.setClickable(true);
			holder.label.setOnClickListener(new TitleClickListener(this, info));
		}else {
			convertView.setClickable(false);
			convertView.setFocusable(false);
			holder.label.setClickable(false);
			holder.label.setFocusable(false);
		}
		return convertView;
	}

	/**
	 * 组件
	 *
	 */
	final class TitleViewHolder {
		TextView label;

		public TitleViewHolder(View baseView) {
			this.label = (TextView) baseView.findViewById(R.id.tv_interest_title_item_layout);
		}
	}
	
	/**
	 * 标题移除监听器
	 *
	 */
	public interface TitleRemoveListener {
    	void onTitleRemoved(InterestInfo info);
    }
	
	/**
	 * Package-private, so TitleClickListener reads it at click time; it may be null.
	 */
	TitleRemoveListener listener;
	
    public final void setListener(TitleRemoveListener listener) {
        this.listener = listener;
    }
    
    /**
     * 是否可点击
     */
    private boolean clickable;
}
