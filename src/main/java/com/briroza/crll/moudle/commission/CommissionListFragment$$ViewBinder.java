/*
 * bind finds the required R.id.list view in source, casts it to XListView and assigns it to the
 * target's list field, failing with the given description if the view is missing or of the wrong
 * type. unbind clears the field so the view is no longer referenced.
 */
package com.briroza.crll.moudle.commission;

import android.view.View;

import butterknife.ButterKnife;

import com.briroza.crll.R;
import com.ixvenor.library.widget.pulltorefresh.XListView;

public class CommissionListFragment$$ViewBinder<T extends CommissionListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (XListView) finder.castView(view, R.id.list, "field 'list'");
    }

    @Override
    public void unbind(T target) {
        target.list = null;
    }

}
