// Stand-in for AMap location: a fix (error code 0 and a city) or a failure (non-zero error code).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String city;

    public AMapLocation(int errorCode, String city) {
        super("amap");
        this.errorCode = errorCode;
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }
}
