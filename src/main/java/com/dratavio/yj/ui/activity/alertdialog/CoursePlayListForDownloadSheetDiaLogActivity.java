/*
 * Shows a course playlist in a bottom sheet so the user can queue items for offline download; the
 * activity only hosts that sheet. onCreate builds the sheet, binds its views and calls initView,
 * which reads the intent extras, gets the download helper and runs initData and initListener in
 * that order. Tapping a row deletes local media and then downloads that one item. The download-all
 * button does the same for the whole list unless BaseMusicService.isNoPay is set. The look button
 * shows how many downloads are still running or stopped; the count is refreshed after each request
 * and on every resume.
 */
package com.dratavio.yj.ui.activity.alertdialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.MyImmersionBottomSheetDialog;
import com.telvanex.widget.WrapContentListView;
import com.telvanex.widget.audio.BaseMusicService;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.respbean.CoursePlayListInfoBean;
import com.dratavio.yj.downlaodMedia.MediaDownloadUtils;
import com.dratavio.yj.downlaodMedia.MediaFileUtils;
import com.dratavio.yj.downlaodMedia.activity.DownLoadListActivtiy;
import com.dratavio.yj.helper.VideoDownloadDpHelper;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.course.VideoMediaCourseActivity;
import com.dratavio.yj.ui.adapter.course.description.MyDescriptionCommentAdapter;
import com.dratavio.yj.ui.fragment.index.IndexRecommendCourseFragment;
import com.dratavio.yj.util.ScreenUtils;
import com.dratavio.yj.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Window-filling host for the download sheet; cancelling the sheet finishes the activity and
 * onDestroy dismisses the sheet.
 */
public class CoursePlayListForDownloadSheetDiaLogActivity extends BaseActivity implements View.OnClickListener {
    public ImageView iv_exit;
    public TextView bt_look_download;
    /**
     * Read from the "isPlayer" extra; when true, onResume also resumes the video page.
     */
    public boolean isPlayer;
    public MainActivity mainActivity;
    public VideoMediaCourseActivity videoActivity;
    public LinearLayout rlDialog;
    /**
     * Deserialized from the intent; may be null, and row positions index straight into it.
     */
    public List<CoursePlayListInfoBean> videoPlayList;
    public WrapContentListView lvCourseComment;
    /**
     * Adapter data: the playlist items, or a single null placeholder when there are none.
     */
    public List<BaseBean> baseBeanList;
    /**
     * Starts as the "videoPlayName" extra; initData may overwrite it with the title of what is
     * playing now.
     */
    public String videoPlayName;
    /**
     * Source of the pending-download count; stays null until initView, and setlookButton returns
     * early before then.
     */
    public VideoDownloadDpHelper helper;
    private MyImmersionBottomSheetDialog bottomSheetDialog;

    /**
     * Must run before initView, because initData and initListener use lvCourseComment; the
     * download-all view is kept local since only its click matters.
     */
    private void findViewByID(View view) {
        iv_exit = view.findViewById(R.id.iv_exit);
        lvCourseComment = view.findViewById(R.id.lv_course_comment);
        bt_look_download = view.findViewById(R.id.bt_look_download);
        TextView bt_download_all = view.findViewById(R.id.bt_download_all);

        bindViewClicked(iv_exit, bt_look_download, bt_download_all);
    }

    private void initListener() {
        lvCourseComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no playlist the adapter still gets the one null placeholder, so a tapped
                // position would have no matching entry to download.
                if (videoPlayList == null || videoPlayList.isEmpty()) return;
                // 先删除本地文件，再下载
                MediaFileUtils.deleteLocal(CoursePlayListForDownloadSheetDiaLogActivity.this);
                // Relies on baseBeanList holding videoPlayList in the same order, so the row
                // position selects the same bean.
                MediaDownloadUtils.downloadUrl(CoursePlayListForDownloadSheetDiaLogActivity.this, videoPlayList.get(position));
                // Updates the pending count straight after queuing.
                setlookButton();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * Labels the look button with the number of downloading or stopped entries; for example, 3
     * entries give "查看缓存(3)" and 0 gives the plain label.
     */
    private void setlookButton() {
        if(helper == null)return;
        List list = helper.queryAllDownloadingOrStopList();
        if(bt_look_download == null) return;
        if (!list.isEmpty() && list.size() > 0) {
            bt_look_download.setText("查看缓存(" + list.size() + ")");
        } else {
            bt_look_download.setText("查看缓存");
        }
    }

    /**
     * Sends clicks on every passed view to onClick.
     */
    public void bindViewClicked(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // activity切换时去掉动画
        overridePendingTransition(0, 0);
    }

    /**
     * Fills the adapter and picks the title to highlight; any is_play value of 2 from an earlier
     * pass is reset to 1 before the current item is matched again.
     */
    @Override
    public void initData() {
        baseBeanList = new ArrayList<>();
        // 列表为空时放一个占位项
        baseBeanList.add(null);
        // A non-empty playlist replaces the placeholder.
        if (videoPlayList != null && !videoPlayList.isEmpty()) {
            baseBeanList.clear();
            baseBeanList.addAll(videoPlayList);
        /*
        判断那个正在播放，有播放id 相同的 .把播放title设置出来
         */
            for (int i = 0; i < videoPlayList.size(); i++) {
                CoursePlayListInfoBean coursePlayListInfoBean = videoPlayList.get(i);
                if (coursePlayListInfoBean.getIs_play() == 2) {
                    coursePlayListInfoBean.setIs_play(1);
                }
                // No title is picked unless MainActivity is still alive, and then videoPlayName
                // keeps its extra value; the lookup repeats on every pass of the loop.
                mainActivity = (MainActivity) appManager.getActivity(MainActivity.class);
                if (mainActivity != null) {
                    videoActivity = (VideoMediaCourseActivity) appManager.getActivity(VideoMediaCourseActivity.class);
                    // A live video page gives the title, and in that case no row is marked 2.
                    if (videoActivity != null && !videoActivity.isDestroyed()) {
                        // 从视频播放页取正在播放的标题
                        videoPlayName = getStringText(videoActivity.tvVideoCourseTitle);
                    } else {
                        // 设置正在播放音频的title
                        if (IndexRecommendCourseFragment.indexRecommendCourseFloatFragment != null && IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.mediaRecord != null) {
                            // Only a non-video media record marks a row: with rows A, B, C and a
                            // record whose child course ID is B, row B gets is_play 2 and its
                            // name; if several rows match, the last one's name is kept.
                            if (!"video".equals(IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.mediaRecord.getType())) {
                                // 标记与正在播放音频相同的条目
                                if (coursePlayListInfoBean.getPlayID().equals(IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.mediaRecord.getChildCourseID())) {
                                    coursePlayListInfoBean.setIs_play(2);
                                    videoPlayName = coursePlayListInfoBean.getPlayName();
                                }
                            }
                        }
                    }
                }
            }
        }

        // Built from baseBeanList, so it shows either the playlist or the single placeholder.
        MyDescriptionCommentAdapter adapter = new MyDescriptionCommentAdapter(activity, baseBeanList, videoPlayName, 2131493145);

    /*
    设置对话框的adpter
     */
        lvCourseComment.setAdapter(adapter);


    }

    /**
     * The helper is fetched here so that the item listener, the download-all button and onResume
     * can count pending downloads.
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        //返回时是否恢复视频播放
        isPlayer = intent.getBooleanExtra("isPlayer", false);
        //获取播放列表数据
        videoPlayList = (List<CoursePlayListInfoBean>) intent.getSerializableExtra("videoPlayList");
        videoPlayName = intent.getStringExtra("videoPlayName");

        helper = VideoDownloadDpHelper.getInstance(this);
        initData();

        initListener();

    }

    /**
     * Tracked by the analytics helper after the switch, whichever branch ran.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.bt_download_all:
                // With this flag set, only a toast is shown and nothing is deleted or downloaded.
                if(BaseMusicService.isNoPay){
                    ToastUtils.showToastPass("请先购买VIP");
                }else {
                    MediaFileUtils.deleteLocal(CoursePlayListForDownloadSheetDiaLogActivity.this);
                    // Queues the whole list in a single call, after the same local delete used for
                    // one item.
                    MediaDownloadUtils.downloadUrl(CoursePlayListForDownloadSheetDiaLogActivity.this, videoPlayList);
                    setlookButton();
                }
                break;

            case R.id.bt_look_download:
                startActivity(new Intent(this, DownLoadListActivtiy.class));
                break;

            // Shares the close path with the exit icon.
            case R.id.tv_cancel_play:
            case R.id.iv_exit:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off swipe-back for this screen.
        ParallaxHelper.getInstance().disableParallaxBack(this);
        //窗口铺满屏幕
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.layout_dialog_tran_bg);
        ButterKnife.bind(this);
        // The sheet is the visible UI; the activity's own layout only sits behind it.
        bottomSheetDialog = new MyImmersionBottomSheetDialog(activity);


        View view = getLayoutInflater().inflate(R.layout.course_play_detail_dialog_layout, null);
        //状态栏半透明
        bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        /*
        设置高度
         */
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getDisplayHeight() * 2 / 5);
        rlDialog = view.findViewById(R.id.ll_dialog);
        rlDialog.setLayoutParams(layoutParams);
        bottomSheetDialog.setContentView(view);
        //关闭BottomSheetDialog滑动
        bottomSheetDialog.setSlide(false);
        bottomSheetDialog.show();
        bottomSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the sheet (back or touch outside) closes the activity, so it does not
                // stay open behind a dismissed sheet.
                finish();
            }
        });

        // Views are bound before initView so that initData can set the adapter on lvCourseComment.
        findViewByID(view);
        initView();
    }

    /**
     * Forwards pause straight to the video page, if one is registered with appManager.
     */
    @Override
    public void onPause() {
        super.onPause();
        videoActivity = (VideoMediaCourseActivity) appManager.getActivity(VideoMediaCourseActivity.class);
        if (videoActivity != null) {
            //应用进入后台时标记为非活动
            if (!isAppOnForeground()) {
                // Inherited flag cleared only when the whole app has gone to the background.
                isActive = false;
                Log.i("ACTIVITY", "程序进入后台");
            }
            videoActivity.onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        videoActivity = (VideoMediaCourseActivity) appManager.getActivity(VideoMediaCourseActivity.class);
        if (videoActivity != null) {
            if (!isActive) {
                isActive = true;
            }
            // Video playback is resumed only when the caller asked for it through isPlayer.
            if (isPlayer) {
                videoActivity.onResume();
            }
        }
        // Refreshes the count when returning, for example from the download list.
        setlookButton();
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left attached to a
        // destroyed activity.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        super.onDestroy();
    }
}
