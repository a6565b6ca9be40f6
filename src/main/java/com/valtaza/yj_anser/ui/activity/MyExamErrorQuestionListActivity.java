/*
 * Shows a pull-to-refresh list of either exam papers or wrong-answer questions for one course,
 * chosen by the "showPage" and "courseId" intent extras. Loading goes through EventBus: initData
 * posts an ExamEQuesitionsCertificChangeEvent with the page number, and the list is filled when an
 * ExamQuestionCertificResultEvent reaches onEventMainThread. dataList is the shared state, and a
 * lone null entry in it marks a list with no real rows. Tapping an exam paper posts a further
 * request. Tapping a wrong-answer question rebuilds it as answer-screen data and opens
 * AnswerActivity. onCreate must run initView before initData, because initData reads showPage and
 * uses the adapter that initView creates.
 */
package com.valtaza.yj_anser.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvanex.BaseLibActivity;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.StatusBarUtil;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wuxiaolong.pullloadmorerecyclerview.AutoSetHeightLayoutManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.valtaza.yj_anser.R;
import com.valtaza.yj_anser.bean.AnalyzeBean;
import com.valtaza.yj_anser.bean.AnswerContentBean;
import com.valtaza.yj_anser.bean.MyErrorQuestionLisBean;
import com.valtaza.yj_anser.bean.MyExamErrorQuestionBean;
import com.valtaza.yj_anser.bean.QuestionOptionBean;
import com.valtaza.yj_anser.event.ExamEQuesitionsCertificChangeEvent;
import com.valtaza.yj_anser.event.ExamQuestionCertificResultEvent;
import com.valtaza.yj_anser.ui.adapter.answer.MyExamErrorQuestionAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 我的试卷详情或我的错题信息描述类
 */

public class MyExamErrorQuestionListActivity extends BaseLibActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    /**
     * Vertical layout manager that initRcycler creates and installs on the recycler; nothing else
     * here sets it.
     */
    public AutoSetHeightLayoutManager autoSetHeightLayoutManager;
    // 标题
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    //我的错题列表
    @BindView(R.id.pullLoadMoreRecyclerView)
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    // courseId
    public String courseId;
    /**
     * Only "test" or "errorQuestion" selects a title, a request code and the accepted result bean;
     * any other value leaves the title as it is and posts no request.
     */
    public String showPage;
    //查询数据集合
    public List<BaseBean> dataList;
    /**
     * Receives the current dataList through updateList after each result; initData(false) calls
     * its resetData, so it must exist before the first load.
     */
    public MyExamErrorQuestionAdapter listAdapter;

    /**
     * 设置子项目：目录+题目列表并跳转
     *
     * @param question
     */
    private void goToAnzlyzeAnswer(MyErrorQuestionLisBean.DataBean questionLisBean, MyErrorQuestionLisBean.DataBean.QuestionBean question) {
        // Converts one wrong-answer entry into the single-question structure AnswerActivity reads:
        // the question with its options, the letters in Choose_ABC marked as selected, and an
        // AnalyzeBean holding the correct letters and the explanation media. All of it is wrapped
        // in one AnswerContentBean and passed as a string extra.
        String q_id = question.getId();
        String q_type = question.getQ_type();
        // A "radio" q_type gives 0 and every other q_type value gives 1.
        int questionType = !StringUtils.isEquals("radio", q_type) ? 1 : 0;
        String name = question.getName();
        String qstionType = question.getType();
        // Media type code: "img" maps to 5, "audio" to 3 and "video" to 4, while "text" or any
        // unrecognised value stays 0; the options below use the same mapping.
        int type = 0;//text
        if (StringUtils.isEquals("text", qstionType)) {
            type = 0;
        } else if (StringUtils.isEquals("img", qstionType)) {
            type = 5;
        } else if (StringUtils.isEquals("audio", qstionType)) {
            type = 3;
        } else if (StringUtils.isEquals("video", qstionType)) {
            type = 4;
        }
        String img_url = question.getImg_url();
        String audio_url = question.getAudio_url();
        String audio = question.getAudio_num() + "";
        String video_url = question.getVideo_url();
        String cover_url = question.getCover_url();
        // Choose_ABC is a comma-separated letter list, so "A,C" becomes ["A","C"]; the same list
        // is later stored in the AnalyzeBean as the selected options.
        String[] chooseABCSplit = questionLisBean.getChoose_ABC().split(",");
        List<String> chooseABC = Arrays.asList(chooseABCSplit);
        //记录本题原有的选项
        List<MyErrorQuestionLisBean.DataBean.OptionBean> optionBean = questionLisBean.getOption();
        List<QuestionOptionBean> optionList = new CopyOnWriteArrayList<>();
        QuestionOptionBean oneOption;
        for (MyErrorQuestionLisBean.DataBean.OptionBean item : optionBean) {
            String opt_id = item.getId();
            String q_id_ption = item.getQuestion_id();
            String optionName = item.getName();
            String optionType = item.getType();
            int qtype = 0;//text
            if (StringUtils.isEquals("text", optionType)) {
                qtype = 0;
            } else if (StringUtils.isEquals("img", optionType)) {
                qtype = 5;
            } else if (StringUtils.isEquals("audio", optionType)) {
                qtype = 3;
            } else if (StringUtils.isEquals("video", optionType)) {
                qtype = 4;
            }
            String opt_url = item.getImg_url();
            String opt_audio_url = item.getAudio_url();
            String opt_num = item.getAudio_num();

            String opt_video_url = item.getVideo_url();
            String opt_cover_url = item.getCover_url();
            // Sort must be a decimal integer string, otherwise Integer.parseInt throws
            // NumberFormatException and the answer screen is not opened.
            String option_abc = item.getSort();
            //把选项序号转换成字母ABCDE
            String alpha = StringUtils.numberToLetter(Integer.parseInt(option_abc));
            oneOption = new QuestionOptionBean(opt_id, qtype, optionName, opt_url, opt_audio_url, opt_num, opt_video_url, opt_cover_url, alpha);
            // An option is marked 1 only when its letter matches an entry of chooseABC exactly;
            // with "A,C", option "C" gets 1 and "B" gets 0, and a spaced list such as "A, C" would
            // leave " C" unmatched.
            if (chooseABC.contains(alpha)) {
                oneOption.setSelectedStatus(1);
            } else {
                oneOption.setSelectedStatus(0);
            }
            optionList.add(oneOption);
        }
        List<AnswerContentBean.QuestionBean> questionList = new CopyOnWriteArrayList<>();
        AnswerContentBean.QuestionBean oneQuestion;
        oneQuestion = new AnswerContentBean.QuestionBean(1, 0, questionType, q_id, type, name, img_url, audio_url, audio, video_url, cover_url, optionList);
        //解析信息
        String[] trueABCSplit = questionLisBean.getTrue_ABC().split(",");
        List<String> trueABC = Arrays.asList(trueABCSplit);
        String text_parsing = question.getText_parsing();
        String img_parsing = question.getImg_parsing();
        String video_parsing = question.getVideo_parsing();
        String audio_parsing = question.getAudio_parsing();
        String audioNum = question.getNum_parsing() + "";
        String cover_parsing = question.getCover_parsing();
        //分析数据有几个主要是来设置答案解析的type
        int parseType = -1;
        String[] videoSplit = video_parsing.split("http://media.example/");
        String[] audioSplit = audio_parsing.split("http://media.example/");
        if (!StringUtils.isBlank(img_parsing) && videoSplit.length > 1 && audioSplit.length > 1) {//有文字+语音+视频+图片
            parseType = 6;
        } else if (!StringUtils.isBlank(img_parsing) && videoSplit.length > 1 && audioSplit.length == 1) {//有文字+视频+图片
            parseType = 5;
        } else if (StringUtils.isBlank(img_parsing) && videoSplit.length > 1 && audioSplit.length > 1) {//有文字+语音+视频
            parseType = 4;
        } else if (!StringUtils.isBlank(img_parsing) && videoSplit.length == 1 && audioSplit.length > 1) {//有文字+语音+图片
            parseType = 3;
        } else if (StringUtils.isBlank(img_parsing) && videoSplit.length > 1 && audioSplit.length == 1) {//有文字+视频
            parseType = 2;
        } else if (StringUtils.isBlank(img_parsing) && videoSplit.length == 1 && audioSplit.length > 1) {//有文字+语音
            parseType = 1;
        } else if (!StringUtils.isBlank(img_parsing) && videoSplit.length == 1 && audioSplit.length == 1) {//有文字+图片

            parseType = 0;
        } else {//有文字的不分析
            parseType = 7;
        }
        // Each analysis gets a new id from StringUtils.getUUID32, together with the correct
        // letters and all parsing media fields.
        AnalyzeBean analyzeBean = new AnalyzeBean(trueABC, StringUtils.getUUID32(), parseType, text_parsing, img_parsing, audio_parsing, audioNum, video_parsing, cover_parsing);
        analyzeBean.setSelectedOptionList(chooseABC);
        oneQuestion.setAnalyzeBean(analyzeBean);
        //回答题目
        questionList.add(oneQuestion);
        List<AnswerContentBean> dataList = new ArrayList<>();
        // One content entry wraps the single question and is labelled with the section name.
        AnswerContentBean oneContent = new AnswerContentBean(q_id, questionLisBean.getSectionName(), 0, 0, 1, questionList, true);
        dataList.add(oneContent);
        // This dataList is a local list that shadows the field. It is sent as dataList.toString(),
        // so AnswerActivity receives whatever text AnswerContentBean's toString builds. The
        // section id and name come from the tapped entry.
        Intent intent = new Intent(libActivity, AnswerActivity.class);
        intent.putExtra("courseID", courseId);
        intent.putExtra("childCourseID", questionLisBean.getQuestion().getSection_id());
        intent.putExtra("childCourseName",questionLisBean.getSectionName());
        intent.putExtra("questionList", dataList.toString());

        startActivity(intent);
    }

    /**
     * 初始化Recycler
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initRcycler() {
        // A fresh empty list backs a new adapter, and its header and footer rows are turned off.
        dataList = new ArrayList<>();
        listAdapter = new MyExamErrorQuestionAdapter(this, dataList);
        listAdapter.setShowFooter(false);
        listAdapter.setShowHeader(false);
        // The recycler is looked up again by id, replacing the bound reference before the adapter,
        // layout and listener are attached.
        mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.pullLoadMoreRecyclerView);
        mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
        mPullLoadMoreRecyclerView.setAdapter(listAdapter);
        autoSetHeightLayoutManager = new AutoSetHeightLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mPullLoadMoreRecyclerView.setLinearLayout(autoSetHeightLayoutManager);
        mPullLoadMoreRecyclerView.setNestedScrollingEnabled(false);
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        // Pull-to-refresh and scroll-to-end gestures now call onRefresh and onLoadMore on this
        // activity.
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        //数据点击回调  实体类的实现RecyclerItemClickListener
        listAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseBean itemData) {
                // Exam paper rows post request code 3 with the course id and the paper's name and
                // id, and nothing here waits for its result. Wrong-answer rows open the answer
                // screen directly. A null or any other item type does nothing, since instanceof is
                // false for null.
                if (itemData instanceof MyExamErrorQuestionBean.DataBean) {
                    MyExamErrorQuestionBean.DataBean data = (MyExamErrorQuestionBean.DataBean) itemData;
                    if (data == null) return;
                    //获取考试试卷的题目
                    EventBus.getDefault().post(new ExamEQuesitionsCertificChangeEvent(3, courseId, data.getName(), data.getId()));
                } else if (itemData instanceof MyErrorQuestionLisBean.DataBean) {
                    MyErrorQuestionLisBean.DataBean data = (MyErrorQuestionLisBean.DataBean) itemData;
                    if (data == null) return;
                    // 跳转到答题界面
                    goToAnzlyzeAnswer(data, data.getQuestion());

                }


            }

            @Override
            public void onItemLongClick(View view, int position, BaseBean itemData) {

            }

        });
    }


    @Override
    public void initData() {
        super.initData();
        // Starts from page 1 and replaces the list, so the first request is never a load-more.
        page = 1;
        initData(false);
    }


    @Override
    public void initView() {
        super.initView();
        // The right title icon is hidden but still takes up its space (INVISIBLE).
        ivRight.setVisibility(View.INVISIBLE);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Both extras are read here, before initRcycler, and must be present before initData posts
        // its request.
        Intent intent = getIntent();
        showPage = intent.getStringExtra("showPage");
        courseId = intent.getStringExtra("courseId");
        if (TextUtils.equals("test", showPage)) {
            tvTitle.setText("我的考试");
        } else if (TextUtils.equals("errorQuestion", showPage)) {
            tvTitle.setText("我的错题");
        }
        initRcycler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_errorquestion_list);
        // Binding must happen before initView, which uses ivLeft, ivRight and tvTitle.
        ButterKnife.bind(this);
        // 设置状态栏白色
        StatusBarUtil.setStatusBarColor(libActivity, Color.WHITE);
        if (!StatusBarUtil.setStatusBarDarkTheme(libActivity, true)) {
            //  如果不支持设置深色风格 为了兼容性 用半透明状态栏色
            StatusBarUtil.setStatusBarColor(libActivity, 0x55000000);
        }
        // initView must precede initData, because it reads showPage and creates listAdapter, on
        // which initData(false) calls resetData.
        initView();
        initData();
    }


    @Override
    public void onEventMainThread(InfoChangeEvent infoChangeEvent) {
        super.onEventMainThread(infoChangeEvent);
        // Results are matched by showPage and by the bean class of getData(), not by a request
        // code. When the bean type does not fit the current page, only the empty-list check and
        // the updateList call below run.
        if (infoChangeEvent instanceof ExamQuestionCertificResultEvent) {//试卷考试或错题的列表
            ExamQuestionCertificResultEvent result = (ExamQuestionCertificResultEvent) infoChangeEvent;
            if (result != null) {
                List<? extends BaseBean> total;
                if (TextUtils.equals("test", showPage)) {
                    if (result.getData() instanceof MyExamErrorQuestionBean) {
                        MyExamErrorQuestionBean myExamBean = (MyExamErrorQuestionBean) result.getData();
                        if (myExamBean != null) {
                            total = myExamBean.getData();
                            if (total != null && !total.isEmpty()) {
                                // A leftover null marker from initData(false) is dropped before
                                // real rows are appended.
                                if (dataList.size() == 1 && dataList.get(0) == null) {
                                    dataList.clear();
                                }
                                // A result that is not a load-more replaces the shown rows, while
                                // a load-more result appends, so 10 rows followed by 10 more gives
                                // 20.
                                if (!result.isLoadMore()) {
                                    dataList.clear();
                                }
                                for (int i = 0; i < total.size(); i++) {
                                    dataList.add(total.get(i));
                                }
                            }
                        }
                    }
                } else if (TextUtils.equals("errorQuestion", showPage)) {
                    if (result.getData() instanceof MyErrorQuestionLisBean) {
                        MyErrorQuestionLisBean myErrorBean = (MyErrorQuestionLisBean) result.getData();
                        if (myErrorBean != null && myErrorBean.getData() != null) {
                            total = myErrorBean.getData();
                            if (total != null && !total.isEmpty()) {
                                if (dataList.size() == 1 && dataList.get(0) == null) {
                                    dataList.clear();
                                }
                                if (!result.isLoadMore()) {
                                    dataList.clear();
                                }
                                for (int i = 0; i < total.size(); i++) {
                                    dataList.add(total.get(i));
                                }
                            }
                        }
                    }
                }
                // If only the null marker remains, every null is removed and exactly one is added
                // back on a white background. For example, a refresh sets [null], the server
                // returns an empty list, and the list ends as [null] again.
                if (dataList.size() == 1 && dataList.get(0) == null) {
                    for (int i = 0; i < dataList.size(); i++) {
                        BaseBean item = dataList.get(i);
                        if (item == null) {
                            dataList.remove(item);
                        }
                    }
                    mPullLoadMoreRecyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    dataList.add(null);
                }
                // The adapter is handed the current dataList, which can be a different object from
                // the one it was built with, because initData(false) replaces the field.
                if (listAdapter != null)
                    listAdapter.updateList(dataList, result.isLoadMore());
            }
        }
    }

    @Override
    public void onLoadMore() {
        // The next page is requested without clearing the rows, and the loading indicator is ended
        // at once rather than when the result arrives.
        page = page + 1;
        initData(true);
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1 and resets the list to the single null marker.
        page = 1;
        initData(false);
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * 传递获取课程列表的数据
     *
     * @param isLoad 是否加载
     */
    private void initData(boolean isLoad) {
        // Any call that is not a load-more replaces dataList with [null] and resets the adapter,
        // so listAdapter must already exist.
        if (!isLoad) {
            dataList = new ArrayList<>();
            dataList.add(null);
            listAdapter.resetData();
        }
        //获取考试试卷的题目
        if (TextUtils.equals("test", showPage)) {
            EventBus.getDefault().post(new ExamEQuesitionsCertificChangeEvent(1, isLoad, page, courseId));
        } else if (TextUtils.equals("errorQuestion", showPage)) {
            //获取错题列表
            EventBus.getDefault().post(new ExamEQuesitionsCertificChangeEvent(5, isLoad, page, courseId));
        }
    }

}
