/*
 * Runs one voice chat room screen in either the host role or the audience role, chosen in onCreate
 * by whether a start time is present. The host path builds room parameters, creates the room,
 * takes seat 0, reports the room status to the server and starts the room countdown. The audience
 * path enters an existing room and wires the leave-seat and raise-hand buttons. Room events from
 * the base class keep mCurrentRole, the seat controls and the paired
 * mMemberEntityMap/mMemberEntityList up to date. Back presses and the end of the countdown branch
 * on the room service's anchor flag: the host can step away or dissolve the room, and an audience
 * member simply exits.
 */
package com.dratavio.yj.ui.tim.room;

import com.squareup.picasso.Picasso;

import com.blankj.utilcode.util.ToastUtils;

import com.blankj.utilcode.util.LogUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.google.gson.Gson;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomCallback;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomDef;
import com.tencent.liteav.trtcvoiceroom.model.impl.base.TXCallback;
import com.tencent.liteav.trtcvoiceroom.model.impl.room.impl.TXRoomService;
import com.tencent.liteav.trtcvoiceroom.model.impl.trtc.VoiceRoomTRTCService;
import com.tencent.liteav.trtcvoiceroom.ui.base.MemberEntity;
import com.tencent.trtc.TRTCCloudDef;
import com.dratavio.yj.R;
import com.dratavio.yj.base.BaseResponse;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.data.tim.RoomTime;
import com.dratavio.yj.dialog.OnBtnClickL;
import com.dratavio.yj.http.Http;
import com.dratavio.yj.http.RequestListener;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.utils.AppToastHelper;
import com.dratavio.yj.widget.AppBaseConfirmDialog;
import com.dratavio.yj.widget.BaseAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceRoomDetailActivity extends VoiceRoomBaseActivity {
    /**
     * Both confirm dialogs are built lazily the first time they are needed and then reused, so
     * their button handlers are attached only once.
     */
    public AppBaseConfirmDialog      mAnchorConfirmDialog;
    public AppBaseConfirmDialog      mAudienceConfirmDialog;

    /**
     * Becomes true only when createRoom or enterRoom reports code 0. onAnchorBackPressed uses it
     * to decide between showing the exit dialog and a plain finish.
     */
    public boolean mIsEnterRoom;

    /**
     * Host launch: packs every room setting into the intent. Integer.parseInt throws
     * NumberFormatException for a non-numeric roomId, for example "abc", before any activity
     * starts. Unlike enterRoom, this launch carries a start time.
     */
    public static void createRoom(Context context, String roomId, String roomName, String currentUserId,
                                  ArrayList<String> guestList, String roomDesc, String startTime,
                                  String endTime, String isPrivate, String userName, String coverUrl) {
        Intent intent = new Intent(context, VoiceRoomDetailActivity.class);
        intent.putExtra("room_id", Integer.parseInt(roomId));
        intent.putExtra("room_name", roomName);
        intent.putExtra("user_id", currentUserId);
        intent.putExtra("user_name", userName);
        intent.putExtra("room_cover", coverUrl);
        intent.putExtra("room_desc", roomDesc);

        intent.putExtra("room_start_time", startTime);
        intent.putExtra("room_end_time", endTime);
        intent.putExtra("room_is_private", isPrivate);

        intent.putStringArrayListExtra("guest_list", guestList);
        context.startActivity(intent);
    }

    /**
     * Audience launch: carries only the room id and the user id, with no start time or other room
     * settings.
     */
    public static void enterRoom(Context context, int roomId, String currentUserId) {
        Intent intent = new Intent(context, VoiceRoomDetailActivity.class);
        intent.putExtra("room_id", roomId);
        intent.putExtra("user_id", currentUserId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The role is chosen after super.onCreate has run. A non-empty mStartTime (such as
        // "20:00") leads to initAnchor, and an empty or null value leads to initAudience.
        if (!TextUtils.isEmpty(mStartTime)) {
            //房主
            initAnchor();
        } else {
            //观众
            initAudience();
        }

        // Tapping the room description opens the share dialog in both roles.
        mTvRoomDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    @Override
    public void onCountDownFinish() {
        super.onCountDownFinish();
        // Uses the room service's anchor flag rather than mCurrentRole. mCurrentRole also becomes
        // the anchor role when an audience member takes a seat, so a seated guest still gets the
        // audience handling here.
        if (TXRoomService.getInstance().isRoomAnchor()) {
            onAnchorCountDownFinish();
        } else {
            onAudienceCountDownFinish();
        }
    }

    @Override
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {
        super.onRoomInfoChange(roomInfo);
        // Copies the owner id and the times from the room info. Later share text and countdown
        // calls then use the values the room reports.
        mOwnerId = roomInfo.ownerId;
        mStartTime = roomInfo.mStartTime;
        mEndTime = roomInfo.mEndTime;
    }

    @Override
    public void onBackPressed() {
        if (TXRoomService.getInstance().isRoomAnchor()) {
            //房主
            onAnchorBackPressed();
        } else {
            //观众
            onAudienceBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRoomDestroy(String roomId) {
        super.onRoomDestroy(roomId);
        // The host branch takes no action. Only audience members react to the host dissolving the
        // room: they clear the entry time, show a toast, exit the room without a callback and
        // close the screen.
        if (TXRoomService.getInstance().isRoomAnchor()) {
            //房主
        } else {
            //主播解散房间，观众离开房间
            initEnterTime(false);

            ToastUtils.showLong(R.string.tim_room_destroy_toast);
            mTRTCVoiceRoom.exitRoom(null);
            finish();
        }
    }

    @Override
    public void onAnchorEnterSeat(int index, final TRTCVoiceRoomDef.UserInfo user) {
        super.onAnchorEnterSeat(index, user);
        // Reacts only when the seat event concerns this user. Taking a seat switches mCurrentRole
        // to the anchor role so that audienceRefreshView shows the mic, mute and leave-seat
        // controls.
        if (user.userId.equals(mSelfUserId)) {
            mCurrentRole = TRTCCloudDef.TRTCRoleAnchor;
            audienceRefreshView();
        }
    }

    @Override
    public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        super.onAnchorLeaveSeat(index, user);


        // The reverse of onAnchorEnterSeat: leaving the seat returns this user to the audience
        // role and restores the raise-hand button.
        if (user.userId.equals(mSelfUserId)) {
            mCurrentRole = TRTCCloudDef.TRTCRoleAudience;
            audienceRefreshView();
        }
    }

    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {
        super.onAudienceEnter(userInfo);
        // This user is never added to the member list, so it holds other participants only.
        if (userInfo.userId.equals(mSelfUserId)) {
            return;
        }

        MemberEntity entity = new MemberEntity();
        entity.userId = userInfo.userId;
        entity.userAvatar = userInfo.userAvatar;
        entity.userName = userInfo.userName;
        entity.type = 0;
        // The map guards against repeated enter events for the same userId. Without it, the list
        // would show duplicate rows.
        if (!mMemberEntityMap.containsKey(entity.userId)) {
            mMemberEntityMap.put(entity.userId, entity);
            mMemberEntityList.add(entity);
        }
    }

    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {
        super.onAudienceExit(userInfo);

        // Removing from the map returns the stored entity, and the same object is then removed
        // from the list, which keeps both collections in step. An unknown userId returns null and
        // changes nothing.
        MemberEntity entity = mMemberEntityMap.remove(userInfo.userId);
        if (entity != null) {
            mMemberEntityList.remove(entity);
        }
    }

    @Override
    public void pickUp(boolean isPickUp, String userId) {
        // The host moves a user onto or off the hand seat. Only code -1 shows the message as a
        // toast; any other result is silent.
        super.pickUp(isPickUp, userId);
        if (isPickUp) {
            mTRTCVoiceRoom.enterHandSeat(userId, new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if (code == -1) {
                        AppToastHelper.showShort(msg);
                    }
                }
            });
        } else {
            mTRTCVoiceRoom.leaveHandSeat(userId, new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if (code == -1) {
                        AppToastHelper.showShort(msg);
                    }
                }
            });
        }
    }

    @Override
    public void onGuestListChange(List<String> guestList) {
        super.onGuestListChange(guestList);

        LogUtils.d("onGuestListChange:" + new Gson().toJson(guestList));
        // A null list returns early, and an empty list makes the loop run zero times.
        if (guestList == null) return;

        for (int i = 0; i < guestList.size(); i++) {
            String user = guestList.get(i);
            //当列表中的人id与自己相等的时候
            if (mSelfUserId.equals(user)) {
                //进入座位
                mTRTCVoiceRoom.enterSeat(mSelfUserId, new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {

                    }
                });
                //申请下嘉宾
                mTRTCVoiceRoom.handOff(new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                    }
                });

                break;
            }
        }
    }

    @Override
    public void destroyRoom() {
        super.destroyRoom();

        Map<String, String> body = new HashMap<>();
        body.put("room_id", String.valueOf(mRoomId));
        final String url = ConstantUrl.POST_TIM_DELETE_ROOM;
        DialogUtils.showDialog(this);
        Http.getInstance()
            .putFormBody(body)
            .request(RequestMethod.POST, url, new RequestListener<BaseResponse<String>>() {
                @Override
                public void onFail(Call call, Exception e) {
                    Log.e("VoiceRoomAnchor", "destroy room fail");
                    DialogUtils.dismissDialog();
                    // Success and failure take the same path. The room service is reset and the
                    // screen closes whether or not the server accepted the delete.
                    TXRoomService.getInstance().onRoomDestroy();
                    finish();
                }

                @Override
                public void onResponse(Call call, BaseResponse<String> response, String responseString) {
                    Log.e("VoiceRoomAnchor", "destroy room success");
                    DialogUtils.dismissDialog();
                    TXRoomService.getInstance().onRoomDestroy();
                    finish();
                }
            });

        mTRTCVoiceRoom.destroyRoom(new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, final String msg) {
                if (code == 0) {
                    Log.d(TAG, "IM destroy room success");
                } else {
                    Log.d(TAG, "IM destroy room failed:" + msg);
                }
            }
        });
        mTRTCVoiceRoom.setDelegate(null);

        // Runs at once, before any of the asynchronous teardown callbacks have come back.
        initEnterTime(false);
    }

    /**
     * Audience exit. The entry time is cleared and the toast is shown inside the callback for
     * every result code, not only for success.
     */
    private void exitRoom() {
        mTRTCVoiceRoom.exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                VoiceRoomDetailActivity.this.initEnterTime(false);

                ToastUtils.showShort(R.string.tim_room_exit_toast);
            }
        });
    }

    /**
     * Code 0 shows the plain leave-seat toast. Any other code puts the returned message into a
     * formatted toast.
     */
    private void leaveSeat() {
        mTRTCVoiceRoom.leaveSeat(new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    ToastUtils.showShort(R.string.tim_room_leave_seat_toast);
                } else {
                    ToastUtils.showShort(getString(R.string.tim_room_host_seat_toast, msg));
                }
            }
        });
    }

    /**
     * The host's temporary leave. It reports the member count, calls tempExitRoom on the room, and
     * exits the audio service. The screen finishes only when that audio exit returns code 0, while
     * initEnterTime(false) runs immediately without waiting.
     */
    private void anchorExitRoom() {
        memberCountCallback();
        mTRTCVoiceRoom.tempExitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
            }
        });
        VoiceRoomTRTCService.getInstance().exitRoom(new TXCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    ToastUtils.showShort(R.string.tim_room_exit_toast);
                    finish();
                }
            }
        });


        initEnterTime(false);
    }

    private void onAnchorBackPressed() {
        // Until the room has been created, no exit choice is offered and back simply closes the
        // screen.
        if (mIsEnterRoom) {
            showAnchorExitRoom();
        } else {
            finish();
        }
    }

    private void onAnchorCountDownFinish() {
        // When the host's time runs out, the room is dissolved for everyone through destroyRoom.
        AppToastHelper.showShort("聊天室时间已结束");
        destroyRoom();
    }

    private void onAudienceCountDownFinish() {
        AppToastHelper.showShort("聊天室时间已结束");
        // finish runs immediately after the exit call and does not wait for its callback.
        exitRoom();
        finish();
    }


    private void onAudienceBackPressed() {
        showExitRoom();
    }

    /**
     * Host setup. It puts the bottom controls in the active and selected state, sets the anchor
     * role and profile, and then creates the room. mIsEnterRoom stays false until that creation
     * succeeds.
     */
    private void initAnchor() {
        mVoiceRoomSeatAdapter.setEmptyText(getString(R.string.tim_room_seat_empty_host));
        mVoiceRoomSeatAdapter.notifyDataSetChanged();

        mBtnMic.setVisibility(View.VISIBLE);
        mBtnMic.setActivated(true);
        mIvSelfMute.setActivated(true);
        mBtnEffect.setVisibility(View.VISIBLE);
        mBtnMsg.setActivated(true);
        mBtnMsg.setSelected(true);
        mBtnMic.setSelected(true);
        mIvSelfMute.setSelected(true);
        mBtnEffect.setSelected(true);

        mCurrentRole = TRTCCloudDef.TRTCRoleAnchor;
        mTRTCVoiceRoom.setSelfProfile(mUserName, mUserAvatar, null);
        internalCreateRoom();
    }

    /**
     * Audience setup. It starts entering the room before it wires the buttons, and it draws the
     * audience-state controls right away.
     */
    private void initAudience() {
        mVoiceRoomSeatAdapter.setEmptyText(getString(R.string.tim_room_seat_empty_audience));
        mVoiceRoomSeatAdapter.notifyDataSetChanged();

        audienceEnterRoom();
        mBtnMsg.setActivated(true);
        mBtnMsg.setSelected(true);
        audienceRefreshView();

        // 下麦按钮
        mBtnLeaveSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveSeat();
            }
        });

        mIvHandBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every tap first goes through checkUserStatus, and the hand logic runs only in
                // the Runnable that call is given.
                VoiceRoomDetailActivity.this.mRoomViewModel.checkUserStatus(new Runnable() {
                    @Override
                    public void run() {


                        // Muted users are stopped before any hand state is checked.
                        if (isMute(mSelfUserId)) {
                            AppToastHelper.showShort("您被禁言30分钟，请稍后再试");
                            return;
                        }

                        // With a hand already up, the hand is withdrawn. If the service's current
                        // hand info belongs to this user, a confirm dialog comes first. Otherwise
                        // leaveHandSeat is called at once. The null check comes first so that
                        // getCurrentHandInfo().userId is read only when hand info exists.
                        if (mTRTCVoiceRoom.isHandOn(mSelfUserId)) {

                            if (TXRoomService.getInstance().getCurrentHandInfo() != null && TXRoomService.getInstance()
                                .getCurrentHandInfo()
                                .userId.equals(mSelfUserId)) {

                                new AppBaseConfirmDialog(VoiceRoomDetailActivity.this).content("确认结束本次通话？")
                                    .btnText("取消", "结束")
                                    .btnNum(2)
                                    .setOnBtnClickL(new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick(BaseAlertDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }, new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick(BaseAlertDialog dialog) {
                                            dialog.dismiss();
                                            mTRTCVoiceRoom.leaveHandSeat(mSelfUserId, new TRTCVoiceRoomCallback.ActionCallback() {
                                                @Override
                                                public void onCallback(int code, String msg) {
                                                    if (code != 0) {
                                                        AppToastHelper.showShort(msg);
                                                    }
                                                }
                                            });
                                        }
                                    })
                                    .show();

                            } else {
                                mTRTCVoiceRoom.leaveHandSeat(mSelfUserId, new TRTCVoiceRoomCallback.ActionCallback() {
                                    @Override
                                    public void onCallback(int code, String msg) {
                                        if (code != 0) {
                                            AppToastHelper.showShort(msg);
                                        }
                                    }
                                });
                            }
                        } else {

                            // The frequency limit applies only to raising a hand, not to lowering
                            // it.
                            if (isHandTimeLimit(mSelfUserId)) {
                                AppToastHelper.showShort("举手太过频繁，请10分钟后举手");
                                return;
                            }

                            //观众自己选择举手
                            mTRTCVoiceRoom.handUp(new TRTCVoiceRoomCallback.ActionCallback() {
                                @Override
                                public void onCallback(int code, String msg) {
                                    if (code != 0) {
                                        AppToastHelper.showShort(msg);
                                    }
                                }
                            });
                        }

                    }
                });


            }
        });
    }

    /**
     * Two callbacks take part here. The first reports the result of entering: on success it marks
     * the room as entered and applies audio quality, and on failure it shows a toast and finishes.
     * The second starts the countdown and records the entry time, and it does so only when its own
     * code is 0.
     */
    private void audienceEnterRoom() {
        mCurrentRole = TRTCCloudDef.TRTCRoleAudience;
        mTRTCVoiceRoom.setSelfProfile(mUserName, mUserAvatar, null);
        mTRTCVoiceRoom.enterRoom(mRoomId, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    ToastUtils.showShort(R.string.tim_room_join_room_toast);
                    mIsEnterRoom = true;

                    mTRTCVoiceRoom.setAudioQuality(mAudioQuality);

                } else {
                    ToastUtils.showShort(getString(R.string.tim_room_join_fail, code, msg));
                    finish();
                }
            }
        }, new TXCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    //开始倒计时
                    startCountDown(mStartTime, mEndTime);
                    initEnterTime(true);
                }
            }
        });
    }

    private void audienceRefreshView() {
        // Anchor role: shows the mic, mute, leave-seat and effect controls and hides the
        // raise-hand button. Any other role reverses this, so a seated user cannot raise a hand
        // and an unseated user has no mic controls.
        if (mCurrentRole == TRTCCloudDef.TRTCRoleAnchor) {
            mBtnMic.setVisibility(View.VISIBLE);
            mIvSelfMute.setVisibility(View.VISIBLE);
            mBtnLeaveSeat.setVisibility(View.VISIBLE);
            mBtnMic.setActivated(true);
            mBtnMic.setSelected(true);
            mIvSelfMute.setActivated(true);
            mIvSelfMute.setSelected(true);
            mBtnEffect.setVisibility(View.VISIBLE);
            mIvHandBottom.setVisibility(View.GONE);

        } else {
            mBtnLeaveSeat.setVisibility(View.GONE);
            mBtnMic.setVisibility(View.GONE);
            mIvSelfMute.setVisibility(View.GONE);
            mBtnEffect.setVisibility(View.GONE);
            mIvHandBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the room parameters from the fields filled from the launch intent, with a fixed seat
     * count of 11, and creates the room. All post-creation work runs only when the code is 0;
     * otherwise only the message is shown.
     */
    private void internalCreateRoom() {
        TRTCVoiceRoomDef.RoomParam roomParam = new TRTCVoiceRoomDef.RoomParam();
        roomParam.roomName = mRoomName;
        roomParam.needRequest = mNeedRequest;
        roomParam.seatCount = 11;
        roomParam.coverUrl = mRoomCover;
        roomParam.guestIdList = mGuestList;
        roomParam.desc = mRoomDesc;
        roomParam.startTime = mStartTime;
        roomParam.endTime = mEndTime;
        roomParam.isPrivate = mIsPrivate;
        mTRTCVoiceRoom.createRoom(mRoomId, roomParam, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    mIsEnterRoom = true;

                    Picasso.get().load(mRoomCover).into(mIvAnchorHead);
                    mTvOwnerName.setText(mUserName);
                    mTvRoomDesc.setText(mRoomName);
                    mTvRoomId.setText(getString(R.string.tim_room_id_room, mRoomId));
                    mTRTCVoiceRoom.setAudioQuality(mAudioQuality);
                    String anchorOnSeat = TXRoomService.getInstance().getAnchorOnSeat();
                    // Takes seat 0 when no anchor is recorded on the main seat, or when the one
                    // recorded is this user. This covers both a new room and a room the service
                    // already lists under this user.
                    if (TextUtils.isEmpty(anchorOnSeat) || anchorOnSeat.equals(mSelfUserId)) {
                        takeMainSeat();
                    }

                    //修改该房间的状态
                    updateRoomStatus();


                    // Uses the times stored in roomParam, which are the values of mStartTime and
                    // mEndTime when the room was built.
                    startCountDown(roomParam.startTime, roomParam.endTime);
                    initEnterTime(true);
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    private void updateRoomStatus() {
        Map<String, String> body = new HashMap<>();
        body.put("room_id", String.valueOf(mRoomId));
        final String url = ConstantUrl.POST_TIM_UPDATE_ROOM_STATUS;
        Http.getInstance()
            .putFormBody(body)
            .request(RequestMethod.POST,
                url,
                new RequestListener<BaseResponse<RoomTime>>() {
                    @Override
                    public void onFail(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Call call, BaseResponse<RoomTime> response, String responseString) {

                    }
                });
    }

    /**
     * Seat index 0 is the main seat claimed in internalCreateRoom, and the result is not checked.
     */
    private void takeMainSeat() {
        mTRTCVoiceRoom.enterSeat(0, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
            }
        });
    }

    /**
     * Builds the share payload. The description joins the room name, the host name and the start
     * time with line breaks, for example a room name, then "Host: A", then the time. A
     * JSONException is only printed, and the dialog still opens with the keys added before the
     * failure.
     */
    private void share() {
        JSONObject params = new JSONObject();
        try {
            params.put("title", "邀请进入聊天室");
            params.put("desc", mRoomName + "\n主持人：" + mUserName + "\n时间：" + mStartTime);
            params.put("shareLink", "https://a.app.qq.com/o/simple.jsp?pkgname=com.dratavio.yj");
            params.put("otherLink",
                "https://a.app.qq.com/o/simple.jsp?pkgname=com.dratavio.yj");
            params.put("msgtype", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DialogUtils.showNewShareDialog(false, this, params, "feed", new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, BaseBean baseBean) {

            }

            @Override
            public void onItemLongClick(View itemView, int position, BaseBean baseBean) {

            }
        });
    }

    /**
     * Three buttons: cancel only closes the dialog, the middle one runs anchorExitRoom so the room
     * stays open, and the last one runs destroyRoom.
     */
    private void showAnchorExitRoom() {
        if (mAnchorConfirmDialog == null) {
            mAnchorConfirmDialog = new AppBaseConfirmDialog(this);
            mAnchorConfirmDialog.content("确定离开吗？");
            mAnchorConfirmDialog.btnNum(3);
            mAnchorConfirmDialog.btnText("取消", "暂时离开", "解散房间");
            mAnchorConfirmDialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick(BaseAlertDialog dialog) {
                    mAnchorConfirmDialog.dismiss();

                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick(BaseAlertDialog dialog) {
                    mAnchorConfirmDialog.dismiss();
                    anchorExitRoom();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick(BaseAlertDialog dialog) {
                    mAnchorConfirmDialog.dismiss();
                    destroyRoom();
                }
            });
        }
        mAnchorConfirmDialog.show();
    }

    /**
     * Two buttons. Leaving reports the member count, calls exitRoom, and finishes without waiting
     * for the exit callback.
     */
    private void showExitRoom() {
        if (mAudienceConfirmDialog == null) {
            mAudienceConfirmDialog = new AppBaseConfirmDialog(this);
            mAudienceConfirmDialog.content("确定离开吗？");
            mAudienceConfirmDialog.btnNum(2);
            mAudienceConfirmDialog.btnText("取消", "离开房间");
            mAudienceConfirmDialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick(BaseAlertDialog dialog) {
                    mAudienceConfirmDialog.dismiss();

                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick(BaseAlertDialog dialog) {
                    mAudienceConfirmDialog.dismiss();
                    memberCountCallback();
                    exitRoom();
                    finish();
                }
            });
        }
        mAudienceConfirmDialog.show();

    }
}
