/*
 * Shows the fans of the user given by the "uid" extra, loaded from "/fans/get_fans_list", and lets
 * the viewer search fans by keyword through "/fans/search_fans". One ListView switches between two
 * adapters: setFans installs a FansListAdapter over fans, setSearchResults a FansAdapter over
 * searchResults, and each rewrites the title count. The activity is its own text watcher, which
 * strips rejected characters and toggles the clear icon, and its own editor-action listener, which
 * starts the search. Clearing the search refetches the full list from the server rather than
 * restoring it locally.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.bean.FansInfo;
import com.zalrador.aka.bean.http.userinfo.FansListResponse;
import com.zalrador.aka.bean.http.userinfo.SearchaFansListResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.usercenter.FansAdapter;
import com.zalrador.aka.ui.view.usercenter.FansListAdapter;
import com.zalrador.aka.utils.MiscUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class UserCenterFansActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
        TextView.OnEditorActionListener {

    private RelativeLayout backButton;
    TextView titleText;

    ListView fansListView;
    FansListAdapter fansAdapter;
    FansAdapter searchAdapter;
    private String uid;
    RelativeLayout emptyLayout;
    private EditText searchInput;
    private ImageView searchClear;

    TextView emptyText;

    ArrayList<FansInfo> fans = new ArrayList<FansInfo>();
    ArrayList<SearchaFansListResponse.FansSearchInfo> searchResults = new ArrayList<SearchaFansListResponse.FansSearchInfo>();
    /**
     * Sent as-is with every fans request and not changed here, so each load asks for page 0.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercenter_fans);

        backButton = (RelativeLayout) findViewById(R.id.usercenter_back);
        titleText = (TextView) findViewById(R.id.usercenter_nickname);
        fansListView = (ListView) findViewById(R.id.usercenterfans_list);
        backButton.setOnClickListener(this);
        emptyLayout = (RelativeLayout) findViewById(R.id.notfanscontentinfo);
        searchClear = (ImageView) findViewById(R.id.fanslist_search_del);
        searchInput = (EditText) findViewById(R.id.fanslist_search);
        searchInput.setOnEditorActionListener(this);
        searchInput.addTextChangedListener(this);
        searchClear.setOnClickListener(this);

        emptyText = (TextView) findViewById(R.id.notcontenttext);

        // Target user for the fans list, sent as "touid"; searches do not send it.
        uid = getIntent().getStringExtra("uid");
        loadFans();
    }

    /**
     * Reads list.getFans_list() directly, so list must be non-null; a null array leaves an empty
     * list. The fans field is always non-null, so the title block always runs, e.g. 5 fans gives
     * "粉丝列表 (5)" ("fans list (5)"). Item clicks go through FansItemClickListener.
     */
    void setFans(FansListResponse.FansList list) {
        fans.clear();
        if (fans != null) {
            FansInfo[] fansList = list.getFans_list();
            if (fansList != null) {
                for (FansInfo info : fansList) {
                    fans.add(info);
                }
            }
            int size = fans.size();
            StringBuilder builder = new StringBuilder().append("粉丝列表 (").append(size + ")");
            titleText.setText(builder);
        }
        fansAdapter = new FansListAdapter(fans, this);
        fansListView.setAdapter(fansAdapter);
        fansListView.setOnItemClickListener(new FansItemClickListener(this));
    }

    void openUserInfo(FansInfo info) {
        Intent intent = new Intent(this, UserInfoActivity.class);
        intent.putExtra("touid", info.getUid());
        intent.putExtra("numid", info.getNumid());
        startActivity(intent);
    }

    /**
     * Swaps in a FansAdapter; no click listener is set here, so the one installed by setFans stays
     * on the ListView. The title then counts search hits, e.g. 2 results give "粉丝列表 (2)".
     */
    void setSearchResults(SearchaFansListResponse.FansSerachList list) {
        searchResults.clear();
        if (searchResults != null) {
            SearchaFansListResponse.FansSearchInfo[] resultList = list.getList();
            if (resultList != null) {
                for (SearchaFansListResponse.FansSearchInfo info : resultList) {
                    searchResults.add(info);
                }
            }
            int size = searchResults.size();
            StringBuilder builder = new StringBuilder().append("粉丝列表 (").append(size + ")");
            titleText.setText(builder);
        }
        searchAdapter = new FansAdapter(searchResults, this);
        fansListView.setAdapter(searchAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like the top back button, finishing with RESULT_OK.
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
            case R.id.usercenter_back:
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.fanslist_search_del:
                // Emptying the input runs onTextChanged, which hides the clear icon; the full list
                // is then reloaded from page 0.
                searchInput.setText("");
                loadFans();
                break;
            default:
                break;

        }

    }

    private void loadFans() {

        loading();

        HashMap<String, String> fansListParams = MiscUtils.getLoginParams();

        fansListParams.put("touid", uid);
        fansListParams.put("page", page + "");

        HttpHelper.sendRequest(Urls.buildUrl("/fans/get_fans_list"), new RequestParams(fansListParams),
                new FansListCallback(this, FansListResponse.class));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Replaces the text with MiscUtils.stripFileNameChars of itself when they differ and moves the
     * cursor to the end. That setText call re-enters this method, but the second pass finds the
     * text unchanged, so the recursion stops after one level.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        searchInput.getText().toString();
        String newText = searchInput.getText().toString();
        String checkText = MiscUtils.stripFileNameChars(newText.toString());
        if (!newText.equals(checkText)) {
            searchInput.setText(checkText);
            searchInput.setSelection(checkText.length());
        }

        if (s.length() > 0) {
            searchClear.setVisibility(View.VISIBLE);
        } else {
            searchClear.setVisibility(View.GONE);

        }
    }

    /**
     * Hardware Enter arrives with a KeyEvent and actionId IME_ACTION_UNSPECIFIED, while an IME
     * search action can arrive with a null event, which is treated as a key-up. Only a key-up with
     * one of those two actions starts a search; key-down and other actions are consumed without
     * one, so Enter's down event is swallowed and its up event searches.
     */
    @Override
    public boolean onEditorAction(TextView tv, int actionId, KeyEvent keyEvent) {

        boolean handled = false;

        logger.debug("keyEvent.getAction(): " + keyEvent);
        // A null event with any action other than search returns false, leaving that action to
        // default handling.
        if (keyEvent != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
            switch (keyEvent == null ? KeyEvent.ACTION_UP : keyEvent.getAction()) {
                case KeyEvent.ACTION_UP:
                    switch (actionId) {
                        case EditorInfo.IME_ACTION_UNSPECIFIED:
                        case EditorInfo.IME_ACTION_SEARCH:

                            MiscUtils.toggleKeyboard(false, this, searchInput);

                            String keyword = tv.getText().toString();

                            // An empty keyword sends nothing and shows "请输入用户昵称" (enter a
                            // nickname).
                            if (keyword.length() > 0) {
                                loading();
                                HashMap<String, String> searchParams = MiscUtils.getLoginParams();
                                searchParams.put("keyword", keyword);

                                HttpHelper.sendRequest(Urls.buildUrl("/fans/search_fans"), new RequestParams(
                                        searchParams), new FansSearchCallback(this,
                                        SearchaFansListResponse.class));
                            } else {
                                MiscUtils.showToast(getApplicationContext(), "请输入用户昵称");
                            }

                            handled = true;
                            break;
                        default:
                            handled = true;
                            break;
                    }
                    break;
                default:
                    handled = true;
                    break;
            }
        }
        return handled;
    }

}
