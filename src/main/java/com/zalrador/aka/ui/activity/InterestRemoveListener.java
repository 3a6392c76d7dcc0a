/*
 * Clears the select flag on every allInterests entry whose id matches the removed title and
 * refreshes allAdapter once for each match. It then calls checkChanged with the current
 * selectedInterests and selectedTagMap.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.InterestInfo;
import com.zalrador.aka.ui.view.usercenter.tag.TitleAdapter;

final class InterestRemoveListener implements TitleAdapter.TitleRemoveListener {
    final InterestLabelActivity activity;

    InterestRemoveListener(InterestLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTitleRemoved(InterestInfo interestInfo) {
        for (int i = 0; i < activity.allInterests.size(); i++) {
            if (activity.allInterests.get(i).getId() == interestInfo.getId()) {
                activity.allInterests.get(i).setSelect(false);
                activity.allAdapter.notifyDataSetChanged();
            }
        }

        activity.checkChanged(activity.selectedInterests, activity.selectedTagMap);
    }
}
