/*
 * Connects CheckInActivity's fields to the views in its layout and sends clicks on four of them to
 * onViewClicked. The constructor looks up each view by id, requires it to exist and have the
 * field's type, and keeps the four clickable views so unbind can detach their listeners. unbind
 * clears every field and listener and may run only once, because it sets target to null and a
 * second call finds it gone.
 */
package com.dratavio.yj.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;
import com.dratavio.yj.ui.widget.CalendarLayoutView;

public class CheckInActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a repeated call is detected.
   */
  public CheckInActivity target;

  /**
   * These four fields hold the clickable views, so that unbind can remove their listeners after
   * the activity's fields are cleared.
   */
  public View view2131296882;

  public View view2131297129;

  public View view2131297128;

  public View view2131297856;

  @UiThread
  public CheckInActivity_ViewBinding(CheckInActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // CheckInActivity.onCreate calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInActivity_ViewBinding(final CheckInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from the description string when the id is not
    // found, and castView fails the same way when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296882 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before forwarding to
    // onViewClicked, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are looked up and type-checked in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCurrentYear = Utils.findRequiredViewAsType(source, R.id.tv_current_year, "field 'tvCurrentYear'", TextView.class);
    target.tvMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'tvMonthDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_month_pre, "field 'llMonthPre' and method 'onViewClicked'");
    target.llMonthPre = Utils.castView(view, R.id.ll_month_pre, "field 'llMonthPre'", LinearLayout.class);
    view2131297129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCalendarMonth = Utils.findRequiredViewAsType(source, R.id.tv_calendar_month, "field 'tvCalendarMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_month_next, "field 'llMonthNext' and method 'onViewClicked'");
    target.llMonthNext = Utils.castView(view, R.id.ll_month_next, "field 'llMonthNext'", LinearLayout.class);
    view2131297128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvCalendarLayout = Utils.findRequiredViewAsType(source, R.id.rv_calendar_layout, "field 'rvCalendarLayout'", RecyclerView.class);
    target.vpCalendarLayout = Utils.findRequiredViewAsType(source, R.id.vp_calendar_layout, "field 'vpCalendarLayout'", CalendarLayoutView.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_checkin, "field 'tvCheckin' and method 'onViewClicked'");
    target.tvCheckin = Utils.castView(view, R.id.tv_checkin, "field 'tvCheckin'", TextView.class);
    view2131297856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvIndroduceHint = Utils.findRequiredViewAsType(source, R.id.tv_indroduce_hint, "field 'tvIndroduceHint'", TextView.class);
    target.tvCheckInDays = Utils.findRequiredViewAsType(source, R.id.tv_check_in_days, "field 'tvCheckInDays'", TextView.class);
    target.tvContinuDays = Utils.findRequiredViewAsType(source, R.id.tv_continu_days, "field 'tvContinuDays'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvCurrentYear = null;
    target.tvMonthDay = null;
    target.llMonthPre = null;
    target.tvCalendarMonth = null;
    target.llMonthNext = null;
    target.rvCalendarLayout = null;
    target.vpCalendarLayout = null;
    target.rvGift = null;
    target.tvIntroduce = null;
    target.tvCheckin = null;
    target.tvIndroduceHint = null;
    target.tvCheckInDays = null;
    target.tvContinuDays = null;

    // Listeners are removed from the kept views as well, because each listener holds the activity
    // as its target.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
    view2131297856.setOnClickListener(null);
    view2131297856 = null;
  }
}
