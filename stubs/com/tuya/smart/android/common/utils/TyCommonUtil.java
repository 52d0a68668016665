// Stand-in for the vendor SDK's common utility: the app language for the Accept-Language header.
package com.tuya.smart.android.common.utils;

import android.content.Context;

public class TyCommonUtil {

    public static String getLang(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
