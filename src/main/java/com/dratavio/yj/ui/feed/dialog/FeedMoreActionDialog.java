/*
 * Bottom sheet of actions for a feed post (edit, report, delete, remove from collection, share),
 * routed to an OnAction listener. Callers configure it with setSelf and setCollectMode before
 * showing. setUiBeforShow then hides the buttons that do not apply and leaves the rest as the
 * layout defines them. setSelf compares the post's user id and repost target id against the
 * logged-in user's id from DeviceDataShare. Each action closes the sheet first, and delete asks
 * for confirmation before calling onDelete. Action is a no-op adapter, so callers can override
 * only the callbacks they need.
 */
package com.dratavio.yj.ui.feed.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.dialog.BottomBaseDialog;
import com.dratavio.yj.dialog.OnBtnClickL;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.widget.AppBaseConfirmDialog;
import com.dratavio.yj.widget.BaseAlertDialog;

/**
 * 动态更多操作dialog
 */
public class FeedMoreActionDialog extends BottomBaseDialog<FeedMoreActionDialog> {

    public View edit;
    public View report;
    public View delete;
    public View unCollect;
    public View share;

    public boolean mIsSelf; // 是否是自己的动态
    public boolean mIsRepost; // 是否是转发
    public boolean mIsRepostSelf; // 是否是转发的自己的动态
    public boolean mIsCollectMode; // 是否是收藏模式 true - 取消收藏ui, false 默认ui

    /**
     * May be null. Every action checks it before calling, so the sheet still closes when no
     * listener is set.
     */
    public OnAction mAction;

    public FeedMoreActionDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(mContext).inflate(2131493076, null);
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        edit = root.findViewById(R.id.edit);
        report = root.findViewById(R.id.report);
        delete = root.findViewById(R.id.delete);
        unCollect = root.findViewById(R.id.unc_ollect);
        share = root.findViewById(R.id.share);
        View cancel = root.findViewById(R.id.cancel);

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (null != mAction) {
                    mAction.onEdit();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (null != mAction) {
                    mAction.onReport();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Unlike the menu in the comment dialog, delete shows the confirmation even
                // without a listener. The null check is done later, on the confirm button.
                dismiss();

                final AppBaseConfirmDialog confirmDialog = new AppBaseConfirmDialog(mContext);
                confirmDialog.title("提示");
                confirmDialog.content("确认删除吗?");
                confirmDialog.btnText("取消", "删除");
                // The first listener, matching the first btnText label, only closes the
                // confirmation. The second closes it and then calls onDelete if a listener is set.
                confirmDialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick(BaseAlertDialog dialog) {
                        confirmDialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick(BaseAlertDialog dialog) {
                        confirmDialog.dismiss();
                        if (null != mAction) {
                            mAction.onDelete();
                        }
                    }
                });
                confirmDialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        unCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (null != mAction) {
                    mAction.onCollect();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (null != mAction) {
                    mAction.onShare();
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

    public void setOnAction(OnAction action) {
        this.mAction = action;
    }

    /**
     * @param userid  动态用户id
     * @param touserid 非空时表示转发的动态
     */
    public void setSelf(String userid, String touserid) {
        // With no logged-in user info, the post is treated as someone else's. Only mIsSelf is
        // updated on this path.
        if (DeviceDataShare.getInstance().getUserInfo() == null) {
            mIsSelf = false;
            return;
        }
        // An empty userid also counts as not own. Example: userid "42" with logged-in id "42" sets
        // mIsSelf to true. A non-empty touserid then marks a repost, and mIsRepostSelf becomes
        // true only if touserid is also "42". mIsRepost and mIsRepostSelf are written only when
        // the post is the user's own.
        if (TextUtils.isEmpty(userid) || !userid.equals(DeviceDataShare.getInstance().getUserInfo().getData().getUserId())) {
            mIsSelf = false;
        } else {
            mIsSelf = true;
            // 转发的动态
            if (!TextUtils.isEmpty(touserid)) {
                mIsRepost = true;
                mIsRepostSelf = touserid.equals(DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
            } else {
                mIsRepost = false;
            }
        }
    }

    public void setCollectMode(boolean collectMode) {
        this.mIsCollectMode = collectMode;
    }

    @Override
    public void setUiBeforShow() {
        // In collect mode, report, edit and delete are hidden regardless of ownership. The
        // remove-from-collection button is shown, and share keeps its layout visibility.
        if (mIsCollectMode) {
            unCollect.setVisibility(View.VISIBLE);
            report.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
        } else {
            unCollect.setVisibility(View.GONE);
            // Outside collect mode: for your own original post, edit and delete stay and report is
            // hidden. For your own repost, only delete remains of the three. For someone else's
            // post, only report remains.
            if (mIsSelf) {
                if (!mIsRepost) {
                    report.setVisibility(View.GONE);
                } else {
                    report.setVisibility(View.GONE);
                    edit.setVisibility(View.GONE);
                }
            } else {
                edit.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }
        }
    }

    public interface OnAction {
        void onEdit();

        void onReport();

        void onDelete();

        void onCollect();

        void onShare();
    }

    /**
     * No-op implementation of OnAction. Subclass it and override only the callbacks that are
     * needed.
     */
    public static class Action implements OnAction {
        @Override
        public void onEdit() {
        }

        @Override
        public void onReport() {
        }

        @Override
        public void onDelete() {
        }

        @Override
        public void onCollect() {

        }

        @Override
        public void onShare() {

        }
    }
}
