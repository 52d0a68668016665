/*
 * Robolectric tests for CameraWebActivity. start() opens it with a page address in the "Uri" extra
 * and returns its TuyaWebview, whose callFromPage invokes the page-facing handlers by name as a
 * page script would. Every handler answer goes to the shared CompletionHandler field, which
 * appends the value to answers, or "done" for a completion with no value. getToken clears answers,
 * calls token.getToken and parses the first answer as JSON. Each test can point the data source at
 * a file through the "tuya.data" system property and TuyaSdk.init, and the @After hook clears the
 * property so later tests get the default data.
 */
package com.tuya.smart.camera.web;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.CookieManager;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.camera.bean.Response;
import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.view.TuyaWebview;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wendu.dsbridge.CompletionHandler;

@RunWith(RobolectricTestRunner.class)
public class CameraWebActivityTest {
    private static final String PAGE = "https://example.com/camera/help";
    private final List<String> answers = new ArrayList<>();
    /**
     * Collects answers in call order. Navigator calls complete with no value, recorded as "done",
     * while token.getToken answers with a JSON string.
     */
    private final CompletionHandler<String> page = new CompletionHandler<String>() {
        public void complete(String retValue) {
            answers.add(retValue);
        }

        public void complete() {
            answers.add("done");
        }
    };

    @After
    public void defaultData() {
        System.clearProperty("tuya.data");
    }

    private TuyaWebview start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraWebActivity.class).putExtra("Uri", PAGE);
        return (TuyaWebview) Robolectric.buildActivity(CameraWebActivity.class, intent).setup().get().findViewById(R.id.tuya_browser);
    }

    private JSONObject getToken(TuyaWebview web) {
        answers.clear();
        web.callFromPage("token.getToken", null, page);
        // Handlers answer on the main looper, so it is drained before answers is read. If no
        // answer came, get(0) throws IndexOutOfBoundsException.
        shadowOf(getMainLooper()).idle();
        return JSONObject.parseObject(answers.get(0));
    }

    @Test
    public void pageSetsTitleAndTopBar() {
        TuyaWebview web = start();
        Toolbar bar = ((CameraWebActivity) web.getContext()).getToolBar();
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        // The call is accepted at once, but the title, colour and visibility are checked only
        // after the looper is idled.
        assertTrue(web.callFromPage("navigator.title", "Playback help", page));
        web.callFromPage("navigator.topBarBgColor", "#ff0000", page);
        web.callFromPage("navigator.hideTopBar", null, page);
        shadowOf(getMainLooper()).idle();
        assertEquals("Playback help", bar.getTitle().toString());
        // "#ff0000" is expected to come out as Color.RED on a plain ColorDrawable background.
        assertEquals(Color.RED, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(View.GONE, bar.getVisibility());
        web.callFromPage("navigator.showTopBar", null, page);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Each of the four navigator calls completes once with no value.
        assertEquals(Arrays.asList("done", "done", "done", "done"), answers);
    }

    @Test
    public void getTokenAnswersAndSetsCookie() {
        JSONObject answer = getToken(start());
        assertTrue(answer.getBooleanValue("success"));
        assertEquals("a1b2c3d4e5f60718293a4b5c6d7e8f90", answer.getJSONObject("data").getString("token"));
        // On success the same token is also stored as a cookie for the page's address.
        assertEquals("tuya-token=a1b2c3d4e5f60718293a4b5c6d7e8f90", CookieManager.getInstance().getCookie(PAGE));
    }

    @Test
    public void getTokenErrors() throws Exception {
        TuyaWebview web = start();
        // The first data has a failure entry for the token request and must give
        // REQUEST_SERVER_FAIL. The second is an empty object and must give REQUEST_SERVER_NO_DATA.
        String[] data = {"{\"failures\": {\"m.user.token\": {\"code\": \"SESSION_LOSS\", \"msg\": \"expired\"}}}", "{}"};
        String[] codes = {Response.REQUEST_SERVER_FAIL, Response.REQUEST_SERVER_NO_DATA};
        for (int i = 0; i < data.length; i++) {
            File file = File.createTempFile("web", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), data[i].getBytes("UTF-8"));
            // The file path is handed over through the system property, and TuyaSdk.init is called
            // again so the same web view's next request uses that data.
            System.setProperty("tuya.data", file.getPath());
            TuyaSdk.init(RuntimeEnvironment.getApplication());
            JSONObject answer = getToken(web);
            assertFalse(answer.getBooleanValue("success"));
            assertEquals(codes[i], answer.getString("errorCode"));
        }
        // Neither failure leaves a cookie for the page.
        assertNull(CookieManager.getInstance().getCookie(PAGE));
    }
}
