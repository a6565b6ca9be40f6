/*
 * Lists seat entries for a voice room, with different controls for the room owner and for other
 * users. The owner sees an invite or hang-up button depending on whether the seat is in use, and
 * these are reported through a VoiceRoomSeatAdapter.OnItemClickListener. Other users see follow
 * buttons, which, like the avatar, go to the adapter's child-click listener. Closed seats are
 * drawn as empty placeholders with no actions.
 */
package com.dratavio.yj.ui.tim.adapter;

import com.squareup.picasso.Picasso;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.liteav.trtcvoiceroom.ui.base.VoiceRoomSeatEntity;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.tim.room.VoiceRoomSeatAdapter;
import com.dratavio.yj.util.share.DeviceDataShare;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TimHandListAdapter extends BaseQuickAdapter<VoiceRoomSeatEntity, BaseViewHolder> {

    public boolean isOwner;
    public VoiceRoomSeatAdapter.OnItemClickListener onItemClickListener;

    public TimHandListAdapter() {
        super(R.layout.tim_main_item_hand);
    }

    /**
     * setGone(id, true) shows a view. So the owner sees invite_tv on unused seats and hang_tv on
     * used ones, and never the follow buttons.
     */
    private void bind(BaseViewHolder helper, final VoiceRoomSeatEntity item) {
        helper.setText(R.id.tv_rank, String.valueOf(helper.getAdapterPosition() + 1));
        if (isOwner) {
            helper.setGone(R.id.invite_tv, !item.isUsed);
            helper.setGone(R.id.hang_tv, item.isUsed);
            helper.setGone(R.id.follow_tv, false);
            helper.setGone(R.id.noFollow_tv, false);
        } else {
            helper.setGone(R.id.invite_tv, false);
            helper.setGone(R.id.hang_tv, false);
            // A user's own seat hides both follow buttons. Other seats show follow_tv when not
            // followed and noFollow_tv when followed.
            if (item.userId.equals(DeviceDataShare.getInstance().getUserId())) {
                helper.setGone(R.id.follow_tv, false);
                helper.setGone(R.id.noFollow_tv, false);
            } else {
                helper.setGone(R.id.follow_tv, !item.isFollow);
                helper.setGone(R.id.noFollow_tv, item.isFollow);
            }
        }

        // Closed seats clear the owner listeners, because rows are reused and could still hold an
        // old listener. They return early, so the follow buttons and avatar get no child-click
        // registration.
        if (item.isClose) {
            helper.setText(R.id.tv_user_name, "");
            helper.setImageResource(R.id.iv_audience, R.drawable.tim_ic_guest_hand);
            helper.setOnClickListener(R.id.invite_tv, (View.OnClickListener) null);
            helper.setOnClickListener(R.id.hang_tv, (View.OnClickListener) null);
            return;
        } else {
            // An empty avatar shows the add icon, and an empty name falls back to the default
            // string resource.
            if (!TextUtils.isEmpty(item.userAvatar)) {
                Picasso
                        .get()
                        .load(item.userAvatar)
                        .into((ImageView) helper.getView(R.id.iv_audience));
            } else {
                helper.setImageResource(R.id.iv_audience, R.drawable.tim_ic_guest_add);
            }
            if (!TextUtils.isEmpty(item.userName)) {
                helper.setText(R.id.tv_user_name, item.userName);
            } else {
                helper.setText(R.id.tv_user_name, mContext.getString(R.string.tim_student));
            }
        }

        // Only the button shown for this seat gets a listener. pickUp receives true for invite and
        // false for hang-up, along with the seat's user id.
        if (isOwner) {
            if (!item.isUsed) {
                helper.setOnClickListener(R.id.invite_tv, new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // The listener is read at click time, so it may be set after rows are
                        // bound; if none is set, the click is only tracked.
                        if (onItemClickListener != null) {
                            onItemClickListener.pickUp(true, item.userId);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else {
                helper.setOnClickListener(R.id.hang_tv, new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            onItemClickListener.pickUp(false, item.userId);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
        helper.addOnClickListener(R.id.follow_tv);
        helper.addOnClickListener(R.id.noFollow_tv);
        helper.addOnClickListener(R.id.iv_audience);
    }

    public void setOnItemClickListener(VoiceRoomSeatAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * It does not refresh the rows, so a change shows only after the data is bound again.
     */
    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    @Override
    public void convert(BaseViewHolder holder, VoiceRoomSeatEntity item) {
        bind(holder, item);
    }
}
