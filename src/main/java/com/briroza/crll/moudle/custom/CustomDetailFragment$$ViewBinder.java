/*
 * Connects CustomDetailFragment to its inflated layout. bind looks up each id in source, stores
 * the view in the matching fragment field, and gives seven of the views a click listener that
 * forwards to the fragment's single onClick(View), which tells the buttons apart by id.
 * ButterKnife.bind(this, view) in the fragment's onCreateView reaches this class, so the fields
 * are set before the fragment's setup code reads them. unbind clears the same fields when the
 * fragment's view is destroyed. Every lookup is required, so an id missing from the layout stops
 * binding with an exception that quotes the description string.
 */
package com.briroza.crll.moudle.custom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;

/**
 * T is bounded by CustomDetailFragment so bind and unbind can write the fragment's package-private
 * fields directly.
 */
public class CustomDetailFragment$$ViewBinder<T extends com.briroza.crll.moudle.custom.CustomDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached right after its own view
    // is looked up.
    View view;
    // findRequiredView throws if source has no view with this id; the quoted text is used only in
    // that error message.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    // castView converts the found view to the field's declared type, XListView here, and reports
    // the field name if the types do not match.
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.identity, "field 'identity'");
    // identity is declared as a plain View, so it is assigned without a cast.
    target.identity = view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.close_date, "field 'closeDate'");
    target.closeDate = finder.castView(view, R.id.close_date, "field 'closeDate'");
    view = finder.findRequiredView(source, R.id.recommend_buy, "field 'recommendBuy'");
    target.recommendBuy = finder.castView(view, R.id.recommend_buy, "field 'recommendBuy'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.average_commission, "field 'averageCommission'");
    target.averageCommission = finder.castView(view, R.id.average_commission, "field 'averageCommission'");
    view = finder.findRequiredView(source, R.id.recommend_has_pick, "field 'recommendHasPick'");
    target.recommendHasPick = finder.castView(view, R.id.recommend_has_pick, "field 'recommendHasPick'");
    // The round views are also plain Views; the fragment only changes their background.
    view = finder.findRequiredView(source, R.id.round_1, "field 'round1'");
    target.round1 = view;
    view = finder.findRequiredView(source, R.id.round_2, "field 'round2'");
    target.round2 = view;
    view = finder.findRequiredView(source, R.id.round_3, "field 'round3'");
    target.round3 = view;
    view = finder.findRequiredView(source, R.id.round_4, "field 'round4'");
    target.round4 = view;
    view = finder.findRequiredView(source, R.id.line_title_1, "field 'lineTitle1'");
    target.lineTitle1 = finder.castView(view, R.id.line_title_1, "field 'lineTitle1'");
    view = finder.findRequiredView(source, R.id.line_title_2, "field 'lineTitle2'");
    target.lineTitle2 = finder.castView(view, R.id.line_title_2, "field 'lineTitle2'");
    view = finder.findRequiredView(source, R.id.line_title_3, "field 'lineTitle3'");
    target.lineTitle3 = finder.castView(view, R.id.line_title_3, "field 'lineTitle3'");
    view = finder.findRequiredView(source, R.id.line_title_4, "field 'lineTitle4'");
    target.lineTitle4 = finder.castView(view, R.id.line_title_4, "field 'lineTitle4'");
    // This view is both a field and a click target, so the description names both uses and an
    // error points at the right one.
    view = finder.findRequiredView(source, R.id.cancel_sign, "field 'cancelSign' and method 'onClick'");
    target.cancelSign = finder.castView(view, R.id.cancel_sign, "field 'cancelSign'");
    // DebouncingOnClickListener drops rapid repeated taps, which keeps one quick double tap from
    // starting two network calls or two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign, "field 'sign' and method 'onClick'");
    target.sign = finder.castView(view, R.id.sign, "field 'sign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_followup, "field 'layout_followup' and method 'onClick'");
    target.layout_followup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_see_house, "field 'layout_see_house' and method 'onClick'");
    target.layout_see_house = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_book_customer, "field 'bookBtn' and method 'onClick'");
    target.bookBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // divider has no listener; the fragment only toggles its visibility together with bookBtn.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    // layout_customer_list and btn_book_record get a listener but no field, so unbind has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, R.id.layout_customer_list, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_book_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field set in bind so the fragment keeps no view references after its view is gone.
   * Listeners stay on the views themselves, and the views are dropped along with the layout.
   */
  @Override
  public void unbind(T target) {
    target.list = null;
    target.name = null;
    target.identity = null;
    target.status = null;
    target.closeDate = null;
    target.recommendBuy = null;
    target.phone = null;
    target.averageCommission = null;
    target.recommendHasPick = null;
    target.round1 = null;
    target.round2 = null;
    target.round3 = null;
    target.round4 = null;
    target.lineTitle1 = null;
    target.lineTitle2 = null;
    target.lineTitle3 = null;
    target.lineTitle4 = null;
    target.cancelSign = null;
    target.sign = null;
    target.layout_followup = null;
    target.layout_see_house = null;
    target.bookBtn = null;
    target.divider = null;
  }
}
