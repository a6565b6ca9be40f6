/*
 * Connects the views in the AudioMediaCourseActivity layout to the activity's fields, about fifty
 * views in all, and routes clicks on eighteen of them to the activity's single onViewClicked
 * method. The two-argument constructor walks the ids in a fixed sequence. Each view is looked up
 * under a root view and cast to the declared field type, then stored on the activity. A clickable
 * view is also stored in a field of this class and given a debounced listener. unbind clears every
 * activity field, detaches each listener and clears those fields, and it throws if it is called a
 * second time.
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

public class AudioMediaCourseActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until unbind, and unbind relies
     * on that to reject a second call.
     */
    public AudioMediaCourseActivity target;

    /**
     * These views are held only so that unbind can remove their click listeners. Each one is set
     * next to the lookup of the same view in the constructor.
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
    public View view2131297744;
    public View view2131297779;
    public View view2131298088;
    public View view2131298089;

    @UiThread
    public AudioMediaCourseActivity_ViewBinding(AudioMediaCourseActivity target) {
        // Searches the whole window from the decor view. It is only usable once the activity's
        // content view has been set, or else the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AudioMediaCourseActivity_ViewBinding(final AudioMediaCourseActivity target, View source) {
        // target is stored before any lookup. If a later lookup throws, the instance is left
        // partly bound and never reaches unbind through a normal path.
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is missing under source. The
        // quoted string names both the field and the click method, for use in that message.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws if it is of another class.
        // The field is therefore never left holding a view of the wrong type.
        target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
        view2131296882 = view;
        // The debounced listener drops a click that arrives before the main thread re-enables
        // clicks after an earlier debounced one, so rapid repeated taps yield one onViewClicked
        // call. The listener captures target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The view with id tv_mTitle is bound to the field tvTitle. The field is matched by the
        // name in this call, not by the id.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_mTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        view2131296943 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wb_web, "field 'mWebView'", NoScrollWebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", HProgressBarLoading.class);
        target.lvCourseComment = Utils.findRequiredViewAsType(source, R.id.lv_course_comment, "field 'lvCourseComment'", WrapContentListView.class);
        // speedView is bound by id alone, with no cast, so its field receives the View exactly as
        // found.
        target.speedView = Utils.findRequiredView(source, R.id.fl_speed_view, "field 'speedView'");
        target.tvVideoCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_course_title, "field 'tvVideoCourseTitle'", TextView.class);
        target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        target.tvVideoTip = Utils.findRequiredViewAsType(source, R.id.tv_video_tip, "field 'tvVideoTip'", TextView.class);
        target.llIsTryLook = Utils.findRequiredViewAsType(source, R.id.ll_is_try_Look, "field 'llIsTryLook'", LinearLayout.class);
        target.scrollViewAudio = Utils.findRequiredViewAsType(source, R.id.sv_content1, "field 'scrollViewAudio'", CustomerScrollView.class);
        target.ivMusicPic = Utils.findRequiredViewAsType(source, R.id.iv_music_pic, "field 'ivMusicPic'", ImageView.class);
        target.rlPlayList = Utils.findRequiredViewAsType(source, R.id.rl_play_list, "field 'rlPlayList'", RelativeLayout.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", TextThumbSeekBar.class);
        // Like every other clickable view in this constructor, ib_pre is bound to the field and
        // then registered with a listener that forwards to the same onViewClicked. The clicked
        // view is passed in as p0.
        view = Utils.findRequiredView(source, R.id.ib_pre, "field 'ibPre' and method 'onViewClicked'");
        target.ibPre = Utils.castView(view, R.id.ib_pre, "field 'ibPre'", ImageButton.class);
        view2131296722 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A RelativeLayout container is made clickable in the same way as the buttons, so a click
        // anywhere inside it that child views do not consume reaches onViewClicked.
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
        // The play button's listener is debounced like the others, so fast taps do not call
        // onViewClicked twice in quick succession.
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
        // The IjkVideoView comes from a third-party player library and is cast like any other
        // view. A layout element of another class at this id makes the constructor throw.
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
        // A TextView can also take the click listener. Here the view is cast to TextView before it
        // is stored.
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
        // titleView, like speedView, is an uncast View field filled straight from
        // findRequiredView.
        target.titleView = Utils.findRequiredView(source, R.id.ll_title_view, "field 'titleView'");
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
        target.llAudioNewSpeed = Utils.findRequiredViewAsType(source, R.id.ll_audio_new_speed, "field 'llAudioNewSpeed'", LinearLayout.class);
        target.tvSummaryTip = Utils.findRequiredViewAsType(source, R.id.tv_summary_tip, "field 'tvSummaryTip'", TextView.class);
        target.tvCommentTip = Utils.findRequiredViewAsType(source, R.id.tv_comment_tip, "field 'tvCommentTip'", TextView.class);
        // The view with id ll_comment is bound to the field lvComment as a LinearLayout. The
        // binding follows the name and type given in this call.
        target.lvComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'lvComment'", LinearLayout.class);
        target.svVideoCourse = Utils.findRequiredViewAsType(source, R.id.sv_video_course, "field 'svVideoCourse'", CustomerScrollView.class);
        target.rlVideoSummaryContent = Utils.findRequiredViewAsType(source, R.id.rl_video_summary_content, "field 'rlVideoSummaryContent'", RelativeLayout.class);
        target.llDescriptionCommentBottom = Utils.findRequiredViewAsType(source, R.id.ll_description_comment_bottom, "field 'llDescriptionCommentBottom'", LinearLayout.class);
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
        target.mTips = Utils.findRequiredViewAsType(source, R.id.rl_m_tips, "field 'mTips'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_tips_i_know, "field 'ivTipsIKnow' and method 'onViewClicked'");
        target.ivTipsIKnow = Utils.castView(view, R.id.iv_tips_i_know, "field 'ivTipsIKnow'", ImageView.class);
        view2131297744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_fast_forward_playback is only looked up and cast here. No listener is attached, so
        // clicks on it never reach onViewClicked through this class.
        target.ivFFPW = Utils.findRequiredViewAsType(source, R.id.iv_fast_forward_playback, "field 'ivFFPW'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onViewClicked'");
        target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
        view2131297779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivFFPWGuideLine = Utils.findRequiredViewAsType(source, R.id.iv_ffpw_guide_line, "field 'ivFFPWGuideLine'", ImageView.class);
        // The ids iv_tips_pen and tv_tips_pen fill the fields ivTipsTimer and tvTipsTimer. Anyone
        // changing these ids must update these calls, or the lookup throws.
        target.ivTipsTimer = Utils.findRequiredViewAsType(source, R.id.iv_tips_pen, "field 'ivTipsTimer'", ImageView.class);
        target.tvTipsFFPW = Utils.findRequiredViewAsType(source, R.id.tv_tips_ffpw, "field 'tvTipsFFPW'", TextView.class);
        target.tvTipsTimer = Utils.findRequiredViewAsType(source, R.id.tv_tips_pen, "field 'tvTipsTimer'", TextView.class);
        target.ivTipsTimerGuideLine = Utils.findRequiredViewAsType(source, R.id.iv_tips_timer_guide_line, "field 'ivTipsTimerGuideLine'", ImageView.class);
        // tv_rollback and tv_roll_forward are the last two clickable views. Both forward to the
        // same onViewClicked, and the activity tells them apart only by the view passed in.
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
    }

    /**
     * Subclasses that override unbind must call this implementation, as the CallSuper annotation
     * requires, or the activity fields and listeners stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        AudioMediaCourseActivity target = this.target;
        // This guard makes unbind single-use. A second call throws here, before it can call
        // setOnClickListener on view fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before anything else, so even if a later statement throws, a
        // repeated call is still rejected by the check above.
        this.target = null;

        // Every activity field set in the constructor is nulled here, including the uncast
        // speedView and titleView. The views are then no longer reachable through the activity.
        target.iv_left = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.mWebView = null;
        target.progressBar = null;
        target.lvCourseComment = null;
        target.speedView = null;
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
        target.titleView = null;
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
        target.mTips = null;
        target.ivTipsIKnow = null;
        target.ivFFPW = null;
        target.tvVip = null;
        target.ivFFPWGuideLine = null;
        target.ivTipsTimer = null;
        target.tvTipsFFPW = null;
        target.tvTipsTimer = null;
        target.ivTipsTimerGuideLine = null;
        target.tvRollback = null;
        target.tvRollForward = null;

        // Each retained clickable view has its listener removed before its field is cleared. This
        // breaks the reference from the view to the listener and through it to the activity.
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
        view2131297744.setOnClickListener(null);
        view2131297744 = null;
        view2131297779.setOnClickListener(null);
        view2131297779 = null;
        view2131298088.setOnClickListener(null);
        view2131298088 = null;
        view2131298089.setOnClickListener(null);
        // After the last clear, none of this class's fields refers to a view or to the activity.
        view2131298089 = null;
    }
}
