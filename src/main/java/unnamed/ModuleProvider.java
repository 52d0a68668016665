package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A module's router entry: it maps route keys to screens and handles the actions sent to its key.
 */
public abstract class ModuleProvider {

    private final Map<String, Class<?>> activityRouters = new HashMap<>();

    public ModuleProvider() {
        loadActivityRouter();
    }

    protected abstract void loadActivityRouter();

    public abstract String getKey();

    protected void addActivityRouter(String key, Class<?> activityClass) {
        activityRouters.put(key, activityClass);
    }

    /**
     * Starts the screen routed under the action's name, if any, with the extras that an intent
     * can carry.
     */
    public void invokeAction(ActionParams actionParams) {
        Class<?> activityClass = activityRouters.get(actionParams.getAction());
        Context context = actionParams.getContext();
        if (activityClass == null || context == null) {
            return;
        }
        Intent intent = new Intent(context, activityClass);
        for (Map.Entry<String, Object> entry : actionParams.getExtras().entrySet()) {
            if (entry.getValue() instanceof Serializable) {
                intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public Object getInstance(ActionParams actionParams) {
        return null;
    }
}
