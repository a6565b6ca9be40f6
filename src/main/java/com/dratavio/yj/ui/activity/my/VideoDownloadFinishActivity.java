/*
 * Shows the downloaded sections of one course and lets the user play them, or switch to edit mode
 * to select and delete them. onCreate runs initView before initData, because initView reads the
 * course id and gets the database helper that initData needs for its query. listData is the shared
 * state. It is filled from the helper, changed by the select-all, item-toggle and delete handlers,
 * and handed back to the adapter after each change. Deleting removes database rows and local
 * files, drops the course record once no downloaded section is left, and posts a
 * VideoDownloadEvent on EventBus.
 */
package com.dratavio.yj.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.bean.BaseBean;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.three.MyVideoListBean;
import com.dratavio.yj.downlaodMedia.MediaFileUtils;
import com.dratavio.yj.event.OnMyItemClickCallBack;
import com.dratavio.yj.event.VideoDownloadEvent;
import com.dratavio.yj.helper.VideoDownloadDpHelper;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.course.AudioMediaCourseForLoacalActivity;
import com.dratavio.yj.ui.adapter.my.MyVideoDownloadListAdapter;
import com.dratavio.yj.util.LinearLayoutDivider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 缓存播放页
 */
public class VideoDownloadFinishActivity extends BaseActivity implements OnMyItemClickCallBack {

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.rv_videos_list)
    public RecyclerView rvVideosList;
    @BindView(R.id.tv_select_all)
    public TextView tvSelectAll;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.ll_bottom_edit_layout)
    public LinearLayout llBottomEditLayout;
    @BindView(R.id.rl_common_title)
    public RelativeLayout rlCommonTitle;

    /**
     * Rows shown by the adapter. The list starts as a CopyOnWriteArrayList and is replaced by a
     * plain ArrayList of the kept rows after each delete. Its indices must match adapter
     * positions, because onItemClick writes a toggled row back by position.
     */
    public List<MyVideoListBean> listData;
    public MyVideoDownloadListAdapter adapter;
    /**
     * Course whose downloaded sections are listed, read from the "courseId" intent extra in
     * initView; if it is null or empty, initData loads nothing.
     */
    public String courseId;
    /**
     * Database helper obtained once in initView; it serves the initial query, record deletion and
     * the check for an emptied course.
     */
    public VideoDownloadDpHelper helper;

    @Override
    public void initData() {
        super.initData();

        listData = new CopyOnWriteArrayList<>();
        adapter = new MyVideoDownloadListAdapter();
        rvVideosList.setLayoutManager(new LinearLayoutManager(this));
        // The activity receives row taps through onItemClick.
        adapter.setItemCallBack(this);
        rvVideosList.setAdapter(adapter);
        rvVideosList.addItemDecoration(new LinearLayoutDivider(this, LinearLayoutManager.VERTICAL, DeviceUtils.dp2px(this, 10.0f),
                getResources().getColor(R.color.public_color_bg)));

        // Depends on initView having already set helper and courseId; with no course id the list
        // stays empty and the adapter never receives data.
        if (helper != null && adapter != null && !TextUtils.isEmpty(courseId)){
            List<MyVideoListBean> list = helper.queryAllDownloadEdList(courseId);
            if (list != null){
                listData.addAll(list);
                adapter.setListData(listData);
            }
        }

    }

    @Override
    public void initView() {
        super.initView();

        tvTitle.setText("我的缓存");
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");
        tvRight.setTextColor(getResources().getColor(R.color.public_text_medium));
        llBottomEditLayout.setVisibility(View.GONE);

        courseId = getIntent().getStringExtra("courseId");

        helper = VideoDownloadDpHelper.getInstance(this);
        // Logs every downloaded video record, with no course filter, for debugging.
        LogUtils.D(TAG, "initView==" + helper.queryAllDownloadEdVideo());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_download_finished);

        // Order matters: initView sets courseId and helper, which initData checks before querying.
        initView();
        initData();
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        super.onEventMainThread(event);
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_select_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // Toggles edit mode: the right label switches between edit and cancel, and the bottom
            // select/delete bar is visible only while editing.
            case R.id.tv_right:
                if (adapter == null) return;
                if (adapter.isEdit()) {
                    tvRight.setText("编辑");
                    adapter.setEdit(false);
                    llBottomEditLayout.setVisibility(View.GONE);
                } else {
                    tvRight.setText("取消");
                    adapter.setEdit(true);
                    llBottomEditLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_select_all:
                if (adapter == null || listData == null || listData.isEmpty())
                    return;
                // Marks every row selected and writes it back; with 3 rows the delete button then
                // reads 删除(3) in red.
                for (int i = 0; i < listData.size(); i++) {
                    MyVideoListBean bean = listData.get(i);
                    bean.setSelect(true);
                    listData.set(i, bean);
                }
                adapter.setListData(listData);
                tvDelete.setText("删除" + "(" + listData.size() + ")");
                tvDelete.setTextColor(getResources().getColor(R.color.public_red));
                break;
            case R.id.tv_delete:
                if (adapter == null || listData == null || listData.isEmpty())
                    return;
                // Collects the rows to keep; each selected row instead has its database record and
                // its local media file removed.
                List<MyVideoListBean> list = new ArrayList<>();//删除选中
                for (int i = 0; i < listData.size(); i++) {
                    MyVideoListBean bean = listData.get(i);
                    if (bean.isSelect()) {
                        if (helper != null) {
                            helper.deleteVideoRecordById(bean.getId());
                        }
                        LogUtils.D(TAG, "删除本地文件==" + bean.getId()
                                + "--name=" + bean.getName());
                        MediaFileUtils.deleteLocalSection(this, bean.getCourseId(), bean.getName());
                    } else {
                        list.add(bean);
                    }
                }

                // Swapping in the kept rows means later toggles and deletes work on this new list.
                listData = list;
                adapter.setListData(listData);
                tvDelete.setText("删除");
                tvDelete.setTextColor(getResources().getColor(R.color.public_text_light));

                // Re-queries the course after deletion; if no downloaded section is left, the
                // course record itself is removed as well.
                if (helper != null) {
                    List<MyVideoListBean> list1 = helper.queryAllDownloadEdList(courseId);
                    if (list1 == null || list1.isEmpty()) {
                        helper.deleteVideoRecordCourseById(courseId);
                    }
                }

                // Leaves edit mode after deleting, so the bar and the right label return to their
                // normal state.
                if (adapter != null && adapter.isEdit()) {
                    adapter.setEdit(false);
                    tvRight.setText("编辑");
                    llBottomEditLayout.setVisibility(View.GONE);
                }

                // Tells other EventBus subscribers that sections of a course were deleted, with
                // download status 2.
                VideoDownloadEvent event = new VideoDownloadEvent();
                event.setType("deleteCourseFromSection");
                event.setDownload_status(2);
                EventBus.getDefault().post(event);

                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View v, BaseBean bean, int position, String tag) {
        // Ignores beans of any other type; the tag argument is not used here.
        if (!(bean instanceof MyVideoListBean)) return;
        MyVideoListBean videoBean = (MyVideoListBean) bean;
        if (videoBean == null) return;
        switch (v.getId()) {
            case R.id.cl_root:

                Intent intent = new Intent();
                // In edit mode a tap toggles the row's selection and recounts all rows. With 2 of
                // 5 selected the button reads 删除(2) in red; with 0 it goes back to the plain grey
                // label.
                if (adapter != null && adapter.isEdit()) {//编辑
                    if (videoBean.isSelect())
                        videoBean.setSelect(false);
                    else
                        videoBean.setSelect(true);
                    // Assumes the adapter position is a valid index into listData.
                    listData.set(position, videoBean);
                    adapter.setListData(listData);

                    int selectCount = 0;
                    for (MyVideoListBean itemBean : listData) {
                        if (itemBean.isSelect()) {
                            selectCount++;
                        }
                    }
                    if (selectCount > 0) {
                        tvDelete.setText("删除" + "(" + selectCount + ")");
                        tvDelete.setTextColor(getResources().getColor(R.color.public_red));
                    } else {
                        tvDelete.setText("删除");
                        tvDelete.setTextColor(getResources().getColor(R.color.public_text_light));
                    }

                } else {//播放
                    // Looks up the local file path from the course id and section name; the same
                    // path goes to whichever player is opened.
                    String videoPath = MediaFileUtils.queryMediaPath(courseId, videoBean.getName());

                    LogUtils.D(TAG, "播放==" + videoBean.getName() + "---" + videoBean.getSectiontype() + "\n" +
                            videoPath);

                    // Section type "0" opens the video player; any other value, including null,
                    // opens the local course page with course details taken from the bean.
                    if (TextUtils.equals("0",videoBean.getSectiontype())){
                        intent.setClass(this, VideoPlayerActivity.class);
                        // 传递查询到的 视频地址过去
                        intent.putExtra("VideoPath",videoPath);
                        intent.putExtra("name", videoBean.getName());
                        startActivity(intent);
                    }else {
                        Intent localIntent = new Intent();
                        localIntent.putExtra("subjectID", videoBean.getId());
                        localIntent.putExtra("courseName", videoBean.getCourseName());
                        localIntent.putExtra("courseDesc", videoBean.getCourseDesc());
                        localIntent.putExtra("courseCover", videoBean.getCourseCover());
                        localIntent.putExtra("courseID", videoBean.getCourseId());
                        localIntent.putExtra("coursePrice", "");
                        // Both image extras reuse the section cover, and coursePrice is sent as an
                        // empty string.
                        localIntent.putExtra("courseImageUrl", videoBean.getCover());
                        localIntent.putExtra("courseDoctorImgUrl", videoBean.getCover());
                        localIntent.putExtra("childCourseID", videoBean.getId());
                        localIntent.putExtra("childCourseName", videoBean.getName());
                        localIntent.putExtra("pageType","download");

                        localIntent.setClass(this, AudioMediaCourseForLoacalActivity.class);
                        localIntent.putExtra("VideoPath",videoPath);
                        localIntent.putExtra("name", videoBean.getName());
                        startActivity(localIntent);

                    }

                }

                break;
            default:
                break;
        }
    }
}
