/*
 * Shows a room's manager list and kick list as two swipeable pages with tab headers, and loads
 * both lists from the server when the screen opens. The room id from the launching intent goes
 * with every request. onCreate wires the pager, the header taps and the long-click listeners, then
 * sends both list requests. The static helpers below take the activity as a parameter: they fill
 * its lists, rebuild the page titles, open a confirm dialog and send a cancel-manager request.
 * Page index 0 is the manager list and 1 is the black list, and both the tab styling and the
 * header clicks depend on that order.
 */
package com.zalrador.aka.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.base.ui.view.HorizontalViewPager;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.live.ManageListResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.live.manage.ManagerListAdapter;
import com.zalrador.aka.ui.view.userinfo.UserInfoContentPagerAdapter;
import com.zalrador.aka.utils.MiscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManagerActivity extends BaseActivity implements View.OnClickListener{
    private LayoutInflater inflater;

    private RelativeLayout manageListLayout;
    private TextView manageListText;
    private TextView manageListLine;
    private TextView manageListTitle;
    ManagerListAdapter manageAdapter;

    private RelativeLayout blackListLayout;
    private TextView blackListText;
    private TextView blackListLine;
    private TextView blackListTitle;
    ManagerListAdapter blackListAdapter;

    private LinearLayout bottomLayout;

    private HorizontalViewPager viewPager;
    /**
     * Keeps the tab headers in step with swipes. Header taps only change the pager's page and end
     * up here as well, so all tab styling happens in one place.
     */
    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(int position) {
            updateTabSelection(position);
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }
    }

    ListView manageListView;
    ListView blackListView;
    ConfirmDialog dialog;

    /**
     * The adapters wrap these exact list objects, so updates must change them in place and not
     * assign new lists.
     */
    List<ManageListResponse.ManagerInfo> manageList = new ArrayList<ManageListResponse.ManagerInfo>();
    List<ManageListResponse.ManagerInfo> blackList = new ArrayList<ManageListResponse.ManagerInfo>();

    /**
     * Read once from the "roomid" intent extra and sent as the roomid parameter of every request.
     * If the extra is absent, String.valueOf turns the null into the text "null".
     */
    String roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_manager);

        inflater = LayoutInflater.from(this);

        roomId = getIntent().getStringExtra("roomid");

        manageListLayout = (RelativeLayout)findViewById(R.id.manager_list_layout);
        manageListText = (TextView)findViewById(R.id.manager_list);
        manageListLine = (TextView)findViewById(R.id.manager_list_line);
        blackListLayout = (RelativeLayout)findViewById(R.id.manager_black_list_layout);
        blackListText = (TextView)findViewById(R.id.manager_black_list);
        blackListLine = (TextView)findViewById(R.id.manager_black_list_line);
        bottomLayout = (LinearLayout)findViewById(R.id.manager_bottom_layout);

        // Both pages are inflated with no parent and handed to the pager adapter. Their order in
        // al fixes index 0 as the manager list and 1 as the black list.
        LinearLayout temp = (LinearLayout) inflater.inflate(R.layout.manager_list, null);
        manageListTitle = (TextView)temp.findViewById(R.id.manager_list_title);
        manageListView = (ListView)temp.findViewById(R.id.manager_listview);

        LinearLayout temp2 = (LinearLayout) inflater.inflate(R.layout.manager_black_list, null);
        blackListTitle = (TextView)temp2.findViewById(R.id.manager_black_list_title);
        blackListView = (ListView)temp2.findViewById(R.id.manager_black_listview);

        ArrayList<View> al = new ArrayList<View>();
        al.add(temp);
        al.add(temp2);

        viewPager = (HorizontalViewPager)findViewById(R.id.manager_viewpager);
        viewPager.setAdapter(new UserInfoContentPagerAdapter(al));
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setCurrentItem(0);

        manageListLayout.setOnClickListener(this);
        blackListLayout.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);

        // Each list gets its own long-click listener, and each listener is built with this
        // activity.
        manageListView.setOnItemLongClickListener(new ManagerMuteLongClickListener(this));
        blackListView.setOnItemLongClickListener(new ManagerRemoveLongClickListener(this));

        // Titles show zero counts until the server responses arrive, and the manager tab starts
        // highlighted to match page 0.
        setManageCount(0, 0);
        setBlackListCount(0);
        updateTabSelection(0);

        // The two requests go out back to back without waiting for each other, so either list may
        // fill first. Each callback gets this activity and the response type to parse.
        HashMap<String, String> map = MiscUtils.getLoginParams();
        map.put("roomid", String.valueOf(roomId));
        RequestParams requestParams = new RequestParams(map);
        HttpHelper.sendRequest(Urls.buildUrl("/subroom/manage/manage_list"), requestParams,
                new ManagerListCallback(this, ManageListResponse.class));

        HashMap<String, String> map2 = MiscUtils.getLoginParams();
        map2.put("roomid", String.valueOf(roomId));
        RequestParams requestParams2 = new RequestParams(map2);
        HttpHelper.sendRequest(Urls.buildUrl("/room/kick_list"), requestParams2,
                new KickListCallback(this, ManageListResponse.class));
    }

    /**
     * Any tabId other than 0 selects the black-list styling. The chosen header turns black and
     * shows its underline. The other turns gray and hides its underline with INVISIBLE, so the
     * underline still takes up space.
     */
    private void updateTabSelection(int tabId) {
        if (tabId == 0) {
            manageListText.setTextColor(getResources().getColor(R.color.black));
            manageListLine.setVisibility(View.VISIBLE);
            blackListText.setTextColor(getResources().getColor(R.color.gray4));
            blackListLine.setVisibility(View.INVISIBLE);
        } else {
            manageListText.setTextColor(getResources().getColor(R.color.gray4));
            manageListLine.setVisibility(View.INVISIBLE);
            blackListText.setTextColor(getResources().getColor(R.color.black));
            blackListLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manager_list_layout:
                viewPager.setCurrentItem(0);
                break;
            case R.id.manager_black_list_layout:
                viewPager.setCurrentItem(1);
                break;
            // Tapping the bottom strip closes the screen.
            case R.id.manager_bottom_layout:
                this.finish();
                break;
        }
    }

    /**
     * Each call builds a fresh dialog and overwrites the dialog field, so the field refers only to
     * the latest one. Touching outside cannot dismiss it, so the user must pick the positive
     * button, whose listener carries the row's info, or cancel.
     */
    static void showConfirmDialog(ManagerActivity activity, String message, ManageListResponse.ManagerInfo info) {
        activity.dialog = new ConfirmDialog(activity);
        activity.dialog.setCanceledOnTouchOutside(false);
        activity.dialog.setMessage(message);
        activity.dialog.setPositiveButton(activity.getResources().getString(R.string.ok),
                new ManagerConfirmClickListener(activity, info));
        activity.dialog.setNegativeButton(activity.getResources().getString(R.string.cancel),
                new ManagerCancelClickListener(activity));
        activity.dialog.show();
    }

    /**
     * Asks the server to remove manager rights from uid in this room, sending uid as muid. The
     * callback gets the same uid, and the local list is not changed here.
     */
    static void cancelManager(ManagerActivity activity, String uid) {
        HashMap<String, String> map = MiscUtils.getLoginParams();
        map.put("muid", uid);
        map.put("roomid", String.valueOf(activity.roomId));
        RequestParams requestParams = new RequestParams(map);
        HttpHelper.sendRequest(Urls.buildUrl("/subroom/manage/cancel_manage"), requestParams,
                new ManagerOperationCallback(activity, HttpBaseResponse.class, uid));
    }

    /**
     * Removes only the first entry whose uid matches. Stopping right after remove is required,
     * because continuing a for-each over an ArrayList after a structural change throws
     * ConcurrentModificationException. Within this class the list is filled only by
     * updateManageList, which creates manageAdapter first.
     */
    static void removeManager(ManagerActivity activity, String uid) {
        for (ManageListResponse.ManagerInfo info : activity.manageList) {
            if (info.getUid().equals(uid)) {
                activity.manageList.remove(info);
                activity.manageAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Creates the adapter around manageList on first use, then replaces the list contents in place
     * and refreshes. The title gets list.size() as its first figure and the server's count as its
     * second; for example, 3 entries with count 5 format manager_list_set with 3 and 5. An empty
     * list clears the page and shows 0.
     */
    static void updateManageList(ManagerActivity activity, List list, int count) {
        if (activity.manageAdapter == null) {
            activity.manageAdapter = new ManagerListAdapter(activity.manageList, activity);
            activity.manageListView.setAdapter(activity.manageAdapter);
        }
        activity.manageList.clear();
        activity.manageList.addAll(list);
        activity.manageAdapter.notifyDataSetChanged();
        activity.setManageCount(list.size(), count);
    }

    /**
     * Same pattern for the black list, whose title shows only the number of entries received.
     */
    static void updateBlackList(ManagerActivity activity, List list) {
        if (activity.blackListAdapter == null) {
            activity.blackListAdapter = new ManagerListAdapter(activity.blackList, activity);
            activity.blackListView.setAdapter(activity.blackListAdapter);
        }
        activity.blackList.clear();
        activity.blackList.addAll(list);
        activity.blackListAdapter.notifyDataSetChanged();
        activity.setBlackListCount(list.size());
    }

    /**
     * String.format fills the resource's placeholders in order, so the string must take two
     * integers in this order.
     */
    final void setManageCount(int onlineCount, int count) {
        String content = String.format(
                getResources().getString(R.string.manager_list_set), onlineCount, count);
        manageListTitle.setText(content);
    }

    final void setBlackListCount(int count) {
        String content = String.format(
                getResources().getString(R.string.manager_black_list_set), count);
        blackListTitle.setText(content);
    }
}
