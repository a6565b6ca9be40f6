/*
 * Runs the membership purchase screen: it binds the views, asks the server for the member's
 * profile and package list, and then lets the user pick a package and go on to payment. The
 * response fills the header with avatar, nickname and membership state, and hands the package list
 * to VipBuyAdapter with the first entry chosen by default. Every selection, default or tapped,
 * passes through showChangeView. That method stores the package id, the payable price and whether
 * the package is continuous monthly in fields that the buy button reads later. The buy button
 * checks those fields, the agreement checkbox and the network state before it opens
 * VipPayActivity.
 */
package com.dratavio.yj.ui.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telvanex.util.DateUtils;
import com.telvanex.util.LogUtils;
import com.sensorsdata.analytics.android.sdk.util.NetworkUtils;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MyWebViewActivity;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ImageLoaderUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;

import okhttp3.Call;

public class VipBuyActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    public ImageView iv_left;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.sd_iv_avatar)
    public SimpleDraweeView sdIvAvatar;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.iv_vip_img)
    public ImageView ivVipImg;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_buy_tips)
    public TextView tvBuyTips;
    @BindView(R.id.btn_buy)
    public Button btnBuy;
    @BindView(R.id.cbox)
    public CheckBox cbox;
    @BindView(R.id.iv_tips)
    public ImageView ivTips;
    @BindView(R.id.tv_vip_end_time)
    public TextView tvVipEndTime;
    @BindView(R.id.ll_xieyi)
    public LinearLayout llXieyi;
    @BindView(R.id.tv_xieyi)
    public TextView tvXieyi;

    public VipBuyAdapter adapter;
    public boolean isQianyue = false;//是否可以连续包月
    /**
     * Set from the member's is_serial in initData. While true, the buy button refuses every
     * purchase, whatever package is selected.
     */
    public boolean isQianyueIng = false;//是否已经连续包月
    /**
     * vip_id and payPrice both hold the values of the last package passed to showChangeView. They
     * stay null until the first response arrives, which is why the buy button checks vip_id with
     * TextUtils.isEmpty.
     */
    public String vip_id;//充值ID
    public String payPrice;//充值金额

    /**
     * Launches this screen with no extras, because all its content is fetched in initData.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VipBuyActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_vip_buy);
        // Must follow setContentView, since the binding looks up the views in the inflated layout.
        ButterKnife.bind(this);
        // initViews creates the adapter, so it has to run before initData and initListener, which
        // both use it.
        initViews();
        initData();
        initListener();
    }

    private void initViews() {
        tvTitle.setText("会员付费");
        ivRight.setVisibility(View.GONE);

        // Starts checked, so the auto-renew agreement counts as accepted unless the user unchecks
        // it.
        cbox.setChecked(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        adapter = new VipBuyAdapter();
        // Attaches the adapter to the horizontal list, so setNewData in initData shows up
        // directly.
        adapter.bindToRecyclerView(recyclerView);

    }

    private void initListener() {

        iv_left.setOnClickListener(view -> {
            finish();
        });

        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // The loading dialog opened here is closed at the end of showChangeView.
            DialogUtils.showDialog(activity,"加载中",false);

            // The adapter highlights by selectIndex. notifyDataSetChanged rebinds every card, so
            // the old card loses its highlight.
            adapter.setSelectIndex(i);
            adapter.notifyDataSetChanged();

            VipBuyBean.VipListBean vipListBean = adapter.getData().get(i);
            showChangeView(vipListBean);
        });

        btnBuy.setOnClickListener(view -> {
            // This check comes first, so an existing continuous subscription blocks even packages
            // that are not continuous.
            if (isQianyueIng) {
                ToastUtils.showToast("您已购买了连续包月套餐，无法继续购买该套餐");
            } else if (isQianyue) {//可以购买连续包月
                if (cbox.isChecked()) {//已经勾选,同意签约;
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        ToastUtils.showToast("网络未连接");
                    } else if (TextUtils.isEmpty(vip_id)) {
                        ToastUtils.showToast("缺少支付相关数据");
                    } else {
                        // The last argument is 1 for a continuous monthly purchase; the branch
                        // below passes 0 for a one-off package.
                        VipPayActivity.startActivity(activity, payPrice, vip_id, 1);
                    }
                } else {
                    ToastUtils.showToast("请先同意自动续费协议");//未勾选,不同意签约;
                }
            } else {//购买其它套餐  不可以购买连续包月
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtils.showToast("网络未连接");
                } else if (TextUtils.isEmpty(vip_id)) {
                    ToastUtils.showToast("缺少支付相关数据");
                } else {
                    VipPayActivity.startActivity(activity, payPrice, vip_id, 0);
                }
            }
        });

        tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWebViewActivity.startActivity(activity);
            }
        });
    }

    @Override
    public void initData() {

        // Dismissed in showChangeView once the first package has been applied.
        DialogUtils.showDialog(this,"加载中",true);

        RequestUtils.getVip(new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean object, String result) {
                LogUtils.D(TAG,"getStartAD==" + result + "\n");

                // The instanceof check filters out any other response type, and a null response as
                // well.
                if (object instanceof VipBuyBean) {
                    VipBuyBean vipBuyBean = (VipBuyBean) object;

                    if (vipBuyBean != null && vipBuyBean.data != null && vipBuyBean.data.member != null) {
                        sdIvAvatar.setImageURI(vipBuyBean.data.member.head_img);
                        tvUserName.setText(vipBuyBean.data.member.nickName);

                        ImageLoaderUtils.showImageForGlide(activity,vipBuyBean.data.buy_adv,ivTips);

                        // There are three header states: an active member sees the end date; a
                        // non-member with a nonzero vip_end_time sees "expired"; a member who
                        // never subscribed sees the membership icon.
                        if (vipBuyBean.data.member.is_vip == 1) {//是会员
                            ivVipImg.setVisibility(View.GONE);
                            // vip_end_time is scaled by 1000 into milliseconds before formatting,
                            // so 1,600,000,000 becomes 1,600,000,000,000.
                            tvVipEndTime.setText("有效期至:" + DateUtils.formatDatePattern(vipBuyBean.data.member.vip_end_time * 1000L));
                            tvVipEndTime.setVisibility(View.VISIBLE);
                            btnBuy.setText("立即续费");
                        } else {
                            if(vipBuyBean.data.member.vip_end_time != 0){//已经有过期时间说明是过期但不是会员
                                ivVipImg.setVisibility(View.GONE);
                                tvVipEndTime.setVisibility(View.VISIBLE);
                                tvVipEndTime.setText("会员已过期");
                                btnBuy.setText("立即续费");
                            }else{//从未开通过会员,显示会员图标
                                ivVipImg.setVisibility(View.VISIBLE);
                                ivVipImg.setImageResource(2131624112);
                                tvVipEndTime.setVisibility(View.GONE);
                                btnBuy.setText("立即开通");
                            }
                        }
                        isQianyueIng = vipBuyBean.data.member.is_serial == 1;
                    }

                    if (vipBuyBean != null && vipBuyBean.data != null && vipBuyBean.data.vip_list != null) {
                        // The list replaces any earlier data. With an empty list nothing is
                        // selected, and vip_id and payPrice keep their previous values.
                        adapter.setNewData(vipBuyBean.data.vip_list);//先设置值  设置默认选中
                        if (adapter.getData().size() > 0) {
                            // The highlight itself comes from the adapter's selectIndex, which
                            // starts at 0, so the first card appears selected.
                            adapter.getData().get(0).isCheck = true;
                            VipBuyBean.VipListBean vipListBean = adapter.getData().get(0);
                            showChangeView(vipListBean);//设置完默认值之后显示改变View
                        }
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    //设置完默认值之后显示改变View
    private void showChangeView(VipBuyBean.VipListBean vipListBean) {
        //设置说明以及价格 根据 是不是连续包月进行判断是否显示协议

        tvBuyTips.setText(vipListBean.desc);
        // The buy button sends this id to VipPayActivity.
        vip_id = vipListBean.id;
        // This flag decides which buy branch runs, and whether the agreement row is shown.
        isQianyue = vipListBean.is_serial == 1;
        if (isQianyue) {//可以购买连续包月
            llXieyi.setVisibility(View.VISIBLE);
        } else {
            llXieyi.setVisibility(View.GONE);
        }

        //有首次购买折扣且未购买过时使用折扣价
        if (vipListBean.first_buy_discount == 1 && vipListBean.bought == 0) {
            // For example, first_buy_discount 1 with bought 0 charges first_buy_price; once bought
            // is 1, the regular price applies.
            payPrice = vipListBean.first_buy_price;
        } else {
            payPrice = vipListBean.price;
        }
        // The same payPrice string is passed on to VipPayActivity, so the shown price and the
        // charged price stay the same.
        tvPrice.setText("¥" + payPrice);

        // Closes the dialog opened by initData or by the item click, because both paths end here.
        DialogUtils.dismissDialog();
    }

}
