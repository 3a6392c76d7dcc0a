/*
 * Applies a gender wheel pick to EditUserInfoActivity: it shows the chosen item's text in sexView
 * and stores 1 minus the wheel's selected index in originalSex, so index 0 gives 1 and index 1
 * gives 0.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.base.ui.view.tool.TosAdapterView;

/**
 * 选择性别
 */
final class PickerSelectListener implements TosAdapterView.PickerListener {
    final EditUserInfoActivity activity;

    PickerSelectListener(EditUserInfoActivity editUserInfoActivity) {
        activity = editUserInfoActivity;
    }

    @Override
    public final void onPickerSelected(int index) {
        activity.sexView.setText((String) activity.sexWheel.getItem(index));
        activity.originalSex = 1 - activity.sexWheel.getSelectedIndex();
    }
}
