/*
 * Click handler that closes HomeFragment's shared confirm dialog; it serves as the GPS prompt's
 * negative button.
 */
package com.zalrador.aka.ui.view.home;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    DismissClickListener(HomeFragment tab) {
        this.fragment = tab;
    }

    @Override
    public final void onClick(View view) {
        fragment.dialog.dismiss();
    }
}
