/*
 * Converts the user's points into jindou. On load it fetches the point balance, the number of
 * jindou available and the exchange ratio, and keeps that number in okJindouNumbers for the
 * redeem-all action. Six preset amounts are shown in a grid, with the first pre-selected. Tapping
 * a preset or redeem-all writes the amount into tvJindouNums. The redeem button validates that
 * text and posts it, then broadcasts a PageChangeEvent, clears the field and fetches the figures
 * again. listData is shared with the adapter, so selection changes are made on it and pushed back
 * with setListData.
 */
package com.dratavio.yj.ui.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvanex.util.bean.BaseBean;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.RedeemPointerResqBean;
import com.dratavio.yj.bean.three.RedeemPointJIndouBean;
import com.dratavio.yj.event.OnMyItemClickCallBack;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.adapter.my.RedeemPointJIndouAdapter;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.DividerGridItemDecoration;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class RedeemPointsActivitty extends BaseActivity implements OnMyItemClickCallBack {

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.view_redeem_point_line)
    public View vRedeemPointLine;
    @BindView(R.id.tv_redeem_point_title)
    public TextView tvRedeemPointTitle;
    @BindView(R.id.tv_use_des)
    public TextView tvUseDes;
    @BindView(R.id.tv_redeem_point_hint)
    public TextView tvRedeemPointHint;
    @BindView(R.id.iv_redeem_point_jindou)
    public ImageView ivRedeemPointJindou;
    @BindView(R.id.tv_jindou_nums)
    public EditText tvJindouNums;//要兑换的金豆数量
    @BindView(R.id.btn_redeem_point_redeem)
    public Button btnRedeemPointRedeem;
    @BindView(R.id.tv_redeem_point_nums)
    public TextView tvRedeemPointNums;
    @BindView(R.id.tv_to_numbers)
    public TextView tvToNumbers;
    @BindView(R.id.tv_redeem_point_redeem_all)
    public TextView tvRedeemPointRedeemAll;//全部兑换
    @BindView(R.id.rv_redeem_point_list)
    public RecyclerView rvRedeemPointList;

    public RedeemPointJIndouAdapter adapter;
    public List<RedeemPointJIndouBean> listData;
    public int okJindouNumbers;//可兑换的金豆的数量
    public String ruleNumbers;//兑换比例
    public static final int DECIMAL_DIGITS = 1;//小数位长度

    @Override
    public void initView() {
        super.initView();
        listData = new ArrayList<>();
        listData.add(new RedeemPointJIndouBean(true, 1));//默认选中
        listData.add(new RedeemPointJIndouBean(false, 5));
        listData.add(new RedeemPointJIndouBean(false, 10));
        listData.add(new RedeemPointJIndouBean(false, 20));
        listData.add(new RedeemPointJIndouBean(false, 50));
        listData.add(new RedeemPointJIndouBean(false, 100));
        // Three columns lay the six presets out as two rows of three.
        rvRedeemPointList.setLayoutManager(new GridLayoutManager(this, 3));
        rvRedeemPointList.addItemDecoration(new DividerGridItemDecoration(this, R.drawable.common_divider_bianju_10dp));
        adapter = new RedeemPointJIndouAdapter();
        adapter.setItemCallBack(this);
        rvRedeemPointList.setAdapter(adapter);
        adapter.setListData(listData);
        // The field starts at "1" to match the pre-selected first preset, and the cursor is placed
        // after that single character.
        tvJindouNums.setText("1");
        tvJindouNums.setSelection(1);

        new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if ("".equals(source.toString())) {
                    return null;
                }
                //验证小数位精度是否正确
                String[] parts = dest.toString().split("\\.");
                if (parts.length > 1) {
                    int excess = parts[1].length() - DECIMAL_DIGITS;
                    if (excess > 0) {
                        return source.subSequence(start, end - excess);
                    }
                }
                return null;
            }
        };

    }

    @Override
    public void initData() {
        super.initData();
        String text = getResources().getString(R.string.to_answer);
        // Until the request returns, both placeholders of the to_answer text show "0".
        tvToNumbers.setText(String.format(text, "0", "0"));
        getRedeemPointData();
    }

    private void getRedeemPointData() {
        // Called on first load and again after each redemption, so the labels and okJindouNumbers
        // are refreshed from the server's latest figures.
        DialogUtils.showDialog(this, "加载中...", true);
        RequestUtils.getRedeemPointData("", new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception ex) {

            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String rawResponse) {
                // A reply of any other bean type, or one without data, leaves the labels and
                // okJindouNumbers as they were.
                if (baseRespBean instanceof RedeemPointerResqBean) {
                    RedeemPointerResqBean bean = (RedeemPointerResqBean) baseRespBean;
                    if (bean != null && bean.getData() != null) {
                        RedeemPointerResqBean.DataBean dataBean = bean.getData();
                        if (dataBean == null) {
                            return;
                        }
                        tvRedeemPointNums.setText("" + dataBean.getNewX());

                        String text = getResources().getString(R.string.to_answer);
                        // For example, newX 120 and number 12 fill the two to_answer placeholders
                        // with "120" and "12", and 12 becomes the redeem-all amount.
                        tvToNumbers.setText(String.format(text, "" + dataBean.getNewX(), "" + dataBean.getNumber()));
                        okJindouNumbers = dataBean.getNumber();

                        String text2 = getResources().getString(R.string.use_des);
                        tvUseDes.setText(String.format(text2, "" + dataBean.getProportion()));
                        ruleNumbers = dataBean.getProportion();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_point);

        initView();
        initData();
    }


    @OnClick({R.id.iv_left, R.id.tv_redeem_point_redeem_all, R.id.btn_redeem_point_redeem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_redeem_point_redeem_all:
                // Redeem-all needs a loaded point count. An empty label does nothing, and a count
                // of 0 or less shows a toast instead of filling the field.
                if (TextUtils.isEmpty(tvRedeemPointNums.getText().toString())) {
                    return;
                }
                if (Long.parseLong(tvRedeemPointNums.getText().toString()) <= 0) {
                    ToastUtils.showToastPass("您当前的积分数量不足以兑换金豆，请再努力");
                    return;
                }
                // With okJindouNumbers at 37 the field becomes "37" and the cursor moves to index
                // 2, after the last digit. A negative count leaves the text as it was, but the
                // cursor still moves to its end.
                if (okJindouNumbers >= 0) {
                    tvJindouNums.setText("" + okJindouNumbers);
                }
                if (tvJindouNums.getText() == null || tvJindouNums.getText().toString() == null) {
                    return;
                }
                tvJindouNums.setSelection(tvJindouNums.getText().toString().length());
                break;
            case R.id.btn_redeem_point_redeem:
                String jindouNums = tvJindouNums.getText().toString();
                // Empty text gets a prompt toast. A value such as "0" parses and is rejected by
                // the next check, so only amounts of at least 1 are sent; for example, "5" is
                // posted as "5".
                if (TextUtils.isEmpty(jindouNums)) {
                    ToastUtils.showToastPass("请填写或者选择金豆数量");
                    return;
                }
                if (Long.valueOf(Long.parseLong(jindouNums)) <= 0) {
                    ToastUtils.showToastPass("要兑换的金豆数量应大于等于1");
                    return;
                }
                redeemPoint(tvJindouNums.getText().toString());
                break;
        }
    }

    private void redeemPoint(String numbers) {
        DialogUtils.showDialog(this, "兑换中...", true);
        RequestUtils.redeemPoint(numbers, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception ex) {

            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String rawResponse) {
                // The event is posted whatever the reply contains, so its subscribers refresh
                // their point figures after every answered request.
                EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.CHILD_INTEGRAL_REFRESH_PAGE));
                if (tvJindouNums != null) {
                    // Only the text is cleared; the preset grid keeps its current selection, so
                    // the next redeem needs a preset tap or a typed amount.
                    tvJindouNums.setText("");
                }
                getRedeemPointData();
            }
        });
    }

    @Override
    public void onItemClick(View view, BaseBean baseBean, int position, String type) {
        // Works as a single selection: the tapped position is marked, every other preset is
        // unmarked, and the whole list is handed back to the adapter to redraw.
        if (baseBean instanceof RedeemPointJIndouBean) {
            if (listData == null || adapter == null) {
                return;
            }
            for (int i = 0; i < listData.size(); i++) {
                RedeemPointJIndouBean bean = listData.get(i);
                if (position == i) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
                listData.set(i, bean);
            }
            adapter.setListData(listData);
            // Tapping the third preset, at position 2, writes "10" into the field and puts the
            // cursor at index 2.
            tvJindouNums.setText("" + ((RedeemPointJIndouBean) baseBean).getNumbers());
            if (tvJindouNums.getText() == null || tvJindouNums.getText().toString() == null) {
                return;
            }
            tvJindouNums.setSelection(tvJindouNums.getText().toString().length());
        }
    }
}
