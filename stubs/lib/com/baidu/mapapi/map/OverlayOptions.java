// Stand-in for Baidu's OverlayOptions: something that can be added to the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
