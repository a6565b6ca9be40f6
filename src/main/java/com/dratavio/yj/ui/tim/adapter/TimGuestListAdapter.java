/*
 * Lists users with a toggle that adds or removes them from mSelectedList; rows show the selected
 * or unselected button from that list. Room mode relabels the two buttons as invite actions.
 */
package com.dratavio.yj.ui.tim.adapter;

import android.widget.ImageView;

import com.dratavio.yj.GlideApp;
import com.dratavio.yj.R;
import com.dratavio.yj.data.user.TimUserData;
import com.dratavio.yj.util.share.DeviceDataShare;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TimGuestListAdapter extends BaseQuickAdapter<TimUserData, BaseViewHolder> {

    /**
     * Membership is tested with contains, so it relies on TimUserData.equals.
     */
    public List<TimUserData> mSelectedList = new ArrayList<>();
    public boolean mIsRoomMode;

    public TimGuestListAdapter() {
        super(R.layout.tim_main_item_guest);
    }

    /**
     * Adds the item if absent and removes it if present, then redraws every row so the buttons
     * match.
     */
    public void changeItem(TimUserData item) {
        if (mSelectedList.contains(item)) {
            mSelectedList.remove(item);
        } else {
            mSelectedList.add(item);
        }
        notifyDataSetChanged();
    }

    public List<TimUserData> getSelectedList() {
        return mSelectedList;
    }

    /**
     * It does not refresh the rows, so it should be set before rows are bound.
     */
    public void setRoomMode(boolean isRoomMode) {
        mIsRoomMode = isRoomMode;
    }

    /**
     * Keeps the given list itself, so later changes through changeItem also change the caller's
     * list.
     */
    public void setSelectedList(List<TimUserData> list) {
        mSelectedList = list;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, TimUserData item) {
        // The current user's row hides both buttons. Other rows show noFollow_tv when selected and
        // follow_tv when not.
        if (item.getUser_id().equals(DeviceDataShare.getInstance().getUserId())) {
            helper.setGone(R.id.follow_tv, false);
            helper.setGone(R.id.noFollow_tv, false);
        } else {
            if (mSelectedList.contains(item)) {
                helper.setGone(R.id.follow_tv, false);
                helper.setGone(R.id.noFollow_tv, true);
            } else {
                helper.setGone(R.id.follow_tv, true);
                helper.setGone(R.id.noFollow_tv, false);
            }
        }
        if (mIsRoomMode) {
            helper.setText(R.id.follow_tv, "邀请");
            helper.setText(R.id.noFollow_tv, "已邀请");
        }
        helper.setText(R.id.tv_user_name, item.getUser_name());
        GlideApp.with(mContext).load(item.getUser_avatar()).into((ImageView)helper.getView(R.id.iv_audience));
        helper.addOnClickListener(R.id.follow_tv);
        helper.addOnClickListener(R.id.noFollow_tv);
    }
}
