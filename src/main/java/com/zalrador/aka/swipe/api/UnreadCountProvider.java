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
}
