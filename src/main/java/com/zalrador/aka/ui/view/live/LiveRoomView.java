/*
 * Declares what a live-room screen must offer a caller: showing room stats, user cards, notices,
 * errors and toasts; reporting full-screen, mute and title state; and starting, stopping or
 * closing the live stream.
 */
package com.zalrador.aka.ui.view.live;

import com.zalrador.aka.bean.HallMasterData;

public interface LiveRoomView {
    void showRoomStats(int liveTime, int likes, int donateNum);
    void showUserCard(int type, String userId, String nickname, String avatar, String extra);
    void showHallMaster(HallMasterData masterData);
    void showNotice(String title, String content, String time);
    void setOnlineCount(int count);
    void dismissDialog();
    void showToast(String text);
    void setMicEnabled(boolean enabled);
    void showError(String text);
    void setFollowed(boolean followed);
    boolean isFullScreen();
    String getRoomTitle();
    void refreshList();
    void startLive();
    void closeRoom();
    boolean isMuted();
    void showGiftPanel();
    void switchCamera();
    void stopLive();
}
