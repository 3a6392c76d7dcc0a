/*
 * Lists coin history entries, one row each, showing the date part of the entry's timeline, its
 * content text colored by the entry's color code, and the total coins. Rows are recycled through a
 * holder kept in the view's tag.
 */
package com.zalrador.aka.ui.view.usercenter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.usercenter.GoldDetailBean.GoldDetail;

import java.util.ArrayList;

/**
 * 金币明细适配器
 *
 */
public final class GoldDetailAdapter extends BaseAdapter {
    
    /**
     * 上下文
     */
    private Context context;
    
    /**
     * 数据
     */
    private ArrayList<GoldDetail> details;

    /**
     * 初始化
     */
    public GoldDetailAdapter(Context context, ArrayList<GoldDetail> details) {
        // Held by reference and read on every call; it must not be null, because getCount calls
        // size on it.
        this.details = details;
        this.context = context;
    }

    /**
     * 获取数量
     */
    @Override
    public final int getCount() {
        return this.details.size();
    }

    /**
     * 获取对象
     */
    @Override
    public final Object getItem(int index) {
        return this.details.get(index);
    }

    /**
     * 获取id
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * 加载金币
     */
    @Override
    @SuppressLint("InflateParams")
    public final View getView(int position, View convertView, ViewGroup parent) {
        GoldDetailViewHolder holder;
        // Only a new row is inflated and has its three text views looked up; a recycled row takes
        // its holder from the tag.
        if (convertView == null) {
            holder = new GoldDetailViewHolder();
            // Inflated with no parent, which is why the InflateParams lint warning is suppressed.
            convertView = LayoutInflater.from(context).inflate(R.layout.gold_detail_item_layout, null);
            holder.dateView = (TextView)convertView.findViewById(R.id.gold_detail_date);
            holder.contentView = (TextView)convertView.findViewById(R.id.gold_detail_content);
            holder.balanceView = (TextView)convertView.findViewById(R.id.gold_detail_balance);
            convertView.setTag(holder);
        } else {
            holder = (GoldDetailViewHolder) convertView.getTag();
        }
        
        GoldDetail detail = this.details.get(position);
        // A null entry skips binding, so the row keeps whatever text it last showed.
        if(detail != null){
            // Keeps only the text before the first space; a timeline "A B" shows "A", and a
            // timeline with no space is shown whole.
            holder.dateView.setText(detail.getTimeline().split(" ")[0]);
            holder.contentView.setText(detail.getContent());
            // A color of 1 uses the income color and -1 the expense color; any other value sets no
            // color, so a recycled row keeps its earlier one.
            if(detail.getColor() == 1){
                holder.contentView.setTextColor(context.getResources().getColor(R.color.gold_detail_item_content_income));
            }else if(detail.getColor() == -1){
                holder.contentView.setTextColor(context.getResources().getColor(R.color.gold_detail_item_content_expense));
            }
            holder.balanceView.setText(detail.getTotal_coin());
        }
        
        return convertView;
    }
    
    /**
     * 用户的金币详细信息
     *
     */
    final class GoldDetailViewHolder {
        TextView dateView;
        TextView contentView;
        TextView balanceView;
    }
}
