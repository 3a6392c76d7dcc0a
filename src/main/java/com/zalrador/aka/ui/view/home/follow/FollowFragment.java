/*
 * Shows the rooms of followed hosts in a pull-to-refresh list, with an empty-state view and a
 * button whose click is handed to a listener. onViewCreated builds the adapter over the fragment's
 * own hallMasters list and then calls onUserVisible, which schedules the first load; later loads
 * come from pulling the list. loadFollowData sends the request, and FollowCallback sets dataLoaded
 * and passes the reply to showFollowData, which refills the shared list. FollowCallback reads and
 * writes refreshView, dataLoaded, activityRef, adapter and hallMasters directly.
 */
package com.zalrador.aka.ui.view.home.follow;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.BaseFragment;
import com.zalrador.aka.base.ui.view.PullToRefreshView;
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.bean.http.home.hall.FollowResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.activity.HomeActivity;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FollowFragment extends BaseFragment implements View.OnClickListener,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnTipsTouchListener {

    private ListView listView;
    private View emptyView;

    PullToRefreshView refreshView;
    /**
     * Set only at the end of onViewCreated, so a visibility change before the views exist starts
     * no load.
     */
    private boolean viewReady;
    /**
     * Set by FollowCallback on any reply or error; once true, onUserVisible stops scheduling
     * loads, though pull-to-refresh still reloads.
     */
    boolean dataLoaded;
    WeakReference<Activity> activityRef;
    FollowAdapter adapter;
    /**
     * The adapter's backing list; cleared and refilled in place so the adapter keeps reading the
     * same object.
     */
    ArrayList<HallMasterData> hallMasters = new ArrayList<HallMasterData>();

    private ImageView hallSeeButton;

    public static FollowFragment newInstance() {
        Bundle args = new Bundle();
        FollowFragment fragment = new FollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        MobclickAgent.onEvent(getActivity(), "FollowPageIn");

        View view = inflater.inflate(R.layout.fragment_follow, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A weak reference lets the activity be collected while a request is pending;
        // FollowCallback checks it for null before use.
        activityRef = new WeakReference<Activity>(getActivity());
        listView = (ListView) view.findViewById(R.id.follow_live_list);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
        // List height is the screen height minus the top bar dimension in pixels, truncated to
        // int.
        params.height = (int) (ScreenUtils.screenHeight - getResources().getDimension(R.dimen.top_height));

        listView.setLayoutParams(params);

        emptyView = view.findViewById(R.id.nofollow_live_title_layout);
        listView.setEmptyView(emptyView);

        hallSeeButton = (ImageView) view.findViewById(R.id.iv_follow_to_hall_see);
        hallSeeButton.setOnClickListener(this);

        refreshView = (PullToRefreshView) view.findViewById(R.id.hall_followrefresh_view);
        // The host activity must be a HomeActivity, or this cast throws ClassCastException.
        refreshView.setMenuLayout(((HomeActivity) activityRef.get()).getBottomLayout());

        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnSetTipsTextListener(this);
        adapter = new FollowAdapter(activityRef.get(), hallMasters);
        listView.setAdapter(adapter);

        LinearLayout.LayoutParams listViewParams = (LinearLayout.LayoutParams) emptyView.getLayoutParams();
        // Example: a 1920-pixel screen with a 150-pixel bottom bar dimension gives 1920 - 300 + 45
        // = 1665 for the empty view's height.
        listViewParams.height = (int) (ScreenUtils.screenHeight - 2 * activityRef.get().getResources()
                .getDimension(R.dimen.main_bottom_live_height) + 45);

        viewReady = true;
        // Catches the case where the fragment became visible before its views were ready and the
        // earlier call did nothing.
        onUserVisible();
    }

    /**
     * Recommended rooms take precedence: when that list is non-empty only it is shown, otherwise
     * followed rooms; when both are null or empty the list stays empty and the list view shows
     * emptyView.
     */
    protected final void showFollowData(FollowResponse.FollowItemData data) {
        hallMasters.clear();
        List<HallMasterData> recommRooms = data.getRecomm_rooms();
        if (recommRooms != null && recommRooms.size() > 0) {
            hallMasters.addAll(recommRooms);
        } else {
            List<HallMasterData> followRooms = data.getFollow_rooms();
            if (followRooms != null && followRooms.size() > 0) {
                hallMasters.addAll(followRooms);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Offline, it ends the refresh and dismisses the dialog at once without sending anything;
     * online, it calls loading() on the activity and posts to /home/follow_rooms with the login
     * parameters, and FollowCallback dismisses the progress dialog when the reply comes.
     */
    public final void loadFollowData() {
        // -1 means no network connection
        if (MiscUtils.getNetworkType(getActivity()) == -1) {
            MiscUtils.showToast(getActivity().getApplicationContext(),
                    "没有网络连接,请检查你的网络环境");
            refreshView.finishRefreshing(getString(R.string.fail_to_net));
            ((BaseActivity) activityRef.get()).dismissProgerssDialog();
            return;
        }

        ((BaseActivity) activityRef.get()).loading();
        HashMap<String, String> params = MiscUtils.getLoginParams();
        HttpHelper.sendRequest(Urls.buildUrl("/home/follow_rooms"), new RequestParams(params),
                new FollowCallback(this, FollowResponse.class));

    }

    @Override
    public final void onTouchDown() {
        refreshView.setHeaderTipsText(getString(R.string.pull_to_refresh_pull_label), MiscUtils.getLastRefreshText());
    }

    @Override
    public final void onRefresh() {
        // Pull-to-refresh reloads regardless of dataLoaded.
        loadFollowData();
    }

    @Override
    public final void onUserVisible() {
        // All three must hold: views built, fragment visible (a flag from the base class) and no
        // reply yet; the 200 ms delay goes through a Handler on the calling thread's looper.
        if (viewReady && visibleToUser && !dataLoaded) {
            new Handler().postDelayed(new FollowLoadTask(this), 200);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_follow_to_hall_see:
                // With no listener set the click is ignored.
                if(hallSeeListener!=null){
                    hallSeeListener.onHallSeeClick();
                }
                break;
            default:
                break;
        }
    }

    private OnHallSeeListener hallSeeListener;
    public final void setHallSeeListener(OnHallSeeListener listener){
        this.hallSeeListener = listener;
    }

    public interface OnHallSeeListener{
        void onHallSeeClick();
    }
}
