/*
 * Looks up the activity's five views by id in the given source, casts them and stores them in the
 * target's fields. The back and right-layout views are wired to the target's single onClick method
 * through debouncing listeners. bind must run before those fields are used. unbind nulls the same
 * five fields so the target stops holding the views.
 */
package com.briroza.crll.moudle.units;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;
import com.briroza.crll.common.widget.ProgressBarWebView;
import com.zhy.autolayout.AutoRelativeLayout;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A required lookup throws an exception whose message names this description if the layout has
    // no view with this id, so a renamed id fails at bind time.
    View titleView = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(titleView, R.id.title, "field 'title'");
    View webView = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (ProgressBarWebView) finder.castView(webView, R.id.webview, "field 'webview'");
    View backView = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = (AutoRelativeLayout) finder.castView(backView, R.id.back, "field 'back'");
    // The debouncing listener drops a second click that arrives before the first one's dispatch
    // has finished, so a double tap on back runs finish only once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    View rightView = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = (TextView) finder.castView(rightView, R.id.right, "field 'right'");
    View rightLayoutView = finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onClick'");
    target.rightLayout = (AutoRelativeLayout) finder.castView(rightLayoutView, R.id.right_layout, "field 'rightLayout'");
    rightLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.webview = null;
    target.back = null;
    target.right = null;
    target.rightLayout = null;
  }
}
