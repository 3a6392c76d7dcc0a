/*
 * Bottom-sheet dialog that shows one user's profile in a live room, with buttons to follow, greet,
 * open the profile and report. bindUser fills the views and stores the uid, nickname, number id,
 * avatar and follow state that onClick later puts into Intents, so it must run before those
 * buttons are used. setLiveUserListener must also run before the profile button is tapped. The
 * follow button's action comes from the caller through setFollowClickListener, and markFollowed
 * records the new state; a dismiss listener clears the text fields after each close.
 */
package com.zalrador.aka.base.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.ui.activity.AvtivityLogin;
import com.zalrador.aka.ui.activity.ConversationMsActivity;
import com.zalrador.aka.ui.activity.UserInfoActivity;
import com.zalrador.aka.ui.activity.UserreportActivity;
import com.zalrador.aka.ui.view.live.LiveRoomView;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public final class LiveUserDialog extends Dialog implements android.view.View.OnClickListener {

    private String avatarUrl;
    /**
     * Raw follow state from bindUser or markFollowed; greeting is allowed for any non-zero value,
     * while bindUser shows the followed label only for 1.
     */
    private int followed;
    TextView introView;
    /**
     * Room view asked for isFullScreen when the profile button is tapped; it stays null until
     * setLiveUserListener is called.
     */
    private LiveRoomView liveUserListener;
    TextView followView;
    private DisplayImageOptions avatarOptions;
    private Context context;
    private ImageView photoView;
    private TextView sayHelloView;
    private TextView intoView;
    TextView gradeView;
    TextView idView;
    private ImageView sexView;
    TextView nicknameView;

    private String nickname;
    private String userNumId;

    private String targetUid;
    private ImageView reportView;
    private ImageView closeView;
    private Window window;

    public LiveUserDialog(Context context) {
        super(context, R.style.UserInfoDialogStyleBottom);

        avatarOptions = MiscUtils.buildRoundedImageOptions(R.drawable.default_newblogfaceico);
        this.context = context;
        window = getWindow();
        window.setContentView(R.layout.dialog_recorduser_tips);
        android.view.WindowManager.LayoutParams layoutparams = window.getAttributes();
        // Full screen width. The sheet's height wraps its layout.
        layoutparams.width = (int) ScreenUtils.screenWidth;
        layoutparams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutparams);
        reportView = (ImageView)findViewById(R.id.live_user_report);
        closeView = (ImageView)findViewById(R.id.live_user_close);
        reportView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        photoView = (ImageView)findViewById(R.id.live_user_photo);
        sexView = (ImageView)findViewById(R.id.live_user_sex);
        nicknameView = (TextView)findViewById(R.id.live_user_nickname);
        gradeView = (TextView)findViewById(R.id.live_user_grade);
        idView = (TextView)findViewById(R.id.live_user_id);
        introView = (TextView)findViewById(R.id.live_user_intro);
        followView = (TextView)findViewById(R.id.live_user_follow);
        intoView = (TextView)findViewById(R.id.live_user_into);
        sayHelloView = (TextView)findViewById(R.id.live_user_sayhellow);
        // The follow label starts in its unfollowed form; bindUser and the dismiss listener set it
        // again later.
        followView.setText("\u5173\u6CE8");
        intoView.setOnClickListener(this);
        sayHelloView.setOnClickListener(this);
        setOnDismissListener(new LiveUserDismissListener(this));
    }

    /**
     * Returns this so the call can be chained after the constructor; onClick has no case for the
     * follow button.
     */
    public final LiveUserDialog setFollowClickListener(android.view.View.OnClickListener onclicklistener) {
        followView.setOnClickListener(onclicklistener);
        return this;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_user_close:
                dismiss();
                break;
            case R.id.live_user_sayhellow:
                // Greeting requires a non-zero follow state; otherwise only a toast appears and
                // the dialog stays open.
                if (followed != 0) {
                    String nickname = this.nickname;
                    // Without a RongIM instance or a nickname no chat opens, yet the dialog still
                    // closes below.
                    if (RongIM.getInstance() != null && !TextUtils.isEmpty(nickname)) {
                        Intent intent = new Intent(context, ConversationMsActivity.class);
                        intent.putExtra("nickname", nickname);
                        intent.putExtra("uid", targetUid);
                        intent.putExtra("numid", String.valueOf(userNumId));
                        intent.setData(Uri.parse((new StringBuilder("rong://")).append(
                                RongContext.getInstance().getPackageName()).toString()).buildUpon()
                                .appendPath("msconversation").build());
                        // Unread messages in the private conversation with targetUid are marked
                        // read before the chat screen starts.
                        RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(
                                Conversation.ConversationType.PRIVATE, targetUid);
                        context.startActivity(intent);
                    }
                    dismiss();
                } else {
                    MiscUtils.showToast(context, "\u5173\u6CE8\u7528\u6237\u540E\u624D\u53EF\u4EE5\u6253\u62DB\u547C");
                }
                break;
            case R.id.live_user_into:
                // The profile screen opens only while the room view reports full screen; the
                // dialog closes in either case.
                if (liveUserListener.isFullScreen()) {
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    intent.putExtra("touid", targetUid);
                    intent.putExtra("numid", String.valueOf(userNumId));
                    context.startActivity(intent);
                }
                dismiss();
                break;
            case R.id.live_user_report:
                // Logged-in users go straight to the report screen with the bound user's avatar,
                // name and ids.
                if (UserLoginInfo.getInstance().isLogin()) {
                    Intent intent = new Intent(context, UserreportActivity.class);
                    intent.putExtra("userimg", avatarUrl);
                    intent.putExtra("username", nickname);
                    intent.putExtra("usernumid", userNumId);
                    intent.putExtra("touid", targetUid);
                    context.startActivity(intent);
                } else {
                    // This path casts context to BaseActivity and to FragmentActivity, so the
                    // dialog must be built from an activity of both types; a screenshot is taken
                    // first and passed as screen_shot, and request code 10003 routes the result
                    // back to that activity.
                    Intent intent = new Intent(context, AvtivityLogin.class);
                    ((BaseActivity) context).screenShot();
                    intent.putExtra("screen_shot", ((BaseActivity) context).screenBit);
                    ((FragmentActivity) context).startActivityForResult(intent, 10003);
                }
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Sets the followed label whatever followState is, and stores followState, so passing a
     * non-zero value also unlocks greeting.
     */
    public final void markFollowed(int followState) {
        followView.setText("\u5DF2\u5173\u6CE8");
        followed = followState;
    }

    public final void setLiveUserListener(LiveRoomView LiveRoomView) {
        liveUserListener = LiveRoomView;
    }

    /**
     * Stores the identifiers used by later clicks and fills every view; an empty avatar URL shows
     * the default_face image instead of loading one.
     */
    public final void bindUser(String uid, String name, int gender, int grade, String numId, String intro, String avatar, int followState) {
        targetUid = uid;
        nickname = name;
        userNumId = numId;
        avatarUrl = avatar;
        followed = followState;
        nicknameView.setText(name);
        if (!TextUtils.isEmpty(avatar)) {

            ImageLoader.getInstance().displayImage(avatar, photoView, avatarOptions);
        } else {
            photoView.setImageResource(R.drawable.default_face);
        }
        MiscUtils.setGradeBadge(context, grade, gradeView);
        idView.setText((new StringBuilder("ID:")).append(numId).toString());
        introView.setText(intro);
        // Gender 1 shows gender_boy; any other value, including 0, shows gender_girl.
        if (gender == 1) {
            sexView.setImageResource(R.drawable.gender_boy);
        } else {
            sexView.setImageResource(R.drawable.gender_girl);
        }
        // Only the unfollowed branch sets a text color, btn_color_unsel.
        if (followState == 1) {
            followView.setText("\u5DF2\u5173\u6CE8");
        } else {
            followView.setText("\u5173\u6CE8");
            followView.setTextColor(context.getResources().getColor(R.color.btn_color_unsel));
        }
    }
}
