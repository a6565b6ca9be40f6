/*
 * Connects VideoMediaCourseActivity to the views in its layout, including the video player, web
 * view, comment list, audio controls and purchase area. The constructor resolves each view by
 * resource id into an activity field and attaches click listeners. unbind clears those fields,
 * then detaches every listener it attached. All listeners call the activity's single onViewClicked
 * with the clicked view, so that method has to branch on the view's id. Binding must happen after
 * the content view exists, and unbind must be called at most once.
 */
package com.dratavio.yj.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvanex.widget.HProgressBarLoading;
import com.telvanex.widget.WrapContentListView;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.widget.NoScrollWebView;

import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * target is non-null from construction until the first unbind; that call nulls it so a repeat is
 * rejected.
 */
public class VideoMediaCourseActivity_ViewBinding implements Unbinder {
  public VideoMediaCourseActivity target;

  /**
   * Holds a clicked view only so that unbind can detach its listener; each later View field plays
   * the same role for one clickable view.
   */
  public View view2131296911;

  public View view2131296792;

  public View view2131297174;

  public View view2131296791;

  public View view2131297433;

  public View view2131297919;

  public View view2131296832;

  public View view2131297212;

  public View view2131297211;

  public View view2131297079;

  public View view2131297779;

  public View view2131296912;

  @UiThread
  public VideoMediaCourseActivity_ViewBinding(VideoMediaCourseActivity target) {
    // Uses the window's decor view as the search root, so it works only once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoMediaCourseActivity_ViewBinding(final VideoMediaCourseActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first so that the one instance can be cast into the field,
    // stored for unbind and given a listener. findRequiredView throws IllegalStateException,
    // naming the field and the method, if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.iv_normal_left, "field 'iv_normal_left' and method 'onViewClicked'");
    target.iv_normal_left = Utils.castView(view, R.id.iv_normal_left, "field 'iv_normal_left'", ImageView.class);
    view2131296911 = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable has run on
    // the main thread, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups like this one only fill a field. They still throw if the id is missing or the
    // view is not of the requested class, such as a custom widget class here.
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.ijk_video_view, "field 'ijkVideoView'", IjkVideoView.class);
    target.rlPlayList = Utils.findRequiredViewAsType(source, R.id.rl_play_list, "field 'rlPlayList'", RelativeLayout.class);
    // The cast target here is the layout's own NoScrollWebView class, so the layout must declare
    // that exact widget rather than a plain WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", NoScrollWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", HProgressBarLoading.class);
    target.lvCourseComment = Utils.findRequiredViewAsType(source, R.id.lv_course_comment, "field 'lvCourseComment'", WrapContentListView.class);
    target.tvVideoCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_course_title, "field 'tvVideoCourseTitle'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_audio_right, "field 'ivAudioRight' and method 'onViewClicked'");
    target.ivAudioRight = Utils.castView(view, R.id.iv_audio_right, "field 'ivAudioRight'", ImageView.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShowAudioPlay = Utils.findRequiredViewAsType(source, R.id.rl_show_audio_play, "field 'rlShowAudioPlay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_show_video, "field 'llShowVideo' and method 'onViewClicked'");
    target.llShowVideo = Utils.castView(view, R.id.ll_show_video, "field 'llShowVideo'", LinearLayout.class);
    view2131297174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onViewClicked'");
    target.ivAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.audioSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_seekbar, "field 'audioSeekBar'", SeekBar.class);
    target.tvCurrTime = Utils.findRequiredViewAsType(source, R.id.tv_curr_time, "field 'tvCurrTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_description_comment, "field 'rlDescriptionComment' and method 'onViewClicked'");
    target.rlDescriptionComment = Utils.castView(view, R.id.rl_description_comment, "field 'rlDescriptionComment'", RelativeLayout.class);
    view2131297433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDescriptionBuy = Utils.findRequiredViewAsType(source, R.id.ll_description_buy, "field 'llDescriptionBuy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_description_comment, "field 'tvDescriptionComment' and method 'onViewClicked'");
    target.tvDescriptionComment = Utils.castView(view, R.id.tv_description_comment, "field 'tvDescriptionComment'", TextView.class);
    view2131297919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    target.ivBuyMoney = Utils.findRequiredViewAsType(source, R.id.iv_buy_money, "field 'ivBuyMoney'", ImageView.class);
    target.tvBuyTip = Utils.findRequiredViewAsType(source, R.id.tv_buy_tip, "field 'tvBuyTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_description_exam, "field 'ivDescriptionExam' and method 'onViewClicked'");
    target.ivDescriptionExam = Utils.castView(view, R.id.iv_description_exam, "field 'ivDescriptionExam'", ImageView.class);
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_root is bound by a plain typed lookup and gets no listener, so unbind only nulls it.
    target.fl_root = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'fl_root'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_video_list, "field 'llVideoList' and method 'onViewClicked'");
    target.llVideoList = Utils.castView(view, R.id.ll_video_list, "field 'llVideoList'", LinearLayout.class);
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_download, "field 'llVideoDownload' and method 'onViewClicked'");
    target.llVideoDownload = Utils.castView(view, R.id.ll_video_download, "field 'llVideoDownload'", LinearLayout.class);
    view2131297211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mIvCollect is bound without a listener, while the enclosing llCourseCollection layout bound
    // next receives the clicks.
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_course_collection, "field 'llCourseCollection' and method 'onViewClicked'");
    target.llCourseCollection = Utils.castView(view, R.id.ll_course_collection, "field 'llCourseCollection'", LinearLayout.class);
    view2131297079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onViewClicked'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    view2131297779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_normal_right is bound for its click only and no field receives it. The lookup is still
    // required, so the layout must contain the id, and unbind must still detach its listener even
    // though no field is cleared for it.
    view = Utils.findRequiredView(source, R.id.iv_normal_right, "method 'onViewClicked'");
    view2131296912 = view;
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
    // Taking target into a local and nulling the field before any other work means a second call
    // fails at the check, before it can reach the already-null view fields below.
    VideoMediaCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views of a torn-down layout; any access
    // after this point sees null.
    target.iv_normal_left = null;
    target.ijkVideoView = null;
    target.rlPlayList = null;
    target.mWebView = null;
    target.progressBar = null;
    target.lvCourseComment = null;
    target.tvVideoCourseTitle = null;
    target.tvReadCount = null;
    target.ivAudioRight = null;
    target.rlShowAudioPlay = null;
    target.llShowVideo = null;
    target.ivAudioPlay = null;
    target.audioSeekBar = null;
    target.tvCurrTime = null;
    target.tvTotalTime = null;
    target.rlDescriptionComment = null;
    target.llDescriptionBuy = null;
    target.tvDescriptionComment = null;
    target.tvCoursePrice = null;
    target.ivBuyMoney = null;
    target.tvBuyTip = null;
    target.ivDescriptionExam = null;
    target.fl_root = null;
    target.llVideoList = null;
    target.llVideoDownload = null;
    target.mIvCollect = null;
    target.llCourseCollection = null;
    target.tvVip = null;

    // Listeners are removed as well as fields, because each anonymous listener captures target and
    // would otherwise keep the activity reachable from its view.
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131297433.setOnClickListener(null);
    view2131297433 = null;
    view2131297919.setOnClickListener(null);
    view2131297919 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131297079.setOnClickListener(null);
    view2131297079 = null;
    view2131297779.setOnClickListener(null);
    view2131297779 = null;
    // This pair clears the listener-only view, which has no matching activity field above.
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
  }
}
