/*
 * Reads three feature flags from boolean resources, and each call to getAppConfigBean reads them
 * again into a new object.
 */
package com.tuyasmart.stencil.config;

import android.content.Context;
import android.content.res.Resources;

import com.tuyasmart.stencil.R;

/**
 * The app's feature switches, set in the resources (config_mesh.xml).
 */
public class TuyaAppConfig {

    private boolean supportEcho;
    private boolean supportGoogleHome;
    private boolean supportIFTTT;

    /**
     * Reading the flags once here means an instance's values never change after construction.
     */
    private TuyaAppConfig(Resources res) {
        supportEcho = res.getBoolean(R.bool.is_support_echo);
        supportGoogleHome = res.getBoolean(R.bool.is_support_google_home);
        supportIFTTT = res.getBoolean(R.bool.is_support_ifttt);
    }

    public static TuyaAppConfig getAppConfigBean(Context context) {
        return new TuyaAppConfig(context.getResources());
    }

    public boolean isSupportEcho() {
        return supportEcho;
    }

    public boolean isSupportGoogleHome() {
        return supportGoogleHome;
    }

    public boolean isSupportIFTTT() {
        return supportIFTTT;
    }
}
