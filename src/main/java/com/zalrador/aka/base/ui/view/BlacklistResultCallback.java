package com.zalrador.aka.base.ui.view;

import android.content.Context;
import android.widget.Toast;

import io.rong.imlib.RongIMClient;

final class BlacklistResultCallback
extends RongIMClient.OperationCallback {
    final BlacklistClickListener parent;
    private final int position;

    BlacklistResultCallback(BlacklistClickListener parent, int n) {
        this.parent = parent;
        this.position = n;
    }

    @Override
    public final void onSuccess() {
        Toast.makeText((Context)this.parent.parent.activity, (CharSequence)"拉黑成功", (int)0).show();
        this.parent.parent.activity.strangerUsers.remove(this.position);
        this.parent.parent.activity.strangerAdapter.notifyDataSetChanged();
        this.parent.parent.activity.loadFollowList();
        this.parent.parent.activity.actionSheetDialog.dismiss();
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
        Toast.makeText((Context)this.parent.parent.activity, (CharSequence)"拉黑失败了！！！", (int)0).show();
        this.parent.parent.activity.actionSheetDialog.dismiss();
    }
}
