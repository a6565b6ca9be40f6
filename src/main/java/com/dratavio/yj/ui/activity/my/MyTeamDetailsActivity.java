/*
 * Shows the details of one team reward. onCreate sets the layout, then initView reads the
 * "showType" and "teamId" extras and sets up the title bar and a seven-column member grid, and
 * initData asks the server for that team's details. The response fills in the title, the
 * description, a reward summary built from the reward type and coupon fields, and the member list.
 * It also switches btnLook between an enabled "view reward" state and a disabled "waiting" state,
 * depending on the status. The reward type is kept in jumoType so a later click on btnLook can
 * open the coupon, points or gold-bean screen that matches it.
 */
package com.dratavio.yj.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.MyTeamDetailsResqBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.adapter.my.MyTeamListPeopleAdapter;
import com.dratavio.yj.util.DividerGridItemDecoration;
import com.dratavio.yj.util.request.RequestUtils;

import okhttp3.Call;

/**
 * 组队奖励详情
 */
public class MyTeamDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.rl_common_title)
    public RelativeLayout rlCommonTitle;
    @BindView(R.id.tvTeamDetailsTitle)
    public TextView tvTeamDetailsTitle;
    @BindView(R.id.tvTeamDetailsDesc)
    public TextView tvTeamDetailsDesc;
    @BindView(R.id.tvTeamDetailsHint)
    public TextView tvTeamDetailsHint;
    @BindView(R.id.rvTeamDetailsList)
    public RecyclerView rvTeamDetailsList;
    @BindView(R.id.tvTeamDetailsHint2)
    public TextView tvTeamDetailsHint2;
    @BindView(R.id.tvTeamDetailsRulePre)
    public TextView tvTeamDetailsRulePre;
    @BindView(R.id.tvTeamDetailsNumbers)
    public TextView tvTeamDetailsNumbers;
    @BindView(R.id.tvTeamDetailsRuleNext)
    public TextView tvTeamDetailsRuleNext;
    @BindView(R.id.btnLook)
    public Button btnLook;
    @BindView(R.id.llNumbers)
    public LinearLayout llNumbers;
    public MyTeamListPeopleAdapter adapter;

    public String showType;
    public String teamId;
    /**
     * Stays null until a details response arrives, so a click on btnLook before then starts no
     * screen.
     */
    public String jumoType;//coupon,查看优惠券，integral,查看积分，bean,查看金豆

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences the bound view fields, so the layout must be set and bound before
        // it runs.
        setContentView(R.layout.activity_my_team_details);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        showType = getIntent().getStringExtra("showType");
        // teamId may be absent from the intent; getTeamDetaila then returns without a request and
        // the screen keeps its layout defaults.
        teamId = getIntent().getStringExtra("teamId");
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        tvTitle.setText("组队奖励");
        rlCommonTitle.setBackgroundResource(R.color.white);

        adapter = new MyTeamListPeopleAdapter();

        // Seven members per row; the list arrives later through adapter.setListData.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        rvTeamDetailsList.setLayoutManager(gridLayoutManager);
        rvTeamDetailsList.addItemDecoration(new DividerGridItemDecoration(this, R.drawable.shape_view_bottom_ffffff));
        rvTeamDetailsList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        getTeamDetaila(teamId);
    }

    /**
     * 组队详情信息
     */
    private void getTeamDetaila(String teamId) {
        // A null or empty id means no request and no error shown to the user.
        if (TextUtils.isEmpty(teamId)) return;
        RequestUtils.getTeamDetailsData(teamId, new OkHttpRequestListener() {
            // Failures are ignored, so the title, description and button keep whatever the layout
            // defines.
            @Override
            public void onFail(final Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, final BaseRespBean baseRespBean, String msg) {
                // The instanceof test also rejects a null response, and other response types leave
                // the screen unchanged. Nothing is updated unless getData() is non-null.
                if (baseRespBean instanceof MyTeamDetailsResqBean) {
                    MyTeamDetailsResqBean myTeamDetailsResqBean = (MyTeamDetailsResqBean) baseRespBean;
                    if (null != myTeamDetailsResqBean && null != myTeamDetailsResqBean.getData()) {
                        MyTeamDetailsResqBean.DataBean data = myTeamDetailsResqBean.getData();
                        tvTeamDetailsTitle.setText(data.getTitle());
                        tvTeamDetailsDesc.setText(data.getDesc());
                        // Stored even when it matches none of the three known types; in that case
                        // btnLook's click creates an intent but starts nothing.
                        jumoType = data.getReward_type();
                        if (TextUtils.equals("coupon", data.getReward_type())) {
                            String sign = "优惠券";
                            // Coupon type 0, 1 or 2 adds a prefix to the label; any other value
                            // leaves the plain label. Example: type 1 with coupon_start 100 and
                            // coupon_reduce 20 gives "满100减20课程优惠券", and a start of 0 or below
                            // gives "无门槛课程优惠券".
                            if (data.getCoupon_type() == 0) {//0通用	1课程	2学习卡
                                sign = "通用" + sign;
                            } else if (data.getCoupon_type() == 1) {
                                sign = "课程" + sign;
                            } else if (data.getCoupon_type() == 2) {
                                sign = "学习卡" + sign;
                            }
                            if (data.getCoupon_start() <= 0) {
                                tvTeamDetailsNumbers.setText("无门槛" + sign);
                            } else {
                                tvTeamDetailsNumbers.setText("满" + data.getCoupon_start() + "减" + data.getCoupon_reduce() + sign);
                            }
                        } else if (TextUtils.equals("integral", data.getReward_type())) {
                            // An empty reward_value leaves tvTeamDetailsNumbers with its previous
                            // text.
                            if (!TextUtils.isEmpty(data.getReward_value()))
                                tvTeamDetailsNumbers.setText(data.getReward_value() + "积分");
                        } else if (TextUtils.equals("bean", data.getReward_type())) {
                            if (!TextUtils.isEmpty(data.getReward_value()))
                                tvTeamDetailsNumbers.setText(data.getReward_value() + "金豆");
                        }
                        if (null != adapter) {
                            adapter.setListData(data.getList());
                        }
                        // Only the exact status "1" enables the button and shows the reward row
                        // and hint. Any other value, null included, disables the button, greys its
                        // text and hides both views.
                        if (TextUtils.equals("1", data.getStatus())) {
                            btnLook.setText("查看奖励");
                            btnLook.setBackgroundResource(R.drawable.shape_big_button);
                            btnLook.setTextColor(getResources().getColor(R.color.white));
                            btnLook.setEnabled(true);
                            llNumbers.setVisibility(View.VISIBLE);
                            tvTeamDetailsHint2.setVisibility(View.VISIBLE);
                        } else {
                            btnLook.setText("等待开奖");
                            btnLook.setBackgroundResource(R.drawable.button_not_press);
                            btnLook.setEnabled(false);
                            btnLook.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                            llNumbers.setVisibility(View.GONE);
                            tvTeamDetailsHint2.setVisibility(View.GONE);
                        }

                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.btnLook})
    public void onViewClicked(View view) {
        // Both bound click targets share this handler; the view id selects the action.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btnLook:
                // The intent carries no extras, so each target screen opens in its default state
                // for the current user.
                Intent intent = new Intent();
                if (TextUtils.equals("coupon", jumoType)) {//coupon,查看优惠券，
                    intent.setClass(this, MyCouponListActivity.class);
                    startActivity(intent);
                } else if (TextUtils.equals("integral", jumoType)) {//integral,查看积分
                    intent.setClass(this, IntegralWebActivity.class);
                    startActivity(intent);
                } else if (TextUtils.equals("bean", jumoType)) {//bean,查看金豆
                    intent.setClass(this, MyBalanceActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
