/*
 * Bottom sheet offering mute and kick actions for one user. The caller registers a MuteKickCall
 * together with the target user id, and each action button forwards that id to the matching
 * callback method.
 */
package com.dratavio.yj.ui.tim.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dratavio.yj.R;
import com.dratavio.yj.dialog.BottomBaseDialog;

/**
 * 禁言踢人
 */
public class TimMuteKickDialog extends BottomBaseDialog<TimMuteKickDialog> {
    public MuteKickCall mMuteKickCall;
    public String mUserId;

    public TimMuteKickDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_tim_mute_kick, null);
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        View mActionMute = root.findViewById(R.id.action_mute);
        View mActionKick = root.findViewById(R.id.action_kick);

        mActionMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback and user id are read at tap time, so setMuteKickCall may be called
                // before or after the view is created. With no callback set, a tap does nothing,
                // and the sheet never closes itself after either action.
                if (mMuteKickCall != null) {
                    mMuteKickCall.mute(mUserId);
                }
            }
        });

        mActionKick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMuteKickCall != null) {
                    mMuteKickCall.kick(mUserId);
                }
            }
        });
    }

    /**
     * Sets the target and the handler together, so a later call switches both at once.
     */
    public void setMuteKickCall(String userId, MuteKickCall muteKickCall) {
        this.mMuteKickCall = muteKickCall;
        this.mUserId = userId;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * Implemented by the caller to carry out the chosen action for the given user id.
     */
    public interface MuteKickCall {
        void mute(String userId);

        void kick(String userId);
    }

}
