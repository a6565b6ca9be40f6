/*
 * Shows a course's child sections as a list and lets the user play audio sections inline, open a
 * section's player screen, and toggle each section's favourite state. initView reads the course
 * fields from the fragment arguments and parses the section JSON into videoCourseList. initData
 * then turns that list into baseBeanList and a new adapter, whose click callback does all the
 * per-row work. Playback state is shared through two statics: the float fragment on
 * IndexRecommendCourseFragment, whose mediaRecord names the current section, and
 * BaseLibActivity.mBindService, which plays and pauses the audio. Bus events for payment,
 * favourite, view-status and read-count changes update the section beans in place, then either
 * refresh the adapter or rebuild it through initData.
 */
package com.dratavio.yj.ui.fragment.description;

import com.bumptech.glide.Glide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telvanex.AppManager;
import com.telvanex.BaseLibActivity;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.event.PayResultChangeEvent;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.WrapContentListView;
import com.telvanex.widget.audio.AudioCustomNotificationUtil;
import com.telvanex.widget.audio.NotifiMusicBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavio.yj.R;
import com.dratavio.yj.base.BaseResponse;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.bean.MediaRecord;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.CourseDescriptionListRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.data.FeedData;
import com.dratavio.yj.event.ListDateChangeEvent;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.http.Http;
import com.dratavio.yj.http.RequestListener;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.course.AudioMediaCourseActivity;
import com.dratavio.yj.ui.activity.course.CoordinatorCourseDescriptionActivity;
import com.dratavio.yj.ui.activity.course.VideoMediaCourseActivity;
import com.dratavio.yj.ui.adapter.course.description.MyDescriptionCommentAdapter;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.ui.fragment.index.IndexRecommendCourseFragment;
import com.dratavio.yj.ui.service.MusicService;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class CourseVideoMediaListFragment extends BaseFragement {
    @BindView(R.id.lv_course_comment)
    public WrapContentListView lvCourseComment;
    public static final String TAG = CourseVideoMediaListFragment.class.getSimpleName();
    public BaseActivity activity;

    public String showType;
    public String subjectID;
    public String courseID;
    public String courseName;
    public String courseDesc;
    public String courseImageUrl;
    public String courseDoctorImgUrl;
    /**
     * Raw JSON array of sections taken from the arguments; a blank or absent value leaves
     * videoCourseList null, and the handlers below check for that before using it.
     */
    public String childVideoCourseJSON;
    /**
     * Section beans shown in the list. Handlers change these objects in place (is_buy, is_play,
     * is_collect, read), and baseBeanList holds the same instances, so notifyDataSetChanged is
     * enough to show most changes.
     */
    public List<CourseDescriptionListRespBean.DataBean.SectionBean> videoCourseList;
    public MyDescriptionCommentAdapter myDescriptionCommentAdapter;
    /**
     * Adapter data, in one of two forms: a single null entry when there are no sections, or
     * exactly the sections in the same order, so that an index here matches an index in
     * videoCourseList.
     */
    public List<BaseBean> baseBeanList;
    public XPopup popupView;
    /**
     * Set in initData only while sections exist, and read later by the cover-load callback to show
     * the audio notification; it stays null when MainActivity is not running.
     */
    public MainActivity mainActivity;

    @Override
    public int getLayoutId() {
        return R.layout.layout_course_media_list;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(view);
        activity = (BaseActivity) getActivity();
        Bundle bundle = getArguments();
        // Each field falls back to an empty string only when there is no bundle at all; a bundle
        // that lacks a key gives null from getString.
        showType = bundle == null ? "" : bundle.getString("showType");
        subjectID = bundle == null ? "" : bundle.getString("subjectID");
        courseID = bundle == null ? "" : bundle.getString("courseID");
        courseDoctorImgUrl = bundle == null ? "" : bundle.getString("courseDoctorImgUrl");
        childVideoCourseJSON = bundle == null ? "" : bundle.getString("childVideoCourseJSON");
        courseName = bundle == null ? "" : bundle.getString("courseName");
        courseDesc = bundle == null ? "" : bundle.getString("courseDesc");
        courseImageUrl = bundle == null ? "" : bundle.getString("courseImageUrl");
        // The TypeToken keeps the generic element type, so Gson builds a list of SectionBean
        // rather than untyped maps.
        if (!StringUtils.isBlank(childVideoCourseJSON)) {
            videoCourseList = new Gson().fromJson(childVideoCourseJSON, new TypeToken<List<CourseDescriptionListRespBean.DataBean.SectionBean>>() {
            }.getType());
        }

        // 0 keeps the purchase flags from the JSON; only a successful payment event rebuilds with
        // 1.
        initData(0);
        initListener();
    }

    /**
     * Rebuilds the list from videoCourseList. isBuy 1 marks every section as bought, any playing
     * marker 2 is lowered to 1, and the section that matches the current non-video record is
     * marked 2 again. For example, with sections a, b and c, where a had 2 and b is the current
     * audio record, the result is a=1, b=2 and c unchanged. Each call creates a new adapter and
     * sets it on the list.
     */
    private void initData(int isBuy) {
        baseBeanList = new ArrayList<>();
        baseBeanList.add(0, null);//没有章节时列表只保留一个空条目
        if (videoCourseList != null && !videoCourseList.isEmpty()) {
            for (int i = 0; i < videoCourseList.size(); i++) {
                CourseDescriptionListRespBean.DataBean.SectionBean sectionBean = videoCourseList.get(i);
                if (isBuy == 1) {
                    sectionBean.setIs_buy(isBuy);
                }

                if (sectionBean.getIs_play() == 2)
                    sectionBean.setIs_play(1);


                // The MainActivity lookup runs once per section and decides whether the playing
                // marker can be applied at all.
                mainActivity = (MainActivity) AppManager.getActivity(MainActivity.class);
                if (mainActivity != null && !mainActivity.isDestroyed()) {
                    MediaRecord mediaRecord = IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.mediaRecord;
                    // Only non-video records count, and the section id must equal the record's
                    // child course ID.
                    if (mediaRecord != null && !"video".equals(mediaRecord.getType()) && sectionBean.getId().equals(mediaRecord.getChildCourseID())) {
                        sectionBean.setIs_play(2);
                        videoCourseList.set(i, sectionBean);
                    }
                }


            }
            // Clearing drops the null placeholder, so indexes line up with videoCourseList, which
            // the summary and favourite taps rely on.
            baseBeanList.clear();
            baseBeanList.addAll(videoCourseList);
            LogUtils.D(TAG, "设置数据==" + baseBeanList);
        }
        myDescriptionCommentAdapter = new MyDescriptionCommentAdapter(activity, baseBeanList, R.layout.item_course_media_list, new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, BaseBean data) {
                // The adapter reports which child view in the row was tapped; each case below
                // handles one of the three tap targets.
                switch (v.getId()) {
                    case R.id.ll_media_status: {
                        if (!(data instanceof CourseDescriptionListRespBean.DataBean.SectionBean)) {
                            return;
                        }
                        CourseDescriptionListRespBean.DataBean.SectionBean sectionBean = (CourseDescriptionListRespBean.DataBean.SectionBean) data;
                        // Only audio sections play inline; taps on other types do nothing here.
                        if ("audio".equals(sectionBean.getType())) {
                            LogUtils.D(TAG, "onItemClick，" + sectionBean.getIs_buy());
                            // Playback needs either a purchase of this section or VIP status;
                            // otherwise a confirm popup is shown and nothing plays.
                            if (sectionBean.getIs_buy() == 0 && !DeviceDataShare.getInstance().isVip()) {
                                popupView = XPopup.get(getContext()).asConfirm("提示", "您需要购买会员后才能继续收听", new MOnConfirmListener());
                                popupView.show();
                                return;
                            }
                            SimpleDraweeView drawee = v.findViewById(R.id.iv_course_image);
                            // The cover loads asynchronously, so the notification appears after
                            // the image arrives, which may be after the play state below has
                            // already changed. The drawable is cast to BitmapDrawable so its
                            // bitmap can be turned into bytes for the notification bean.
                            Glide.with(activity)
                                    .load(sectionBean.getCover())
                                    .apply(MyApplication.getInstance().getOptions()
                                            .placeholder(R.mipmap.default_photo)
                                            .error(R.mipmap.default_photo))
                                    .into(new SimpleTarget<Drawable>() {

                                        @Override
                                        public void onResourceReady(Drawable resource,
                                                                    Transition<? super Drawable> transition) {
                                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                            AudioCustomNotificationUtil.notifiMusicBean = new NotifiMusicBean(sectionBean.getCourse_id(), sectionBean.getName(), DeviceUtils.Bitmap2Bytes(bitmap), "courseID");
                                            // The notification is shown only when MainActivity was
                                            // found during initData and has a notification helper.
                                            if (mainActivity != null && mainActivity.notificationUtil != null)
                                                mainActivity.notificationUtil.showNotificationAudioCustomView();
                                        }
                                    });

                            // isPlaying on the bound service, called with this audio URL, picks
                            // the action: 0 starts the section as a new current record, 1 resumes,
                            // and 2 pauses. The row icon is switched to match.
                            switch (BaseLibActivity.mBindService.isPlaying(sectionBean.getAudio_url())) {
                                case 0:
                                    // try_num must be a numeric string, because Integer.parseInt
                                    // throws on anything else. When the bound service is a
                                    // MusicService, the new record is handed to it so that both
                                    // hold the same record.
                                    IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.mediaRecord = new MediaRecord(courseID, sectionBean.getCover(), sectionBean.getAudio_url(), sectionBean.getId(), sectionBean.getName(),
                                            "audio", Integer.parseInt(sectionBean.getTry_num()));
                                    if (BaseLibActivity.mBindService instanceof MusicService) {
                                        ((MusicService) BaseLibActivity.mBindService).setMediaRecord(IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.mediaRecord);
                                    }
                                    IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.addMediaList(sectionBean.getCourse_id());
                                    IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.startMediaPlayerByUrl(sectionBean.getAudio_url());
                                    drawee.setImageResource(R.drawable.list_play);
                                    // Reports that this section was started; both the response and
                                    // any failure are ignored.
                                    RequestUtils.sendSectionCourseRecord(courseID, sectionBean.getId(), new OkHttpRequestListener() {
                                        @Override
                                        public void onResponse(Call call, BaseRespBean baseRespBean, String respString) {

                                        }

                                        @Override
                                        public void onFail(Call call, Exception e) {
                                        }
                                    });
                                    break;
                                case 1:
                                    BaseLibActivity.mBindService.resume();
                                    drawee.setImageResource(R.drawable.list_play);
                                    break;
                                case 2:
                                    BaseLibActivity.mBindService.pause();
                                    drawee.setImageResource(R.drawable.list_stop);
                                    break;
                            }
                            // Every tap that gets this far writes a history record for the section
                            // to the float fragment's database. The record carries the current
                            // play timer (or 0), plus the course name, description and image. The
                            // host is cast to CoordinatorCourseDescriptionActivity to read the
                            // price, so this fragment must live in that activity.
                            if (!StringUtils.isBlank(sectionBean.getName())) {
                                CoordinatorCourseDescriptionActivity descriptionActivity = (CoordinatorCourseDescriptionActivity) activity;
                                MediaRecord mediaRecord = new MediaRecord(courseID, courseDoctorImgUrl, sectionBean.getAudio_url(), sectionBean.getId(), sectionBean.getName(),
                                        IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.mediaRecord == null ? 0 : IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.mediaRecord.getPlayTimer(),
                                        "audio", descriptionActivity.getCoursePrice(), "", Integer.parseInt(sectionBean.getTry_num()));
                                mediaRecord.setCourseName(courseName);
                                mediaRecord.setCourseDesc(courseDesc);
                                mediaRecord.setCourseImage(courseImageUrl);
                                IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.dbHelper.insertRecordMedia(mediaRecord);
                                IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.showUnLookFinish();
                            }
                        }
                        break;
                    }
                    case R.id.ll_course_summary: {
                        // pos indexes videoCourseList directly, which works because baseBeanList
                        // holds exactly those sections whenever any exist.
                        if (videoCourseList == null || videoCourseList.isEmpty()) {
                            return;
                        }
                        CourseDescriptionListRespBean.DataBean.SectionBean sectionBeanDescription = videoCourseList.get(pos);
                        String childCourseID = sectionBeanDescription.getId();
                        Intent intent;
                        // Video sections open the video player; every other type opens the audio
                        // player.
                        if ("video".equals(sectionBeanDescription.getType())) {
                            intent = new Intent(activity, VideoMediaCourseActivity.class);
                        } else {
                            intent = new Intent(activity, AudioMediaCourseActivity.class);
                        }
                        CoordinatorCourseDescriptionActivity descriptionActivity = (CoordinatorCourseDescriptionActivity) activity;
                        long playTimer = 0;
                        intent.putExtra("showType", showType);
                        intent.putExtra("subjectID", subjectID);
                        intent.putExtra("courseID", courseID);
                        intent.putExtra("courseName", courseName);
                        intent.putExtra("courseDesc", courseDesc);
                        intent.putExtra("coursePrice", descriptionActivity.getCoursePrice());
                        intent.putExtra("courseDoctorImgUrl", courseDoctorImgUrl);
                        intent.putExtra("courseImageUrl", courseDoctorImgUrl);
                        // childCourseID tells the player screen which section to open.
                        intent.putExtra("childCourseID", childCourseID);
                        IndexRecommendCourseFragment indexRecommendCourseFloatFragment = IndexRecommendCourseFragment.indexRecommendCourseFloatFragment;
                        // Everything from here on, including starting the player screen, happens
                        // only when the float fragment exists.
                        if (indexRecommendCourseFloatFragment != null) {
                            indexRecommendCourseFloatFragment.showUnLookFinish();
                            // If this section is already the current one, the player resumes from
                            // the saved timer; otherwise readPlayerTimer stays 0.
                            if (indexRecommendCourseFloatFragment.mediaRecord != null && childCourseID.equals(indexRecommendCourseFloatFragment.mediaRecord.getChildCourseID())) {
                                //跳转到当前播放的位置
                                playTimer = indexRecommendCourseFloatFragment.mediaRecord.getPlayTimer();
                            }
                            // Moves the playing marker to the tapped row: pos gets 2, any other
                            // row holding 2 drops to 0, and the list is pushed to the adapter
                            // before the screen opens.
                            for (int i = 0; i < videoCourseList.size(); i++) {
                                CourseDescriptionListRespBean.DataBean.SectionBean videoCourse = videoCourseList.get(i);
                                if (videoCourse == null) {
                                    continue;
                                }
                                if (i == pos) {//当前位置正在播放
                                    videoCourse.setIs_play(2);
                                } else if (videoCourse.getIs_play() == 2)//正在播放
                                {
                                    videoCourse.setIs_play(0);
                                }
                                baseBeanList.set(i, videoCourse);
                            }
                            if (myDescriptionCommentAdapter != null) {
                                myDescriptionCommentAdapter.setDataList(baseBeanList);
                            }
                            intent.putExtra("readPlayerTimer", playTimer);
                            startActivity(intent);
                        }
                        break;
                    }
                    case R.id.iv_collection: {
                        //点击收藏或 取消收藏
                        if (myDescriptionCommentAdapter == null) {
                            return;
                        }
                        if (videoCourseList == null || videoCourseList.isEmpty()) {
                            return;
                        }
                        // A pos outside the section list ends the tap with no change.
                        if (pos < 0 || pos >= videoCourseList.size()) {
                            return;
                        }
                        CourseDescriptionListRespBean.DataBean.SectionBean sectionBeanCollect = videoCourseList.get(pos);
                        if (sectionBeanCollect != null) {
                            //0 取消收藏   1 收藏
                            boolean collected = sectionBeanCollect.getIs_collect() == 1;
                            courseCollection(sectionBeanCollect.getId(), !collected);
                        }
                        // The flag at pos is flipped locally at once, without waiting for the
                        // server, and the adapter gets a fresh list holding the same section
                        // objects.
                        List<BaseBean> dataList = new ArrayList<>();
                        for (int j = 0; j < videoCourseList.size(); j++) {
                            sectionBeanCollect = videoCourseList.get(j);
                            if (j == pos) {//更新
                                if (sectionBeanCollect.getIs_collect() == 1)//时是否收藏 1 是 0 否
                                {
                                    sectionBeanCollect.setIs_collect(0);
                                } else {
                                    sectionBeanCollect.setIs_collect(1);
                                }
                            }
                            videoCourseList.set(j, sectionBeanCollect);
                            dataList.add(sectionBeanCollect);
                        }
                        myDescriptionCommentAdapter.setDataList(dataList);
                        break;
                    }
                }
            }

            @Override
            public void onItemLongClick(View v, int pos, BaseBean data) {

            }
        });
        lvCourseComment.setAdapter(myDescriptionCommentAdapter);
    }

    /**
     * Sends a favourite (sc) or remove (qx) request for one section id; an empty id sends nothing.
     * The server message is shown as a toast and failures are ignored, so the caller's local
     * toggle stays in place either way.
     */
    private void courseCollection(String courseID, boolean collected) {
        String type;
        if (collected) {
            type = "sc";
        } else {
            type = "qx";
        }

        if (TextUtils.isEmpty(courseID)) {
            return;
        }
        RequestUtils.courseCollection(courseID, type, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String respString) {
                if (baseRespBean == null)
                    return;
                ToastUtils.showToastPass(baseRespBean.getMsg());
            }

            @Override
            public void onFail(Call call, Exception e) {
            }
        });
    }

    /**
     * 上报 subject_id
     *
     * @param subjectId
     */
    private void analyseMediaPlay(String subjectId) {
        // Posts the subject id as a form field to the subject analysis endpoint; the reply and any
        // failure are ignored.
        Map<String, String> map = new HashMap<>();
        map.put("subject_id", subjectId);

        Http.getInstance().putFormBody(map).request(RequestMethod.POST, ConstantUrl.POST_SUBJECT_SPECIAL_ANALYSE, new RequestListener<BaseResponse<List<FeedData.VoteData>>>() {
            @Override
            public void onResponse(Call call, BaseResponse<List<FeedData.VoteData>> data, String response) {

            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    private void initListener() {
        // Row taps are handled by the adapter callback set up in initData; this list-level
        // listener takes no action.
        lvCourseComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResumeFragment(BaseActivity activity) {

    }

    @Override
    public void onEventMainThread(InfoChangeEvent infoChangeEvent) {


        // Payment results come in two kinds. Type 1 treats status 9000 as success; type 2 treats 0
        // as success and -2 as cancelled. A success rebuilds the list as bought after a 1000 ms
        // delay on the main looper.
        if (infoChangeEvent instanceof PayResultChangeEvent) {
            PayResultChangeEvent payResultChange = (PayResultChangeEvent) infoChangeEvent;
            if (payResultChange == null) {
                return;
            }
            if (1 == payResultChange.getType()) {
                if (TextUtils.equals(payResultChange.getResultStatus(), "9000")) {// 支付结果成功
                    // The dialog is shown inside the delayed task here, whereas type 2 shows it at
                    // once and delays only the rebuild.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {//消息队列中延迟执行该任务
                        @Override
                        public void run() {
                            DialogUtils.showDialog(activity, "", true);
                            initData(1);
                        }
                    }, 1000);
                } else {
                    ToastUtils.showLongToastPass("支付失败");
                }
            } else if (2 == payResultChange.getType()) {
                if (TextUtils.equals(payResultChange.getResultStatus(), "0")) {// 支付结果成功
                    DialogUtils.showDialog(activity, "", true);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initData(1);

                        }
                    }, 1000);
                } else if (TextUtils.equals(payResultChange.getResultStatus(), "-2")) {
                    ToastUtils.showLongToastPass("支付取消");
                } else {
                    ToastUtils.showLongToastPass("支付失败");
                }
            }
        } else if (infoChangeEvent instanceof PageChangeEvent) {
            PageChangeEvent pageChangeEvent = (PageChangeEvent) infoChangeEvent;
            if (pageChangeEvent != null) {
                // The event's position field carries the new favourite state: 1 marks the matching
                // section as collected, and any other value marks it as not collected.
                if (pageChangeEvent.getType() == PageChangeEvent.CHILD_COURSECOLLECT_REFRESH_PAGE) {//收藏 取消收藏
                    if (videoCourseList != null)
                    for (CourseDescriptionListRespBean.DataBean.SectionBean sectionBean : videoCourseList) {
                        if (TextUtils.equals(sectionBean.getId(), pageChangeEvent.getId())) {
                            if (pageChangeEvent.getPosition() == 1) {
                                sectionBean.setIs_collect(1);//时是否收藏 1 是 0 否
                            } else {
                                sectionBean.setIs_collect(0);
                            }
                        }
                    }
                    if (myDescriptionCommentAdapter != null)
                        myDescriptionCommentAdapter.notifyDataSetChanged();
                } else if (pageChangeEvent.getType() == PageChangeEvent.CHILD_COURSE_LOOK_STATUS_PAGE) {
                    // This local shadows the field: the event's show type is matched against
                    // section ids, and the first match that is bought, or any match while the user
                    // is VIP, gets is_play 1.
                    String showType = pageChangeEvent.getShowType();
                    for (int i = 0; videoCourseList != null && i < videoCourseList.size(); i++) {
                        CourseDescriptionListRespBean.DataBean.SectionBean sectionBean = videoCourseList.get(i);
                        if (showType.equals(sectionBean.getId())) {
                            if (sectionBean.getIs_buy() == 1 || DeviceDataShare.getInstance().isVip()) {
                                LogUtils.D(TAG, "onEventMainThread===" + sectionBean.getIs_play() + "---" + sectionBean.getIs_buy());
                                sectionBean.setIs_play(1);
                                break;
                            }
                        }
                    }
                    // The rebuild also lowers markers of 2 to 1 and re-marks the current audio
                    // record, so the list reflects both this event and the player.
                    initData(0);
                } else if (pageChangeEvent.getType() == PageChangeEvent.CHILD_COURSE_LOOKING_STATUS_PAGE) {
                    pageChangeEvent.getShowType();
                    // Rebuilds the list so the play markers follow the float fragment's current
                    // record.
                    initData(0);
                }
            }
        } else if (infoChangeEvent != null && infoChangeEvent instanceof ListDateChangeEvent) {
            // Read counts need sections and an adapter; without them the event is dropped.
            if (myDescriptionCommentAdapter == null || videoCourseList == null || videoCourseList.size() <= 0) {
                return;
            }
            ListDateChangeEvent listDateChangeEvent = (ListDateChangeEvent) infoChangeEvent;
            if (listDateChangeEvent != null) {
                for (CourseDescriptionListRespBean.DataBean.SectionBean sectionBean : videoCourseList) {
                    // Every section whose id matches gets the new look count, and then a single
                    // refresh redraws the list.
                    if (TextUtils.equals(sectionBean.getId(), listDateChangeEvent.getId())) {
                        sectionBean.setRead(listDateChangeEvent.getLookNums());
                    }
                }
                myDescriptionCommentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Confirming the VIP prompt only dismisses the popup; it does not start playback.
     */
    private class MOnConfirmListener implements OnConfirmListener {
        @Override
        public void onConfirm() {
            if (popupView != null) {
                popupView.dismiss();
            }
        }
    }
}
