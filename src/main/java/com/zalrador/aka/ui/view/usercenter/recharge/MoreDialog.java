/*
 * Dialog with a bottom-anchored style that shows a payment layout stretched to the full screen
 * width. Callers attach click handlers through setters that each return the dialog, so calls can
 * be chained. The constructor sets the content and looks up the views, so every setter can be
 * called as soon as the dialog exists.
 */
package com.zalrador.aka.ui.view.usercenter.recharge;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.utils.ScreenUtils;

public final class MoreDialog extends Dialog {

    private Window window = null;

    private Button followButton;

    private Button reportButton;

    private Button cancelButton;
    
    private TextView lineView;
    private TextView lineOneView;
    

    public MoreDialog(Context context) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);
        // The content view is set before the findViewById calls below, since the lookups only find
        // views once the layout is in place.
        window = getWindow();
        window.setContentView(R.layout.zhifu_dialog);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width comes from ScreenUtils.screenWidth cast to int, so the dialog spans the screen;
        // height wraps its content.
        int screenWidth = (int) ScreenUtils.screenWidth;
        wl.width = screenWidth;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        cancelButton = (Button) findViewById(R.id.dialog_more_cancel);
        reportButton = (Button) findViewById(R.id.dialog_more_report);
        followButton = (Button) findViewById(R.id.dialog_more_follow);
        lineView = (TextView) findViewById(R.id.dialog_more_line);
        lineOneView = (TextView) findViewById(R.id.dialog_more_lineone);
    }

    /**
     * Unlike the other two setters, this one also forces the cancel button visible as it attaches
     * the listener.
     */
    public MoreDialog setCancelListener(View.OnClickListener listener){
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Returns this for chaining, e.g. setFollowListener(a).setReportListener(b).show().
     */
    public MoreDialog setFollowListener(View.OnClickListener listener){
        followButton.setOnClickListener(listener);
        return this;
    }


    public MoreDialog setReportListener(View.OnClickListener listener){
        reportButton.setOnClickListener(listener);
        return this;
    }
}
