/*
 * Connects MyCertificateDetailsActivity's view fields to the views found under a source view,
 * which is the window's decor view by default. If a required view is missing or has the wrong
 * type, it fails with a message naming the field. Four of those views route their clicks to
 * onViewClicked through debouncing listeners. The binding keeps references to those four so unbind
 * can detach the listeners, and unbind clears every field and may run only once.
 */
package com.valtaza.yj_anser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtaza.yj_anser.R;

public class MyCertificateDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as a marker for whether the binding is still active: unbind sets it to null.
   */
  public MyCertificateDetailsActivity target;

  /**
   * These four view references exist only so unbind can remove their click listeners again.
   */
  public View viewIvLeft;

  public View viewIbCertificatePageExit;

  public View viewLlShareWechat;

  public View viewLlShareFriends;

  @UiThread
  public MyCertificateDetailsActivity_ViewBinding(MyCertificateDetailsActivity target) {
    // Binding against the decor view searches the whole window, so it only works after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCertificateDetailsActivity_ViewBinding(final MyCertificateDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the expected class. The
    // string describes the field in that error.
    target.llCetificatePoster = Utils.findRequiredViewAsType(source, R.id.ll_cetificate_poster, "field 'llCetificatePoster'", LinearLayout.class);
    target.llCetificatePosterContent = Utils.findRequiredViewAsType(source, R.id.ll_cetificate_poster_content, "field 'llCetificatePosterContent'", LinearLayout.class);
    target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    // The view is found once and then cast, so the same instance gets both the field and the click
    // listener. Its description names both uses.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not finish the activity or post the share event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivDetailsCertificate = Utils.findRequiredViewAsType(source, R.id.iv_details_certificate, "field 'ivDetailsCertificate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_certificate_page_exit, "field 'ibCertificatePageExit' and method 'onViewClicked'");
    target.ibCertificatePageExit = Utils.castView(view, R.id.ib_certificate_page_exit, "field 'ibCertificatePageExit'", ImageButton.class);
    viewIbCertificatePageExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_wechat, "field 'llShareWechat' and method 'onViewClicked'");
    target.llShareWechat = Utils.castView(view, R.id.ll_share_wechat, "field 'llShareWechat'", LinearLayout.class);
    viewLlShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_friends, "field 'llShareFriends' and method 'onViewClicked'");
    target.llShareFriends = Utils.castView(view, R.id.ll_share_friends, "field 'llShareFriends'", LinearLayout.class);
    viewLlShareFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWechatTip = Utils.findRequiredViewAsType(source, R.id.tv_wechat_tip, "field 'tvWechatTip'", TextView.class);
    target.tvWechatFriendTip = Utils.findRequiredViewAsType(source, R.id.tv_wechat_friend_tip, "field 'tvWechatFriendTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCertificateDetailsActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCetificatePoster = null;
    target.llCetificatePosterContent = null;
    target.viewTitle = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivDetailsCertificate = null;
    target.ibCertificatePageExit = null;
    target.llShareWechat = null;
    target.llShareFriends = null;
    target.tvWechatTip = null;
    target.tvWechatFriendTip = null;

    // Removing the listeners breaks the link from each view back to the activity held inside the
    // anonymous listener.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIbCertificatePageExit.setOnClickListener(null);
    viewIbCertificatePageExit = null;
    viewLlShareWechat.setOnClickListener(null);
    viewLlShareWechat = null;
    viewLlShareFriends.setOnClickListener(null);
    viewLlShareFriends = null;
  }
}
