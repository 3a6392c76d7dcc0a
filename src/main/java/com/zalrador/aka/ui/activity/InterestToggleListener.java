/*
 * Keeps selectedInterests and the select flags in allInterests in step when a tag is tapped. It
 * refreshes both adapters and then rechecks for changes with checkChanged.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.InterestInfo;
import com.zalrador.aka.ui.view.usercenter.tag.InterestAdapter;
import com.zalrador.aka.utils.MiscUtils;

final class InterestToggleListener implements InterestAdapter.InterestSelectListener {
    final InterestLabelActivity activity;

    InterestToggleListener(InterestLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInterestSelected(InterestInfo interestInfo, boolean isSelected) {
        // isSelected is the state before the tap: false means the tag is being added, true means
        // it is being removed.
        if (!isSelected) {
            // At most three tags can be chosen. With three already chosen, a fourth tap only
            // toasts and returns, so checkChanged is not called.
            if (activity.selectedInterests.size() >= 3) {
                MiscUtils.showToast(activity, "兴趣标签已满");
                return;
            }

            activity.selectedInterests.add(interestInfo);
            activity.selectedAdapter.notifyDataSetChanged();
            // Matching is by id, so every allInterests entry with that id is flagged, not only the
            // same object.
            for (int i = 0; i < activity.allInterests.size(); i++) {
                if (activity.allInterests.get(i).getId() == interestInfo.getId()) {
                    activity.allInterests.get(i).setSelect(true);
                }
            }
            activity.allAdapter.notifyDataSetChanged();

        } else {
            // remove relies on the list's equality for InterestInfo, while the flag loop below
            // matches by id.
            activity.selectedInterests.remove(interestInfo);
            activity.selectedAdapter.notifyDataSetChanged();
            for (int i = 0; i < activity.allInterests.size(); i++) {
                if (activity.allInterests.get(i).getId() == interestInfo.getId()) {
                    activity.allInterests.get(i).setSelect(false);
                }
            }
            activity.allAdapter.notifyDataSetChanged();
        }

        activity.checkChanged(activity.selectedInterests, activity.selectedTagMap);
    }
}
