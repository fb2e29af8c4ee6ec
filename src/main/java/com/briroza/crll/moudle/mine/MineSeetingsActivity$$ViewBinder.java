/*
 * Wires the settings screen's views into a MineSeetingsActivity. bind looks up each view by its
 * resource id and stores it in the matching field of the activity. For seven of those views it
 * also attaches a debounced click listener that forwards to the activity's single onClick handler.
 * unbind clears the same ten fields afterward. Because every listener calls the same method, the
 * activity's onClick must tell clicks apart by view id.
 */
package com.briroza.crll.moudle.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;
import com.briroza.crll.common.widget.SuperTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound lets bind write the package-private fields of MineSeetingsActivity, or of any
 * subclass, directly.
 */
public class MineSeetingsActivity$$ViewBinder<T extends MineSeetingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener calls target with the clicked view it
    // receives, so reassigning this variable later does not change which handler runs.
    View view;
    // The quoted description names the field and method that need this id, so a missing view in
    // the layout is reported against them.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap on back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname' and method 'onClick'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_password, "field 'changePassword' and method 'onClick'");
    target.changePassword = finder.castView(view, R.id.change_password, "field 'changePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.certification, "field 'certification' and method 'onClick'");
    target.certification = finder.castView(view, R.id.certification, "field 'certification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.broker_tip, "field 'brokerTip' and method 'onClick'");
    target.brokerTip = finder.castView(view, R.id.broker_tip, "field 'brokerTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logout, "field 'logout' and method 'onClick'");
    target.logout = finder.castView(view, R.id.logout, "field 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_settings_personal_info_layout, "field 'mine_settings_personal_info_layout' and method 'onClick'");
    // The field is typed View, so the found view is stored without a castView check.
    target.mine_settings_personal_info_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the ten fields that bind set. The click listeners stay attached to the views
    // themselves.
    target.back = null;
    target.title = null;
    target.header = null;
    target.name = null;
    target.nickname = null;
    target.changePassword = null;
    target.certification = null;
    target.brokerTip = null;
    target.logout = null;
    target.mine_settings_personal_info_layout = null;
  }
}
