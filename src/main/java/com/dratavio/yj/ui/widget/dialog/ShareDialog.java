/*
 * Shows a bottom-aligned share sheet with a cancel row and three action rows. onCreate sets the
 * layout, looks up the rows and then attaches click handlers, in that order because the handlers
 * use the looked-up views. Cancel dismisses. Each action row calls its onBackLsn method if one is
 * set and leaves the dialog open, so the caller decides when to close it. The listener is read at
 * click time, so setBackLsn works before or after showing.
 */
package com.dratavio.yj.ui.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;

public class ShareDialog extends AlertDialog {

    public Context context;

    public LinearLayout llCancel;
    public LinearLayout llSharePic;
    public LinearLayout ll_invite_weiChat;
    public LinearLayout ll_invite_friends;

    public onBackLsn lsn;

    public ShareDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_invite);
        // A transparent background and bottom gravity let the layout's own shapes sit at the
        // screen's bottom edge.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setGravity(Gravity.BOTTOM);

        initView();

        initListeners();

    }

    private void initListeners() {
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        llSharePic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Does not dismiss; with no listener set, a tap is only tracked.
                if (lsn != null) {
                    lsn.sharePic();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ll_invite_weiChat.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (lsn != null) {
                    lsn.inviteWeChat();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ll_invite_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (lsn != null) {
                    lsn.inviteFriends();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initView() {
        llCancel = findViewById(R.id.ll_cancel);
        llSharePic = findViewById(R.id.ll_share_pic);

        ll_invite_weiChat = findViewById(R.id.ll_invite_weiChat);
        ll_invite_friends = findViewById(R.id.ll_invite_friends);
    }

    public void setBackLsn(onBackLsn lsn) {
        this.lsn = lsn;
    }

    /**
     * Callbacks for the three action rows, one method per row.
     */
    public interface onBackLsn {
        void sharePic();

        void inviteWeChat();

        void inviteFriends();
    }
}
