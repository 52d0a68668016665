package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A routed action: the key of the provider that handles it, the action's name, a context and
 * parameters put by key.
 */
public class ActionParams {

    private final String providerKey;
    private final String action;
    private Context context;
    private final Map<String, Object> extras = new HashMap<>();

    public ActionParams(String providerKey, String action) {
        this.providerKey = providerKey;
        this.action = action;
    }

    public String getProviderKey() {
        return providerKey;
    }

    public String getAction() {
        return action;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void put(String key, Object value) {
        extras.put(key, value);
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}
