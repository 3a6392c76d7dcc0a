/*
 * Full-width share popup whose layout depends on layoutType: 1 inflates the invitation reward
 * layout with its tv_* buttons, and any other value inflates dialog_share with its menu buttons.
 * Both sets of buttons route to onClick, which hands the ShareBean to ShareHelper with a channel
 * code and then closes the popup. SharePopupTouchListener reads contentView to close the popup on
 * taps above the bottom panel.
 */
package com.zalrador.aka.base.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.tool.ShareHelper;
import com.zalrador.aka.bean.ShareBean;

public final class SharePopupWindow extends PopupWindow implements android.view.View.OnClickListener {

    /**
     * Only one group of button fields is assigned, chosen by layoutType; the other group stays
     * null.
     */
    private RelativeLayout wechatMenu;
    private RelativeLayout qzoneMenu;
    private RelativeLayout qqMenu;
    private Context context;
    private LinearLayout wechatLayout;
    private LinearLayout wxCircleLayout;
    private LinearLayout qqLayout;
    private LinearLayout qzoneLayout;
    private RelativeLayout friendsMenu;
    /**
     * Package-private so SharePopupTouchListener can find live_bottom_layout inside it.
     */
    View contentView;
    private int layoutType = 0;
    private ShareBean share;
    private ShareHelper shareHelper;

    public SharePopupWindow(Context context, ShareBean share, int layoutType) {
        super(context);
        this.layoutType = layoutType;
        this.context = context;
        this.share = share;
        shareHelper = new ShareHelper(context);
        LayoutInflater layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutType == 1) {
            contentView = layoutinflater.inflate(R.layout.invation_reward_share_layout, null);
            wechatLayout = (LinearLayout) contentView.findViewById(R.id.tv_wechat);
            wxCircleLayout = (LinearLayout) contentView.findViewById(R.id.tv_wxcircle);
            qqLayout = (LinearLayout) contentView.findViewById(R.id.tv_qq);
            qzoneLayout = (LinearLayout) contentView.findViewById(R.id.tv_qzone);
            wechatLayout.setOnClickListener(this);
            wxCircleLayout.setOnClickListener(this);
            qqLayout.setOnClickListener(this);
            qzoneLayout.setOnClickListener(this);
        } else {
            contentView = layoutinflater.inflate(R.layout.dialog_share, null);
            wechatMenu = (RelativeLayout) contentView.findViewById(R.id.live_bottom_share_wechat_menu);
            qzoneMenu = (RelativeLayout) contentView.findViewById(R.id.live_bottom_share_qzone_menu);
            qqMenu = (RelativeLayout) contentView.findViewById(R.id.live_bottom_share_qq_menu);
            friendsMenu = (RelativeLayout) contentView.findViewById(R.id.live_bottom_share_friends_menu);
            wechatMenu.setOnClickListener(this);
            qzoneMenu.setOnClickListener(this);
            qqMenu.setOnClickListener(this);
            friendsMenu.setOnClickListener(this);
        }
        setContentView(contentView);
        // Full width, height fitted to content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup receives key events such as back while it is shown.
        setFocusable(true);
        setAnimationStyle(R.style.AppTheme);
        // Semi-transparent black backdrop, ARGB alpha 0xb0 (176 of 255).
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        contentView.setOnTouchListener(new SharePopupTouchListener(this));
    }

    @Override
    public final void onClick(View view) {
        // Channel codes given to ShareHelper: 0 for wechat, 1 for friends or wxcircle, 2 for qq, 3
        // for qzone; these differ from StartLiveDialog's selectedShare numbering.
        switch (view.getId()) {
            case R.id.live_bottom_share_wechat_menu:
            case R.id.tv_wechat:
                shareHelper.share(share, 0);
                break;
            case R.id.live_bottom_share_qq_menu:
            case R.id.tv_qq:

                shareHelper.share(share, 2);
                break;
            case R.id.live_bottom_share_qzone_menu:
            case R.id.tv_qzone:
                shareHelper.share(share, 3);
                break;
            case R.id.live_bottom_share_friends_menu:
            case R.id.tv_wxcircle:
                shareHelper.share(share, 1);
                break;
            default:
                break;
        }
        // Runs for every click, including ids with no share action, so the popup always closes.
        dismiss();
    }
}
