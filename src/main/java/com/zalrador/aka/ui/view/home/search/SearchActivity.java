/*
 * Screen for searching users. The keyword in inputEdit is sent to /home/search when the search or
 * Enter action fires, and SearchResultCallback fills the searchResults list that FansListAdapter
 * draws. While the user types, a TextWatcher rejects emoji by restoring the previous text and
 * filters the input through MiscUtils.stripFileNameChars. Paging state lives in page and
 * loadingMore, which SearchResultCallback and SearchScrollListener read and write directly, so all
 * three classes must agree on what they mean. onCreate also requests user-centre data once, and
 * UserCenterCallback stores it in userInfo.
 */
package com.zalrador.aka.ui.view.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.adapter.FansListAdapter;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.LoadingDialog;
import com.zalrador.aka.bean.InterestInfo;
import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.bean.http.SearchResultResponse;
import com.zalrador.aka.bean.http.usercenter.UserCenterResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Counts successful search replies since the last new search. It is reset to 0 for each new
     * search and incremented by SearchResultCallback, and an append sends page + 1. So after one
     * successful new search, the next page request carries page=2.
     */
    int page = 0;
    EditText inputEdit;
    private ImageView clearButton;
    private RelativeLayout backButton;
    ListView resultListView;
    private FansListAdapter resultAdapter;
    private RelativeLayout topLayout;
    TextView keywordText;
    RelativeLayout noResultLayout;
    private LoadingDialog progressDialog;
    /**
     * Filled asynchronously by UserCenterCallback and stays null until that request succeeds.
     */
    UserInfo userInfo;
    // 搜索结果列表
    List<SearchResultResponse.SearchResult> searchResults = new ArrayList<SearchResultResponse.SearchResult>();
    private String keyword;
    /**
     * Gate for loading the next page from SearchScrollListener, which clears it before each
     * request so one scroll to the bottom sends a single request.
     */
    boolean loadingMore = false;
    ArrayList<InterestInfo> interestList = new ArrayList<InterestInfo>();
    /**
     * 输入变化前的文字,输入表情时用于恢复输入框内容
     */
    private String lastInput;
    /**
     * 忽略文字输入内容的变化,因为这些变化是自己赋值到输入框中的
     */
    private boolean ignoreTextChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        this.topLayout = (RelativeLayout) findViewById(R.id.searchtexttop);
        this.resultListView = (ListView) findViewById(R.id.lv_search);
        this.inputEdit = (EditText) findViewById(R.id.editextinput);
        this.inputEdit.setOnEditorActionListener(this);
        this.inputEdit.addTextChangedListener(this);
        this.clearButton = (ImageView) findViewById(R.id.clear_input);
        this.clearButton.setOnClickListener(this);
        this.backButton = (RelativeLayout) findViewById(R.id.searchright);
        this.backButton.setOnClickListener(this);
        this.keywordText = (TextView) findViewById(R.id.content);
        this.noResultLayout = (RelativeLayout) findViewById(R.id.nosearchlist);
        // scrollListener is set by a field initializer, so it already exists when onCreate runs
        // even though it is declared further down.
        this.resultListView.setOnScrollListener(this.scrollListener);
        // The adapter is given searchResults, and appendResults changes that same list object and
        // then notifies the adapter.
        this.resultAdapter = new FansListAdapter(this, this.searchResults);
        this.resultListView.setAdapter(resultAdapter);
        this.loadUserCenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchright:
                this.finish();
                break;
            case R.id.editextinput:
                Toast.makeText(this, "搜索框", Toast.LENGTH_LONG).show();
                break;
            case R.id.clear_input:
                // Setting empty text fires onTextChanged with a length of 0, which hides
                // clearButton again.
                this.inputEdit.setText("");
                this.keywordText.setText("");
                this.resultListView.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Runs for key events and for the soft keyboard's search action; any other IME action
        // without an event returns false.
        if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A null event from a soft-keyboard action is treated as a key-up, so the search fires
            // once; key-downs and other actions are consumed without searching.
            switch (event != null ? event.getAction() : KeyEvent.ACTION_UP) {
                case KeyEvent.ACTION_UP:
                    switch (actionId) {
                        // An action id of IME_ACTION_UNSPECIFIED, as sent along with key events,
                        // searches the same way as IME_ACTION_SEARCH.
                        case EditorInfo.IME_ACTION_UNSPECIFIED:
                        case EditorInfo.IME_ACTION_SEARCH:
                            // A network type of -1 is treated as no connection: handled stays
                            // false and no request is sent.
                            if (MiscUtils.getNetworkType(this) == -1) {
                                MiscUtils.showToast(getApplicationContext(), "没有网络连接,请检查你的网络环境");
                            } else {
                                MiscUtils.toggleKeyboard(false, this, this.inputEdit);
                                if (this.topLayout.getVisibility() == View.GONE) {
                                    this.topLayout.setVisibility(View.VISIBLE);
                                }
                                // A new search starts paging from zero, and
                                // loadSearchResults(false) replaces the list instead of appending
                                // to it.
                                this.page = 0;
                                this.keyword = this.inputEdit.getText().toString();
                                this.loadSearchResults(false);
                                handled = true;
                            }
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

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // lastInput keeps the text from before a user edit so that an emoji insert can be undone;
        // edits made by this class are skipped so they don't overwrite it.
        if (!this.ignoreTextChange) {
            this.lastInput = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            this.clearButton.setVisibility(View.VISIBLE);
        } else {
            this.clearButton.setVisibility(View.GONE);
        }
        if (!this.ignoreTextChange) {
            // Only inserted text is checked; deletions have a count of 0 and skip both the emoji
            // step and the strip step.
            if (count > 0) {
                String newStr = s.subSequence(start, start + count).toString();
                boolean isChanged = false;
                int length = newStr.length();
                for (int i = 0; i < length; i++) {
                    char a = newStr.charAt(i);
                    // Accepted are 0x0, tab, LF, CR and chars from 0x20 up, except surrogate
                    // halves 0xD800–0xDFFF and 0xFFFE/0xFFFF. Emoji beyond the Basic Multilingual
                    // Plane are stored as surrogate pairs, so their halves fail this test.
                    if (a == 0x0 || a == 0x9 || a == 0xA || a == 0xD
                            || a >= 0x20 && a <= 0xD7FF || a >= 0xE000
                            && a <= 0xFFFD || a >= 0x10000 && a <= 0x10FFFF) {
                        // 正常字符不做处理
                    } else {
                        // 其他为表情符号
                        isChanged = true;
                        break;
                    }
                }
                // 表情字符则不让输入
                if (isChanged) {
                    // Set before setText so the nested watcher calls that setText triggers neither
                    // overwrite lastInput nor re-check the restored text; the nested onTextChanged
                    // clears the flag again.
                    this.ignoreTextChange = true;
                    MiscUtils.showToast(getApplicationContext(), "暂不支持输入表情符号");
                    this.inputEdit.setText(this.lastInput);
                    CharSequence text = this.inputEdit.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }
                } else {
                    String value = this.inputEdit.getText().toString();
                    // If stripping removed anything, the stripped text replaces the input and the
                    // caret moves to its end; this setText runs the watcher again with
                    // ignoreTextChange still false.
                    String value2 = MiscUtils.stripFileNameChars(value.toString());
                    if (!value.equals(value2)) {
                        this.inputEdit.setText(value2);
                        this.inputEdit.setSelection(value2.length());
                    }
                }
            }
        } else {
            this.ignoreTextChange = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10000:
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                }
                // 刷新用户中心数据
                this.loadUserCenter();
            case 10004:
                this.loadSearchResults(false);
                break;
            default:
                break;

        }
    }

    /**
     * 获取搜索结果
     */
    public final void loadSearchResults(boolean append) {
        // Starts from the login parameters and adds keyword, plus page only for appends; a new
        // search sends no page value.
        HashMap<String, String> paramsMap = MiscUtils.getLoginParams();
        // An empty or null keyword only shows a toast, so no request is sent and no progress
        // dialog is opened.
        if (TextUtils.isEmpty(this.keyword)) {
            MiscUtils.showToast(getApplicationContext(), "请输入搜索内容");
        } else {
            this.loading();
            paramsMap.put("keyword", this.keyword);
            if (append) {
                paramsMap.put("page", this.page + 1 + "");
            }
            RequestParams params = new RequestParams(paramsMap);
            HttpHelper.sendRequest(Urls.buildUrl("/home/search"), params, new SearchResultCallback(this, SearchResultResponse.class, append));
        }
    }

    AbsListView.OnScrollListener scrollListener = new SearchScrollListener(this);

    public final void appendResults(List<SearchResultResponse.SearchResult> responseData, boolean append) {
        // A new search clears the old rows first; an append keeps them and adds the new page after
        // them.
        if (!append) {
            this.searchResults.clear();
        }
        this.searchResults.addAll(responseData);
        this.resultAdapter.notifyDataSetChanged();
    }

    /**
     * 获取用户中心数据
     */
    private void loadUserCenter() {
        HashMap<String, String> paramsMap = MiscUtils.getLoginParams();

        RequestParams params = new RequestParams(paramsMap);
        HttpHelper.sendRequest(Urls.buildUrl("/account/user_center"), params, new UserCenterCallback(this, UserCenterResponse.class));
    }
}
