/*
 * Shows the profile from the "paramUserInfo" extra and routes each row to an editor: nickname, age
 * and signature to EditUerInfoItemActivity (request 3), interests to InterestLabelActivity (2),
 * the avatar to SelectPicActivity (10), and gender to an in-page wheel. onActivityResult copies
 * returned values into the row labels. An avatar pick, or a confirmed gender change, calls
 * submitChanges, which uploads through the StopWatch singleton with this activity as listener; its
 * callbacks become Messages for EditUserInfoHandler. handleUpdateResponse refreshes the cached
 * login info and RongIM user cache from the reply. Leaving compares labels and flags with the
 * original profile to choose RESULT_OK.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalrador.aka.MobileShowApplication;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.base.ui.view.tool.TosAdapterView;
import com.zalrador.aka.base.ui.view.tool.TosGallery;
import com.zalrador.aka.base.ui.view.tool.WheelView;
import com.zalrador.aka.bean.InterestInfo;
import com.zalrador.aka.bean.ParamUserInfo;
import com.zalrador.aka.bean.TagsBean;
import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.bean.http.usercenter.UserCenterResponse;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.login.UserLoginInfoHelper;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.utils.DeviceUtils;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;
import com.zalrador.aka.utils.StopWatch;

import io.rong.imkit.RongIM;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditUserInfoActivity extends BaseActivity implements View.OnClickListener, StopWatch.UploadListener {

    // 原始用户资料
    private ParamUserInfo userParamInfo;

    private ImageView rightArrow;
    private RelativeLayout backLayout;
    private RelativeLayout portraitRow;
    private RelativeLayout nicknameRow;
    private RelativeLayout sexRow;
    private RelativeLayout ageRow;
    private RelativeLayout signRow;

    private RelativeLayout interestRow;

    private LinearLayout interestLabelContainer;

    private ImageView avatarView;
    private TextView nicknameView;
    TextView sexView;
    private TextView ageView;
    private TextView signView;

    private TextView titleView;
    private TextView ageOkButton;
    /**
     * Rounded display options with default_dynamic_bg as the placeholder, used when loading the
     * avatar URL.
     */
    private DisplayImageOptions avatarOptions = MiscUtils.buildRoundedImageOptions(R.drawable.default_dynamic_bg);
    /**
     * Empty until an avatar is picked; submitChanges uploads whenever it holds bytes, and it is
     * never cleared afterwards, so later submits send the same image again.
     */
    private byte[] avatarBytes = new byte[0];

    private GridView labelGridView;
    private boolean loadEnabled = true;

    /**
     * Wheel entries; index 0 is 男 and index 1 is 女, the same labels onCreate shows for the sex
     * code.
     */
    public ArrayList<String> genderItems = new ArrayList<String>();

    /**
     * The sex code shown as 男; any other value is shown as 女.
     */
    final protected static int MALE = 1;

    private RelativeLayout wheelPanel;

    /**
     * Gender picker inside wheelPanel; its PickerSelectListener is built with this activity.
     */
    WheelView sexWheel;
    private List<InterestInfo> selectedInterests = new ArrayList<InterestInfo>();

    /**
     * Sex from the incoming profile; isSexModified compares against it, and submitChanges sends it
     * as "sex".
     */
    int originalSex;

    /**
     * Set once an avatar is encoded; together with interestChanged it makes confirmExit return
     * RESULT_OK even when no label differs.
     */
    boolean avatarChanged;

    private boolean interestChanged;

    /**
     * Starts true so the one-change warning toast appears only on the first tap of the sex row in
     * each activity instance.
     */
    private boolean sexChangeWarned = true;

    /**
     * Receives the upload callbacks as Messages with what 2, 3 or 4.
     */
    private Handler handler = new EditUserInfoHandler(EditUserInfoActivity.this);

    /**
     * Static so the bitmap is reachable outside this instance; onCreate and recycleAvatar recycle
     * it, and onActivityResult reads it for request 10.
     */
    public static Bitmap avatarBitmap;

    private TosAdapterView.OnItemSelectedListener wheelSelectListener;

    public EditUserInfoActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_userinfo);
        portraitRow = (RelativeLayout)findViewById(R.id.rl_eidt_userinfo_portriat);
        nicknameRow = (RelativeLayout)findViewById(R.id.rl_eidt_userinfo_nickname);
        sexRow = (RelativeLayout)findViewById(R.id.rl_eidt_userinfo_sex);
        ageRow = (RelativeLayout)findViewById(R.id.rl_eidt_userinfo_age);
        signRow = (RelativeLayout)findViewById(R.id.rl_eidt_userinfo_sign);
        interestRow = (RelativeLayout)findViewById(R.id.rl_eidt_userinfo_interest);
        ageOkButton = (TextView)findViewById(R.id.tv_age_ok);
        rightArrow = (ImageView)findViewById(R.id.iv_edit_toright1);
        wheelPanel = (RelativeLayout)findViewById(R.id.rl_wheel);
        interestLabelContainer = (LinearLayout)findViewById(R.id.ll_userinfo_edit_interest_label);

        avatarView = (ImageView)findViewById(R.id.iv_edit_userinfo_portriat);
        nicknameView = (TextView)findViewById(R.id.tv_edit_userinfo_nickname);
        sexView = (TextView)findViewById(R.id.tv_edit_userinfo_sex);
        ageView = (TextView)findViewById(R.id.tv_edit_userinfo_age);
        signView = (TextView)findViewById(R.id.tv_edit_userinfo_sign);

        labelGridView = (GridView)findViewById(R.id.gv_usercenter_edit_label_title);
        backLayout = (RelativeLayout)findViewById(R.id.top_back);
        titleView = (TextView)findViewById(R.id.top_title);
        titleView.setText(getString(R.string.edit_top_title));

        backLayout.setOnClickListener(this);
        portraitRow.setOnClickListener(this);
        nicknameRow.setOnClickListener(this);
        sexRow.setOnClickListener(this);
        ageRow.setOnClickListener(this);
        signRow.setOnClickListener(this);
        ageOkButton.setOnClickListener(this);
        interestRow.setOnClickListener(this);
        interestLabelContainer.setOnClickListener(this);

        sexWheel = (WheelView)findViewById(R.id.my_wheelview);
        // Clearing before adding keeps the list at exactly the two gender entries.
        if (genderItems != null)
            genderItems.clear();
        genderItems.add("男");
        genderItems.add("女");
        wheelSelectListener = new PickerSelectListener(EditUserInfoActivity.this);
        sexWheel.setOnItemSelectedListener(wheelSelectListener);
        sexWheel.setAdapter(new TextWheelAdapter(genderItems));
        sexWheel.setScrollCycle(true);

        // A bitmap still alive from before is recycled and dropped; one that is already recycled
        // stays referenced.
        if (avatarBitmap != null) {
            if (!avatarBitmap.isRecycled()) {
                avatarBitmap.recycle();
                System.gc();
                avatarBitmap = null;
            }
        }
        // The profile extra is required here: its sex is read right away as the baseline.
        userParamInfo = (ParamUserInfo)getIntent().getSerializableExtra("paramUserInfo");
        originalSex = userParamInfo.getSex();
        // 将服务器返回的兴趣标签id与服务器兴趣标签列表的id做比较，存在相同的则取出与Id相对应的tag进行显示
        InterestInfo[] interestInfo = userParamInfo.getInterestLabel();
        // Tags is a comma list of ids, e.g. "3,7"; each id matching an entry of the full interest
        // list adds a copy carrying that entry's color and tag, in tag-string order. An id with no
        // match adds nothing, and a repeated id adds a repeated label.
        String[] tagId = userParamInfo.getTags().split(",");
        for (int j = 0; j < tagId.length; j++) {
            for (int k = 0; k < interestInfo.length; k++) {
                if (tagId[j].equals(interestInfo[k].getId() + "")) {
                    InterestInfo interests = new InterestInfo();
                    interests.setColor(interestInfo[k].getColor());
                    interests.setId(Integer.parseInt(tagId[j]));
                    interests.setTag(interestInfo[k].getTag());
                    selectedInterests.add(interests);
                }
            }
        }
        // Labels are drawn from the selection just built, before the null check below.
        showInterestLabels(selectedInterests);

        if (userParamInfo != null) {
            // The grid appears only when at least one tag matched.
            if (selectedInterests != null && selectedInterests.size() > 0) {
                labelGridView.setVisibility(View.VISIBLE);
            }
            String avatar = userParamInfo.getAppFace();
            if (!TextUtils.isEmpty(avatar)) {
                ImageLoader.getInstance().displayImage(avatar, avatarView, avatarOptions);
            }
            if (userParamInfo.getUserName() != null) {
                nicknameView.setText(userParamInfo.getUserName());
            }
            // Age is shown as a decimal string; confirmExit parses it back.
            ageView.setText(userParamInfo.getAge() + "");
            if (!TextUtils.isEmpty(userParamInfo.getSign()))
                signView.setText(userParamInfo.getSign());
            // State 0 leaves the sex row editable with its arrow; any other state hides the arrow
            // and disables the row.
            if (userParamInfo.getState() == 0) {
                rightArrow.setVisibility(View.VISIBLE);
                sexRow.setClickable(true);
            } else {
                rightArrow.setVisibility(View.INVISIBLE);
                sexRow.setClickable(false);
            }
            if (userParamInfo.getSex() == MALE) {
                sexView.setText("男");
            } else {
                sexView.setText("女");
            }
        }
    }

    /**
     * Rebuilds the label strip: clears it, then adds one outlined TextView per interest. Each is
     * 55 by 20 dp scaled by ScreenUtils.density with a 10 px left margin, and one LayoutParams
     * object is shared by all labels. Colors arrive as hex without '#', e.g. "ff6600" becomes
     * "#ff6600" for the text and a 2 px stroke; a malformed value makes Color.parseColor throw
     * IllegalArgumentException. The fill is fully transparent and corners use radius 25.
     */
    private void showInterestLabels(List<InterestInfo> params) {
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int)(55 * ScreenUtils.density),
                (int)(20 * ScreenUtils.density));
        params2.leftMargin = 10;
        interestLabelContainer.removeAllViews();
        for (int i = 0; i < params.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(params.get(i).getTag());
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#" + params.get(i).getColor()));
            textView.setLayoutParams(params2);
            String color = "#" + params.get(i).getColor();
            GradientDrawable grad = new GradientDrawable();
            grad.setStroke(2, Color.parseColor(color));
            grad.setCornerRadius(25);
            grad.setColor(Color.parseColor("#00000000"));
            textView.setBackgroundDrawable(grad);
            interestLabelContainer.addView(textView);
        }
    }

    /**
     * Feeds plain strings to the wheel as fixed-height, centered TextViews.
     */
    private final class TextWheelAdapter extends BaseAdapter {

        private List<String> items;

        int itemHeight = 40;

        public TextWheelAdapter(List<String> items) {
            // Density is truncated to int before multiplying, e.g. 2.75 gives 2 and an item height
            // of 80 px, while 1.5 gives 40 px.
            itemHeight = (int)getResources().getDisplayMetrics().density * itemHeight;
            this.items = items;
        }

        @Override
        public final int getCount() {
            // A null list reports zero rows.
            return items != null ? items.size() : 0;
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        /**
         * New rows get their size and style once; recycled rows are cast back to TextView and only
         * their text is reset.
         */
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = null;
            View view = null;
            if (convertView == null) {
                textView = new TextView(EditUserInfoActivity.this);
                textView.setLayoutParams(new TosGallery.LayoutParams(TosGallery.LayoutParams.MATCH_PARENT, itemHeight));
                view = textView;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.CENTER);
            } else {
                view = convertView;
            }
            String text = String.valueOf(items.get(position));
            if (textView == null) {
                textView = (TextView)view;
            }
            textView.setText(text);
            return view;
        }
    }

    /**
     * Always finishes; RESULT_OK is set first if the nickname, age or signature label differs from
     * the original profile, the sex changed, or an avatar or interest edit happened. E.g. original
     * age 25 and label "26" returns OK. Integer.parseInt throws NumberFormatException if the age
     * label is not a plain integer.
     */
    private void confirmExit() {
        if (((userParamInfo != null) && (!TextUtils.equals(userParamInfo.getUserName(), nicknameView.getText().toString()) ? true : false))
                || (userParamInfo != null ? (userParamInfo.getAge() != Integer.parseInt(ageView.getText().toString()) ? true
                        : false) : false) || isSexModified()
                || ((userParamInfo != null) && (!userParamInfo.getSign().equals(signView.getText().toString()) ? true : false))
                || avatarChanged || (interestChanged)) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                confirmExit();
                break;
            case R.id.rl_eidt_userinfo_portriat:// 点击头像
                Intent intent = new Intent(EditUserInfoActivity.this, SelectPicActivity.class);
                // Request 10 is matched in onActivityResult, which reads the static avatarBitmap
                // rather than the result Intent.
                startActivityForResult(intent, 10);
                break;
            case R.id.rl_eidt_userinfo_sex:// 点击编辑性别资料
                if (sexChangeWarned) {
                    sexChangeWarned = false;
                    MiscUtils.showToast(this, "性别只能修改一次，请谨慎选择");
                }
                // Each tap toggles the wheel panel; an ACTION_UP reaching onTouchEvent also hides
                // it.
                wheelPanel.setVisibility(wheelPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.rl_eidt_userinfo_nickname:// 点击编辑昵称资料页面
                // The label text, not the original profile, seeds the editor, so a second edit
                // starts from the last returned value.
                startItemEdit("itemname", "itemvalue", "nickname", nicknameView.getText().toString());
                break;
            case R.id.rl_eidt_userinfo_age:// 点击编辑年龄资料
                startItemEdit("itemname", "itemvalue", "age", ageView.getText().toString());
                break;
            case R.id.rl_eidt_userinfo_interest:// 点击编辑标签资料页面
                openInterestSelector();
                break;
            case R.id.ll_userinfo_edit_interest_label:// 点击编辑标签资料页面
                openInterestSelector();
                break;
            case R.id.rl_eidt_userinfo_sign:// 点击编辑谦签资料
                startItemEdit("itemname", "itemvalue", "intro", signView.getText().toString());
                break;
            case R.id.tv_age_ok:// 编辑滚轮点击确定按钮
                // The confirm button acts only when the sex differs from originalSex and otherwise
                // does nothing. Yes goes to submitChanges, no just closes the dialog, and tapping
                // outside cannot dismiss it.
                if (isSexModified()) {
                    final ConfirmDialog dialog = new ConfirmDialog(this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setMessage("性别只能修改一次,确定要修改吗");
                    dialog.setPositiveButton(getResources().getString(R.string.yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitChanges();
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeButton(getResources().getString(R.string.no), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The key names must match the extras EditUerInfoItemActivity reads, and onActivityResult
     * reads the same two keys back under request 3.
     */
    private void startItemEdit(String itemNameKey, String itemValueKey, String itemName, String itemValue) {
        Intent intent = new Intent(this, EditUerInfoItemActivity.class);
        intent.putExtra(itemNameKey, itemName);
        intent.putExtra(itemValueKey, itemValue);
        startActivityForResult(intent, 3);
    }

    /**
     * Passes the full interest list and the original tag string from the profile, not the current
     * selection, so the selector opens from the profile's tags even after an edit.
     */
    private void openInterestSelector() {
        Intent intentInterest = new Intent(this, InterestLabelActivity.class);
        TagsBean params = new TagsBean();
        params.setInterestInfo(userParamInfo.getInterestLabel());
        params.setTag(userParamInfo.getTags());
        intentInterest.putExtra("tagsBean", params);
        startActivityForResult(intentInterest, 2);
    }

    /**
     * Results other than RESULT_OK are ignored; the superclass is called afterwards in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10: // 选择相册
                    // Nothing happens when no bitmap was set.
                    if (avatarBitmap != null) {
                        avatarView.setImageBitmap(avatarBitmap);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // 减小上传的图片的大小
                        int x = avatarBitmap.getWidth();
                        int y = avatarBitmap.getHeight();
                        Matrix matrix = new Matrix();
                        // Both axes are scaled to 750 px independently, so the aspect ratio is not
                        // kept, e.g. 1500x1000 scales by 0.5 and 0.75 to 750x750. The preview set
                        // above shows the unscaled bitmap.
                        matrix.postScale(750.0f / x, 750.0f / y);
                        avatarBitmap = Bitmap.createBitmap(avatarBitmap, 0, 0, x, y, matrix, true);
                        // PNG is lossless, so the encoder ignores the quality value 60.
                        avatarBitmap.compress(Bitmap.CompressFormat.PNG, 60, baos);
                        avatarBytes = baos.toByteArray();
                        avatarChanged = true;
                        // The avatar is uploaded at once, without waiting for the user to leave
                        // the screen.
                        submitChanges();
                    }
                    break;
                case 2:
                    // The returned "tags" list replaces the selection entirely.
                    selectedInterests.clear();
                    selectedInterests.addAll((List<InterestInfo>)data.getSerializableExtra("tags"));
                    showInterestLabels(selectedInterests);
                    interestChanged = true;
                    break;
                case 3:// 返回编辑资料界面并设置内容
                    // A result without an Intent is skipped; otherwise "itemname" selects which
                    // label takes "itemvalue".
                    if (data != null) {
                        String itemName = data.getStringExtra("itemname");
                        String itemValue = data.getStringExtra("itemvalue");
                        if (itemName.equals("nickname")) {
                            nicknameView.setText(itemValue);
                        } else if (itemName.equals("age")) {
                            ageView.setText(itemValue);
                        } else if (itemName.equals("intro")) {
                            signView.setText(itemValue);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * True only when the profile's current sex code differs from the baseline captured in
     * onCreate.
     */
    private boolean isSexModified() {
        return userParamInfo != null && userParamInfo.getSex() != originalSex;
    }

    /**
     * Starts from the login params plus two client fields and adds "sex" only when it changed. An
     * upload runs when the map holds more than two entries or avatar bytes exist; the file name is
     * the current time in milliseconds followed by the uid, sent under the "appface" field.
     * Otherwise the user is told nothing changed.
     */
    final void submitChanges() {
        if (userParamInfo != null) {
            HashMap<String, String> params = MiscUtils.getLoginParams();
            params.put("deviceSystemName", "android");
            params.put("version_code", "" + DeviceUtils.getVersionCode(MobileShowApplication.getInstance()));
            if (isSexModified()) {
                params.put("sex", "" + originalSex);
            }
            if (params.size() > 2 || avatarBytes.length > 0) {
                loading();
                StopWatch stopWatch = StopWatch.getInstance();
                stopWatch.setUploadListener(this);
                stopWatch.upload(avatarBytes,
                        String.valueOf(System.currentTimeMillis()) + userParamInfo.getUid(), "appface",
                        Urls.buildUrl("/account/settings"), params);
            } else {
                MiscUtils.showToast(EditUserInfoActivity.this, "未作任何修改！！！");
            }
        }
    }

    /**
     * Parses the reply as UserCenterResponse. A null parse gives the network failure toast, result
     * 1 counts as success, and any other result shows the server's msg. Only JsonSyntaxException
     * is caught, producing the retry toast.
     */
    protected final void handleUpdateResponse(String bodyString) {
        try {
            UserCenterResponse response = new Gson().fromJson(bodyString, UserCenterResponse.class);
            if (response == null) {
                MiscUtils.showToast(EditUserInfoActivity.this, getResources().getString(R.string.fail_to_net));
            } else if (response.getResult() == 1) {
                UserInfo info = response.getData();
                UserLoginInfo mUserLoginInfo = UserLoginInfo.getInstance();
                // 更新用户中心头像和昵称缓存
                if (!TextUtils.isEmpty(info.getAppface())) {
                    mUserLoginInfo.setAppface(info.getAppface());
                }
                if (!TextUtils.isEmpty(info.getNickname())) {
                    mUserLoginInfo.setNickname(info.getNickname());
                }
                // The merged cache, with blank reply fields left out above, is saved through the
                // helper keyed by openid.
                UserLoginInfoHelper.getInstance().updateUserInfo(mUserLoginInfo, mUserLoginInfo.getOpenid());
                // RongIM is refreshed only when its instance exists; a null avatar becomes an
                // empty string so Uri.parse gets a non-null input.
                if (RongIM.getInstance() != null) {
                    String uri = mUserLoginInfo.getAppface();
                    if (uri == null)
                        uri = "";
                    RongIM.getInstance().refreshUserInfoCache(
                            new io.rong.imlib.model.UserInfo(mUserLoginInfo.getUid(), mUserLoginInfo.getNickname(),
                                    Uri.parse(uri)));
                }

                MiscUtils.showToast(EditUserInfoActivity.this, "资料修改成功");
                // On success the wheel closes and the sex row locks, as onCreate does for a
                // non-zero state.
                wheelPanel.setVisibility(View.GONE);
                rightArrow.setVisibility(View.INVISIBLE);
                sexRow.setClickable(false);
            } else {
                MiscUtils.showToast(EditUserInfoActivity.this, response.getMsg());
            }
        } catch (JsonSyntaxException userInfoException) {
            MiscUtils.showToast(EditUserInfoActivity.this, "资料修改失败，请重试");
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public final void onUploadError(int failureCode, String message) {
        // The progress dialog is dismissed here before the error is queued; what 2 carries the
        // failure code in arg1 and the message text in obj.
        dismissProgerssDialog();
        android.os.Message descriptMessage = android.os.Message.obtain();
        descriptMessage.what = 2;
        descriptMessage.arg1 = failureCode;
        descriptMessage.obj = message;
        handler.sendMessage(descriptMessage);
    }

    @Override
    public final void onUploadFinished(int responseCode) {
        // What 4 carries the response code in arg1.
        android.os.Message descriptMessage = android.os.Message.obtain();
        descriptMessage.what = 4;
        descriptMessage.arg1 = responseCode;
        handler.sendMessage(descriptMessage);
    }

    @Override
    public final void onUploadProgress(int progress) {
        // What 3 carries the progress value in arg1.
        android.os.Message descriptMessage = android.os.Message.obtain();
        descriptMessage.what = 3;
        descriptMessage.arg1 = progress;
        handler.sendMessage(descriptMessage);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view handled reach here; an ACTION_UP closes an open wheel, and
        // returning true consumes every such event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                if (wheelPanel.getVisibility() == View.VISIBLE) {
                    wheelPanel.setVisibility(View.GONE);
                }
            }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Static so other classes can free the shared bitmap; unlike onCreate, it drops the reference
     * before calling System.gc.
     */
    public static void recycleAvatar() {
        if (avatarBitmap != null) {
            if (!avatarBitmap.isRecycled()) {
                avatarBitmap.recycle();
                avatarBitmap = null;
                System.gc();
            }
        }
    }

}
