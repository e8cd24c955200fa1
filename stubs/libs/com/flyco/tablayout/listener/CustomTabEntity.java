// Stand-in for FlycoTabLayout: the data behind one tab of a tab strip.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();
}
