/*
 * Music picker screen with two pager tabs (online and local fragments) and a keyword search that
 * replaces the tabs with a results list. The searching flag and lastQuery carry state between the
 * two search boxes. The first box, on the home header, starts a search and switches the views into
 * search mode. Later searches read the second box in the search header, until the back arrow
 * restores the home views. Search and paged music-list requests go through HttpHelper with
 * callbacks that receive this activity, and the static helpers then fill the result list and the
 * name list.
 */
package com.zalrador.aka.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.NoScrollListView;
import com.zalrador.aka.base.ui.view.PullToRefreshView;
import com.zalrador.aka.bean.http.SearchMusicResult;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.live.music.MusicNativeFragment;
import com.zalrador.aka.ui.view.live.music.MusicOnlineFragment;
import com.zalrador.aka.ui.view.live.music.MusicPlayerController;
import com.zalrador.aka.ui.view.live.music.MusicSearchAdapter;
import com.zalrador.aka.utils.MiscUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MusicActivity extends BaseActivity implements TextWatcher ,
        View.OnClickListener,TextView.OnEditorActionListener,PullToRefreshView.OnFooterRefreshListener,PullToRefreshView.OnTipsTouchListener {

    /**
     * Pages are the fragments passed in. destroyItem is left empty, so the superclass never
     * detaches a fragment that leaves the offscreen window, and both pages stay alive.
     */
    final class MusicPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList();

        public MusicPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        public final Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        public final int getCount() {
            return this.fragments.size();
        }

        public final void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    private final class MusicPageChangeListener implements ViewPager.OnPageChangeListener {
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public final void onPageSelected(int position) {
            selectTab(position);
        }

        public final void onPageScrollStateChanged(int state) {
        }

    }

    private ViewPager contentViewPager;
    private MusicPagerAdapter pagerAdapter;
    /**
     * Index 0 holds the online fragment and 1 the local one; selectTab and the tab clicks rely on
     * this order.
     */
    private ArrayList<Fragment> fragments = new ArrayList();
    private TextView onlineText;
    private TextView nativeText;
    private View onlineLine;
    private View nativeLine;
    /**
     * -1 means no tab is selected yet, so the first selectTab(0) is never skipped by the equality
     * check.
     */
    private int currentTab = -1;
    private ImageView backButton,searchBackButton;
    private EditText searchEdit,searchEdit1;
    ArrayList<SearchMusicResult.MusicName> musicNames = new ArrayList();
    MusicSearchAdapter musicSearchAdapter;
    ListView musicSearchListView;
    PullToRefreshView refreshView;
    private RelativeLayout homeTopLayout,searchTopLayout,buttonLayout,focusLayout,hallLayout,backLayout;
    private TextView  searchButton;
    private NoScrollListView searchListView1;
    public SearchMusicResult.SearchMusic selectedMusic;
    /**
     * Text of the most recent search. It is put back into the first box when leaving search mode.
     */
    String lastQuery;
    /**
     * True while the search views are showing. It makes the editor action read the second box
     * instead of the first.
     */
    private boolean searching;

    /**
     * Static, so it is shared across instances and replaced each time onCreate runs.
     */
    public static Handler messageHandler ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home2);
        this.contentViewPager = (ViewPager) findViewById(R.id.home_content_viewpager);
        this.fragments.add(MusicOnlineFragment.newInstance());
        this.fragments.add(MusicNativeFragment.newInstance());
        // With two pages, a limit of 1 keeps the page that is off screen created as well.
        this.contentViewPager.setOffscreenPageLimit(1);

        this.pagerAdapter = new MusicPagerAdapter(getSupportFragmentManager(), this.fragments);
        this.contentViewPager.setAdapter(this.pagerAdapter);

        this.backButton = (ImageView)findViewById(R.id.music_back);
        this.searchBackButton = (ImageView)findViewById(R.id.music_back_search);
        this.onlineText = (TextView) findViewById(R.id.music_online_text);
        this.nativeText = (TextView) findViewById(R.id.music_native_text);

        this.searchEdit = (EditText)findViewById(R.id.music_search_edit);
        searchEdit.setOnEditorActionListener(this);
        this.searchEdit1 = (EditText)findViewById(R.id.music_search_edit1);
        searchEdit1.setOnEditorActionListener(this);
        // Both boxes share this watcher and this editor listener. The watcher callbacks are empty,
        // so only the editor action does any work.
        this.searchEdit.addTextChangedListener(this);
        this.searchEdit1.addTextChangedListener(this);

        this.onlineLine = findViewById(R.id.music_online_line);
        this.nativeLine = findViewById(R.id.music_native_line);
        this.searchButton = (TextView)findViewById(R.id.sousuo);
        musicSearchListView=(ListView)findViewById(R.id.listview_music_sreach);

        homeTopLayout = (RelativeLayout)findViewById(R.id.home_top_layout1);
        backLayout = (RelativeLayout) findViewById(R.id.home_back_btn);
        searchTopLayout = (RelativeLayout)findViewById(R.id.search_home_top_layout);
        buttonLayout = (RelativeLayout)findViewById(R.id.rela_button);
        focusLayout = (RelativeLayout)findViewById(R.id.home_focus);
        hallLayout = (RelativeLayout)findViewById(R.id.home_hall);

        searchListView1 = (NoScrollListView)findViewById(R.id.listview_music_sreach1);
        refreshView = (PullToRefreshView)findViewById(R.id.hall_followrefresh_sreach);

        focusLayout.setOnClickListener(this);
        hallLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        searchBackButton.setOnClickListener(this);
        this.contentViewPager.setOnPageChangeListener(new MusicPageChangeListener());
        selectTab(0);

        messageHandler = new MusicHandler(MusicActivity.this);
    }

    /**
     * Does nothing when tabId is already current. Otherwise it first styles the local tab as
     * selected (17 sp, cappella) and the online tab as unselected (12 sp, cappella_count), then
     * swaps that styling if tabId is 0. So 0 highlights online and any other value highlights
     * local; for example, selectTab(1) from tab 0 leaves the local label at 17 sp and moves the
     * pager to page 1.
     */
    void selectTab(int tabId) {
        if (this.currentTab != tabId) {
            if (this.currentTab >= 0) {
                this.nativeText.setTextColor(getResources().getColor(R.color.cappella));
            }
            this.nativeText.setTextSize(17.0F);
            this.nativeLine.setBackgroundColor(getResources().getColor(R.color.cappella));
            this.onlineText.setTextColor(getResources().getColor(R.color.cappella_count));
            this.onlineText.setTextSize(12.0F);
            this.onlineLine.setBackgroundColor(getResources().getColor(R.color.cappella_count));
            this.contentViewPager.setCurrentItem(tabId);
            this.currentTab = tabId;
            if (tabId == 0) {
                this.onlineText.setTextColor(getResources().getColor(R.color.cappella));
                this.onlineText.setTextSize(17.0F);
                this.onlineLine.setBackgroundColor(getResources().getColor(R.color.cappella));
                this.nativeText.setTextColor(getResources().getColor(R.color.cappella_count));
                this.nativeText.setTextSize(12.0F);
                this.nativeLine.setBackgroundColor(getResources().getColor(R.color.cappella_count));
                this.contentViewPager.setCurrentItem(tabId);
                this.currentTab = tabId;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The styling is applied again after selectTab, so it also takes effect when selectTab
            // returned early because the tab was already current.
            case R.id.home_focus:
                selectTab(0);
                this.onlineText.setTextColor(getResources().getColor(R.color.cappella));
                this.onlineText.setTextSize(17.0F);
                this.onlineLine.setBackgroundColor(getResources().getColor(R.color.cappella));
                this.nativeText.setTextColor(getResources().getColor(R.color.cappella_count));
                this.nativeText.setTextSize(12.0F);
                this.nativeLine.setBackgroundColor(getResources().getColor(R.color.cappella_count));
                break;
            case R.id.home_hall:
                selectTab(1);
                this.nativeText.setTextColor(getResources().getColor(R.color.cappella));
                this.nativeText.setTextSize(17.0F);
                this.nativeLine.setBackgroundColor(getResources().getColor(R.color.cappella));
                this.onlineText.setTextColor(getResources().getColor(R.color.cappella_count));
                this.onlineText.setTextSize(12.0F);
                this.onlineLine.setBackgroundColor(getResources().getColor(R.color.cappella_count));
                break;
            // finish only schedules the close, so the statements after it still run: if the player
            // controller's handler exists, its active flag is cleared and it is sent a message
            // with what set to 1.
            case R.id.home_back_btn:
                MusicActivity.this.finish();
                Log.i("luowenbin","finish");
                if (MusicPlayerController.handler != null) {
                    MusicPlayerController.active = false;
                    Message msg = new Message();
                    msg.what = 1;
                    MusicPlayerController.handler.sendMessage(msg);
                }
                break;
            // Leaves search mode. The last query goes back into the first box, the home header,
            // tab buttons and pager return, and the search header and results list are hidden.
            case R.id.music_back_search:
                searching = false;
                searchEdit.setText(lastQuery);
                buttonLayout.setVisibility(View.VISIBLE);
                homeTopLayout.setVisibility(View.VISIBLE);
                contentViewPager.setVisibility(View.VISIBLE);
                searchTopLayout.setVisibility(View.GONE);
                musicSearchListView.setVisibility(View.GONE);
                break;
            case R.id.sousuo:
                searchFromSecondEdit();
                break;

        }

    }

    /**
     * Builds a new adapter over the given list on every call instead of reusing the previous one,
     * and makes the list non-focusable.
     */
    static void showSearchResults(MusicActivity activity, ArrayList list) {
        activity.musicSearchAdapter = new MusicSearchAdapter(activity, list);
        activity.musicSearchListView.setAdapter(activity.musicSearchAdapter);
        activity.musicSearchListView.setFocusable(false);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        logger.debug("keyEvent.getAction(): " + keyEvent);

        // Some keyboards call this with no KeyEvent. Unless it is a search action, returning false
        // lets the default editor handling run.
        if (keyEvent == null && actionId != EditorInfo.IME_ACTION_SEARCH)
            return false;
        // Only key-up or a search action with no event is acted on, so one press does not search
        // twice. All other events are still consumed by returning true.
        if (keyEvent == null || KeyEvent.ACTION_UP == keyEvent.getAction()) {
            // IME_NULL covers the Enter key on keyboards that send no action id, so Enter searches
            // too.
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                case EditorInfo.IME_NULL:
                    // In search mode the second box is already visible, so only its text is read
                    // and the views are not switched.
                    if(searching)
                    {
                        MiscUtils.toggleKeyboard(false,this,searchEdit1);
                        searchFromSecondEdit();
                    }else {
                        MiscUtils.toggleKeyboard(false, this, searchEdit);
                        // query holds the previous search only so it can be logged.
                        String query = "";
                        if (lastQuery != null)
                            query = lastQuery;
                        lastQuery = searchEdit.getText().toString();
                        Log.i("luowenbin", "query" + lastQuery);
                        Log.i("luowenbin", "last_query" + query);
                        // A non-empty query switches into search mode: it sends the request, hides
                        // the home views, shows the search header and results, moves the text into
                        // the second box and empties the first. Empty text shows a toast and
                        // changes nothing else.
                        if (lastQuery.length() > 0) {
                            searching = true;
                            search(lastQuery);
                            buttonLayout.setVisibility(View.GONE);
                            homeTopLayout.setVisibility(View.GONE);
                            contentViewPager.setVisibility(View.GONE);
                            searchTopLayout.setVisibility(View.VISIBLE);
                            musicSearchListView.setVisibility(View.VISIBLE);
                            searchEdit1.setText(lastQuery);
                            searchEdit.setText("");
                        } else {
                            MiscUtils.showToast(getApplicationContext(), getString(R.string.serach_notecontent));
                        }
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Required by TextWatcher; text changes are not acted on.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Sends the query as the keyword parameter together with the login parameters. The callback is
     * given this activity and the result type to parse.
     */
    private void search(String query) {
        HashMap<String, String> hashMap = MiscUtils.getLoginParams();
        hashMap.put("keyword", query);
        RequestParams requestParams = new RequestParams(hashMap);
        HttpHelper.sendRequest(Urls.buildUrl("/home/search_music"), requestParams, new MusicSearchResultCallback(this, SearchMusicResult.class));
    }

    /**
     * Always clears the names first. They are refilled only when music is non-null and has a
     * non-empty musiclist, so a null or empty result leaves the list empty. Names are added in
     * array order.
     */
    static void updateMusicNames(MusicActivity activity, SearchMusicResult.SearchMusic music) {
        activity.musicNames.clear();
        if (music != null) {
            SearchMusicResult.MusicName[] musicList = music.getMusiclist();
            if (musicList.length > 0) {
                for (SearchMusicResult.MusicName name : musicList) {
                    activity.musicNames.add(name);
                }
                return;
            }
        }
    }

    /**
     * The request asks for page + 1, so while page is 0 it asks for page 1.
     */
    int page = 0;
    /**
     * Switches to search mode like a keyword search, but the request carries only the login
     * parameters and a page number, with no keyword. The first box is emptied.
     */
    public final void loadNextPage() {
        searching = true;
        HashMap<String, String> hashMap = MiscUtils.getLoginParams();
        hashMap.put("page", String.valueOf(page +1));
        RequestParams requestParams = new RequestParams(hashMap);
        HttpHelper.sendRequest(Urls.buildUrl("/home/music_list"), requestParams, new MusicSearchCallback(this, SearchMusicResult.class));
        buttonLayout.setVisibility(View.GONE);
        homeTopLayout.setVisibility(View.GONE);
        contentViewPager.setVisibility(View.GONE);
        searchTopLayout.setVisibility(View.VISIBLE);
        musicSearchListView.setVisibility(View.VISIBLE);
        searchEdit.setText("");
    }


    /**
     * Reads the second box while the views stay in search mode. lastQuery is overwritten even when
     * the text is empty, so leaving search afterwards puts empty text back in the first box.
     */
    private void searchFromSecondEdit() {
        String query = "";
            if (lastQuery != null)
                query = lastQuery;
        lastQuery = searchEdit1.getText().toString();
        Log.i("luowenbin", "11query" + lastQuery);
        Log.i("luowenbin", "11last_query" + query);
        if (lastQuery.length() > 0) {
            search(lastQuery);

        } else {
            MiscUtils.showToast(getApplicationContext(), getString(R.string.serach_notecontent));
        }
    }

    /**
     * Tips-touch callback of PullToRefreshView. It ends the refresh state at once with the success
     * text.
     */
    @Override
    public final void onTouchDown() {
        this.refreshView.finishRefreshing(getString(R.string.pull_to_refresh_success));
    }

}
