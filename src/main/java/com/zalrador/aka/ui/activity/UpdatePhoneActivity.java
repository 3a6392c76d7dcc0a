/*
 * Runs the phone-binding screen. Tapping the code tips or the timer text requests an SMS code for
 * the entered number, and the bind button sends the number and code to /passport/bind_phone.
 * checkPhone guards both paths, and every failed check goes through showDialog, which keeps the
 * newest dialog in the dialog field for the dismiss listeners. ResendTimer writes a 60-second
 * countdown onto codeTimeText.
 */
package com.zalrador.aka.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;

import java.util.HashMap;

/**
 * Binds a phone number to the logged-in account, or changes it, with an SMS code (code_type 3),
 * modelled on ForgetPasswordActivity. Success returns RESULT_OK.
 */
public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private RelativeLayout backButton;
    View bindLayout;
    EditText phoneInput;
    EditText codeInput;
    TextView codeTipsText;
    TextView codeTimeText;
    TextView bindButton;

    /**
     * Taken from the bindphone extra; it is false when the extra is absent.
     */
    boolean isBindMode;
    Resources resources;
    ResendTimer resendTimer;
    ConfirmDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        resources = getResources();
        isBindMode = getIntent().getBooleanExtra("bindphone", false);

        titleView = (TextView) findViewById(R.id.top_title);
        backButton = (RelativeLayout) findViewById(R.id.top_back);
        bindLayout = findViewById(R.id.update_phone_layout);
        phoneInput = (EditText) findViewById(R.id.update_phone);
        codeInput = (EditText) findViewById(R.id.update_phone_code);
        codeTipsText = (TextView) findViewById(R.id.update_phone_code_tips);
        codeTimeText = (TextView) findViewById(R.id.update_phone_code_tips_time);
        bindButton = (TextView) findViewById(R.id.update_phone_btn);

        titleView.setText("绑定手机");
        backButton.setOnClickListener(this);
        codeTipsText.setOnClickListener(this);
        codeTimeText.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        bindButton.setOnTouchListener(new UpdatePhoneColorTouchListener(this));
        bindLayout.setOnTouchListener(new UpdatePhoneKeyboardHideListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            // Both the tips view and the timer view send the same code request.
            case R.id.update_phone_code_tips:
            case R.id.update_phone_code_tips_time:
                if (checkPhone()) {
                    String phone = phoneInput.getText().toString();
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("phone", phone);
                    params.put("code_type", "3");
                    // device_id is the SHA-1 of the phone number joined with a fixed suffix, so
                    // the same number always gives the same id.
                    params.put("device_id", MiscUtils.sha1(phone + "YOUR_DEVICE_ID_SALT"));
                    HttpHelper.sendRequest(Urls.buildUrl("/passport/phone_code9_01"), new RequestParams(params),
                            new UpdatePhoneSendCodeCallback(this, HttpBaseResponse.class));
                }
                break;
            case R.id.update_phone_btn:
                // The number is checked again here, since it may have been edited after a code was
                // requested.
                if (checkPhone()) {
                    // Only emptiness is checked for the code; any other check on it is left to the
                    // server.
                    if (TextUtils.isEmpty(codeInput.getText().toString())) {
                        showDialog("请输入验证码", new UpdatePhoneCodeEmptyListener(this));
                    } else {
                        // Here the login params identify the account being bound, whereas the code
                        // request sends only the phone fields.
                        HashMap<String, String> params = MiscUtils.getLoginParams();
                        params.put("phone", phoneInput.getText().toString());
                        params.put("msg_code", codeInput.getText().toString());
                        HttpHelper.sendRequest(Urls.buildUrl("/passport/bind_phone"), new RequestParams(params),
                                new UpdatePhoneResultCallback(this, HttpBaseResponse.class));
                    }
                }
                break;
        }
    }

    /**
     * Empty and malformed numbers show the same message but get separate dismiss listeners. True
     * means the number passed MiscUtils.isValidPhoneNumber.
     */
    private boolean checkPhone() {
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showDialog("请输入正确手机号", new UpdatePhoneEmptyListener(this));
        } else if (!MiscUtils.isValidPhoneNumber(phone)) {
            showDialog("请输入正确手机号", new UpdatePhoneInvalidListener(this));
        } else {
            return true;
        }
        return false;
    }

    /**
     * Each call builds a new dialog and overwrites the field, which the dismiss listeners read
     * only at click time.
     */
    private void showDialog(String message, View.OnClickListener listener) {
        dialog = new ConfirmDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setMessage(message);
        dialog.setPositiveButton(resources.getString(R.string.ok), listener);
        dialog.show();
    }

    /**
     * Counts down 60 s in 1 s ticks on the timer view, then restores its text and clickability.
     */
    final class ResendTimer extends CountDownTimer {

        private String tipText;

        public ResendTimer(String tipText) {
            // Counts down 60000 ms in steps of 1000 ms.
            super(60000, 1000);
            this.tipText = tipText;
        }

        @Override
        public void onFinish() {
            // The timer view becomes clickable again when the count ends, so a new code can be
            // requested.
            codeTimeText.setClickable(true);
            codeTimeText.setText(tipText);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds, rounded down. For example, with 45900 ms left the text reads
            // tipText followed by (45秒).
            codeTimeText.setText(tipText + "(" + millisUntilFinished / 1000 + "秒)");
        }
    }
}
