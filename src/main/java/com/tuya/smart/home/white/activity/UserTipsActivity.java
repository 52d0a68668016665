/*
 * Shows a notice web page with a title and a confirm button that acknowledges the notice by id and
 * closes the screen. On creation it reads the intent extras, replacing an empty or invalid URL
 * with about:blank, then builds the views. It applies the stored domain allow list, asks the
 * server for a fresh one, and loads the page. The web view client cancels navigations and blanks
 * resource requests whose host is not in the list held by Constants. The back key is swallowed, so
 * confirm is the only way out.
 */
package com.tuya.smart.home.white.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.R;
import com.tuya.smart.jsbridge.business.BrowserBusiness;
import com.tuya.smart.jsbridge.utils.Constants;
import com.tuya.smart.jsbridge.utils.SharedPreferencesUtil;
import com.tuya.smart.jsbridge.view.TuyaWebview;
import com.tuyasmart.stencil.app.Constant;
import com.tuyasmart.stencil.component.webview.UrlFormator;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import unnamed.NoticeAcknowledger;
import unnamed.UrlValidator;

public class UserTipsActivity extends AppCompatActivity {
    /**
     * Intent extra keys read by init, initView and onNewIntent.
     */
    public static final String EXTRA_BUTTON_TEXT = "notice button text";
    public static final String EXTRA_URI = "Uri";
    public static final String EXTRA_TITLE = "notice title";
    public static final String EXTRA_ID = "notice id";

    public TuyaWebview mTuyaWebview;
    protected String mUrl;
    protected long noticeId;


    /**
     * Name of the preferences file, and the key used both inside that file and in the server's
     * JSON reply.
     */
    public static final String SHARE_PREFRENCE_WHITE_LIST = "whiteList";
    public static final String DOMAIN_WHITE_LIST = "domainWhiteList";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_activity_user_tips);
        init();
        initView();
        // Runs before loadWebUrl so the stored allow list is already applied when the first host
        // checks happen.
        requestWhiteList();
        loadWebUrl();
        // Touches outside the window do not finish the activity.
        setFinishOnTouchOutside(false);
        Constant.attachActivity(this);
    }

    public void loadWebUrl() {
        Map<String, String> extraHeaders = new HashMap<>();
        // Sends the app language with the first page request; loads made from onNewIntent do not
        // add this header.
        extraHeaders.put("Accept-Language", TyCommonUtil.getLang(this));
        mTuyaWebview.loadUrl(mUrl, extraHeaders);
    }

    protected void requestWhiteList() {
        updateWhiteList();
        BrowserBusiness business = new BrowserBusiness();
        business.getConfigHost(new Business.ResultListener<JSONObject>() {

            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject businessObject, String apiName) {
                onRequestFailed(bizResponse, businessObject, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject businessObject, String apiName) {
                saveDomainWhiteList(bizResponse, businessObject, apiName);
            }

            // Failure does nothing, so the list applied from preferences stays in effect.
            public void onRequestFailed(BusinessResponse bizResponse, JSONObject businessObject, String apiName) {

            }

            // If the key is absent or its value is empty, nothing changes. Preferences are written
            // only when nothing is stored yet or the value differs, but the list is reapplied in
            // both cases; for example, stored "a.com" and a reply of "a.com" skip the write and
            // still reapply.
            public void saveDomainWhiteList(BusinessResponse bizResponse, JSONObject businessObject, String apiName) {
                String domainWhiteList;
                if (businessObject.containsKey(DOMAIN_WHITE_LIST)) {
                    domainWhiteList = businessObject.getString(DOMAIN_WHITE_LIST);
                } else {
                    return;
                }
                if (!TextUtils.isEmpty(domainWhiteList)) {
                    SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(UserTipsActivity.this, SHARE_PREFRENCE_WHITE_LIST);
                    String whiteList = preferencesUtil.getStringValue(DOMAIN_WHITE_LIST, null);
                    if (whiteList == null) {
                        preferencesUtil.putStringValue(DOMAIN_WHITE_LIST, domainWhiteList);
                    } else if (!whiteList.equals(domainWhiteList)) {
                        preferencesUtil.putStringValue(DOMAIN_WHITE_LIST, domainWhiteList);
                    }
                    updateWhiteList();
                }

            }
        });
    }

    private void updateWhiteList() {
        Constants.updateWhiteList(this, SHARE_PREFRENCE_WHITE_LIST, DOMAIN_WHITE_LIST);
    }

    protected void init() {
        Intent intent = getIntent();
        String url = intent.getStringExtra(EXTRA_URI);
        // If the extra is missing this is -1, and that value is still what the confirm button
        // acknowledges.
        noticeId = intent.getLongExtra(EXTRA_ID, -1L);
        if (TextUtils.isEmpty(url) || !UrlValidator.isValid(url)) {
            mUrl = "about:blank";
        } else {
            mUrl = url;
        }
    }

    public void initView() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);

        String text = getIntent().getStringExtra(EXTRA_BUTTON_TEXT);
        TextView textView = (TextView) findViewById(R.id.tv_confirm);
        textView.setText(text);

        mTuyaWebview = (TuyaWebview) findViewById(R.id.tuya_browser);
        mTuyaWebview.setBackgroundColor(ContextCompat.getColor(this, com.tuya.smart.jsbridge.R.color.transparent));
        mTuyaWebview.setBackgroundResource(com.tuya.smart.jsbridge.R.color.white);

        mTuyaWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        mTuyaWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the navigation, so links to hosts outside the list do
                // nothing.
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                boolean inWhiteList = Constants.containsWhiteList(host);
                if (!inWhiteList) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }

            }

            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String urlString = request.getUrl().toString();
                try {
                    URL url = new URL(urlString);
                    String host = url.getHost();
                    boolean containsWhiteList = Constants.containsWhiteList(host);
                    if (!containsWhiteList) {
                        return new WebResourceResponse(null, null, null);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                return super.shouldInterceptRequest(view, request);
            }

        });

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NoticeAcknowledger().acknowledge(noticeId);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mTuyaWebview != null) {
            mTuyaWebview.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTuyaWebview != null) {
            mTuyaWebview.onPause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the back key keeps the user here until they tap confirm.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the web view from its container before destroying it, and clears the field so
        // the null checks elsewhere skip it.
        ViewGroup mLayout = (ViewGroup) findViewById(R.id.browser_layout);
        mLayout.removeView(mTuyaWebview);
        if (mTuyaWebview != null) {
            mTuyaWebview.destroy();
            mTuyaWebview = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        if (null != intent) {
            String uri = intent.getStringExtra(EXTRA_URI);
            // Only loads when the web view exists and the URI validates, formatting it through
            // UrlFormator; mUrl and noticeId keep their values from the first intent.
            if (mTuyaWebview != null && (uri != null) && UrlValidator.isValid(uri)) {
                mTuyaWebview.loadUrl(UrlFormator.formatUrl(uri));
            }
        }
        super.onNewIntent(intent);
    }

}
