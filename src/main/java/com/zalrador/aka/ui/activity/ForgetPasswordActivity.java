/*
 * Runs the password-reset screen: the user enters a phone number, asks for an SMS code, then types
 * a new password twice and submits. Both code-request taps and the submit button run validatePhone
 * first. submitPasswordReset then checks the code, each password and whether the two match, in
 * that order, and stops at the first failure with a ConfirmDialog kept in the dialog field.
 * Requests go through HttpHelper.sendRequest with callback objects that are given this activity.
 * The static showUpdateSuccessDialog takes the activity as an argument and shows the success
 * dialog. Both password fields start masked by HiddenPasswordTransformation, and each eye button
 * toggles its own field.
 */
package com.zalrador.aka.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.login.ThirdLoginHelper;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One onClick switch serves every clickable view, dispatched by view id. The editor-action
 * listener is attached only to the confirm-password field.
 */
public class ForgetPasswordActivity extends BaseActivity implements android.view.View.OnClickListener,
        TextView.OnEditorActionListener {

    private ImageView showPasswordButton;
    private ImageView showConfirmPasswordButton;

    private TextView titleView;
    private RelativeLayout backButton;
    private RelativeLayout passwordLayout;
    private RelativeLayout confirmPasswordLayout;
    private LinearLayout phoneLayout;
    private LinearLayout verificationCodeLayout;

    private TextView submitButton;

    private EditText phoneInput;
    private EditText verificationCodeInput;
    EditText passwordInput;
    EditText confirmPasswordInput;

    TextView verificationTips;
    TextView verificationTipsTime;

    private boolean passwordVisible = false;
    private boolean confirmPasswordVisible = false;

    CodeCountDownTimer countDownTimer;
    private Animation animation = null;

    /**
     * Filled from the inputs inside submitPasswordReset just before each field is validated, so
     * they hold the last submitted values.
     */
    private String password;
    private String confirmPassword;

    ThirdLoginHelper loginHelper;
    /**
     * Holds the most recently created dialog; each failed check builds a new ConfirmDialog and
     * overwrites this reference.
     */
    ConfirmDialog dialog;

    private boolean pendingRequest = false;

    private int verificationState = -1;

    Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Cached for the string and drawable lookups in togglePasswordVisibility.
        resources = getResources();

        titleView = (TextView) findViewById(R.id.top_title);
        backButton = (RelativeLayout) findViewById(R.id.top_back);

        phoneLayout = (LinearLayout) findViewById(R.id.forget_pwd_phone_layout);
        verificationCodeLayout = (LinearLayout) findViewById(R.id.forget_pwd_verification_code_layout);

        passwordLayout = (RelativeLayout) findViewById(R.id.forget_pwd_layout);
        confirmPasswordLayout = (RelativeLayout) findViewById(R.id.forget_pwd_layout_two);

        phoneInput = (EditText) findViewById(R.id.forget_pwd_phone);
        verificationCodeInput = (EditText) findViewById(R.id.forget_pwd_verification_code);
        passwordInput = (EditText) findViewById(R.id.forget_pwd);
        confirmPasswordInput = (EditText) findViewById(R.id.forget_pwd_two);

        verificationTips = (TextView) findViewById(R.id.forget_pwd_verification_code_tips);
        verificationTipsTime = (TextView) findViewById(R.id.forget_pwd_verification_code_tips_time);

        showPasswordButton = (ImageView) findViewById(R.id.forget_pwd_show_pwd);
        showConfirmPasswordButton = (ImageView) findViewById(R.id.forget_pwd_show_pwd_two);

        submitButton = (TextView) findViewById(R.id.forget_pwd_btn);

        passwordInput.addTextChangedListener(new PhoneInputWatcher(this));
        confirmPasswordInput.addTextChangedListener(new AccountInputWatcher(this));

        titleView.setText(resources.getString(R.string.forget_pwd));
        backButton.setOnClickListener(this);
        showPasswordButton.setOnClickListener(this);
        showConfirmPasswordButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        verificationTips.setOnClickListener(this);
        verificationTipsTime.setOnClickListener(this);

        // Both fields start masked, which matches the initial false values of passwordVisible and
        // confirmPasswordVisible.
        passwordInput.setTransformationMethod(new HiddenPasswordTransformation());
        confirmPasswordInput.setTransformationMethod(new HiddenPasswordTransformation());
        // Only the confirm field reacts to keyboard actions, so pressing Enter or Send there runs
        // the same submit path as the button.
        confirmPasswordInput.setOnEditorActionListener(this);
        loginHelper = ThirdLoginHelper.getInstance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.forget_pwd_show_pwd:
                togglePasswordVisibility(1);
                break;
            case R.id.forget_pwd_show_pwd_two:
                togglePasswordVisibility(2);
                break;
            case R.id.forget_pwd_btn:
                submitPasswordReset();
                break;
            // Both the tip label and its countdown label request a code, and only after the phone
            // number passes validatePhone.
            case R.id.forget_pwd_verification_code_tips_time:
            case R.id.forget_pwd_verification_code_tips:
                if (validatePhone()) {

                    verificationState = 1;

                    String phoneNum = phoneInput.getText().toString();

                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("phone", phoneNum);
                    params.put("code_type", "2");
                    // The id is derived by hashing the phone number with a fixed suffix appended,
                    // so the same number always yields the same device_id.
                    params.put("device_id", MiscUtils.sha1(phoneNum + "YOUR_DEVICE_ID_SALT"));

                    String url = Urls.buildUrl("/passport/phone_code9_01");
                    // The reply is parsed as HttpBaseResponse and handled by
                    // ForgetPasswordCodeCallback, which receives this activity.
                    HttpHelper.sendRequest(url,
                            new RequestParams(params),
                            new ForgetPasswordCodeCallback(this, HttpBaseResponse.class));
                }
                break;
        }
    }

    /**
     * btnNum 1 toggles the password field; any other value toggles the confirm field. Each branch
     * flips its own flag, so the two fields toggle independently.
     */
    private void togglePasswordVisibility(int btnNum) {
        if (btnNum == 1) {
            passwordVisible = !passwordVisible;
            if (passwordVisible) {
                // show password
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showPasswordButton.setImageDrawable(resources.getDrawable(R.drawable.reg_show_pwd));
            } else {
                // hide password
                passwordInput
                        .setTransformationMethod(new HiddenPasswordTransformation());
                showPasswordButton.setImageDrawable(resources.getDrawable(R.drawable.reg_hide_pwd));
            }
            // Puts the cursor back at the end of the text after the transformation has been
            // swapped.
            passwordInput.setSelection(passwordInput.getText().toString().length());
        } else {
            confirmPasswordVisible = !confirmPasswordVisible;
            if (confirmPasswordVisible) {
                // show password
                confirmPasswordInput
                        .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showConfirmPasswordButton.setImageDrawable(resources.getDrawable(R.drawable.reg_show_pwd));
            } else {
                // hide password
                confirmPasswordInput
                        .setTransformationMethod(new HiddenPasswordTransformation());
                showConfirmPasswordButton.setImageDrawable(resources.getDrawable(R.drawable.reg_hide_pwd));
            }
            // Same cursor reset as above, for the confirm field.
            confirmPasswordInput.setSelection(confirmPasswordInput.getText().toString().length());
        }
    }

    /**
     * Returns true only when the phone text is non-empty and MiscUtils.isValidPhoneNumber accepts
     * it. Both failure cases show the same message but attach different OK listeners, and then
     * return false.
     */
    private boolean validatePhone() {
        boolean haveInputPhone = false;
        String phoneNum = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            dialog = new ConfirmDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessage("请输入正确手机号");

            dialog.setPositiveButton(getResources().getString(R.string.ok),
                    new ForgetPasswordPhoneEmptyListener(this));
            dialog.show();
        } else if (!MiscUtils.isValidPhoneNumber(phoneNum)) {
            dialog = new ConfirmDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessage("请输入正确手机号");
            dialog.setPositiveButton(getResources().getString(R.string.ok),
                    new ForgetPasswordPhoneInvalidListener(this));
            dialog.show();
        } else {
            haveInputPhone = true;
        }
        return haveInputPhone;
    }

    /**
     * Runs a chain of checks: phone, code, password, confirm password, then equality. Each step
     * runs only if the previous one passed, so at most one dialog is shown per call, and the reset
     * request is sent only when every check succeeds.
     */
    private void submitPasswordReset() {
        if (validatePhone()) {
            boolean haveInputCode = false;

            // Any non-empty code passes; its format is not checked here.
            if (TextUtils.isEmpty(verificationCodeInput.getText().toString())) {
                dialog = new ConfirmDialog(this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setMessage("请输入验证码");
                dialog.setPositiveButton(getResources().getString(R.string.ok),
                        new ForgetPasswordCodeEmptyListener(this));
                dialog.show();
            } else {
                haveInputCode = true;
            }
            if (haveInputCode) {
                password = passwordInput.getText().toString();
                boolean havePass = false;

                // Accepts one or more ASCII letters or digits only. "Abc123" matches, while
                // "abc_12" fails because of the underscore.
                Pattern pattern = Pattern.compile("^[A-Za-z0-9]+$");
                Matcher matcher = pattern.matcher(password);
                if (TextUtils.isEmpty(password)) {
                    dialog = new ConfirmDialog(this);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setMessage("密码不能为空");
                    dialog.setPositiveButton(getResources().getString(R.string.ok),
                            new ForgetPasswordPasswordEmptyListener(this));
                    dialog.show();
                } else if (password.length() < 4 || password.length() > 16) {
                    dialog = new ConfirmDialog(this);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setMessage("密码长度有误");
                    dialog.setPositiveButton(getResources().getString(R.string.ok),
                            new ForgetPasswordPasswordLengthListener(this));
                    dialog.show();
                } else if (!matcher.matches()) {
                    dialog = new ConfirmDialog(this);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setMessage("密码格式有误，只能为数字、字母");
                    dialog.setPositiveButton(getResources().getString(R.string.ok),
                            new ForgetPasswordPasswordFormatListener(this));
                    dialog.show();
                } else {
                    havePass = true;
                }
                if (havePass) {

                    confirmPassword = confirmPasswordInput.getText().toString();
                    boolean haveRepPass = false;

                    // Same rules as the first password: non-empty, 4 to 16 characters, letters and
                    // digits only.
                    Pattern pattern2 = Pattern.compile("^[A-Za-z0-9]+$");
                    Matcher matcher2 = pattern2.matcher(confirmPassword);
                    if (TextUtils.isEmpty(confirmPassword)) {
                        dialog = new ConfirmDialog(this);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setMessage("再次输入密码不能为空");
                        dialog.setPositiveButton(getResources().getString(R.string.ok),
                                new ForgetPasswordConfirmEmptyListener(this));
                        dialog.show();
                    } else if (confirmPassword.length() < 4 || confirmPassword.length() > 16) {
                        dialog = new ConfirmDialog(this);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setMessage("再次输入密码长度有误");
                        dialog.setPositiveButton(getResources().getString(R.string.ok),
                                new ForgetPasswordConfirmLengthListener(this));
                        dialog.show();
                    } else if (!matcher2.matches()) {
                        dialog = new ConfirmDialog(this);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setMessage("密码格式有误，只能为数字、字母");
                        dialog.setPositiveButton(getResources().getString(R.string.ok),
                                new ForgetPasswordConfirmFormatListener(this));
                        dialog.show();
                    } else {
                        haveRepPass = true;
                    }

                    if (haveRepPass) {
                        boolean samePass = false;
                        // The comparison is exact and case-sensitive, so "Abc123" and "abc123"
                        // count as different.
                        if (!password.equals(confirmPassword)) {
                            dialog = new ConfirmDialog(this);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setMessage("两次密码输入不相同");
                            dialog.setPositiveButton(getResources().getString(R.string.ok),
                                    new ForgetPasswordMismatchListener(this));
                            dialog.show();
                        } else {
                            samePass = true;
                        }

                        if (samePass) {
                            // The loading indicator appears only after every check has passed,
                            // right before the request is sent.
                            loading();
                            String phoneNumber = phoneInput.getText().toString();
                            // These locals shadow the fields and are read again from the inputs;
                            // they hold the same text that was just validated.
                            String password = passwordInput.getText().toString();
                            String confirmPassword = confirmPasswordInput.getText().toString();
                            String vcode = verificationCodeInput.getText().toString();

                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("phone", phoneNumber);
                            // Both entries are sent, and by this point they are already known to
                            // be equal.
                            params.put("password1", password);
                            params.put("password2", confirmPassword);
                            params.put("msg_code", vcode);

                            String URL = Urls.buildUrl("/passport/find_password");
                            HttpHelper.sendRequest(URL,
                                    new RequestParams(params),
                                    new ForgetPasswordBindCallback(this, HttpBaseResponse.class,
                                            confirmPassword));
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts down 60 seconds, ticking every second, on verificationTipsTime, using the label text
     * passed to the constructor as its base.
     */
    final class CodeCountDownTimer extends CountDownTimer {

        private String originalText;

        public CodeCountDownTimer(String originalText) {
            super(60000, 1000);
            this.originalText = originalText;
        }

        @Override
        public void onFinish() {
            // Once the countdown ends, the label becomes clickable again and shows its base text
            // without the seconds suffix.
            verificationTipsTime.setClickable(true);
            verificationTipsTime.setText(originalText);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the seconds: 59400 ms left shows as 59, and 999 ms left
            // shows as 0.
            verificationTipsTime.setText(originalText + "(" + millisUntilFinished / 1000 + "秒)");
        }
    }

    /**
     * 将要显示的字符全部用*代替
     */
    public final class HiddenPasswordTransformation extends PasswordTransformationMethod {

        @Override
        public final CharSequence getTransformation(final CharSequence source, final View view) {
            // Each call wraps the current source in a new MaskedCharSequence instead of copying
            // it.
            return new MaskedCharSequence(source);
        }

        private final class MaskedCharSequence implements CharSequence {

            private CharSequence source;

            public MaskedCharSequence(final CharSequence source) {
                this.source = source;
            }

            @Override
            public final char charAt(final int index) {
                // Every index yields an asterisk, so "abc" is displayed as "***".
                return '*';
            }

            @Override
            public final int length() {
                // The length is read from the source on each call, so the masked text tracks edits
                // and keeps cursor positions aligned with the real text.
                return this.source.length();
            }

            @Override
            public final CharSequence subSequence(final int start, final int end) {
                return this.source.subSequence(start, end);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Shows the dialog telling the user the password was reset.
    static void showUpdateSuccessDialog(ForgetPasswordActivity activity) {
        // Replaces any earlier dialog held by the activity. Its OK button is wired to
        // ForgetPasswordFinishClickListener.
        activity.dialog = new ConfirmDialog(activity);
        activity.dialog.setCanceledOnTouchOutside(true);
        activity.dialog.setMessage(activity.getString(R.string.update_pwd_success));
        activity.dialog.setPositiveButton(activity.getString(R.string.ok), new ForgetPasswordFinishClickListener(activity));
        activity.dialog.show();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        logger.debug("keyEvent.getAction(): " + keyEvent);
        // With a null event the method returns false and leaves default handling in place, unless
        // it is the keyboard's Send action. Any non-null event is consumed, including key-down, so
        // each key press submits only once.
        if (keyEvent != null || actionId == EditorInfo.IME_ACTION_SEND) {
            if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_UP) {
                switch (actionId) {
                    // IME_NULL is the action id reported for an Enter key press; IME_ACTION_SEND
                    // comes from the keyboard's Send button.
                    case EditorInfo.IME_NULL:
                    case EditorInfo.IME_ACTION_SEND:
                        // Hides the soft keyboard for the confirm field, then runs the same
                        // validation chain as the submit button.
                        MiscUtils.toggleKeyboard(false, this, confirmPasswordInput);
                        submitPasswordReset();
                        break;
                }
            }
            handled = true;
        }
        return handled;
    }
}
