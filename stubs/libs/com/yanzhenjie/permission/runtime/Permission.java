// Stand-in for AndPermission 2.x: runtime permission groups.
package com.yanzhenjie.permission.runtime;

import android.Manifest;

public final class Permission {
    public static final class Group {
        public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}
