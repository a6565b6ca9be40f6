/*
 * Lets the user enter a redeem code, claims it, then opens whatever the code unlocked. Submitting
 * first asks the server through hasInfos whether the code needs personal details. If the JSON
 * field is_sub is 0, the code is claimed at once with getCode. Otherwise
 * RedeemCodeFillInfoActivity is opened for a result, and the claim runs only when that screen
 * returns result code 121 for request 101. getCode clears the field and, 700 ms later, opens a
 * course page, a subject list or the balance page, depending on the type the server returned.
 */
package com.dratavio.yj.ui.activity.my;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.util.StringUtils;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.RedeemCodeRespBean;
import com.dratavio.yj.ui.activity.BaseInputActivity;
import com.dratavio.yj.ui.activity.course.CoordinatorCourseDescriptionActivity;
import com.dratavio.yj.ui.activity.course.SpecialListActivity;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT, layout = ParallaxBack.Layout.COVER)
public class RedeemCodeActivity extends BaseInputActivity {

    public static final String TAG = "RedeemCodeActivity";
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.et_redeem_code)
    public EditText etRedeemCode;

    /**
     * Opens this screen from any context; a null context is ignored rather than raising, so
     * callers need no check.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, RedeemCodeActivity.class));
    }

    private void initListener() {
        // The listener both filters keys and supplies the field's input type. Only ASCII letters
        // and digits are accepted, so a typed space, hyphen or accented letter is dropped. The
        // type reported below is the text class with the password variation.
        etRedeemCode.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            public char[] getAcceptedChars() {
                char[] numberChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890".toCharArray();
                return numberChars;
            }
        });
    }

    @Override
    public void initView() {
        tvTitle.setText("兑换码");
        ivRight.setVisibility(View.GONE);
        etRedeemCode.setHorizontallyScrolling(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_code);
        // Binding has to come before initView and initListener, because both dereference the bound
        // fields, which are still null until this call.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    /**
     * TargetApi only quiets lint about newer APIs; it adds no runtime version check.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @OnClick({R.id.iv_left, R.id.tv_redeem_code_submit, R.id.tv_my_balance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_redeem_code_submit:
                // A code made only of whitespace counts as blank, so the toast is shown and no
                // request is sent.
                if (StringUtils.isBlank(getStringText(etRedeemCode))) {
                    ToastUtils.showToastPass("请输入兑换码");
                    return;
                }
                //判断是否存在需要填写的资料
                hasInfos();
                break;
            case R.id.tv_my_balance:
                Intent intent = new Intent(activity, MyRedeemRecordActivity.class);
                intent.putExtra("showType", "兑换记录");
                startActivity(intent);
                break;

        }
    }

    private void hasInfos() {
        // The loading dialog stays up during the info check. onResponse dismisses it on an empty
        // body, a missing or non-numeric is_sub, or a nonzero is_sub; when is_sub is 0 it is left
        // up for the claim step.
        DialogUtils.showDialog(activity, "", true);
        RequestUtils.getCodeInfoParamsList(getStringText(etRedeemCode), new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception ex) {

            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String rawResponse) {
                if (!TextUtils.isEmpty(rawResponse)) {
                    try {
                        JSONObject jsonObject = new JSONObject(rawResponse);
                        // getInt throws JSONException when is_sub is absent or not a number; the
                        // catch then only closes the dialog, so the code is neither claimed nor
                        // sent to the form.
                        int is_sub = jsonObject.getInt("is_sub");
                        if (is_sub == 0) {
                            getCode();
                        } else {
                            DialogUtils.dismissDialog();
                            Intent intent = new Intent(RedeemCodeActivity.this, RedeemCodeFillInfoActivity.class);
                            intent.putExtra("RedeemCode", getStringText(etRedeemCode));
                            // The code is passed on so the form can work against it, and request
                            // code 101 is what onActivityResult matches to resume the claim.
                            startActivityForResult(intent, 101);
                        }
                    } catch (JSONException ex) {
                        DialogUtils.dismissDialog();
                    }
                } else {
                    DialogUtils.dismissDialog();
                }
            }
        });
    }

    private void getCode() {
        RequestUtils.getCDKey(getStringText(etRedeemCode), new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception ex) {
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String rawResponse) {
                // A reply of any other bean type leaves the field and screen unchanged; for a
                // parsed reply the server's message is toasted first, whatever the type.
                if (baseRespBean instanceof RedeemCodeRespBean) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    final RedeemCodeRespBean redeemCodeRespBean = (RedeemCodeRespBean) baseRespBean;
                    etRedeemCode.setText("");
                    // Navigation is posted to the main looper 700 ms after the toast. The bean is
                    // captured as final so the delayed runnable can read it.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Each type routes to one screen with the id under a different extra
                            // key: course uses courseID, and subject uses subjectID plus a
                            // showType. An unrecognised or null type does nothing beyond the
                            // toast.
                            if ("course".equals(redeemCodeRespBean.getType())) {
                                Intent intent = new Intent(activity, CoordinatorCourseDescriptionActivity.class);
                                intent.putExtra("courseID", redeemCodeRespBean.getId());
                                startActivity(intent);
                            } else if ("subject".equals(redeemCodeRespBean.getType())) {
                                Intent intent = new Intent(activity, SpecialListActivity.class);
                                intent.putExtra("subjectID", redeemCodeRespBean.getId());
                                intent.putExtra("showType", "buyStudyCard");
                                startActivity(intent);
                            } else if ("score".equals(redeemCodeRespBean.getType())) {
                                // For score codes the user info is fetched first, and the balance
                                // page opens only when that reply carries data.
                                RequestUtils.getUserInfo(new OkHttpRequestListener() {
                                    @Override
                                    public void onFail(Call call, Exception ex) {

                                    }

                                    @Override
                                    public void onResponse(Call call, BaseRespBean baseRespBean, String rawResponse) {
                                        if (baseRespBean instanceof UserInfo) {
                                            UserInfo userInfo = (UserInfo) baseRespBean;
                                            if ((userInfo != null ? userInfo.getData() : null) != null) {
                                                // Falls back to this instance as the context when
                                                // the shared activity field is null.
                                                if (activity != null) {
                                                    startActivity(new Intent(activity, MyBalanceActivity.class));
                                                } else {
                                                    startActivity(new Intent(RedeemCodeActivity.this, MyBalanceActivity.class));
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }, 700);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other combination, such as the cancel result from a back press, leaves the code in
        // the field unclaimed.
        if (requestCode == 101 && resultCode == 121) {//信息填写成功返回，直接去领取
            getCode();
        }
    }
}
