// Stand-in for Baidu's MapView: no map tiles; draws each marker as a dot with its icon above it,
// placed by its offset from the map centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {

    /** Screen pixels per degree of latitude or longitude (street scale). */
    private static final float PIXELS_PER_DEGREE = 20000f;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** No map engine runs here, so there is nothing to resume, pause or release. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xEE, 0xEC, 0xE6));
        if (map.markers.isEmpty()) {
            return;
        }
        // Without a status the first marker is the centre.
        LatLng center = map.center != null ? map.center : map.markers.get(0).position;
        float radius = 5 * getResources().getDisplayMetrics().density;
        for (MarkerOptions marker : map.markers) {
            float x = getWidth() / 2f + (float) (marker.position.longitude - center.longitude) * PIXELS_PER_DEGREE;
            float y = getHeight() / 2f - (float) (marker.position.latitude - center.latitude) * PIXELS_PER_DEGREE;
            paint.setColor(Color.RED);
            canvas.drawCircle(x, y, radius, paint);
            if (marker.icon != null) {
                canvas.drawBitmap(marker.icon.bitmap, x - marker.icon.bitmap.getWidth() / 2f,
                        y - radius - marker.icon.bitmap.getHeight(), null);
            }
        }
    }
}
