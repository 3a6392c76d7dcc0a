/*
 * Notice screen whose one button gets a LogoutClickListener built with this activity; the back key
 * is swallowed, so it cannot close the screen.
 */
package com.zalrador.aka.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;

public class ElseWhereLoginActivity extends BaseActivity {

    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showelsewhere_layout);
        confirmButton = (Button)findViewById(R.id.showbtn);
        confirmButton.setOnClickListener(new LogoutClickListener(this));
    }

    /**
     * Removes the saved login type, as logging out from the settings does.
     */
    static void clearLoginState(ElseWhereLoginActivity activity) {
        // commit() writes synchronously, so the key is gone from "aka_shareperfrence" before the
        // caller continues.
        activity.getSharedPreferences("aka_shareperfrence", Context.MODE_PRIVATE).edit().remove("userLoginFlag").commit();
    }

    @Override
    public void onBackPressed() {
        // The empty override skips super, so the back key does nothing here.
        return;
    }

}
