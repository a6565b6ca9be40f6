/*
 * Bottom sheet offering reply and delete actions on a comment, reported to an OnRePostAction
 * listener. The showDelete and showReply flags are only applied in setUiBeforShow, so set them
 * before showing; by default reply is shown and delete hidden. Every button first dismisses the
 * sheet. Delete then opens a separate confirmation dialog and calls onDelete only from its second
 * button.
 */
package com.dratavio.yj.ui.feed.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.dialog.BottomBaseDialog;
import com.dratavio.yj.dialog.OnBtnClickL;
import com.dratavio.yj.widget.AppBaseConfirmDialog;
import com.dratavio.yj.widget.BaseAlertDialog;

/**
 * 动态评论操作dialog
 */
public class FeedCommentOperateDialog extends BottomBaseDialog<FeedCommentOperateDialog> {

    public View reply;
    public View delete;

    /**
     * When null, reply just closes the sheet, and delete closes it without showing any
     * confirmation.
     */
    public OnRePostAction mOnRePostAction;
    public boolean showDelete;
    /**
     * Reply starts visible and delete starts hidden (false) until the setters change them.
     */
    public boolean showReply = true;

    public FeedCommentOperateDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(mContext).inflate(2131493069, null);
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        reply = root.findViewById(R.id.reply);
        delete = root.findViewById(R.id.delete);
        View cancel = root.findViewById(R.id.cancel);

        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The sheet is dismissed before onReply runs, so anything the listener shows
                // appears after this sheet has closed.
                dismiss();
                if (null != mOnRePostAction) {
                    mOnRePostAction.onReply();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                // The confirmation is built only when a listener exists, because its confirm
                // button calls mOnRePostAction.onDelete() without a null check.
                if (null != mOnRePostAction) {
                    final AppBaseConfirmDialog confirmDialog = new AppBaseConfirmDialog(mContext);
                    confirmDialog.title("提示");
                    confirmDialog.content("确认删除吗?");
                    confirmDialog.btnText("取消", "删除");
                    // The two listeners are passed in the same order as the btnText labels. The
                    // first only closes the confirmation; the second closes it and then calls
                    // onDelete.
                    confirmDialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick(BaseAlertDialog dialog) {
                            confirmDialog.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick(BaseAlertDialog dialog) {
                            confirmDialog.dismiss();
                            mOnRePostAction.onDelete();
                        }
                    });
                    confirmDialog.show();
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

    public void setOnRePostAction(OnRePostAction onRePostAction) {
        this.mOnRePostAction = onRePostAction;
    }

    @Override
    public void setUiBeforShow() {
        // Applies the stored flags at show time. GONE removes a button from the layout entirely,
        // so the remaining buttons close the gap.
        delete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        reply.setVisibility(showReply ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否显示删除按钮
     */
    public void showDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    /**
     * 是否显示回复按钮
     */
    public void showReply(boolean showReply) {
        this.showReply = showReply;
    }

    /**
     * onReply runs after the sheet closes. onDelete runs only after the user confirms in the
     * follow-up dialog.
     */
    public interface OnRePostAction {
        void onReply();

        void onDelete();
    }
}
