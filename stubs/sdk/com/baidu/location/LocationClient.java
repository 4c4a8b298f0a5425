/*
 * Stand-in for the Baidu location client (com.baidu.location.LocationClient, not served by a
 * registry): only the members the app calls. start() reports one fix to the listeners on the main
 * thread: the fix set with setFix() (SharedPreferences "baidu_location_stub"), else the device's
 * last known GPS/network location (no city), else BDLocation.TypeCriteriaException; none once stop()
 * has been called.
 */
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String PREFS = "baidu_location_stub";
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The setting the fix comes from. */
    public static void setFix(Context context, double latitude, double longitude, String city, String cityCode) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("latitude", String.valueOf(latitude)).putString("longitude", String.valueOf(longitude))
                .putString("city", city).putString("city_code", cityCode).apply();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * The Baidu client keeps reporting fixes every scanSpan milliseconds once that span is 1000 or
     * more; here the scan span is never read, so periodic updates need another start() call.
     */
    public void start() {
        started = true;
        final BDLocation location = locate();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    if (started) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.contains("latitude")) {
            result.set(BDLocation.TypeGpsLocation, Double.parseDouble(prefs.getString("latitude", "0")),
                    Double.parseDouble(prefs.getString("longitude", "0")), prefs.getString("city", null), prefs.getString("city_code", null));
            return result;
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location fix = manager == null || !option.isOpenGps() && provider.equals(LocationManager.GPS_PROVIDER)
                        ? null : manager.getLastKnownLocation(provider);
                if (fix != null) {
                    result.set(provider.equals(LocationManager.GPS_PROVIDER) ? BDLocation.TypeGpsLocation
                            : BDLocation.TypeNetWorkLocation, fix.getLatitude(), fix.getLongitude(), null, null);
                    return result;
                }
            }
        } catch (SecurityException ignored) {
            // no location permission: no fix
        }
        result.set(BDLocation.TypeCriteriaException, 4.9E-324, 4.9E-324, null, null);
        return result;
    }
}
