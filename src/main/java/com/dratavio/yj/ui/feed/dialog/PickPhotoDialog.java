/*
 * Bottom sheet for choosing between picking a video and picking a picture, each guarded by a
 * runtime permission request. The video button asks for the storage group; the picture button asks
 * for camera and storage. The matching CallBack method is called only from the request's
 * onSuccess, and onCancel shows a toast instead. Neither choice dismisses the sheet; cancel is the
 * only button here that closes it.
 */
package com.dratavio.yj.ui.feed.dialog;

import permission.PermissionGroup;
import permission.PermissionRequest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import callback.PermissionCallback;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.dialog.BottomBaseDialog;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.widget.PermissionReminder;

/**
 * 选择视频或图片dialog
 */
public class PickPhotoDialog extends BottomBaseDialog<PickPhotoDialog> {

    /**
     * Read when the permission request succeeds, not when the button is tapped. The listener set
     * at that moment is the one that gets called.
     */
    public CallBack mCallBack;

    public PickPhotoDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(mContext).inflate(2131493081, null);
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        View pickVideo = root.findViewById(R.id.video);
        View pickPicture = root.findViewById(R.id.picture);
        View cancel = root.findViewById(2131297850);
        pickVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // start() launches the request. The tracking call that follows records the tap
                // regardless of how the permission prompt is answered.
                PermissionRequest.with(mContext)
                        .permissions(PermissionGroup.GROUP.STORAGE)
                        .reminder(new PermissionReminder(true))
                        .callback(new PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                if (null != mCallBack) {
                                    mCallBack.onVideo();
                                }
                            }

                            @Override
                            public void onCancel() {
                                // No CallBack method runs on this path, and the sheet stays open.
                                ToastUtils.showToast("获取权限失败");
                            }
                        }).start();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        pickPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Pictures need camera as well as storage, while video asks only for storage.
                // onPicture runs only from this request's onSuccess.
                PermissionRequest.with(mContext)
                        .permissions(PermissionGroup.GROUP.CAMERA, PermissionGroup.GROUP.STORAGE)
                        .reminder(new PermissionReminder(true))
                        .callback(new PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                if (null != mCallBack) {
                                    mCallBack.onPicture();
                                }
                            }

                            @Override
                            public void onCancel() {
                                ToastUtils.showToast("获取权限失败");
                            }
                        }).start();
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

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void setUiBeforShow() {
    }

    /**
     * Each method is called only after its button's permission request reports success, and only
     * if a CallBack is set at that time.
     */
    public interface CallBack {
        void onVideo();

        void onPicture();
    }
}
