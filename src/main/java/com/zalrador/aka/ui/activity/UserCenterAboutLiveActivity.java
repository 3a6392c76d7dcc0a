/*
 * Shows a grid of nearby users loaded from the "/home/nearest" endpoint, with pull-to-refresh.
 * onCreate wires the title, back button and refresh view, then sends the first request; each pull
 * calls onRefresh, which sends the same request again. The request's callback is handed this
 * activity, and setLiveUsers is the method that replaces the grid contents with a result.
 * onTouchDown rewrites the refresh header with the current time.
 */
package com.zalrador.aka.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.NoScrollGridView;
import com.zalrador.aka.base.ui.view.PullToRefreshView;
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.bean.http.home.nearby.NearbyInfoDataResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.home.nearby.NearbyGridAdapter;
import com.zalrador.aka.utils.MiscUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UserCenterAboutLiveActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnTipsTouchListener {

    private NearbyGridAdapter liveUserAdapter;
    private NoScrollGridView liveUserGrid;
    private RelativeLayout backButton;
    private TextView titleText;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, never replaced.
     */
    private ArrayList<HallMasterData> liveUsers = new ArrayList<HallMasterData>();
    PullToRefreshView refreshView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearby_grid_list);

        backButton = (RelativeLayout) findViewById(R.id.top_back);
        titleText = (TextView) findViewById(R.id.top_title);
        titleText.setText(getString(R.string.nearby_user_grid_title));

        liveUserGrid = (NoScrollGridView) findViewById(R.id.nearby_liveuser_list);
        backButton.setOnClickListener(this);
        refreshView= (PullToRefreshView) findViewById(R.id.hall_refresh_nearby);
        refreshView.setMenuLayout(liveUserGrid);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnSetTipsTextListener(this);


        loadNearbyUsers();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();

                break;

            default:
                break;
        }

    }






    /**
     * Clears the list first, so a null or empty result leaves an empty grid instead of the
     * previous users. A new adapter is built on every call over the same list.
     */
    protected final void setLiveUsers(List<HallMasterData> liveusers) {
        liveUsers.clear();

        if (liveusers != null && liveusers.size() > 0) {
            liveUsers.addAll(liveusers);
        }

        liveUserAdapter = new NearbyGridAdapter(this, liveUsers);
        liveUserGrid.setAdapter(liveUserAdapter);
        liveUserGrid.setFocusable(false);

    }

    /**
     * Sends only the login parameters, with no paging, so every refresh fetches the whole nearby
     * list again.
     */
    private void loadNearbyUsers() {
        HashMap<String, String> params = MiscUtils.getLoginParams();
        String url = Urls.buildUrl("/home/nearest");
        RequestParams requestParams = new RequestParams(params);

        HttpHelper.sendRequest(url, requestParams, new UserCenterAboutLiveCallback(this,
                NearbyInfoDataResponse.class));
    }

    @Override
    public final void onTouchDown() {
        // Formats the local time as hours and minutes, e.g. 14:05, so the header reads "最后刷新:
        // 今天14:05" ("last refreshed: today" plus the time).
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String timelable = sdf.format(date);
        refreshView.setHeaderTipsText(getString(R.string.pull_to_refresh_pull_label), "最后刷新: 今天"
                + timelable);

    }

    /**
     * Only starts a new request; nothing in this method resets the refresh header.
     */
    @Override
    public final void onRefresh() {
        loadNearbyUsers();
    }

}
