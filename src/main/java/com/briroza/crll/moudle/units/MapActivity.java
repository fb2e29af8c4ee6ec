/*
 * Shows one building on a Baidu map, using a marker whose icon is a rendered label with the
 * building name. initData parses the X and Y extras as numbers and reads buildName. initView then
 * calls bindDataNow, which draws an inflated label layout into a bitmap through
 * convertViewToBitmap, places it at the point and moves the camera to bounds around it. The
 * activity's resume, pause and destroy are forwarded to the map view.
 */
package com.briroza.crll.moudle.units;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.ixvenor.library.utils.ToastUtils;
import com.zhy.autolayout.AutoRelativeLayout;

public class MapActivity extends CLMPBaseActivity {

    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.mapview)
    MapView mapview;

    /**
     * Filled from extra X, while y comes from extra Y. bindDataNow builds LatLng(y, x), so y is
     * used as latitude and x as longitude.
     */
    private double x;
    private double y;
    private String buildName;
    private BaiduMap baiduMap;
    /**
     * 地图标记
     */
    private Bitmap popShow = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs the activity's lifecycle calls. Pause and destroy reach it before
        // super.
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        mapview.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapview.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        try {
            if (getIntent() != null) {
                // Double.valueOf throws on a null or non-numeric extra. The catch then shows the
                // raw X and Y values in a toast and finishes the activity.
                x = Double.valueOf(getIntent().getStringExtra("X"));
                y = Double.valueOf(getIntent().getStringExtra("Y"));
                buildName = getIntent().getStringExtra("buildName");
            }
        } catch (Exception e) {
            ToastUtils.showToast(context, "经纬度有误（" + getIntent().getStringExtra("X") + " " + getIntent().getStringExtra("Y"));
            finish();
        }
    }

    @Override
    protected void initView() {
        initTransStatusBar();
        title.setText("详情");
        bindDataNow();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initNetData() {

    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }


    void bindDataNow() {

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        baiduMap = mapview.getMap();
        LatLng point = new LatLng(y, x);
        LayoutInflater layoutInf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent. It is never shown and only exists to be measured and drawn
        // into the marker bitmap.
        LinearLayout view = (LinearLayout) layoutInf.inflate(
                R.layout.map_view_pop, null);
        TextView txtMapBuildName=(TextView)view.findViewById(R.id.txt_map_build_name);
        txtMapBuildName.setText(buildName);
        popShow = convertViewToBitmap(view);
        // If no bitmap could be produced, no marker is added and the map keeps its initial
        // position.
        if (popShow != null) {
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromBitmap(popShow);
            OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
            // Bounds built from this single point collapse to it, so newLatLngBounds centres the
            // map on the building.
            builder.include(point);
            baiduMap.addOverlay(option);
            final LatLngBounds bounds = builder.build();
            final MapStatusUpdate goTo = MapStatusUpdateFactory.newLatLngBounds(bounds);
            baiduMap.setMapStatus(goTo);// 移动到指定的目标层级
        }
    }

    /*
     * 将视图转换为标记位图
     */
    public Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED specs let the label take its natural size, and layout then applies that
        // size. A view that was never attached has no size until this is done, and an empty
        // drawing cache would result.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // getDrawingCache returns the cached bitmap, or null if none could be built. bindDataNow
        // checks for that null.
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }


}
