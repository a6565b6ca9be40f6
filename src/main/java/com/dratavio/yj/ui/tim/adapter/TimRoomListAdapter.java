/*
 * Binds room summaries to rows with name, description, status text, id, private badge, host name
 * and avatar, and online count. A participation-time line can be turned on for the whole list.
 */
package com.dratavio.yj.ui.tim.adapter;

import com.bumptech.glide.Glide;

import android.widget.ImageView;

import com.dratavio.yj.R;
import com.dratavio.yj.data.tim.RoomData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TimRoomListAdapter extends BaseQuickAdapter<RoomData, BaseViewHolder> {

    public boolean showParticipateTime;

    public TimRoomListAdapter() {
        super(R.layout.item_tim_room_list);
    }

    public void setShowParticipateTime(boolean show) {
        showParticipateTime = show;
    }

    @Override
    public void convert(BaseViewHolder helper, RoomData item) {
        helper.setText(R.id.tv_room_name, item.getName());
        helper.setText(R.id.tv_room_introduce, item.getDesc());

        // Only the status values "going", "wait" and "end" set a status text; any other value
        // leaves the view as it is.
        if (item.getStatus().equals("going")) {
            helper.setText(R.id.tv_room_state, "正在进行");
        } else if (item.getStatus().equals("wait")) {
            helper.setText(R.id.tv_room_state, " 等待开始");
        } else if (item.getStatus().equals("end")) {
            helper.setText(R.id.tv_room_state, " 已经结束");
        }
        helper.setText(R.id.tv_room_id, "ID:" + item.getRoomId());
        // The audition badge is always hidden.
        helper.setGone(R.id.tv_tag_audition, false);
        // The private badge shows only when getIsPrivate returns exactly "1", and "1".equals also
        // handles null.
        helper.setGone(R.id.tv_tag_private, "1".equals(item.getIsPrivate()));
        // The time line shows only when the flag is on and the duration is above zero. The text is
        // filled either way, so a hidden row still holds a value.
        helper.setGone(R.id.tv_room_time, showParticipateTime && item.getDuration() > 0);
        helper.setText(R.id.tv_room_time, "参与时长：" + item.getDurationStr());
        helper.setText(R.id.tv_room_teacher_name, item.getUserName());

        Glide.with(mContext)
                .load(item.getUserAvatar())
                .into((ImageView) helper.getView(R.id.iv_audience));

        helper.setText(R.id.tv_room_user_count, String.valueOf(item.getOnlineNum()));
    }
}
