/*
 * Shows a searchable two-column list of voice rooms and decides what a tap on a room does.
 * onCreate wires views and listeners in initView1, then initLife subscribes to TimViewModel
 * LiveData. Each pull or autoRefresh runs initData1, which stores the search text and asks the
 * view model for the first page, and the observers fill the adapter and set the paging state. A
 * tap either enters a room after a voice-room permission request or asks the view model for the
 * room status. That answer opens an appointment, cancel-appointment or dismissal dialog, or shows
 * a toast.
 */
package com.dratavio.yj.ui.tim;

import permission.PermissionGroup;
import permission.PermissionRequest;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import callback.PermissionCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomCallback;
import com.dratavio.yj.R;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.data.tim.RoomData;
import com.dratavio.yj.data.tim.RoomStatus;
import com.dratavio.yj.dialog.OnBtnClickL;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.contribution.ContributeWebActivity;
import com.dratavio.yj.ui.tim.adapter.TimRoomListAdapter;
import com.dratavio.yj.ui.tim.dialog.TimAppointDialog;
import com.dratavio.yj.ui.tim.room.VoiceHistoryRoomActivity;
import com.dratavio.yj.ui.tim.room.VoiceRoomDetailActivity;
import com.dratavio.yj.ui.tim.viewmodel.TimViewModel;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.utils.AppCollectionHelper;
import com.dratavio.yj.utils.AppToastHelper;
import com.dratavio.yj.utils.GridSpacingDecoration;
import com.dratavio.yj.widget.AppBaseConfirmDialog;
import com.dratavio.yj.widget.BaseAlertDialog;
import com.dratavio.yj.widget.PermissionReminder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TimRoomListActivity extends BaseActivity {

    /**
     * Request code for TimWelcomeActivity; onActivityResult reloads the list only when that screen
     * returns RESULT_OK.
     */
    public final int REQUEST_WELCOME = 0x01;
    /**
     * Request code for TimCreateRoomActivity; onActivityResult does not look at it, and the reload
     * comes from onResume instead.
     */
    public final int REQUEST_CREATE = 0x02;

    public TextView mTvHistory;
    public EditText mEtSearch;
    public ImageView mIvClear;
    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView mListRv;
    public View llCreate;

    public TimRoomListAdapter mRoomAdapter;
    public TimViewModel mTimViewModel;
    public String mSelfUserId;
    /**
     * Search text of the latest first-page load, starting empty. Load-more requests reuse it, so
     * later pages keep the same filter even if the search field was edited since.
     */
    private String mLoadedSearchKey = "";

    /**
     * Starts the list without a request code, so this screen returns no result to the caller.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, TimRoomListActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tim_room_list);
        // If the base activity holds a bound service, it is stopped before this screen sets itself
        // up.
        if (mBindService != null) {
            mBindService.stop();
        }
        // initView1 must come first because it creates mRoomAdapter and mRefreshLayout, which the
        // observers registered in initLife write to.
        initView1();
        initLife();
        // Asks for the voice-room permissions as soon as the screen opens. Both callbacks are
        // empty, so the outcome changes nothing here; entering a room requests the permissions
        // again.
        PermissionRequest.with(this).
                permissions(PermissionGroup.GROUP.VOICE_ROOM).
                reminder(new PermissionReminder(true)).
                callback(new PermissionCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onCancel() {
                    }
                }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener, which calls initData1, so the list reloads every
        // time the screen comes back to the front, including after leaving a room or the create
        // screen.
        mRefreshLayout.autoRefresh();
        // The result comes back through mCheckDelayLiveData, whose observer offers to extend an
        // ended room.
        mTimViewModel.checkDelay();
        // The login result code and message are ignored, so a failed login does not block the
        // list.
        AppTIMManager.login(this, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
            }
        });
    }

    private void initView1() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // On first use of the rooms feature, the welcome screen opens for a result; a RESULT_OK
        // return triggers a list reload.
        if (DeviceDataShare.getInstance().isTIMFirst()) {
            TimWelcomeActivity.show(activity, REQUEST_WELCOME);
        }
        // The own user id is read once here and compared later with each room's member id and
        // guest id string.
        mSelfUserId = ProfileManager.getInstance().getUserModel().userId;
        mTvHistory = findViewById(R.id.tv_history);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mListRv = findViewById(R.id.list_rv);
        mEtSearch = findViewById(R.id.et_search);
        mIvClear = findViewById(R.id.iv_clear);
        llCreate = findViewById(R.id.ll_create);

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the keyboard's DONE action starts a search. Returning false leaves
                        // the editor's default handling of the action in place.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            mRefreshLayout.autoRefresh();
                        }
                return false;
            }
        });
        mIvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clearing the text does not reload; the list stays filtered until the next
                // refresh.
                mEtSearch.getText().clear();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mTvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                VoiceHistoryRoomActivity.show(activity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Two columns with 14dp spacing, converted to pixels for the current screen density.
        mListRv.setLayoutManager(new GridLayoutManager(this, 2));
        mListRv.addItemDecoration(new GridSpacingDecoration(DeviceUtils.dp2px(activity, 14)));
        mListRv.setAdapter(mRoomAdapter = new TimRoomListAdapter());
        // The adapter shows this layout when it holds no rooms, including after an empty first
        // page.
        mRoomAdapter.setEmptyView(R.layout.view_empty_list, mListRv);
        mRefreshLayout.setEnableOverScrollDrag(false);
        // Load-more is turned off on the refresh layout; paging is driven by the adapter's
        // load-more listener below instead.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initData1();
            }
        });

        mRoomAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested with the search text used for the first page.
                mTimViewModel.loadMoreRoomList(mLoadedSearchKey);
            }
        }, mListRv);
        mRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rooms whose member id equals the own user id take the owner path. All others
                // take the visitor path, which checks privacy and status.
                RoomData item = mRoomAdapter.getItem(position);
                if (item.getMemberId().equals(mSelfUserId)) {
                    //mSelfUserId以自己为首成员的房间
                    String startTime = item.getStartTime();
                    String endTime = item.getEndTime();
                    long startTimeL ;
                    long endTimeL ;
                    try{
                        // Start and end times are parsed with minute precision in the device's
                        // default time zone. For a room from 10:00 to 11:00 on the same day, a tap
                        // at 10:30 enters directly, while a tap at exactly 11:00 fails the
                        // exclusive end check and asks for the room status.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        startTimeL = simpleDateFormat.parse(startTime).getTime();
                        endTimeL = simpleDateFormat.parse(endTime).getTime();
                        long curTime = System.currentTimeMillis();
                        if (curTime >= startTimeL && curTime < endTimeL){
                            //在直播时间段内，可以进入房间直播
                            startEnterExistRoom(item);
                        }else {
                            //不在直播时间段内
                            //直接检测房间状态
                            DialogUtils.showDialog(activity);
                            // The status answer arrives in the mRoomStatusLiveData observer in
                            // initLife, which picks the dialog to show.
                            mTimViewModel.getRoomStatus(item);
                        }
                    }catch (ParseException e){
                        // A start or end time that cannot be parsed only prints a stack trace; the
                        // tap then has no visible effect.
                        e.printStackTrace();
                    }

                } else {
                    // Private rooms ("1") open only for users whose id is one of the guest ids.
                    if (item.getIsPrivate().equals("1")) {
                        // The check is a substring match of the own id against the guest id
                        // string.
                        if(!item.getGuestIdStr().contains(mSelfUserId)){
                            //私密房间不可进入
                            AppToastHelper.showShort("私密房间不可进入");
                            return;
                        }
                    }
                    //其他房间
                    if(item.getStatus().equals("going")){
                        //正常进入房间
                        enterRoom(item.getRoomId());
                    }else {
                        //检测房间状态
                        DialogUtils.showDialog(activity);
                        // As on the owner path, the status answer drives the dialog chosen in the
                        // mRoomStatusLiveData observer.
                        mTimViewModel.getRoomStatus(item);
                    }
                }
            }
        });
        llCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only an auth value of exactly "1" lets the user create rooms. Any other value,
                // including null, opens a dialog that offers identity verification in a web page.
                if (!"1".equals(DeviceDataShare.getInstance().getUserInfo().getData().getAuth())) {
                    AppBaseConfirmDialog dialog = new AppBaseConfirmDialog(activity);
                    dialog.title("提示");
                    dialog.content("您还未完成认证，不能创建房间");
                    dialog.btnNum(2);
                    dialog.btnText("取消", "去认证");
                    dialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick(BaseAlertDialog dialog) {
                            dialog.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick(BaseAlertDialog dialog) {
                            // The access token is appended as a query parameter, so the
                            // verification page can identify the user.
                            String url = ConstantUrl.CONTRIBUTE_WEV_URL + "?token=" + DeviceDataShare.getInstance().getAccessToken();
                            ContributeWebActivity.startActivity(activity, url, "身份认证");
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // When the check passes, the view model emits on mAddRoomCheckLiveData, and that
                // observer opens the create screen.
                mTimViewModel.checkUserStatus();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void initData1() {
        String searchKey = mEtSearch.getText().toString();
        // Stored before the request so that later load-more calls use the same filter as this
        // first page.
        mLoadedSearchKey = searchKey;
        // The rooms come back through getRoomLiveData, whose observer replaces the adapter
        // contents.
        mTimViewModel.loadRoomList(searchKey);
    }


    private void initLife() {
        mTimViewModel = ViewModelProviders.of(this).get(TimViewModel.class);
        mTimViewModel.getRoomLiveData().observe(this, new Observer<List<RoomData>>() {
            @Override
            public void onChanged(@Nullable List<RoomData> roomDataList) {
                // The refresh indicator stops whatever the result is, so an empty or failed load
                // does not leave it spinning.
                mRefreshLayout.finishRefresh();
                if (!AppCollectionHelper.isEmpty(roomDataList)) {
                    mRoomAdapter.setNewData(roomDataList);
                    // A first page with fewer than 10 rooms is treated as the last one, so
                    // load-more ends. For example, 7 rooms disable paging, while exactly 10 keep
                    // it on, and the next page request may then come back empty.
                    if (roomDataList.size() < 10) {
                        mRoomAdapter.loadMoreEnd();
                    }
                } else {
                    // An empty or null list still replaces the old data, so the adapter shows the
                    // empty view.
                    mRoomAdapter.setNewData(roomDataList);
                }
            }
        });
        mTimViewModel.getMoreRoomLiveData().observe(this, new Observer<List<RoomData>>() {
            @Override
            public void onChanged(@Nullable List<RoomData> roomDataList) {
                // Pages are appended, and the load-more state is reset before checking whether
                // this was the last page. The same fewer-than-10 rule as the first page applies.
                mRoomAdapter.addData(roomDataList);
                mRoomAdapter.loadMoreComplete();
                if (roomDataList.size() < 10) {
                    mRoomAdapter.loadMoreEnd();
                }
            }
        });
        mTimViewModel.mAddRoomCheckLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Any emitted value opens the create screen; the string's contents are not read.
                TimCreateRoomActivity.show(activity, REQUEST_CREATE);
            }
        });
        mTimViewModel.mRoomStatusLiveData.observe(this, new Observer<RoomStatus>() {
            @Override
            public void onChanged(@Nullable final RoomStatus roomStatus) {

                // The status type picks the action. "allow_appoint" offers an appointment,
                // "allow_cancel" offers to cancel one, and "allow_dismiss" asks to dismiss the
                // room. Any other type only shows a toast saying the current time is outside the
                // room's live period.
                if ("allow_appoint".equals(roomStatus.getType())) {
                    //弹出预约弹窗
                    TimAppointDialog appointDialog = new TimAppointDialog(activity);
                    appointDialog.setRoomData(roomStatus);
                    appointDialog.setAppointListener(new TimAppointDialog.AppointListener() {
                        @Override
                        public void onAppoint(String status) {
                            DialogUtils.showDialog(activity);
                            // true marks this as making an appointment; the cancel branch below
                            // passes false.
                            mTimViewModel.appointRoom(status, true);

                        }

                        @Override
                        public void onShare(RoomData roomData) {
                            share(roomData);
                        }
                    });
                    appointDialog.show();

                } else if ("allow_cancel".equals(roomStatus.getType())) {
                    //弹出预约弹窗（可取消预约）
                    TimAppointDialog appointDialog = new TimAppointDialog(activity);
                    appointDialog.setRoomData(roomStatus);
                    appointDialog.setAppointListener(new TimAppointDialog.AppointListener() {
                        @Override
                        public void onAppoint(String status) {
                            DialogUtils.showDialog(activity);
                            // false marks this as cancelling an existing appointment.
                            mTimViewModel.appointRoom(status, false);
                        }

                        @Override
                        public void onShare(RoomData roomData) {
                            share(roomData);
                        }
                    });
                    appointDialog.show();
                } else if ("allow_dismiss".equals(roomStatus.getType())) {
                    //弹出解散房间确认弹窗
                    new AppBaseConfirmDialog(activity).content("是否确认解散房间").btnText("取消", "解散").btnNum(2)
                            .setOnBtnClickL(new OnBtnClickL() {
                                @Override
                                public void onBtnClick(BaseAlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            }, new OnBtnClickL() {
                                @Override
                                public void onBtnClick(BaseAlertDialog dialog) {
                                    // After dismissal, the view model emits on
                                    // mRoomDismissLiveData, and that observer refreshes the list.
                                    DialogUtils.showDialog(activity);
                                    //解散房间；
                                    mTimViewModel.dismissRoom(roomStatus.mRoomData.getRoomId());
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    AppToastHelper.showShort("当前时间不在房间直播时间段");
                }

            }
        });
        // Any emitted value, whatever its boolean, triggers a full list reload.
        mTimViewModel.mRoomDismissLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                //刷新列表
                mRefreshLayout.autoRefresh();
            }
        });

        mTimViewModel.mCheckDelayLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable final Integer roomId) {
                // A room id of 0 means no room needs extending, so no dialog is shown.
                if (roomId == 0) return;
                //是否延长一小时后解散
                AppBaseConfirmDialog appBaseConfirmDialog = new AppBaseConfirmDialog(activity);
                // Confirming sends the room id as a string to the view model's delay call, which
                // extends the room by an hour before it is dismissed.
                appBaseConfirmDialog.content("您的聊天室已到达结束时间，是否延长一小时后解散？")
                        .setCanceled(false)
                        .btnText("取消", "确认")
                        .btnNum(2)
                        .setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick(BaseAlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }, new OnBtnClickL() {
                            @Override
                            public void onBtnClick(BaseAlertDialog dialog) {
                                DialogUtils.showDialog(activity);
                                //延长网络通知
                                mTimViewModel.delay(String.valueOf(roomId));
                                dialog.dismiss();
                            }
                        })
                .show();
            }
        });

    }

    /**
     * Builds the share payload as JSON: a fixed title, a description made of the room name, host
     * name and start time on separate lines, the same link twice and an empty msgtype. It is
     * passed to the share dialog as a "feed" share with no-op item listeners. A JSONException only
     * prints a stack trace, and the partly filled object is still shared.
     */
    private void share(RoomData roomData) {
        JSONObject object = new JSONObject();
        try {
            object.put("title", "邀请进入聊天室");
            object.put("desc", roomData.getName() + "\n主持人：" + roomData.getUserName() + "\n时间：" + roomData.getStartTime());
            object.put("shareLink", "https://a.app.qq.com/o/simple.jsp?pkgname=com.dratavio.yj");
            object.put("otherLink", "https://a.app.qq.com/o/simple.jsp?pkgname=com.dratavio.yj");
            object.put("msgtype", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DialogUtils.showNewShareDialog(false, this, object, "feed", new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseBean data) {

            }

            @Override
            public void onItemLongClick(View view, int position, BaseBean data) {

            }
        });
    }


    /**
     * Owner path: once permissions are granted, the room is opened through createRoom with all of
     * its stored fields. Cancelling the permission request does nothing.
     */
    private void startEnterExistRoom(final RoomData data) {

        PermissionRequest.with(this).
                permissions(PermissionGroup.GROUP.VOICE_ROOM).
                reminder(new PermissionReminder(true)).
                callback(new PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        VoiceRoomDetailActivity.createRoom(activity, data.getRoomId(), data.getName(),
                                data.getUserId(), data.getGuestIdStr(), data.getDesc(),
                                data.getStartTime(), data.getEndTime(), data.getIsPrivate(), data.getUserName(), data.getUserAvatar());
                    }

                    @Override
                    public void onCancel() {
                    }
                }).start();

    }

    /**
     * Visitor path: once permissions are granted, the room is joined by its id parsed as an int,
     * together with the own user id. A non-numeric id makes Integer.parseInt throw
     * NumberFormatException.
     */
    private void enterRoom(final String roomId) {
        //申请权限
        PermissionRequest.with(this).
                permissions(PermissionGroup.GROUP.VOICE_ROOM).
                reminder(new PermissionReminder(true)).
                callback(new PermissionCallback() {
                    @Override
                    public void onSuccess() {

                        //权限申请成功，进入房间
                        VoiceRoomDetailActivity.enterRoom(activity, Integer.parseInt(roomId), mSelfUserId);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).start();
    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the welcome screen's result is handled here; returns from other screens are covered
        // by the refresh in onResume.
        if (requestCode == REQUEST_WELCOME && resultCode == Activity.RESULT_OK) {
            mRefreshLayout.autoRefresh();
        }
    }
}
