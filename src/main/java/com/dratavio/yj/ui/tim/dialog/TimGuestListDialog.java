/*
 * Lets the user pick guests in a bottom dialog with two tabs: users returned by the guest-list
 * request, and the room's current audience. On each show, the selection list handed in through
 * setGuestList or setGuestList1 goes to the adapter together with the room-mode flag. Item clicks
 * call the adapter's changeItem and then report its getSelectedList to the GuestChangeListener.
 * showTab swaps the adapter's data between mFollowList and mAudienceList. The network callback
 * pushes new follow data only while the follow tab is current.
 */
package com.dratavio.yj.ui.tim.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.liteav.trtcvoiceroom.ui.widget.msg.AudienceEntity;
import com.dratavio.yj.R;
import com.dratavio.yj.base.BaseResponse;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.data.user.TimUserData;
import com.dratavio.yj.dialog.BottomBaseDialog;
import com.dratavio.yj.http.Http;
import com.dratavio.yj.http.RequestListener;
import com.dratavio.yj.ui.tim.adapter.TimGuestListAdapter;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.utils.AppToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

import okhttp3.Call;

/**
 * 嘉宾列表选择框
 */
public class TimGuestListDialog extends BottomBaseDialog<TimGuestListDialog> {

    public TextView mTvFollow;
    public TextView mTvAudience;
    public View mLineFollow;
    public View mLineAudience;
    public View mLlFollow;
    public View mLlAudience;
    public TimGuestListAdapter mGuestListAdapter;
    public GuestChangeListener mGuestChangeListener;
    /**
     * When true, noFollow_tv clicks leave the selection unchanged.
     */
    public boolean mIsRoomMode;
    /**
     * The adapter receives this list through setSelectedList. setGuestList replaces the reference,
     * while setGuestList1 clears and refills the current object, which also empties and refills
     * any list the caller passed earlier to setGuestList.
     */
    public List<TimUserData> mSelectGuestList = new ArrayList<>();
    public List<TimUserData> mFollowList = new ArrayList<>();
    public List<TimUserData> mAudienceList = new ArrayList<>();
    /**
     * 0 is the follow tab and 1 the audience tab. The network callback reads this value to decide
     * whether to show fresh data right away.
     */
    public int mCurrentTab = 0;

    public TimGuestListDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(mContext).inflate(R.layout.tim_dialog_guest_list, null);
    }

    @Override
    public void setUiBeforShow() {
        // Mode and selection are pushed before showTab sets the data, so rows bound afterwards see
        // the current selection.
        mGuestListAdapter.setRoomMode(mIsRoomMode);
        mGuestListAdapter.setSelectedList(mSelectGuestList);
        // The request is asynchronous. showTab(0) first shows whatever mFollowList already holds,
        // and the callback replaces it if tab 0 is still current.
        getContentData();
        showTab(0);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        RecyclerView recyclerView = view.findViewById(R.id.rv);
        mTvFollow = view.findViewById(R.id.tv_follow);
        mTvAudience = view.findViewById(R.id.tv_audience);
        mLineFollow = view.findViewById(R.id.line_follow);
        mLineAudience = view.findViewById(R.id.line_audience);
        mLlFollow = view.findViewById(R.id.ll_follow);
        mLlAudience = view.findViewById(R.id.ll_audience);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mGuestListAdapter = new TimGuestListAdapter());
        mGuestListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TimUserData data = mGuestListAdapter.getItem(position);
                if (view.getId() == R.id.follow_tv) {
                    // The check runs before changeItem on every follow_tv click, so once 10 guests
                    // are selected, any further follow_tv click is refused.
                    if (mGuestListAdapter.getSelectedList().size() >= 10) {
                        AppToastHelper.showShort("最多邀请10位嘉宾");
                        return;
                    }
                    mGuestListAdapter.changeItem(data);
                    if (mGuestChangeListener != null) {
                        // follow_tv calls both listener overloads: this one with the single item,
                        // then the one below with the full selection.
                        mGuestChangeListener.onGuestChange(data);
                    }
                } else if (view.getId() == R.id.noFollow_tv) {
                    // In room mode, noFollow_tv clicks leave the selection unchanged, but the
                    // full-selection callback below still fires.
                    if (!mIsRoomMode) {
                        mGuestListAdapter.changeItem(data);
                    }
                }
                // This runs for every child click not refused by the limit, including ids that
                // match neither branch.
                if (mGuestChangeListener != null) {
                    mGuestChangeListener.onGuestChange(mGuestListAdapter.getSelectedList());
                }
            }
        });
        mLlFollow.setOnClickListener(v -> {
            showTab(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mLlAudience.setOnClickListener(v -> {
            showTab(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setGuestChangeListener(GuestChangeListener guestChangeListener) {
        mGuestChangeListener = guestChangeListener;
    }


    public void setRoomMode(boolean roomMode) {
        mIsRoomMode = roomMode;
    }

    public void setGuestList(List<TimUserData> list) {
        mSelectGuestList = list;
    }
    /**
     * The current list is cleared in place and refilled with new entries that carry only user_id;
     * name and avatar stay unset. The argument must be non-null.
     */
    public void setGuestList1(List<String> list) {
        mSelectGuestList.clear();
        for (int i = 0; i < list.size(); i++) {
            TimUserData data = new TimUserData();
            data.setUser_id(list.get(i));
            mSelectGuestList.add(data);
        }
    }

    private void showTab(int type) {
        mCurrentTab = type;
        // Any value other than 0 selects the audience tab.
        if (type == 0) {
            mTvFollow.setTextColor(Color.parseColor("#FD0D1B"));
            mTvAudience.setTextColor(Color.parseColor("#121212"));
            mLineFollow.setVisibility(View.VISIBLE);
            mLineAudience.setVisibility(View.INVISIBLE);
            // The adapter gets the list the field holds now. If mFollowList is reassigned later,
            // another setNewData call is needed to show it.
            mGuestListAdapter.setNewData(mFollowList);
        } else {
            mTvAudience.setTextColor(Color.parseColor("#FD0D1B"));
            mTvFollow.setTextColor(Color.parseColor("#121212"));
            mLineAudience.setVisibility(View.VISIBLE);
            mLineFollow.setVisibility(View.INVISIBLE);
            mGuestListAdapter.setNewData(mAudienceList);
        }
    }

    /**
     * Only name, id and avatar are copied into new TimUserData objects. The new list appears the
     * next time showTab(1) runs; an audience tab already on screen keeps the old list.
     */
    public void setAudienceList(List<AudienceEntity> list) {
        List<TimUserData> model = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AudienceEntity entity = list.get(i);
            TimUserData userData = new TimUserData();
            userData.setUser_name(entity.userName);
            userData.setUser_id(entity.userId);
            userData.setUser_avatar(entity.userAvatar);
            model.add(userData);
        }
        mAudienceList = model;
    }

    /**
     * 获取数据
     */
    public void getContentData() {
        //关注列表 、观众列表
        Map<String, String> map = new HashMap<>();
        map.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        map.put("page", "1");
        // Only the first page of up to 100 users is fetched.
        map.put("size", "100");

        Http.getInstance().putFormBody(map).
                request(RequestMethod.POST, ConstantUrl.POST_TIM_GUEST_LIST,
                        new RequestListener<BaseResponse<List<TimUserData>>>() {
                            @Override
                            public void onFail(Call call, Exception e) {
                                // A failed request only shows a toast. mFollowList keeps its
                                // previous content.
                                AppToastHelper.showShort("网络连接失败，请稍后重试");
                            }

                            @Override
                            public void onResponse(Call call, BaseResponse<List<TimUserData>> response, String responseText) {
                                if (response == null) {
                                    AppToastHelper.showShort("网络连接失败，请稍后重试");
                                    return;
                                }
                                if (!response.isRequestSuccess()) {
                                    AppToastHelper.showShort(response.getMsg());
                                } else {
                                    if (null == mGuestListAdapter) {
                                        return;
                                    }
                                    // The list is stored even while the audience tab is current,
                                    // so switching back to the follow tab shows it.
                                    mFollowList = response.getData();
                                    if (mCurrentTab == 0) {
                                        mGuestListAdapter.setNewData(mFollowList);
                                    }
                                }
                            }
                        });

    }

    /**
     * The list form receives the adapter's selection after each item click not refused by the
     * limit. The single-item form receives only the item clicked through follow_tv.
     */
    public interface GuestChangeListener {
        void onGuestChange(List<TimUserData> list);

        void onGuestChange(TimUserData data);
    }
}
