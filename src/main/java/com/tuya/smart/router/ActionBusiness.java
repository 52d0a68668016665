/*
 * Routes actions to module providers kept in a static map keyed by provider key. sendAction runs
 * an action, and syncGetInstance returns an object from the provider. When no provider is
 * registered for the key, both log it; sendAction then does nothing and syncGetInstance returns
 * null.
 */
package com.tuya.smart.router;

import com.tuya.smart.android.common.utils.L;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActionParams;
import unnamed.ModuleProvider;

/**
 * The router: hands actions to the module provider registered under their provider key.
 */
public class ActionBusiness {

    private static final String TAG = "ActionBusiness";
    private static final Map<String, ModuleProvider> providers = new HashMap<>();

    public static void registerProvider(ModuleProvider provider) {
        // Registering a second provider with the same key replaces the first.
        providers.put(provider.getKey(), provider);
    }

    public void sendAction(ActionParams params) {
        ModuleProvider provider = getProvider(params);
        if (provider != null) {
            provider.invokeAction(params);
        }
    }

    public Object syncGetInstance(ActionParams params) {
        ModuleProvider provider = getProvider(params);
        return provider == null ? null : provider.getInstance(params);
    }

    private ModuleProvider getProvider(ActionParams params) {
        ModuleProvider provider = providers.get(params.getProviderKey());
        if (provider == null) {
            L.e(TAG, "no provider registered for " + params.getProviderKey() + ", action " + params.getAction());
        }
        return provider;
    }
}
