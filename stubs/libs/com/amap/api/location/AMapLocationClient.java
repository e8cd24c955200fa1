// Stand-in for AMap location: no locating service here; reports the city in system property amap.city, else error 12.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    /**
     * The option is ignored here: each startLocation reports once, while AMap keeps reporting
     * unless one-shot locating is set.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        final String city = System.getProperty("amap.city");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLocationChanged(city == null || city.isEmpty() ? new AMapLocation(12, null) : new AMapLocation(0, city));
            }
        });
    }

    public void stopLocation() {
    }
}
