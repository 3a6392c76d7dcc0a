/*
 * Turns a tap on the hall grid into a call to the dialog listener's showHallMaster, passing the
 * HallMasterData at the tapped position.
 */
package com.zalrador.aka.ui.view.live;

import android.view.View;
import android.widget.AdapterView;

import com.zalrador.aka.bean.HallMasterData;

import java.util.List;

final class HallItemClickListener implements AdapterView.OnItemClickListener {

	final LiveEndDialog dialog;

	private final List<?> hallList;
	
	
	HallItemClickListener(LiveEndDialog live, List<?> hallList)
	{
		dialog = live;
		this.hallList = hallList;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long row) {
		// Position indexes hallList; showHallList gives this same list to the adapter, so grid
		// positions and list entries stay aligned.
		HallMasterData data = (HallMasterData) hallList.get(position);
		dialog.listener.showHallMaster(data);
	}

}
