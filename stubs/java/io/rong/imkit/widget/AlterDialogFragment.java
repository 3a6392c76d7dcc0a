/*
 * Stand-in for the IM service (RongIM SDK): see io.rong.imlib.RongIMClient.
 */
package io.rong.imkit.widget;

import android.support.v4.app.DialogFragment;

/** The kit's two-button dialog. */
public class AlterDialogFragment extends DialogFragment {

    public interface AlterDialogBtnListener {
        void onDialogPositiveClick(AlterDialogFragment dialog);

        void onDialogNegativeClick(AlterDialogFragment dialog);
    }
}
