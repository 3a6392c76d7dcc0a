/*
 * Handles taps in a gift grid. A tap on a new gift selects it. Tapping the same gift again steps
 * through sendCounts to pick how many to send. Each tap stores the chosen gift and its page on the
 * dialog, shows its tips, and reposts hideTask.
 */
package com.zalrador.aka.ui.view.live;

import android.view.View;
import android.widget.AdapterView;

import com.zalrador.aka.bean.http.GetGiftListResponse;
import com.zalrador.aka.ui.view.live.gift.GiftGridAdapter;

final class GiftItemClickListener implements AdapterView.OnItemClickListener {
    final FlowerGiftDialog outer;

    GiftItemClickListener(FlowerGiftDialog outer) {
        this.outer = outer;
    }

    @Override
    public final void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
        GiftGridAdapter adapter = (GiftGridAdapter) parentView.getAdapter();
        if (adapter.getSelectedPosition() != position) {
            // The counter restarts, so a newly picked gift starts at sendCounts[0].
            outer.previousPosition = 0;
            adapter.toggleSelection(position);
        } else {
            outer.previousPosition++;
        }

        if (outer.sendCounts != null && outer.sendCounts.length > 0) {
            // With sendCounts {1, 10, 99}, repeated taps on one gift give 1, 10, 99, then 1 again.
            outer.sendCount = outer.sendCounts[outer.previousPosition % outer.sendCounts.length];
        } else {
            outer.sendCount = 1;
        }
        adapter.setSendNum(outer.sendCount);
        adapter.notifyDataSetChanged();

        if (adapter.getSelectedPosition() == -1) {
            outer.selectedGift = null;
            outer.selectedPosition = -1;
        } else {
            // A selection held under a different currentPage is cleared first.
            if (outer.selectedPosition != -1 && outer.selectedPosition != outer.currentPage) {
                outer.clearSelection();
            }
            outer.selectedGift = (GetGiftListResponse.Gift) adapter.getItem(position);
            // selectedPosition stores the page the gift is on, not its cell in the grid.
            outer.selectedPosition = outer.currentPage;
        }

        // Removing hideTask before posting it leaves one pending run, not one per tap.
        outer.sendView.removeCallbacks(outer.hideTask);
        outer.sendView.post(outer.hideTask);
        if (outer.selectedGift != null) {
            outer.tipsView.setText(outer.selectedGift.getTips());
        }

    }
}
