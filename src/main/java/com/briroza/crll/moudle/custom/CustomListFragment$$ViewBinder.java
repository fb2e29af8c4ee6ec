/*
 * Looks up the list and customer-count views by id in the given source, casts them to their types
 * and stores them on the fragment. unbind sets both fields back to null, so the fragment has to
 * check for null after its view is gone.
 */
package com.briroza.crll.moudle.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briroza.crll.R;
import com.ixvenor.library.widget.pulltorefresh.XListView;

public class CustomListFragment$$ViewBinder<T extends CustomListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
