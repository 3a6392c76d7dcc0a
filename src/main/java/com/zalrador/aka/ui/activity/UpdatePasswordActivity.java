/*
 * Drives the change-password screen. onClick sends the submit tap to submitPasswordUpdate, which
 * runs checkPassword on each field in turn and then posts the request to
 * /passport/update_password. Each failed check goes through showDialog, which keeps the newest
 * dialog in the dialog field so that the dismiss listeners can close it. saveNewPassword and
 * finishWithSuccess are static helpers that take the activity as a parameter.
 */
package com.zalrador.aka.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.login.ThirdLogin;
import com.zalrador.aka.bean.login.ThirdLoginHelper;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;

import java.util.HashMap;

/**
 * Changes the password of an account logged in by phone: the old password, then the new one typed
 * twice. As in ForgetPasswordActivity, every failed check shows a dialog and nothing is sent.
 */
public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private RelativeLayout backButton;
    private EditText oldPasswordInput;
    EditText newPasswordInput;
    EditText confirmPasswordInput;
    private TextView submitButton;

    /**
     * This is the shared login store; saveNewPassword reads and rewrites the phone login entry
     * through it.
     */
    ThirdLoginHelper thirdLoginHelper;
    /**
     * Holds the most recently shown check dialog. Each showDialog call replaces it, and the
     * listeners dismiss whatever it holds when they are clicked.
     */
    ConfirmDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);

        titleView = (TextView) findViewById(R.id.top_title);
        backButton = (RelativeLayout) findViewById(R.id.top_back);
        oldPasswordInput = (EditText) findViewById(R.id.update_pwd_old);
        newPasswordInput = (EditText) findViewById(R.id.update_pwd);
        confirmPasswordInput = (EditText) findViewById(R.id.update_pwd_two);
        submitButton = (TextView) findViewById(R.id.update_pwd_btn);

        titleView.setText("修改密码");
        newPasswordInput.addTextChangedListener(new NewPasswordInputWatcher(this));
        confirmPasswordInput.addTextChangedListener(new ConfirmPasswordInputWatcher(this));
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        thirdLoginHelper = ThirdLoginHelper.getInstance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.update_pwd_btn:
                submitPasswordUpdate();
                break;
        }
    }

    /**
     * Checks the old password, the new one and its confirmation in that order (each: empty, 4 to 16
     * characters, letters and digits only), then that the two new ones are equal.
     */
    private void submitPasswordUpdate() {
        String oldPassword = oldPasswordInput.getText().toString();
        String password = newPasswordInput.getText().toString();
        String confirmPassword = confirmPasswordInput.getText().toString();
        // && short-circuits, so only the first failing field shows a dialog. For example, an empty
        // old password stops here, and the two new ones are never checked.
        if (checkPassword(oldPassword, "原密码", new OldPasswordEmptyListener(this),
                new OldPasswordLengthListener(this), new OldPasswordFormatListener(this))
                && checkPassword(password, "新密码", new NewPasswordEmptyListener(this),
                new NewPasswordLengthListener(this), new NewPasswordFormatListener(this))
                && checkPassword(confirmPassword, "再次输入密码", new ConfirmPasswordEmptyListener(this),
                new ConfirmPasswordLengthListener(this), new ConfirmPasswordFormatListener(this))) {
            // Reached only after all three fields pass. For example, 1234 and 12345 both pass the
            // format checks, yet they still fail here.
            if (!password.equals(confirmPassword)) {
                showDialog("两次密码输入不相同", new UpdatePasswordMismatchListener(this));
            } else {
                // The loading indicator is shown before the request goes out.
                loading();
                // The login params carry the account identity. The old password and both copies of
                // the new one are added under the server's field names password, password1 and
                // password2.
                HashMap<String, String> params = MiscUtils.getLoginParams();
                params.put("password", oldPassword);
                params.put("password1", password);
                params.put("password2", confirmPassword);
                // The callback is built with the new password as well as the response type.
                HttpHelper.sendRequest(Urls.buildUrl("/passport/update_password"), new RequestParams(params),
                        new UpdatePasswordResultCallback(this, HttpBaseResponse.class, password));
            }
        }
    }

    /**
     * Returns true only when the password is non-empty, 4 to 16 characters long and made of ASCII
     * letters and digits; otherwise it shows exactly one dialog and returns false. Both length
     * bounds are inclusive: 4 and 16 characters pass, while 3 and 17 fail. For example, abc fails
     * on length and abc_12 fails on format. Only the empty and length messages include the field
     * name.
     */
    private boolean checkPassword(String password, String name, View.OnClickListener emptyListener,
            View.OnClickListener lengthListener, View.OnClickListener formatListener) {
        if (TextUtils.isEmpty(password)) {
            showDialog(name + "不能为空", emptyListener);
        } else if (password.length() < 4 || password.length() > 16) {
            showDialog(name + "长度有误", lengthListener);
        } else if (!password.matches("^[A-Za-z0-9]+$")) {
            showDialog("密码格式有误，只能为数字、字母", formatListener);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Each call builds a new ConfirmDialog. The previous one is not closed here; only the field
     * reference moves on.
     */
    private void showDialog(String message, View.OnClickListener listener) {
        dialog = new ConfirmDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setMessage(message);
        dialog.setPositiveButton(getResources().getString(R.string.ok), listener);
        dialog.show();
    }

    /**
     * The saved phone login keeps the password as its token, so it takes the new one (as after
     * ForgetPasswordActivity).
     */
    static void saveNewPassword(UpdatePasswordActivity activity, String password, String openId) {
        // Nothing happens when openId is empty or when no saved entry exists for it, so no new
        // entry is ever created here.
        if (!TextUtils.isEmpty(openId)) {
            ThirdLogin thirdInfo = activity.thirdLoginHelper.getThirdInfo(openId);
            if (thirdInfo != null) {
                thirdInfo.setAccess_token(password);
                activity.thirdLoginHelper.updateThirdInfo(thirdInfo);
            }
        }
    }

    /**
     * Sets RESULT_OK for whichever activity started this screen.
     */
    static void finishWithSuccess(UpdatePasswordActivity activity) {
        activity.setResult(RESULT_OK);
    }
}
