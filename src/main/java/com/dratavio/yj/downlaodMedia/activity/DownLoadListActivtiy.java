/*
 * Shows the cached-course screen: a list with one row per downloaded course id, and a header row
 * for the record that is currently downloading or paused. onCreate binds the views and builds the
 * adapter over courseList. It then calls setSelection for the header, getCourse for the list and
 * setEmptyData for the empty hint, in that order. DownLoadEvent and VideoDownloadEvent messages
 * arrive on the main thread and re-run those same refresh methods. An edit mode, toggled by the
 * right title text, lets rows and the header be selected, counted on the delete label, and removed
 * from the helper's records and local files.
 */
package com.dratavio.yj.downlaodMedia.activity;

import com.bumptech.glide.Glide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.bean.BaseBean;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.respbean.CoursePlayListInfoBean;
import com.dratavio.yj.bean.three.MyVideoListBean;
import com.dratavio.yj.downlaodMedia.DownLoadEvent;
import com.dratavio.yj.downlaodMedia.DownLoadListAdapter;
import com.dratavio.yj.downlaodMedia.MediaDownloadUtils;
import com.dratavio.yj.downlaodMedia.MediaFileUtils;
import com.dratavio.yj.event.OnMyItemClickCallBack;
import com.dratavio.yj.event.VideoDownloadEvent;
import com.dratavio.yj.helper.VideoDownloadDpHelper;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.my.VideoDownloadFinishActivity;
import com.dratavio.yj.util.ImageLoaderUtils;
import com.dratavio.yj.util.LinearLayoutDivider;

import com.liulishuo.filedownloader.BaseDownloadTask;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnMyItemClickCallBack so that row clicks in the adapter, registered with
 * setItemCallBack in onCreate, come back to onItemClick.
 */
public class DownLoadListActivtiy extends BaseActivity implements OnMyItemClickCallBack {
    /**
     * Download record store, set in onCreate; every query and delete on this screen goes through
     * it, so it must exist before setSelection or getCourse runs.
     */
    public VideoDownloadDpHelper helper;
    /**
     * Built in onCreate over courseList; its isEdit flag decides whether taps select items or open
     * other screens.
     */
    public DownLoadListAdapter adapter;


    @BindView(R.id.ivLeft)
    public ImageView ivLeft;//后退
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.ivRight)
    public ImageView ivRight;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.iv_stop_start)
    public ImageView ivStopStart;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.progressBarH)
    public ProgressBar progressBarH;
    @BindView(R.id.rl_header)
    public RelativeLayout rlHeader;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.tv_SelectAll)
    public TextView tvSelectAll;
    @BindView(R.id.tv_Delete)
    public TextView tvDelete;
    @BindView(R.id.ll_BottomEditLayout)
    public LinearLayout llBottomEditLayout;
    /**
     * Selection mark for the header row; while selected it adds one to every delete count, and on
     * delete it removes each downloading or paused record.
     */
    @BindView(R.id.Iv_downling_selet)
    public ImageView mIvDownlingSelet;
    @BindView(R.id.ll_empty_data)
    public LinearLayout mLlEmptyData;//无数据时的提示
    /**
     * One entry per distinct course id, filled by getCourse; row selection flags live on these
     * beans. A delete replaces it with a new list, so read the field each time instead of keeping
     * a reference.
     */
    public List<MyVideoListBean> courseList = new ArrayList<>();

    /**
     * Rebuilds courseList from the downloaded records, keeping the first record seen for each
     * course id in query order. It then sets each entry's section count from a second, per-course
     * query. Example: records with course ids A, A, B give two entries, A then B.
     */
    private void getCourse() {
        // Clearing first means repeated refreshes do not pile up entries.
        courseList.clear();
        List<MyVideoListBean> oriList = helper.queryAllDownloadEdVideo();
        // With no records, the cleared list is handed to the adapter and the per-course counting
        // is skipped.
        if (oriList == null || oriList.isEmpty()) {
            adapter.setListBeanList(courseList);
            return;
        }
        if (oriList != null && oriList.size() > 0) {
            // HashSet.add returns false for an id already seen, so later records of the same
            // course are dropped.
            Set<String> temp = new HashSet<>();
            for (MyVideoListBean item : oriList) {
                if (temp.add(item.getCourseId())) {
                    courseList.add(item);
                }
            }
            for (MyVideoListBean item : courseList) {//对科目下属集数进行集数统计
                List<MyVideoListBean> sectionList = helper.queryAllDownloadEdList(item.getCourseId());
                // Stored as text, so three records for a course give "3".
                item.setSetionNum(sectionList.size() + "");
            }
            // Only a change notice is sent here; the list object is not passed to the adapter
            // again.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 空布局设置
     *
     * @param collapse
     */
    private void setEmptyData(boolean collapse) {
        // The hint appears only when the header row is hidden and courseList is empty; a visible
        // header counts as content.
        if (rlHeader.getVisibility() == View.GONE) {
            if (courseList == null || courseList.isEmpty()) {
                mLlEmptyData.setVisibility(View.VISIBLE);
            } else {
                mLlEmptyData.setVisibility(View.GONE);
            }
        } else {
            mLlEmptyData.setVisibility(View.GONE);
        }
        if (collapse && adapter != null && adapter.isEdit()) {//当删除完毕或者没有数据时 需要取消编辑状态
            // Leaving edit mode means clearing the adapter flag, resetting the title text to edit,
            // and hiding the bottom bar.
            adapter.setEdit(false);
            tvRight.setText("编辑");
            llBottomEditLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the fixed title bar: the right image is swapped for the edit text, and the bottom edit
     * bar starts hidden to match non-edit mode.
     */
    private void setHeader() {
        tvTitle.setText("我的缓存");
        tvRight.setText("编辑");
        tvRight.setTextColor(getResources().getColor(R.color.color_blue));
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        llBottomEditLayout.setVisibility(View.GONE);
    }

    /**
     * 开始 正在下载、暂停
     */
    private void setSelection() {
        // Header reflects downloading or paused records. An empty list hides it. Otherwise it
        // first shows record 0 in the paused style. Then every record with status "1" overwrites
        // the cover, name and progress in the started style, so the last such record wins.
        List<MyVideoListBean> downlingOrStopList = helper.queryAllDownloadingOrStopList();
        // Hiding the header here matters to setEmptyData, which shows the empty hint only while
        // the header is gone.
        if (downlingOrStopList.isEmpty() || !(downlingOrStopList.size() > 0)) {
            rlHeader.setVisibility(View.GONE);//控制正在下载布局展示
        } else {
            LogUtils.D(TAG, "setSelection==" + downlingOrStopList.get(0).getCover());
            ImageLoaderUtils.showImageForGlide(this, downlingOrStopList.get(0).getCover(), ivImage);
            tvCount.setText(downlingOrStopList.get(0).getName());
            progressBarH.setProgressDrawable(getResources().getDrawable(R.drawable.progress_horizontal_stop));
            // Max is the total bytes and progress is the downloaded bytes, so a record at 500 of
            // 2000 bytes fills a quarter of the bar.
            progressBarH.setMax(downlingOrStopList.get(0).getTotalByte());
            progressBarH.setProgress(downlingOrStopList.get(0).getProgress());
            ivStopStart.setBackgroundResource(R.mipmap.ic_downloading_mediafile); //显示暂停图标
            for (MyVideoListBean item : downlingOrStopList) {
                // Visibility is set inside the loop, so the header shows whenever the list holds
                // at least one record.
                rlHeader.setVisibility(View.VISIBLE);
                // Status is compared as the string "1", with equals called on the stored value, so
                // a record's status must not be null.
                if (item.getDownload_status().equals("1")) {

                    //显示开始图标  同时显示正在下载状态
                    ImageLoaderUtils.showImageForGlide(this, item.getCover(), ivImage);
                    tvCount.setText(item.getName());
                    progressBarH.setProgressDrawable(getResources().getDrawable(R.drawable.progress_h_select_start));
                    progressBarH.setMax(item.getTotalByte());
                    progressBarH.setProgress(item.getProgress());
                    ivStopStart.setBackgroundResource(R.mipmap.ic_download_waitting);
                }
            }

        }

    }


    /**
     * Handles download progress on the main thread, chosen by status. Status 1 draws the running
     * task into the header from the task's tag, which must be a CoursePlayListInfoBean. Status 2
     * rebuilds both the header and the course list. Status 3 rebuilds only the header. Other
     * values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(DownLoadEvent event) {
        BaseDownloadTask downloadTask = event.getDownloadTask();
        int soFarBytes = event.getSoFarBytes();
        int totalBytes = event.getTotalBytes();
        int status = event.getStatus();
        switch (status) {
            case 1:
                CoursePlayListInfoBean playListInfoBean = (CoursePlayListInfoBean) downloadTask.getTag();
                // Glide gets the application context, so the image load is not tied to this
                // activity's lifecycle.
                Glide.with(getApplicationContext()).load(playListInfoBean.getCover()).apply(new RequestOptions().placeholder(R.drawable.default_horizon)).into(ivImage);
                tvCount.setText(playListInfoBean.getPlayName());
                progressBarH.setProgressDrawable(getResources().getDrawable(R.drawable.progress_h_select_start));
                progressBarH.setMax(totalBytes);
                progressBarH.setProgress(soFarBytes);
                ivStopStart.setBackgroundResource(R.mipmap.ic_download_waitting);
                break;
            case 2:
                setSelection();
                getCourse();
                break;
            case 3:
                setSelection();
                break;
        }
    }

    /**
     * Order matters. Views must be bound before any is touched, and the helper and adapter must
     * exist before setSelection and getCourse query and fill. setEmptyData runs last because it
     * reads both the header visibility and courseList.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load_list_layout);
        ButterKnife.bind(this);
        mLlEmptyData.setVisibility(View.GONE);
        // A fresh list is made before the adapter is built, so the adapter receives this same
        // object.
        courseList = new ArrayList<>();
        setHeader();
        helper = VideoDownloadDpHelper.getInstance(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownLoadListAdapter(courseList, helper, this);
        adapter.setItemCallBack(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new LinearLayoutDivider(this, LinearLayoutManager.VERTICAL, DeviceUtils.dp2px(this, 10), getResources().getColor(R.color.color_f5)));
        // Local media cleanup runs before the records are read for the header and list.
        MediaFileUtils.deleteLocal(this);
        setSelection();
        getCourse();
        setEmptyData(true);//是否隐藏头部 展示没有数据


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reacts only to VideoDownloadEvent, by type string. A started "downloading" event refreshes
     * the header. A "downloadDelete" event with status 4 refreshes the header and leaves edit
     * mode. "deleteCourseFromSection" rebuilds the course list. Each case re-checks the empty hint
     * 500 ms later on a Handler bound to the calling thread's looper.
     */
    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        super.onEventMainThread(event);
        if (event instanceof VideoDownloadEvent ) {
            VideoDownloadEvent downloadEvent = (VideoDownloadEvent) event;
            if (downloadEvent == null) return;
            if (downloadEvent.getDownload_status() == 1 && TextUtils.equals("downloading", downloadEvent.getType())) {
                setSelection();
                // The delayed setEmptyData gets collapse false, so a newly started download does
                // not end edit mode.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEmptyData(false);
                    }
                }, 500);
            } else if (downloadEvent.getDownload_status() == 4 && TextUtils.equals("downloadDelete", downloadEvent.getType())) {
                setSelection();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEmptyData(true);
                    }
                }, 500);
            }else if (TextUtils.equals("deleteCourseFromSection", downloadEvent.getType())) {
                if (courseList == null) {
                    // A null list is replaced before getCourse, because getCourse calls clear on
                    // courseList.
                    courseList = new CopyOnWriteArrayList<>();
                }
                getCourse();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEmptyData(true);
                    }
                }, 500);
            }
        }
    }

    /**
     * One handler for the back arrow, the header row, the edit toggle, select-all and delete,
     * dispatched by view id.
     */
    @OnClick({R.id.ivLeft, R.id.tv_right, R.id.tv_SelectAll, R.id.tv_Delete, R.id.rl_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.rl_header:
                if (adapter == null) return;
                // In edit mode a header tap flips its mark and recounts the delete label as the
                // selected rows plus one when the header is now selected. Example: with two rows
                // selected, turning the header on shows "删除(3)" and turning it off shows "删除(2)".
                if (adapter.isEdit()) {
                    List<MyVideoListBean> listBeans = courseList;
                    if (listBeans == null) return;
                    if (mIvDownlingSelet.isSelected()) {
                        mIvDownlingSelet.setImageResource(R.drawable.qxxz);
                        mIvDownlingSelet.setSelected(false);
                        if (listBeans.isEmpty()) tvDelete.setText("删除(0)");
                        else {
                            int selectCount = 0;
                            for (int i = 0; i < listBeans.size(); i++) {
                                MyVideoListBean listBean = listBeans.get(i);
                                if (listBean != null && listBean.isSelect()) {
                                    selectCount++;
                                }
                            }
                            tvDelete.setText("删除(" + selectCount + ")");
                        }
                    } else {
                        mIvDownlingSelet.setImageResource(R.drawable.xz);
                        mIvDownlingSelet.setSelected(true);
                        // With no course rows only the header is selected, hence the count of 1.
                        if (listBeans.isEmpty()) tvDelete.setText("删除(1)");
                        else {
                            int selectCount = 0;
                            for (int i = 0; i < listBeans.size(); i++) {
                                MyVideoListBean listBean = listBeans.get(i);
                                if (listBean != null && listBean.isSelect()) {
                                    selectCount++;
                                }
                            }
                            tvDelete.setText("删除(" + (selectCount + 1) + ")");
                        }
                    }

                } else {
                    // Outside edit mode, tapping the header opens the in-progress download list.
                    startActivity(new Intent(this, DownLoadDetailListActivtiy.class));
                }

                break;
            case R.id.tv_right:
                if (adapter == null) return;
                if (adapter.isEdit()) {//完成
                    // Leaving edit mode hides the header mark but keeps its selected state, so the
                    // next edit session starts with it unchanged.
                    tvRight.setText("编辑");
                    adapter.setEdit(false);
                    llBottomEditLayout.setVisibility(View.GONE);
                    mIvDownlingSelet.setVisibility(View.GONE);

                } else {//编辑状态
                    tvRight.setText("取消");
                    adapter.setEdit(true);
                    llBottomEditLayout.setVisibility(View.VISIBLE);
                    mIvDownlingSelet.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.tv_SelectAll:
                //全选
                if (adapter != null && courseList != null && !courseList.isEmpty()) {
                    // Every row is marked, and the header mark is set selected even when the
                    // header is hidden. The label below adds the header only when it is visible.
                    for (int i = 0; i < courseList.size(); i++) {
                        MyVideoListBean listBean = courseList.get(i);
                        listBean.setSelect(true);
                        courseList.set(i, listBean);
                    }
                    mIvDownlingSelet.setSelected(true);//将正在下载的选中状态改为选中
                    adapter.setListBeanList(courseList);
                }
                // Example: three rows with the header visible give "删除(4)"; with the header
                // hidden, "删除(3)". An empty courseList skips the block above, so the header mark
                // keeps its earlier state.
                if (rlHeader.getVisibility() == View.VISIBLE && mIvDownlingSelet.isSelected()) {
                    mIvDownlingSelet.setImageResource(R.drawable.xz);
                    if (courseList == null) {
                        tvDelete.setText("删除(1)");
                    } else {
                        tvDelete.setText("删除(" + (courseList.size() + 1) + ")");
                    }
                } else {
                    if (courseList != null)
                        tvDelete.setText("删除(" + courseList.size() + ")");
                }
                tvDelete.setTextColor(getResources().getColor(R.color.color_c));
                break;
            case R.id.tv_Delete:
                // Each selected course loses its records in the helper and its local files. The
                // unselected rows go into a new list, which then replaces both courseList and the
                // adapter data.
                if (adapter != null && courseList != null && !courseList.isEmpty()) {
                    CopyOnWriteArrayList<MyVideoListBean> listNotSelect = new CopyOnWriteArrayList<>();
                    for (int i = 0; i < courseList.size(); i++) {
                        MyVideoListBean listBean = courseList.get(i);
                        if (listBean.isSelect()) {//选中就删除
                            if (helper != null) {
                                helper.deleteVideoRecordCourseById(listBean.getCourseId());
                                helper.deleteAllVideoRecordForCourse(listBean.getCourseId());
                            }
                            MediaFileUtils.deleteLocalCourseNoDownload(this, listBean.getCourseId());
                        } else {//未选中的集合数据处理
                            listNotSelect.add(listBean);
                        }
                    }
                    courseList = listNotSelect;//未选中的集合赋值给当前集合对象 刷新ui
                    adapter.setListBeanList(listNotSelect);

                }
                if (rlHeader.getVisibility() == View.VISIBLE) {
                    // A selected header deletes every downloading or paused record through
                    // MediaDownloadUtils and then redraws the header. Errors are only logged, so
                    // the rest of the delete step still runs.
                    if (mIvDownlingSelet.isSelected()) {
                        //单个正在下载多选
                        try {
                            List<MyVideoListBean> videoEntities = helper.queryAllDownloadingOrStopList();
                            if (videoEntities != null && !videoEntities.isEmpty()) {
                                for (MyVideoListBean videoEntity : videoEntities) {
                                    MediaDownloadUtils.onDelete(videoEntity, this);
                                }
                            }
                            setSelection();
                        } catch (Exception e) {
                            LogUtils.D(TAG, "selectAll=" + (e == null ? "" : e.toString()));
                        }

                    } else {
                        // If the header is not selected, its mark is only hidden.
                        mIvDownlingSelet.setVisibility(View.GONE);
                    }

                }
                // The empty-hint check and exit from edit mode wait 500 ms after the deletes above
                // have been issued.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEmptyData(true);
                    }
                }, 500);
                // The label drops its count and goes back to the idle color.
                tvDelete.setText("删除");
                tvDelete.setTextColor(getResources().getColor(R.color.yj_nav_text_color));
                break;
        }
    }

    /**
     * Handles row clicks from the adapter; only the view id in the switch is acted on. In edit
     * mode it flips the row's selection and recounts. Otherwise it opens the in-progress list for
     * a row still downloading, or the finished-video screen with the course id.
     */
    @Override
    public void onItemClick(View view, BaseBean baseBean, int posion, String flag) {
        if (baseBean instanceof MyVideoListBean) {
            MyVideoListBean listBean = (MyVideoListBean) baseBean;
            if (listBean == null) return;
            switch (view.getId()) {

                case 2131297451: // list item root view
                    Intent intent = new Intent();
                    if (adapter != null && adapter.isEdit()) {
                        if (listBean.isSelect())
                            listBean.setSelect(false);
                        else listBean.setSelect(true);
                        // posion must be a valid index into courseList, because the bean is
                        // written back at that index.
                        courseList.set(posion, listBean);
                        adapter.setListBeanList(courseList);
                        //计算选中数量
                        int selectCount = 0;
                        for (MyVideoListBean item : courseList) {
                            if (item.isSelect()) {
                                selectCount++;
                            }
                        }
                        // The header adds one when it is visible and selected, so two rows plus
                        // the header give "删除(3)". A total of zero restores the plain label and
                        // the idle color.
                        if (rlHeader.getVisibility() == View.VISIBLE && mIvDownlingSelet.isSelected()) {
                            ++selectCount;
                        }
                        if (selectCount > 0) {
                            tvDelete.setText("删除(" + selectCount + ")");
                            tvDelete.setTextColor(getResources().getColor(R.color.color_c));
                        } else {
                            tvDelete.setText("删除");
                            tvDelete.setTextColor(getResources().getColor(R.color.yj_nav_text_color));
                        }

                    } else {
                        if (listBean.isDownLoad()) {
                            intent.setClass(this, DownLoadDetailListActivtiy.class);
                            startActivity(intent);
                        } else {
                            intent.setClass(this, VideoDownloadFinishActivity.class);
                            intent.putExtra("courseId", listBean.getCourseId());
                            startActivity(intent);
                        }
                    }
                    break;
            }

        }
    }


}
