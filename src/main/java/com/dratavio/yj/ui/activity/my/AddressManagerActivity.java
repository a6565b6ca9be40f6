/*
 * Lists the user's delivery addresses and lets them add or edit one, or pick one while ordering
 * when the intent's showType is "chose". onCreate binds views and then initView reads the intent,
 * builds the adapter and attaches listeners before initData loads the list. The whole list is
 * fetched in one request, and a list holding a single null entry marks that no address came back.
 * The screen reloads when a ListDateChangeEvent of type "address" arrives. In chose mode a row tap
 * hands the address back both as a ChosedAddressEvent and as activity result 114.
 */
package com.dratavio.yj.ui.activity.my;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.wuxiaolong.pullloadmorerecyclerview.AutoSetHeightLayoutManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.checkin.AddressManagerBean;
import com.dratavio.yj.bean.checkin.MyAddressListBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.event.ChosedAddressEvent;
import com.dratavio.yj.event.ListDateChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.adapter.checkin.AddressManagerListAdapter;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.request.RequestUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AddressManagerActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.mPullLoadMoreRecyclerView)
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @BindView(R.id.btn_address_submit)
    public Button btnAddressSubmit;
    //地址列表
    public List<BaseBean> list;
    /**
     * Vertical layout manager given to the pull-to-refresh list in initRcycler.
     */
    public AutoSetHeightLayoutManager autoSetHeightLayoutManager;
    public boolean isEditedAddress = false;//是否编辑过地址
    public boolean isEditedEdfault = false;//是否编辑过默认地址
    public AddressManagerListAdapter listAdapter;
    public String showType;//normal:正常进入，chose:下单时选择地址
    public String choseAddressId;//选择地址时已经选择的地址id


    /**
     * initView must run before initData because initData calls resetData on the adapter that
     * initView creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("地址管理");
        ivRight.setVisibility(View.GONE);
        // Outside "chose" mode, choseAddressId stays null, and it is passed as null to the edit
        // screen.
        showType = getIntent().getStringExtra("showType");
        if (TextUtils.equals("chose", showType)) {
            choseAddressId = getIntent().getStringExtra("choseAddressId");
        }
        list = new ArrayList<>();
        // The adapter must exist before initListener runs, because initListener attaches the click
        // listener only when listAdapter is non-null.
        initRcycler();
        initListener();
    }

    private void initListener() {
        if (listAdapter != null) {
            listAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
                @Override
                public void onItemLongClick(View view, int position, BaseBean baseBean) {

                }

                @Override
                public void onItemClick(View view, int position, BaseBean baseBean) {
                    if (baseBean instanceof AddressManagerBean) {
                        AddressManagerBean bean = (AddressManagerBean) baseBean;
                        if (bean == null) {
                            return;
                        }
                        // A tap on the edit control opens the editor prefilled with this address;
                        // taps elsewhere are handled below.
                        if (view.getId() == R.id.tv_edit) {
                            //编辑地址
                            Intent intent = new Intent(activity, NewAddAddressActivity.class);
                            intent.putExtra("showType", "edit");
                            intent.putExtra("addressId", bean.getId());
                            intent.putExtra("name", bean.getUsername());
                            intent.putExtra("phone", bean.getUserphone());
                            intent.putExtra("city", bean.getCity());
                            intent.putExtra("address", bean.getAddress());
                            intent.putExtra("isDefault", bean.getIs_default());
                            // The row position and the currently chosen id are passed along so the
                            // editor has context for this row.
                            intent.putExtra("position", position);
                            intent.putExtra("choseAddressId", choseAddressId);
                            startActivity(intent);
                        } else {
                            // In normal mode, row taps other than edit do nothing.
                            if (TextUtils.equals(showType, "chose")) {
                                //选择地址
                                Intent intent = new Intent();
                                intent.putExtra("type", "normal");
                                intent.putExtra("addressId", bean.getId());
                                intent.putExtra("name", bean.getUsername());
                                intent.putExtra("phone", bean.getUserphone());
                                intent.putExtra("city", bean.getCity());
                                intent.putExtra("address", bean.getAddress());
                                intent.putExtra("isDefault", bean.getIs_default());
                                // The selection is delivered twice: to EventBus subscribers and,
                                // through setResult with code 114, to the activity that started
                                // this one for a result.
                                EventBus.getDefault().post(new ChosedAddressEvent(bean.getUsername(), bean.getUserphone(), bean.getAddress(), bean.getId()));
                                setResult(114, intent);
                                finish();
                            }
                        }
                    }
                }
            });
        }
        if (mPullLoadMoreRecyclerView != null) {
            mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        }
    }

    /**
     * View.setNestedScrollingEnabled, used at the end of this method, exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initRcycler() {
        // The adapter starts with the empty list created in initView; initData gives it the real
        // list through updateList.
        listAdapter = new AddressManagerListAdapter(this, list);
        listAdapter.setShowFooter(false);
        listAdapter.setShowHeader(false);
        mPullLoadMoreRecyclerView = findViewById(R.id.mPullLoadMoreRecyclerView);
        mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
        mPullLoadMoreRecyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
        mPullLoadMoreRecyclerView.setAdapter(listAdapter);
        autoSetHeightLayoutManager = new AutoSetHeightLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mPullLoadMoreRecyclerView.setLinearLayout(autoSetHeightLayoutManager);
        // Pull-to-refresh is enabled, but onRefresh only resets page and stops the indicator.
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        mPullLoadMoreRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        super.initData();
        // The no-argument override always does a full reload; onEventMainThread uses it to refresh
        // after edits.
        page = 1;
        initData(false);
    }

    private void initData(final boolean isLoadMore) {
        // A full reload replaces list with a new list holding only a null placeholder and clears
        // the adapter's data before the request.
        if (!isLoadMore) {
            page = 1;
            list = new ArrayList<>();
            //添加占位包
            list.add(null);
            listAdapter.resetData();
        }
        // A loading dialog is shown for every load, including refreshes triggered by events.
        DialogUtils.showDialog(activity, "", true);
        RequestUtils.getMyAddressList(new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                // On failure only the pull indicator stops; the list and adapter keep their reset
                // state.
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onResponse(Call call, BaseRespBean respBean, String respStr) {
                if (respBean instanceof MyAddressListBean) {
                    // The request carries no page number, so every call returns the full address
                    // list.
                    List<AddressManagerBean> addrList = ((MyAddressListBean) respBean).getData();
                    if (addrList != null && !addrList.isEmpty()) {
                        // Example: after a reset the list is [null]; a reply with two addresses
                        // removes the placeholder and leaves two entries.
                        if (list.size() == 1 && list.get(0) == null) {
                            list.clear();
                        }
                        for (int i = 0; i < addrList.size(); i++) {
                            list.add(addrList.get(i));
                        }
                    }
                    // Example: an empty reply leaves [null]; the loop drops the null and then adds
                    // it back, so the adapter gets exactly one null entry for the empty-state
                    // view.
                    if (list.size() == 1 && list.get(0) == null) {
                        for (int i = 0; i < list.size(); i++) {
                            BaseBean temp = list.get(i);
                            if (temp == null) {
                                list.remove(temp);
                            }
                        }
                        mPullLoadMoreRecyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        list.add(null);//用于显示缺省图
                    }
                }
                if (listAdapter != null) {
                    // updateList runs even when the reply is not a MyAddressListBean, in which
                    // case it receives the placeholder list from the reset.
                    listAdapter.updateList(list, isLoadMore);
                }
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        super.onEventMainThread(event);
        // Only ListDateChangeEvent with course type "address" triggers a reload; other types fall
        // through the switch.
        if (event instanceof ListDateChangeEvent) {
            ListDateChangeEvent listDateChangeEvent = (ListDateChangeEvent) event;
            if (listDateChangeEvent != null) {
                String type = listDateChangeEvent.getCourseType();
                switch (type) {
                    case "address":
                        //刷新地址数据
                        initData();
                        break;
                }
            }
        }
    }

    /**
     * Increments page and stops the indicator; no request is sent, so no further rows are added.
     */
    @Override
    public void onLoadMore() {
        //加载更多数据
        page++;
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * Resets page and stops the indicator; the list is not reloaded from here.
     */
    @Override
    public void onRefresh() {
        page = 1;
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @OnClick({R.id.iv_left, R.id.btn_address_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_address_submit:
                //新增地址
                startActivity(new Intent(AddressManagerActivity.this, NewAddAddressActivity.class));
                break;
        }
    }
}
