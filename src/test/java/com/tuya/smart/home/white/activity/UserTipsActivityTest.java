/*
 * Robolectric tests for UserTipsActivity, which shows a notice page in mTuyaWebview with a title,
 * a confirm button text and a notice id taken from the intent. blocked asks the web view's client
 * to intercept a request and counts any non-null response as blocked. The tests check four things.
 * After the looper runs, the page's domain is saved in the "whiteList" preferences, and only
 * listed domains and their sub-domains pass. Bad addresses load about:blank instead. Back does not
 * close the page, while confirm acknowledges the id through CloudStandIn and finishes.
 */
package com.tuya.smart.home.white.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tuya.smart.home.R;
import com.tuya.smart.sdk.CloudStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserTipsActivityTest {

    private UserTipsActivity start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserTipsActivity.class)
                .putExtra(UserTipsActivity.EXTRA_URI, url)
                .putExtra(UserTipsActivity.EXTRA_TITLE, "New terms")
                .putExtra(UserTipsActivity.EXTRA_BUTTON_TEXT, "I agree")
                .putExtra(UserTipsActivity.EXTRA_ID, 42L);
        return Robolectric.buildActivity(UserTipsActivity.class, intent).setup().get();
    }

    private static boolean blocked(UserTipsActivity activity, final String url) {
        WebViewClient client = activity.mTuyaWebview.getWebViewClient();
        // The request is built by hand: main frame, no redirect, no gesture, GET and empty
        // headers.
        return null != client.shouldInterceptRequest(activity.mTuyaWebview, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        });
    }

    @Test
    public void noticePageLoadsGuardsAndAcknowledges() {
        UserTipsActivity activity = start("https://help.example.com/notice/42");
        assertEquals("New terms", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("I agree", ((TextView) activity.findViewById(R.id.tv_confirm)).getText().toString());
        assertEquals("https://help.example.com/notice/42", shadowOf(activity.mTuyaWebview).getLastLoadedUrl());

        // The whitelist is read and interception is tested only after the looper has run.
        shadowOf(getMainLooper()).idle();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("whiteList", 0)
                .getString("domainWhiteList", "").contains("help.example.com"));
        assertFalse(blocked(activity, "https://help.example.com/notice/42"));
        assertTrue(blocked(activity, "https://tracker.test/pixel.gif"));

        // Back is sent as a full down and up pair, and the page must stay open, so it can be left
        // only through the confirm button.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.tv_confirm).performClick();
        shadowOf(getMainLooper()).idle();
        // The long extra 42 is acknowledged as the string "42".
        assertTrue(CloudStandIn.acknowledgedNotices().contains("42"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void urlAndWhiteListRules() {
        // Each address is rejected and about:blank is loaded in its place: an ftp scheme, no
        // scheme, no host, and a javascript address.
        for (String url : new String[] {"ftp://example.com/a", "example.com/a", "https:///a", "javascript:alert(1)"}) {
            assertEquals(url, "about:blank", shadowOf(start(url).mTuyaWebview).getLastLoadedUrl());
        }
        UserTipsActivity activity = start("https://example.com/a");
        WebViewClient client = activity.mTuyaWebview.getWebViewClient();
        // a listed domain's sub-domains are allowed, look-alikes are not
        shadowOf(getMainLooper()).idle();
        assertFalse(blocked(activity, "https://www.example.com/a"));
        assertTrue(blocked(activity, "https://badexample.com/a"));
        // For navigation, false lets the web view load a listed address itself, and true stops an
        // unlisted one.
        assertFalse(client.shouldOverrideUrlLoading(activity.mTuyaWebview, "https://www.example.com/b"));
        assertTrue(client.shouldOverrideUrlLoading(activity.mTuyaWebview, "https://other.test/b"));
    }
}
