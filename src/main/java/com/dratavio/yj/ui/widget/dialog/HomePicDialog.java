/*
 * Shows a dialog with one remote image and a close icon. Clicking the image calls the onBackLsn
 * callback if one is set and then dismisses, while the close icon only dismisses. The URL is read
 * once in onCreate, so setImageUrl must come before the first show.
 */
package com.dratavio.yj.ui.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.util.ImageLoaderUtils;

public class HomePicDialog extends AlertDialog {
    public ImageView image;
    public ImageView ivCha;

    public Context context;

    public String url;

    public onBackLsn lsn;

    public HomePicDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_pic);
        // Color 0 is fully transparent, so only the layout's own shapes show.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        initView();

        initListeners();
    }

    private void initListeners() {
        ivCha.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The callback runs before dismiss, while the dialog is still showing.
                if (lsn != null) {
                    lsn.onClick();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initView() {
        image = findViewById(R.id.image);
        ivCha = findViewById(R.id.iv_cha);

        // Loads the stored url only here, so a URL set after creation is never shown.
        ImageLoaderUtils.showImageForGlide(context, url, image, R.mipmap.ic_image_default);
    }

    public void setBackLsn(onBackLsn lsn) {
        this.lsn = lsn;
    }

    public interface onBackLsn {
        void onClick();
    }

    public void setImageUrl(String url) {
        this.url = url;
    }
}
