/*
 * Looks up the views of an AudioMediaCourseForLoacalActivity layout, stores them in the activity's
 * fields and sends clicks from fifteen of them to the activity's single onViewClicked method. The
 * constructor does every lookup and listener hookup in one pass, using ButterKnife's Utils
 * helpers, which throw when a required view is missing or has the wrong type. The public view
 * fields keep the clickable views so that unbind can later remove their listeners. Call unbind at
 * most once after construction: it nulls the activity's fields, then detaches each listener, and a
 * second call throws.
 */
package com.dratavio.yj.ui.activity.course;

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
import com.telvanex.widget.WrapContentListView;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.widget.NoScrollWebView;
import com.dratavio.yj.ui.widget.TextThumbSeekBar;
import com.dratavio.yj.ui.widget.scrollview.CustomerScrollView;

import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and release everything
 * in one unbind call when its views are torn down.
 */
public class AudioMediaCourseForLoacalActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, and a null value is how a repeated unbind
   * is detected.
   */
  public AudioMediaCourseForLoacalActivity target;

  /**
   * Each field from here down holds one view that received a click listener; they exist only so
   * unbind can call setOnClickListener(null) on exactly those views, and unbind dereferences every
   * one of them.
   */
  public View view2131296882;
  public View view2131296943;
  public View view2131296722;
  public View view2131297481;
  public View view2131296721;
  public View view2131296720;
  public View view2131297433;
  public View view2131297919;
  public View view2131296832;
  public View view2131297056;
  public View view2131297057;
  public View view2131297053;
  public View view2131297054;
  public View view2131296723;
  public View view2131297779;

  @UiThread
  public AudioMediaCourseForLoacalActivity_ViewBinding(AudioMediaCourseForLoacalActivity target) {
    // Searches the whole window through its decor view, so the activity's content must already be
    // set before this constructor runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so the anonymous click listeners below can capture it; each listener
   * therefore holds a reference to the activity until unbind clears it.
   */
  @UiThread
  public AudioMediaCourseForLoacalActivity_ViewBinding(final AudioMediaCourseForLoacalActivity target,
      View source) {
    // Stored before any lookup so that unbind has a reference to clear even though later steps may
    // throw.
    this.target = target;

    // One local is reused for every clickable view, because the same lookup result is needed for
    // the field, the stored reference and the listener.
    View view;
    // The description string only feeds the exception message, which names both the field and the
    // method that needed this view.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onViewClicked'");
    // castView does the type check as a second step, so a clickable view is looked up once and
    // then shared by the field and the listener.
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    view2131296882 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the reset queued
    // by the previous click has run, so a fast double tap calls onViewClicked only once; that
    // reset flag is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes here with the clicked view as the argument, so onViewClicked
        // has to tell views apart itself, for example by id.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does lookup and cast in one call and is used for views that get no
    // listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only stored in fields; their content and behaviour are set by the activity,
    // not here.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", NoScrollWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", HProgressBarLoading.class);
    target.lvCourseComment = Utils.findRequiredViewAsType(source, R.id.lv_course_comment, "field 'lvCourseComment'", WrapContentListView.class);
    target.tvVideoCourseTitle = Utils.findRequiredViewAsType(source, R.id.tvVideoCourseTitle, "field 'tvVideoCourseTitle'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tvReadCount, "field 'tvReadCount'", TextView.class);
    target.tvVideoTip = Utils.findRequiredViewAsType(source, R.id.tv_video_tip, "field 'tvVideoTip'", TextView.class);
    target.llIsTryLook = Utils.findRequiredViewAsType(source, R.id.ll_is_try_look, "field 'llIsTryLook'", LinearLayout.class);
    target.scrollViewAudio = Utils.findRequiredViewAsType(source, R.id.scroll_view_audio, "field 'scrollViewAudio'", CustomerScrollView.class);
    target.ivMusicPic = Utils.findRequiredViewAsType(source, R.id.iv_music_pic, "field 'ivMusicPic'", ImageView.class);
    target.rlPlayList = Utils.findRequiredViewAsType(source, R.id.rl_play_list, "field 'rlPlayList'", RelativeLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", TextThumbSeekBar.class);
    view = Utils.findRequiredView(source, R.id.ib_pre, "field 'ibPre' and method 'onViewClicked'");
    target.ibPre = Utils.castView(view, R.id.ib_pre, "field 'ibPre'", ImageButton.class);
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A RelativeLayout container is made clickable here as a whole, so a tap anywhere inside it
    // reaches onViewClicked unless a child consumes it.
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
    view = Utils.findRequiredView(source, R.id.ib_next, "field 'ibNext' and method 'onViewClicked'");
    target.ibNext = Utils.castView(view, R.id.ib_next, "field 'ibNext'", ImageButton.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The player view is stored with its library type, so a layout that declares a different class
    // at this id throws in the type check.
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.ijkVideoView, "field 'ijkVideoView'", IjkVideoView.class);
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
    // tvDescriptionComment is both stored and clickable, like rlDescriptionComment above, so each
    // of them reaches onViewClicked separately.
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
    view = Utils.findRequiredView(source, R.id.ll_audio_speed, "field 'llAudioSpeed' and method 'onViewClicked'");
    target.llAudioSpeed = Utils.castView(view, R.id.ll_audio_speed, "field 'llAudioSpeed'", LinearLayout.class);
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_timer, "field 'llAudioTimer' and method 'onViewClicked'");
    target.llAudioTimer = Utils.castView(view, R.id.ll_audio_timer, "field 'llAudioTimer'", LinearLayout.class);
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_collecte, "field 'llAudioCollecte' and method 'onViewClicked'");
    target.llAudioCollecte = Utils.castView(view, R.id.ll_audio_collecte, "field 'llAudioCollecte'", LinearLayout.class);
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_download, "field 'llAudioDownload' and method 'onViewClicked'");
    target.llAudioDownload = Utils.castView(view, R.id.ll_audio_download, "field 'llAudioDownload'", LinearLayout.class);
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llAudioNewSpeed is stored but gets no listener, unlike llAudioSpeed above.
    target.llAudioNewSpeed = Utils.findRequiredViewAsType(source, R.id.ll_audio_new_speed, "field 'llAudioNewSpeed'", LinearLayout.class);
    target.tvSummaryTip = Utils.findRequiredViewAsType(source, R.id.tv_summary_tip, "field 'tvSummaryTip'", TextView.class);
    target.tvCommentTip = Utils.findRequiredViewAsType(source, R.id.tv_comment_tip, "field 'tvCommentTip'", TextView.class);
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lvComment'", LinearLayout.class);
    target.svVideoCourse = Utils.findRequiredViewAsType(source, R.id.sv_video_course, "field 'svVideoCourse'", CustomerScrollView.class);
    target.rlVideoSummaryContent = Utils.findRequiredViewAsType(source, R.id.rl_video_summary_content, "field 'rlVideoSummaryContent'", RelativeLayout.class);
    target.llDescriptionCommentBottom = Utils.findRequiredViewAsType(source, R.id.ll_description_comment_bottom, "field 'llDescriptionCommentBottom'", LinearLayout.class);
    // The exit button is bound the same way as the other controls; what exiting means is decided
    // in onViewClicked.
    view = Utils.findRequiredView(source, R.id.ib_video_play_exit, "field 'ibVideoPlayExit' and method 'onViewClicked'");
    target.ibVideoPlayExit = Utils.castView(view, R.id.ib_video_play_exit, "field 'ibVideoPlayExit'", ImageButton.class);
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    // Last clickable binding; its view is kept in view2131297779, which unbind clears last.
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onViewClicked'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    view2131297779 = view;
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
    // Copied to a local first because the field is nulled before the activity's fields are
    // cleared.
    AudioMediaCourseForLoacalActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the view fields that the
    // first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's references to views that belong to the
    // torn-down layout, so any later use of them in the activity fails with a NullPointerException
    // instead of touching stale views.
    target.iv_left = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.mWebView = null;
    target.progressBar = null;
    target.lvCourseComment = null;
    target.tvVideoCourseTitle = null;
    target.tvReadCount = null;
    target.tvVideoTip = null;
    target.llIsTryLook = null;
    target.scrollViewAudio = null;
    target.ivMusicPic = null;
    target.rlPlayList = null;
    target.seekBar = null;
    target.ibPre = null;
    target.rlPlayVideo = null;
    target.rlShowVideoPlay = null;
    target.ibPlay = null;
    target.ibNext = null;
    target.ijkVideoView = null;
    target.rlDescriptionComment = null;
    target.llDescriptionBuy = null;
    target.tvDescriptionComment = null;
    target.tvCoursePrice = null;
    target.ivBuyMoney = null;
    target.tvBuyTip = null;
    target.ivDescriptionExam = null;
    target.llAudioSpeed = null;
    target.llAudioTimer = null;
    target.llAudioCollecte = null;
    target.llAudioDownload = null;
    target.llAudioNewSpeed = null;
    target.tvSummaryTip = null;
    target.tvCommentTip = null;
    target.lvComment = null;
    target.svVideoCourse = null;
    target.rlVideoSummaryContent = null;
    target.llDescriptionCommentBottom = null;
    target.ibVideoPlayExit = null;
    target.ivCollection = null;
    target.tvVip = null;

    // Removing each listener drops the captured reference to the activity that the view would
    // otherwise keep; the view field is nulled right after, so this detach step can run only once.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131297481.setOnClickListener(null);
    view2131297481 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131297433.setOnClickListener(null);
    view2131297433 = null;
    view2131297919.setOnClickListener(null);
    view2131297919 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131297779.setOnClickListener(null);
    view2131297779 = null;
  }
}
