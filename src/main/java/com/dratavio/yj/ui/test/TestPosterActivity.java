/*
 * Shows a test poster screen. A caller starts it through show, which packs the image URL, title,
 * id and completion flag into Intent extras that onCreate reads back. Glide loads the poster
 * image, which is then resized to the screen width while keeping its aspect ratio. Tapping the
 * button either repeats a completion toast or opens a sign-up dialog. Valid input is posted to the
 * test-bind endpoint, and a successful reply opens AnswerActivity with the activity id the server
 * returned.
 */
package com.dratavio.yj.ui.test;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.valtaza.yj_anser.ui.activity.AnswerActivity;
import com.dratavio.yj.R;
import com.dratavio.yj.base.BaseResponse;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.data.TestBindData;
import com.dratavio.yj.dialog.TestBindDialog;
import com.dratavio.yj.http.Http;
import com.dratavio.yj.http.RequestListener;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.utils.AppToastHelper;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 测试海报页
 */
public class TestPosterActivity extends BaseActivity {
    /**
     * Extra keys are shared by show, which writes them, and by initView1 and initData1, which read
     * them back.
     */
    public static final String ARGUMENT_STRING_IMG = "img_url";
    public static final String ARGUMENT_STRING_TITLE = "title";
    public static final String ARGUMENT_STRING_ID = "id";
    public static final String ARGUMENT_STRING_STATUS = "status";
    @BindView(R.id.topbar_back_iv)
    public ImageView mIvBack;
    @BindView(R.id.topbar_title_tv)
    public TextView mTvTitle;
    @BindView(R.id.poster_img_iv)
    public ImageView mIvPoster;
    @BindView(R.id.poster_button_iv)
    public ImageView mIvButton;

    public String title;
    public String id;
    /**
     * Completion flag taken from the status extra; when true, the button only repeats the
     * completion toast and never opens the sign-up dialog.
     */
    public boolean finish;
    /**
     * Static, so every instance shares it and each call to show replaces it.
     */
    public static ActivityResult mActivityResult;

    public interface ActivityResult {
        void onActivityResult();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_poster);
        // Binding must follow setContentView so the views exist, and must precede initView1 and
        // initData1, which dereference the bound fields.
        ButterKnife.bind(this);
        initView1();
        initData1();
    }

    private void initView1() {
        mIvBack.setOnClickListener(v -> finish());
        // The click lambda reads finish, id and title at tap time, so it sees the values assigned
        // from the Intent just below.
        mIvButton.setOnClickListener(v -> {
            if (finish) AppToastHelper.showShort("恭喜你已完成本轮考试");
            else showTestDialog(id, title);
        });
        // A missing status extra defaults to false, so the sign-up dialog is offered.
        finish = getIntent().getBooleanExtra(ARGUMENT_STRING_STATUS, false);
        id = getIntent().getStringExtra(ARGUMENT_STRING_ID);
        title = getIntent().getStringExtra(ARGUMENT_STRING_TITLE);
        mTvTitle.setText(title);
        if (finish) {
            AppToastHelper.showShort("恭喜你已完成本轮考试");
        }
    }

    private void initData1() {
        String imgUrl = getIntent().getStringExtra(ARGUMENT_STRING_IMG);
        // SimpleTarget receives the decoded Drawable instead of letting Glide set it on the view,
        // so the view can be resized before the image is shown.
        Glide.with(this).load(imgUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> ignored) {
                int screenWidth = DeviceUtils.deviceWidth(activity);
                int picWidth = resource.getIntrinsicWidth();
                int picHeight = resource.getIntrinsicHeight();
                // The 1.0f factor forces float division; with int operands the ratio would
                // truncate, so 1334/750 would give 1.
                float heightRatio = 1.0f * picHeight / picWidth;
                // Example: a 750x1334 image on a 1080-pixel-wide screen gives a ratio of about
                // 1.7787 and a height of 1920 after truncation.
                int showHeight = (int) (screenWidth * heightRatio);
                // The cast requires the poster view's parent to be a FrameLayout; any other parent
                // type makes it throw ClassCastException.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIvPoster.getLayoutParams();
                params.width = screenWidth;
                params.height = showHeight;
                mIvPoster.setLayoutParams(params);
                mIvPoster.setImageDrawable(resource);
            }
        });
    }

    /**
     * Stores the callback, then starts the activity with every value as an extra; status becomes
     * the finish flag.
     */
    public static void show(Context context, String imgUrl, String id, String title, boolean status, ActivityResult result) {
        mActivityResult = result;
        Intent intent = new Intent(context, TestPosterActivity.class);
        intent.putExtra(ARGUMENT_STRING_IMG, imgUrl);
        intent.putExtra(ARGUMENT_STRING_TITLE, title);
        intent.putExtra(ARGUMENT_STRING_ID, id);
        intent.putExtra(ARGUMENT_STRING_STATUS, status);
        context.startActivity(intent);
    }

    //报名窗
    private void showTestDialog(String id, String title) {
        TestBindDialog dialog = new TestBindDialog(TestPosterActivity.this);
        // Replaces the dialog's confirm handler; the dialog stays open while validation fails so
        // the user can correct the input.
        dialog.mOnClickListener = v -> {
            String name = dialog.etName.getText().toString();
            String mobile = dialog.etPhone.getText().toString();
            String clase = dialog.etClass.getText().toString();
            String number = dialog.etNumber.getText().toString();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(clase) || TextUtils.isEmpty(number)) {
                AppToastHelper.showShort("请输入完整信息");
                return;
            }
            // Only the length is checked, so any 11 characters pass, while 10 or 12 show the error
            // toast.
            if (mobile.length() != 11) {
                AppToastHelper.showShort("请输入正确的手机号");
                return;
            }
            // The dialog closes before the request starts, and a later failure does not reopen it.
            dialog.dismiss();
            bindTestInfo(id, title, name, mobile, clase, number);
        };
        dialog.show();
    }

    /**
     * 记录用户绑定测试信息
     */
    public void bindTestInfo(String activityId, String title, String name, String mobile, String clase, String number) {
        // A progress dialog stays up until one of the two callbacks dismisses it; each callback
        // does this first.
        DialogUtils.showDialog(TestPosterActivity.this);
        HashMap<String, String> param = new HashMap<>();
        // Both tags serve only as log labels in onFail.
        String POST_TAG = "MainFeedFragment", RESPONSE_TAG = "getVote";
        // The title argument is not sent; it is used only for the AnswerActivity extra.
        param.put("activity_id", activityId);
        param.put("name", name);
        param.put("mobile", mobile);
        param.put("clase", clase);
        param.put("number", number);
        Http.getInstance().putFormBody(param)//创建表单
                .request(RequestMethod.POST, ConstantUrl.POST_TEST_BIND, new RequestListener<BaseResponse<TestBindData>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        LogUtils.D(POST_TAG, RESPONSE_TAG + " , e=" + e.getMessage());
                        AppToastHelper.showShort("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseResponse<TestBindData> ret, String res) {
                        DialogUtils.dismissDialog();
                        if (ret == null) {
                            AppToastHelper.showShort("网络连接失败，请稍后重试");
                            return;
                        }
                        if (!ret.isRequestSuccess()) {
                            AppToastHelper.showShort(ret.getMsg());
                            return;
                        }
                        // A successful reply with no data ends silently, with no toast and no
                        // navigation.
                        if (ret.getData() == null) return;
                        // The activity id comes from the server's reply, not from the activityId
                        // argument, and the poster screen stays on the back stack.
                        Intent intent = new Intent(activity, AnswerActivity.class);
                        intent.putExtra("childCourseID", ret.getData().activity_id);
                        intent.putExtra("childCourseName", title);
                        intent.putExtra("is_new", true);
                        startActivity(intent);
                    }
                });
    }
}
