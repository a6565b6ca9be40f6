/*
 * Shows a bottom dialog announcing points earned, with an image, a close icon and an action text.
 * The points string and image URL come from the constructor and are applied once in onCreate, so
 * changing the fields after creation has no visible effect. Close dismisses. The action text calls
 * onBackLsn.go() if a listener is set and leaves the dialog open.
 */
package com.dratavio.yj.ui.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dratavio.yj.R;
import com.dratavio.yj.util.ImageLoaderUtils;

public class ShowIntegralDialog extends AlertDialog {

    public Context context;
    public String jifen;
    public String image;

    public ImageView ivClose;
    public ImageView ivImage;
    public TextView tvJifen;
    public TextView tvCode;

    public onBackLsn lsn;

    public ShowIntegralDialog(@NonNull Context context, String jifen, String image) {
        super(context);
        this.context = context;
        this.jifen = jifen;
        this.image = image;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_jifen_iamge);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setGravity(Gravity.BOTTOM);

        // 宽度铺满屏幕
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        // horizontalMargin is a fraction of the container width, so 0 leaves no side gap.
        lp.horizontalMargin = 0;

        initView();

        initListeners();

    }

    private void initListeners() {
        ivClose.setOnClickListener((view) -> {
            ShowIntegralDialog.this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        tvCode.setOnClickListener((view) -> {
            // Does not dismiss; with no listener set, a tap is only tracked.
            if (lsn != null) {
                lsn.go();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }

    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        ivImage = findViewById(R.id.iv_image);
        tvJifen = findViewById(R.id.tv_jifen);
        tvCode = findViewById(R.id.tv_code);

        // Inserts the points string as given, so a null value prints as "null".
        tvJifen.setText("恭喜您获得 " + jifen + " 积分");
        ImageLoaderUtils.showImageForGlide(context, image, ivImage, R.mipmap.ic_image_default);
    }

    public void setBackLsn(onBackLsn lsn) {
        this.lsn = lsn;
    }

    public interface onBackLsn {
        void go();
    }

}
