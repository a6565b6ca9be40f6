/*
 * Shows a two-pane department picker for the job id passed in the launching Intent. The left list
 * holds departments, the right list holds the sub-departments of the checked one, and the
 * background image follows the checked department's name. onCreate binds views, reads jobId,
 * builds both adapters, requests the department list and then attaches listeners; the request
 * callback fills the left list and preselects its first entry. Tapping a right-hand item saves the
 * job and that sub-department id, stores the id locally and opens the interest picker.
 */
package com.dratavio.yj.ui.activity.choice_role;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvanex.util.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.choice_role.adapter.ChoiceDepartmentAdapter;
import com.dratavio.yj.ui.activity.choice_role.adapter.ChoiceDepartmentRightAdapter;
import com.dratavio.yj.ui.activity.choice_role.bean.ChoiceDepartmentData;
import com.dratavio.yj.util.AsShardPreUtils;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.request.RequestUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import okhttp3.Call;

public class ChoiceDepartmentActivity extends BaseActivity {


    /**
     * These fields are filled through ChoiceDepartmentActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, so they are null before that call.
     */
    @BindView(R.id.iv_left)
    public ImageView iv_left;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.ivRight)
    public ImageView ivRight;
    @BindView(R.id.recyclerView_left)
    public RecyclerView recyclerViewLeft;
    @BindView(R.id.recyclerView_right)
    public RecyclerView recyclerViewRight;
    @BindView(R.id.ll_bgd)
    public LinearLayout llBgd;

    public ChoiceDepartmentAdapter adapterLeft;
    public ChoiceDepartmentRightAdapter adapterRight;

    /**
     * Read from the "jobId" extra and sent unchanged with both the department request and the save
     * request, so it must be set before initData runs.
     */
    public String jobId;

    private void initIntentData(){
        jobId = getIntent().getStringExtra("jobId");
    }

    private void initViews() {
        tvTitle.setText("选择科室");
        ivRight.setVisibility(View.GONE);

        // Both lists use vertical LinearLayoutManagers; bindToRecyclerView attaches each adapter
        // to its list so later setNewData calls redraw it.
        recyclerViewLeft.setLayoutManager(new LinearLayoutManager(this));
        adapterLeft = new ChoiceDepartmentAdapter();
        adapterLeft.bindToRecyclerView(recyclerViewLeft);

        recyclerViewRight.setLayoutManager(new LinearLayoutManager(this));
        adapterRight = new ChoiceDepartmentRightAdapter();
        adapterRight.bindToRecyclerView(recyclerViewRight);
    }

    private void initListeners() {

        iv_left.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Shows the tapped department's background and sub-list, then clears every isCheck flag
        // and sets only the tapped one, so exactly one left item is marked; notifyDataSetChanged
        // redraws both the old and the new mark.
        adapterLeft.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showBgd(adapterLeft.getData().get(position).name);
                adapterRight.setNewData(adapterLeft.getData().get(position).subs);

                for (ChoiceDepartmentData.DepartmentListData data : adapterLeft.getData()) {
                    data.isCheck = false;
                }
                adapterLeft.getData().get(position).isCheck = true;
                adapterLeft.notifyDataSetChanged();
            }
        });

        // Only the tapped sub-department's id is saved; the left selection itself is not sent.
        adapterRight.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                inputRoleData(adapterRight.getData().get(position).id);
            }
        });
    }


    /**
     * 提交选择
     */
    private void inputRoleData(int id) {
        // On success the chosen id is stored under "job_id" and the interest picker opens with
        // type 0, which keeps its back button and normal back key; this activity is not finished.
        DialogUtils.showDialog(this, "加载中", true);
        RequestUtils.saveJobAndDepartment(jobId, id, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String message) {
                LogUtils.D(TAG, "getStartAD==" + message + "\n");
                AsShardPreUtils.getInstant().setIntPreference("job_id", id);
                ChoiceInterestedActivity.startActivity(activity, 0);
            }

            @Override
            public void onFail(Call call, Exception errorInfo) {

            }
        });
    }

    /**
     * Picks the background by exact name match: "儿科" selects R.drawable.child, and any unlisted
     * name falls to R.drawable.other. The name must not be null, because a switch on a String
     * throws NullPointerException for null.
     */
    private void showBgd(String name) {
        switch (name) {
            case "儿科":
                llBgd.setBackgroundResource(R.drawable.child);
                break;
            case "内科":
                llBgd.setBackgroundResource(R.drawable.inside);
                break;
            case "妇产科":
                llBgd.setBackgroundResource(R.drawable.woman);
                break;
            case "皮肤性病科":
                llBgd.setBackgroundResource(R.drawable.skin);
                break;
            case "全科医学":
                llBgd.setBackgroundResource(R.drawable.all);
                break;
            case "五官科":
                llBgd.setBackgroundResource(R.drawable.five);
                break;
            case "外科":
                llBgd.setBackgroundResource(R.drawable.outside);
                break;
            case "医学影像科":
                llBgd.setBackgroundResource(R.drawable.image_deparment);
                break;
            default:
                llBgd.setBackgroundResource(R.drawable.other);
                break;
        }
    }

    public static void startActivity(Context context,String jobId) {
        Intent intent = new Intent(context, ChoiceDepartmentActivity.class);
        intent.putExtra("jobId",jobId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        DialogUtils.showDialog(this, "加载中", true);
        // The response is used only when it is a ChoiceDepartmentData; a null data list leaves
        // both panes empty.
        RequestUtils.getMemberDepartment(jobId, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String message) {
                LogUtils.D(TAG, "getStartAD==" + message + "\n");
                if (baseRespBean instanceof ChoiceDepartmentData) {
                    ChoiceDepartmentData data = (ChoiceDepartmentData) baseRespBean;
                    if (data == null || data.data == null) {
                        return;
                    }

                    adapterLeft.setNewData(data.data);
                    // With at least one department, the first is checked and its background and
                    // sub-list shown, as a tap on position 0 would, though other isCheck flags are
                    // left as received.
                    if (data.data.size() > 0) {
                        adapterLeft.getData().get(0).isCheck = true;
                        showBgd(adapterLeft.getData().get(0).name);
                        adapterRight.setNewData(data.data.get(0).subs);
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
        setContentView(R.layout.activity_choice_department);
        ButterKnife.bind(this);
        // initIntentData must come before initData, which sends jobId, and initViews before it
        // too, since the callback fills both adapters.
        initIntentData();
        initViews();
        initData();
        initListeners();
    }


}
