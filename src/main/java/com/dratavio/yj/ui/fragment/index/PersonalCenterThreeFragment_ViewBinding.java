/*
 * Connects a personal-center fragment to the views of its inflated layout and routes their clicks
 * back to it. The constructor looks up every required view by resource ID in a fixed order, stores
 * typed references in the fragment's fields and gives the clickable ones a debounced listener that
 * calls the fragment's single onViewClicked handler. The binding keeps its own reference to each
 * clickable view so that unbind can later detach those listeners. The lifecycle is one
 * construction followed by at most one unbind: unbind nulls the fragment's view fields, removes
 * every listener it added and refuses to run a second time.
 */
package com.dratavio.yj.ui.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavio.yj.R;

/**
 * Implements the Butter Knife Unbinder contract, so whoever creates the binding holds it and calls
 * unbind when the fragment's views go away. Between those two points the fragment's view fields
 * are non-null, provided the constructor finished without throwing.
 */
public class PersonalCenterThreeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind, and unbind uses null
   * as its marker that the bindings were already cleared.
   */
  public PersonalCenterThreeFragment target;

  /**
   * This field and the similar View fields below hold each view that received a click listener.
   * They are typed as plain View because unbind only needs to call setOnClickListener(null) on
   * them. They also let the listener be removed even after the fragment's own typed field has been
   * nulled.
   */
  public View ivUserMessageView;

  public View tvSettingView;

  public View llUserCheckinView;

  public View tvUserNameView;

  public View tvUserPhoneView;

  public View llMyIntegralView;

  public View llMyBalanceView;

  public View llMyCouponView;

  public View llMyRedeemCodeView;

  public View llPersonalCenterView;

  public View ivMeCommentOtherView;

  public View flUserHistoryMoreView;

  public View llUserVipCardView;

  public View llUserAddressView;

  public View llUserGiveHistoryView;

  public View llUserCollectView;

  public View llUserLiveView;

  public View llUserMyCommentsView;

  public View llUserErrorQuestionView;

  public View llUserCachesView;

  public View llUserMyTestView;

  public View llUserContributeView;

  public View clUserTeamView;

  public View clUserCertificationView;

  public View llUserTestCertificationView;

  public View flUserRecommedFriendsView;

  public View flUserRebackView;

  public View sdIvAvatarView;

  public View mClLearnTimeView;

  public View llVipView;

  public View llReemCodeView;

  /**
   * The six clickViewN fields hold views that only have a click handler and no matching field on
   * the fragment. Without these references, unbind would have no way to reach those views and
   * detach their listeners.
   */
  public View clickView1;

  public View clickView2;

  public View clickView3;

  public View clickView4;

  public View clickView5;

  public View clickView6;

  /**
   * Must run on the UI thread, like the listeners it installs. The source view must be the root of
   * a layout that contains every ID used below. If any lookup or cast fails, the constructor
   * throws part-way. In that case the fragment fields assigned before the failure stay set, and no
   * Unbinder instance is returned to clear them.
   */
  @UiThread
  public PersonalCenterThreeFragment_ViewBinding(PersonalCenterThreeFragment target, View source) {
    this.target = target;

    // Scratch variable that is reused for each clickable view. Each one is found once, then cast
    // into the fragment field, remembered in a binding field and given a listener.
    View view;
    // findRequiredViewAsType combines findRequiredView with castView. It throws
    // IllegalStateException, with the quoted description in the message, when the ID is absent
    // from source or when the view is not an instance of the requested class. This is why no null
    // checks follow any lookup.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ivUserTopBg = Utils.findRequiredViewAsType(source, R.id.iv_user_top_bg, "field 'ivUserTopBg'", ImageView.class);
    // For clickable views the lookup and the cast are split into two calls so that the same
    // untyped view can be both stored and given a listener. The description names the field and
    // the method, so a missing ID shows up in the error as affecting both.
    view = Utils.findRequiredView(source, R.id.iv_user_message, "field 'ivUserMessage' and method 'onViewClicked'");
    target.ivUserMessage = Utils.castView(view, R.id.iv_user_message, "field 'ivUserMessage'", ImageView.class);
    // Kept so that unbind can remove this listener. The fragment field alone would not be enough,
    // because unbind nulls that field before it clears the listeners.
    ivUserMessageView = view;
    // DebouncingOnClickListener drops further clicks on any debounced listener until its re-enable
    // callback, posted to the main thread, has run. A double tap on one row, or taps on two rows
    // in the same frame, therefore reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous class captures the constructor parameter target, not the binding field.
        // Nulling this.target in unbind does not cut this reference, which is one reason unbind
        // must also detach the listener. Every clickable view calls the same handler with the
        // clicked view, so any per-view behaviour has to be chosen inside onViewClicked from that
        // argument.
        target.onViewClicked(p0);
      }
    });
    target.mRlUnread = Utils.findRequiredViewAsType(source, R.id.rl_unread, "field 'mRlUnread'", RelativeLayout.class);
    // Bound with findRequiredView and no cast, so the fragment field receives a plain View. Any
    // view type in the layout is accepted here.
    target.mUnreadDot = Utils.findRequiredView(source, R.id.iv_unread_dot, "field 'mUnreadDot'");
    target.tvUnreadMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_unread_msg_count, "field 'tvUnreadMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    // Although the field name starts with tv, the element is cast to ImageView. The layout element
    // for tv_setting must therefore be an ImageView or a subclass, otherwise castView throws.
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", ImageView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserCheckin = Utils.findRequiredViewAsType(source, R.id.tv_user_checkin, "field 'tvUserCheckin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_checkin, "field 'llUserCheckin' and method 'onViewClicked'");
    target.llUserCheckin = Utils.castView(view, R.id.ll_user_checkin, "field 'llUserCheckin'", LinearLayout.class);
    llUserCheckinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views such as this one get a typed reference and no listener. Because of that,
    // they have no matching View field in the binding and appear only in the first half of unbind.
    target.ivUserCertification = Utils.findRequiredViewAsType(source, R.id.iv_user_certification, "field 'ivUserCertification'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone' and method 'onViewClicked'");
    target.tvUserPhone = Utils.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    tvUserPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserIntegral = Utils.findRequiredViewAsType(source, R.id.tv_user_integral, "field 'tvUserIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_integral, "field 'llMyIntegral' and method 'onViewClicked'");
    target.llMyIntegral = Utils.castView(view, R.id.ll_my_integral, "field 'llMyIntegral'", LinearLayout.class);
    llMyIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserScore = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'tvUserScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_balance, "field 'llMyBalance' and method 'onViewClicked'");
    target.llMyBalance = Utils.castView(view, R.id.ll_my_balance, "field 'llMyBalance'", LinearLayout.class);
    llMyBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_coupon, "field 'llMyCoupon' and method 'onViewClicked'");
    target.llMyCoupon = Utils.castView(view, R.id.ll_my_coupon, "field 'llMyCoupon'", LinearLayout.class);
    llMyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The resource ID is mixed case, ll_my_redeemCode, and must match the layout exactly. A
    // separate redeem view is bound further down under ll_ReemCode with its own listener.
    view = Utils.findRequiredView(source, R.id.ll_my_redeemCode, "field 'llMyRedeemCode' and method 'onViewClicked'");
    target.llMyRedeemCode = Utils.castView(view, R.id.ll_my_redeemCode, "field 'llMyRedeemCode'", LinearLayout.class);
    llMyRedeemCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_center, "field 'llPersonalCenter' and method 'onViewClicked'");
    target.llPersonalCenter = Utils.castView(view, R.id.ll_personal_center, "field 'llPersonalCenter'", LinearLayout.class);
    llPersonalCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ID ivMeComment_Other differs in form from the field name ivMeCommentOther. A search by
    // field name will not find the layout element.
    view = Utils.findRequiredView(source, R.id.ivMeComment_Other, "field 'ivMeCommentOther' and method 'onViewClicked'");
    target.ivMeCommentOther = Utils.castView(view, R.id.ivMeComment_Other, "field 'ivMeCommentOther'", ImageView.class);
    ivMeCommentOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_user_history_more, "field 'flUserHistoryMore' and method 'onViewClicked'");
    target.flUserHistoryMore = Utils.castView(view, R.id.fl_user_history_more, "field 'flUserHistoryMore'", FrameLayout.class);
    flUserHistoryMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view is only located and typed here. This binding attaches no listener or adapter
    // to it. Taps on the history area are handled through flUserHistoryMore and the
    // ll_user_look_history click-only binding instead.
    target.rvUserLookHistory = Utils.findRequiredViewAsType(source, R.id.rv_user_look_history, "field 'rvUserLookHistory'", RecyclerView.class);
    target.tvUserMyaccess = Utils.findRequiredViewAsType(source, R.id.tv_user_myaccess, "field 'tvUserMyaccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_vip_card, "field 'llUserVipCard' and method 'onViewClicked'");
    target.llUserVipCard = Utils.castView(view, R.id.ll_user_vip_card, "field 'llUserVipCard'", LinearLayout.class);
    llUserVipCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_address, "field 'llUserAddress' and method 'onViewClicked'");
    target.llUserAddress = Utils.castView(view, R.id.ll_user_address, "field 'llUserAddress'", LinearLayout.class);
    llUserAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_give_history, "field 'llUserGiveHistory' and method 'onViewClicked'");
    target.llUserGiveHistory = Utils.castView(view, R.id.ll_user_give_history, "field 'llUserGiveHistory'", LinearLayout.class);
    llUserGiveHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_collect, "field 'llUserCollect' and method 'onViewClicked'");
    target.llUserCollect = Utils.castView(view, R.id.ll_user_collect, "field 'llUserCollect'", LinearLayout.class);
    llUserCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserMyContent = Utils.findRequiredViewAsType(source, R.id.tv_user_my_content, "field 'tvUserMyContent'", TextView.class);
    target.tvUserLiveNum = Utils.findRequiredViewAsType(source, R.id.tv_user_live_num, "field 'tvUserLiveNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_live, "field 'llUserLive' and method 'onViewClicked'");
    target.llUserLive = Utils.castView(view, R.id.ll_user_live, "field 'llUserLive'", LinearLayout.class);
    llUserLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the second untyped binding: the fragment receives a plain View for
    // iv_new_feed_status. Right after it, iv_new_comment_status is cast to ImageView.
    target.mIvNewFeedStatus = Utils.findRequiredView(source, R.id.iv_new_feed_status, "field 'mIvNewFeedStatus'");
    target.ivNewCommentStatus = Utils.findRequiredViewAsType(source, R.id.iv_new_comment_status, "field 'ivNewCommentStatus'", ImageView.class);
    target.tvUserCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_user_comments_num, "field 'tvUserCommentsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_my_comments, "field 'llUserMyComments' and method 'onViewClicked'");
    target.llUserMyComments = Utils.castView(view, R.id.ll_user_my_comments, "field 'llUserMyComments'", LinearLayout.class);
    llUserMyCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserErrorNum = Utils.findRequiredViewAsType(source, R.id.tv_user_error_num, "field 'tvUserErrorNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_error_question, "field 'llUserErrorQuestion' and method 'onViewClicked'");
    target.llUserErrorQuestion = Utils.castView(view, R.id.ll_user_error_question, "field 'llUserErrorQuestion'", LinearLayout.class);
    llUserErrorQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserCacheNum = Utils.findRequiredViewAsType(source, R.id.tv_user_cache_num, "field 'tvUserCacheNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_caches, "field 'llUserCaches' and method 'onViewClicked'");
    target.llUserCaches = Utils.castView(view, R.id.ll_user_caches, "field 'llUserCaches'", LinearLayout.class);
    llUserCachesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_my_test, "field 'llUserMyTest' and method 'onViewClicked'");
    target.llUserMyTest = Utils.castView(view, R.id.ll_user_my_test, "field 'llUserMyTest'", LinearLayout.class);
    llUserMyTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_contribute, "field 'llUserContribute' and method 'onViewClicked'");
    target.llUserContribute = Utils.castView(view, R.id.ll_user_contribute, "field 'llUserContribute'", LinearLayout.class);
    llUserContributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserLearn = Utils.findRequiredViewAsType(source, R.id.tv_user_learn, "field 'tvUserLearn'", TextView.class);
    target.ivUserTeamIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_team_icon, "field 'ivUserTeamIcon'", ImageView.class);
    target.tvUserTeamTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_team_title, "field 'tvUserTeamTitle'", TextView.class);
    target.tvUserTeams = Utils.findRequiredViewAsType(source, R.id.tv_user_teams, "field 'tvUserTeams'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_user_team, "field 'clUserTeam' and method 'onViewClicked'");
    // The name starts with cl, but the cast is to LinearLayout. Changing the layout element to a
    // class that does not extend LinearLayout would make construction throw. clUserCertification
    // and mClLearnTime follow the same rule.
    target.clUserTeam = Utils.castView(view, R.id.cl_user_team, "field 'clUserTeam'", LinearLayout.class);
    clUserTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUserCertificationIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_certification_icon, "field 'ivUserCertificationIcon'", ImageView.class);
    target.tvUserCertificationTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_certification_title, "field 'tvUserCertificationTitle'", TextView.class);
    target.tvCertificationNums = Utils.findRequiredViewAsType(source, R.id.tv_certification_nums, "field 'tvCertificationNums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_user_certification, "field 'clUserCertification' and method 'onViewClicked'");
    target.clUserCertification = Utils.castView(view, R.id.cl_user_certification, "field 'clUserCertification'", LinearLayout.class);
    clUserCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_test_certification, "field 'llUserTestCertification' and method 'onViewClicked'");
    target.llUserTestCertification = Utils.castView(view, R.id.ll_user_test_certification, "field 'llUserTestCertification'", LinearLayout.class);
    llUserTestCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_user_recommed_friends, "field 'flUserRecommedFriends' and method 'onViewClicked'");
    // The name starts with fl, but the element is cast to ImageView. The same holds for
    // flUserReback just below.
    target.flUserRecommedFriends = Utils.castView(view, R.id.fl_user_recommed_friends, "field 'flUserRecommedFriends'", ImageView.class);
    flUserRecommedFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_user_reback, "field 'flUserReback' and method 'onViewClicked'");
    target.flUserReback = Utils.castView(view, R.id.fl_user_reback, "field 'flUserReback'", ImageView.class);
    flUserRebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sd_iv_avatar, "field 'sdIvAvatar' and method 'onViewClicked'");
    // The avatar is a Fresco SimpleDraweeView. It receives both a typed field and a click
    // listener.
    target.sdIvAvatar = Utils.castView(view, R.id.sd_iv_avatar, "field 'sdIvAvatar'", SimpleDraweeView.class);
    sdIvAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_learn_time, "field 'mClLearnTime' and method 'onViewClicked'");
    target.mClLearnTime = Utils.castView(view, R.id.cl_learn_time, "field 'mClLearnTime'", LinearLayout.class);
    mClLearnTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binding the summary text views in the block below follows no click listener, so their order
    // among themselves does not matter. Their position after the earlier lookups only determines
    // which failure would be reported first.
    target.mTvLearnTimeNums = Utils.findRequiredViewAsType(source, R.id.tv_learn_time_nums, "field 'mTvLearnTimeNums'", TextView.class);
    target.mTvExamNum = Utils.findRequiredViewAsType(source, R.id.tv_exam_num, "field 'mTvExamNum'", TextView.class);
    // The field name muserCertification maps to the ID tv_user_certifications. It is separate from
    // tv_certificate (mTvCertificate) and tv_certification_nums (tvCertificationNums).
    target.muserCertification = Utils.findRequiredViewAsType(source, R.id.tv_user_certifications, "field 'muserCertification'", TextView.class);
    target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
    // Two text views with similar field names come from different IDs. tv_learn_time_nums goes to
    // mTvLearnTimeNums, and tv_user_learn_time_num goes to getmTvLearnTimeNums. Despite its
    // prefix, getmTvLearnTimeNums is a field, not an accessor.
    target.getmTvLearnTimeNums = Utils.findRequiredViewAsType(source, R.id.tv_user_learn_time_num, "field 'getmTvLearnTimeNums'", TextView.class);
    target.mTvCertificate = Utils.findRequiredViewAsType(source, R.id.tv_certificate, "field 'mTvCertificate'", TextView.class);
    target.mContributeUnread = Utils.findRequiredViewAsType(source, R.id.iv_contribute_unread, "field 'mContributeUnread'", ImageView.class);
    target.ivGive = Utils.findRequiredViewAsType(source, R.id.iv_give, "field 'ivGive'", ImageView.class);
    target.ivContribute = Utils.findRequiredViewAsType(source, R.id.iv_contribute, "field 'ivContribute'", ImageView.class);
    target.ivExam = Utils.findRequiredViewAsType(source, R.id.iv_exam, "field 'ivExam'", ImageView.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'llVip' and method 'onViewClicked'");
    target.llVip = Utils.castView(view, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    llVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    // These three image views and the ll_user_qrcode layout are bound for display only, with no
    // listener. Clicks in the course-code area are handled by the click-only binding on
    // ll_user_course_code.
    target.centerIvCode = Utils.findRequiredViewAsType(source, R.id.center_iv_code, "field 'centerIvCode'", ImageView.class);
    target.centerIvCourse = Utils.findRequiredViewAsType(source, R.id.center_iv_course, "field 'centerIvCourse'", ImageView.class);
    target.centerIvQRCode = Utils.findRequiredViewAsType(source, R.id.centerIv_QRCode, "field 'centerIvQRCode'", ImageView.class);
    target.ll_user_qrcode = Utils.findRequiredViewAsType(source, R.id.ll_user_qrcode, "field 'll_user_qrcode'", LinearLayout.class);
    // The redeem view under the ID ll_ReemCode is clickable, and it is stored on the fragment
    // field ll_ReemCode. Its listener reference is kept in llReemCodeView.
    view = Utils.findRequiredView(source, R.id.ll_ReemCode, "field 'll_ReemCode' and method 'onViewClicked'");
    target.ll_ReemCode = Utils.castView(view, R.id.ll_ReemCode, "field 'll_ReemCode'", LinearLayout.class);
    llReemCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding. The description names only the method because no fragment field receives
    // this view. The lookup still throws if ll_user_course_code is missing, so the layout must
    // contain it even though the fragment never refers to it directly.
    view = Utils.findRequiredView(source, R.id.ll_user_course_code, "method 'onViewClicked'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_feed, "method 'onViewClicked'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_look_history, "method 'onViewClicked'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_course, "method 'onViewClicked'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_friends, "method 'onViewClicked'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last click-only binding. After this statement every listener-bearing view has been
    // recorded in a binding field, which is what unbind relies on to dereference them without null
    // checks.
    view = Utils.findRequiredView(source, R.id.ll_user_integral_entry, "method 'onViewClicked'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call through, per the CallSuper annotation. Calling
   * unbind a second time throws rather than returning quietly. Callers that might unbind more than
   * once therefore need their own guard.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the fragment is still reachable for the
    // nulling below.
    PersonalCenterThreeFragment target = this.target;
    // A null target means unbind already ran, or the instance was never completed. Throwing here
    // also avoids NullPointerExceptions on the View fields that the first unbind already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding field is cleared first, so the instance is marked as used before any further
    // step runs.
    this.target = null;

    // Every view field the constructor assigned on the fragment is reset to null. Once unbind
    // returns, code in the fragment that touches these fields must expect null.
    target.mRefreshLayout = null;
    target.ivUserTopBg = null;
    target.ivUserMessage = null;
    target.mRlUnread = null;
    target.mUnreadDot = null;
    target.tvUnreadMsgCount = null;
    target.tvSetting = null;
    target.tvUserCheckin = null;
    target.llUserCheckin = null;
    target.ivUserCertification = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserIntegral = null;
    target.llMyIntegral = null;
    target.tvUserScore = null;
    target.llMyBalance = null;
    target.tvCouponCount = null;
    target.llMyCoupon = null;
    target.llMyRedeemCode = null;
    target.llPersonalCenter = null;
    target.ivMeCommentOther = null;
    target.flUserHistoryMore = null;
    target.rvUserLookHistory = null;
    target.tvUserMyaccess = null;
    target.llUserVipCard = null;
    target.llUserAddress = null;
    target.llUserGiveHistory = null;
    target.llUserCollect = null;
    target.tvUserMyContent = null;
    target.tvUserLiveNum = null;
    target.llUserLive = null;
    target.mIvNewFeedStatus = null;
    target.ivNewCommentStatus = null;
    target.tvUserCommentsNum = null;
    target.llUserMyComments = null;
    target.tvUserErrorNum = null;
    target.llUserErrorQuestion = null;
    target.tvUserCacheNum = null;
    target.llUserCaches = null;
    target.llUserMyTest = null;
    target.llUserContribute = null;
    target.tvUserLearn = null;
    target.ivUserTeamIcon = null;
    target.tvUserTeamTitle = null;
    target.tvUserTeams = null;
    target.clUserTeam = null;
    target.ivUserCertificationIcon = null;
    target.tvUserCertificationTitle = null;
    target.tvCertificationNums = null;
    target.clUserCertification = null;
    target.llUserTestCertification = null;
    target.flUserRecommedFriends = null;
    target.flUserReback = null;
    target.sdIvAvatar = null;
    target.mClLearnTime = null;
    target.mTvLearnTimeNums = null;
    target.mTvExamNum = null;
    target.muserCertification = null;
    target.mTvUserLevel = null;
    target.getmTvLearnTimeNums = null;
    target.mTvCertificate = null;
    target.mContributeUnread = null;
    target.ivGive = null;
    target.ivContribute = null;
    target.ivExam = null;
    target.ivAddress = null;
    target.tvVipTime = null;
    target.llVip = null;
    target.tvIntegral = null;
    target.centerIvCode = null;
    target.centerIvCourse = null;
    target.centerIvQRCode = null;
    target.ll_user_qrcode = null;
    target.ll_ReemCode = null;

    // Each stored clickable view gets its listener removed, and then the binding drops its
    // reference. The listeners hold the fragment through the captured constructor parameter.
    // Leaving them attached would keep the fragment reachable from any view that outlives it.
    ivUserMessageView.setOnClickListener(null);
    ivUserMessageView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    llUserCheckinView.setOnClickListener(null);
    llUserCheckinView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    tvUserPhoneView.setOnClickListener(null);
    tvUserPhoneView = null;
    llMyIntegralView.setOnClickListener(null);
    llMyIntegralView = null;
    llMyBalanceView.setOnClickListener(null);
    llMyBalanceView = null;
    llMyCouponView.setOnClickListener(null);
    llMyCouponView = null;
    llMyRedeemCodeView.setOnClickListener(null);
    llMyRedeemCodeView = null;
    llPersonalCenterView.setOnClickListener(null);
    llPersonalCenterView = null;
    ivMeCommentOtherView.setOnClickListener(null);
    ivMeCommentOtherView = null;
    flUserHistoryMoreView.setOnClickListener(null);
    flUserHistoryMoreView = null;
    llUserVipCardView.setOnClickListener(null);
    llUserVipCardView = null;
    llUserAddressView.setOnClickListener(null);
    llUserAddressView = null;
    llUserGiveHistoryView.setOnClickListener(null);
    llUserGiveHistoryView = null;
    llUserCollectView.setOnClickListener(null);
    llUserCollectView = null;
    llUserLiveView.setOnClickListener(null);
    llUserLiveView = null;
    llUserMyCommentsView.setOnClickListener(null);
    llUserMyCommentsView = null;
    llUserErrorQuestionView.setOnClickListener(null);
    llUserErrorQuestionView = null;
    llUserCachesView.setOnClickListener(null);
    llUserCachesView = null;
    llUserMyTestView.setOnClickListener(null);
    llUserMyTestView = null;
    llUserContributeView.setOnClickListener(null);
    llUserContributeView = null;
    clUserTeamView.setOnClickListener(null);
    clUserTeamView = null;
    clUserCertificationView.setOnClickListener(null);
    clUserCertificationView = null;
    llUserTestCertificationView.setOnClickListener(null);
    llUserTestCertificationView = null;
    flUserRecommedFriendsView.setOnClickListener(null);
    flUserRecommedFriendsView = null;
    flUserRebackView.setOnClickListener(null);
    flUserRebackView = null;
    sdIvAvatarView.setOnClickListener(null);
    sdIvAvatarView = null;
    mClLearnTimeView.setOnClickListener(null);
    mClLearnTimeView = null;
    llVipView.setOnClickListener(null);
    llVipView = null;
    llReemCodeView.setOnClickListener(null);
    llReemCodeView = null;
    // The click-only views are detached the same way. They are the only views whose listeners this
    // binding can reach, because the fragment has no field for them.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
  }
}
