/*
 * Connects InfoDetailActivity's seven view fields to its layout with ButterKnife and routes clicks
 * on the back view to the activity's onClick. bind finds each required id in the source, casts it
 * to the field type and assigns it, while unbind sets the same seven fields back to null. Any
 * missing id makes bind throw.
 */
package com.briroza.crll.moudle.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class InfoDetailActivity$$ViewBinder<T extends InfoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it, so
    // a double tap on back calls onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.txt_info_title, "field 'txtInfoTitle'");
    target.txtInfoTitle = finder.castView(view, R.id.txt_info_title, "field 'txtInfoTitle'");
    view = finder.findRequiredView(source, R.id.txt_info_subtitle, "field 'txtInfoSubtitle'");
    target.txtInfoSubtitle = finder.castView(view, R.id.txt_info_subtitle, "field 'txtInfoSubtitle'");
    view = finder.findRequiredView(source, R.id.txt_info_time, "field 'txtInfoTime'");
    target.txtInfoTime = finder.castView(view, R.id.txt_info_time, "field 'txtInfoTime'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'");
    target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
    view = finder.findRequiredView(source, R.id.ll_content_container, "field 'llContentContainer'");
    target.llContentContainer = finder.castView(view, R.id.ll_content_container, "field 'llContentContainer'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned; the click listener set on back is not removed here.
    target.back = null;
    target.title = null;
    target.txtInfoTitle = null;
    target.txtInfoSubtitle = null;
    target.txtInfoTime = null;
    target.ivTop = null;
    target.llContentContainer = null;
  }
}
