// Stand-in for AndPermission 2.x: reports granted when every permission is already held, else denied (no request dialog).
package com.yanzhenjie.permission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AndPermission {
    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    private AndPermission(Fragment fragment) {
        this.fragment = fragment;
    }

    public static AndPermission with(Fragment fragment) {
        return new AndPermission(fragment);
    }

    public AndPermission runtime() {
        return this;
    }

    public AndPermission permission(String[]... groups) {
        for (String[] group : groups) {
            Collections.addAll(permissions, group);
        }
        return this;
    }

    public AndPermission onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public AndPermission onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (granted != null) granted.onAction(permissions);
        } else if (denied != null) {
            denied.onAction(missing);
        }
    }
}
