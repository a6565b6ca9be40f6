/*
 * Binds the views of InfomationDetailWebViewActivity's layout to the activity's fields and routes
 * four views' clicks to its onViewClicked method. The constructor finds each view by id inside a
 * source view and stores it on the activity. It attaches a debouncing click listener to four views
 * and keeps those four in its own fields. unbind undoes both steps and works only once per
 * binding.
 */
package com.dratavio.yj.ui.activity.course;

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

import com.telvanex.widget.HProgressBarLoading;
import com.tencent.smtt.sdk.WebView;
import com.dratavio.yj.R;

public class InfomationDetailWebViewActivity_ViewBinding implements Unbinder {
  public InfomationDetailWebViewActivity target;

  public View view2131296882;

  public View view2131296943;

  public View view2131297186;

  public View view2131297184;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise every required lookup fails.
   */
  @UiThread
  public InfomationDetailWebViewActivity_ViewBinding(InfomationDetailWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfomationDetailWebViewActivity_ViewBinding(final InfomationDetailWebViewActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws an error naming the quoted field or method if the id is absent
    // from source, so a layout missing any of these ids stops binding partway through.
    View view;
    target.title = Utils.findRequiredView(source, R.id.tv_common_title, "field 'title'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_back, "field 'ivLeft'", ImageView.class);
    view2131296882 = view;
    // All four listeners forward to the same onViewClicked, which has to tell the views apart by
    // the clicked view; the debouncing base drops a repeated click that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_title_right, "field 'ivRight'", ImageView.class);
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The typed lookup also checks the view's class and throws if, for example, pb_loading is not
    // an HProgressBarLoading, rather than failing later at a use site.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", HProgressBarLoading.class);
    target.rlMsgDetailBottom = Utils.findRequiredViewAsType(source, R.id.rl_msg_detail_bottom, "field 'rlMsgDetailBottom'", RelativeLayout.class);
    target.tvMsgRead = Utils.findRequiredViewAsType(source, R.id.tv_msg_read, "field 'tvMsgRead'", TextView.class);
    target.ivDetailCollection = Utils.findRequiredViewAsType(source, R.id.iv_detail_collection, "field 'ivDetailCollection'", ImageView.class);
    target.ivDetailLike = Utils.findRequiredViewAsType(source, R.id.iv_detail_like, "field 'ivDetailLike'", ImageView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.llTvMsgLike = Utils.findRequiredViewAsType(source, R.id.ll_tv_msg_detail_like, "field 'llTvMsgLike'", LinearLayout.class);
    target.llInfomationTitle = Utils.findRequiredViewAsType(source, R.id.ll_infomation_title, "field 'llInfomationTitle'", LinearLayout.class);
    target.tvInfomationName = Utils.findRequiredViewAsType(source, R.id.tv_infomation_name, "field 'tvInfomationName'", TextView.class);
    target.tvInfomationTime = Utils.findRequiredViewAsType(source, R.id.tv_infomation_time, "field 'tvInfomationTime'", TextView.class);
    target.tvMediaName = Utils.findRequiredViewAsType(source, R.id.tv_media_name, "field 'tvMediaName'", TextView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.video_view_webview, "field 'mWebView'", WebView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_player_state, "field 'imageView'", ImageView.class);
    // These two views get no field on the activity; they are kept here only so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.rl_msg_detail_like, "method 'onViewClicked'");
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg_detail_collection, "method 'onViewClicked'");
    view2131297184 = view;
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
    InfomationDetailWebViewActivity target = this.target;
    // Clearing this.target before anything else makes a second call fail at this check instead of
    // running the clearing steps again on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.progressBar = null;
    target.rlMsgDetailBottom = null;
    target.tvMsgRead = null;
    target.ivDetailCollection = null;
    target.ivDetailLike = null;
    target.tvLikeCount = null;
    target.llTvMsgLike = null;
    target.llInfomationTitle = null;
    target.tvInfomationName = null;
    target.tvInfomationTime = null;
    target.tvMediaName = null;
    target.tvCurrentTime = null;
    target.tvTotalTime = null;
    target.mWebView = null;
    target.imageView = null;

    // The anonymous listeners capture the activity, so detaching them keeps these views from
    // holding it after unbinding; nulling the fields then drops this binding's own references.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
  }
}
