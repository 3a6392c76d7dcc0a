/*
 * Stand-in for the IM service (RongIM SDK): see io.rong.imlib.RongIMClient.
 */
package io.rong.imkit.model;

/** An emoji code point and its drawable. */
public class Emoji {
    private final int code;
    private final int res;

    public Emoji(int code, int res) {
        this.code = code;
        this.res = res;
    }

    public int getRes() {
        return res;
    }
}
