/*
 * Routes a tap on a followed user by online state: an is_online value of 0 opens the user's
 * profile, and any other value calls openLive. For example, is_online 1 calls openLive.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class FollowItemClickListener implements AdapterView.OnItemClickListener {
    final UserCenterFollowActivity outer;

    FollowItemClickListener(UserCenterFollowActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        int online = outer.follows.get(position).getIs_online();
        if (online == 0) {
            outer.openUserInfo(outer.follows.get(position));
        } else {
            outer.openLive(outer.follows.get(position));
        }
    }
}
