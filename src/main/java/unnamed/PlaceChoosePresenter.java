/*
 * Loads the cloud's city list when started and shows it. locateNow refreshes the device location
 * and asks the cloud which city it falls in; when no location is known it shows a permission toast
 * and sends nothing. Choosing a city posts it as an event and closes the screen. Both requests go
 * through one Business instance, which onDestroy tears down. Every failure shows the server's
 * error message through the shared Listener base.
 */
package unnamed;

import android.app.Activity;
import android.location.Location;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.view.IPlaceChooseView;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;
import com.tuyasmart.stencil.event.EventSender;
import com.tuyasmart.stencil.location.TuyaLocationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists the cloud's cities, finds the city of the device's location, and hands a chosen city to
 * the condition screen.
 */
public class PlaceChoosePresenter {
    private final Activity activity;
    private final IPlaceChooseView view;
    private final Business business = new Business();

    public PlaceChoosePresenter(Activity activity, IPlaceChooseView view) {
        this.activity = activity;
        this.view = view;
    }

    public void start() {
        // The city list request takes no parameters, so the map is empty.
        business.asyncArrayList("m.scene.city.list", new HashMap<String, Object>(), PlaceFacadeBean.class, new Listener<ArrayList<PlaceFacadeBean>>() {
            @Override
            public void onSuccess(BusinessResponse response, ArrayList<PlaceFacadeBean> data, String apiName) {
                view.updatePlaceList(data);
            }
        });
    }

    public void locateNow() {
        TuyaLocationManager locationManager = TuyaLocationManager.getInstance(activity);
        locationManager.updateLocation();
        Location location = locationManager.getLocation();
        // A null location is treated as missing permission, and no locate request is sent.
        if (location == null) {
            view.showToast(R.string.location_permission);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Coordinates are sent as doubles under lon and lat.
        params.put("lon", location.getLongitude());
        params.put("lat", location.getLatitude());
        business.asyncRequest("m.scene.city.locate", params, PlaceFacadeBean.class, new Listener<PlaceFacadeBean>() {
            @Override
            public void onSuccess(BusinessResponse response, PlaceFacadeBean data, String apiName) {
                view.setLocationCityName(data);
            }
        });
    }

    public void selectPlace(PlaceFacadeBean bean) {
        // The city is posted before this screen finishes, so the condition screen gets it as this
        // one closes.
        EventSender.choosePlace(bean);
        activity.finish();
    }

    public void onDestroy() {
        // Tears down the shared Business instance used by both requests.
        business.onDestroy();
    }

    /**
     * Only onFailure is shared here; each request supplies its own onSuccess.
     */
    private abstract class Listener<T> implements Business.ResultListener<T> {
        @Override
        public void onFailure(BusinessResponse response, T data, String apiName) {
            // Shows the error message carried by the server response.
            view.showToast(response.getErrorMsg());
        }
    }
}
