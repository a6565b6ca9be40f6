/*
 * Dialog-style screen shown when answering ends, with a no and a yes button. Tapping no closes the
 * open AnswerActivity, if any, and then this screen. Tapping yes closes this screen and posts a
 * QuestionChangeEvent asking for the result. The event carries the course id and the isNew flag,
 * both read from the launching Intent. The static isShowAnswerAlert flag is cleared whenever the
 * screen finishes.
 */
package com.valtaza.yj_anser.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.AppManager;
import com.telvanex.BaseLibActivity;
import com.telvanex.util.StatusBarUtil;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.valtaza.yj_anser.R;
import com.valtaza.yj_anser.event.QuestionChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：作答结束对话框
 */
public class ShowSubmitAnswerAlertActivity extends BaseLibActivity {
    @BindView(R.id.tv_select_no)
    public TextView tvSelectNo;
    @BindView(R.id.tv_select_yes)
    public TextView tvSelectYes;
    public String childCourseID;
    public boolean isNew;

    /**
     * Shared by all instances and reset to false by every finish call, whichever button closed the
     * screen.
     */
    public static boolean isShowAnswerAlert = false;

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 closes the screen with no exit animation.
        this.overridePendingTransition(0, 0);
        isShowAnswerAlert = false;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        childCourseID = getIntent().getStringExtra("childCourseID");
        AnswerActivity answerActivity = (AnswerActivity) appManager.getActivity(AnswerActivity.class);
    }

    @SuppressLint("InvalidR2Usage")
    @OnClick({R.id.tv_select_yes, R.id.tv_select_no})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_select_no) {
            AnswerActivity answerActivity = (AnswerActivity) appManager.getActivity(AnswerActivity.class);
            // Skips finishing when AppManager returns no AnswerActivity or the one it returns is
            // already destroyed.
            if (answerActivity != null && !answerActivity.isDestroyed())
                answerActivity.finish();
            finish();
        } else if (id == R.id.tv_select_yes) {
            AnswerActivity answerActivity = (AnswerActivity) appManager.getActivity(AnswerActivity.class);
            // This screen finishes before the event is posted, so isShowAnswerAlert is already
            // false when subscribers react.
            finish();
            EventBus.getDefault().post(new QuestionChangeEvent(QuestionChangeEvent.ANSWER_STOP_GOTO_RESULT, childCourseID, isNew));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isNew is read here, before initData, and goes unchanged into the event sent by the yes
        // button. It defaults to false when the is_new extra is absent.
        isNew = getIntent().getBooleanExtra("is_new", false);
        setContentView(R.layout.activity_show_submit_answer);
        ButterKnife.bind(this);
        ParallaxHelper.getInstance().disableParallaxBack(this);
        StatusBarUtil.setStatusBarColor(libActivity, Color.WHITE);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
