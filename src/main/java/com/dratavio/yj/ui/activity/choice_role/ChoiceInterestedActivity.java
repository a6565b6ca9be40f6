/*
 * Lets the user tick any number of interest tags in a three-column grid and submits their ids as
 * one comma-separated string. onCreate binds views, reads the type extra, requests the tag list
 * and then attaches listeners; InterestSaveListener handles the save result. With type 0 the back
 * button and back key behave normally; any other value hides the button and turns the back key
 * into a press-twice-to-exit guard with a two-second window.
 */
package com.dratavio.yj.ui.activity.choice_role;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvanex.config.BaseApplication;
import com.telvanex.util.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.choice_role.adapter.ChoiceInterestedAdapter;
import com.dratavio.yj.ui.activity.choice_role.bean.ChoiceInterestedBean;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import okhttp3.Call;

public class ChoiceInterestedActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    public ImageView iv_left;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.ivRight)
    public ImageView ivRight;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.btn_input)
    public Button btnInput;

    public ChoiceInterestedAdapter listAdapter;

    public int type = 0; // 非 0 时隐藏返回按钮，返回键改为再按一次退出程序


    private void initViews() {
        // A missing extra gives 0, the normal back behaviour.
        type = getIntent().getIntExtra("type", 0);

        tvTitle.setText("选择内容喜好");
        ivRight.setVisibility(View.GONE);
        if (type != 0) {
            iv_left.setVisibility(View.GONE);
        }


        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        listAdapter = new ChoiceInterestedAdapter();
        listAdapter.bindToRecyclerView(recyclerView);
    }

    private void intiListeners() {

        iv_left.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap flips only the tapped tag's isCheck and redraws that one cell, so a
                // second tap undoes the first.
                listAdapter.getData().get(position).isCheck = !listAdapter.getData().get(position).isCheck;
                listAdapter.notifyItemChanged(position);

            }
        });

        btnInput.setOnClickListener(v -> {
            // Appends ",id" for each checked tag in list order: checked ids 3 and 7 give ",3,7",
            // and substring(1) drops the leading comma to send "3,7". An empty builder means
            // nothing is checked, so a toast asks for a choice and nothing is sent.
            StringBuilder ids = new StringBuilder();
            for (ChoiceInterestedBean.ChoiceInterestedData data : listAdapter.getData()) {
                if (data.isCheck) {
                    ids.append(",");
                    ids.append(data.id);
                }
            }
            if (ids.length() == 0) {
                ToastUtils.showToast("请至少选择一门感兴趣的内容");
            } else {
                String tagsStr = ids.toString().substring(1);
                DialogUtils.showDialog(ChoiceInterestedActivity.this, "加载中", true);
                // On success InterestSaveListener opens the main screen and finishes this
                // activity.
                RequestUtils.putInterestSave(tagsStr, new InterestSaveListener(ChoiceInterestedActivity.this));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, ChoiceInterestedActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        DialogUtils.showDialog(this, "加载中", true);
        RequestUtils.getInterestIndex(new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String message) {
                LogUtils.D(TAG, "getStartAD==" + message + "\n");
                // Only a ChoiceInterestedBean with a non-null data list replaces the grid; any
                // other response leaves it as it was.
                if (baseRespBean instanceof ChoiceInterestedBean) {
                    ChoiceInterestedBean data = (ChoiceInterestedBean) baseRespBean;
                    if (data != null && data.data != null) {
                        listAdapter.setNewData(data.data);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception errorInfo) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_interested);
        ButterKnife.bind(this);
        initViews();
        initData();
        intiListeners();
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    public long mExitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: presses at t and t+1500 ms finish every activity, while a second press at
        // t+2500 ms only repeats the toast and restarts the window. Returning true consumes the
        // key, so default back handling never runs when type is non-zero.
        if (type != 0 && keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtils.showToastPass("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                BaseApplication.appManager.finishAllActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
