/*
 * Shows a follow list: the viewer's own when the "uid" extra is empty, fetched from
 * "/fans/my_follow_list", or another user's, fetched from "/fans/get_follow_list" with that uid as
 * "touid". The emptiness of uid, fixed for the activity's life, also picks the title prefix, the
 * adapter's boolean flag and whether long-press is enabled. Item clicks and long-presses go
 * through listeners handed this activity, which offers openUserInfo, openLive and cancelFollow.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.FollowInfo;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.userinfo.FollowListResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.usercenter.FollowListAdapter;
import com.zalrador.aka.utils.MiscUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class UserCenterFollowActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout backButton;
    TextView titleText;

    ListView followListView;
    FollowListAdapter followAdapter;
    RelativeLayout emptyLayout;
    ArrayList<FollowInfo> follows = new ArrayList<FollowInfo>();
    ConfirmDialog confirmDialog;

    /**
     * Null or empty means the viewer's own list.
     */
    String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercenter_follow);

        uid = getIntent().getStringExtra("uid");

        backButton = (RelativeLayout) findViewById(R.id.top_back);
        titleText = (TextView) findViewById(R.id.top_title);
        followListView = (ListView) findViewById(R.id.usercenterfollow_list);
        backButton.setOnClickListener(this);
        emptyLayout = (RelativeLayout) findViewById(R.id.notfollowcontentinfo);

        if (TextUtils.isEmpty(uid)) {
            loadFollows(true);
        } else {
            loadFollows(false);
        }

    }

    /**
     * Expects a non-null list; a null follow array leaves the list empty. Title example: the
     * viewer's own list with 4 entries gives "我的关注 (4)" ("my follows"), another user's gives
     * "ta的关注 (4)" ("their follows").
     */
    void setFollows(FollowListResponse.FollowList list) {
        follows.clear();
        if (follows != null) {
            FollowInfo[] followList = list.getFollow_list();
            if (followList != null) {
                for (FollowInfo info : followList) {
                    follows.add(info);
                }
            }
        }
        int size = follows.size();
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(uid)) {
            builder.append("我的关注 (");
        } else {
            builder.append("ta的关注 (");
        }
        builder.append(size + ")");
        titleText.setText(builder);
        // The adapter flag is true only for the viewer's own list.
        if (!TextUtils.isEmpty(uid)) {
            followAdapter = new FollowListAdapter(follows, this, false);
        } else {
            followAdapter = new FollowListAdapter(follows, this, true);
        }
        followListView.setAdapter(followAdapter);
        followListView.setOnItemClickListener(new FollowItemClickListener(this));
        // Long-press is attached only on the viewer's own list; its listener is handed this
        // activity, which exposes cancelFollow.
        if (TextUtils.isEmpty(uid)) {
            followListView.setOnItemLongClickListener(new FollowItemLongClickListener(this));
        }
    }

    void openUserInfo(FollowInfo info) {
        Intent intent = new Intent(this, UserInfoActivity.class);
        intent.putExtra("touid", info.getUid());
        intent.putExtra("numid", info.getNumid());
        startActivity(intent);
    }

    /**
     * Opens a LiveActivity with the followed user's uid as the room id, a fixed room type of 2,
     * and the user's face and nickname as extras.
     */
    void openLive(FollowInfo info) {
        Intent intent = new Intent(this, LiveActivity.class);
        intent.putExtra("roomid", info.getUid());
        intent.putExtra("numid", info.getNumid());
        intent.putExtra("roomtype", 2);
        intent.putExtra("appface", info.getAppface());
        intent.putExtra("nickname", info.getNickname());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.top_back:
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * me selects the endpoint; only the other-user request adds touid, while the own-list request
     * carries just the login parameters.
     */
    private void loadFollows(boolean me) {
        String url;
        loading();
        HashMap<String, String> followListParams = MiscUtils.getLoginParams();
        if (me) {
            url = Urls.buildUrl("/fans/my_follow_list");
        } else {
            url = Urls.buildUrl("/fans/get_follow_list");
            followListParams.put("touid", uid);
        }

        HttpHelper.sendRequest(url, new RequestParams(followListParams),
                new FollowListCallback(this, FollowListResponse.class));
    }

    /**
     * Sends the entry's uid as "follow_uid"; the UnfollowCallback receives the same entry so the
     * result can be tied to it.
     */
    void cancelFollow(FollowInfo info) {
        HashMap<String, String> cancelParams = MiscUtils.getLoginParams();
        cancelParams.put("follow_uid", info.getUid());
        HttpHelper.sendRequest(Urls.buildUrl("/fans/cancel_follow"), new RequestParams(cancelParams),
                new UnfollowCallback(this, HttpBaseResponse.class, info));
    }

}
