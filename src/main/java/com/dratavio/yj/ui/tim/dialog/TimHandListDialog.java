/*
 * Bottom sheet that lists room guests with their follow state and lets the viewer follow or
 * unfollow each one. The caller supplies the guest list, owner flag and item click listener before
 * showing. onViewCreated builds the adapter from those values and starts a fetch of the current
 * user's follow list, and setUiBeforShow then binds the guest list. Both network callbacks write
 * isFollow straight onto the caller's VoiceRoomSeatEntity objects and then refresh the adapter, so
 * the list is state shared between this dialog and its owner.
 */
package com.dratavio.yj.ui.tim.dialog;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvanex.util.LogUtils;
import com.tencent.liteav.trtcvoiceroom.ui.base.VoiceRoomSeatEntity;
import com.dratavio.yj.R;
import com.dratavio.yj.base.BaseResponse;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.data.user.TimUserData;
import com.dratavio.yj.dialog.BottomBaseDialog;
import com.dratavio.yj.http.Http;
import com.dratavio.yj.http.RequestListener;
import com.dratavio.yj.ui.tim.adapter.TimHandListAdapter;
import com.dratavio.yj.ui.tim.room.VoiceRoomSeatAdapter;
import com.dratavio.yj.ui.user.UserProfileActivity;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.utils.AppExecutor;
import com.dratavio.yj.utils.AppToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

import okhttp3.Call;

public class TimHandListDialog extends BottomBaseDialog<TimHandListDialog> {
    /**
     * Copied into the adapter in onViewCreated, so it must be set through setItemClickListener
     * before the view is created.
     */
    public VoiceRoomSeatAdapter.OnItemClickListener mItemClickListener;
    /**
     * Also copied into the adapter in onViewCreated, so setOwner has no effect once the view
     * exists.
     */
    public boolean isOwner;
    public TimHandListAdapter mTimHandListAdapter;
    public Activity mActivity;
    /**
     * Replaced, not copied, by setGuestList, and the follow results are written onto these same
     * entity objects.
     */
    public List<VoiceRoomSeatEntity> mSelectGuestList = new ArrayList<>();

    public TimHandListDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * Posts a follow or unfollow for followId. Only a successful reply sets isFollow on the first
     * guest with that user id and redraws the list. A failed call or an error reply shows a toast
     * and leaves every flag as it was.
     */
    public void followFriend(String followId, boolean isFollow) {
        // The loading dialog opened here is dismissed in both callbacks, whatever the outcome.
        DialogUtils.showDialog(mActivity);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        map.put("unactive_id", followId);
        map.put("type", isFollow ? "1" : "0"); //1==关注  0==取消
        Http.getInstance().putFormBody(map)
                .request(RequestMethod.POST, ConstantUrl.POST_USER_FOLLOW, new RequestListener<BaseResponse<String>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("MainFeedFragment", "getVote , e=" + e.getMessage());
                        AppToastHelper.showShort("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseResponse<String> response, String responseText) {
                        DialogUtils.dismissDialog();
                        // A reply that arrives before the view exists has no adapter to refresh,
                        // so it is dropped without touching any flag.
                        if (response == null || mTimHandListAdapter == null) {
                            return;
                        }
                        if (response.isRequestSuccess()) {
                            for (int i = 0; i < mSelectGuestList.size(); i++) {
                                VoiceRoomSeatEntity s = mSelectGuestList.get(i);
                                if (s.userId.equals(followId)) {
                                    s.isFollow = isFollow;
                                    // Stops at the first match, so a later duplicate entry for the
                                    // same user keeps its old flag.
                                    break;
                                }
                            }
                            mTimHandListAdapter.notifyDataSetChanged();
                        } else {
                            AppToastHelper.showShort(response.getMsg());
                        }
                    }
                });
    }


    /**
     * Requests page 1 with size 100 of the users the current user follows, then marks each guest
     * found in that reply as followed. It only ever sets isFollow to true, so guests missing from
     * the reply keep whatever flag they had. Followed users beyond the first 100 are never
     * matched.
     */
    public void getContentData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        map.put("page", String.valueOf(1));
        map.put("size", "100");
        Http.getInstance().putFormBody(map)
                .request(RequestMethod.POST, ConstantUrl.POST_USER_FOLLOW_LIST, new RequestListener<BaseResponse<List<TimUserData>>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        LogUtils.D("MainFeedFragment", "getVote , e=" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, BaseResponse<List<TimUserData>> response, String responseText) {
                        if (response == null) {
                            return;
                        }
                        if (mTimHandListAdapter == null) {
                            return;
                        }
                        if (response.isRequestSuccess()) {
                            List<TimUserData> list = response.getData();
                            // An empty or missing list ends here with no flag changed and no
                            // refresh.
                            if (list == null || list.size() == 0) {
                                return;
                            }
                            // 比对
                            AppExecutor.getInstance().runUI(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < mSelectGuestList.size(); i++) {
                                        VoiceRoomSeatEntity s = mSelectGuestList.get(i);
                                        // The probe object carries only the user id, so whether
                                        // contains finds a guest depends on how TimUserData
                                        // defines equals.
                                        TimUserData u = new TimUserData();
                                        u.setUser_id(s.userId);
                                        if (list.contains(u)) {
                                            s.isFollow = true;
                                        }
                                    }
                                    // The refresh is queued after the loop, so it runs once every
                                    // flag has been set.
                                    AppExecutor.getInstance().runUI(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTimHandListAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
    }


    @Override
    public View onCreateView() {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_tim_guest_list, null);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        TextView mTvCenter = view.findViewById(R.id.tv_dialog_title_center);
        mTvCenter.setText("互动观众");
        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created here, so setUiBeforShow, updateView and both network callbacks
        // depend on this having run first.
        mRecyclerView.setAdapter(mTimHandListAdapter = new TimHandListAdapter());
        mTimHandListAdapter.setOwner(isOwner);
        mTimHandListAdapter.setOnItemClickListener(mItemClickListener);
        mTimHandListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                VoiceRoomSeatEntity entity = mTimHandListAdapter.getItem(position);
                // The avatar opens the guest's profile when a user id is present. Any other
                // clickable child toggles follow: for example, a guest whose isFollow is true
                // sends type 0.
                if (view.getId() == R.id.iv_audience) {
                    if (!TextUtils.isEmpty(entity.userId)) {
                        UserProfileActivity.show(mContext, entity.userId);
                    }
                } else {
                    VoiceRoomSeatEntity seat = mTimHandListAdapter.getItem(position);
                    if (seat.isFollow) {
                        followFriend(seat.userId, false);
                    } else {
                        followFriend(seat.userId, true);
                    }
                }
            }
        });
        // Fetched once per view creation, after the adapter exists, so the reply has something to
        // refresh.
        getContentData();
    }

    @Override
    public void setUiBeforShow() {
        // Binds the list given to setGuestList. Calling setGuestList after this point changes only
        // the field and does not rebind the adapter.
        mTimHandListAdapter.setNewData(mSelectGuestList);
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public void setItemClickListener(VoiceRoomSeatAdapter.OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setGuestList(List<VoiceRoomSeatEntity> guestList) {
        mSelectGuestList = guestList;
    }

    /**
     * For callers that changed entities in the shared list. It does nothing before the view is
     * created.
     */
    public void updateView() {
        if (mTimHandListAdapter != null) {
            mTimHandListAdapter.notifyDataSetChanged();
        }
    }
}
