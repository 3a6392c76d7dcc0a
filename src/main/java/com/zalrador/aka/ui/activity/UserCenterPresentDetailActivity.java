/*
 * Sets up a titled list of present details, wired to PresentDetailAdapter and
 * PresentDetailItemClickListener, with a back button that finishes the activity without setting a
 * result.
 */
package com.zalrador.aka.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.bean.http.usercenter.PresentDetailBean;
import com.zalrador.aka.ui.view.usercenter.presentdetail.PresentDetailAdapter;

import java.util.ArrayList;

public class UserCenterPresentDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout backLayout;
	private TextView titleView;
	private ListView detailList;
	private PresentDetailAdapter adapter;
	private RelativeLayout emptyLayout;
	/**
	 * Holds one default bean after onCreate; the adapter does not read this list.
	 */
	private ArrayList<PresentDetailBean> details = new ArrayList<PresentDetailBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_present_detail);
		detailList = ((ListView) findViewById(R.id.present_detail_list));
		backLayout = ((RelativeLayout) findViewById(R.id.top_back));
		titleView = ((TextView) findViewById(R.id.top_title));
		titleView.setText(getString(R.string.usercenter_presentdetail));
		backLayout.setOnClickListener(this);
		emptyLayout = (RelativeLayout) findViewById(R.id.notcontentprsesent);
		// The adapter gets its own new, empty list of Present items, so adding to details does not
		// change what the list displays.
		adapter = new PresentDetailAdapter(this, new ArrayList<PresentDetailBean.Present>());
		detailList.setAdapter(adapter);
		detailList.setOnItemClickListener(new PresentDetailItemClickListener(
				this));

		// details gets a single default PresentDetailBean, which the list does not show: no
		// records are loaded from the network here, so the list stays empty.
		PresentDetailBean bean = new PresentDetailBean();
		details.add(bean);
		// Notifies the adapter even though its list is unchanged, so the list is still empty
		// afterwards.
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.top_back:
			// Ends the activity with no result set, so a caller waiting for a result gets
			// RESULT_CANCELED.
			finish();
			break;

		default:
			break;
		}

	}

}
