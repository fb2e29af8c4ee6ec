/*
 * Binds the map screen's back button, title and map view fields from the activity's layout, and
 * clears them on unbind. A click on back goes through a debouncing listener that calls the
 * activity's onClick, the only method this binder wires up. unbind nulls the three fields but
 * leaves the click listener on the view.
 */
package com.briroza.crll.moudle.units;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.briroza.crll.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = (AutoRelativeLayout) finder.castView(view, R.id.back, "field 'back'");
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous
        // one has been handled, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // title and mapview are bound as fields only, with no listeners.
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.mapview, "field 'mapview'");
        target.mapview = (MapView) finder.castView(view, R.id.mapview, "field 'mapview'");
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.title = null;
        target.mapview = null;
    }

}
