/*
 * Text watcher that reacts to no edits, because all three TextWatcher hooks are empty. Attaching
 * it to an input changes nothing about how that input behaves.
 */
package com.zalrador.aka.ui.view.live;

import android.text.Editable;
import android.text.TextWatcher;

final class EmptyTextWatcher implements TextWatcher {
    final ConversationPopup outer;

    EmptyTextWatcher(ConversationPopup outer) {
        this.outer = outer;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
