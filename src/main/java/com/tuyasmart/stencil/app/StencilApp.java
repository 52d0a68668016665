package com.tuyasmart.stencil.app;

import android.app.Application;
import android.content.Context;

import com.tuya.smart.home.HomeProvider;
import com.tuya.smart.router.ActionBusiness;
import com.tuya.smart.sdk.TuyaSdk;

import unnamed.MeshProvider;

/**
 * The application: holds the global context, sets up the SDK and registers the module providers.
 */
public class StencilApp extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        TuyaSdk.init(this);
        ActionBusiness.registerProvider(new HomeProvider());
        ActionBusiness.registerProvider(new MeshProvider());
    }
}
