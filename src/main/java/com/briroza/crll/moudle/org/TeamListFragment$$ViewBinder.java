/*
 * Wires the fragment's two view fields to views in its inflated layout and clears them again on
 * unbind. bind fills list and then customNum. unbind sets both back to null, which is what the
 * fragment's null checks on list and customNum rely on after its view is gone.
 */
package com.briroza.crll.moudle.org;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briroza.crll.R;
import com.ixvenor.library.widget.pulltorefresh.XListView;

public class TeamListFragment$$ViewBinder<T extends TeamListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView puts the description string into its error when the id is missing from
        // the layout. castView then casts the found view to the field's declared type.
        view = (View) finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (XListView) finder.castView(view, R.id.list, "field 'list'");
        view = (View) finder.findRequiredView(source, R.id.custom_num, "field 'customNum'");
        target.customNum = (TextView) finder.castView(view, R.id.custom_num, "field 'customNum'");
    }

    @Override
    public void unbind(T target) {
        target.list = null;
        target.customNum = null;
    }

}
