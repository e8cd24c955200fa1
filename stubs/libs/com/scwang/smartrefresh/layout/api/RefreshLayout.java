// Stand-in for SmartRefreshLayout 1.x: the refresh layout type handed to refresh listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
