/*
 * Connects SharePosterActivity's public view fields to the views in its layout and sends clicks on
 * seven ids to onViewClicked. The constructor finds each view by id and assigns it to the matching
 * field. Clickable views also get a debouncing listener and are kept in fields of this class.
 * unbind clears the activity's fields, removes every listener and drops the stored views, and it
 * can run only once.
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

public class SharePosterActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses null to detect a second call.
     */
    public SharePosterActivity target;

    /**
     * Each clickable view is kept here so unbind can detach its listener; tv_save and the two
     * WeChat icons exist only here, as the activity has no field for them.
     */
    public View viewIvLeft;
    public View viewMRlShareQQ;
    public View viewMRlShareSina;
    public View viewMRlShareDing;
    public View viewSave;
    public View viewWeixin;
    public View viewWeixinCircle;

    @UiThread
    public SharePosterActivity_ViewBinding(SharePosterActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SharePosterActivity_ViewBinding(final SharePosterActivity target, View source) {
        this.target = target;

        View view;
        target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Finds the view once and then casts it, because the same view both fills a field and
        // receives clicks; the description string is used in the error ButterKnife raises if the
        // id is missing.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        // DebouncingOnClickListener drops further clicks until the next main-thread frame, so
        // rapid repeated taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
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
        viewMRlShareQQ = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share_Sina, "field 'mRlShareSina' and method 'onViewClicked'");
        target.mRlShareSina = Utils.castView(view, R.id.rl_share_Sina, "field 'mRlShareSina'", RelativeLayout.class);
        viewMRlShareSina = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share_Ding, "field 'mRlShareDing' and method 'onViewClicked'");
        target.mRlShareDing = Utils.castView(view, R.id.rl_share_Ding, "field 'mRlShareDing'", RelativeLayout.class);
        viewMRlShareDing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlShareImage = Utils.findRequiredViewAsType(source, R.id.ll_share_image, "field 'mLlShareImage'", LinearLayout.class);
        target.mLlShareData = Utils.findRequiredViewAsType(source, R.id.ll_share_data, "field 'mLlShareData'", LinearLayout.class);
        // Bound only for clicks: no activity field receives this view, so the cast step is
        // skipped.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share_weixin, "method 'onViewClicked'");
        viewWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share_weixin_circle, "method 'onViewClicked'");
        viewWeixinCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SharePosterActivity target = this.target;
        if (target == null) {
            // A second unbind fails fast instead of dereferencing views that are already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so the flag is set even if a later step throws.
        this.target = null;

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
        target.mLlShareData = null;

        // Detaching the listeners removes the anonymous listener objects, which each hold a
        // reference to the activity.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewMRlShareQQ.setOnClickListener(null);
        viewMRlShareQQ = null;
        viewMRlShareSina.setOnClickListener(null);
        viewMRlShareSina = null;
        viewMRlShareDing.setOnClickListener(null);
        viewMRlShareDing = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewWeixin.setOnClickListener(null);
        viewWeixin = null;
        viewWeixinCircle.setOnClickListener(null);
        viewWeixinCircle = null;
    }
}
