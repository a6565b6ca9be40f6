/*
 * Shows the user's score and a grid of fixed recharge amounts, and lets the user pick one and go
 * on to a payment screen. Tapping a cell stores its position as a string and restyles every cell
 * so that only the tapped one looks selected. The confirm button reads that position back to pick
 * the amount it passes to UnpaidBuyActivity. Payment results arrive as PayResultChangeEvent in
 * onEventMainThread. On success it calls DialogUtils.showDialog and, one second later, requests
 * the user info and redraws the score from DeviceDataShare.
 */
package com.dratavio.yj.ui.activity.my;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.event.PayResultChangeEvent;
import com.telvanex.util.StringUtils;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.adapter.my.CardBalanceRuleGridViewAdapter;
import com.dratavio.yj.ui.widget.TeamInfoGridView;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT, layout = ParallaxBack.Layout.COVER)
public class MyBalanceActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.gv_balance_rule)
    public TeamInfoGridView gvBalanceRule;

    public CardBalanceRuleGridViewAdapter cardBalanceRuleGridViewAdapter;

    /**
     * Amounts as display strings. Both the adapter and the confirm button index this list by grid
     * position.
     */
    public List<String> baseBeanList;
    /**
     * Empty until a cell is tapped, and the confirm button treats a blank value as no selection.
     * Holds the position as text: "2", for example, is the third cell, which maps back to "88".
     */
    public String selectPayCardPosition = "";

    public static final String TAG = "MyBalanceActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    public void initView() {
        tvTitle.setText("我的余额");
        ivRight.setVisibility(View.GONE);
        // The score comes from DeviceDataShare's user info; the same chain is read again after a
        // successful payment to refresh it.
        tvScore.setText(DeviceDataShare.getInstance().getUserInfo().getData().getScore());
        baseBeanList = new ArrayList<>();
        // List order is the grid order, so reordering these lines changes the amount each cell
        // sends to the payment screen.
        baseBeanList.add("6");
        baseBeanList.add("68");
        baseBeanList.add("88");
        baseBeanList.add("108");
        baseBeanList.add("208");
        baseBeanList.add("388");
        baseBeanList.add("588");
        baseBeanList.add("648");

        cardBalanceRuleGridViewAdapter = new CardBalanceRuleGridViewAdapter(this, baseBeanList);
        gvBalanceRule.setAdapter(cardBalanceRuleGridViewAdapter);
    }


    private void initListener() {
        gvBalanceRule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @TargetApi(Build.VERSION_CODES.M)
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @SensorsDataInstrumented
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored first, as a string, for the confirm button to parse
                // later.
                selectPayCardPosition = position + "";
                //先把所有单元格恢复为未选中样式
                for (int j = 0; j < baseBeanList.size(); j++) {
                    View gridViewFirst = parent.getChildAt(j);
                    ViewGroup viewGroupFirst = (ViewGroup) gridViewFirst;
                    for (int k = 0; k < viewGroupFirst.getChildCount(); k++) {
                        View viewGroupFirstChild = viewGroupFirst.getChildAt(k);
                        if (viewGroupFirstChild instanceof TextView) {
                            TextView textViewFirst = (TextView) viewGroupFirstChild;
                            textViewFirst.setTextColor(Color.parseColor("#ff999999"));
                        } else if (viewGroupFirstChild instanceof LinearLayout) {
                            LinearLayout linerLarayoutFirst = (LinearLayout) viewGroupFirstChild;
                            for (int l = 0; l < linerLarayoutFirst.getChildCount(); l++) {
                                View viewGroupSecond = linerLarayoutFirst.getChildAt(l);
                                if (viewGroupSecond instanceof TextView) {
                                    TextView textViewSecond = (TextView) viewGroupSecond;
                                    textViewSecond.setTextColor(Color.parseColor("#FF333333"));
                                }
                            }
                        }
                    }
                    gridViewFirst.setBackground(getDrawable(R.drawable.item_balance_rule));
                }
                //记录选择放在循环的后面
                view.setBackground(getDrawable(R.drawable.item_selsect_balance_rule));
                //遍历viewGroup获取子视图
                ViewGroup viewGroup = (ViewGroup) view;
                // Same two-level walk as the reset loop, but every TextView it finds, direct or
                // inside a LinearLayout, gets the highlight colour.
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View child = viewGroup.getChildAt(i);
                    if (child instanceof TextView) {
                        TextView textView = (TextView) child;
                        textView.setTextColor(Color.parseColor("#FFF84E35"));
                        int id1 = textView.getId();
                    } else if (child instanceof LinearLayout) {
                        LinearLayout linerLarayout = (LinearLayout) child;
                        for (int j = 0; j < linerLarayout.getChildCount(); j++) {
                            View viewChild = linerLarayout.getChildAt(j);
                            if (viewChild instanceof TextView) {
                                TextView textView1 = (TextView) viewChild;
                                textView1.setTextColor(Color.parseColor("#FFF84E35"));
                            }
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

    }

    /**
     * Handles only PayResultChangeEvent; other InfoChangeEvent types pass through untouched. Type
     * 1 treats status "9000" as success and anything else as failure. Type 2 treats "0" as
     * success, "-2" as cancelled and anything else as failure. Any other type does nothing.
     */
    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        if (event instanceof PayResultChangeEvent) {
            PayResultChangeEvent payResultEvent = (PayResultChangeEvent) event;
            if (payResultEvent != null) {
                if (1 == (payResultEvent.getType())) {
                    if (TextUtils.equals(payResultEvent.getResultStatus(), "9000")) {
                        ToastUtils.showLongToastPass1("支付成功");
                        DialogUtils.showDialog(activity, "", true);

                        // The refresh is posted to the main looper one second later. When the
                        // response is a UserInfo with data, the score is reread from
                        // DeviceDataShare rather than from the response object. Failures are
                        // ignored and leave the old score showing.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RequestUtils.getUserInfo(new OkHttpRequestListener() {
                                    @Override
                                    public void onResponse(Call call, BaseRespBean baseRespBean, String url) {
                                        UserInfo userInfo = null;
                                        if (baseRespBean instanceof UserInfo) {
                                            userInfo = (UserInfo) baseRespBean;
                                            if ((userInfo != null ? userInfo.getData() : null) != null) {
                                                tvScore.setText(DeviceDataShare.getInstance().getUserInfo().getData().getScore());
                                            }
                                        }

                                    }

                                    @Override
                                    public void onFail(Call call, Exception e) {

                                    }
                                });
                            }
                        }, 1000);

                    } else {
                        ToastUtils.showLongToastPass("支付失败");
                    }
                } else if (2 == (payResultEvent.getType())) {
                    if (TextUtils.equals(payResultEvent.getResultStatus(), "0")) {
                        ToastUtils.showLongToastPass1("支付成功");
                        DialogUtils.showDialog(activity, "", true);
                        // Same delayed user-info refresh as the type 1 success branch.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RequestUtils.getUserInfo(new OkHttpRequestListener() {
                                    @Override
                                    public void onResponse(Call call, BaseRespBean baseRespBean, String url) {
                                        UserInfo userInfo = null;
                                        if (baseRespBean instanceof UserInfo) {
                                            userInfo = (UserInfo) baseRespBean;
                                            if ((userInfo != null ? userInfo.getData() : null) != null) {
                                                tvScore.setText(DeviceDataShare.getInstance().getUserInfo().getData().getScore());
                                            }
                                        }

                                    }

                                    @Override
                                    public void onFail(Call call, Exception e) {

                                    }
                                });
                            }
                        }, 1000);
                    } else if (TextUtils.equals(payResultEvent.getResultStatus(), "-2")) {
                        ToastUtils.showLongToastPass("支付取消");
                    } else {
                        ToastUtils.showLongToastPass("支付失败");
                    }


                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    @OnClick({R.id.iv_left, R.id.tv_confirm, R.id.tv_recharge_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_confirm:
                if (StringUtils.isBlank(selectPayCardPosition)) {
                    ToastUtils.showToastPass("请先选择您要充值的数额");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity, UnpaidBuyActivity.class);
                    String payAmount = baseBeanList.get(Integer.parseInt(selectPayCardPosition));
                    intent.putExtra("coursePrice", "¥" + payAmount);
                    intent.putExtra("payPage", "balance");
                    startActivity(intent);
                }
                break;
            case R.id.tv_recharge_record:
                // Opens the record screen with showType set to the recharge-record label.
                Intent intent = new Intent(activity, MyRedeemRecordActivity.class);
                intent.putExtra("showType", "充值记录");
                startActivity(intent);
                break;
        }
    }
}
