/*
 * Centered dialog that shows one chat room invitation from a RoomInvitedData: start and end times,
 * duration, status, name, description, room id and owner. onViewCreated finds the views and wires
 * the taps, and setUiBeforShow fills them. Tapping the action area enters the room only when the
 * status is "going", after a login callback with code 0 and a granted voice-room permission group.
 * Other statuses show a toast instead. The dialog closes on the close icon or after any action
 * tap.
 */
package com.dratavio.yj.ui.tim.dialog;

import permission.PermissionGroup;
import permission.PermissionRequest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import callback.PermissionCallback;

import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomCallback;
import com.dratavio.yj.R;
import com.dratavio.yj.data.tim.RoomInvitedData;
import com.dratavio.yj.dialog.BaseDialog;
import com.dratavio.yj.ui.tim.AppTIMManager;
import com.dratavio.yj.ui.tim.room.VoiceRoomDetailActivity;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.utils.AppToastHelper;
import com.dratavio.yj.widget.PermissionReminder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimInvitedDialog extends BaseDialog<TimInvitedDialog> {

    public ImageView mIvClose;
    public TextView mTvStartTime;
    public TextView mTvStartDate;
    public TextView mTvEndTime;
    public TextView mTvEndDate;
    public TextView mTvStatus;
    public TextView mTvDuration;
    public TextView mTvName;
    public TextView mTvDesc;
    public TextView mTvRoomId;
    public TextView mTvOwnName;
    public View llAction;
    public TextView tvAppointStatus;
    /**
     * The source of every displayed value and of the room id used to enter, fixed at construction.
     */
    public RoomInvitedData mRoomData;

    public TimInvitedDialog(Context context, RoomInvitedData roomData) {
        super(context);
        mRoomData = roomData;
    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_tim_invited, null);
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        mIvClose = root.findViewById(R.id.iv_close);
        mTvStartTime = root.findViewById(R.id.tv_start_time);
        mTvStartDate = root.findViewById(R.id.tv_start_date);
        mTvEndTime = root.findViewById(R.id.tv_end_time);
        mTvEndDate = root.findViewById(R.id.tv_end_date);
        mTvStatus = root.findViewById(R.id.tv_status);
        mTvDuration = root.findViewById(R.id.tv_duration);
        mTvName = root.findViewById(R.id.tv_name);
        mTvDesc = root.findViewById(R.id.tv_desc);
        mTvRoomId = root.findViewById(R.id.tv_room_num);
        mTvOwnName = root.findViewById(R.id.tv_own_name);
        llAction = root.findViewById(R.id.ll_action);
        tvAppointStatus = root.findViewById(R.id.tv_appoint_status);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        llAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entry path: login first, then the permission request, then
                // VoiceRoomDetailActivity.enterRoom with the room id and the current user id. A
                // non-zero login code or a cancelled permission request leaves the user outside
                // the room without a message.
                if (mRoomData.getStatus().equals("going")) { //进行中
                    AppTIMManager.login(mContext, new TRTCVoiceRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            if (code == 0) {
                                PermissionRequest.with(mContext)
                                        .permissions(PermissionGroup.GROUP.VOICE_ROOM)
                                        .reminder(new PermissionReminder(true))
                                        .callback(new PermissionCallback() {
                                            @Override
                                            public void onSuccess() {
                                                //跳转
                                                VoiceRoomDetailActivity.enterRoom(mContext, mRoomData.getRoomId(), DeviceDataShare.getInstance().getUserId());
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        }).start();
                            }
                        }
                    });
                } else if ("end".equals(mRoomData.getStatus())) { //已结束
                    AppToastHelper.showShort("聊天室已结束");
                } else { //待开始
                    AppToastHelper.showShort("聊天室暂未开始");
                }
                // Runs right after login is started, without waiting for its callback, so every
                // status branch closes the dialog. The later steps use mContext rather than the
                // dialog's views.
                dismiss();
            }
        });
    }

    @Override
    public void setUiBeforShow() {
        widthScale(0.85f);
        String startTimeStr = mRoomData.getStartTime();
        // Times are expected as a date and a time separated by one space. Any other shape leaves
        // the start views untouched. The time view drops the seconds by cutting at the last colon,
        // so "09:30:00" becomes "09:30".
        String[] startTimes = startTimeStr.split(" ");
        if (startTimes.length == 2) {
            mTvStartTime.setText(startTimes[1].substring(0, startTimes[1].lastIndexOf(":")));
            mTvStartDate.setText(startTimes[0]);
        }

        String endTimeStr = mRoomData.getEndTime();
        String[] endTimes = endTimeStr.split(" ");
        // The same split and cut as for the start time. A malformed end time leaves only the end
        // views unfilled.
        if (endTimes.length == 2) {
            mTvEndTime.setText(endTimes[1].substring(0, endTimes[1].lastIndexOf(":")));
            mTvEndDate.setText(endTimes[0]);
        }

        try {
            // The duration comes from the parsed difference in milliseconds. A start of 09:30:00
            // and an end of 11:15:00 on the same day give 6,300,000 ms, which is 1 whole hour and
            // 45 remaining minutes. A zero hour count omits the hour part, so 45 minutes shows
            // only the minute part. Seconds are truncated.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = df.parse(mRoomData.getStartTime());
            Date date2 = df.parse(mRoomData.getEndTime());
            long timeUnix1 = date1.getTime();
            long timeUnix2 = date2.getTime();
            long diff = timeUnix2 - timeUnix1;
            int dificHour = (int) (diff / (1000 * 60 * 60));
            int dificMin = (int) (diff % (1000 * 60 * 60) / (1000 * 60));
            String diffStr = (dificHour == 0 ? "" : dificHour + "小时") + dificMin + "分钟";
            mTvDuration.setText(diffStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Status "going" is shown as 进行中, "end" as 已结束, and every other status as 待开始.
        mTvStatus.setText("going".equals(mRoomData.getStatus()) ? "进行中"
                : "end".equals(mRoomData.getStatus()) ? "已结束" : "待开始");
        // The button wording is taken from the room data as is, independent of the status mapping
        // above.
        tvAppointStatus.setText(mRoomData.getBtnWord());
        mTvName.setText(mRoomData.getName());
        mTvDesc.setText(mRoomData.getDesc());
        mTvRoomId.setText(String.valueOf(mRoomData.getRoomId()));
        mTvOwnName.setText(mRoomData.getUserName());
    }


    public interface InvitedListener {
        void onEnter(String roomId);
    }
}
