/*
 * Registers this module's route names with the activities that open them, and handles module
 * actions. The route names devList, profiles, panel and home all open WhiteHomeActivity, and match
 * opens MatchActivity. invokeAction opens WhiteHomeActivity for a login success or a go-home
 * action, then always passes the params on to the base provider.
 */
package com.tuya.smart.home;

import android.app.Activity;

import com.tuya.smart.home.white.activity.WhiteHomeActivity;
import com.tuyasmart.stencil.utils.ActivityUtils;

import unnamed.ActionParams;
import unnamed.ModuleProvider;

public class HomeProvider extends ModuleProvider {
    @Override
    protected void loadActivityRouter() {
        addActivityRouter("devList", WhiteHomeActivity.class);
        addActivityRouter("profiles", WhiteHomeActivity.class);
        addActivityRouter("panel", WhiteHomeActivity.class);
        addActivityRouter("home", WhiteHomeActivity.class);
        addActivityRouter("match", MatchActivity.class);
    }

    @Override
    public String getKey() {
        return "HomeProvider";
    }

    @Override
    public void invokeAction(ActionParams actionParams) {
        switch (actionParams.getAction()){
            case "loginSuccess":
                // The context is cast to Activity, so callers of these actions must pass an
                // Activity as the context.
                ActivityUtils.gotoActivity((Activity)actionParams.getContext(), WhiteHomeActivity.class, 0, true);
                break;

            case "gotoHomeActivity":
                ActivityUtils.gotoActivity((Activity)actionParams.getContext(), WhiteHomeActivity.class, 0, true);
                break;

            case "gotoDeviceStatusActivity":

                break;
        }
        super.invokeAction(actionParams);
    }

}
