/*
 * Base for messages decoded from the TCP channel. It holds the command name, ret code, error id,
 * sequence number and raw JSON payload, and leaves run to subclasses, which read that payload and
 * publish a result.
 */
package com.zalrador.aka.bean.tcp.receive;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 返回数据基类
 * 
 */
public abstract class CMDBean {
    /**
     * One Gson instance, shared by every subclass, for mapping payload JSON onto bean classes.
     */
    protected static Gson gson = new Gson();

    private String cmd;

    private int error_id;

    private int ret;

    private int seq;

    private JSONObject cmdInfoJsonObject;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public int getError_id() {
        return error_id;
    }

    public void setError_id(int error_id) {
        this.error_id = error_id;
    }

    public JSONObject getCmdInfoJsonObject() {
        return cmdInfoJsonObject;
    }

    public void setCmdInfoJsonObject(JSONObject cmdInfoJsonObject) {
        this.cmdInfoJsonObject = cmdInfoJsonObject;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public abstract void run();

}
