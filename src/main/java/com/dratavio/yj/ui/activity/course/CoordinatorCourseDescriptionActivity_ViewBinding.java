/*
 * Binds the views of a CoordinatorCourseDescriptionActivity layout into the activity's fields and
 * sends clicks from nine views to its onViewClicked method. Everything happens in the constructor
 * through ButterKnife's Utils helpers, which throw if a required view is missing or has the wrong
 * type. Three clickable views, fl_clickable, fl_clickable1 and fl_clickable2, get only a listener
 * and no activity field. unbind may run once: it clears the activity's fields and then each stored
 * listener, and a repeated call throws.
 */
package com.dratavio.yj.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

/**
 * Kept by the activity as an Unbinder and released with a single unbind call.
 */
public class CoordinatorCourseDescriptionActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; null after unbind, which is what the repeat-call check in unbind
   * tests.
   */
  public CoordinatorCourseDescriptionActivity target;

  /**
   * The nine fields from here down keep every view that received a listener, so unbind can detach
   * them; none of them is null before unbind.
   */
  public View view2131296882;
  public View view2131296943;
  public View view2131297418;
  public View view2131297092;
  public View view2131296854;
  public View view2131297081;
  public View view2131297069;
  public View view2131297080;
  public View view2131297035;

  @UiThread
  public CoordinatorCourseDescriptionActivity_ViewBinding(CoordinatorCourseDescriptionActivity target) {
    // Uses the window's decor view as the search root, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoordinatorCourseDescriptionActivity_ViewBinding(final CoordinatorCourseDescriptionActivity target,
      View source) {
    // Set first so unbind has a reference to clear; the final parameter is captured by every
    // listener below.
    this.target = target;

    View view;
    target.appbarCourseTitle = Utils.findRequiredViewAsType(source, R.id.appbar_course_title, "field 'appbarCourseTitle'", AppBarLayout.class);
    // Without a type argument findRequiredView returns a plain View, so viewAppbarTitle and
    // viewSplit need no cast check.
    target.viewAppbarTitle = Utils.findRequiredView(source, R.id.view_appbar_title, "field 'viewAppbarTitle'");
    // The message text is used only in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296882 = view;
    // The debouncing listener drops a click that comes before the reset queued by the last click
    // has run, so one fast double tap calls onViewClicked once; the reset flag is shared by all
    // such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners pass the clicked view to the same method, which must tell views
        // apart, for example by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSpecialTitleImg = Utils.findRequiredViewAsType(source, R.id.iv_special_title_img, "field 'ivSpecialTitleImg'", ImageView.class);
    target.viewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'viewSplit'");
    target.rlCourseBottom = Utils.findRequiredViewAsType(source, R.id.rl_course_bottom, "field 'rlCourseBottom'", RelativeLayout.class);
    target.rlTabLayoutCourseTitle = Utils.findRequiredViewAsType(source, R.id.rl_tab_layout_course_title, "field 'rlTabLayoutCourseTitle'", RelativeLayout.class);
    // The whole coupon row is the click target, so a tap anywhere in it that no child consumes
    // reaches onViewClicked.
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
    target.rlCourseTitle = Utils.findRequiredViewAsType(source, R.id.rl_course_title, "field 'rlCourseTitle'", RelativeLayout.class);
    target.ivBuyMoney = Utils.findRequiredViewAsType(source, R.id.iv_buy_money, "field 'ivBuyMoney'", ImageView.class);
    // llDescriptionBuy is both a field and a click target, so one lookup feeds the cast, the
    // stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.ll_description_buy, "field 'llDescriptionBuy' and method 'onViewClicked'");
    target.llDescriptionBuy = Utils.castView(view, R.id.ll_description_buy, "field 'llDescriptionBuy'", LinearLayout.class);
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDescriptionComment = Utils.findRequiredViewAsType(source, R.id.tv_description_comment, "field 'tvDescriptionComment'", TextView.class);
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tvReadCount, "field 'tvReadCount'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseDesc = Utils.findRequiredViewAsType(source, R.id.tv_course_desc, "field 'tvCourseDesc'", TextView.class);
    target.ivCourseCollection = Utils.findRequiredViewAsType(source, R.id.iv_course_collection, "field 'ivCourseCollection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_give_friends, "field 'ivGiveFriends' and method 'onViewClicked'");
    target.ivGiveFriends = Utils.castView(view, R.id.iv_give_friends, "field 'ivGiveFriends'", ImageView.class);
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBuyTip = Utils.findRequiredViewAsType(source, R.id.tv_buy_tip, "field 'tvBuyTip'", TextView.class);
    // The field name mLlDownload differs from the id ll_download; both names appear in the
    // exception message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'mLlDownload' and method 'onViewClicked'");
    target.mLlDownload = Utils.castView(view, R.id.ll_download, "field 'mLlDownload'", LinearLayout.class);
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ViewPager and TabLayout are only stored; linking the tabs to the pager is left to the
    // activity.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.tvVipAndTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_and_time, "field 'tvVipAndTime'", TextView.class);
    // Bound only for its click: no activity field receives this view, so view2131297069 is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.fl_clickable, "method 'onViewClicked'");
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same listener-only binding as fl_clickable, with its own stored reference for unbind.
    view = Utils.findRequiredView(source, R.id.fl_clickable1, "method 'onViewClicked'");
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Third listener-only view; the activity cannot reach it through a field, only through the
    // view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.fl_clickable2, "method 'onViewClicked'");
    view2131297035 = view;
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
    // Read into a local because the field is cleared before the activity's own fields are nulled.
    CoordinatorCourseDescriptionActivity target = this.target;
    // Stops a second unbind, which would otherwise dereference view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to views of a layout that is going away.
    target.appbarCourseTitle = null;
    target.viewAppbarTitle = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.ivSpecialTitleImg = null;
    target.viewSplit = null;
    target.rlCourseBottom = null;
    target.rlTabLayoutCourseTitle = null;
    target.rlCoupon = null;
    target.tvReduce = null;
    target.rlCourseTitle = null;
    target.ivBuyMoney = null;
    target.llDescriptionBuy = null;
    target.tvDescriptionComment = null;
    target.tvCourseCount = null;
    target.tvReadCount = null;
    target.tvCoursePrice = null;
    target.tvCourseTitle = null;
    target.tvCourseDesc = null;
    target.ivCourseCollection = null;
    target.ivGiveFriends = null;
    target.tvBuyTip = null;
    target.mLlDownload = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.tvVipAndTime = null;

    // Detaching each listener releases the activity captured inside it; the field is nulled right
    // after, so each detach runs only once.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
  }
}
