/*
 * Shows one scheduled room's details, taken from the RoomStatus passed to setRoomData, and lets
 * the user appoint or share it. setRoomData has to be called before the dialog is shown, because
 * setUiBeforShow reads mRoomData without a null check and fills the views that onViewCreated
 * looked up. The action row and the share row report to the AppointListener if one is set, then
 * dismiss. The close icon only dismisses. Start and end times are parsed as "yyyy-MM-dd HH:mm:ss"
 * strings.
 */
package com.dratavio.yj.ui.tim.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dratavio.yj.R;
import com.dratavio.yj.data.tim.RoomData;
import com.dratavio.yj.data.tim.RoomStatus;
import com.dratavio.yj.dialog.BaseDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 预约弹框
 */
public class TimAppointDialog extends BaseDialog<TimAppointDialog> {


    public ImageView mIvClose;
    public TextView mTvStartTime;
    public TextView mTvStartDate;
    public TextView mTvEndTime;
    public TextView mTvDuration;
    public TextView mTvEndDate;
    public TextView mTvName;
    public TextView mTvDesc;
    public TextView mTvNum;
    public TextView mTvRoomId;
    public TextView mTvOwnName;
    public TextView mTvStatus;
    public View llAction;
    public View llShare;
    public RoomStatus mRoomData;
    public AppointListener mAppointListener;
    public TextView tvAppointStatus;

    public TimAppointDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(mContext).inflate(R.layout.tim_dialog_appoint, null);
    }

    @Override
    public void setUiBeforShow() {
        widthScale(0.85f);
        // Splits on the space between date and time. The date part goes to the date view as is. A
        // time part such as "19:30:00" is cut at its last colon and shows as "19:30". If the split
        // does not give exactly two parts, both views keep their layout text.
        String[] split = mRoomData.mRoomData.getStartTime().split(" ");
        if (split.length == 2) {
            mTvStartTime.setText(split[1].substring(0, split[1].lastIndexOf(":")));
            mTvStartDate.setText(split[0]);
        }

        // The end fields use the same split and cut as the start fields.
        String[] endTime = mRoomData.mRoomData.getEndTime().split(" ");
        if (endTime.length == 2) {
            mTvEndTime.setText(endTime[1].substring(0, endTime[1].lastIndexOf(":")));
            mTvEndDate.setText(endTime[0]);
        }

        // diff is end minus start in milliseconds. For example, 5,400,000 ms gives 1 hour and 30
        // minutes, shown as "1小时30分钟". Under an hour, the hours part is left out, and leftover
        // seconds are dropped.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startTime = null;
        Date endTime1 = null;
        try {
            startTime = format.parse(mRoomData.mRoomData.getStartTime());
            endTime1 = format.parse(mRoomData.mRoomData.getEndTime());
            long startMillis = startTime.getTime();
            long endMillis = endTime1.getTime();
            long diff = endMillis - startMillis;//差值为毫秒
            // The long division runs before the cast to int, so only the quotient has to fit in an
            // int.
            int hours = (int) (diff / (1000 * 60 * 60));
            int minutes = (int) ((diff % (1000 * 60 * 60)) / (1000 * 60));
            String time = (hours == 0 ? "" : hours + "小时") + minutes + "分钟";
            mTvDuration.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only the type "allow_appoint" shows the appoint label. Any other type, including null,
        // shows the cancel-appointment label.
        tvAppointStatus.setText(
                "allow_appoint".equals(mRoomData.getType()) ? "预约" : "取消预约"
        );
        mTvName.setText(mRoomData.mRoomData.getName());
        mTvDesc.setText(mRoomData.mRoomData.getDesc());
        mTvRoomId.setText(mRoomData.mRoomData.getRoomId());
        mTvOwnName.setText(mRoomData.mRoomData.getUserName());
        // %s prints the number in its string form, followed by the people unit.
        mTvNum.setText(String.format("%s人", mRoomData.getNumber()));
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        mIvClose = view.findViewById(R.id.iv_close);
        mTvStartTime = view.findViewById(R.id.tv_start_time);
        mTvStartDate = view.findViewById(R.id.tv_start_date);
        mTvEndTime = view.findViewById(R.id.tv_end_time);
        mTvEndDate = view.findViewById(R.id.tv_end_date);
        mTvStatus = view.findViewById(R.id.tv_status);
        mTvDuration = view.findViewById(R.id.tv_duration);
        mTvName = view.findViewById(R.id.tv_name);
        mTvDesc = view.findViewById(R.id.tv_desc);
        mTvNum = view.findViewById(R.id.tv_num);
        mTvRoomId = view.findViewById(R.id.tv_room_id);
        mTvOwnName = view.findViewById(R.id.tv_own_name);
        llAction = view.findViewById(R.id.ll_actions);
        llShare = view.findViewById(R.id.ll_share);

        tvAppointStatus = view.findViewById(R.id.tv_appoint_status);
        mIvClose.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        llAction.setOnClickListener(v -> {
            if (mAppointListener != null) {
                // The listener receives only the room id. Dismiss runs whether or not a listener
                // is set.
                mAppointListener.onAppoint(mRoomData.mRoomData.getRoomId());
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        llShare.setOnClickListener(v -> {
            if (mAppointListener != null) {
                // Share passes the inner RoomData, not the RoomStatus wrapper.
                mAppointListener.onShare(mRoomData.mRoomData);
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    public void setAppointListener(AppointListener appointListener) {
        mAppointListener = appointListener;
    }

    /**
     * The reference is stored as given. setUiBeforShow reads it each time the dialog is shown.
     */
    public void setRoomData(RoomStatus roomStatus) {
        mRoomData = roomStatus;
    }

    public interface AppointListener {
        void onAppoint(String roomId);

        void onShare(RoomData roomData);
    }
}
