/*
 * Lists the current user's past voice rooms in a two-column grid and turns a tap on a room into
 * entering, appointing, sharing or dismissing it. Each onResume starts a pull-to-refresh, whose
 * listener asks TimViewModel for the first page. Pages come back through LiveData observers that
 * fill TimRoomListAdapter, and the adapter's load-more callback asks for the next page. A tap
 * either enters the room directly or requests its status, and the status observer then picks a
 * dialog. A dismiss result starts a fresh refresh.
 */
package com.dratavio.yj.ui.tim.room;

import permission.PermissionGroup;
import permission.PermissionRequest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import callback.PermissionCallback;

import com.telvanex.util.DeviceUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.liteav.login.model.ProfileManager;
import com.dratavio.yj.R;
import com.dratavio.yj.data.tim.RoomData;
import com.dratavio.yj.data.tim.RoomStatus;
import com.dratavio.yj.dialog.OnBtnClickL;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.tim.adapter.TimRoomListAdapter;
import com.dratavio.yj.ui.tim.dialog.TimAppointDialog;
import com.dratavio.yj.ui.tim.viewmodel.TimViewModel;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.utils.AppCollectionHelper;
import com.dratavio.yj.utils.AppToastHelper;
import com.dratavio.yj.utils.GridSpacingDecoration;
import com.dratavio.yj.widget.AppBaseConfirmDialog;
import com.dratavio.yj.widget.BaseAlertDialog;
import com.dratavio.yj.widget.PermissionReminder;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.Observer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Views are built before the view model is attached, because the observers write straight into the
 * refresh layout and adapter.
 */
public class VoiceHistoryRoomActivity extends BaseActivity {

    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView mListRv;
    public TimRoomListAdapter mRoomAdapter;
    public TimViewModel mTimViewModel;
    /**
     * Compared with each room's member id to tell the host's own rooms from other rooms, and
     * passed on when entering a room as a guest.
     */
    public String mSelfUserId;

    public VoiceHistoryRoomActivity() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_history);
        // This must run before initLife, since the observers registered there call mRefreshLayout
        // and mRoomAdapter without null checks.
        initView1();

        initLife();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume fires the refresh listener, so coming back from a room
        // reloads the first page.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Requests the first page; the result arrives in the getRoomLiveData observer, not as a return
     * value.
     */
    private void initData1() {
        mTimViewModel.loadHistoryRoomList();
    }

    private void initLife() {
        mTimViewModel = ViewModelProviders.of(this).get(TimViewModel.class);
        mTimViewModel.getRoomLiveData().observe(this, new Observer<List<RoomData>>() {
            @Override
            public void onChanged(@Nullable List<RoomData> roomList) {
                // The refresh is finished before the list is checked, so the spinner also stops
                // when nothing comes back.
                mRefreshLayout.finishRefresh();
                if (AppCollectionHelper.isEmpty(roomList)) {
                    mRoomAdapter.setNewData(roomList);
                } else {
                    mRoomAdapter.setNewData(roomList);
                    // A page shorter than 10 is taken as the last one: 7 rooms ends paging, while
                    // exactly 10 leaves load-more armed for another request.
                    if (roomList.size()<10){
                        mRoomAdapter.loadMoreEnd();
                    }
                }
            }
        });

        mTimViewModel.getMoreRoomLiveData().observe(this, new Observer<List<RoomData>>(){
            @Override
            public void onChanged(@Nullable List<RoomData> roomList) {
                // Appends the page, then loadMoreComplete re-arms paging; the same under-10 rule
                // decides whether the list has ended.
                mRoomAdapter.addData(roomList);
                mRoomAdapter.loadMoreComplete();
                if(roomList.size()<10){
                    mRoomAdapter.loadMoreEnd();
                }

            }
        });

        // Receives the result of getRoomStatus, which is requested from a tap, and uses the status
        // type to pick the dialog.
        mTimViewModel.mRoomStatusLiveData.observe(this, new Observer<RoomStatus>() {
            @Override
            public void onChanged(@Nullable RoomStatus status) {
                // "allow_appoint" and "allow_cancel" show the same dialog, but its appoint button
                // calls appointRoom with true or false. A progress dialog goes up before the
                // request, and sharing goes to share().
                if ("allow_appoint".equals(status.getType())) {
                    final TimAppointDialog appointDialog = new TimAppointDialog(activity);
                    appointDialog.setRoomData(status);
                    appointDialog.setAppointListener(new TimAppointDialog.AppointListener() {
                        @Override
                        public void onAppoint(String roomId) {
                            DialogUtils.showDialog(activity);
                            mTimViewModel.appointRoom(roomId, true);
                        }

                        @Override
                        public void onShare(RoomData room) {
                            share(room);
                        }
                    });
                    appointDialog.show();
                } else if ("allow_cancel".equals(status.getType())) {
                    final TimAppointDialog appointDialog = new TimAppointDialog(activity);
                    appointDialog.setRoomData(status);
                    appointDialog.setAppointListener(new TimAppointDialog.AppointListener() {
                        @Override
                        public void onAppoint(String roomId) {
                            DialogUtils.showDialog(activity);
                            mTimViewModel.appointRoom(roomId, false);
                        }

                        @Override
                        public void onShare(RoomData room) {
                            share(room);
                        }
                    });
                    appointDialog.show();
                } else if ("allow_dismiss".equals(status.getType())) {
                    // The first button only closes the dialog. The second shows progress and
                    // dismisses the room by the id carried in the status, and the reply reaches
                    // mRoomDismissLiveData.
                    new AppBaseConfirmDialog(activity)
                            .content("是否确认解散房间")
                            .btnText("取消", "解散")
                            .btnNum(2)
                            .setOnBtnClickL(new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick(BaseAlertDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    },
                                    new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick(final BaseAlertDialog dialog) {
                                            DialogUtils.showDialog(activity);
                                            mTimViewModel.dismissRoom(status.mRoomData.getRoomId());
                                            dialog.dismiss();
                                        }
                                    })
                            .show();
                } else {
                    // Any other status type only shows a toast saying the current time is outside
                    // the room's live period.
                    AppToastHelper.showShort("当前时间不在房间直播时间段");
                }
            }
        });

        mTimViewModel.mRoomDismissLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean success) {
                // The list is reloaded whatever the Boolean says, so both success and failure end
                // in a refresh.
                mRefreshLayout.autoRefresh();
            }
        });

    }

    private void initView1() {
        findViewById(R.id.iv_back_narrow).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                VoiceHistoryRoomActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Read once at setup, so the host check uses the user who was logged in when the screen
        // opened.
        mSelfUserId = ProfileManager.getInstance().getUserModel().userId;
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mListRv = findViewById(R.id.rv_data_list);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mListRv.setLayoutManager(layoutManager);
        // Two columns with a 14dp gap, converted to pixels for the decoration.
        mListRv.addItemDecoration(new GridSpacingDecoration(DeviceUtils.dp2px(activity, 14)));

        mRoomAdapter = new TimRoomListAdapter();
        mListRv.setAdapter(mRoomAdapter);
        mRoomAdapter.setShowParticipateTime(true);
        mRoomAdapter.setEmptyView(R.layout.view_more_empty, mListRv);

        mRefreshLayout.setEnableOverScrollDrag(false);
        // The layout's own load-more is turned off; paging runs through the adapter's load-more
        // listener bound to mListRv below.
        mRefreshLayout.setEnableLoadMore(false);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData1();
            }
        });

        mRoomAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mTimViewModel.loadMoreHistoryRoomList();
            }
        }, mListRv);


        mRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomData roomData = mRoomAdapter.getItem(position);
                // Host rooms are chosen by time window. For other users, a private room ("1")
                // whose guest id string does not contain this user is refused with a toast. A
                // "going" room is entered directly, and anything else asks for its status.
                if (roomData.getMemberId().equals(mSelfUserId)) {
                    // 是主播
                    //判断是否在直播时间内
                    String startTime = roomData.getStartTime(); //开始时间
                    String endTime = roomData.getEndTime(); //结束时间

                    // Times are parsed at minute precision, and the end is exclusive. With
                    // 10:00–11:00, a tap at 10:59 enters the room, while a tap at 11:00 requests
                    // the status. If parsing fails, the trace is printed and the tap does nothing.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        long start = (dateFormat.parse(startTime)).getTime();
                        long end = (dateFormat.parse(endTime)).getTime();
                        long current = System.currentTimeMillis();
                        if (current >= start && current < end) {
                            startEnterExistRoom(roomData);
                        } else {

                            mTimViewModel.getRoomStatus(roomData);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                } else {
                    //判断是否是他的房间
                    if (roomData.getIsPrivate().equals("1") && !roomData.getGuestIdStr().contains(mSelfUserId)) { // 是私密房间且不包含访客ID
                        AppToastHelper.showShort("私密房间不可进入");
                    } else {
                        if (roomData.getStatus().equals("going")) {  // 房间正在直播中
                            enterRoom(roomData.getRoomId());
                        } else {
                            mTimViewModel.getRoomStatus(roomData);
                        }
                    }
                }
            }
        });

    }

    /**
     * Opens the room only after the voice-room permission group is granted, passing the room's
     * stored fields on; if permission is cancelled, nothing happens.
     */
    private void startEnterExistRoom(final RoomData roomData) {
        PermissionRequest.with(this).permissions(PermissionGroup.GROUP.VOICE_ROOM).reminder(new PermissionReminder(true)).callback(new PermissionCallback() {
            @Override
            public void onSuccess() {
                VoiceRoomDetailActivity.createRoom(activity, roomData.getRoomId(), roomData.getName(), roomData.getUserId(), roomData.getGuestIdStr(), roomData.getDesc(), roomData.getStartTime(), roomData.getEndTime(), roomData.getIsPrivate(), roomData.getUserName(), roomData.getUserAvatar());
            }

            @Override
            public void onCancel() {

            }
        }).start();

    }

    /**
     * Builds the share payload: the description puts name, host and start time on separate lines,
     * and msgtype is empty. A JSONException is only printed, and the dialog still opens with
     * whatever was filled in. The click callbacks are empty, so picking an item only reaches the
     * dialog's own handling.
     */
    private void share(RoomData roomData) {
        final JSONObject json = new JSONObject();
        try {
            json.put("title", "邀请进入聊天室");
            json.put("desc", roomData.getName() + "\n主持人：" + roomData.getUserName() + "\n时间：" + roomData.getStartTime());
            json.put("shareLink", "https://a.app.qq.com/o/simple.jsp?pkgname=com.dratavio.yj");
            json.put("otherLink", "https://a.app.qq.com/o/simple.jsp?pkgname=com.dratavio.yj");
            json.put("msgtype", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DialogUtils.showNewShareDialog(false, this, json, "feed", new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseBean data) {

            }

            @Override
            public void onItemLongClick(View view, int position, BaseBean data) {

            }
        });
    }

    /**
     * Integer.parseInt runs only after permission is granted, so a non-numeric room id throws
     * NumberFormatException inside the callback.
     */
    private void enterRoom(final String roomId) {
        PermissionRequest.with(this).permissions(PermissionGroup.GROUP.VOICE_ROOM).reminder(new PermissionReminder(true)).callback(new PermissionCallback() {
            @Override
            public void onSuccess() {
                VoiceRoomDetailActivity.enterRoom(activity, Integer.parseInt(roomId), mSelfUserId);
            }

            @Override
            public void onCancel() {

            }
        }).start();

    }

    /**
     * Plain launcher with no extras; the screen reads the user from ProfileManager itself.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, VoiceHistoryRoomActivity.class));
    }

}
