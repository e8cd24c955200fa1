// Stand-in for AMap location: the client options (only one-shot locating is set by the app, and it is the only mode here).
package com.amap.api.location;

public class AMapLocationClientOption {
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }
}
