/*
 * Shows the current user's blacklist from "/apis/rongcloud/user_blacklist" and filters it locally
 * by a search key. setBlacklist stores the server result twice: allBlacklistUsers keeps the full
 * list and blacklistUsers is the filtered copy the adapter displays. filterUsers rebuilds the
 * filtered copy from the full one and switches between the list and an empty-state layout; the
 * title always shows the filtered count. The text watcher and long-click listener are handed this
 * activity, and both back paths return RESULT_OK.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.bean.http.msg.BlackListResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.usercenter.UserListAdapter;
import com.zalrador.aka.utils.MiscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserCenterBlacklistActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout backButton;
    private TextView titleText;

    ListView blacklistView;
    UserListAdapter blacklistAdapter;
    private String titleString;
    RelativeLayout emptyLayout, listLayout;
    private TextView emptyText;

    ConfirmDialog confirmDialog;
    /**
     * Filtered list backing the adapter; edited in place, so notifyDataSetChanged is enough to
     * redraw.
     */
    ArrayList<UserInfo> blacklistUsers = new ArrayList<UserInfo>();
    /**
     * Full server result; filtering always starts from this list, never from the filtered one.
     */
    ArrayList<UserInfo> allBlacklistUsers = new ArrayList<UserInfo>();
    Handler handler = new Handler();
    private EditText searchInput;
    private TextView searchCancel;
    private ImageView searchClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercenter_blacklist);

        titleString = getResources().getString(R.string.blacklist_title);
        backButton = (RelativeLayout) findViewById(R.id.top_back);
        titleText = (TextView) findViewById(R.id.top_title);
        listLayout = (RelativeLayout) findViewById(R.id.blckcontentinfolist);
        blacklistView = (ListView) findViewById(R.id.blacklist_view);
        emptyLayout = (RelativeLayout) findViewById(R.id.notblckcontentinfo);
        emptyText = (TextView) findViewById(R.id.notcontenttext);
        searchInput = (EditText) findViewById(R.id.blacklist_search);
        searchCancel = (TextView) findViewById(R.id.blacklist_search_cancel);
        searchClear = (ImageView) findViewById(R.id.blacklist_search_del);
        titleText.setText(titleString);
        searchInput.setOnClickListener(this);
        searchCancel.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchClear.setOnClickListener(this);
        searchInput.addTextChangedListener(new BlacklistSearchWatcher(this));

        loading();

        HashMap<String, String> user_params = MiscUtils.getLoginParams();
        HttpHelper.sendRequest(Urls.buildUrl("/apis/rongcloud/user_blacklist"), new RequestParams(user_params),
                new BlacklistCallback(this, BlackListResponse.class));

    }

    /**
     * A non-empty key keeps users whose nickname contains it or whose numid equals it exactly: key
     * "12" keeps nickname "a12b" and numid "12" but not numid "123". An empty key restores the
     * full list and hides the clear icon. The branch for a non-empty result calls the adapter, so
     * setBlacklist must have run first.
     */
    protected final void filterUsers(String key) {
        if (allBlacklistUsers == null) {
            return;
        }
        if (!TextUtils.isEmpty(key)) {

            searchClear.setVisibility(View.VISIBLE);
            blacklistUsers.clear();
            for (UserInfo f : allBlacklistUsers) {
                if (f.getNickname().contains(key) || f.getNumid().equals(key)) {
                    blacklistUsers.add(f);
                }

            }

            updateTitleCount();
        } else {

            searchClear.setVisibility(View.GONE);
            ArrayList<UserInfo> all = allBlacklistUsers;
            blacklistUsers.clear();
            blacklistUsers.addAll(all);
            updateTitleCount();
        }

        // Reached for a search with no match, and also for an empty key when the full list is
        // empty; the hint reads "换个搜索词试试" (try another search term).
        if (blacklistUsers.size() <= 0) {

            // 没有搜索到记录，显示状态
            listLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText("换个搜索词试试");

        } else {

            blacklistAdapter.notifyDataSetChanged();
            listLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Expects a non-null list, since both addAll calls read it. Fills both lists from the same
     * elements, installs a fresh adapter and long-click listener, then updates the title count.
     */
    void setBlacklist(List<UserInfo> list) {
        blacklistUsers.clear();
        allBlacklistUsers.clear();
        blacklistUsers.addAll(list);
        allBlacklistUsers.addAll(list);
        blacklistAdapter = new UserListAdapter(blacklistUsers, this);
        blacklistView.setAdapter(blacklistAdapter);
        blacklistView.setOnItemLongClickListener(new BlacklistItemLongClickListener(this));
        updateTitleCount();
    }

    /**
     * Counts the filtered list, e.g. a title "Blacklist" with 3 matching users becomes "Blacklist
     * (3)".
     */
    final void updateTitleCount() {
        int userCount = blacklistUsers.size();
        StringBuilder builder = new StringBuilder(titleString);
        builder.append(" (").append(userCount).append(")");
        titleText.setText(builder);
    }

    /**
     * The hardware back key behaves like the top back button, finishing with RESULT_OK and an
     * empty intent.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                setResult(RESULT_OK, new Intent());
                finish();
                break;

            case R.id.blacklist_search_del:
                // Setting empty text notifies the registered text watcher; the list layout is then
                // forced visible and the empty-state layout hidden.
                searchInput.setText("");
                listLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }

    }

}
