/*
 * Filters the blacklist as the user types: after each edit to the search field, the whole current
 * text is passed to the activity's filterUsers, while the other two TextWatcher hooks do nothing.
 */
package com.zalrador.aka.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class BlacklistSearchWatcher implements TextWatcher {
    final UserCenterBlacklistActivity outer;

    BlacklistSearchWatcher(UserCenterBlacklistActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        outer.filterUsers(s.toString());
    }
}
