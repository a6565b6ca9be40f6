/*
 * Shows a promotion QR code image from a URL passed in the launch Intent, and saves a copy when
 * the save text is tapped. ButterKnife.bind fills the annotated view fields through the generated
 * binding class, so it has to run after setContentView. Saving runs on a worker thread from
 * AppExecutor: Glide downloads the image to a cache file, the file is copied to a fixed name in
 * the app download folder, and the toast is posted back to the UI thread.
 */
package com.dratavio.yj.ui.user;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.downlaodMedia.MediaFileUtils;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.utils.AppExecutor;
import com.dratavio.yj.utils.AppToastHelper;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class UserQRCodeActivity extends BaseActivity {
    /**
     * Extra key for the image URL.
     */
    static public final String ARGUMENT_STRING_CODE = "qr_code"; //二维码地址

    @BindView(R.id.iv_left)
    public ImageView iv_left;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.iv_code)
    public ImageView mIvCode;
    @BindView(R.id.tv_save)
    public TextView mTvSave;

    public static void show(Context context, String code) {
        Intent intent = new Intent(context, UserQRCodeActivity.class);
        intent.putExtra(ARGUMENT_STRING_CODE,code);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_qrcode);
        // The binding searches the window's decor view, so views exist only once setContentView
        // has run.
        ButterKnife.bind(this);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvTitle.setText("推广码");
        // INVISIBLE keeps the view's layout space, unlike GONE.
        ivRight.setVisibility(View.INVISIBLE);

        if (getIntent() != null) {
            // Declared final so the click listener and worker Runnable can capture it.
            final String codeUrl = getIntent().getStringExtra(ARGUMENT_STRING_CODE);

            Glide.with(this).load(codeUrl).into(mIvCode);
            mTvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Moved off the main thread because submit().get() blocks until the download
                    // completes or fails.
                    AppExecutor.getInstance().runWorker(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                File file = Glide.with(UserQRCodeActivity.this)
                                        .downloadOnly()
                                        .load(codeUrl).submit().get();
                                // No separator is inserted, so the file name is appended directly
                                // to the returned directory path. Because the name is fixed, each
                                // save replaces the previous file, which is deleted first if
                                // present.
                                final File tarGetFile = new File(MediaFileUtils.getAppDownloadDirPath(UserQRCodeActivity.this) + "推广码.jpg");
                                if (tarGetFile.exists()) {
                                    tarGetFile.delete();
                                }

                                // 拷贝文件
                                if (!MediaFileUtils.copy(file, tarGetFile)) {
                                    showSaveFailedToast();
                                    return;
                                }
                                // Toasts have to be shown on the UI thread, so the success message
                                // is posted there.
                                AppExecutor.getInstance().runUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppToastHelper.showLongToast("成功保存到：" + tarGetFile.getPath());
                                    }
                                });
                            } catch (ExecutionException e) {
                                // On failure the stack trace is printed and a failure toast is shown.
                                e.printStackTrace();
                                showSaveFailedToast();
                            } catch (InterruptedException e) {
                                // Restores the interrupt flag that was cleared when
                                // InterruptedException was thrown.
                                Thread.currentThread().interrupt();
                                e.printStackTrace();
                                showSaveFailedToast();
                            }
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Posts the failure toast to the UI thread, so the worker thread can call this safely.
     */
    private void showSaveFailedToast() {
        AppExecutor.getInstance().runUI(new Runnable() {
            @Override
            public void run() {
                AppToastHelper.showLongToast("保存失败");
            }
        });
    }
}
