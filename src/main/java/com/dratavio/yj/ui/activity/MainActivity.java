/*
 * MainActivity is the app's tabbed home screen and a hub for events sent from other screens.
 * onCreate binds the layout, then initViewMain binds MusicService, builds the tabs from the stored
 * navigation list, and wires search, voice search and invitation observing. After that it opens
 * any pending advertisement and registers the push alias. onEventMainThread turns EventBus events
 * into RequestUtils calls. It converts the response beans into the answer module's beans and posts
 * result events back, or opens result and detail screens. selectPosition is written by the tab
 * listener and read by the back key, onResume and tab reselection. musicService, set by the
 * service connection, backs the H5 audio methods.
 */
package com.dratavio.yj.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dratavio.yj.helper.ForResultCode;
import com.telvanex.BaseLibActivity;
import com.telvanex.config.BaseApplication;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.event.PayResultChangeEvent;
import com.telvanex.util.LogUtils;
import com.telvanex.util.NotificationsUtils;
import com.telvanex.util.StatusBarUtil;
import com.telvanex.util.StringUtils;
import com.telvanex.util.clickutil.NoDoubleClickListener;
import com.telvanex.widget.audio.AudioCustomNotificationUtil;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.LexiconListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valtaza.yj_anser.bean.AnalyzeBean;
import com.valtaza.yj_anser.bean.AnswerContentBean;
import com.valtaza.yj_anser.bean.MyCertificateListBean;
import com.valtaza.yj_anser.bean.MyErrorQuestionLisBean;
import com.valtaza.yj_anser.bean.MyExamErrorQuestionBean;
import com.valtaza.yj_anser.bean.QuestionOptionBean;
import com.valtaza.yj_anser.event.ExamEQuesitionsCertificChangeEvent;
import com.valtaza.yj_anser.event.ExamQuestionCertificResultEvent;
import com.valtaza.yj_anser.event.QuestionChangeEvent;
import com.valtaza.yj_anser.ui.activity.AnswerActivity;
import com.valtaza.yj_anser.ui.activity.ShowSubmitAnswerAlertActivity;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.IndexNavListInfoBean;
import com.dratavio.yj.bean.SearchCourseMsgRespBean;
import com.dratavio.yj.bean.indexcourse.IndexTitleBanner;
import com.dratavio.yj.bean.respbean.AnswerRespBean;
import com.dratavio.yj.bean.respbean.AnswerResultRespBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.MyCertificateRespBean;
import com.dratavio.yj.bean.respbean.MyErrorQuestionResqBean;
import com.dratavio.yj.bean.respbean.MyExamErrorQuestionResqBean;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.data.tim.RoomInvitedData;
import com.dratavio.yj.downlaodMedia.MediaDownloadUtils;
import com.dratavio.yj.downlaodMedia.MediaFileUtils;
import com.dratavio.yj.event.FeedToTopEvent;
import com.dratavio.yj.event.HomeScrollEvent;
import com.dratavio.yj.event.HomeToTopEvent;
import com.dratavio.yj.event.MainPageChangeEvent;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.helper.AdvertisementHelper;
import com.dratavio.yj.helper.ShenCeHelper;
import com.dratavio.yj.ui.activity.answer.AnswerResultActivity;
import com.dratavio.yj.ui.activity.course.InfomationDetailWebViewActivity;
import com.dratavio.yj.ui.activity.index.SplashActivity;
import com.dratavio.yj.ui.activity.my.MyMessageActivity;
import com.dratavio.yj.ui.activity.search.SearchContentActivity;
import com.dratavio.yj.ui.activity.search.SearchCourseMsgActivity;
import com.dratavio.yj.ui.fragment.index.IndexRecommendCourseFragment;
import com.dratavio.yj.ui.main.MainKnowFragment;
import com.dratavio.yj.ui.service.MusicService;
import com.dratavio.yj.ui.tim.dialog.TimInvitedDialog;
import com.dratavio.yj.ui.tim.viewmodel.TimViewModel;
import com.dratavio.yj.ui.widget.viewpager.CustomerSlideViewPager;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.permission.PermissionsUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.util.speed.JsonParser;
import com.dratavio.yj.widget.MainPageAdapter;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.Observer;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class MainActivity extends BaseActivity {
    /**
     * Log tag used by this activity's log calls.
     */
    public static final String TAG = "MainActivity";

    /**
     * Time in milliseconds of the last back press that showed the exit toast; onKeyDown compares
     * the next press against it.
     */
    public long mLastTime;

    /**
     * Recognizer dialog from the speech SDK; startAudioSearch creates a new one for every search,
     * and the error listener reads its window.
     */
    public RecognizerDialog mIatDialog;
    /**
     * Speech recognizer created in initListener; setParam writes the dictation parameters onto it
     * before each dialog is shown.
     */
    public SpeechRecognizer mIat;

    /**
     * Search box row that stays visible only on the first tab; initViewMain makes its background
     * fully transparent.
     */
    @BindView(R.id.rl_tv_search)
    public RelativeLayout rlTvSearch;

    /**
     * Container around the search box, hidden and shown by the tab listener; its background is set
     * half transparent in initViewMain.
     */
    @BindView(R.id.cl_search_container)
    public ConstraintLayout clSearchContainer;
    /**
     * Clicking this opens the search screen, and getSearchKey puts the server's suggested keyword
     * into its hint.
     */
    @BindView(R.id.tv_search)
    public TextView tvSearch;

    /**
     * Voice search button; initListener makes it visible and gates it behind the recording
     * permission check.
     */
    @BindView(R.id.iv_audio_search)
    public ImageView ivAudioSearch;

    /**
     * Home header row bound from the layout.
     */
    @BindView(R.id.rl_index)
    public RelativeLayout rlIndex;
    /**
     * Its drawable is cast to AnimationDrawable and started when initMsgCount receives a non-blank
     * count.
     */
    @BindView(R.id.iv_user_message)
    public ImageView ivUserMessage;//消息图标

    /**
     * Shown when the unread-count response is non-blank and hidden when it is blank.
     */
    @BindView(R.id.mRlUnread)
    public RelativeLayout mRlUnread; //未读消息提示点
    /**
     * Dot view inside the unread marker.
     */
    @BindView(R.id.mUnreadDot)
    public View mUnreadDot; //未读消息提示点
    /**
     * Receives the raw response text of the message-count request, including an empty string.
     */
    @BindView(R.id.tv_unread_msg_count)
    public TextView tvUnreadMsgCount;//未读消息数

    //读取对应页面名称和图标ui
    public List<IndexNavListInfoBean> navBarList = new CopyOnWriteArrayList<>();
    /**
     * Tab bar tied to mViewPager in initViewMain; each tab gets a custom view from the adapter.
     */
    @BindView(R.id.mTabLayout)
    public TabLayout mTabLayout;

    /**
     * Pager holding the main pages, with swiping switched off so pages change only through the
     * tabs or selectPage.
     */
    @BindView(R.id.mViewPager)
    public CustomerSlideViewPager mViewPager;

    /**
     * Adapter built from navBarList; it also supplies tab views and the hooks that restyle a tab
     * when it is selected or unselected.
     */
    public MainPageAdapter mPagerAdapter;

    /**
     * Created in onCreate after initViewMain and used by jumpToAdPagerDetails to turn a stored
     * advertisement into an intent.
     */
    public AdvertisementHelper advertisementHelper;
    /**
     * Tab-change flag kept on the activity.
     */
    public boolean isChangeTab;
    /**
     * Index of the current tab, written by onTabSelected, onTabUnselected and selectPage;
     * onKeyDown and onResume use it to pick their behaviour.
     */
    public int selectPosition;

    /**
     * Time of the previous reselect on the feed tab; two reselects less than 500 ms apart post
     * FeedToTopEvent.
     */
    public long lastFeedClickTime;
    //通知权限提示弹窗
    public XPopup popupView;

    //添加绑定音乐播放
    public ServiceConnection serviceConnection = new musicServiceConnection();

    /**
     * Receives the binder from MusicService and exposes the running service through musicService.
     * The cast to MusicService.LocalBinder only succeeds for a service running in the same
     * process.
     */
    private class musicServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.w(TAG, "in MyServiceConnection onServiceConnected");
            // mBinder and mBindService are kept so the service object can be reached later; the
            // instanceof check below narrows it before it is stored in musicService.
            mBinder = (MusicService.LocalBinder) service;
            mBindService = mBinder.getService();
            if (mBindService instanceof MusicService) {
                musicService = (MusicService) mBindService;
            }
            // Set only after musicService has been assigned.
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // This runs only when the connection to the service is lost. The binding stays
            // registered, so excuteUnbindService still unbinds later.
            Log.w(TAG, "in MyServiceConnection onServiceDisconnected");
            mBindService = null;
            mBound = false;
        }
    }

    /**
     * Sets up the whole screen after the views are bound. It sends a new-user or returning-user
     * open event, binds the music service and builds the tabs. It may show the
     * notification-permission prompt, then requests the unread count and search hint and starts
     * listening for invitations.
     */
    public void initViewMain() {
        /**
         * 根据是否新用户上报打开应用的统计数据
         */
        if (DeviceDataShare.getInstance().getAppNewUserStatus()) {
            //新用户上报
            MyApplication.getInstance().setUmengEvent(activity, "yiejie_NewUser_OpenNum",
                    "new_user_open");
        } else {
            //老用户上报
            MyApplication.getInstance().setUmengEvent(activity, "yiejie_OldUser_OpenNum",
                    "old_user_open");
        }

        //音频通知
        notificationUtil = AudioCustomNotificationUtil.getInstance(activity, "10");
        //绑定音乐播放服务
        Intent intent = new Intent(this, MusicService.class);
        // bindService returns false if the service cannot be bound; keeping that result in
        // mBindRequested lets excuteUnbindService skip unbinding when no binding was made.
        mBindRequested = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        //配置导航
        navBarList = DeviceDataShare.getInstance().getNavBarList();
        // The nav list is logged as read from local storage; the adapter below creates one page
        // and one tab per entry.
        Log.e("导航栏", navBarList.toString());
        mPagerAdapter = new MainPageAdapter(getSupportFragmentManager(),navBarList, this);
        //关闭滑动
        mViewPager.setSlide(false);
        // Passing null removes any page transformer, so page switches use the plain ViewPager
        // movement.
        mViewPager.setPageTransformer(false, null);
        // ViewPager treats a limit below 1 as its default of 1, so this does not keep every page
        // alive.
        mViewPager.setOffscreenPageLimit(-1);

        mViewPager.setAdapter(mPagerAdapter);
        // setupWithViewPager fills the tab bar from the adapter, so the custom views must be set
        // afterwards, in the loop below.
        mTabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // getTabAt returns a tab for every index below getTabCount, so the custom view is set
            // on each tab the adapter produced.
            tab.setCustomView(mPagerAdapter.getTabView(i));
        }
        mTabLayout.setVisibility(View.VISIBLE);

        //判断通知权限
        if (NotificationsUtils.isNotificationEnabled(this)) {
            LogUtils.D("MainActivity", "onCreate: 通知权限 已开启");
        } else {
            LogUtils.D("MainActivity", "onCreate: 通知权限 未开启");
            // Built only when notifications are off; the confirm button closes the popup and sends
            // the user to this app's settings page.
            popupView = XPopup.get(activity)
                    .asConfirm("提示", "为了您更好的使用,请开启通知权限", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            popupView.dismiss();
                            NotificationsUtils.getAppDetailSettingIntent(activity);
                        }
                    });
            popupView.show();
        }

        if (clSearchContainer.getBackground() != null) {
            // Drawable alpha ranges from 0 to 255, so 127 makes the search container background
            // about half opaque.
            clSearchContainer.getBackground().setAlpha(127);
        }
        if (rlTvSearch.getBackground() != null) {
            // Alpha 0 makes the search row background fully transparent.
            rlTvSearch.getBackground().setAlpha(0);
        }

        //请求消息数目
        initMsgCount();

        //处理搜索事件
        initListener();
        // Requests the hint keyword shown in tvSearch; it does not depend on the listeners set
        // just before it.
        getSearchKey();
        // initLife assigns mTimViewModel, which onTabSelected for position 0 and onResume both
        // call.
        initLife();
    }

    /**
     * 获取未读消息数目
     */
    public void initMsgCount() {
        // The response string is the unread count itself: blank hides the marker, anything else
        // shows it and animates the icon. For example, a response of "3" makes the marker visible
        // with the text "3". A failed request changes nothing.
        RequestUtils.getMessageCount(new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String response) {
                if (StringUtils.isBlank(response)) {
                    mRlUnread.setVisibility(View.GONE);
                } else {
                    mRlUnread.setVisibility(View.VISIBLE);
                    // This cast requires the icon's drawable in the layout to be an
                    // AnimationDrawable.
                    AnimationDrawable animationDrawable = (AnimationDrawable) (ivUserMessage.getDrawable());
                    animationDrawable.start();
                }
                tvUnreadMsgCount.setText(response);
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    /**
     * Fetches the suggested search keyword and places it in the search box hint. A failed request
     * leaves the hint unchanged.
     */
    private void getSearchKey() {
        RequestUtils.getSearchKey(new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String response) {
                try {
                    // The body must be a JSON object; its "data" field is read with optString,
                    // which yields an empty string when the field is absent, giving an empty hint.
                    JSONObject resultJson = new JSONObject(response);
                    String searchKey = resultJson.optString("data");
                    LogUtils.D("hththt", searchKey);
                    tvSearch.setHint(new SpannableString(searchKey));
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.D("hththt", e.toString());
                }
            }
        });
    }

    public TimViewModel mTimViewModel;

    /**
     * Gets the activity-scoped TimViewModel and shows a new invitation dialog each time its
     * room-invitation LiveData changes. Observing with this activity as the lifecycle owner limits
     * delivery to when the activity is started.
     */
    private void initLife() {
        mTimViewModel = ViewModelProviders.of(this).get(TimViewModel.class);
        mTimViewModel.mRoomInvitedLiveData.observe(this, new Observer<RoomInvitedData>() {
            @Override
            public void onChanged(@Nullable RoomInvitedData invitedData) {
                // invitedData is marked nullable; it is passed to the dialog as received.
                new TimInvitedDialog(activity, invitedData).show();
            }
        });
    }

    /**
     * Wires the text search, voice search and tab selection, then selects the first tab. mIat is
     * created here, so startAudioSearch can only run after this method.
     */
    private void initListener() {
        // NoDoubleClickListener requires both overloads; only the plain view click opens the
        // course search screen, and the adapter-item overload does nothing.
        tvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(activity, SearchCourseMsgActivity.class));
            }

            @Override
            public void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        //语音搜索
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        ivAudioSearch.setVisibility(View.VISIBLE);
        ivAudioSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //有权限直接拉起语音
                //没有 先获取权限后拉起
                if (!PermissionsUtils.checkAUDIOPermission(MainActivity.this)) {
                    return;
                }
                startAudioSearch();
            }
        });

        // TabLayout reports onTabUnselected for the old tab before onTabSelected for the new one.
        // As a result the visibility set in onTabSelected wins, and selectPosition ends on the new
        // index. For example, moving from tab 3 to tab 1 first hides the container and then hides
        // both search views.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectPosition = tab.getPosition();
                // Only the first tab shows the search bar. It also asks the static recommend
                // fragment, when one exists, to load more and refreshes the pending invitation
                // check.
                if (selectPosition == 0) {
                    //首页
                    if (IndexRecommendCourseFragment.indexRecommendCourseFloatFragment != null) {
                        IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.loadMore(true);
                    }
                    clSearchContainer.setVisibility(View.VISIBLE);
                    rlTvSearch.setVisibility(View.VISIBLE);
                    mTimViewModel.getBeingInvited();
                } else {
                    rlTvSearch.setVisibility(View.GONE);
                    clSearchContainer.setVisibility(View.GONE);
                }
                // The adapter restyles the newly selected tab's custom view.
                mPagerAdapter.onSelect(tab, selectPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Runs with the old tab's index. The value is replaced right after by
                // onTabSelected.
                selectPosition = tab.getPosition();
                if (selectPosition == 3) {
                    clSearchContainer.setVisibility(View.GONE);
                } else {
                    clSearchContainer.setVisibility(View.VISIBLE);
                }
                mPagerAdapter.onUnSelect(tab, selectPosition);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the home tab while the adapter shows its scroll-to-top state posts
                // HomeToTopEvent. It returns early, so onSelect is not called for that tap.
                if (tab.getPosition() == 0) {
                    if (mPagerAdapter.isHomeShowTop()) {
                        EventBus.getDefault().post(new HomeToTopEvent());
                        return;
                    }
                } else if (mTabLayout.getSelectedTabPosition() == 2) {
                    long time = System.currentTimeMillis();
                    if (time - lastFeedClickTime < 500) {
                        EventBus.getDefault().post(new FeedToTopEvent());
                    }
                    lastFeedClickTime = time;
                }

                // selectPosition here is the value left by the last selection or unselection,
                // which for a reselect is this tab's index.
                mPagerAdapter.onSelect(tab, selectPosition);
            }
        });

        // If setupWithViewPager has already made tab 0 current, TabLayout reports this select as a
        // reselection, not a new selection.
        mTabLayout.getTabAt(0).select();
    }

    /**
     * 处理页面切换、支付、答题及考试证书等事件
     */
    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        // A HomeScrollEvent with mToTop set switches tab 0 to its scroll-to-top look; otherwise
        // tab 0 goes back to its normal look.
        if (event instanceof HomeScrollEvent) {
            if (((HomeScrollEvent) event).mToTop) {
                mPagerAdapter.showHomeTabTop(mTabLayout.getTabAt(0));
                return;
            }
            mPagerAdapter.showHomeTabNormal(mTabLayout.getTabAt(0));
        } else if (event instanceof MainPageChangeEvent) {
            // The category id is stored in a static field before the tab switch, so
            // MainKnowFragment can read it when its page is selected.
            MainKnowFragment.mDefaultMainCategoryId = ((MainPageChangeEvent) event).value;
            mTabLayout.getTabAt(((MainPageChangeEvent) event).position).select();
        }
        /**
         * 根据跳转类型跳转不同页面
         */
        else if (event instanceof PageChangeEvent) {
            PageChangeEvent pageChangeEvent = (PageChangeEvent) event;
            // The three navigation types map to tabs 0, 1 and 2. Each checks getTabCount first, so
            // a nav list with too few entries leaves the tabs unchanged. All other types go to
            // jumpPage.
            if (pageChangeEvent.getType() == PageChangeEvent.GOTO_INDEX_COURSE_THREE_PAGE) {
                // runOnUiThread runs the Runnable at once when already on the UI thread and posts
                // it otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mTabLayout.getTabCount() > 0) {
                            mTabLayout.getTabAt(0).select();
                            // Selecting the tab already calls the listener; selectPage also sets
                            // selectPosition and moves the pager directly.
                            selectPage(0);

                            LogUtils.D("MainActivity", "onTabSelected=接受=" + mTabLayout.getTabAt(0).getPosition());
                        }
                    }
                });
            } else if (pageChangeEvent.getType() == PageChangeEvent.GOTO_INDEX_INFORMATION_THREE_PAGE) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mTabLayout.getTabCount() > 1) {
                            mTabLayout.getTabAt(1).select();
                            selectPage(1);
                        }
                    }
                });
            } else if (pageChangeEvent.getType() == PageChangeEvent.GOTO_INDEX_FEED_PAGE) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mTabLayout.getTabCount() > 2) {
                            mTabLayout.getTabAt(2).select();
                            selectPage(2);
                        }
                    }
                });
            } else {
                jumpPage(pageChangeEvent);
            }
        }
        //监听支付返回信息
        else if (event instanceof PayResultChangeEvent) {
            PayResultChangeEvent paysChangeEven = (PayResultChangeEvent) event;
            if (paysChangeEven != null) {
                // Type 1 and type 2 results use different success codes, and a successful payment
                // shows nothing. A result of another type is ignored.
                if (1 == paysChangeEven.getType()) {
                    // 9000 表示支付成功，其余均提示失败
                    if (!TextUtils.equals(paysChangeEven.getResultStatus(), "9000")) {
                        ToastUtils.showLongToastPass("支付失败");
                    }
                } else if (2 == paysChangeEven.getType()) {
                    /**
                     *  resultStatus
                     *      0 支付成功
                     *     -1 失败
                     *     -2 取消
                     */
                    if (!TextUtils.equals(paysChangeEven.getResultStatus(), "0")) {
                        if (TextUtils.equals(paysChangeEven.getResultStatus(), "-2")) {
                            ToastUtils.showLongToastPass("支付取消");
                        } else {
                            ToastUtils.showLongToastPass("支付失败");
                        }
                    }
                }
            }
        }
        /** 提交答案
         *
         */
        else if (event instanceof QuestionChangeEvent) {
            QuestionChangeEvent questionChangeEvent = ((QuestionChangeEvent) event);
            switch (questionChangeEvent.getType()) {
                // Loads a page of questions for a child course and returns them in a
                // GET_ANSWER_LIST_RESULT event. The list carried by the incoming event serves as
                // the accumulator: each question is appended to it and the same list is posted
                // back. Before the request, notifications are cleared and music playback pauses.
                case QuestionChangeEvent.GET_ANSWER_LIST://向后台请求题目数据
                    if (BaseLibActivity.notificationManager != null) {
                        BaseLibActivity.notificationManager.cancelAll();
                    }
                    if (musicService != null) {//暂停音乐播放
                        musicService.pause();
                    }

                    // The request event was delivered as sticky; removing it stops EventBus from
                    // delivering it again to later subscribers.
                    EventBus.getDefault().removeStickyEvent(event);
                    List list = questionChangeEvent.getBaseBeanList();
                    RequestUtils.getQuestionList(questionChangeEvent.getChildCourseID(), "" + questionChangeEvent.getCurrentPage(),
                            "90000", questionChangeEvent.isNew(),
                            new OkHttpRequestListener() {
                                @Override
                                public void onResponse(Call call, BaseRespBean netBaseRespBean, String response) {
                                    // When the response is not an AnswerRespBean, nothing is
                                    // appended and the code falls through to post the list
                                    // unchanged.
                                    if (netBaseRespBean instanceof AnswerRespBean) {
                                        AnswerRespBean answerRespBean = (AnswerRespBean) netBaseRespBean;
                                        List<AnswerRespBean.DataBean> dataBeanList = answerRespBean.getData();
                                        if (dataBeanList != null && !dataBeanList.isEmpty()) {
                                            for (int i = 0; i < dataBeanList.size(); i++) {
                                                AnswerRespBean.DataBean dataBean = dataBeanList.get(i);
                                                int sort = dataBean.getSort();
                                                String id = dataBean.getId();
                                                // "radio" maps to 0 and any other value, including
                                                // null, maps to 1.
                                                int q_type = !StringUtils.isEquals("radio", dataBean.getQ_type()) ? 1 : 0;//0 单选 1 多选
                                                String name = dataBean.getName();

                                                String dataType = dataBean.getType();
                                                // Maps the media kind to an int: "text" is 0, "img"
                                                // 5, "audio" 3, "video" 4. Any other value also
                                                // becomes 0, so "pdf" yields 0 like text. The same
                                                // mapping is repeated for each option below.
                                                int type = StringUtils.isEquals("text", dataType) ?
                                                        0 : StringUtils.isEquals("img", dataType) ?
                                                        5 : StringUtils.isEquals("audio", dataType) ?
                                                        3 : StringUtils.isEquals("video", dataType) ?
                                                        4 : 0;

                                                String img_url = dataBean.getImg_url();
                                                String audio_url = dataBean.getAudio_url();
                                                String audio_num = dataBean.getAudio_num();
                                                String video_url = dataBean.getVideo_url();
                                                String cover_url = dataBean.getCover_url();

                                                List<AnswerRespBean.DataBean.AnswerBean> answerRespBean1 = dataBean.getAnswer();
                                                List<QuestionOptionBean> mOptions = new CopyOnWriteArrayList<>();
                                                // Every answer option becomes a QuestionOptionBean
                                                // that keeps its own media fields and its option
                                                // letter, in server order.
                                                for (AnswerRespBean.DataBean.AnswerBean answerBean : answerRespBean1) {
                                                    String answer_aId = answerBean.getId();
                                                    answerBean.getQuestion_id();
                                                    String answer_aName = answerBean.getName();
                                                    String answer_aType = answerBean.getType();
                                                    int answer_aIntType = StringUtils.isEquals("text", answer_aType) ?
                                                            0 : StringUtils.isEquals("img", answer_aType) ?
                                                            5 : StringUtils.isEquals("audio", answer_aType) ?
                                                            3 : StringUtils.isEquals("video", answer_aType) ?
                                                            4 : 0;


                                                    String answer_aImg_url = answerBean.getImg_url();
                                                    String answer_aAudio_url = answerBean.getAudio_url();
                                                    String answer_aAudio_num = answerBean.getAudio_num();
                                                    String answer_aVideo_url = answerBean.getVideo_url();
                                                    String answer_aCover_url = answerBean.getCover_url();
                                                    String answer_option = answerBean.getOption();//选项 A B C ...


                                                    QuestionOptionBean questionOptionBean = new QuestionOptionBean(answer_aId,
                                                            answer_aIntType, answer_aName, answer_aImg_url,
                                                            answer_aAudio_url, answer_aAudio_num,
                                                            answer_aVideo_url, answer_aCover_url, answer_option);
                                                    mOptions.add(questionOptionBean);
                                                }

                                                List<AnswerContentBean.QuestionBean> questionBeans = new CopyOnWriteArrayList<>();
                                                // i, the index in this response, is passed as the
                                                // question's position, and getCount from the
                                                // response is passed as the total.
                                                AnswerContentBean.QuestionBean questionBean = new
                                                        AnswerContentBean.QuestionBean(answerRespBean.getCount(),
                                                        i, q_type, id, type, name, img_url,
                                                        audio_url, audio_num, video_url,
                                                        cover_url, mOptions);
                                                // The countdown duration comes from the response,
                                                // not from the question, so every question in the
                                                // page gets the same value.
                                                questionBean.countDownDuration = answerRespBean.getTime();
                                                // The correct letters arrive comma separated; for
                                                // example "A,C" becomes the list ["A", "C"].
                                                // Arrays.asList gives a fixed-size list backed by
                                                // the array.
                                                String[] aTrue_answer_ABC = dataBean.getTrue_answer_ABC().split(",");//正确答案
                                                List<String> TrueAnswerAbc = Arrays.asList(aTrue_answer_ABC);

                                                String text_parsing = dataBean.getText_parsing();
                                                String img_parsing = dataBean.getImg_parsing();
                                                String video_parsing = dataBean.getVideo_parsing();
                                                String audio_parsing = dataBean.getAudio_parsing();
                                                String num_parsing = dataBean.getNum_parsing();
                                                String cover_parsing = dataBean.getCover_parsing();

                                                // 根据图片、视频、音频解析是否存在确定解析类型
                                                int analyzeType = !StringUtils.isBlank(img_parsing) && !StringUtils.isBlank(video_parsing)
                                                        && !StringUtils.isBlank(audio_parsing) ? 6 :
                                                        !StringUtils.isBlank(img_parsing) && !StringUtils.isBlank(video_parsing)
                                                                && StringUtils.isBlank(audio_parsing) ? 5 :
                                                                StringUtils.isBlank(img_parsing) && !StringUtils.isBlank(video_parsing)
                                                                        && !StringUtils.isBlank(audio_parsing) ? 4 :
                                                                        !StringUtils.isBlank(img_parsing) && StringUtils.isBlank(video_parsing)
                                                                                && !StringUtils.isBlank(audio_parsing) ? 3 :
                                                                                StringUtils.isBlank(img_parsing) && !StringUtils.isBlank(video_parsing)
                                                                                        && StringUtils.isBlank(audio_parsing) ? 2 :
                                                                                        StringUtils.isBlank(img_parsing) && StringUtils.isBlank(video_parsing)
                                                                                                && !StringUtils.isBlank(audio_parsing) ? 1 :
                                                                                                !StringUtils.isBlank(img_parsing) && StringUtils.isBlank(video_parsing)
                                                                                                        && StringUtils.isBlank(audio_parsing) ? 0 :
                                                                                                        7;

                                                // Each analysis gets a new 32-character UUID from
                                                // StringUtils.getUUID32, so no two analyses built in
                                                // this loop share an id.
                                                questionBean.setAnalyzeBean(
                                                        new AnalyzeBean(TrueAnswerAbc, StringUtils.getUUID32(), analyzeType, text_parsing,
                                                                img_parsing, audio_parsing, num_parsing, video_parsing, cover_parsing));
                                                questionBeans.add(questionBean);

                                                // Each question is wrapped in its own
                                                // AnswerContentBean holding a one-item question list
                                                // together with sort, the course name and the
                                                // counts.
                                                AnswerContentBean answerContentBean = new AnswerContentBean(id, questionChangeEvent.getChildCourseName(),
                                                        answerRespBean.getH_count(), sort, answerRespBean.getCount(), questionBeans, false);

                                                list.add(answerContentBean);
                                            }
                                        } else {
                                            // An empty or null page is marked by appending null,
                                            // then the result is posted at once and the method
                                            // returns.
                                            list.add(null);
                                            QuestionChangeEvent finalQuestionChangeEvent = new QuestionChangeEvent(QuestionChangeEvent.GET_ANSWER_LIST_RESULT,
                                                    questionChangeEvent.getCurrentPage(),
                                                    questionChangeEvent.getCourseID(),
                                                    questionChangeEvent.getChildCourseID(),
                                                    questionChangeEvent.getChildCourseName(),
                                                    list, questionChangeEvent.isNew());
                                            EventBus.getDefault().post(finalQuestionChangeEvent);
                                            return;
                                        }
                                    }

                                    QuestionChangeEvent finalQuestionChangeEvent = new QuestionChangeEvent(QuestionChangeEvent.GET_ANSWER_LIST_RESULT,
                                            questionChangeEvent.getCurrentPage(),
                                            questionChangeEvent.getCourseID(),
                                            questionChangeEvent.getChildCourseID(),
                                            questionChangeEvent.getChildCourseName(),
                                            list, questionChangeEvent.isNew());
                                    EventBus.getDefault().post(finalQuestionChangeEvent);
                                }

                                @Override
                                public void onFail(Call call, Exception e) {
                                    // On failure the error message is shown and an open, not yet
                                    // destroyed AnswerActivity is closed.
                                    AnswerActivity answerActivity = (AnswerActivity) appManager.getActivity(AnswerActivity.class);
                                    ToastUtils.showLongToastPass(e.getMessage());
                                    if (answerActivity != null && !answerActivity.isDestroyed()) {
                                        answerActivity.finish();
                                    }
                                }
                            });
                    break;
                case QuestionChangeEvent.SUBMIT_ANSWER:
                    // The id list is sent as a plain comma list. toString gives, for example,
                    // "[12, 15]"; the brackets are cut off, then every whitespace is removed,
                    // giving "12,15".
                    String aAnswerIDList = (questionChangeEvent.getAnswerIDList().toString());
                    if (aAnswerIDList.startsWith("[")) {
                        aAnswerIDList = aAnswerIDList.substring(1, aAnswerIDList.length());
                    }
                    if (aAnswerIDList.endsWith("]")) {
                        aAnswerIDList = aAnswerIDList.substring(0, aAnswerIDList.length() - (1));
                    }
                    aAnswerIDList = aAnswerIDList.replaceAll("\\s*", "");

                    RequestUtils.subAnswerQuestion(questionChangeEvent.getCourseID(), questionChangeEvent.getChildCourseID(),
                            questionChangeEvent.getQuestionID(), aAnswerIDList, questionChangeEvent.isNew(), new OkHttpRequestListener() {
                                @Override
                                public void onResponse(Call call, BaseRespBean netBaseRespBean, String response) {
                                    // The static flag is set before the alert starts, so a second
                                    // response arriving before it closes does not open another
                                    // alert. overridePendingTransition(0, 0) shows it without an
                                    // animation.
                                    if (questionChangeEvent.isShowSubmit() && !ShowSubmitAnswerAlertActivity.isShowAnswerAlert) {
                                        ShowSubmitAnswerAlertActivity.isShowAnswerAlert = true;
                                        Intent intent = new Intent(libActivity, ShowSubmitAnswerAlertActivity.class);
                                        intent.putExtra("childCourseID", questionChangeEvent.getChildCourseID());
                                        intent.putExtra("is_new", questionChangeEvent.isNew());
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    }
                                }

                                @Override
                                public void onFail(Call call, Exception e) {

                                }
                            });
                    break;
                case QuestionChangeEvent.ANSWER_STOP_GOTO_RESULT:// 得到阅卷 信息结果
                    // Fetches the marking result and opens AnswerResultActivity with the response
                    // bean's toString as answerResultStr. It then closes a live AnswerActivity.
                    // Responses of any other bean type are ignored.
                    RequestUtils.subAnswerQuestionResult(questionChangeEvent.getChildCourseID(), questionChangeEvent.isNew(), new OkHttpRequestListener() {
                        @Override
                        public void onResponse(Call call, BaseRespBean netBaseRespBean, String response) {
                            if (netBaseRespBean instanceof AnswerResultRespBean) {
                                Intent intent = new Intent(activity, AnswerResultActivity.class);
                                intent.putExtra("courseID", questionChangeEvent.getCourseID());
                                intent.putExtra("childCourseID", questionChangeEvent.getChildCourseID());
                                intent.putExtra("childCourseName", questionChangeEvent.getChildCourseName());
                                intent.putExtra("answerResultStr", netBaseRespBean.toString());
                                intent.putExtra("isFromSubmitResult", true);
                                intent.putExtra("is_new", questionChangeEvent.isNew());
                                startActivity(intent);

                                AnswerActivity answerActivity = (AnswerActivity) appManager.getActivity(AnswerActivity.class);
                                if (answerActivity != null && !answerActivity.isDestroyed()) {
                                    answerActivity.finish();
                                }

                                overridePendingTransition(0, 0);

                                // 延迟移除
                                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtils.dismissDialog();

                                    }
                                }, 500);
                            }
                        }

                        @Override
                        public void onFail(Call call, Exception e) {

                        }
                    });
                    break;
            }
        } else if (event instanceof ExamEQuesitionsCertificChangeEvent) {//选考题证书之间的跳转
            // Each exam.getType() selects a request; list requests ask for page exam.getPage()
            // with page size "10". Results go back as ExamQuestionCertificResultEvent carrying
            // isLoadMore so the receiver can append or replace. Failures are ignored.
            ExamEQuesitionsCertificChangeEvent exam = (ExamEQuesitionsCertificChangeEvent) event;
            if (exam == null) {
                return;
            }
            switch (exam.getType()) {
                case 1://我的考试

                    RequestUtils.getMyExamList(exam.getCourse_id(), "" + exam.getPage(), "10", new OkHttpRequestListener() {
                        @Override
                        public void onFail(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(Call call, BaseRespBean netBaseRespBean, String response) {
                            if (netBaseRespBean instanceof MyExamErrorQuestionResqBean) {
                                MyExamErrorQuestionResqBean myExamErrorQuestionResqBean = (MyExamErrorQuestionResqBean) netBaseRespBean;
                                if (myExamErrorQuestionResqBean != null && myExamErrorQuestionResqBean.getData() != null) {

                                    List<MyExamErrorQuestionResqBean.DataBean> dataBeanList = myExamErrorQuestionResqBean.getData();
                                    List<MyExamErrorQuestionBean.DataBean> datas = new ArrayList();
                                    for (MyExamErrorQuestionResqBean.DataBean item : dataBeanList) {
                                        // My-exam items keep only id, name and creation time,
                                        // using the three-argument DataBean constructor.
                                        datas.add(new MyExamErrorQuestionBean.DataBean(item.getId(), item.getName(), item.getCreate_time()));
                                    }

                                    EventBus.getDefault().post(new ExamQuestionCertificResultEvent(exam.getType(), exam.isLoadMore(), new MyExamErrorQuestionBean(datas)));
                                }
                            }
                        }
                    });
                    break;
                case 2://考试列表

                    RequestUtils.getMyExamTabList("" + exam.getPage(), "10", new OkHttpRequestListener() {
                        @Override
                        public void onFail(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(Call call, BaseRespBean netBaseRespBean, String response) {
                            if (netBaseRespBean instanceof MyExamErrorQuestionResqBean) {
                                MyExamErrorQuestionResqBean myExamErrorQuestionResqBean = (MyExamErrorQuestionResqBean) netBaseRespBean;
                                if (myExamErrorQuestionResqBean != null) {
                                    List<MyExamErrorQuestionResqBean.DataBean> dataBeanList = myExamErrorQuestionResqBean.getData();
                                    List<MyExamErrorQuestionBean.DataBean> dataBeans = new ArrayList<>();
                                    dataBeans.clear();
                                    for (MyExamErrorQuestionResqBean.DataBean item : dataBeanList) {
                                        dataBeans.add(new MyExamErrorQuestionBean.DataBean(item.getId(), item.getName(), item.getCreate_time(), item.getImg(), item.getDesc()));
                                    }
                                    // The exam tab list is posted with type 2 and keeps image and
                                    // description as well.
                                    EventBus.getDefault().post(new ExamQuestionCertificResultEvent(2, exam.isLoadMore(), new MyExamErrorQuestionBean(dataBeans)));
                                }
                            }
                        }
                    });
                    break;
                case 4://错题集

                    RequestUtils.getMyErrorQuestTabList("" + exam.getPage(), "10", new OkHttpRequestListener() {
                        @Override
                        public void onFail(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(Call call, BaseRespBean netBaseRespBean, String response) {
                            if (netBaseRespBean instanceof MyExamErrorQuestionResqBean) {
                                MyExamErrorQuestionResqBean myExamErrorQuestionResqBean = (MyExamErrorQuestionResqBean) netBaseRespBean;
                                if (myExamErrorQuestionResqBean != null) {
                                    List<MyExamErrorQuestionResqBean.DataBean> dataBeanList = myExamErrorQuestionResqBean.getData();
                                    List<MyExamErrorQuestionBean.DataBean> dataBeans = new ArrayList<>();
                                    for (MyExamErrorQuestionResqBean.DataBean item : dataBeanList) {
                                        dataBeans.add(new MyExamErrorQuestionBean.DataBean(item.getId(), item.getName(), item.getCreate_time(), item.getImg(), item.getDesc()));
                                    }
                                    // The error-question tab list is posted with result type 3,
                                    // not the request type 4.
                                    EventBus.getDefault().post(new ExamQuestionCertificResultEvent(3, exam.isLoadMore(), new MyExamErrorQuestionBean(dataBeans)));
                                }
                            }
                        }
                    });
                    break;
                case 5://错题集②

                    RequestUtils.getMyErrorQuestList(exam.getCourse_id(), "" + exam.getPage(), "10", new OkHttpRequestListener() {
                        @Override
                        public void onFail(Call call, Exception e) {
                        }

                        @Override
                        public void onResponse(Call call, BaseRespBean netBaseRespBean, String response) {
                            if (netBaseRespBean instanceof MyErrorQuestionResqBean) {
                                MyErrorQuestionResqBean myErrorQuestionResqBean = (MyErrorQuestionResqBean) netBaseRespBean;
                                if (myErrorQuestionResqBean != null && myErrorQuestionResqBean.getData() != null) {
                                    List<MyErrorQuestionResqBean.DataBean> dataBeanList = myErrorQuestionResqBean.getData();
                                    if (dataBeanList != null) {

                                        List<MyErrorQuestionLisBean.DataBean> dataBeans = new ArrayList<>();
                                        for (MyErrorQuestionResqBean.DataBean item : dataBeanList) {

                                            MyErrorQuestionLisBean.DataBean dataBeane = new MyErrorQuestionLisBean.DataBean();

                                            // Every field of the question and its options is
                                            // copied one by one into the answer module's beans,
                                            // along with section name, chosen letters, correctness
                                            // and correct letters.
                                            MyErrorQuestionResqBean.DataBean.QuestionBean question = item.getQuestion();

                                            MyErrorQuestionLisBean.DataBean.QuestionBean questionBean = new MyErrorQuestionLisBean.DataBean.QuestionBean();
                                            questionBean.setId(question.getId());
                                            questionBean.setSection_id(question.getSection_id());
                                            questionBean.setQ_type(question.getQ_type());
                                            questionBean.setName(question.getName());
                                            questionBean.setType(question.getType());
                                            questionBean.setImg_url(question.getImg_url());
                                            questionBean.setAudio_url(question.getAudio_url());
                                            questionBean.setAudio_num(question.getAudio_num());
                                            questionBean.setAudio_parsing(question.getAudio_parsing());
                                            questionBean.setVideo_url(question.getVideo_url());
                                            questionBean.setVideo_parsing(question.getVideo_parsing());
                                            questionBean.setCover_url(question.getCover_url());
                                            questionBean.setCover_parsing(question.getCover_parsing());
                                            questionBean.setText_parsing(question.getText_parsing());
                                            questionBean.setImg_parsing(question.getImg_parsing());
                                            questionBean.setNum_parsing(question.getNum_parsing());
                                            questionBean.setSort(question.getSort());
                                            questionBean.setCreate_at(question.getCreate_at());
                                            questionBean.setCreate_user(question.getCreate_user());
                                            questionBean.setUpdate_at(question.getUpdate_at());
                                            questionBean.setUpdate_user(question.getUpdate_user());
                                            questionBean.setCreate_time(question.getCreate_time());

                                            dataBeane.setQuestion(questionBean);
                                            dataBeane.setSectionName(item.getSection_name());

                                            List<MyErrorQuestionLisBean.DataBean.OptionBean> optionBeanList = new ArrayList<>();
                                            // A null or empty option list produces an empty option
                                            // list rather than null.
                                            if (item.getOption() != null && item.getOption().size() > 0) {
                                                for (MyErrorQuestionResqBean.DataBean.OptionBean bean : item.getOption()) {
                                                    MyErrorQuestionLisBean.DataBean.OptionBean optionBean = new MyErrorQuestionLisBean.DataBean.OptionBean();
                                                    optionBean.setId(bean.getId());
                                                    optionBean.setQuestion_id(bean.getQuestion_id());
                                                    optionBean.setIs_true(bean.getIs_true());
                                                    optionBean.setName(bean.getName());
                                                    optionBean.setType(bean.getType());
                                                    optionBean.setImg_url(bean.getImg_url());
                                                    optionBean.setAudio_url(bean.getAudio_url());
                                                    optionBean.setAudio_num(bean.getAudio_num());
                                                    optionBean.setVideo_url(bean.getVideo_url());
                                                    optionBean.setCover_url(bean.getCover_url());
                                                    optionBean.setSort(bean.getSort());
                                                    optionBean.setCreate_at(bean.getCreate_at());
                                                    optionBean.setCreate_user(bean.getCreate_user());
                                                    optionBean.setUpdate_at(bean.getUpdate_at());
                                                    optionBean.setUpdate_user(bean.getUpdate_user());
                                                    optionBeanList.add(optionBean);
                                                }
                                            }
                                            dataBeane.setOption(optionBeanList);
                                            dataBeane.setChoose_ABC(item.getChoose_ABC());
                                            dataBeane.setIs_true(item.getIs_true());

                                            dataBeane.setTrue_ABC(item.getTrue_ABC());
                                            dataBeans.add(dataBeane);
                                        }
                                        EventBus.getDefault().post(new ExamQuestionCertificResultEvent(exam.getType(), exam.isLoadMore(), new MyErrorQuestionLisBean(dataBeans)));
                                    }
                                }
                            }
                        }
                    });
                    break;
                case 10://分享证书
                    // The JSON holds the share text, a fixed description, the image url and an
                    // empty msgtype. A JSONException while filling it is only logged, and the
                    // share still proceeds.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("title", exam.getShareText());
                        jsonObject.put("desc", "听医学就在知学堂");
                        jsonObject.put("imageUrl", exam.getShareImageUrl());
                        jsonObject.put("msgtype", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Glide loads the image with the application context, so the load is not tied
                    // to this activity's lifecycle.
                    Glide.with(MyApplication.getInstance().getApplicationContext())
                            .load(exam.getShareImageUrl()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            // The cast assumes Glide decoded the url into a BitmapDrawable.
                            Bitmap shareImageBitmap = ((BitmapDrawable) drawable).getBitmap();

                            // Share type 11 targets the WEIXIN platform and 12 targets
                            // WEIXIN_CIRCLE; any other value loads the image but shares nothing.
                            if (exam.getShareType() == 11) {//微信好友
                                RequestUtils.TransferUMengShare(false, SHARE_MEDIA.WEIXIN, shareImageBitmap, "image", jsonObject, "mycertificatedetails");
                            } else if (exam.getShareType() == 12) {//微信朋友圈

                                RequestUtils.TransferUMengShare(false, SHARE_MEDIA.WEIXIN_CIRCLE, shareImageBitmap, "image", jsonObject, "mycertificatedetails");
                            }
                        }
                    });
                    break;
                case 6://我的证书列表
                    RequestUtils.getMyCerticicateList("" + exam.getPage(), "10", new OkHttpRequestListener() {
                        @Override
                        public void onFail(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(Call call, BaseRespBean netBaseRespBean, String response) {
                            if (netBaseRespBean instanceof MyCertificateRespBean) {
                                MyCertificateRespBean myCertificateRespBean = (MyCertificateRespBean) netBaseRespBean;
                                if (myCertificateRespBean != null) {

                                    // Certificate results carry the total count and one PosterBean
                                    // per poster with id, name, image, creation time and
                                    // description.
                                    MyCertificateListBean.DataBean dataBean = new MyCertificateListBean.DataBean();
                                    dataBean.setCount(myCertificateRespBean.getData().getCount());
                                    List<MyCertificateListBean.DataBean.PosterBean> posterBeanListnew = new ArrayList<>();
                                    for (MyCertificateRespBean.DataBean.PosterBean posterBean : myCertificateRespBean.getData().getPoster()) {
                                        posterBeanListnew.add(new MyCertificateListBean.DataBean.PosterBean(posterBean.getId(), posterBean.getName(),
                                                posterBean.getImg(), posterBean.getCreate_time(), posterBean.getDesc()));
                                    }

                                    dataBean.setPoster(posterBeanListnew);

                                    EventBus.getDefault().post(new ExamQuestionCertificResultEvent(exam.getType(), exam.isLoadMore(), new MyCertificateListBean(dataBean)));
                                }
                            }
                        }
                    });
                    break;
                case 3://我的考试详情
                    // Fetches one exam's details by exam id. On a response with data it closes an
                    // open ShowSubmitAnswerAlertActivity and opens the result screen.
                    // isFromSubmitResult is false and the child course id is taken from the
                    // response's section id.
                    RequestUtils.getMyExamListDetail(exam.getExam_id(), new OkHttpRequestListener() {
                        @Override
                        public void onFail(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(Call call, BaseRespBean netBaseRespBean, String response) {
                            if (netBaseRespBean instanceof AnswerResultRespBean) {
                                AnswerResultRespBean answerResultRespBean = (AnswerResultRespBean) netBaseRespBean;
                                if (answerResultRespBean.getData() != null) {

                                    ShowSubmitAnswerAlertActivity answerActivity = (ShowSubmitAnswerAlertActivity) appManager.getActivity(ShowSubmitAnswerAlertActivity.class);
                                    if (answerActivity != null) {
                                        answerActivity.finish();
                                    }
                                    Intent intent = new Intent(activity, AnswerResultActivity.class);
                                    intent.putExtra("courseID", exam.getCourse_id());
                                    intent.putExtra("childCourseID", answerResultRespBean.getData().getSection_id());
                                    intent.putExtra("childCourseName", exam.getChildCourseName());
                                    intent.putExtra("answerResultStr", netBaseRespBean.toString());
                                    intent.putExtra("isFromSubmitResult", false);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                }
                            }
                        }
                    });
                    break;
            }
        }

    }

    /**
     * Result format passed to the recognizer in setParam; printResult parses the JSON pieces that
     * come back.
     */
    public String resultType = "json";//结果返回格式
    /**
     * Partial dictation results keyed by their "sn" field. The LinkedHashMap keeps arrival order,
     * and a repeated sn replaces the earlier text in place.
     */
    public HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * 听写对话框监听
     */
    public RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

        /**
         * 识别回调错误.
         */
        @Override
        public void onError(SpeechError error) {
            // Code 14002 only counts as a translation problem when mTranslateEnable is on. The
            // 20006 branch closes the dialog and opens the app settings page. Every other code
            // shows the no-speech toast.
            LogUtils.D(TAG, "onError===" + error.getErrorCode() + "====" + error.getErrorDescription());
            if (mTranslateEnable && error.getErrorCode() == 14002) {
                ToastUtils.showToast(error.getPlainDescription(true)
                        + "\n请确认是否已开通翻译功能");
            } else if (error.getErrorCode() == 20006) {
                ToastUtils.showToastPass1("请检查您的是否已经打开了录音权限");

                if (mIatDialog != null) {
                    mIatDialog.dismiss();
                }

                PermissionsUtils.startAppDetailSettingIntent(MainActivity.this);
            } else {
                ToastUtils.showToast("您好像没有说话哦...");
            }

            // The dialog's error view is found by its "errtxt" tag. When its text contains the
            // no-speech phrase, the text is cut down to just that phrase.
            final TextView tv =
                    (TextView) mIatDialog.getWindow().getDecorView().findViewWithTag("errtxt");
            if (tv != null) {
                String contentError = tv.getText().toString();
                if (contentError != null && contentError.contains("您好像没有说话哦...")) {
                    tv.setText("您好像没有说话哦...");
                }
            }
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG, "结果=" + results.getResultString());

            // The isLast argument is not used here; printResult reads the last-piece flag from the
            // result JSON itself.
            if (mTranslateEnable) {
                printTransResult(results);
            } else {
                printResult(results);
            }
        }
    };

    /**
     * 参数设置
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter("params", null);
        // 设置识别引擎
        mIat.setParameter("engine_type", mEngineType);
        // "params" is cleared first so values from an earlier session do not carry over before the
        // new ones are written.
        mIat.setParameter("result_type", resultType);

        // lag is fixed to "mandarin", so only the else branch runs: Chinese with the mandarin
        // accent and translation switched off.
        String lag = "mandarin";
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter("language", "en_us");
            // 设置语言区域
            mIat.setParameter("accent", null);
            mTranslateEnable = false;
        } else {
            // 设置语言
            mIat.setParameter("language", "zh_cn");
            // 设置语言区域
            mIat.setParameter("accent", lag);
            mTranslateEnable = false;
        }

        // 设置语音前端点
        mIat.setParameter("vad_bos", "4000");
        // 设置语音后端点
        mIat.setParameter("vad_eos", "1000");
        // 设置标点符号
        mIat.setParameter("asr_ptt", "0");
        // 设置音频保存格式及路径
        mIat.setParameter("audio_format", "wav");
        // The recorded audio is written as iat.wav under a msc folder on external storage.
        mIat.setParameter("asr_audio_path",
                Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * 词表更新监听器
     */
    public LexiconListener mLexiconListener = new LexiconListener() {
        // Required by the SDK interface; lexicon updates are not handled.
        @Override
        public void onLexiconUpdated(String lexiconId, SpeechError error) {

        }

    };

    /**
     * 初始化监听。
     */
    public InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // A non-zero init code means the recognizer failed to start, and the user is asked to
            // reopen the screen.
            LogUtils.D(TAG, "SpeechRecognizer init() code = " + code);
            if (code != 0) {
                ToastUtils.showToastPass("初始化失败,请尝试重新打开");
            }
        }
    };

    /**
     * Collects the dictation pieces and, on the last one, launches the search. Each piece is
     * stored under its sn, and the buffer is rebuilt from all stored pieces. Pieces that are only
     * "." or "。", or whose sn is empty, are skipped. For example, sn 1 "查询课程" and sn 2 "。" give
     * the buffer "查询课程".
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");

            mIatResults.put(sn, text);

            StringBuffer resultBuffer = new StringBuffer();
            for (String key : mIatResults.keySet()) {
                if (!TextUtils.isEmpty(key) && !TextUtils.equals(".", mIatResults.get(key))
                        && !TextUtils.equals("。", mIatResults.get(key))) {
                    resultBuffer.append(mIatResults.get(key));
                }
            }

            // getBoolean throws JSONException when "ls" is missing, which ends the method through
            // the catch below.
            boolean isLast = resultJson.getBoolean("ls");
            if (isLast) {
                Log.d(TAG, "结果=" + text + "\n" + sn + "\n" + resultBuffer.toString());
                if (!TextUtils.isEmpty(resultBuffer.toString())) {
                    String content = resultBuffer.toString();
                    // lastIndexOf returns -1 when there is no "。" and 0 when it is the first
                    // character. Only a later position trims the text. For example, "查询课程。" gives
                    // "查询课程" for the history entry.
                    if (resultBuffer.toString().lastIndexOf("。") > 0) {
                        content = resultBuffer.toString().substring(0,
                                resultBuffer.toString().lastIndexOf("。"));
                    }
                    //记录问题至查询
                    String searchContentHistory = new SearchCourseMsgRespBean(0, content).toString();
                    // The recognized text is saved to the search history as a
                    // SearchCourseMsgRespBean with type 0.
                    DeviceDataShare.getInstance().addSearchCourseMsgHistory(searchContentHistory);

                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this.activity, SearchContentActivity.class);
                    intent.putExtra("searchKeyword", resultBuffer.toString());
                    startActivity(intent);
                } else {
                    ToastUtils.showToastPass("没有识别，请重新尝试");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // 是否启用翻译
    public boolean mTranslateEnable = false;
    public String mEngineType = "cloud";

    /**
     * Translation results only produce a toast when either the translated or the source text is
     * empty; no search is started from this path.
     */
    private void printTransResult(RecognizerResult results) {
        String trans = JsonParser.parseTransResult(results.getResultString(), "dst");
        String oris = JsonParser.parseTransResult(results.getResultString(), "src");
        LogUtils.D(TAG, "printTransResult=" + trans + "----" + oris);
        if (TextUtils.isEmpty(trans) || TextUtils.isEmpty(oris)) {
            ToastUtils.showToast("解析结果失败，请确认是否已开通翻译功能。");
        }

    }

    /**
     * @Title: startActiviy
     * @Description: 启动首页
     */
    public static void startActivity(Context mContext) {
        // Opens MainActivity with a plain explicit intent and no extras or flags.
        mContext.startActivity(new Intent(mContext, MainActivity.class));
    }

    /**
     * Each search builds a new dialog, writes the parameters onto mIat and clears mIatResults, so
     * pieces from an earlier search are not joined with new ones.
     */
    private void startAudioSearch() {
        mIatDialog = new RecognizerDialog(MainActivity.this, mInitListener);
        //设置参数
        setParam();

        mIatResults.clear();
        // 显示听写对话框
        mIatDialog.setListener(mRecognizerDialogListener);
        mIatDialog.show();
        // The view tagged "textlink" inside the dialog is emptied and disabled after show(), once
        // the dialog's views exist.
        final TextView tv =
                (TextView) mIatDialog.getWindow().getDecorView().findViewWithTag("textlink");

        if (tv != null) {
            tv.setText("");
            tv.getPaint().setFlags(Paint.SUBPIXEL_TEXT_FLAG);
            tv.setEnabled(false);
        }
    }

    /**
     * setContentView must come before ButterKnife.bind, and bind before initViewMain, because
     * initViewMain uses the bound views. advertisementHelper is created only after initViewMain,
     * and jumpToAdPagerDetails depends on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // getInstance is called before the static disableParallaxBack, which turns off swipe-back
        // for this screen.
        ParallaxHelper.getInstance();//禁用侧滑返回
        ParallaxHelper.disableParallaxBack(MainActivity.this);

        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);

        initViewMain();
        // Resets the static fail_Login counter in RequestUtils each time the home screen is
        // created.
        RequestUtils.fail_Login = 0;

        //开始下载任务并清理本地文件
        MediaDownloadUtils.startDownLoadingTask();

        // Local media files are cleared right after the download task is started.
        MediaFileUtils.deleteLocal(this);
        advertisementHelper = new AdvertisementHelper(this);

        /**
         * 是否跳转至广告界面
         */
        jumpToAdPagerDetails();
        LogUtils.D("JIGUANGhththt", "" + JPushInterface.getRegistrationID(activity));

        //设置推送别名
        setAlias();

        // 获取用户信息
        RequestUtils.getUserInfo(new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, BaseRespBean netBaseRespBean, String response) {

            }
        });

        // The push binding request is sent only while local storage says it has not been bound
        // yet.
        if (!DeviceDataShare.getInstance().isBindJiGuang()) {
            RequestUtils.bindJIGUANG(true);
        }
    }

    /**
     * @Title: jumpToAdPagerDetails
     * @Description: 判断是否跳转，跳转地址是什么
     */
    public void jumpToAdPagerDetails() {
        // The stored value has the form "type-url", for example "3-abc" gives type "3" and url
        // "abc". Everything after the first dash is used as the url.
        String jumpUrl = DeviceDataShare.getInstance().getJumpAdPagere();

        // The stored value is cleared only after the helper returns an intent. A value with no
        // dash, a blank url or a null intent stays stored and is checked again on the next
        // creation.
        if (!TextUtils.isEmpty(jumpUrl)) {
            if (jumpUrl.contains("-")) {
                String[] urls = jumpUrl.split("-", 2);
                if (urls != null && urls.length >= 2) {
                    String url = urls[1];
                    String type = urls[0];
                    if (!StringUtils.isBlank(url) && activity != null) {
                        Intent intent = advertisementHelper.clickAdvertisement(type, url);
                        if (intent != null) {
                            startActivity(intent);
                            DeviceDataShare.getInstance().settJumpAdPagere("");
                        }
                    }
                }

            }
        }
    }

    /**
     * ---------------------分享集成-----------------------------------------------
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 101 with data goes to the share SDK. After that the result code picks the
        // path: 400 runs the share menu and 300 handles an H5 callback.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && data != null) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == 400 && data != null) {//分享
            int menuNum = data.getIntExtra("menuNum", 0);
            // Menu numbers: 0, 1 and 2 share shareJO to WEIXIN, WEIXIN_CIRCLE and WEIXIN_FAVORITE.
            // 3 does nothing, 4 reloads mWebView and 5 opens its current url in an external
            // viewer. A missing extra defaults to 0.
            switch (menuNum) {
                case 0:
                    RequestUtils.appShare(mWebView, false, SHARE_MEDIA.WEIXIN, shareJO, "");
                    break;
                case 1:
                    RequestUtils.appShare(mWebView, false, SHARE_MEDIA.WEIXIN_CIRCLE, shareJO, "");
                    break;
                case 2:
                    RequestUtils.appShare(mWebView, false, SHARE_MEDIA.WEIXIN_FAVORITE, shareJO, "");
                    break;
                case 3:
                    break;
                case 4://刷新
                    mWebView.reload();

                    break;
                case 5://浏览器打开
                    Intent intent = new Intent();
                    // ACTION_VIEW with the page's url lets the system pick an app to show it.
                    intent.setAction("android.intent.action.VIEW");
                    String webUrl = mWebView.getUrl();
                    Uri content_url = Uri.parse(webUrl);
                    intent.setData(content_url);
                    startActivity(intent);
                    LogUtils.D(this.TAG, "onActivityResult,menuNum=" + menuNum + "," + "url=" + content_url);
                    break;

            }
        } else if (resultCode == 300 && data != null) {//h5回执
            String jsparam = data.getStringExtra("jsParam");
            try {
                // jsParam must be a JSON array with at least three entries, where entry 1 is an
                // object and entry 2 a string. Anything else throws and is only logged. A
                // non-blank entry 2 is loaded as a url in mWebView.
                JSONArray jsonArray = new JSONArray(jsparam);
                JSONObject obj1 = jsonArray.getJSONObject(1);
                String param = jsonArray.getString(2);
                if (!StringUtils.isBlank(param)) {
                    mWebView.loadUrl(param);
                } else {
                    JSONObject resultJo = new JSONObject();
                    resultJo.put("ret", 1);

                }
            } catch (JSONException e) {
                LogUtils.E(this.TAG, "onActivityResult,e=" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    //音乐播放服务
    public MusicService musicService;
    /**
     * Set by the service connection once the binder arrives and cleared when the connection drops
     * or the service is unbound.
     */
    public boolean mBound;
    /**
     * True from a successful bindService in initViewMain until excuteUnbindService runs; it
     * decides whether unbinding is needed.
     */
    private boolean mBindRequested;

    //------------添加音频播放服务_end--------------

    /**
     * @Description: 修改页面指定
     */
    public void selectPage(int selectPageVal) {
        // Moves the pager directly and records the index; callers select the matching tab first so
        // the tab bar and pager agree.
        selectPosition = selectPageVal;
        mViewPager.setCurrentItem(selectPosition);
    }

    @Override
    public void onDestroy() {
        // Notifications are cleared and the music service is stopped and unbound when the home
        // screen is destroyed.
        super.onDestroy();
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        Intent intent = new Intent(this, MusicService.class);
        excuteUnbindService();
    }

    public void excuteUnbindService() {
        // unbindService throws IllegalArgumentException when not bound, so unbinding only happens
        // while the binding made in onCreate is still held.
        if (mBindRequested) {
            // Playback is paused and stopped before unbinding, so audio ends with the activity
            // even if the service would otherwise keep running.
            if (musicService != null) {
                musicService.pause();
                musicService.stop();
            }
            if (serviceConnection != null) {
                unbindService(serviceConnection);
            }
            // Resetting both flags makes a second call do nothing.
            mBindRequested = false;
            mBound = false;
        }
    }

    /**-----------------------------------H5调用native start--------------------------------------
     * 编辑媒体信息并播放
     *
     * @param commentObje
     */
    public void editAudioInfo(JSONObject commentObje) {
        // Handles an H5 audio command. All five keys must be present: getString and getLong throw
        // JSONException for a missing key, and that is only logged. A blank audio id or source
        // ends the method. musicService must be bound before this is called.
        if (commentObje == null) {
            return;
        }
        try {
            String paramTitle = commentObje.getString("paramTitle");
            String paramAudioID = commentObje.getString("paramAudioID");
            String paramSrc = commentObje.getString("paramSrc");
            long paramCurrentTime = commentObje.getLong("paramCurrentTime");
            String paramAudioStatus = commentObje.getString("paramAudioStatus");

            if (StringUtils.isBlank(paramAudioID)) {
                return;
            }
            if (StringUtils.isBlank(paramSrc)) {
                return;
            }

            // "stop" acts only when the current time is above 0. For example, status "stop" with
            // time 0 matches none of the branches and changes nothing. "pause" and "playing"
            // differ only in the isPlay flag.
            if (StringUtils.isEquals("stop", paramAudioStatus) && paramCurrentTime > 0) {//停止播放
                musicService.stop();
                return;
            } else if (StringUtils.isEquals("pause", paramAudioStatus)) {
                fromH5StatusEdit(false, paramTitle, paramAudioID, paramSrc, paramCurrentTime, null);
            } else if (StringUtils.isEquals("playing", paramAudioStatus)) {
                fromH5StatusEdit(true, paramTitle, paramAudioID, paramSrc, paramCurrentTime, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Syncs MusicService with an H5 player state. The infomationBean argument is always replaced:
     * by the playlist entry whose jump id matches paramAudioID, which also becomes
     * currentAudioPosition, or otherwise by a new bean that becomes the only playlist entry.
     */
    private void fromH5StatusEdit(boolean isPlay, String paramTitle, String paramAudioID, String paramSrc, long paramCurtime, IndexTitleBanner.InfomationBean infomationBean) {
        //从h5带过来的数据
        boolean mark = false;
        for (int i = 0; i < musicService.infomationMediaListData.size(); i++) {
            IndexTitleBanner.InfomationBean _infomationBean = musicService.infomationMediaListData.get(i);
            if (StringUtils.isEquals(paramAudioID, _infomationBean.getJumpID())) {
                musicService.currentAudioPosition = i;
                infomationBean = _infomationBean;
                mark = true;
                break;
            }
        }
        // Once a match is found the bean is non-null and its id equals paramAudioID, so this test
        // holds only when no entry matched.
        if (!mark || infomationBean == null || !StringUtils.isEquals(infomationBean.getJumpID(), paramAudioID)) {

            infomationBean = new IndexTitleBanner.InfomationBean(paramTitle, paramAudioID, paramSrc);

            musicService.infomationMediaListData.clear();
            musicService.infomationMediaListData.add(infomationBean);
        }

        // isPlaying returning 0, or a different message id than the one loaded, restarts playback
        // of this entry from the playlist. When the same source returns 1, it resumes and then
        // pauses again if H5 reported "pause".
        if (musicService.isPlaying(paramSrc) == 0 || !StringUtils.isEquals(musicService.getMsgID(), infomationBean.getJumpID())) {//播放的和正在播放的不同 则从头开始播放
            musicService.mediaPlayType = "infomation";
            musicService.playInfomationAudioRecord(activity, infomationBean.getJumpID(), isPlay, musicService.infomationMediaListData);
        } else {
            if (1 == musicService.isPlaying(paramSrc)) {
                musicService.resume();
                if (!isPlay) {
                    musicService.pause();
                }
            }
        }

        // Whichever branch ran, the position is then moved to the H5 time and the timer is saved.
        // For example, pause for the loaded id at 30000 resumes, pauses and seeks to 30000.
        musicService.seekTo(paramCurtime);
        musicService.saveAudioTimer();
    }

    /**
     * -----------------------------------H5调用native end--------------------------------------
     *
     * @param pageChangeEvent
     */
    private void jumpPage(PageChangeEvent pageChangeEvent) {
        // Only AD_TYPE with show type "info" opens the information detail page, passing the
        // primary key as msgID; all other types are ignored.
        switch (pageChangeEvent.getType()) {
            case ForResultCode.AD_TYPE://进入展示页详情
                if ("info".equals(pageChangeEvent.getShowType())) {
                    Intent intent = new Intent(activity, InfomationDetailWebViewActivity.class);
                    intent.putExtra("msgID", pageChangeEvent.getPrimaryKey());
                    startActivity(intent);
                }
                break;
        }
    }

    //--------------------------------------设置别名和推送----------------------------------------</br>

    private void setAlias() {
        // The alias is the stored user id; getUserInfo and getData must both return a value here.
        String alias = DeviceDataShare.getInstance().getUserInfo().getData().getUserId();

        //调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * The message what code that mHandler treats as a request to set the push alias.
     */
    public static final int MSG_SET_ALIAS = 1001;

    //极光标签和别名设置结果回调
    public final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // 0 is success, and 6002 schedules another attempt after 60000 ms (1000 * 60). Every
            // repeated 6002 schedules one more attempt. Other codes are logged only.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("JIGUANG", logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("JIGUANG", logs);
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("JIGUANG", logs);
            }
        }

    };

    /**
     * Handler created with the default constructor, so it runs on the looper of the thread that
     * builds the activity. Alias requests from setAlias and from the retry callback both pass
     * through it.
     */
    @SuppressLint("HandlerLeak")
    public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("JIGUANG", "Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;
                default:
                    Log.i("JIGUANG", "Unhandled msg - " + msg.what);
            }
        }
    };
    //----------------------------------设置别名和推送------------------------------------------</br>

    //返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // On any tab except index 1, back goes through mWebView history when there is one
                // and otherwise hides the activity. It returns false in both cases.
                if (selectPosition != 1 && mWebView != null) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        hideActivity();
                    }
                    return false;
                } else {
                    // Two presses within 1000 ms exit. For example, a press at 5000 stores the
                    // time and shows the toast, and a press at 5600 gives 600, which finishes
                    // every activity and resets toast state. Returning true consumes the key.
                    long mCurrentTime = System.currentTimeMillis();
                    if (mCurrentTime - mLastTime > 1000) {
                        mLastTime = mCurrentTime;
                        ToastUtils.showToastPass("再按一次退出程序");
                    } else {
                        finish();
                        MyApplication.isShowDialog = false;
                        BaseApplication.appManager.finishAllActivity();
                        ToastUtils.reset();
                    }
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 105 belongs to the recording permission for voice search: denial opens app settings
        // and a grant starts the search. Code 100 calls trackInstallation whatever the grant
        // results are.
        if (requestCode == 105) {//权限申请结果返回
            if (!PermissionsUtils.verifyPermissions(grantResults)) {
                PermissionsUtils.startAppDetailSettingIntent(this);
            } else {
                startAudioSearch();
            }
        } else if (100 == requestCode) {
            ShenCeHelper.getInstance().trackInstallation();
        }
    }

    //重写onResume方法
    @Override
    public void onResume() {
        //调用父方法
        super.onResume();
        // The splash screen is closed once the home screen is visible.
        appManager.finishActivity(SplashActivity.class);

        // On the home tab, pending invitations are checked again each time the screen resumes;
        // mTimViewModel was assigned during onCreate.
        if (selectPosition == 0) {
            mTimViewModel.getBeingInvited();
        }
    }

    /**
     * ButterKnife binds this click handler to the view with the numeric id in the annotation. The
     * same id is checked below, so only that view opens the message list.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @OnClick({2131297466})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        if (view.getId() == 2131297466) {//消息
            startActivity(new Intent(activity, MyMessageActivity.class));

        }
    }
}
