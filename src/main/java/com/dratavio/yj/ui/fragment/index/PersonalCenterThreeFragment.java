/*
 * Builds the user's personal center page and fills it from three independent server requests: user
 * profile data, the unread message count and the recent viewing history. onCreateView binds the
 * views with ButterKnife and onDestroyView unbinds them, so the asynchronous callbacks test views
 * for null before writing. initView sets up pull-to-refresh and the horizontal history strip.
 * onResumeFragment, which the refresh gesture also calls, starts all three requests and recounts
 * local video downloads. Event-bus events update the avatar, the host's message count or the
 * profile data, and taps open other activities by view id.
 */
package com.dratavio.yj.ui.fragment.index;

import com.bumptech.glide.Glide;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.DateUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtaza.yj_anser.ui.activity.MyCertificateListActivity;
import com.valtaza.yj_anser.ui.activity.MyExamErrorQuestionsCoursesActivity;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.MyLookHistoryListResqbean;
import com.dratavio.yj.bean.three.IndexDataListBean;
import com.dratavio.yj.downlaodMedia.activity.DownLoadListActivtiy;
import com.dratavio.yj.event.MessageDetailChangeEvent;
import com.dratavio.yj.event.OnMyItemClickCallBack;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.event.SelectImageChangeEvent;
import com.dratavio.yj.helper.VideoDownloadDpHelper;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.contribution.ContributeWebActivity;
import com.dratavio.yj.ui.activity.course.CoordinatorCourseDescriptionActivity;
import com.dratavio.yj.ui.activity.course.CourseCodeActivity;
import com.dratavio.yj.ui.activity.course.CourseListActivity;
import com.dratavio.yj.ui.activity.course.InfomationDetailWebViewActivity;
import com.dratavio.yj.ui.activity.my.AddressManagerActivity;
import com.dratavio.yj.ui.activity.my.CheckInActivity;
import com.dratavio.yj.ui.activity.my.EditUserInfoActivity;
import com.dratavio.yj.ui.activity.my.FeedBackActivity;
import com.dratavio.yj.ui.activity.my.IntegralWebActivity;
import com.dratavio.yj.ui.activity.my.InvitateFriendsActivity;
import com.dratavio.yj.ui.activity.my.LearnTimeWebViewActivity;
import com.dratavio.yj.ui.activity.my.MakeTeeamActivity;
import com.dratavio.yj.ui.activity.my.MyBalanceActivity;
import com.dratavio.yj.ui.activity.my.MyCollectListActivity;
import com.dratavio.yj.ui.activity.my.MyCommentListActivity;
import com.dratavio.yj.ui.activity.my.MyCouponListActivity;
import com.dratavio.yj.ui.activity.my.MyGiveFriendRecordListActivity;
import com.dratavio.yj.ui.activity.my.MyMessageActivity;
import com.dratavio.yj.ui.activity.my.MyVipCardListActivity;
import com.dratavio.yj.ui.activity.my.RedeemCodeActivity;
import com.dratavio.yj.ui.activity.setting.SettingActivity;
import com.dratavio.yj.ui.activity.vip.VipBuyActivity;
import com.dratavio.yj.ui.adapter.my.EpisodeLisForDetailstAdapter;
import com.dratavio.yj.ui.feed.FeedMyActivity;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.ui.user.MyFriendActivity;
import com.dratavio.yj.ui.user.UserQRCodeActivity;
import com.dratavio.yj.util.ImageLoaderUtils;
import com.dratavio.yj.util.StringsUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import okhttp3.Call;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Implements OnMyItemClickCallBack so the history adapter can hand taps on its items back to
 * onItemClick.
 */
public class PersonalCenterThreeFragment extends BaseFragement implements OnMyItemClickCallBack {
    /**
     * Log tag for the exception logged in onResumeFragment.
     */
    public static final String TAG = "PersonalCenterThreeFrag";
    /**
     * Binding created in onCreateView and released in onDestroyView; onDestroyView calls unbind on
     * it, so it must be set by then.
     */
    public Unbinder unbinder;
    @BindView(2131296770)
    public ImageView ivGive;
    @BindView(2131296908)
    public ImageView ivNewCommentStatus;
    @BindView(2131296909)
    public View mIvNewFeedStatus;
    @BindView(2131296768)
    public ImageView ivContribute;
    @BindView(2131296974)
    public ImageView ivUserTopBg;
    @BindView(2131297564)
    public SimpleDraweeView sdIvAvatar;
    @BindView(2131296934)
    public ImageView centerIvQRCode;
    @BindView(2131298195)
    public TextView tvUserName;
    @BindView(2131296972)
    public ImageView ivUserMessage;
    @BindView(2131298197)
    public TextView tvUserPhone;

    @BindView(2131297772)
    public TextView tvIntegral;
    @BindView(2131297138)
    public LinearLayout llMyIntegral;
    @BindView(2131297884)
    public TextView tvCouponCount;
    @BindView(2131297136)
    public LinearLayout llMyCoupon;
    @BindView(2131297135)
    public LinearLayout llMyBalance;
    @BindView(2131297139)
    public LinearLayout llMyRedeemCode;
    @BindView(2131297148)
    public LinearLayout llPersonalCenter;
    @BindView(2131297383)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(2131296969)
    public ImageView ivUserCertification;
    @BindView(2131296970)
    public ImageView ivUserCertificationIcon;
    @BindView(2131298179)
    public TextView muserCertification;
    @BindView(2131298184)
    public TextView tvUserErrorNum;
    @BindView(2131298177)
    public TextView tvUserCacheNum;
    @BindView(2131298183)
    public TextView tvUserCommentsNum;
    @BindView(2131298192)
    public TextView tvUserLiveNum;
    @BindView(2131298185)
    public TextView mTvExamNum;
    @BindView(2131298198)
    public TextView tvUserScore;
    @BindView(2131298107)
    public ImageView tvSetting;
    @BindView(2131296445)
    public ImageView centerIvCode;
    @BindView(2131296446)
    public ImageView centerIvCourse;
    @BindView(2131298187)
    public TextView tvUserLearn;
    @BindView(2131298194)
    public TextView tvUserMyaccess;
    @BindView(2131296973)
    public ImageView ivUserTeamIcon;
    @BindView(2131298191)
    public TextView mTvUserLevel;
    @BindView(2131298200)
    public TextView tvUserTeamTitle;
    @BindView(2131298201)
    public TextView tvUserTeams;

    @BindView(2131296769)
    public ImageView ivExam;
    @BindView(2131296473)
    public LinearLayout clUserCertification;
    @BindView(2131298178)
    public TextView mTvCertificate;
    @BindView(2131296765)
    public ImageView ivAddress;

    @BindView(2131298171)
    public TextView tvUnreadMsgCount;
    @BindView(2131297200)
    public LinearLayout mClLearnTime;
    @BindView(2131296893)
    public ImageView ivMeCommentOther;
    @BindView(2131297207)
    public LinearLayout clUserTeam;
    @BindView(2131297501)
    public RelativeLayout mRlUnread;
    @BindView(2131296327)
    public View mUnreadDot;

    @BindView(2131298181)
    public TextView tvCertificationNums;//认证数量
    @BindView(2131297782)
    public TextView tvVipTime;
    /**
     * Shows study time in hours; initData writes it from the lean_time value divided by 3600.
     */
    @BindView(2131298189)
    public TextView getmTvLearnTimeNums;

    @BindView(2131298182)
    public TextView tvUserCheckin;
    @BindView(2131298186)
    public TextView tvUserIntegral;
    @BindView(2131298190)
    public TextView mTvLearnTimeNums;
    @BindView(2131298193)
    public TextView tvUserMyContent;
    @BindView(2131298180)
    public TextView tvUserCertificationTitle;

    @BindView(2131297205)
    public LinearLayout ll_user_qrcode;
    @BindView(2131297189)
    public LinearLayout llUserAddress;
    @BindView(2131297198)
    public LinearLayout llUserGiveHistory;
    @BindView(2131297188)
    public LinearLayout llUserVipCard;

    @BindView(2131296666)
    public ImageView flUserRecommedFriends;
    @BindView(2131296665)
    public ImageView flUserReback;
    //历史学习
    @BindView(2131297547)
    public RecyclerView rvUserLookHistory;
    @BindView(2131296664)
    public FrameLayout flUserHistoryMore;
    @BindView(2131297032)
    public LinearLayout ll_ReemCode;

    @BindView(2131297192)
    public LinearLayout llUserCheckin;

    @BindView(2131297202)
    public LinearLayout llUserMyComments;
    @BindView(2131297193)
    public LinearLayout llUserCollect;
    @BindView(2131297201)
    public LinearLayout llUserLive;
    @BindView(2131297034)
    public LinearLayout llVip;
    @BindView(2131297190)
    public LinearLayout llUserCaches;
    @BindView(2131297203)
    public LinearLayout llUserMyTest;
    @BindView(2131297196)
    public LinearLayout llUserErrorQuestion;

    @BindView(2131297208)
    public LinearLayout llUserTestCertification;
    @BindView(2131297194)
    public LinearLayout llUserContribute;
    /**
     * Badge shown by initData only when the response reports tg_message above zero.
     */
    @BindView(2131296907)
    public ImageView mContributeUnread;

    /**
     * The host cast to MainActivity in initView; it serves as the Context for most navigation and
     * receives initMsgCount calls when an unread-message event arrives.
     */
    public MainActivity activity;
    /**
     * Adapter for the history strip, created in initView with "my" and given data by
     * getLookHistoryList.
     */
    public EpisodeLisForDetailstAdapter episodeListAdapter;

    @Override
    public void initView(View view) {

        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MainActivity; afterwards the host's own unread-count label is hidden while its text
        // is blank.
        activity = (MainActivity) getActivity();
        if (activity != null && StringUtils.isBlank(getStringText(activity.tvUnreadMsgCount))) {
            activity.tvUnreadMsgCount.setVisibility(View.GONE);
        }
        // Only pull-down refresh is enabled; each pull reruns onResumeFragment, and the spinner is
        // stopped by initData's callback on either success or failure of the user info request.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onResumeFragment((BaseActivity) getActivity());
            }
        });

        // Each icon is loaded by ImageLoaderUtils from a resource id into its bound ImageView.
        ImageLoaderUtils.showGifImage(activity, 2131624062, ivGive);
        ImageLoaderUtils.showGifImage(activity, 2131624059, ivContribute);
        ImageLoaderUtils.showGifImage(activity, 2131624066, ivUserTeamIcon);
        ImageLoaderUtils.showGifImage(activity, 2131624061, ivExam);
        ImageLoaderUtils.showGifImage(activity, 2131624054, ivAddress);
        ImageLoaderUtils.showGifImage(activity, 2131623977, centerIvCode);
        ImageLoaderUtils.showGifImage(activity, 2131623976, centerIvCourse);
        ImageLoaderUtils.showGifImage(activity, 2131624063, centerIvQRCode);
        // the strip of recently seen courses and headlines
        episodeListAdapter = new EpisodeLisForDetailstAdapter("my");
        // Registering this fragment routes item taps from the adapter to onItemClick.
        episodeListAdapter.setItemCallBack(this);
        // Horizontal, non-reversed layout so history items scroll sideways.
        rvUserLookHistory.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvUserLookHistory.setAdapter(episodeListAdapter);
    }


    @Override
    public int getLayoutId() {
        return 2131493109;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // The base class creates the view; ButterKnife.bind must then run on it before any bound
        // field is read.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown clears the view fields, so later callbacks see null
        // and skip their updates.
        unbinder.unbind();
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        // Handles three event subclasses by type; any other InfoChangeEvent is ignored.
        if (event instanceof SelectImageChangeEvent) {
            SelectImageChangeEvent selectEvent = (SelectImageChangeEvent) event;
            // A local file from the image picker is preferred, turned into a file URI string for
            // the Fresco view; otherwise the event's URL is used.
            if (selectEvent.getFile() != null) {
                sdIvAvatar.setImageURI(selectEvent.getFile().toURI().toString());
            } else {
                sdIvAvatar.setImageURI(selectEvent.getFileUrl().toString());
            }
        } else if (event instanceof MessageDetailChangeEvent) {
            MessageDetailChangeEvent detailEvent = (MessageDetailChangeEvent) event;
            // Only the unread-message type triggers a recount, and it calls the host's
            // initMsgCount, not this fragment's method of the same name.
            if (detailEvent.getType() == MessageDetailChangeEvent.UNREAD_MESSAGE_TYPE) {
                //重新初始化消息
                activity.initMsgCount();
            }
        } else if (event instanceof PageChangeEvent) {
            PageChangeEvent pageEvent = (PageChangeEvent) event;
            // For page type 27 the profile data is reloaded after a 1000 ms delay on the main
            // looper; the message count and history are not reloaded by this path.
            if (pageEvent != null && pageEvent.getType() == 27) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 1000);
            }
        }
    }


    @Override
    public void onItemClick(View view, BaseBean bean, int position, String operationType) {
        // Builds the intent only for IndexDataListBean items; taps on any other bean type start
        // nothing.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("showType", "courseColumn");
        bundle.putBoolean("showViewTitle", true);
        if (bean instanceof IndexDataListBean) {
            IndexDataListBean infoBean = (IndexDataListBean) bean;
            // An item typed "information" opens the web detail page with its id as msgID; every
            // other type opens the course description with its id as courseID.
            if ("information".equals(infoBean.getType())) {
                intent.setClass(getContext(), InfomationDetailWebViewActivity.class);
                intent.putExtra("msgID", infoBean.getId());
            } else {
                intent.setClass(getContext(), CoordinatorCourseDescriptionActivity.class);
                intent.putExtra("courseID", infoBean.getId());
            }

            startActivity(intent);
        }
    }


    @Override
    public void onResumeFragment(BaseActivity activity) {
        // The three requests run independently and their responses can arrive in any order, each
        // callback updating only its own views.
        initData();
        initMsgCount();
        getLookHistoryList();
        // The download database lookup is wrapped so that any exception is only logged and the
        // cache label keeps its previous text.
        try {
            VideoDownloadDpHelper instance = VideoDownloadDpHelper.getInstance(getActivity());
            if (instance != null) {
                if (tvUserCacheNum != null) {
                    List downloadingvideoList = instance.queryAllDownloadingOrStopList();
                    List downEdVideoList = instance.queryAllDownloadEdVideo();
                    // The count is the sum of unfinished (downloading or stopped) and finished
                    // download entries, e.g. 2 + 5 gives "7个".
                    tvUserCacheNum.setText(downloadingvideoList.size() + downEdVideoList.size() + "个");
                }
            }

        } catch (Exception ex) {
            LogUtils.D(TAG, "onResumeFragment=" + (ex == null ? "" : ex.toString()));
        }
    }

    /**
     * 初始化UI
     */
    private void initData() {
        // Requests the user profile and writes each field into its view; the refresh spinner is
        // stopped in both callbacks.
        RequestUtils.getUserInfo(new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseBean, String result) {
                // A null refresh layout means the view has been destroyed, so the response is
                // dropped before any view is touched.
                if (mRefreshLayout == null) return;
                mRefreshLayout.finishRefresh();
                // Responses of any other bean type, or without data, stop the spinner but leave
                // every field as it was.
                if (baseBean instanceof UserInfo) {
                    UserInfo infoBean = (UserInfo) baseBean;
                    final UserInfo.DataBean userData = infoBean != null ? infoBean.getData() : null;
                    if (userData != null) {
                        tvUserName.setText(userData.getNickName());
                        tvUserPhone.setText(userData.getUserIden());
                        sdIvAvatar.setImageURI(userData.getHead_img());
                        tvUserScore.setText(userData.getScore());
                        tvCouponCount.setText(userData.getCouponCount() + "张");
                        ivNewCommentStatus.setVisibility(userData.isComment_status() ? View.VISIBLE : View.GONE);
                        // The feed dot appears only when has_unread is exactly 1; any other value
                        // hides it.
                        mIvNewFeedStatus.setVisibility(userData.getHas_unread() == 1 ? View.VISIBLE : View.GONE);
                        //Vip过期时间
                        if (DeviceDataShare.getInstance().isVip()) {
                            String vipDate = DateUtils.formatDatePattern(userData.getVip_end_time() * 1000) + "到期";
                            tvVipTime.setText(vipDate);
                        } else {
                            // For non-VIP users an end time of 0 shows 立即开通 and any other value
                            // shows 立即续费.
                            if (userData.getVip_end_time() == 0) {
                                tvVipTime.setText("立即开通");
                            } else {
                                tvVipTime.setText("立即续费");
                            }

                        }
                        if (ivUserCertification != null) {
                            // Only the exact string "1" counts as certified; a null or any other
                            // value takes the 未认证 branch, since TextUtils.equals returns false for
                            // null.
                            if (TextUtils.equals("1", userData.getAuth())) {
                                ivUserCertification.setImageResource(2131231135);
                                if (muserCertification != null) {
                                    muserCertification.setText("已认证");
                                }
                            } else {
                                ivUserCertification.setImageResource(2131231136);
                                if (muserCertification != null) {
                                    muserCertification.setText("未认证");
                                }

                            }
                        }
                        // An empty integral value leaves the label's previous text in place rather
                        // than clearing it.
                        if (tvIntegral != null && !TextUtils.isEmpty(userData.getMy_integral())) {
                            tvIntegral.setText(userData.getMy_integral());
                        }
                        if (tvUserErrorNum != null) {
                            if (!TextUtils.isEmpty(userData.getError_questions())) {
                                tvUserErrorNum.setText(userData.getError_questions() + "道");
                            }
                        }
                        if (mTvExamNum != null) {//已考试
                            // Negative exam counts are skipped, leaving the old text; zero and
                            // above are shown with the 道 suffix.
                            if (userData.getExam() >= 0) {
                                mTvExamNum.setText(userData.getExam() + "道");//用户考试记录
                            }
                        }

                        if (tvUserCommentsNum != null) {
                            // Same rule for the comment count: values below zero leave the
                            // previous text.
                            if (userData.getComment_count() >= 0) {
                                tvUserCommentsNum.setText(userData.getComment_count() + "个");
                            }
                        }
                        if (getmTvLearnTimeNums != null) {
                            // Seconds are converted to hours before formatting, e.g. 5400 gives
                            // 1.5 passed to formatNumRund; zero or negative time prints 学习0小时.
                            if (userData.getLean_time() > 0) {
                                getmTvLearnTimeNums.setText("学习" + StringsUtils.formatNumRund((float) userData.getLean_time() / 3600) + "小时");
                            } else {
                                getmTvLearnTimeNums.setText("学习0小时");
                            }

                        }
                        mTvUserLevel.setText(String.format("等级：%s", userData.getLevel_name()));
                        if (tvUserTeams != null) {
                            // Team and certificate counts are written only when the server sends a
                            // non-empty string; otherwise the earlier text stays.
                            if (!TextUtils.isEmpty(userData.getTeam())) {
                                tvUserTeams.setText(userData.getTeam() + "个");
                            }
                        }
                        if (mTvCertificate != null) {
                            if (!TextUtils.isEmpty(userData.getPoster())) {
                                mTvCertificate.setText("证书" + userData.getPoster() + "个");
                            }
                        }
                        if (mContributeUnread != null && userData.getTg_message() > 0) {
                            mContributeUnread.setVisibility(View.VISIBLE);
                        } else {
                            mContributeUnread.setVisibility(View.GONE);
                        }
                        // The cover is loaded only when it is non-empty and the fragment still has
                        // an activity, a context and the background view; the placeholder shows
                        // while loading and dontAnimate turns off Glide's transition.
                        if (!TextUtils.isEmpty(userData.getCover()) && getActivity() != null && getContext() != null && ivUserTopBg != null) {//设置背景图片
                            if (userData.getCover().endsWith(".GIF") || userData.getCover().endsWith(".gif")) {
                                Glide.with(getContext())
                                        .load(userData.getCover())
                                        .apply(new RequestOptions().placeholder(2131231376).dontAnimate())
                                        .into(ivUserTopBg);
                            } else {
                                Glide.with(getContext())
                                        .load(userData.getCover())
                                        .apply(new RequestOptions().placeholder(2131231376).dontAnimate())
                                        .into(ivUserTopBg);
                            }
                        }
                        if (ll_user_qrcode != null) {
                            // A spread_allow of exactly 1 shows the QR row, and its click opens
                            // UserQRCodeActivity with the spread_qrcode captured from this
                            // response through the final userData; otherwise the row is INVISIBLE,
                            // so it keeps its layout space.
                            if (userData.getSpread_allow() == 1) {
                                ll_user_qrcode.setVisibility(View.VISIBLE);
                                ll_user_qrcode.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UserQRCodeActivity.show(getActivity(), userData.getSpread_qrcode());
                                    }
                                });
                            } else {
                                ll_user_qrcode.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                // On failure only the spinner stops; all views keep the values from the last
                // successful load.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * One handler serves every listed id; ids with no case in the switch, such as the one bound to
     * tvUserName, are clicked with no effect.
     */
    @OnClick({2131297206, 2131297197, 2131297195, 2131296972, 2131298107, 2131297192, 2131298195, 2131298197,
            2131297138, 2131297135, 2131297136, 2131297139, 2131297148, 2131296893, 2131296664, 2131297188, 2131297189,
            2131297198, 2131297193, 2131297201, 2131297202, 2131297196, 2131297190, 2131297203, 2131297194, 2131297207,
            2131296473, 2131297208, 2131296666, 2131296665, 2131297564, 2131297200, 2131297199, 2131297034, 2131297031,
            2131297030, 2131297032})
    public void onViewClicked(View view) {
        // Cases either fill this shared intent, build their own, or call a static starter of the
        // target activity.
        Intent intent = new Intent();
        switch (view.getId()) {
            // This id and the history "more" id bound to flUserHistoryMore both open
            // MyCollectListActivity with the same title and showPage "me_look".
            case 2131297199:
                intent.setClass(activity, MyCollectListActivity.class);
                intent.putExtra("titleName", "我的浏览");
                intent.putExtra("showPage", "me_look");
                startActivity(intent);
                break;
            case 2131297203:
                // The exam records and error questions entries share
                // MyExamErrorQuestionsCoursesActivity and differ only in showPage: "test" here,
                // "errorQuestion" below.
                intent.setClass(activity, MyExamErrorQuestionsCoursesActivity.class);

                intent.putExtra("showPage", "test");
                startActivity(intent);
                break;
            case 2131297193:
                // Same list activity as the browsing entry, switched by showPage "collection" and
                // a different titleName.
                intent.setClass(activity, MyCollectListActivity.class);
                intent.putExtra("titleName", "我的收藏");
                intent.putExtra("showPage", "collection");
                startActivity(intent);
                break;
            case 2131297195:
                startActivity(new Intent(activity, CourseListActivity.class));
                break;
            case 2131297192:
                intent.setClass(activity, CheckInActivity.class);
                startActivity(intent);
                break;
            case 2131296665:
                intent.setClass(activity, FeedBackActivity.class);
                intent.putExtra("titleName", "意见反馈");
                startActivity(intent);
                break;
            case 2131297189:
                intent.setClass(activity, AddressManagerActivity.class);
                startActivity(intent);
                break;
            case 2131297198:
                intent.setClass(activity, MyGiveFriendRecordListActivity.class);
                intent.putExtra("titleName", "赠送记录");
                intent.putExtra("showPage", "me_look");
                startActivity(intent);
                break;
            case 2131297206:
                //课程码
                startActivity(new Intent(activity, CourseCodeActivity.class));
                break;
            case 2131297202:
                //我的评论
                startActivity(new Intent(activity, MyCommentListActivity.class));
                break;
            case 2131296666:
                //推荐
                intent.setClass(activity, InvitateFriendsActivity.class);
                startActivity(intent);
                break;
            case 2131297188:
                //Vip会员卡
                startActivity(new Intent(activity, MyVipCardListActivity.class));
                break;
            //证书
            case 2131296473:
                intent.setClass(activity, MyCertificateListActivity.class);
                startActivity(intent);
                break;
            case 2131297034:
                VipBuyActivity.startActivity(activity);
                break;
            //历史更多
            case 2131296664:
                intent.setClass(activity, MyCollectListActivity.class);
                intent.putExtra("titleName", "我的浏览");
                intent.putExtra("showPage", "me_look");
                startActivity(intent);
                break;
            //头像
            case 2131297564:
                startActivity(new Intent(activity, EditUserInfoActivity.class));
                break;
            //消息
            case 2131296972:
                startActivity(new Intent(activity, MyMessageActivity.class));
                break;
            //设置
            case 2131298107:
                startActivity(new Intent(activity, SettingActivity.class));
                break;
            //积分
            case 2131297031:
            // Two ids share this case and both open the integral web page.
            case 2131297138:
                intent.setClass(getContext(), IntegralWebActivity.class);
                startActivity(intent);
                break;
            //余额
            case 2131297135:
                startActivity(new Intent(activity, MyBalanceActivity.class));
                break;
            //兑换码
            case 2131297032:
                // The redeem page is reached two ways: this static start with the fragment's
                // context and, below, a plain intent from the host.
                RedeemCodeActivity.start(getContext());
                break;
            //礼券
            case 2131297136:
                startActivity(new Intent(activity, MyCouponListActivity.class));
                break;
            case 2131297139:
                startActivity(new Intent(activity, RedeemCodeActivity.class));
                break;
            case 2131297200:
                LearnTimeWebViewActivity.startActivity(activity);
                break;
            //缓存
            case 2131297190:
                // Uses getActivity() directly rather than the activity field; both are the same
                // host once initView has run.
                startActivity(new Intent(getActivity(), DownLoadListActivtiy.class));
                break;
            case 2131297196:
                intent.setClass(activity, MyExamErrorQuestionsCoursesActivity.class);
                intent.putExtra("showPage", "errorQuestion");
                startActivity(intent);
                break;
            case 2131297194:
                //我的投稿
                intent.setClass(activity, ContributeWebActivity.class);
                startActivity(intent);
                break;
            case 2131297030:
                MyFriendActivity.show(getContext());
                break;
            case 2131297207:
                //立即创建团队页面
                intent.setClass(getContext(), MakeTeeamActivity.class);
                startActivity(intent);
                break;
            case 2131297208:
                break;
            case 2131297197:
                FeedMyActivity.show(getContext());
                break;
        }
    }

    /**
     * Fetches the unread message count; the callback reads the raw result string, not a parsed
     * bean.
     */
    public void initMsgCount() {
        RequestUtils.getMessageCount(new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseBean, String countText) {
                // A null container means the views were unbound, so the response is ignored.
                if (mRlUnread == null) return;
                // The message count arrives in countText. A blank value hides the unread badge,
                // and any other text shows it and plays the bell animation once.
                if (StringUtils.isBlank(countText)) {
                    mRlUnread.setVisibility(View.GONE);
                } else {
                    mRlUnread.setVisibility(View.VISIBLE);
                    // Six frames of 250 ms each run once, 1.5 s in all, and the first and last
                    // frames use the same drawable, so the icon ends on the image it started with.
                    AnimationDrawable anim = new AnimationDrawable();
                    anim.addFrame(getResources().getDrawable(2131623940), 250);
                    anim.addFrame(getResources().getDrawable(2131623936), 250);
                    anim.addFrame(getResources().getDrawable(2131623937), 250);
                    anim.addFrame(getResources().getDrawable(2131623938), 250);
                    anim.addFrame(getResources().getDrawable(2131623939), 250);
                    anim.addFrame(getResources().getDrawable(2131623940), 250);
                    anim.setOneShot(true);
                    ivUserMessage.setImageDrawable(anim);
                    anim.start();
                }
                // The label is set in both branches, so a blank result also clears any earlier
                // count.
                tvUnreadMsgCount.setText(countText);
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    /**
     * Loads the viewing history and replaces the adapter's list with it.
     */
    public void getLookHistoryList() {
        RequestUtils.getLookHistoryList("1", new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseBean, String result) {
                if (baseBean instanceof MyLookHistoryListResqbean) {
                    MyLookHistoryListResqbean infoBean = (MyLookHistoryListResqbean) baseBean;
                    // Data replaces the adapter's list only when the response and its data are
                    // non-null; failures or other bean types keep the previous items.
                    if (infoBean != null && infoBean.getData() != null && episodeListAdapter != null) {
                        episodeListAdapter.setListData(infoBean.getData());
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }
}
