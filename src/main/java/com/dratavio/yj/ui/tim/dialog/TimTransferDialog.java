/*
 * Bottom sheet listing online guests, each row having a transfer button and a mic button whose
 * taps are passed to a GuestCall. The caller sets the guest list before showing, and
 * setUiBeforShow binds it to the adapter created in onViewCreated. The callback is looked up at
 * tap time, so setGuestCall may come at any point before a tap.
 */
package com.dratavio.yj.ui.tim.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.liteav.trtcvoiceroom.ui.base.VoiceRoomSeatEntity;
import com.dratavio.yj.R;
import com.dratavio.yj.dialog.BottomBaseDialog;
import com.dratavio.yj.ui.tim.adapter.TimTransferAdapter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class TimTransferDialog extends BottomBaseDialog<TimGuestListDialog> {
    public TimTransferAdapter mGuestListAdapter;
    /**
     * Replaced, not copied, by setGuestList. It must be set before the dialog is shown for its
     * guests to appear.
     */
    public List<VoiceRoomSeatEntity> mOnlineGuestList = new ArrayList<>();
    public GuestCall mGuestCall;

    public TimTransferDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_tim_guest_list, null);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        TextView mTvCenter = view.findViewById(R.id.tv_dialog_title_center);
        mTvCenter.setText("邀请嘉宾");
        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mGuestListAdapter = new TimTransferAdapter());
        mGuestListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The transfer child forwards to onTransferGuest and the mic child to onMuteGuest.
                // Both pass the entity's own index field rather than the list position. Taps on
                // other children, and taps while no GuestCall is set, do nothing.
                VoiceRoomSeatEntity entity = mGuestListAdapter.getItem(position);
                if (view.getId() == R.id.tv_transfer) {
                    if (mGuestCall != null) {
                        mGuestCall.onTransferGuest(entity, entity.index);
                    }
                } else if (view.getId() == R.id.iv_mic) {
                    if (mGuestCall != null) {
                        mGuestCall.onMuteGuest(entity, entity.index);
                    }
                }
            }
        });
    }

    @Override
    public void setUiBeforShow() {
        mGuestListAdapter.setNewData(mOnlineGuestList);
    }

    public void setGuestList(List<VoiceRoomSeatEntity> guestList) {
        mOnlineGuestList = guestList;
    }

    public void setGuestCall(GuestCall guestCall) {
        this.mGuestCall = guestCall;
    }

    /**
     * Receives the tapped guest and its index field. The dialog does not dismiss itself after
     * either call.
     */
    public interface GuestCall {
        void onTransferGuest(VoiceRoomSeatEntity entity, int index);

        void onMuteGuest(VoiceRoomSeatEntity entity, int index);
    }
}
