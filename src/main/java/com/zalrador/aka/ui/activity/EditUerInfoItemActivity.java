/*
 * Edits a single profile field, chosen by the "itemname" extra and seeded from "itemvalue", in one
 * text box whose title, length filter and input type depend on that field. The save button
 * validates the text and, if it differs from the opening value, posts it to the account settings
 * endpoint with an EditItemCallback bound to this activity. Back navigation from the header or the
 * hardware key goes through handleBack, which calls pressBack when the text has changed and
 * otherwise just finishes.
 */
package com.zalrador.aka.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.MobileShowApplication;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.DeviceUtils;
import com.zalrador.aka.utils.MiscUtils;

import java.util.HashMap;

/**
 * 编辑用户资料各个条目的界面，仅限于可以编辑的只有昵称，年龄，个性签名
 */
public class EditUerInfoItemActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout backLayout;

    private TextView titleView;

    /**
     * Limits assigned to maxLength: 16 for a nickname and 2 characters for an age, so an age can
     * run from 1 to 99.
     */
    private final int maxNameLength = 16;
    private final int maxAgeLength = 2;

    /**
     * Field key from the intent; it picks the setup branch in onCreate and the validation messages
     * in onClick.
     */
    String itemName;

    /**
     * Text the field opened with; hasChanged compares the box against it.
     */
    private String itemValue;

    EditText editContent;

    /**
     * Defaults to the nickname limit; onCreate switches it to 2 for age.
     */
    int maxLength;

    TextView saveButton;

    /**
     * A single filter instance built with this activity; only the nickname and age branches attach
     * it.
     */
    InputFilter lengthFilter;

    /**
     * Defaults keep the fields non-null until onCreate overwrites them from the intent extras.
     */
    public EditUerInfoItemActivity() {
        itemName = "";
        itemValue = "";
        maxLength = maxNameLength;
        lengthFilter = new LengthInputFilter(EditUerInfoItemActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_userinfo_item_layout);
        // A missing extra yields null here, so the empty check below ends setup after the shared
        // part.
        itemName = getIntent().getStringExtra("itemname");
        itemValue = getIntent().getStringExtra("itemvalue");
        editContent = (EditText)findViewById(R.id.tv_edit_userinfo_item_label);
        backLayout = (RelativeLayout)findViewById(R.id.top_back);
        titleView = (TextView)findViewById(R.id.top_title);
        saveButton = (TextView)findViewById(R.id.gold_details);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText("保存");
        // setOnClickListener makes a view clickable, so setClickable(false) has to come after it
        // for the button to start disabled and greyed.
        saveButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        saveButton.setClickable(false);
        saveButton.setTextColor(getResources().getColor(R.color.userinfo_tab_title_color));
        // The text is filled before the watcher is added, so the initial value never reaches
        // InputTextWatcher.
        editContent.setText(itemValue);
        editContent.addTextChangedListener(new InputTextWatcher(EditUerInfoItemActivity.this));
        String name = itemName;
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (name.equals("nickname")) {
            titleView.setText("昵称");
            maxLength = maxNameLength;
            editContent.setFilters(new InputFilter[] {
                lengthFilter
            });
        } else if (name.equals("age")) {
            // Same filter object as for nickname, while maxLength now holds 2.
            maxLength = maxAgeLength;
            editContent.setFilters(new InputFilter[] {
                lengthFilter
            });
            // Number input keeps the keyboard to digits for the age.
            editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
            titleView.setText("年龄");
        } else if (name.equals("intro")) {
            // The signature box is enlarged instead of filtered: height 270 and padding in raw
            // pixels, and gravity 51, which is Gravity.TOP | Gravity.LEFT (48 | 3), starts
            // multi-line text at the top-left.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)editContent.getLayoutParams();
            lp.height = 270;
            editContent.setLayoutParams(lp);
            editContent.setPadding(15, 17, 15, 17);
            editContent.setGravity(51);
            titleView.setText("个性签名");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back: {
                handleBack();
            }
                break;
            case R.id.gold_details: {
                // Save needs non-blank text; age must keep 0 < age ≤ 99. A request goes out only
                // when the text differs from the opening value.
                if (!TextUtils.isEmpty(editContent.getText().toString().trim())) {
                    // The untrimmed length is checked, e.g. "100" has length 3 and is rejected
                    // with the 99 limit toast.
                    if (itemName.equals("age") && editContent.getText().toString().length() > maxAgeLength) {
                        MiscUtils.showToast(getApplicationContext(), "最大年龄为99岁");
                    } else if (itemName.equals("age") && (editContent.getText().toString().equals("0") || editContent.getText().toString().equals("00"))) {
                        MiscUtils.showToast(getApplicationContext(), "年龄不能为0");
                    } else if (hasChanged()) {
                        // Only the edited field is posted, keyed by its item name ("nickname",
                        // "age" or "intro"), alongside the login params.
                        String name = itemName;
                        // Unchanged text never gets here, so pressing save without edits does
                        // nothing, not even a toast. The value is posted untrimmed.
                        String value = editContent.getText().toString();
                        loading();
                        HashMap<String, String> params = MiscUtils.getLoginParams();
                        params.put("deviceSystemName", "android");
                        // The version code is sent as a decimal string.
                        params.put("version_code", "" + DeviceUtils.getVersionCode(MobileShowApplication.getInstance()));
                        params.put(name, value);
                        HttpHelper.sendRequest(Urls.buildUrl("/account/settings"), new RequestParams(params),
                                new EditItemCallback(EditUerInfoItemActivity.this, HttpBaseResponse.class));
                    }
                } else if (itemName.equals("nickname")) {
                    // Blank or whitespace-only text lands here; the toast names the field being
                    // edited.
                    MiscUtils.showToast(getApplicationContext(), "昵称不能为空");
                } else if (itemName.equals("age")) {
                    MiscUtils.showToast(getApplicationContext(), "年龄不能为空");
                } else if (itemName.equals("intro")) {
                    MiscUtils.showToast(getApplicationContext(), "个性签名不能为空");
                }
            }
                break;
            default:
                break;

        }
    }

    /**
     * Raw comparison, so adding only a trailing space counts as a change; if the "itemvalue" extra
     * was missing, itemValue is null, equals returns false, and any text counts as changed.
     */
    final boolean hasChanged() {
        return !editContent.getText().toString().equals(itemValue);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Shared by the header back button and the hardware back key, so both take the same path.
     */
    private void handleBack() {
        if (hasChanged()) {
            pressBack();
        } else {
            finish();
        }
    }

}
