package com.zalrador.aka.rongim;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 融云事件处理: the app-wide IM hub, made once at start by init() in the main process. It is not an
 * Activity; {@link #activity} is the application context it starts screens from.
 */
public final class ConversationHostActivity {

    private static ConversationHostActivity instance;

    final Context activity;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private ConversationHostActivity(Context context) {
        this.activity = context;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new ConversationHostActivity(context);
        }
    }

    /**
     * The hub, or null before init() (and in processes other than the main one).
     */
    public static ConversationHostActivity getInstance() {
        return instance;
    }

    /**
     * Runs after RongIM has connected: hooks the hub to the connected client.
     */
    public void connect() {
    }

    /**
     * The app has no location picker, so nothing opens the kit's location dialog that calls this.
     */
    void displaySelectLocationDlg() {
    }

    /**
     * The app has no real-time location screen, so nothing opens the kit's location dialog that
     * calls this.
     */
    void displaySharingDialog() {
    }
}
