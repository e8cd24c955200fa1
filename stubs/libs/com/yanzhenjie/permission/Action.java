// Stand-in for AndPermission 2.x: the callback given the granted or denied permissions.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
