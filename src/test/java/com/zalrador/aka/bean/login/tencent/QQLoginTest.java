package com.zalrador.aka.bean.login.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.tauth.Tencent;
import com.zalrador.aka.config.StoragePaths;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** QQ sign-in through the app's QQLogin against the QQ sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QQLoginTest {

    @After
    public void logOut() {
        // As the settings screen logs out.
        Tencent.createInstance("YOUR_QQ_APP_ID", RuntimeEnvironment.getApplication()).logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aQQSignInReachesTheListenerWithTheTokenAndOpenidOfThatSignIn() throws Exception {
        StoragePaths.appContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final JSONObject[] got = new JSONObject[1];
        QQLogin login = QQLogin.getInstence();
        login.setActivity(activity);
        login.setQQListener(new QQLogin.QQListener() {
            @Override
            public void doComplete(JSONObject values) {
                got[0] = values;
            }
        });
        assertFalse(login.checkLoginStatus());

        login.onLogin();
        assertNull("the result comes back through the main looper", got[0]);
        ShadowLooper.idleMainLooper();

        assertNotNull("doComplete was not reached", got[0]);
        String token = got[0].getString("access_token");
        String expiresIn = got[0].getString("expires_in");
        String openid = got[0].getString("openid");
        assertFalse(token.isEmpty());
        assertTrue(Long.parseLong(expiresIn) > 0);
        assertFalse(openid.isEmpty());
        // The sign-in's own session is the one the listener was handed.
        assertTrue(login.checkLoginStatus());
        assertEquals(openid,
                Tencent.createInstance("YOUR_QQ_APP_ID", RuntimeEnvironment.getApplication()).getOpenId());
    }
}
