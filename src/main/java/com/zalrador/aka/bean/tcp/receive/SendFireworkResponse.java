/*
 * Turns a firework notice from the server into a typed event. run() reads the command's JSON and
 * parses the nested SS_USERS text into a JSONObject. It copies thirteen keys from it into a fresh
 * SendFireworkResponse and publishes that copy through the MessageObserver singleton under the
 * MS_SendFireworkResponse filter. The instance executing run() only supplies the raw command;
 * listeners receive the separate populated object. Any failure while reading is logged and nothing
 * is published.
 */
package com.zalrador.aka.bean.tcp.receive;

import android.util.Log;

import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;

import org.json.JSONObject;

public class SendFireworkResponse extends CMDBean implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Passed as the ObserverFilter of each notification from run(), labelling the published object
     * for observers.
     */
    public static final String SEND_FIREWORK_ACTION = "MS_SendFireworkResponse";

    private int rid;
    private int nid;
    private String hsg;
    private String rmg;
    private String rmn;
    private String psm;
    private String sad;
    private int slt;
    private int tig;
    private int ttm;
    private String snn;
    private String rnn;
    private String raf;

    public int getRid() {
        return rid;
    }
    public void setRid(int rid) {
        this.rid = rid;
    }
    public int getNid() {
        return nid;
    }
    public void setNid(int nid) {
        this.nid = nid;
    }
    public String getHsg() {
        return hsg;
    }
    public void setHsg(String hsg) {
        this.hsg = hsg;
    }
    public String getRmg() {
        return rmg;
    }
    public void setRmg(String rmg) {
        this.rmg = rmg;
    }
    public String getRmn() {
        return rmn;
    }
    public void setRmn(String rmn) {
        this.rmn = rmn;
    }
    public String getPsm() {
        return psm;
    }
    public void setPsm(String psm) {
        this.psm = psm;
    }
    public String getSad() {
        return sad;
    }
    public void setSad(String sad) {
        this.sad = sad;
    }
    public int getSlt() {
        return slt;
    }
    public void setSlt(int slt) {
        this.slt = slt;
    }
    public int getTig() {
        return tig;
    }
    public void setTig(int tig) {
        this.tig = tig;
    }
    public int getTtm() {
        return ttm;
    }
    public void setTtm(int ttm) {
        this.ttm = ttm;
    }
    public String getSnn() {
        return snn;
    }
    public void setSnn(String snn) {
        this.snn = snn;
    }
    public String getRnn() {
        return rnn;
    }
    public void setRnn(String rnn) {
        this.rnn = rnn;
    }
    public String getRaf() {
        return raf;
    }
    public void setRaf(String raf) {
        this.raf = raf;
    }
    @Override
    public void run() {
        AppLogger.getInstance().log("SendFireworkResponse...................................");
        JSONObject json = getCmdInfoJsonObject();

        // A new instance, not this, is filled and published, so the command object itself keeps no
        // parsed fields.
        SendFireworkResponse resp = new SendFireworkResponse();
        try {
            // SS_USERS holds the payload. Converting it with toString() and then re-parsing
            // accepts it whether the server sent a nested object or a JSON string. get() throws
            // JSONException if the key is absent.
            String user = json.get("SS_USERS").toString();
            JSONObject userJson = new JSONObject(user);

            // The (Integer) casts need a JSON integer in int range: "rid": 7 parses to Integer 7.
            // A quoted "7" fails with ClassCastException, which the catch below logs.
            resp.setRid((Integer)userJson.get("rid"));
            resp.setNid((Integer)userJson.get("nid"));
            resp.setHsg(userJson.get("hsg").toString());
            resp.setRmg(userJson.get("rmg").toString());
            resp.setRmn(userJson.get("rmn").toString());
            resp.setPsm(userJson.get("psm").toString());
            resp.setSad(userJson.get("sad").toString());
            // slt alone goes through toString() and Integer.valueOf, so both 30 and "30" give 30.
            // Non-numeric text throws NumberFormatException.
            resp.setSlt(Integer.valueOf(userJson.get("slt").toString()));
            resp.setTig((Integer)userJson.get("tig"));
            resp.setTtm((Integer)userJson.get("ttm"));
            resp.setSnn(userJson.get("snn").toString());
            resp.setRnn(userJson.get("rnn").toString());
            resp.setRaf(userJson.get("raf").toString());

            // Writes the raw SS_USERS text at error level under this class name on every
            // successful parse, before publishing.
            Log.e("SendFireworkResponse", user);

            // Reached only when every key was present and converted; one bad field skips the
            // notification entirely.
            MessageObserver.getInstance().notifyDataChanged(resp, new ObserverFilter(
                    SEND_FIREWORK_ACTION));
        } catch (Exception ex) {
            // Catching Exception means parsing and notification failures are logged here instead
            // of being thrown out of run().
            AppLogger.getInstance().logException(ex);
        }
    }
}
