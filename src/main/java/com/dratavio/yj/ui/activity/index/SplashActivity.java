/*
 * Runs the launch screen: it checks for an app update, asks the server whether a start ad is
 * configured, then opens the next screen. onCreate registers a receiver for system time changes
 * and starts the ad request. initView then fetches the OAID and passes it to the version check.
 * Each result of the version check either shows the update dialog or calls postDelayedMessage.
 * After SPLASH_DISPLAY_LENGHT ms that method opens the intro pager, the ad page or the
 * login/role/main flow, depending on the stored start flag and adPageResult. adPageResult is
 * written by the ad callback and read only when routing, so if the ad reply has not arrived by
 * then its value 0 sends the user straight to startActivityToNext.
 */
package com.dratavio.yj.ui.activity.index;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import butterknife.ButterKnife;

import com.telvanex.util.LogUtils;
import com.telvanex.util.NetWorkUtil;
import com.telvanex.util.StringUtils;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.HomeADRespBean;
import com.dratavio.yj.bean.respbean.MainTabListRespBean;
import com.dratavio.yj.bean.respbean.UpVersionRespBean;
import com.dratavio.yj.config.TimeSetReceiver;
import com.dratavio.yj.event.AppUpDataCallBack;
import com.dratavio.yj.event.MyLisenceBroadcastReceiver;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.LoginActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.choice_role.ChoiceInterestedActivity;
import com.dratavio.yj.ui.activity.choice_role.ChoiceRoleActivity;
import com.dratavio.yj.ui.fragment.index.IndexCourseConfig;
import com.dratavio.yj.ui.service.DownloadFilesService;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.StringsUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.MyRequest;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import java.util.List;

import okhttp3.Call;

public class SplashActivity extends BaseActivity implements RequestUtils.OnDimssAPPDownLoadListener {

    /**
     * Built from the runtime class's simple name; used as the log tag in startActivityToNext.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Set to this activity in initView; since dialogDimss has an empty body, dismissal callbacks
     * through it do nothing.
     */
    public RequestUtils.OnDimssAPPDownLoadListener onDimssAPPDownLoadListener;
    /**
     * Delay in milliseconds between the update-check outcome and the routing decision in
     * postDelayedMessage.
     */
    public final int SPLASH_DISPLAY_LENGHT = 1000;
    /**
     * Registered in onCreate for ACTION_TIME_CHANGED and unregistered in onDestroy.
     */
    public TimeSetReceiver timeSetReceiver = new TimeSetReceiver();
    /**
     * Kept so onDestroy can dismiss the update dialog if it is still showing when the activity
     * goes away.
     */
    public Dialog appUpDataDialog;
    //广告页打开的状态，0为默认，1没有广告，2有广告，
    public int adPageResult = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // When this static flag is set, the splash closes before any layout, receiver or
            // request is set up. onDestroy still runs afterwards, which is why the unregister call
            // there is wrapped in a try.
            if (MyLisenceBroadcastReceiver.getMsgFlag) {
                finish();
                return;
            }
            setContentView(R.layout.activity_splash);
            ParallaxHelper.getInstance().disableParallaxBack(this);

            ButterKnife.bind(this);
            activity = this;
            //监听系统时间设置的变化
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
            registerReceiver(timeSetReceiver, intentFilter);
            // The ad request starts before the update check, so its reply has the OAID lookup, the
            // version request and the 1000 ms delay in which to set adPageResult before jumpAD
            // reads it.
            getAdPageData();
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        onDimssAPPDownLoadListener = this;
        // Held true while the version check is outstanding; both callbacks below reset it to false
        // before doing anything else.
        MyRequest.isShowAppUpdata = true;
        //在闪屏启动页获取OAID
        UMConfigure.getOaid(this, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                Log.e("SplashActivity", "Oaid:" + oaid);
                // The OAID from the Umeng SDK is sent with the version check, so routing cannot
                // begin until the OAID callback fires.
                RequestUtils.getUpVersionStatus(SplashActivity.this, oaid, new OkHttpRequestListener() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        // A failed check still moves on to the next screen, unless
                        // NetWorkUtil.isOpenNoNetWork is set; in that case nothing is scheduled
                        // and the splash stays open.
                        MyRequest.isShowAppUpdata = false;
                        if (!NetWorkUtil.isOpenNoNetWork) {
                            postDelayedMessage();
                        }
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean respBean, String respStr) {
                        MyRequest.isShowAppUpdata = false;
                        if (respBean instanceof UpVersionRespBean) {
                            UpVersionRespBean.DataBean bean = ((UpVersionRespBean) respBean).getData();
                            if (bean != null) {
                                // Is_update 1 shows a dialog that cannot be skipped and 0 shows an
                                // optional one; any other value, e.g. 2, skips the dialog and
                                // routes after the usual delay.
                                if (bean.getIs_update() == 1) {
                                    //强制更新
                                    showAppUpdate("" + bean.getTitle(), "" + bean.getContent(), bean.getApkUrl(), true);
                                } else if (bean.getIs_update() == 0) {
                                    //可以选择更新
                                    showAppUpdate("" + bean.getTitle(), "" + bean.getContent(), bean.getApkUrl(), false);
                                } else {
                                    if (!NetWorkUtil.isOpenNoNetWork) {
                                        postDelayedMessage();
                                    }
                                }
                            } else {
                                // A reply with no data block is treated like "no update".
                                if (!NetWorkUtil.isOpenNoNetWork) {
                                    postDelayedMessage();
                                }
                            }
                        } else {
                            if (!NetWorkUtil.isOpenNoNetWork) {
                                postDelayedMessage();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取底部导航图标，并交给下载服务
     */
    private void getMainIcons() {
        // Fetches the bottom tab icons and hands them to DownloadFilesService; the store link is
        // also saved from the same reply.
        RequestUtils.getMainTabIcons(new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, BaseRespBean respBean, String respStr) {
                if (respBean instanceof MainTabListRespBean) {
                    MainTabListRespBean tabListBean = (MainTabListRespBean) respBean;
                    MainTabListRespBean.WrapperDataBean dataBean = tabListBean.data;
                    if (dataBean != null) {
                        // store_url is saved whenever a data block exists, even when
                        // isRequestSuccess is false.
                        IndexCourseConfig.sStoreJumpUrl = dataBean.store_url;
                    }
                    if (tabListBean.isRequestSuccess() && dataBean != null) {
                        List<MainTabListRespBean.DataBean> icons = dataBean.icons;
                        if (icons != null && !icons.isEmpty() && activity != null) {
                            try {
                                // Stored icons are cleared before the service is started; the
                                // service receives the list as the single string produced by
                                // List.toString.
                                DeviceDataShare.getInstance().setMainTabIcons("");
                                Intent intent = new Intent(activity, DownloadFilesService.class);
                                intent.putExtra("mainTabIcons", tabListBean.data.icons.toString());
                                activity.startService(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * versionName becomes the dialog title and description its body; isNeedUp selects the update
     * dialog that cannot be skipped.
     */
    private void showAppUpdate(String versionName, String description, final String url, final boolean isNeedUp) {
        // With no download URL, a toast is shown and routing continues as if no update existed,
        // even for a forced update.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToastPass("请到应用市场搜索医视屏下载更新");
            if (!NetWorkUtil.isOpenNoNetWork) {
                postDelayedMessage();
            }
            return;
        }
        // Only the "no" button resumes routing. A successful "yes" opens the URL and leaves the
        // splash waiting, with nothing scheduled.
        appUpDataDialog = DialogUtils.showUpDataAppDialog(SplashActivity.this, "" + versionName, "" +description, isNeedUp,
                new AppUpDataCallBack() {
                    @Override
                    public void onBottonNoClick(Dialog dialog1) {
                        if (!NetWorkUtil.isOpenNoNetWork) {
                            postDelayedMessage();
                        }
                    }

                    @Override
                    public void onBottonYesClick(Dialog dialog1) {
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            // If no app can open the URL, an optional update continues to the next
                            // screen, while a forced update only shows the toast and stays here.
                            if (!isNeedUp && !NetWorkUtil.isOpenNoNetWork) {
                                postDelayedMessage();
                            }
                            ToastUtils.showToastPass("请到应用市场搜索医视屏下载更新");
                        }
                    }
                });
        // The time the dialog was shown is saved as formatted by StringsUtils.timeToString2.
        DeviceDataShare.getInstance().setAppUpDataShowTime(StringsUtils.timeToString2(System.currentTimeMillis()));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, e.g. after the early return in onCreate; the catch absorbs that case and
            // drops the field.
            if (timeSetReceiver != null) {
                unregisterReceiver(timeSetReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
            timeSetReceiver = null;
        }
        if (appUpDataDialog != null) {
            appUpDataDialog.dismiss();
        }
    }

    /**
     * 获取广告页数据
     */
    public void getAdPageData() {
        // Only sets adPageResult and starts no screen itself; any failure or unexpected reply type
        // yields 1, which jumpAD treats as "no ad".
        RequestUtils.getStartAD(new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                //接口有问题时
                adPageResult = 1;
            }

            @Override
            public void onResponse(Call call, BaseRespBean respBean, String respStr) {
                if (respBean instanceof HomeADRespBean) {
                    HomeADRespBean.DataBean dataBean = ((HomeADRespBean) respBean).getData();
                    if (dataBean != null) {
                        // An empty status means no ad is configured (1); any non-empty status,
                        // whatever its value, counts as an ad (2).
                        if (TextUtils.isEmpty(dataBean.getStatus())) {
                            //广告页没有配置情况，直接打开下一页
                            adPageResult = 1;
                        } else {
                            adPageResult = 2;
                        }
                    } else {
                        //广告页没有配置情况，直接打开下一页
                        adPageResult = 1;
                    }
                } else {
                    adPageResult = 1;
                }
            }
        });
    }

    private void postDelayedMessage() {
        // The no-argument Handler uses the looper of the thread that calls this method.
        new Handler().postDelayed(() -> {
            // The user may have left during the 1000 ms wait, so nothing is started for a closing
            // activity.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            DeviceDataShare mDeviceDataShare = DeviceDataShare.getInstance();
            Intent intent = new Intent();
            // When the stored start flag is true, the intro pager is opened and receives
            // adPageResult. The flag is cleared first, so later launches take jumpAD until
            // something sets it again.
            if (mDeviceDataShare.getStartStatus()) {
                mDeviceDataShare.setStartStatus(false);
                intent.setClass(this, AndyViewPagerActivity.class);
                intent.putExtra("adPageResult", adPageResult);
                startActivity(intent);
                finish();
                // Called after finish so that the switch to the pager has no transition animation.
                overridePendingTransition(0, 0);
            } else {
                jumpAD();
            }
        }, SPLASH_DISPLAY_LENGHT);
    }

    private void startActivityToNext() {
        UserInfo info = DeviceDataShare.getInstance().getUserInfo();
        UserInfo.DataBean loginBean = (info == null) ? null : info.getData();
        // A user counts as logged in only when stored user data exists and its user id is not
        // blank.
        if (loginBean != null && !StringUtils.isBlank(loginBean.getUserId())) {
            //判断是否选择了职业，如果没有选择，跳转到选择职业页面
            if (DeviceDataShare.getInstance().getJobId() == 0) {
                //跳转到职业选择页
                ChoiceRoleActivity.startActivity(SplashActivity.this);
            } else {
                //判断是否设置了感兴趣
                if (DeviceDataShare.getInstance().getInterestSet() == 0) {
                    //跳转到感兴趣的设置页
                    ChoiceInterestedActivity.startActivity(activity, 1);
                } else {
                    //进入app主页
                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            }
        } else {
            //进入app登录界面
            Intent intent = new Intent();
            intent.setClass(SplashActivity.this, LoginActivity.class);
            startActivity(intent);
        }
        LogUtils.D(TAG, "postDelayedMessage=启动后续=");
        // The splash is finished in every branch, so back from the next screen does not return
        // here.
        finish();
    }

    private void jumpAD() {
        // Example: if the ad reply set 2 and no ad was shown yet, the ad page opens; a second
        // arrival with 2 goes to startActivityToNext; 0 (reply still pending) also goes there.
        if (adPageResult == 1) {
            //广告页没有配置情况，直接打开下一页
            startActivityToNext();
        } else if (adPageResult == 2) {
            //1没有广告页数据情况;2有广告页数据情况;
            if (!AdPageActivity.showADStatus) {
                // The static flag is set before the ad page starts, so the ad is shown at most
                // once while the flag stays true; nothing in this class resets it.
                AdPageActivity.showADStatus = true;
                // Posted with zero delay on the main looper so the start happens on the main
                // thread after the current message.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checks the shared activity field, which was set in onCreate.
                        if (activity == null || activity.isDestroyed()) {
                            return;
                        }
                        Intent intent = new Intent(activity, AdPageActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, 0);

            } else {
                startActivityToNext();
            }
        } else {
            //未知情况，默认走以前的方式打开
            startActivityToNext();
        }
    }

    /**
     * Required by OnDimssAPPDownLoadListener; dismissals need no action on this screen.
     */
    @Override
    public void dialogDimss(String dimssType) {

    }
}
