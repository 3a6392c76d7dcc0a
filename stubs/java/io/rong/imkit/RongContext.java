/*
 * Stand-in for the IM service (RongIM SDK): see io.rong.imlib.RongIMClient.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

/** The kit's context: the application's, set by RongIM.init. */
public class RongContext extends ContextWrapper {
    private static RongContext instance;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        instance = new RongContext(context.getApplicationContext());
    }

    public static RongContext getInstance() {
        return instance;
    }
}
