/*
 * Full-screen dialog shown before a broadcast starts, where the user picks at most one share
 * channel, may enter a room title and taps start. Four image toggles and their boolean flags act
 * as a radio group with a none state, keeping selectedShare in step. Tapping start optionally
 * sends the title to the server and, one second later, passes selectedShare to
 * StartLiveCallback.onStartLive through StartLiveDelayedRunnable. Camera, back and cover taps go
 * to listeners the caller supplies through chaining setters, and setCallback must run before start
 * or back is used.
 */
package com.zalrador.aka.base.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;

import java.util.HashMap;

public final class StartLiveDialog extends Dialog implements android.view.View.OnClickListener {

    /**
     * Must be set through setCallback before the back key or start button is used, since both call
     * it directly.
     */
    StartLiveCallback callback;
    /**
     * At most one of the four selection flags is true, and it matches the one channel image
     * showing its _click drawable.
     */
    private boolean qqSelected;
    private boolean qqZoneSelected;
    private boolean weixinSelected;
    private Context context;
    private Handler handler ;
    private ImageView pyquanView;
    private boolean pyquanSelected;
    private ImageView qqView;
    private ImageView qqZoneView;
    private TextView subtitleView;
    private TextView startButton;
    private Window window;
    private ImageView weixinView;
    private ImageView cameraView;
    private ImageView backImage;
    private ImageView coverImage;

    private DisplayImageOptions imageOptions;
    private EditText titleEdit;
    int selectedShare; // 0.无 1.微信 2.朋友圈 3.QQ空间 4.QQ
    private int savedShareId; //最后一次分享选择的id
    private int liveMode;

    public interface StartLiveCallback {
        public abstract void onBack();

        public abstract void onStartLive(int share);
    }

    public StartLiveDialog(Context context) {
        super(context, R.style.FlowerDialogStyleBottom);
        liveMode = 1;
        selectedShare = 0;
        savedShareId = 0;
        // Created on the constructing thread, so the delayed start runs on that thread's Looper;
        // the dialog must be built on a thread that has one, such as the main thread.
        handler = new Handler();
        imageOptions = MiscUtils.buildDefaultImageOptions();
        this.context = context;
        window = getWindow();
        window.setContentView(R.layout.dialog_showlive_start);
        android.view.WindowManager.LayoutParams layoutparams = window.getAttributes();
        layoutparams.width = (int) ScreenUtils.screenWidth;
        // The dialog covers the full screen height.
        layoutparams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutparams);
        cameraView = (ImageView)findViewById(R.id.tolive_camera);
        backImage = (ImageView)findViewById(R.id.tolive_backimage1);
        coverImage = (ImageView)findViewById(R.id.toliveimg);
        weixinView = (ImageView)findViewById(R.id.tolive_weixin);
        pyquanView = (ImageView)findViewById(R.id.tolive_pyquan);
        qqView = (ImageView)findViewById(R.id.tolive_qq);
        qqZoneView = (ImageView)findViewById(R.id.tolive_qqkongjian);
        startButton = (TextView)findViewById(R.id.tolive_btn1);
        titleEdit = (EditText)findViewById(R.id.tolive_title);
        subtitleView = (TextView)findViewById(R.id.tolive_btn2);
        weixinView.setOnClickListener(this);
        pyquanView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        qqZoneView.setOnClickListener(this);
        // The camera, back and cover images get click listeners only from the setters below.
        startButton.setOnClickListener(this);
        // The stored "shareId" preselects a channel. A missing (0) or unknown value falls back to pyquan with selectedShare 2.
        SharedPreferences sharedpreferences = this.context.getSharedPreferences("share", Context.MODE_PRIVATE);
        // Only read here; nothing in this class writes shareId back.
        savedShareId = sharedpreferences.getInt("shareId", 0);
        if (savedShareId == 1) {
            weixinView.setImageResource(R.drawable.livestart_share1_click);
            weixinSelected = true;
            selectedShare = 1;
        } else if (savedShareId == 2) {
            pyquanView.setImageResource(R.drawable.livestart_share4_click);
            selectedShare = 2;
            pyquanSelected = true;
        } else if (savedShareId == 3) {
            qqZoneView.setImageResource(R.drawable.livestart_share2_click);
            selectedShare = 3;
            qqZoneSelected = true;
        } else if (savedShareId == 4) {
            qqView.setImageResource(R.drawable.livestart_share3_click);
            selectedShare = 4;
            qqSelected = true;
        } else {
            pyquanView.setImageResource(R.drawable.livestart_share4_click);
            pyquanSelected = true;
            selectedShare = 2;
        }
    }

    /**
     * The callback hears about the back key before the default handling cancels the dialog.
     */
    @Override
    public final void onBackPressed() {
        callback.onBack();
        super.onBackPressed();
    }

    @Override
    public final void onClick(View view) {
        // The default case comes first, but Java matches by label, so it only catches ids not
        // listed below.
        switch (view.getId()) {
            default:
                return;

            case R.id.tolive_weixin:
                // Tapping the selected channel again clears the choice to 0 and restores its plain
                // image.
                if (weixinSelected) {
                    selectedShare = 0;
                    weixinSelected = false;
                    weixinView.setImageResource(R.drawable.livestart_share1);
                    return;
                }
                // Otherwise the other three images and flags are reset before this one is marked;
                // going from pyquan (2) to weixin sets selectedShare to 1.
                qqZoneView.setImageResource(R.drawable.livestart_share2);
                qqView.setImageResource(R.drawable.livestart_share3);
                pyquanView.setImageResource(R.drawable.livestart_share4);
                qqZoneSelected = false;
                qqSelected = false;
                pyquanSelected = false;
                weixinSelected = true;
                weixinView.setImageResource(R.drawable.livestart_share1_click);
                selectedShare = 1;
                return;

            case R.id.tolive_pyquan:
                if (pyquanSelected) {
                    selectedShare = 0;
                    pyquanSelected = false;
                    pyquanView.setImageResource(R.drawable.livestart_share4);
                    return;
                }
                weixinView.setImageResource(R.drawable.livestart_share1);
                qqView.setImageResource(R.drawable.livestart_share3);
                qqZoneView.setImageResource(R.drawable.livestart_share2);
                weixinSelected = false;
                qqZoneSelected = false;
                qqSelected = false;
                pyquanSelected = true;
                pyquanView.setImageResource(R.drawable.livestart_share4_click);
                selectedShare = 2;
                return;

            case R.id.tolive_qq:
                if (qqSelected) {
                    selectedShare = 0;
                    qqSelected = false;
                    qqView.setImageResource(R.drawable.livestart_share3);
                    return;
                }
                weixinView.setImageResource(R.drawable.livestart_share1);
                qqZoneView.setImageResource(R.drawable.livestart_share2);
                pyquanView.setImageResource(R.drawable.livestart_share4);
                weixinSelected = false;
                qqZoneSelected = false;
                pyquanSelected = false;
                qqSelected = true;
                qqView.setImageResource(R.drawable.livestart_share3_click);
                // Example: tapping qq twice goes to 4 and then back to 0.
                selectedShare = 4;
                return;

            case R.id.tolive_qqkongjian:
                if (qqZoneSelected) {
                    selectedShare = 0;
                    qqZoneSelected = false;
                    qqZoneView.setImageResource(R.drawable.livestart_share2);
                    return;
                }
                weixinView.setImageResource(R.drawable.livestart_share1);
                qqView.setImageResource(R.drawable.livestart_share3);
                pyquanView.setImageResource(R.drawable.livestart_share4);
                weixinSelected = false;
                qqSelected = false;
                pyquanSelected = false;
                qqZoneSelected = true;
                qqZoneView.setImageResource(R.drawable.livestart_share2_click);
                selectedShare = 3;
                return;

            case R.id.tolive_btn1:
                {
                    // Records an OpenLiveClick analytics event through MobclickAgent on every tap,
                    // then hides the keyboard for titleEdit.
                    MobclickAgent.onEvent(context, "OpenLiveClick");
                    MiscUtils.toggleKeyboard(false, context, titleEdit);
                    // update the room title on the server only when one was entered
                    if (!titleEdit.getText().toString().equals("")) {
                        String roomName = titleEdit.getText().toString();
                        HashMap<String, String> hashmap = MiscUtils.getLoginParams();
                        // roomname is added to the login parameters from MiscUtils.getLoginParams
                        // and posted to /anchor/change_live_title.
                        hashmap.put("roomname", roomName);
                        // The reply goes to ChangeLiveTitleHandler and does not hold up the start
                        // below.
                        HttpHelper.sendRequest(Urls.buildUrl("/anchor/change_live_title"), new RequestParams(hashmap),
                                new ChangeLiveTitleHandler(this, HttpBaseResponse.class));
                    }
                    // The start runs one second later whether or not the title request has
                    // finished, and each tap queues its own start, so two taps call onStartLive
                    // twice.
                    handler.postDelayed(new StartLiveDelayedRunnable(this), 1000L);
                }
                return;
        }
    }

    /**
     * Each setter returns this, so calls can be chained after construction.
     */
    public final StartLiveDialog setCameraClickListener(android.view.View.OnClickListener onclicklistener) {
        cameraView.setOnClickListener(onclicklistener);
        return this;
    }

    /**
     * Changes the subtitle only for non-empty input, so empty text keeps the current label; a null
     * argument throws NullPointerException.
     */
    public final StartLiveDialog setButtonText(CharSequence charsequence) {
        if (charsequence.toString() != null && !"".equals(charsequence.toString())) {
            subtitleView.setText(charsequence);
            return this;
        } else {
            return this;
        }
    }

    public final StartLiveDialog setBackClickListener(android.view.View.OnClickListener onclicklistener) {
        backImage.setOnClickListener(onclicklistener);
        return this;
    }

    public final StartLiveDialog setCoverClickListener(android.view.View.OnClickListener onclicklistener) {
        coverImage.setOnClickListener(onclicklistener);
        return this;
    }

    /**
     * A null bitmap leaves the current cover in place.
     */
    public final StartLiveDialog setCoverBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            coverImage.setImageBitmap(bitmap);
        }
        return this;
    }

    /**
     * Loads the URL into the cover with the default image options built in the constructor.
     */
    public final StartLiveDialog loadCover(String url) {

        ImageLoader.getInstance().displayImage(url, coverImage, imageOptions);
        return this;
    }

    /**
     * Unlike the setters above it returns nothing, so it cannot be chained.
     */
    public final void setCallback(StartLiveCallback liveCallback) {
        callback = liveCallback;
    }
}
