/*
 * A bottom-styled dialog that shows a family invitation and lets the user accept or decline it.
 * The caller fills the name labels, the invite uid and the family id through the setters, then
 * shows the dialog. Tapping either button dismisses it and posts the choice to
 * /jiazu/response_invite, and InvitationResponseCallback reports the server's answer by toast.
 */
package com.zalrador.aka.base.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.home.hall.BannerResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;

import java.util.HashMap;

public final class InvitationDialog
extends Dialog
implements View.OnClickListener {
    /**
     * Package-visible so InvitationResponseCallback can still show toasts with it after the dialog
     * has closed.
     */
    Context context;
    private TextView userNameView;
    private TextView familyNameView;
    private TextView agreeView;
    private TextView disagreeView;
    private Window window;
    private String inviteUid;
    private String familyId;

    public InvitationDialog(Context context) {
        // The window content is set before findViewById, so the four labels exist when they are
        // looked up.
        super(context, R.style.GiftDialogStyleBottom);
        this.context = context;
        this.window = this.getWindow();
        // The full-screen flag, MATCH_PARENT width and WRAP_CONTENT height make the sheet span the
        // screen width and stand only as tall as its layout.
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.window.setContentView(R.layout.dialog_invitation_layout);
        WindowManager.LayoutParams lp = this.window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.window.setAttributes(lp);
        this.userNameView = (TextView)this.findViewById(R.id.tv_dialog_invitation_user_name);
        this.familyNameView = (TextView)this.findViewById(R.id.tv_dialog_invitation_family_name);
        this.agreeView = (TextView)this.findViewById(R.id.tv_dialog_invitation_agree);
        this.disagreeView = (TextView)this.findViewById(R.id.tv_dialog_invitation_disagree);
        this.agreeView.setOnClickListener(this);
        this.disagreeView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_invitation_disagree: {
                // The dialog closes first, so the request runs and its toast appears after it is
                // gone.
                this.dismiss();
                this.respondInvitation(false);
                break;
            }
            case R.id.tv_dialog_invitation_agree: {
                this.dismiss();
                this.respondInvitation(true);
            }
        }
    }

    private void respondInvitation(boolean flag) {
        // Starts from the login parameters and adds the choice, invite_uid and jzid. inviteUid and
        // familyId are sent as last set, so both setters must run before a button is tapped.
        HashMap<String,String> params = MiscUtils.getLoginParams();
        // optype 1 accepts the invitation, 2 declines it
        if (flag) {
            params.put("optype", "1");
        } else {
            params.put("optype", "2");
        }
        params.put("invite_uid", this.inviteUid);
        params.put("jzid", this.familyId);
        HttpHelper.sendRequest(Urls.buildUrl("/jiazu/response_invite"), new RequestParams(params), new InvitationResponseCallback(this, BannerResponse.class, flag));
    }

    public final void setUserName(String userName) {
        this.userNameView.setText(userName);
    }

    public final void setInviteUid(String inviteUid) {
        this.inviteUid = inviteUid;
    }

    public final void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public final void setFamilyName(String familyName) {
        this.familyNameView.setText(familyName);
    }
}
