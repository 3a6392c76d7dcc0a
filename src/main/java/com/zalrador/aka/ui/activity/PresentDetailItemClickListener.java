/*
 * Toggles the redetailed panel inside the clicked row between shown and hidden, so each row
 * expands or collapses on tap.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.zalrador.aka.R;

//适配器数据setOnItemClickListener
final class PresentDetailItemClickListener implements AdapterView.OnItemClickListener {

    final UserCenterPresentDetailActivity activity;

    PresentDetailItemClickListener(
            UserCenterPresentDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id)
    {
        // The panel is looked up in the clicked row view, so only that row changes.
        RelativeLayout rl = (RelativeLayout)view.findViewById(R.id.redetailed);
        if(rl.getVisibility() == View.GONE){
            rl.setVisibility(View.VISIBLE);
        }else if(rl.getVisibility() == View.VISIBLE){
            rl.setVisibility(View.GONE);
        }


    }

}
