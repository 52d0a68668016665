/*
 * Keeps the freshest known location. updateLocation seeds it from each enabled provider's last fix
 * and asks every provider for one new fix, delivered on the main thread. onLocationChanged keeps a
 * candidate only if it is at least as recent as the stored one. getLocation returns null until
 * some provider has delivered a fix, and one instance is cached per application context.
 */
package com.tuyasmart.stencil.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * The device's location, from the system's location providers (one per application).
 */
public class TuyaLocationManager implements LocationListener {
    private static TuyaLocationManager instance;
    private final Context context;
    private final LocationManager locationManager;
    private Location location;

    private TuyaLocationManager(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TuyaLocationManager getInstance(Context context) {
        // The instance is rebuilt when the application context differs, and it always stores the
        // application context rather than the caller's.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TuyaLocationManager(context.getApplicationContext());
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void updateLocation() {
        for (String provider : locationManager.getProviders(true)) {
            onLocationChanged(locationManager.getLastKnownLocation(provider));
            locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
        }
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        // Example: with a stored fix timed 1000, a new fix timed 900 is ignored, while one timed
        // 1000 or later replaces it.
        if (newLocation != null && (location == null || newLocation.getTime() >= location.getTime())) {
            location = newLocation;
        }
    }

    public Location getLocation() {
        return location;
    }
}
