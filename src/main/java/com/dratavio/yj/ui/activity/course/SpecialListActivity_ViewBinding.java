/*
 * Connects SpecialListActivity to the views in its layout. The constructor looks up each view by
 * resource id, stores it in the matching activity field, and attaches click listeners to the
 * clickable views; unbind undoes all of this. Every listener forwards to the activity's one
 * onViewClicked method, passing the clicked view, so that method must tell the views apart by
 * itself. The binding must be created after the activity's content view is set, and unbind may run
 * only once.
 */
package com.dratavio.yj.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavio.yj.R;

/**
 * Keeps the activity and each clickable view so that unbind can reach them later; a non-null
 * target also marks the binding as still active.
 */
public class SpecialListActivity_ViewBinding implements Unbinder {
  public SpecialListActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view; the other view fields
   * below serve the same purpose.
   */
  public View view2131296882;

  public View view2131298115;

  public View view2131297418;

  public View view2131296854;

  @UiThread
  public SpecialListActivity_ViewBinding(SpecialListActivity target) {
    // Searches the whole window starting from the decor view, so setContentView must already have
    // run or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialListActivity_ViewBinding(final SpecialListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if the
    // id is absent or the view has another type. A layout that drops or retypes a view therefore
    // fails here at bind time rather than later.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // A view that is both a field and a click target is fetched once as a plain View and then
    // cast. The same instance gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296882 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivSpecialTitleImg = Utils.findRequiredViewAsType(source, R.id.iv_special_title_img, "field 'ivSpecialTitleImg'", ImageView.class);
    target.tvSpecialTitle = Utils.findRequiredViewAsType(source, R.id.tv_special_title, "field 'tvSpecialTitle'", TextView.class);
    target.tvSpecialTitleExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_special_title_expire_time, "field 'tvSpecialTitleExpireTime'", TextView.class);
    target.tvSpecialPrice = Utils.findRequiredViewAsType(source, R.id.tv_special_price, "field 'tvSpecialPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_special_bottom_price, "field 'tvSpecialBottomPrice' and method 'onViewClicked'");
    target.tvSpecialBottomPrice = Utils.castView(view, R.id.tv_special_bottom_price, "field 'tvSpecialBottomPrice'", TextView.class);
    view2131298115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rlTitleMoney = Utils.findRequiredViewAsType(source, R.id.rl_title_money, "field 'rlTitleMoney'", RelativeLayout.class);
    target.llBuyMonery = Utils.findRequiredViewAsType(source, R.id.ll_buy_monery, "field 'llBuyMonery'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
    target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    view2131297418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_give_friends, "field 'ivGiveFriends' and method 'onViewClicked'");
    target.ivGiveFriends = Utils.castView(view, R.id.iv_give_friends, "field 'ivGiveFriends'", ImageView.class);
    view2131296854 = view;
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
    // Reading target and then clearing it first makes a second call throw, instead of clearing the
    // fields again.
    SpecialListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's references to the views are dropped, so code running after unbind sees null
    // rather than a stale view.
    target.refreshLayout = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivSpecialTitleImg = null;
    target.tvSpecialTitle = null;
    target.tvSpecialTitleExpireTime = null;
    target.tvSpecialPrice = null;
    target.tvSpecialBottomPrice = null;
    target.recyclerView = null;
    target.rlTitleMoney = null;
    target.llBuyMonery = null;
    target.rlCoupon = null;
    target.tvReduce = null;
    target.ivGiveFriends = null;

    // Each anonymous listener captures the activity, so a listener left in place would keep the
    // activity reachable through its view.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131298115.setOnClickListener(null);
    view2131298115 = null;
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
  }
}
