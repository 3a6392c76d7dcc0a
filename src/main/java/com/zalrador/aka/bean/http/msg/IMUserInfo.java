package com.zalrador.aka.bean.http.msg;

/**
 * One user in the private-message lists. uid, nickname, appface, numid, level and distance come
 * from the server; type, content, time and unRead are filled in locally from the conversation.
 */
public class IMUserInfo {
    private String uid;
    private String nickname;
    private String appface;
    private String numid;
    private int level;
    private int distance;
    /**
     * 1 system, 0 text, -1 notice, 2 gift, 3 invitation.
     */
    private int type;
    private String content;
    private String time;
    private boolean unRead;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAppface() {
        return appface;
    }

    public String getNumid() {
        return numid;
    }

    public int getLevel() {
        return level;
    }

    public int getDistance() {
        return distance;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isUnRead() {
        return unRead;
    }

    public void setUnRead(boolean unRead) {
        this.unRead = unRead;
    }
}
