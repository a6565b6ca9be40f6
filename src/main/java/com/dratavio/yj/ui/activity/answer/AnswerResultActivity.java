/*
 * Shows the result of a finished answer session. The result arrives as a JSON string in the
 * launching intent, and Gson parses it into AnswerResultRespBean. The code sets the score, the
 * pass or fail banner and the retry button from that data, then fills a recycler list with one
 * entry per question result. Clicking an entry's analysis view turns that single result into the
 * AnswerContentBean structure and opens AnswerActivity with it. The share icon and arrival from a
 * submission both open the poster screen. Views must be bound before initView, and initView must
 * run before initData, because initData fills the list and adapter that initView creates.
 */
package com.dratavio.yj.ui.activity.answer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.WrapContentLinearLayoutManager;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.google.gson.Gson;
import com.wuxiaolong.pullloadmorerecyclerview.AutoSetHeightLayoutManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.valtaza.yj_anser.bean.AnalyzeBean;
import com.valtaza.yj_anser.bean.AnswerContentBean;
import com.valtaza.yj_anser.bean.QuestionOptionBean;
import com.valtaza.yj_anser.ui.activity.AnswerActivity;
import com.valtaza.yj_anser.ui.activity.MyCertificateDetailsActivity;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.respbean.AnswerResultRespBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.adapter.answer.AnswerResultRecycleAdapter;
import com.dratavio.yj.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Layout, list and navigation all depend on the launching intent's extras. There is no network
 * call here, so everything shown comes from the passed JSON string.
 */
public class AnswerResultActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.rl_bg_answer_result)
    public RelativeLayout rlBgAnswerResult;
    @BindView(R.id.rl_bg_answer_result_new)
    public RelativeLayout rlBgAnswerResultNew;
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.tv_answer_result_tip)
    public TextView tvAnswerResultTip;
    @BindView(R.id.iv_answer_result_share)
    public ImageView ivAnswerResultShare;
    @BindView(R.id.mPullLoadMoreRecyclerView)
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @BindView(R.id.tv_answer_recommit)
    public TextView tvAnswerRecommit;
    @BindView(R.id.tv_answer_done)
    public TextView tvAnswerDone;

    /**
     * Backing list shared with the adapter, so items added here appear after notifyDataSetChanged.
     * It holds a single null entry when no result string was passed.
     */
    public List<BaseBean> baseBeanList;
    public AnswerResultRecycleAdapter answerResultRecycleAdapter;
    public String answerResultStr;
    /**
     * Stays null until initData parses a non-blank result string. The share click checks this
     * before opening the poster.
     */
    public AnswerResultRespBean.DataBean answerResultRespBeanData;

    /**
     * From the "is_new" extra. When true it switches to the alternate banner, hides the retry
     * button and the share icon, and makes openCertificate do nothing.
     */
    public boolean isNew;
    public String courseID, childCourseID, childCourseName;

    //是否从提交答案，跳转过来
    public boolean isFromSubmitResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_result);
        // Must come before initView, because the @BindView fields are null until the generated
        // binding assigns them.
        ButterKnife.bind(this);
        initView();
        // initData adds to baseBeanList and notifies answerResultRecycleAdapter, both created in
        // initView, so this order is required.
        initData();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initView() {
        Intent intent = getIntent();
        // Missing boolean extras default to false, so a plain launch takes the non-new layout and
        // skips the automatic poster.
        isNew = intent.getBooleanExtra("is_new", false);
        courseID = intent.getStringExtra("courseID");
        childCourseID = intent.getStringExtra("childCourseID");
        childCourseName = intent.getStringExtra("childCourseName");
        answerResultStr = intent.getStringExtra("answerResultStr");
        isFromSubmitResult = intent.getBooleanExtra("isFromSubmitResult", false);

        // Created before the adapter, which receives this same reference.
        baseBeanList = new ArrayList<>();

        tvTitle.setText("答题结果");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.ic_haibao_share);

        if (isNew) {
            tvAnswerDone.setVisibility(View.VISIBLE);
            tvAnswerRecommit.setVisibility(View.GONE);

            tvAnswerDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            ivRight.setVisibility(View.INVISIBLE);//不要删，占位用的


            rlBgAnswerResultNew.setVisibility(View.VISIBLE);
            rlBgAnswerResult.setVisibility(View.GONE);
            //如果是考试
            tvScore.setText("多少分");
        } else {
            tvAnswerDone.setVisibility(View.GONE);

            rlBgAnswerResultNew.setVisibility(View.GONE);
            rlBgAnswerResult.setVisibility(View.VISIBLE);

        }


        // The adapter reads baseBeanList directly, so later additions in initData need only a
        // notify call, not a new adapter.
        answerResultRecycleAdapter = new AnswerResultRecycleAdapter(libActivity, baseBeanList);
        answerResultRecycleAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {

            @SuppressLint("InvalidRUsage")
            @Override
            public void onItemClick(View view, int position, BaseBean itemData) {
                int vId = view.getId();
                // Only the analysis view id is handled; clicks on any other child view of an item
                // do nothing.
                switch (view.getId()) {
                    case R.id.tv_anzlyze_answer://解析答案

                        // instanceof is false for the null placeholder entry, so the empty-result
                        // case never reaches goToAnzlyzeAnswer.
                        if (itemData instanceof AnswerResultRespBean.DataBean.ResultBean) {

                            AnswerResultRespBean.DataBean.ResultBean resultBean = (AnswerResultRespBean.DataBean.ResultBean) itemData;

                            AnswerResultRespBean.DataBean.ResultBean.QuestionBean answerResultRespBeanQuestion = resultBean.getQuestion();


                            goToAnzlyzeAnswer(resultBean, answerResultRespBeanQuestion);

                        }
                        break;

                }

            }

            @Override
            public void onItemLongClick(View view, int position, BaseBean itemData) {
            }
        });

        // The item animator is cast to SimpleItemAnimator and change animations are turned off, so
        // item refreshes do not play a change animation.
        mPullLoadMoreRecyclerView.setAdapter(answerResultRecycleAdapter);
        ((SimpleItemAnimator) mPullLoadMoreRecyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);

        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(libActivity, LinearLayoutManager.VERTICAL, false);

        AutoSetHeightLayoutManager autoSetHeightLayoutManager = new AutoSetHeightLayoutManager(libActivity, LinearLayoutManager.VERTICAL, false);
        mPullLoadMoreRecyclerView.setLinearLayout(autoSetHeightLayoutManager);//此行代码不可少，可以更新LayoutManagerconfigLayoutManager()
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The list gets a fixed height: the device height minus the pixel value DeviceUtils
        // returns for 300dp, with margins converted the same way.
        layoutParams.height = (DeviceUtils.deviceHeight(libActivity) - DeviceUtils.dp2px(libActivity, 300F));
        layoutParams.topMargin = DeviceUtils.dp2px(libActivity, 19F);
        layoutParams.leftMargin = DeviceUtils.dp2px(libActivity, 12F);
        layoutParams.rightMargin = DeviceUtils.dp2px(libActivity, 12F);
        mPullLoadMoreRecyclerView.setLayoutParams(layoutParams);
        // Pull-to-refresh and load-more are both turned off below, so the list only shows the one
        // batch built in initData.
        mPullLoadMoreRecyclerView.setNestedScrollingEnabled(true);
        //设置下拉刷新是否可见
        mPullLoadMoreRecyclerView.setPullRefreshEnable(false);
        //设置上拉加载是否可见
        mPullLoadMoreRecyclerView.setHasMore(false);
    }

    @Override
    public void initData() {
        Gson gson = new Gson();
        // With no result string, the list gets one null item and the retry button is hidden. The
        // score and tip keep whatever initView set.
        if (StringUtils.isBlank(answerResultStr)) {
            baseBeanList.add(null);

            tvAnswerRecommit.setVisibility(View.GONE);
        } else {
            LogUtils.D(TAG, "initData() ,answerResultStr=" + answerResultStr);
            // Gson maps the JSON fields onto AnswerResultRespBean. A malformed string makes
            // fromJson throw instead of returning.
            AnswerResultRespBean answerResultRespBean = gson.fromJson(answerResultStr, AnswerResultRespBean.class);

            answerResultRespBeanData = answerResultRespBean.getData();
            //考试
            tvScore.setText(answerResultRespBean.getData().score + "分");

            // An is_exam of 0 hides retry. Any other value shows it, but only on the non-new
            // layout, because initView already hid it for the new one.
            if (answerResultRespBeanData.getIs_exam() == 0) {
                //不能重练
                tvAnswerRecommit.setVisibility(View.GONE);
            } else {
                if (!isNew) {
                    //能重练
                    tvAnswerRecommit.setVisibility(View.VISIBLE);
                }
            }

            // Only an is_pass of exactly 1 counts as passed; every other value gets the fail
            // background and text.
            if (answerResultRespBeanData.getIs_pass() == 1) {
                rlBgAnswerResult.setBackgroundResource(R.drawable.ic_answer_result_succ);
                tvAnswerResultTip.setText("恭喜你，顺利通过");
            } else {
                rlBgAnswerResult.setBackgroundResource(R.drawable.ic_answer_result_fail);
                tvAnswerResultTip.setText("很抱歉，没有通过");
            }

            //是否从提交答案，跳转过来
            if (isFromSubmitResult) {
                // Arriving straight from a submission opens the poster screen at once, before the
                // list is filled.
                openCertificate(answerResultRespBeanData);
            }


            List<AnswerResultRespBean.DataBean.ResultBean> answerResultList = answerResultRespBeanData.getResult();
            // Each result is stamped with the course ids from the intent so goToAnzlyzeAnswer can
            // forward them when only the clicked item is at hand.
            for (AnswerResultRespBean.DataBean.ResultBean result : answerResultList) {
                result.setCourseID(courseID);
                result.setChildCourseID(childCourseID);
                result.setChildCourseName(childCourseName);
            }
            baseBeanList.addAll(answerResultList);
        }

        // Runs on both branches, so the list redraws with either the placeholder or the parsed
        // results.
        answerResultRecycleAdapter.notifyDataSetChanged();
    }

    /**
     * Converts one clicked result into the shape AnswerActivity takes. It builds option beans with
     * selection flags, one QuestionBean holding them and an AnalyzeBean, wraps that in a single
     * AnswerContentBean, and starts AnswerActivity with it.
     */
    private void goToAnzlyzeAnswer(AnswerResultRespBean.DataBean.ResultBean resultBean, AnswerResultRespBean.DataBean.ResultBean.QuestionBean answerResultRespBeanQuestion) {

        List<QuestionOptionBean> questionOptionBeanList = new CopyOnWriteArrayList<>();

        AnswerContentBean answerContentBean;
        String questionId, questionTile, questionImage,
                questionAudio, questionAudioNum, questionVideo, questionVideoCover, optionId,
                optionTile, optionImage, optionAudio, optionAudioNum, optionVideo, optionVideoCover;
        int questionType, optionType;
        //答题类型：单选（0），多选（1）
        int questionSubType;

        String trueAnswerStr, parseStr, analyzeImage, analyzeAudio,
                analyzeAudioNum, analyzeVedio, analyzeVedioCover;
        //解析类型，根据是否有解析图片、解析视频、解析音频确定
        int parseType;


        //1.答题类型，单选，多选
        questionSubType = StringUtils.isEquals("radio", answerResultRespBeanQuestion.getQ_type()) ? 0 : 1;

        //题id
        questionId = answerResultRespBeanQuestion.getId();
        //题目多媒体类型：文本（0），图片（5），音频（3），视频（4）
        String q_mediaType = answerResultRespBeanQuestion.getType();
        // Any media type other than img, audio or video, including text or an unknown value, maps
        // to 0.
        questionType =
                StringUtils.isEquals("text", q_mediaType) ? 0 :
                        (StringUtils.isEquals("img", q_mediaType) ? 5 :
                                (StringUtils.isEquals("audio", q_mediaType) ? 3 :
                                        (StringUtils.isEquals("video", q_mediaType) ? 4 : 0)));

        //题文字
        questionTile = answerResultRespBeanQuestion.getName();
        //题图
        questionImage = answerResultRespBeanQuestion.getImg_url();
        //题音频
        questionAudio = answerResultRespBeanQuestion.getAudio_url();
        //题音频时长
        questionAudioNum = "" + answerResultRespBeanQuestion.getAudio_num();
        //题视频
        questionVideo = answerResultRespBeanQuestion.getVideo_url();
        //题视频图
        questionVideoCover = answerResultRespBeanQuestion.getCover_url();

        //答题数据
        //根据选项的字母顺序（在data->option->sort），确定选的选项
        String chooseABCStr = resultBean.getChoose_ABC();
        // For example, "A,C" gives ["A","C"]. A blank string gives [""], so no option matches
        // later. Arrays.asList returns a fixed-size list, which is enough here because it is only
        // read.
        List<String> optionIDList = Arrays.asList(chooseABCStr.split(",")); // 生成列表
        List<AnswerResultRespBean.DataBean.ResultBean.OptionBean> optionList = resultBean.getOption();


        // Runs once per option in server order, producing one QuestionOptionBean each in the same
        // order.
        for (AnswerResultRespBean.DataBean.ResultBean.OptionBean optionBean : optionList) {
            //选项id
            optionId = optionBean.getId();
            //题的id
            String optionBean_question_id = optionBean.getQuestion_id();
            //选项自身标题
            optionTile = optionBean.getName();
            //选项类型
            String optionMediaType = optionBean.getType();
            // Same mapping as the question type: img 5, audio 3, video 4, anything else 0.
            optionType =
                    StringUtils.isEquals("text", optionMediaType) ? 0 :
                            (StringUtils.isEquals("img", optionMediaType) ? 5 :
                                    (StringUtils.isEquals("audio", optionMediaType) ? 3 :
                                            (StringUtils.isEquals("video", optionMediaType) ? 4 : 0)));
            //选项自身图片(在选型为图片时是显示用)
            optionImage = optionBean.getImg_url();
            //选项自身音频地址
            optionAudio = optionBean.getAudio_url();
            //选项自身音频时长
            optionAudioNum = optionBean.getAudio_num();
            //选项自身视频地址(在选型为视频时是显示用)
            optionVideo = optionBean.getVideo_url();
            //选项视频封面图
            optionVideoCover = optionBean.getCover_url();

            //b.选项标题前面的字母
            String sort = StringUtils.numberToLetter(Integer.parseInt(optionBean.getSort()));

            // The constructor is positional, so the argument order must match the
            // QuestionOptionBean constructor exactly.
            QuestionOptionBean questionOptionBean = new QuestionOptionBean(
                    //选项id
                    optionId,
                    //选项type
                    optionType,
                    //选项标题
                    optionTile,
                    //选项图片地址
                    optionImage,
                    //选项音频地址
                    optionAudio,
                    //选项音频时长
                    optionAudioNum,
                    //选项视频地址
                    optionVideo,
                    //选项视频封面图片地址
                    optionVideoCover,
                    //选项顺序字母
                    sort
            );
            /**
             * 明确选项的选中状态
             * 做UI刷新提示时，需要
             * */
            if (optionIDList.contains(sort)) {
                //选项的选中状态，用于选中时，做UI刷新提示（0->非选状态, 1->选中）
                questionOptionBean.setSelectedStatus(1);
            } else {
                // Set explicitly rather than left at a default, so every option carries a definite
                // 0 or 1.
                questionOptionBean.setSelectedStatus(0);
            }

            // Options are added in loop order, so the screen lists them as the server sent them.
            questionOptionBeanList.add(questionOptionBean);
        }

        List<AnswerContentBean.QuestionBean> questionBeanList = new CopyOnWriteArrayList<>();
        // The question takes the single/multiple flag, the media fields and the option list built
        // above. The two leading 1 values are passed as they stand.
        AnswerContentBean.QuestionBean analyzeQuestionBean = new AnswerContentBean.QuestionBean(1,
                1,
                //答题类型，单选，多选
                questionSubType,
                //这题id
                questionId,
                //题目多媒体类型
                questionType,
                //题文字
                questionTile,
                //题图
                questionImage,
                //题音频
                questionAudio,
                //题音频时长
                questionAudioNum,
                //题视频
                questionVideo,
                //题视频图
                questionVideoCover,
                questionOptionBeanList);


        //选项答案情况数据
        trueAnswerStr = resultBean.getTrue_ABC();
        //选项答案情况数据
        List<String> trueAnswerList = Arrays.asList(trueAnswerStr.split(",")); // 生成列表

        //解析文字
        parseStr = answerResultRespBeanQuestion.getText_parsing();
        //解析图片
        analyzeImage = answerResultRespBeanQuestion.getImg_parsing();
        //解析视频
        analyzeVedio = answerResultRespBeanQuestion.getVideo_parsing();
        //解析音频
        analyzeAudio = answerResultRespBeanQuestion.getAudio_parsing();
        //解析音频时长
        analyzeAudioNum = "" + answerResultRespBeanQuestion.getNum_parsing();
        //解析视频图
        analyzeVedioCover = answerResultRespBeanQuestion.getCover_parsing();

        //视频、音频地址按媒体域名拆分，拆出多段说明有该媒体
        String mediaHost = "http://media.example/";
        boolean hasAnalyzeImage = !StringUtils.isBlank(analyzeImage);
        // The address is split on the host text, which acts as a regular expression. An address
        // containing it, such as the host followed by v.mp4, splits into ["", "v.mp4"], giving 2.
        // A blank address gives [""], giving 1.
        int videoParts = analyzeVedio.split(mediaHost).length;
        // The audio address is split only when the video count is positive; otherwise the count is
        // 0, which falls through to type 7.
        int audioParts = videoParts > 0 ? analyzeAudio.split(mediaHost).length : 0;
        // The checks map image, video and audio to types: all three give 6, image+video 5,
        // video+audio 4, image+audio 3, video only 2, audio only 1, image only 0, and anything
        // else 7. Example: a non-blank image, a video on the host (2 parts) and a blank audio (1
        // part) give 5.
        if (hasAnalyzeImage && videoParts > 1 && audioParts > 1) {
            parseType = 6;
        } else if (hasAnalyzeImage && videoParts > 1 && audioParts == 1) {
            parseType = 5;
        } else if (!hasAnalyzeImage && videoParts > 1 && audioParts > 1) {
            parseType = 4;
        } else if (hasAnalyzeImage && videoParts == 1 && audioParts > 1) {
            parseType = 3;
        } else if (!hasAnalyzeImage && videoParts > 1 && audioParts == 1) {
            parseType = 2;
        } else if (!hasAnalyzeImage && videoParts == 1 && audioParts > 1) {
            parseType = 1;
        } else if (hasAnalyzeImage && videoParts == 1 && audioParts == 1) {
            parseType = 0;
        } else {
            parseType = 7;
        }

        // Takes the correct letters split from true_ABC the same way as the chosen ones, plus a
        // fresh random 32-character id on each call.
        AnalyzeBean analyzeBean =
                new AnalyzeBean(
                        //题模式的练题最终结果
                        trueAnswerList,
                        //解析类型和动态显示隐藏，做关联
                        StringUtils.getUUID32(),
                        //解析文字 图片 音频 音频时长 视频 视频图
                        parseType, parseStr, analyzeImage, analyzeAudio,
                        analyzeAudioNum, analyzeVedio, analyzeVedioCover);
        //明确用户选中最终结果
        analyzeBean.setSelectedOptionList(optionIDList);

        // Attaches the analysis to the only question, which is then the sole entry in
        // questionBeanList.
        analyzeQuestionBean.setAnalyzeBean(analyzeBean);

        questionBeanList.add(analyzeQuestionBean);


        List<AnswerContentBean> answerContentBeanList = new ArrayList<>();
        // A single content entry keyed by the question id and titled with the child course name;
        // the 0, 0, 1 and true values are passed as they stand.
        answerContentBean = new AnswerContentBean(questionId, resultBean.getChildCourseName(), 0, 0, 1,
                questionBeanList, true);
        answerContentBeanList.add(answerContentBean);

        Intent intent = new Intent(activity, AnswerActivity.class);
        intent.putExtra("courseID", resultBean.getCourseID());
        intent.putExtra("childCourseID", resultBean.getChildCourseID());
        intent.putExtra("childCourseName", resultBean.getChildCourseName());
        // The list is sent as its toString() text, so AnswerActivity receives a string, not a
        // serialized object.
        intent.putExtra("questionList", answerContentBeanList.toString());
        startActivity(intent);
    }

    /**
     * On the new layout nothing happens. Otherwise a blank poster image shows a toast, and a
     * present one opens MyCertificateDetailsActivity.
     */
    private void openCertificate(AnswerResultRespBean.DataBean dataBean) {
        if (isNew) {

            //新手考试
        } else {
            if (StringUtils.isBlank(dataBean.getImg_url())) {

                ToastUtils.showToastPass("暂无海报");
                return;
            } else {
                Intent intent = new Intent(libActivity, MyCertificateDetailsActivity.class);
                // A static field on the target class, set before startActivity so the new screen
                // can read it. The value persists for any later instance.
                MyCertificateDetailsActivity.posterType = "showAnswer";
                intent.putExtra("posterImage", dataBean.getImg_url());

                startActivity(intent);
            }


        }
    }

    /**
     * Reached through the debounced listeners the generated binding attaches to these three ids.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @OnClick({R.id.iv_right, R.id.tv_answer_recommit, R.id.back})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_right://分享
                // Before initData parses data, for example with an empty result, the share tap is
                // ignored.
                if (answerResultRespBeanData != null) {
                    openCertificate(answerResultRespBeanData);
                }
                break;
            case R.id.tv_answer_recommit://重新答题
                // Retry starts AnswerActivity with only the course extras, without a question
                // list, and finishes this screen so Back does not return to the old result.
                intent = new Intent(activity, AnswerActivity.class);
                intent.putExtra("courseID", courseID);
                intent.putExtra("childCourseID", childCourseID);
                intent.putExtra("childCourseName", childCourseName);
                startActivity(intent);
                finish();
                break;
        }
    }
}
