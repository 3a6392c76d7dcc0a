/*
 * TextWatcher whose three callbacks are all empty, so attaching it to a field changes neither the
 * text nor any activity state.
 */
package com.zalrador.aka.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class EmptyTextWatcher implements TextWatcher {
    final ConversationMsActivity activity;

    EmptyTextWatcher(ConversationMsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
