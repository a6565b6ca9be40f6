/*
 * Shows a course playlist in a bottom sheet so the user can pick an item to play, and sends the
 * chosen row back to the caller. The playlist arrives as a JSON string; initView(String) parses it
 * with Gson, then runs initData and initListener. initData marks the item that is playing now and
 * picks the title, the same way as the download sheet. Tapping a row sets result code
 * ForResultCode.VIDEO_PLAY_TYPE with extra "onClickPlayPosition" and finishes. finish dismisses
 * the sheet itself, and pause and resume are forwarded to the video page.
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

import com.dratavio.yj.helper.ForResultCode;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.MyImmersionBottomSheetDialog;
import com.telvanex.widget.WrapContentListView;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.respbean.CoursePlayListInfoBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.course.VideoMediaCourseActivity;
import com.dratavio.yj.ui.adapter.course.description.MyDescriptionCommentAdapter;
import com.dratavio.yj.ui.fragment.index.IndexRecommendCourseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Host activity for the play-selection sheet; results go back through setResult rather than by
 * starting playback here.
 */
public class CoursePlayListSheetDiaLogActivity extends BaseActivity implements View.OnClickListener {

    public ImageView iv_exit;
    public boolean isPlayer;
    public MainActivity mainActivity;
    public VideoMediaCourseActivity videoActivity;
    public String pageType;
    /**
     * Parsed from the JSON extra; stays null when that extra is blank.
     */
    public List<CoursePlayListInfoBean> videoPlayList;
    public WrapContentListView lvCourseComment;
    public List<BaseBean> baseBeanList;
    public String videoPlayName;
    /**
     * Dismissed in finish, since this activity has no onDestroy override.
     */
    private MyImmersionBottomSheetDialog sheetDialog;


    /**
     * Only the exit icon is bound, as rows report picks through the item listener.
     */
    private void findViewByID(View view) {
        iv_exit = view.findViewById(R.id.iv_exit);
        lvCourseComment = view.findViewById(R.id.lv_course_comment);
        bindViewClicked(iv_exit);
    }

    private void initListener() {
        lvCourseComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position goes back as-is; callers read it under "onClickPlayPosition"
                // and match it to their own copy of the playlist order.
                setResult(ForResultCode.VIDEO_PLAY_TYPE, new Intent().putExtra("onClickPlayPosition", position));
                // finish also dismisses the sheet, so the caller receives the result once the
                // sheet closes.
                finish();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);

            }
        });
    }

    public void bindViewClicked(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(this);
        }
    }

    /**
     * Any close path, whether a row tap, the exit icon or cancel, goes through here, so the sheet
     * is always dismissed before the activity ends.
     */
    @Override
    public void finish() {
        if (sheetDialog != null && sheetDialog.isShowing()) {
            sheetDialog.dismiss();
        }
        super.finish();
        // activity切换时去掉动画
        overridePendingTransition(0, 0);
    }

    /**
     * Same marking as the download sheet: earlier 2 marks reset to 1, and a live video page's
     * title takes priority over matching audio.
     */
    @Override
    public void initData() {
        baseBeanList = new ArrayList<>();
        // 列表为空时放一个占位项
        baseBeanList.add(null);
        // Needs at least one parsed item, or the placeholder row is left as the only entry.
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
                // MainActivity must be registered for any title to be picked; otherwise the extra
                // "videoPlayName" is kept.
                mainActivity = (MainActivity) appManager.getActivity(MainActivity.class);
                if (mainActivity != null) {
                    videoActivity = (VideoMediaCourseActivity) appManager.getActivity(VideoMediaCourseActivity.class);
                    if (videoActivity != null && !videoActivity.isDestroyed()) {
                        // 从视频播放页取正在播放的标题
                        videoPlayName = getStringText(videoActivity.tvVideoCourseTitle);
                    } else {
                        // 设置正在播放音频的title
                        if (IndexRecommendCourseFragment.indexRecommendCourseFloatFragment != null && IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.mediaRecord != null) {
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

        // Same adapter class as the download sheet, but given a different resource ID.
        MyDescriptionCommentAdapter adapter = new MyDescriptionCommentAdapter(activity, baseBeanList, videoPlayName, 2131493146);

    /*
    设置对话框的adpter
     */
        lvCourseComment.setAdapter(adapter);


    }

    /**
     * Unlike the download sheet, the playlist is read as a string and handed to the overload for
     * parsing.
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        //返回时是否恢复视频播放
        isPlayer = intent.getBooleanExtra("isPlayer", false);
        //获取播放列表数据
        String videoPlayList = intent.getStringExtra("videoPlayList");
        videoPlayName = intent.getStringExtra("videoPlayName");
        pageType = intent.getStringExtra("pageType");
        initView(videoPlayList);

    }

    /**
     * Only close actions are handled here; picks arrive through the row listener.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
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
        //禁用滑动返回
        ParallaxHelper.getInstance().disableParallaxBack(this);
        //窗口铺满屏幕
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.layout_dialog_tran_bg);
        sheetDialog = new MyImmersionBottomSheetDialog(activity);
        View view;
        // No explicit height is set for this layout, unlike the download sheet's two-fifths rule.
        view = getLayoutInflater().inflate(R.layout.layout_dialog_half_screen_bottom_sheet, null);
        //状态栏半透明
        sheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        sheetDialog.setContentView(view);
        //关闭BottomSheetDialog滑动
        sheetDialog.setSlide(false);
        sheetDialog.show();
        sheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A cancelled sheet ends the activity without a result set here.
                finish();
            }
        });

        // Binding must come first, as initView ends up setting the adapter on lvCourseComment.
        findViewByID(view);
        initView();
    }


    @Override
    public void onPause() {
        super.onPause();
        videoActivity = (VideoMediaCourseActivity) appManager.getActivity(VideoMediaCourseActivity.class);
        if (videoActivity != null) {
            //应用进入后台时标记为非活动
            if (!isAppOnForeground()) {
                isActive = false;
                Log.i("ACTIVITY", "程序进入后台");
            }
            // Pauses the video page while this sheet covers it.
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
            // Resumes playback only when the caller passed isPlayer as true.
            if (isPlayer) {
                videoActivity.onResume();
            }
        }
    }

    /**
     * Parses the JSON playlist, then builds the list and attaches the row listener, in that order.
     */
    public void initView(String videoPlayList) {

        // A null or blank string skips parsing, so initData shows only the placeholder.
        if (!StringUtils.isBlank(videoPlayList)) {
            Gson gson = new Gson();
            // The TypeToken carries the generic list type that erasure would otherwise drop; a
            // two-object JSON array gives two beans.
            List<CoursePlayListInfoBean> infoBeanList = gson.fromJson(videoPlayList, new TypeToken<List<CoursePlayListInfoBean>>() {
            }.getType());
            this.videoPlayList = infoBeanList;
        }
        initData();

        initListener();

    }
}
