// Stand-in for Baidu's BDLocation: a location result; the stand-in device only reports "unknown"
// (no city, zero coordinates).
package com.baidu.location;

public class BDLocation {

    public String getCity() {
        return null;
    }

    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }
}
