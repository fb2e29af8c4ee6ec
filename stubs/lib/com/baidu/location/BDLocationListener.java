// Stand-in for Baidu's BDLocationListener: receives location results.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
