/*
 * Finds each bound view by id in the source, casts it to its field type and stores it on the
 * activity. A missing id fails in findRequiredView, which reports the field name given as the
 * description. unbind nulls all six fields, so the activity must not use them afterwards.
 */
package com.briroza.crll.moudle.custom;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class FindFollowCustomActivity$$ViewBinder<T extends FindFollowCustomActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = (AutoRelativeLayout) finder.castView(view, R.id.back, "field 'back'");
        // Clicks on the back view go to the activity's onClick through a listener that drops rapid
        // repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (ListView) finder.castView(view, R.id.list, "field 'list'");
        view = (View) finder.findRequiredView(source, R.id.txt_last_followdate, "field 'txt_last_followdate'");
        target.txt_last_followdate = (TextView) finder.castView(view, R.id.txt_last_followdate, "field 'txt_last_followdate'");
        view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
        view = (View) finder.findRequiredView(source, R.id.identity, "field 'identity'");
        // identity is stored as a plain View without a cast; the activity only changes its
        // visibility.
        target.identity = view;
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.title = null;
        target.list = null;
        target.txt_last_followdate = null;
        target.name = null;
        target.identity = null;
    }
}
