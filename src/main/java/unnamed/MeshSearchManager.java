package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.sdk.TuyaBlueMesh;
import com.tuya.smart.tuyamesh.bean.SearchDeviceBean;

import java.util.ArrayList;

/**
 * Runs the search for unpaired mesh nodes within reach, one at a time.
 */
public class MeshSearchManager {

    /**
     * How long a search listens before it reports the nodes found.
     */
    private static final long SEARCH_TIME = 3000;

    private static MeshSearchManager instance;

    private Handler handler = new Handler(Looper.getMainLooper());

    public interface OnSearchListener {
        void onSearchFinish(ArrayList<SearchDeviceBean> devices);
    }

    public static synchronized MeshSearchManager getInstance() {
        if (instance == null) {
            instance = new MeshSearchManager();
        }
        return instance;
    }

    /**
     * Stops a running search first; the listener hears the nodes found, on the main thread.
     */
    public void startSearch(final OnSearchListener listener) {
        stopSearch();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onSearchFinish(TuyaBlueMesh.getMeshInstance().getUnpairedNodes());
            }
        }, SEARCH_TIME);
    }

    public void stopSearch() {
        handler.removeCallbacksAndMessages(null);
    }
}
