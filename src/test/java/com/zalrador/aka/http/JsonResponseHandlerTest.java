/*
 * Checks how JsonResponseHandler turns a reply body into the bean class it was built with. Each
 * test pushes a UTF-8 body through sendSuccessMessage, then reads what onResponse receives. Three
 * bodies are covered: one wrapped in a ResponseInfo object, a bare one, and one whose ResponseInfo
 * is null, which must reach onResponse as a null response.
 */
package com.zalrador.aka.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalrador.aka.bean.FansInfo;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.userinfo.FansListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cz.msebera.android.httpclient.Header;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonResponseHandlerTest {

    /** Hands a reply body to the handler as the HTTP client does and waits for onResponse. */
    private static HttpBaseResponse deliver(Class<?> beanClass, String body) throws Exception {
        // The anonymous handler can only write to captured final locals, so one-element arrays
        // carry its results out. reached tells a null response apart from no call at all.
        final HttpBaseResponse[] got = new HttpBaseResponse[1];
        final boolean[] reached = new boolean[1];
        JsonResponseHandler handler = new JsonResponseHandler(beanClass) {
            @Override
            public void onResponse(HttpBaseResponse response) {
                got[0] = response;
                reached[0] = true;
            }
        };
        // Status 200 with no headers. The body is encoded as UTF-8 so the non-ASCII message in the
        // second test survives the byte round trip.
        handler.sendSuccessMessage(200, new Header[0], body.getBytes("UTF-8"));
        // The reply is parsed on a thread of its own and handed back through the main looper.
        for (int i = 0; i < 500 && !reached[0]; i++) {
            // Each round drains the main looper and then sleeps 10 ms, for up to 500 rounds (about
            // five seconds) before the assertion below fails.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("onResponse was not reached", reached[0]);
        return got[0];
    }

    @Test
    public void aReplyUnderResponseInfoFillsTheBeanOfTheCaller() throws Exception {
        HttpBaseResponse response = deliver(FansListResponse.class, "{\"ResponseInfo\":{\"result\":1,\"msg\":\"\","
                + "\"data\":{\"keyword\":\"\",\"fans_list\":[{\"uid\":\"1002\",\"numid\":\"60012\","
                + "\"nickname\":\"Mia\",\"appface\":\"http://img/1002.png\",\"intro\":\"hi\",\"level\":7,\"follow\":1}]}}}");

        assertEquals(1, response.getResult());
        // The cast holds because the handler was built with FansListResponse.class, so the parsed
        // object is of that class.
        FansInfo[] fans = ((FansListResponse) response).getData().getFans_list();
        assertEquals(1, fans.length);
        assertEquals("1002", fans[0].getUid());
        assertEquals("60012", fans[0].getNumid());
        assertEquals("Mia", fans[0].getNickname());
        assertEquals(7, fans[0].getLevel());
        assertEquals(1, fans[0].getFollow());
    }

    @Test
    public void aReplyWithoutTheRootParsesIntoTheBaseResponse() throws Exception {
        HttpBaseResponse response = deliver(HttpBaseResponse.class, "{\"result\":0,\"msg\":\"密码错误\"}");

        assertEquals(0, response.getResult());
        assertEquals("密码错误", response.getMsg());
    }

    @Test
    public void aReplyWithAnEmptyRootReachesTheCallerAsNoResponse() throws Exception {
        assertNull(deliver(HttpBaseResponse.class, "{\"ResponseInfo\":null}"));
    }
}
