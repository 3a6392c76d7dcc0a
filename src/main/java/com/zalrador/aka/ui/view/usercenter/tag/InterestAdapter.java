/*
 * Shows interest tags as labels with a rounded border, one row each. A selected tag is drawn in
 * its own color and an unselected one in the fixed color #999999. A click goes through
 * InterestClickListener, which reads this adapter's listener field at click time, so setListener
 * may be called after the rows are built. The adapter never changes an item's selection itself.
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

/**
 * 兴趣标签适配器
 *
 */
public final class InterestAdapter extends BaseAdapter {
	
	/**
	 * 上下文空间
	 */
	private Context context;
	
	/**
	 * 兴趣集合
	 */
	private ArrayList<InterestInfo> interests = new ArrayList<InterestInfo>();
	
	
	/**
	 * 初始化
	 */
	public InterestAdapter(Context context, ArrayList<InterestInfo> interests) {
		this.context = context;
		// Replaces the empty list from the field's initializer; a null list is allowed, because
		// getCount then reports zero rows.
		this.interests = interests;
	}
	

	/**
	 * 获取数量
	 */
	@Override
	public final int getCount() {
		// A null or empty list gives zero rows, so getView is not asked for any position.
		if(interests == null || interests.size() <= 0){
			return 0;
		} else{
			return this.interests.size();
		}
	}
	

	/**
	 * 获取对象
	 */
	@Override
	public final Object getItem(int position) {
		return this.interests.get(position);
	}

	/**
	 * 获取相应的id
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 组件
	 */
	final class InterestViewHolder{
		TextView label;
		
		/**
		 * Looks the label up once per inflated row; recycled rows reuse it through the tag.
		 */
		public InterestViewHolder(View baseView ){
			this.label = (TextView)baseView.findViewById(R.id.usercenter_interest_1);
		}
	}

	/**
	 * 加载兴趣listview
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		InterestViewHolder holder = null;
		
		if(convertView == null){
			convertView = LayoutInflater.from(this.context).inflate(R.layout.interest_listview, null);
			holder = new InterestViewHolder(convertView);
			convertView.setTag(holder);
		} else{
			holder = (InterestViewHolder)convertView.getTag();
		}
		
		final InterestInfo info = interests.get(position);
		// A selected item passes its stored color, and applyStyle prefixes it with '#'; an
		// unselected item passes the literal "#999999", which is used as it is.
		if(info.isSelect()){
			applyStyle(holder.label, info.getColor(), true);
		}else{
			applyStyle(holder.label, "#999999", false);
		}
		holder.label.setText(info.getTag());
		// A new listener is created on every bind, so a recycled row reports its current item.
		holder.label.setOnClickListener(new InterestClickListener(this, info));
		
		return convertView;
	}
	
	
	/**
	 * 高亮显示背景
	 */
	private static void applyStyle(TextView label, String color, boolean isSelect){
		// A new drawable is made on each call, with a transparent fill, a stroke 2 pixels wide and
		// a corner radius of 25, and the text shares the stroke's color.
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(Color.TRANSPARENT);
		
		if(isSelect){
			// The selected color must be hex digits stored without '#'; Color.parseColor throws
			// IllegalArgumentException for any string it cannot parse.
			label.setTextColor(Color.parseColor("#"+color));
			gradientDrawable.setStroke(2, Color.parseColor("#"+color));
		}else{
			label.setTextColor(Color.parseColor(color));
			gradientDrawable.setStroke(2, Color.parseColor(color));
		}
		gradientDrawable.setCornerRadius(25f);
		label.setBackgroundDrawable(gradientDrawable);
	}
	
	
	/**
	 * 接口回调
	 *
	 */
	public interface InterestSelectListener {
        /**
         * Called with the clicked item and that item's current isSelect value.
         */
        void onInterestSelected(InterestInfo info, boolean isSelect);
    }
	
	
	/**
	 * 兴趣选择监听器
	 */
	InterestSelectListener listener;
	
	/**
	 * 设置监听器
	 */
	public final void setListener(InterestSelectListener listener) {
		this.listener = listener;
	}
}
