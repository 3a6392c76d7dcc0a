package com.zalrador.aka.ui.activity;

import com.zalrador.aka.adapter.GoodIdAdapter;

/**
 * Passes the previously selected id first and the new id second to setGoodId.
 */
final class LiangHaoCallbackListener implements GoodIdAdapter.GoodIdSelectListener {
    final UserCenterLiangHaoActivity activity;

    LiangHaoCallbackListener(UserCenterLiangHaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(String oldNumId, String numId) {
        UserCenterLiangHaoActivity.setGoodId(activity, oldNumId, numId);
    }
}
