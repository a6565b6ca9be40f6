/*
 * Binds the personal-center fragment's view fields from its inflated layout and sends clicks on
 * seventeen views to the fragment's single onViewClicked method. The constructor looks up each
 * view by id, casts it when the fragment keeps a typed field for it, and stores every clickable
 * view in one of this class's view fields so its listener can be detached later. unbind reverses
 * that work by nulling the fragment's twenty view fields and clearing each stored listener. Each
 * binding can be unbound only once, because the target reference doubles as the "still bound"
 * marker.
 */
package com.dratavio.yj.ui.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavio.yj.R;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, and a second unbind call fails
   * on that null check.
   */
  public PersonalCenterFragment target;

  /**
   * These view fields exist only so unbind can remove the click listeners it set; views with no
   * click handler are never stored here.
   */
  public View view2131296636;

  public View view2131296952;

  public View view2131297125;

  public View view2131297455;

  public View view2131297456;

  public View view2131297457;

  public View view2131297458;

  public View view2131297459;

  public View view2131297460;

  public View view2131297461;

  public View view2131297462;

  public View view2131297463;

  public View view2131297464;

  public View view2131297466;

  public View view2131297468;

  public View view2131297469;

  public View view2131297471;

  /**
   * Must run on the UI thread, with source being the root of the fragment's inflated layout; every
   * lookup is required, so a layout missing any of these ids fails here rather than later with a
   * null field.
   */
  @UiThread
  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field and method that need this view and only appears in the
    // exception raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView, so a layout change to another
    // widget type fails at bind time instead of with a ClassCastException at use.
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    view2131296952 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled
    // on the main thread, so a fast double tap on a row triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view itself, so onViewClicked has to tell the rows
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step and are not kept in a view field, since
    // there is no listener to remove for them.
    target.tvUnreadMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_unread_msg_count, "field 'tvUnreadMsgCount'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.sdIvAvatar = Utils.findRequiredViewAsType(source, R.id.sd_iv_avatar, "field 'sdIvAvatar'", SimpleDraweeView.class);
    target.tvUserScore = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'tvUserScore'", TextView.class);
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    target.ivMeMsgTitle = Utils.findRequiredViewAsType(source, R.id.iv_me_msg_title, "field 'ivMeMsgTitle'", ImageView.class);
    target.ivNewCommentStatus = Utils.findRequiredViewAsType(source, R.id.iv_new_comment_status, "field 'ivNewCommentStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_me_comment, "field 'rlMeComment' and method 'onViewClicked'");
    target.rlMeComment = Utils.castView(view, R.id.rl_me_comment, "field 'rlMeComment'", RelativeLayout.class);
    view2131297458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_head, "field 'llMeHead' and method 'onViewClicked'");
    target.llMeHead = Utils.castView(view, R.id.ll_me_head, "field 'llMeHead'", LinearLayout.class);
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_vip, "field 'rlMeVip' and method 'onViewClicked'");
    target.rlMeVip = Utils.castView(view, R.id.rl_me_vip, "field 'rlMeVip'", RelativeLayout.class);
    view2131297464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_collection, "field 'rlMeCollection' and method 'onViewClicked'");
    target.rlMeCollection = Utils.castView(view, R.id.rl_me_collection, "field 'rlMeCollection'", RelativeLayout.class);
    view2131297457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_give_record, "field 'rlMeGiveRecord' and method 'onViewClicked'");
    target.rlMeGiveRecord = Utils.castView(view, R.id.rl_me_give_record, "field 'rlMeGiveRecord'", RelativeLayout.class);
    view2131297461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check-in text is bound for display only; clicks for check-in are taken by its frame
    // container, bound below.
    target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_check_in, "field 'tvCheckIn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_me_address_manager, "field 'rlMeAddressManager' and method 'onViewClicked'");
    target.rlMeAddressManager = Utils.castView(view, R.id.rl_me_address_manager, "field 'rlMeAddressManager'", RelativeLayout.class);
    view2131297455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_err_question, "field 'rlMeErrQuestion' and method 'onViewClicked'");
    target.rlMeErrQuestion = Utils.castView(view, R.id.rl_me_err_question, "field 'rlMeErrQuestion'", RelativeLayout.class);
    view2131297459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_test, "field 'rlMeTest' and method 'onViewClicked'");
    target.rlMeTest = Utils.castView(view, R.id.rl_me_test, "field 'rlMeTest'", RelativeLayout.class);
    view2131297463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_certificate, "field 'rlMeCertificate' and method 'onViewClicked'");
    target.rlMeCertificate = Utils.castView(view, R.id.rl_me_certificate, "field 'rlMeCertificate'", RelativeLayout.class);
    view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the frame, not the tvCheckIn text inside it, gets a listener, so taps anywhere in the
    // frame reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.fl_check_in, "field 'flCheckIn' and method 'onViewClicked'");
    target.flCheckIn = Utils.castView(view, R.id.fl_check_in, "field 'flCheckIn'", FrameLayout.class);
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the rows have no fragment field, only a click handler, so the found view is
    // kept just for unbind and is never cast.
    view = Utils.findRequiredView(source, R.id.rl_me_tools, "method 'onViewClicked'");
    view2131297466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_study_report, "method 'onViewClicked'");
    view2131297462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_energy_box, "method 'onViewClicked'");
    view2131297460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_my_level, "method 'onViewClicked'");
    view2131297468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_my_reward, "method 'onViewClicked'");
    view2131297469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_study_task, "method 'onViewClicked'");
    view2131297471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so the fragment's fields and the
   * listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterFragment target = this.target;
    // Calling unbind twice throws rather than silently doing nothing, which exposes a lifecycle
    // that unbinds more than once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the rest of the teardown, so the binding counts as unbound from
    // this point on.
    this.target = null;

    // Nulling the fragment's view fields stops it from holding the old view tree after its view is
    // destroyed; code that reads these fields after unbind sees null.
    target.ivSetting = null;
    target.tvUnreadMsgCount = null;
    target.tvUsername = null;
    target.tvUserPhone = null;
    target.sdIvAvatar = null;
    target.tvUserScore = null;
    target.tvCouponCount = null;
    target.ivMeMsgTitle = null;
    target.ivNewCommentStatus = null;
    target.rlMeComment = null;
    target.llMeHead = null;
    target.rlMeVip = null;
    target.rlMeCollection = null;
    target.rlMeGiveRecord = null;
    target.tvCheckIn = null;
    target.rlMeAddressManager = null;
    target.rlMeErrQuestion = null;
    target.rlMeTest = null;
    target.rlMeCertificate = null;
    target.flCheckIn = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // captures the fragment; the stored reference is then dropped as well.
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131297458.setOnClickListener(null);
    view2131297458 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
    view2131297464.setOnClickListener(null);
    view2131297464 = null;
    view2131297457.setOnClickListener(null);
    view2131297457 = null;
    view2131297461.setOnClickListener(null);
    view2131297461 = null;
    view2131297455.setOnClickListener(null);
    view2131297455 = null;
    view2131297459.setOnClickListener(null);
    view2131297459 = null;
    view2131297463.setOnClickListener(null);
    view2131297463 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131297466.setOnClickListener(null);
    view2131297466 = null;
    view2131297462.setOnClickListener(null);
    view2131297462 = null;
    view2131297460.setOnClickListener(null);
    view2131297460 = null;
    view2131297468.setOnClickListener(null);
    view2131297468 = null;
    view2131297469.setOnClickListener(null);
    view2131297469 = null;
    view2131297471.setOnClickListener(null);
    view2131297471 = null;
  }
}
