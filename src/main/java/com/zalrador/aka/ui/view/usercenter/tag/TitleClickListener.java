/*
 * Click listener for one title label; it removes that title from the adapter's list, refreshes the
 * list and then notifies the removal listener.
 */
package com.zalrador.aka.ui.view.usercenter.tag;

import android.view.View;

import com.zalrador.aka.bean.InterestInfo;

/**
 * 标题点击监听器
 *
 */
final class TitleClickListener implements View.OnClickListener {
	/**
	 * 标题适配器
	 */
    final TitleAdapter adapter;
    
    /**
     * 兴趣信息类
     */
    private final  InterestInfo info;
    
    /**
     * 初始化
     */
    TitleClickListener(TitleAdapter adapter, InterestInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    /**
     * 移除标题并通知监听器
     */
    @Override
    public final void onClick(View v) {
    	// List.remove(Object) drops the first element equal to info; the refresh comes before the
    	// callback, so the listener sees the list already shortened.
    	this.adapter.titles.remove(this.info);
        this.adapter.notifyDataSetChanged();
        
        if(this.adapter.listener != null){
        	this.adapter.listener.onTitleRemoved(this.info);
        }
    }
}
