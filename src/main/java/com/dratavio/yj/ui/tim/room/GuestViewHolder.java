/*
 * Lays out one seat view per VoiceRoomSeatEntity on a circle inside a ConstraintLayout and keeps
 * an ItemViewHolder per seat that shares the entity object. Callers change the entities in place
 * and then call notifyDataChanged, which redraws every seat from its model. The invited and
 * audience lists passed to the setters are read only when a seat is tapped. What a tap does
 * depends on whether the local user is the room anchor. The anchor gets an invite dialog on empty
 * seats and a mute/transfer dialog on taken ones, both reporting through InviteCall, while anyone
 * else opens the profile of a seated user.
 */
package com.dratavio.yj.ui.tim.room;

import com.squareup.picasso.Picasso;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanex.util.DeviceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.liteav.trtcvoiceroom.model.impl.room.impl.TXRoomService;
import com.tencent.liteav.trtcvoiceroom.ui.base.VoiceRoomSeatEntity;
import com.tencent.liteav.trtcvoiceroom.ui.widget.msg.AudienceEntity;
import com.dratavio.yj.data.user.TimUserData;
import com.dratavio.yj.ui.tim.dialog.TimGuestListDialog;
import com.dratavio.yj.ui.tim.dialog.TimTransferDialog;
import com.dratavio.yj.ui.user.UserProfileActivity;
import com.dratavio.yj.utils.AppToastHelper;

import java.util.ArrayList;
import java.util.List;

public class GuestViewHolder {
    public ConstraintLayout mLlGuestView;
    public List<ItemViewHolder> mViewHolderList;
    public List<VoiceRoomSeatEntity> mVoiceRoomSeatEntityList;
    public Context mContext;
    /**
     * Read at each empty-seat tap, so a list given to the setter takes effect on the next tap.
     */
    public List<String> mInvitedList = new ArrayList<>();
    public List<AudienceEntity> mAudienceList = new ArrayList<>();
    /**
     * Created on first use and then shared by all seats, since these fields live on the outer
     * class rather than on each ItemViewHolder.
     */
    public TimGuestListDialog mGuestListDialog;
    public TimTransferDialog mGuestTransferDialog;
    public InviteCall mInviteCall;

    public GuestViewHolder(Context context, View rootView, List<VoiceRoomSeatEntity> datas, InviteCall inviteCall) {
        mLlGuestView = (ConstraintLayout) rootView.findViewById(2131297105);
        mContext = context;
        mVoiceRoomSeatEntityList = datas;
        mInviteCall = inviteCall;
        initView();
    }

    private void initView() {
        mViewHolderList = new ArrayList<>();

        // Seats are appended after the layout's existing children. Each addView index therefore
        // equals the current end of the child list, and seats keep list order.
        int btnIndex = mLlGuestView.getChildCount();

        for (int i = 1; i <= mVoiceRoomSeatEntityList.size(); i++) {
            VoiceRoomSeatEntity model = mVoiceRoomSeatEntityList.get(i - 1);
            View itemView = LayoutInflater.from(mContext).inflate(2131493371, null);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // 麦位围绕中心视图按圆周排列
            params.circleConstraint = 2131296747;
            // Integer division makes the step 36 degrees: seat 1 sits at 0, seat 2 at 36 and seat
            // 4 at 108, all at the same radius converted from dp to pixels.
            params.circleAngle = (i - 1) * (360 / 10);
            params.circleRadius = DeviceUtils.dp2px(mContext, 100.0F);
            mLlGuestView.addView(itemView, btnIndex + i - 1, params);

            ItemViewHolder itemViewHolder = new ItemViewHolder(i, itemView, model);
            mViewHolderList.add(itemViewHolder);
        }
    }

    /**
     * Returns seats that are marked used and carry a user id, in seat order; this list feeds the
     * transfer dialog. Unlike getSelectList, a seat with a user id but isUsed false is left out.
     */
    public List<VoiceRoomSeatEntity> getOnlineList() {
        List<VoiceRoomSeatEntity> list = new ArrayList<>();
        for (int i = 0; i < mVoiceRoomSeatEntityList.size(); i++) {
            VoiceRoomSeatEntity model = mVoiceRoomSeatEntityList.get(i);
            if (model.isUsed && !TextUtils.isEmpty(model.userId)) {
                list.add(model);
            }
        }
        return list;
    }

    /**
     * 获取所有麦位上有用户的列表
     */
    public List<TimUserData> getSelectList() {
        // Builds new TimUserData objects from id, avatar and name only; isUsed is not checked.
        List<TimUserData> list = new ArrayList<>();
        for (int i = 0; i < mVoiceRoomSeatEntityList.size(); i++) {
            VoiceRoomSeatEntity model = mVoiceRoomSeatEntityList.get(i);
            if (!TextUtils.isEmpty(model.userId)) {
                TimUserData data = new TimUserData();
                data.setUser_id(model.userId);
                data.setUser_avatar(model.userAvatar);
                data.setUser_name(model.userName);
                list.add(data);
            }
        }
        return list;
    }

    /**
     * The constructor draws no seat state, so call this once after setup and again after any
     * change to the shared entities.
     */
    public void notifyDataChanged() {
        for (int i = 0; i < mViewHolderList.size(); i++) {
            mViewHolderList.get(i).updateData();
        }
    }

    public void setInvitedList(List<String> list) {
        mInvitedList = list;
    }

    public void setAudienceList(List<AudienceEntity> list) {
        mAudienceList = list;
    }

    public class ItemViewHolder {
        public View mRootView;
        public ImageView mImgHead;
        public TextView mTvName, mTvEmpty;
        public ImageView mIvMute, mIvTalkBorder;
        /**
         * This index is 1-based: the seat at list position 0 has index 1.
         */
        public int mIndex;
        public VoiceRoomSeatEntity model;

        public ItemViewHolder(int index, View rootView, VoiceRoomSeatEntity itemModel) {
            mRootView = rootView;
            mImgHead = rootView.findViewById(2131296861);
            mTvName = rootView.findViewById(2131297958);
            mIvTalkBorder = rootView.findViewById(2131296961);
            mIvMute = rootView.findViewById(2131296905);
            mTvEmpty = rootView.findViewById(2131297929);
            mIndex = index;
            model = itemModel;
        }

        /**
         * Three states are checked in priority order: a closed seat wins over the used flag, then
         * an unused seat, then a used one. Each branch sets the empty label, the click listener
         * and the name itself, because the same views are redrawn on every notify.
         */
        public void updateData() {
            if (model.isClose) {
                mImgHead.setImageResource(2131231541);
                mTvEmpty.setVisibility(View.GONE);
                mRootView.setOnClickListener(null);
                mTvName.setText("");
                mIvMute.setVisibility(View.GONE);
                mIvTalkBorder.setVisibility(View.GONE);
            } else if (!model.isUsed) {//未使用
                mImgHead.setImageResource(2131624083);
                mTvEmpty.setVisibility(View.VISIBLE);
                mTvName.setText("");
                mIvMute.setVisibility(View.GONE);
                mIvTalkBorder.setVisibility(View.GONE);

                mRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Only the room anchor can invite; for anyone else the tap does nothing
                        // but record the click.
                        if (TXRoomService.getInstance().isRoomAnchor()) {  //主播
                            if (mGuestListDialog == null) {
                                mGuestListDialog = new TimGuestListDialog(mContext);
                                mGuestListDialog.setRoomMode(true);
                                mGuestListDialog.setGuestChangeListener(new TimGuestListDialog.GuestChangeListener() {
                                    @Override
                                    public void onGuestChange(TimUserData data) {
                                        // A single pick is wrapped in a one-element id list for
                                        // onInvite; for example, picking user u7 sends [u7].
                                        List<String> userIds = new ArrayList<>();
                                        userIds.add(data.getUser_id());
                                        if (mInviteCall != null)
                                            mInviteCall.onInvite(userIds);
                                    }

                                    @Override
                                    public void onGuestChange(List<TimUserData> list) {
                                    }
                                });
                            }
                            mGuestListDialog.setGuestList1(mInvitedList);
                            mGuestListDialog.setAudienceList(mAudienceList);
                            mGuestListDialog.show();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else { //已使用
                mTvEmpty.setVisibility(View.GONE);
                mRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Non-anchors just open the seated user's profile, while the anchor gets
                        // the mute/transfer dialog.
                        if (!TXRoomService.getInstance().isRoomAnchor()) {
                            UserProfileActivity.show(mContext, model.userId);
                        } else {
                            if (mGuestTransferDialog == null) {
                                mGuestTransferDialog = new TimTransferDialog(mContext);
                            }
                            // The callback is replaced on every tap even though the dialog
                            // instance is reused, so it always reports through the listener set by
                            // the latest tap.
                            mGuestTransferDialog.setGuestCall(new TimTransferDialog.GuestCall() {
                                @Override
                                public void onMuteGuest(VoiceRoomSeatEntity model, int index) {
                                    //禁麦/解禁
                                    if (mInviteCall != null) {
                                        // The model and index here are the ones the dialog passes
                                        // back, and they shadow the seat's own model. The status
                                        // sent is the opposite of the current seat-mute flag, so
                                        // it toggles: a muted seat sends false (unmute), and an
                                        // unmuted seat sends true (mute).
                                        boolean mute = model.isSeatMute;
                                        // Muting a seat whose user has already muted themselves is
                                        // refused with a toast, and the dialog stays open.
                                        if (!mute && model.isUserMute) {
                                            AppToastHelper.showShort("嘉宾已闭麦");
                                            return;
                                        }
                                        mInviteCall.onMute(model.userId, !mute, index);
                                        AppToastHelper.showShort(!mute ? "已关闭嘉宾麦克风" : "已开启嘉宾麦克风");
                                        mGuestTransferDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onTransferGuest(VoiceRoomSeatEntity model, int index) {
                                    //转让群主
                                    if (mInviteCall != null) {
                                        // The dialog closes here even when no callback is set,
                                        // whereas the mute path closes it only after calling back.
                                        mInviteCall.onTransfer(model.userId, index);
                                    }
                                    mGuestTransferDialog.dismiss();
                                }
                            });
                            mGuestTransferDialog.setGuestList(getOnlineList());
                            mGuestTransferDialog.show();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // An empty avatar URL or name falls back to bundled resources, so no earlier
                // content stays on the seat.
                if (!TextUtils.isEmpty(model.userAvatar)) {
                    Picasso.get().load(model.userAvatar).into(mImgHead);
                } else {
                    mImgHead.setImageResource(2131231537);
                }
                if (!TextUtils.isEmpty(model.userName)) {
                    mTvName.setText(model.userName);
                } else {
                    mTvName.setText(2131755505);
                }
                // Either mute flag shows the mute icon and suppresses the talking border. With
                // isTalk and isSeatMute both true, the icon shows and the border hides; with
                // isTalk true and both mute flags false, the border shows.
                boolean isMute = model.isUserMute || model.isSeatMute;
                mIvMute.setVisibility(isMute ? View.VISIBLE : View.GONE);
                if (isMute) {
                    mIvTalkBorder.setVisibility(View.GONE);
                } else {
                    mIvTalkBorder.setVisibility(model.isTalk ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    public interface InviteCall {
        /**
         * status is the new seat-mute state (true means mute), and index is the one the transfer
         * dialog reported.
         */
        void onMute(String userid, boolean status, int index);

        void onInvite(List<String> list);

        void onTransfer(String userid, int index);
    }

}
