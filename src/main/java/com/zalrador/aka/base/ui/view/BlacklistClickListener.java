package com.zalrador.aka.base.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.msg.IMUserInfo;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

final class BlacklistClickListener
implements View.OnClickListener {
    final ConversationMenuListener parent;
    private final int position;

    BlacklistClickListener(ConversationMenuListener parent, int n) {
        this.parent = parent;
        this.position = n;
    }

    @Override
    public final void onClick(View v) {
        if (MiscUtils.getNetworkType((Context)this.parent.activity) == -1) {
            MiscUtils.showToast((Context)this.parent.activity.getApplicationContext(), (String)"网络不稳定");
        } else {
            ((TextView)v.findViewById(R.id.black)).setTextColor(this.parent.activity.getResources().getColor(R.color.top_bg));
            RongIM.getInstance().getRongIMClient().addToBlacklist(((IMUserInfo)this.parent.activity.strangerUsers.get(this.position)).getUid(), (RongIMClient.OperationCallback)new BlacklistResultCallback(this, this.position));
        }
    }
}
