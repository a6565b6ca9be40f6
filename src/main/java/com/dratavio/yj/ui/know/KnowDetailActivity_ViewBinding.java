/*
 * Connects a detail screen's views to the fields and click handler of a KnowDetailActivity, and
 * undoes that link later. The constructor looks up each view by resource id under a root view,
 * casts it to its field's type, and stores it on the activity. Eleven of the views also get a
 * click listener that forwards to the activity's single onViewClicked method, and this class keeps
 * its own reference to each of them. unbind must come after construction and at most once: it
 * clears every activity field and detaches every listener.
 */
package com.dratavio.yj.ui.know;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvanex.widget.HProgressBarLoading;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.widget.NoScrollWebView;
import com.dratavio.yj.ui.widget.TextThumbSeekBar;
import com.dratavio.yj.ui.widget.scrollview.CustomerScrollView;

import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * Holds the bound activity and the clickable views, so unbind can reverse exactly what the
 * constructor set up.
 */
public class KnowDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null while bindings are live; unbind sets it to null and treats an already-null
   * value as a second call.
   */
  public KnowDetailActivity target;

  /**
   * Each field of this kind keeps one view that received a click listener, so unbind can remove
   * that listener even when the activity has no field for the view.
   */
  public View view2131296882;

  public View view2131296943;

  public View view2131297481;

  public View view2131296721;

  public View view2131298088;

  public View view2131298089;

  public View view2131296832;

  public View view2131297779;

  public View view2131297433;

  public View view2131296723;

  public View view2131297919;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the window are found. The
   * activity's content must already be set, or the required-view lookups below fail.
   */
  @UiThread
  public KnowDetailActivity_ViewBinding(KnowDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowDetailActivity_ViewBinding(final KnowDetailActivity target, View source) {
    // Assigned before any lookup so that each listener's closure and unbind refer to the same
    // activity.
    this.target = target;

    // One local is reused for every view that needs both a field and a listener, and is then
    // copied into the matching view field.
    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, when the id
    // is missing under source. castView then checks the type and likewise throws if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.title_left_icon, "field 'iv_left' and method 'onViewClicked'");
    target.iv_left = Utils.castView(view, R.id.title_left_icon, "field 'iv_left'", ImageView.class);
    view2131296882 = view;
    // Every listener in this constructor calls the same onViewClicked with the clicked view, so
    // that method must tell the sources apart, for example by the view's id. The debouncing
    // listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field are looked up and cast in one call and are not kept in this
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_more, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.title_right_more, "field 'ivRight'", ImageView.class);
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", NoScrollWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", HProgressBarLoading.class);
    // Kept as a plain View with no cast, so any view type under this id is accepted.
    target.speedView = Utils.findRequiredView(source, R.id.iv_loading, "field 'speedView'");
    target.tvVideoCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_course_title, "field 'tvVideoCourseTitle'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvVideoTip = Utils.findRequiredViewAsType(source, R.id.tv_video_tip, "field 'tvVideoTip'", TextView.class);
    target.llIsTryLook = Utils.findRequiredViewAsType(source, R.id.ll_is_try_look, "field 'llIsTryLook'", LinearLayout.class);
    target.scrollViewAudio = Utils.findRequiredViewAsType(source, R.id.music_scroll, "field 'scrollViewAudio'", CustomerScrollView.class);
    target.ivMusicPic = Utils.findRequiredViewAsType(source, R.id.iv_music_source, "field 'ivMusicPic'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_music, "field 'seekBar'", TextThumbSeekBar.class);
    // A click on this layout, on the play button and on the two seek text views all arrive at
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_play_video, "field 'rlPlayVideo' and method 'onViewClicked'");
    target.rlPlayVideo = Utils.castView(view, R.id.rl_play_video, "field 'rlPlayVideo'", RelativeLayout.class);
    view2131297481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShowVideoPlay = Utils.findRequiredViewAsType(source, R.id.rl_show_video_play, "field 'rlShowVideoPlay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_play, "field 'ibPlay' and method 'onViewClicked'");
    target.ibPlay = Utils.castView(view, R.id.ib_play, "field 'ibPlay'", ImageButton.class);
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rollback, "field 'tvRollback' and method 'onViewClicked'");
    target.tvRollback = Utils.castView(view, R.id.tv_rollback, "field 'tvRollback'", TextView.class);
    view2131298088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roll_forward, "field 'tvRollForward' and method 'onViewClicked'");
    target.tvRollForward = Utils.castView(view, R.id.tv_roll_forward, "field 'tvRollForward'", TextView.class);
    view2131298089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The video player view is bound like any other field. It gets no listener here, so playback
    // control stays with the activity.
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.buffer_view, "field 'ijkVideoView'", IjkVideoView.class);
    target.llDescriptionBuy = Utils.findRequiredViewAsType(source, R.id.ll_description_buy, "field 'llDescriptionBuy'", LinearLayout.class);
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
    target.titleView = Utils.findRequiredView(source, R.id.title_rl, "field 'titleView'");
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onViewClicked'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    view2131297779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three views are clickable only. The activity gets no field for them, so the view
    // fields below are the only references to them that this class holds.
    view = Utils.findRequiredView(source, R.id.look_description, "method 'onViewClicked'");
    view2131297433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_service, "method 'onViewClicked'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_description_buy_method, "method 'onViewClicked'");
    view2131297919 = view;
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
    KnowDetailActivity target = this.target;
    // A second unbind fails here instead of clearing fields on an activity that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that the null check above catches any later call.
    this.target = null;

    // Nulls all 26 view fields on the activity. Code that uses them after unbind will get a
    // NullPointerException, so reads must be guarded once bindings are cleared.
    target.iv_left = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.mWebView = null;
    target.progressBar = null;
    target.speedView = null;
    target.tvVideoCourseTitle = null;
    target.tvReadCount = null;
    target.tvVideoTip = null;
    target.llIsTryLook = null;
    target.scrollViewAudio = null;
    target.ivMusicPic = null;
    target.seekBar = null;
    target.rlPlayVideo = null;
    target.rlShowVideoPlay = null;
    target.ibPlay = null;
    target.tvRollback = null;
    target.tvRollForward = null;
    target.ijkVideoView = null;
    target.llDescriptionBuy = null;
    target.tvCoursePrice = null;
    target.ivBuyMoney = null;
    target.tvBuyTip = null;
    target.ivDescriptionExam = null;
    target.titleView = null;
    target.tvVip = null;

    // Each listener captures the activity. Removing it breaks the view-to-activity reference, and
    // nulling the field drops this class's hold on the view. These fields are set unconditionally
    // in the constructor, so here they are non-null on the first and only valid call.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
    view2131297481.setOnClickListener(null);
    view2131297481 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131298088.setOnClickListener(null);
    view2131298088 = null;
    view2131298089.setOnClickListener(null);
    view2131298089 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131297779.setOnClickListener(null);
    view2131297779 = null;
    view2131297433.setOnClickListener(null);
    view2131297433 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131297919.setOnClickListener(null);
    view2131297919 = null;
  }
}
