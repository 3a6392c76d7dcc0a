/*
 * Click handler for a grid cell that opens LiveActivity for that cell's host. It wraps the host
 * data in a nested Bundle and starts the activity from the adapter's context.
 */
package com.zalrador.aka.ui.view.home.nearby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.ui.activity.LiveActivity;

final class GridItemClickListener implements View.OnClickListener {
    final NearbyGridAdapter adapter;
    private final HallMasterData master;

    GridItemClickListener(NearbyGridAdapter adapter, HallMasterData master) {
        this.adapter = adapter;
        this.master = master;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, LiveActivity.class);
        Bundle bundle = new Bundle();
        // The host goes under hall_master_data inside a bundle stored as hall_master_bundle. These
        // are the same keys the list click handler uses for its live-room branch, so LiveActivity
        // gets the same extras shape from either adapter.
        bundle.putSerializable("hall_master_data", master);
        intent.putExtra("hall_master_bundle", bundle);
        adapter.context.startActivity(intent);
    }

}
