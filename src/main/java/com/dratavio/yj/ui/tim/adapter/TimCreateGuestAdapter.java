/*
 * Holds the guest seats chosen for a new room. The data always ends with one placeholder row whose
 * user id is "-1", which is drawn as an invite button. The three getters return the real guests as
 * objects, as a list of ids or as a comma-joined id string. Each of them skips rows with an empty
 * or "-1" id.
 */
package com.dratavio.yj.ui.tim.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.GlideApp;
import com.dratavio.yj.R;
import com.dratavio.yj.data.user.TimUserData;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TimCreateGuestAdapter extends BaseQuickAdapter<TimUserData, BaseViewHolder> {
    public TimCreateGuestAdapter() {
        super(R.layout.item_tim_create_guest_seat);
        // Starts with an empty list, so the adapter first shows only the invite slot.
        setNewData1(new ArrayList<>());
    }

    public List<TimUserData> getSelectList() {
        List<TimUserData> mList = getData();
        List<TimUserData> selectList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            TimUserData userData = mList.get(i);
            if (TextUtils.isEmpty(userData.getUser_id()))
                continue;
            if (userData.getUser_id().equals("-1"))
                continue;
            selectList.add(userData);
        }
        return selectList;
    }

    public ArrayList<String> getSelectSeatList() {
        List<TimUserData> mList = getData();
        ArrayList<String> selectList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            TimUserData userData = mList.get(i);
            if (TextUtils.isEmpty(userData.getUser_id()))
                continue;
            if (userData.getUser_id().equals("-1"))
                continue;
            selectList.add(userData.getUser_id());
        }
        return selectList;
    }

    /**
     * Joins real guest ids with commas: the ids "a", "b" and "-1" give "a,b", and a list holding
     * only the invite slot gives "".
     */
    public String getSelectSeatListStr() {
        List<TimUserData> mList = getData();
        String ids = "";
        for (int i = 0; i < mList.size(); i++) {
            TimUserData userData = mList.get(i);
            if (TextUtils.isEmpty(userData.getUser_id()))
                continue;
            if (userData.getUser_id().equals("-1"))
                continue;
            if (!TextUtils.isEmpty(ids)) ids += ",";
            ids += userData.getUser_id();
        }
        return ids;
    }

    /**
     * Changes the list passed in. Whether an existing invite entry is removed depends on
     * TimUserData.equals; then exactly one new placeholder is added at the end.
     */
    public void setNewData1(List<TimUserData> list) {
        // An entry with id "-1" is the "invite" slot, kept at the end of the list
        TimUserData userData = new TimUserData();
        userData.setUser_id("-1");
        list.remove(userData);
        list.add(userData);
        super.setNewData(list);
    }

    @Override
    public void convert(BaseViewHolder helper, TimUserData item) {
        helper.addOnClickListener(R.id.tv_invite);
        // Rows with an empty id are drawn as an invite slot too, the same as "-1".
        if (TextUtils.isEmpty(item.getUser_id()) || item.getUser_id().equals("-1")) {
            helper.setGone(R.id.tv_invite, true);
            helper.setGone(R.id.rl_invite, false);
        } else {
            helper.setGone(R.id.tv_invite, false);
            helper.setGone(R.id.rl_invite, true);
            helper.setText(R.id.tv_user_name, item.getUser_name());
            GlideApp.with(mContext).load(item.getUser_avatar()).into((ImageView) helper.getView(R.id.iv_audience));
            ((ImageView) helper.getView(R.id.iv_delete)).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    getData().remove(item);
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }
}
