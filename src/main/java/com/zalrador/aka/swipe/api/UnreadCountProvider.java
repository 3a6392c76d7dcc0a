package com.zalrador.aka.swipe.api;

/**
 * 未读消息
 *
 */
public interface UnreadCountProvider {
    /**
     * 获取未读消息数
     */
    int getCount();

    /**
     * id of the SwipeLayout inside each row view
     */
    int getSwipeLayoutResourceId();
}
