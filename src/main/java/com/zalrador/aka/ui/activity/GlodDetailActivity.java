/*
 * Shows the user's gold cost records in a list. onCreate shows the loading indicator and requests
 * the first page of /account/cost_list with the login parameters. GoldDetailCallback receives this
 * activity along with GoldDetailBean as the response type. The back button returns RESULT_OK with
 * an empty Intent before finishing.
 */
package com.zalrador.aka.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.loopj.android.http.RequestParams;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.bean.http.usercenter.GoldDetailBean;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.usercenter.adapter.GoldDetailAdapter;
import com.zalrador.aka.utils.MiscUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GlodDetailActivity extends BaseActivity implements android.view.View.OnClickListener{

    private RelativeLayout backButton;
    private TextView titleView;
    RelativeLayout emptyView;
    ListView detailList;
    GoldDetailAdapter adapter;

    /**
     * Backing list of entries, empty when the screen opens.
     */
    private ArrayList<GoldDetailBean.GoldDetail> goldDetails = new ArrayList<GoldDetailBean.GoldDetail>();
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.glod_detail);

        backButton = (RelativeLayout) findViewById(R.id.top_back);
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(getString(R.string.glod_detal));
        detailList = (ListView) findViewById(R.id.gold_detail_list);
        emptyView = (RelativeLayout) findViewById(R.id.notcontentgold);

        backButton.setOnClickListener(this);

        loading();
        HashMap<String, String> params = MiscUtils.getLoginParams();
        // page is 0 at creation, so the first request always sends page "0".
        params.put("page", page + "");

        HttpHelper.sendRequest(Urls.buildUrl("/account/cost_list"), new RequestParams(params),
                new GoldDetailCallback(this, GoldDetailBean.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                // Reports RESULT_OK to the caller with an empty Intent before closing.
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                break;
        }
    }
}
