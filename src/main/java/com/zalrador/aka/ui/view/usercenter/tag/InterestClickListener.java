/*
 * Click listener for one interest tag; it forwards the tag and its current selection flag to the
 * adapter's InterestSelectListener.
 */
package com.zalrador.aka.ui.view.usercenter.tag;

import android.view.View;

import com.zalrador.aka.bean.InterestInfo;

/**
 *  兴趣标签的点击监听器
 *
 */
final class InterestClickListener implements View.OnClickListener {
	/**
	 *  兴趣适配器
	 */
	final InterestAdapter adapter;
    
    /**
     *  兴趣信息类
     */
    private final  InterestInfo info;
    
    /**
     *  初始化
     */
    InterestClickListener(InterestAdapter adapter, InterestInfo info) {
        this.adapter= adapter;
        this.info = info;
    }

    /**
     * 通知监听器当前兴趣及其选中状态
     */
    @Override
    public final void onClick(View v) {
        // With no listener set the click does nothing; the flag passed on is the item's current
        // isSelect value, and this listener does not change it.
        if (this.adapter.listener != null) {
            if (this.info.isSelect()) {
            	this.adapter.listener.onInterestSelected(info,true);
            } else {
            	this.adapter.listener.onInterestSelected(info,false);
            }
        }
    }
}
