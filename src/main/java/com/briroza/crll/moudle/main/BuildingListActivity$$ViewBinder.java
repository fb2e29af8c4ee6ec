/*
 * Binds BuildingListActivity's title text view and pull-to-refresh list to their layout views. It
 * also wires the back button to the activity's back method through a debouncing click listener.
 * unbind clears only the two view fields and leaves the click listener on the button.
 */
package com.briroza.crll.moudle.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;
import com.ixvenor.library.widget.pulltorefresh.XListView;

public class BuildingListActivity$$ViewBinder<T extends BuildingListActivity> implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the field in its message, if the id is missing from the
        // layout.
        view = (View) finder.findRequiredView(source, R.id.title, "field 'titleTv'");
        target.titleTv = (TextView) finder.castView(view, R.id.title, "field 'titleTv'");

        view = (View) finder.findRequiredView(source, R.id.lv, "field 'xListView'");
        target.xListView = (XListView) finder.castView(view, R.id.lv, "field 'xListView'");

        view = (View) finder.findRequiredView(source, R.id.back, "method 'back'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.back();
            }
        });
    }

    public void unbind(T target) {
        target.titleTv=null;
        target.xListView=null;

    }
}
