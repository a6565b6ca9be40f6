/*
 * Bottom sheet offering two repost choices, repost with comment and plain repost, forwarded to an
 * OnRePostAction listener. Neither repost button dismisses the sheet, so closing it after a choice
 * is left to the listener. Only cancel closes it here. setUiBeforShow has nothing to configure.
 */
package com.dratavio.yj.ui.feed.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.dialog.BottomBaseDialog;

/**
 * 转发dialog
 */
public class FeedRePostDialog extends BottomBaseDialog<FeedRePostDialog> {

    /**
     * Read at click time, so replacing it while the sheet is open changes which listener receives
     * later taps.
     */
    public OnRePostAction mOnRePostAction;

    public FeedRePostDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(mContext).inflate(2131493086, null);
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        View repostComment = root.findViewById(R.id.repost_comment);
        View repost = root.findViewById(R.id.repost);
        View cancel = root.findViewById(R.id.cancel);

        repostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a listener, the tap is only tracked and nothing else happens. The sheet
                // stays open.
                if (null != mOnRePostAction){
                    mOnRePostAction.onRepostComment();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        repost.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != mOnRePostAction){
                    mOnRePostAction.onRepost();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnRePostAction(OnRePostAction onRePostAction){
        this.mOnRePostAction = onRePostAction;
    }

    @Override
    public void setUiBeforShow() {
    }

    public interface OnRePostAction{
        // 转发评论
        void onRepostComment();
        // 转发
        void onRepost();
    }
}
