/*
 * Stand-in for Baidu's BDLocationListener (not served by a registry).
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
