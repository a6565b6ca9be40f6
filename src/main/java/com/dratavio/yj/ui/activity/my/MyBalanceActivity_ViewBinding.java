/*
 * Binds MyBalanceActivity's annotated views and routes clicks on the back image, the confirm
 * button and the recharge-record text to the one onViewClicked handler, which switches on view id.
 * ButterKnife.bind(this) in the activity creates it. unbind nulls the fields and detaches all
 * three listeners.
 */
package com.dratavio.yj.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;
import com.dratavio.yj.ui.widget.TeamInfoGridView;

public class MyBalanceActivity_ViewBinding implements Unbinder {
  public MyBalanceActivity target;

  public View view2131296882;

  public View view2131298039;

  public View view2131298065;

  @UiThread
  public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
    // When only the activity is given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBalanceActivity_ViewBinding(final MyBalanceActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is absent, so the inflated layout must contain every id
    // used here.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are bound as fields only, with no click handling.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.gvBalanceRule = Utils.findRequiredViewAsType(source, R.id.gv_balance_rule, "field 'gvBalanceRule'", TeamInfoGridView.class);
    // The confirm and record views are looked up only to attach listeners; the activity keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131298039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_record, "method 'onViewClicked'");
    view2131298065 = view;
    // Each listener forwards the clicked view itself, so onViewClicked can tell the three sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBalanceActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvScore = null;
    target.gvBalanceRule = null;

    // Listeners are removed from the stored views so that the anonymous listeners, which capture
    // target, no longer reach the activity.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131298039.setOnClickListener(null);
    view2131298039 = null;
    view2131298065.setOnClickListener(null);
    view2131298065 = null;
  }
}
