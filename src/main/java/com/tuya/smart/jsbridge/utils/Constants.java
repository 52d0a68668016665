package com.tuya.smart.jsbridge.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * The domain white list of the web pages: the saved list (a JSON array of domains) and the check of a host.
 */
public class Constants {
    private static List<String> sWhiteList = new ArrayList<>();

    public static void updateWhiteList(Context context, String name, String key) {
        String list = new SharedPreferencesUtil(context, name).getStringValue(key, null);
        sWhiteList = TextUtils.isEmpty(list) ? new ArrayList<String>() : JSON.parseArray(list, String.class);
    }

    /**
     * A host is allowed when it is a listed domain or lies under one.
     */
    public static boolean containsWhiteList(String host) {
        if (host == null) {
            return false;
        }
        for (String domain : sWhiteList) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }
}
