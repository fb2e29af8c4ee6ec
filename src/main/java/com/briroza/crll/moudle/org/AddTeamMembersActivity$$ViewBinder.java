/*
 * Connects the add-member screen's views to the activity's fields and click handler. bind looks up
 * each required view by id in source, casts it into the matching field of target, and gives the
 * back and ok views click listeners that forward to target.onClick. unbind clears the same eleven
 * fields so the activity stops holding view references. bind must run before any of those fields
 * are read.
 */
package com.briroza.crll.moudle.org;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class AddTeamMembersActivity$$ViewBinder<T extends AddTeamMembersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id below
    // must exist in the inflated layout or binding stops at that view.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout'");
    target.phoneLayout = finder.castView(view, R.id.phone_layout, "field 'phoneLayout'");
    view = finder.findRequiredView(source, R.id.realname, "field 'realname'");
    target.realname = finder.castView(view, R.id.realname, "field 'realname'");
    view = finder.findRequiredView(source, R.id.weichat, "field 'weichat'");
    target.weichat = finder.castView(view, R.id.weichat, "field 'weichat'");
    view = finder.findRequiredView(source, R.id.qq, "field 'qq'");
    target.qq = finder.castView(view, R.id.qq, "field 'qq'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
    // Same forwarding as for back; onClick tells the two apart by view id, and debouncing lowers
    // the chance of a double tap submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shore_layout, "field 'shoreLayout'");
    target.shoreLayout = finder.castView(view, R.id.shore_layout, "field 'shoreLayout'");
  }

  /**
   * Clears each field that bind assigned; after this every bound view field is null, so no handler
   * may touch them.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.storeName = null;
    target.phone = null;
    target.phoneLayout = null;
    target.realname = null;
    target.weichat = null;
    target.qq = null;
    target.email = null;
    target.ok = null;
    target.shoreLayout = null;
  }
}
