/*
 * Connects ShareCardPosterActivity's fields and its onViewClicked handler to views in the inflated
 * layout, and can later undo that link. The constructor looks up each required id, casts it to the
 * field's type, and gives each of the seven clickable ids a debouncing listener that forwards to
 * onViewClicked. The clickable views are also kept in this object's fields so unbind can detach
 * their listeners. unbind works once, because it nulls target first and a second call finds it
 * empty.
 */
package com.dratavio.yj.ui.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;
import com.dratavio.yj.ui.widget.scrollview.CustomerScrollView;

public class ShareCardPosterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  public ShareCardPosterActivity target;

  /**
   * These references exist only so unbind can clear the listeners; moreView holds the
   * rl_share_save view.
   */
  public View ivLeftView;
  public View mRlShareQQView;
  public View mRlShareSinaView;
  public View mRlShareDingView;
  public View moreView;
  public View weixinView;
  public View weixinCircleView;

  @UiThread
  public ShareCardPosterActivity_ViewBinding(ShareCardPosterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCardPosterActivity_ViewBinding(final ShareCardPosterActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the quoted text names the
    // field in that error.
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // For ids that are both a field and a click source, the lookup and the cast are done
    // separately so the same View can also receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener ignores further clicks until its re-enable step runs on the main
    // thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseDesc = Utils.findRequiredViewAsType(source, R.id.tv_course_desc, "field 'tvCourseDesc'", TextView.class);
    target.ivSharePosterImg = Utils.findRequiredViewAsType(source, R.id.iv_share_poster_img, "field 'ivSharePosterImg'", ImageView.class);
    target.svSharePoster = Utils.findRequiredViewAsType(source, R.id.sv_share_poster, "field 'svSharePoster'", CustomerScrollView.class);
    target.llShareImg = Utils.findRequiredViewAsType(source, R.id.ll_share_img, "field 'llShareImg'", LinearLayout.class);
    target.llIconShare = Utils.findRequiredViewAsType(source, R.id.ll_icon_share, "field 'llIconShare'", LinearLayout.class);
    target.imgVCodeCourse = Utils.findRequiredViewAsType(source, R.id.img_v_code_course, "field 'imgVCodeCourse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_share_QQ, "field 'mRlShareQQ' and method 'onViewClicked'");
    target.mRlShareQQ = Utils.castView(view, R.id.rl_share_QQ, "field 'mRlShareQQ'", RelativeLayout.class);
    mRlShareQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_sina, "field 'mRlShareSina' and method 'onViewClicked'");
    target.mRlShareSina = Utils.castView(view, R.id.rl_share_sina, "field 'mRlShareSina'", RelativeLayout.class);
    mRlShareSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_ding, "field 'mRlShareDing' and method 'onViewClicked'");
    target.mRlShareDing = Utils.castView(view, R.id.rl_share_ding, "field 'mRlShareDing'", RelativeLayout.class);
    mRlShareDingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlShareImage = Utils.findRequiredViewAsType(source, R.id.ll_share_image, "field 'mLlShareImage'", LinearLayout.class);
    // Save and the two WeChat views have no activity field; this object holds the only reference
    // used for their listeners.
    view = Utils.findRequiredView(source, R.id.rl_share_save, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_weixin, "method 'onViewClicked'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_weixin_circle, "method 'onViewClicked'");
    weixinCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and then cleared before the views are released, so the field
    // reads as cleared for the rest of the method.
    ShareCardPosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they can be collected with the layout.
    target.rlCommonTitle = null;
    target.tvTitle = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvCourseTitle = null;
    target.tvCourseDesc = null;
    target.ivSharePosterImg = null;
    target.svSharePoster = null;
    target.llShareImg = null;
    target.llIconShare = null;
    target.imgVCodeCourse = null;
    target.mRlShareQQ = null;
    target.mRlShareSina = null;
    target.mRlShareDing = null;
    target.mLlShareImage = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, alive.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    mRlShareQQView.setOnClickListener(null);
    mRlShareQQView = null;
    mRlShareSinaView.setOnClickListener(null);
    mRlShareSinaView = null;
    mRlShareDingView.setOnClickListener(null);
    mRlShareDingView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    weixinCircleView.setOnClickListener(null);
    weixinCircleView = null;
  }
}
