/*
 * Row clicks in the live list do one of two things. In selection mode they toggle the row's check
 * mark and keep checkedItems in step; otherwise they open the row's video through openRecordVideo.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.widget.AdapterView;

// listview点击监听器
final class LiveItemClickListener implements AdapterView.OnItemClickListener {

    final UserCenterLiveActivity activity;

    LiveItemClickListener(UserCenterLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (activity.selectionActive) {
            activity.livings.get(position).setIscheck(!activity.livings.get(position).isIscheck());
            if (activity.livings.get(position).isIscheck()) {
                activity.checkedItems.put(position, activity.livings.get(position));
            } else {
                // Keys are the row positions boxed by put above, so the same Integer key finds and
                // removes this row's entry.
                activity.checkedItems.remove(Integer.valueOf(position));
            }
            // listview更新
            activity.adapter.notifyDataSetChanged();
        } else {
            UserCenterLiveActivity.openRecordVideo(activity, activity.livings.get(position));
        }

    }
}
