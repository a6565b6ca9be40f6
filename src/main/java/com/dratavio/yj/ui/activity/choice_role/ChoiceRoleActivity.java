/*
 * Opens the role flow by showing the available jobs in a two-column grid without a back button;
 * the back key exits the app on a second press within two seconds. A tapped job with
 * has_department equal to 1 opens ChoiceDepartmentActivity with its id as text; any other job is
 * saved directly with department 0 and the interest picker opens. onCreate builds the grid, starts
 * the job request and then attaches the item listener.
 */
package com.dratavio.yj.ui.activity.choice_role;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvanex.config.BaseApplication;
import com.telvanex.util.LogUtils;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.choice_role.adapter.ChoiceRoleAdapter;
import com.dratavio.yj.ui.activity.choice_role.bean.ChoiceRoleData;
import com.dratavio.yj.util.AsShardPreUtils;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import okhttp3.Call;

public class ChoiceRoleActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    public ImageView iv_left;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.ivRight)
    public ImageView ivRight;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public ChoiceRoleAdapter listAdapter;

    private void initListener() {
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any has_department value other than exactly 1 takes the direct-save path; the id
                // becomes a String because ChoiceDepartmentActivity carries the job id as a string
                // extra.
                if (listAdapter.getData().get(position).has_department == 1) {
                    ChoiceDepartmentActivity.startActivity(activity, listAdapter.getData().get(position).id + "");
                } else {
                    inputRoleData(listAdapter.getData().get(position).id);
                }
            }
        });

    }

    /**
     * 提交选择
     */
    private void inputRoleData(int id) {

        DialogUtils.showDialog(this, "加载中", true);
        // Sends the job id as text with department 0, the same call ChoiceDepartmentActivity makes
        // with a real department id. On success the id goes to "job_id" and the interest picker
        // opens with type 0; on failure only a retry toast appears and the grid stays.
        RequestUtils.saveJobAndDepartment(id + "", 0, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String message) {
                LogUtils.D(TAG, "getStartAD==" + message + "\n");
                AsShardPreUtils.getInstant().setIntPreference("job_id", id);
                ChoiceInterestedActivity.startActivity(activity, 0);
            }

            @Override
            public void onFail(Call call, Exception errorInfo) {
                ToastUtils.showToastPass("保存失败，请重试");
            }
        });

    }


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ChoiceRoleActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        DialogUtils.showDialog(this, "加载中", true);
        RequestUtils.getMemberJobs(new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String message) {
                LogUtils.D(TAG, "getStartAD==" + message + "\n");
                // Only a ChoiceRoleData with a non-null list fills the grid; a network failure
                // shows a toast and leaves it empty.
                if (baseRespBean instanceof ChoiceRoleData) {
                    ChoiceRoleData data = (ChoiceRoleData) baseRespBean;
                    if (data != null && data.data != null) {
                        listAdapter.setNewData(data.data);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception errorInfo) {
                ToastUtils.showToastPass("加载失败，请检查网络后重试");
            }
        });
    }

    public void initViews() {
        tvTitle.setText("选择身份");
        ivRight.setVisibility(View.GONE);
        // The back button is hidden; the back key is handled by onKeyDown below.
        iv_left.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        listAdapter = new ChoiceRoleAdapter();
        listAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_role);
        ButterKnife.bind(this);
        initViews();
        initData();
        initListener();
    }

    public long mExitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is caught here, with no type check: a press more than 2000 ms after the
        // last toast shows the toast and records the time, and one within 2000 ms finishes all
        // activities.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
