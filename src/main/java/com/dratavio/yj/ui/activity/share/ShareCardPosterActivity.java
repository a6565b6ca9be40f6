/*
 * Builds a shareable poster screen from four strings passed in the launching Intent: an image URL,
 * a title, a description, and a link drawn as a QR code. onCreate binds the views, copies the
 * extras into fields and fills the views, with the image loading asynchronously through Glide and
 * the QR code drawn synchronously. On a save or WeChat tap, updateScreenPic shows a progress
 * dialog and snapshots the poster container into linearLayoutBitmap. The save path writes that
 * bitmap to a file, and the WeChat paths pass it to a share request, after which the dialog is
 * dismissed.
 */
package com.dratavio.yj.ui.activity.share;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.util.DeviceUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dratavio.yj.R;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.widget.scrollview.CustomerScrollView;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.FileNewUtils;
import com.dratavio.yj.util.QrCodeUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.UIUtils;
import com.dratavio.yj.util.permission.PermissionsUtils;
import com.dratavio.yj.util.request.RequestUtils;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;

public class ShareCardPosterActivity extends BaseActivity {
    @BindView(R.id.rl_common_title)
    public RelativeLayout rlCommonTitle;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_course_title)
    public TextView tvCourseTitle;
    @BindView(R.id.tv_course_desc)
    public TextView tvCourseDesc;
    @BindView(R.id.iv_share_poster_img)
    public ImageView ivSharePosterImg;
    @BindView(R.id.sv_share_poster)
    public CustomerScrollView svSharePoster;
    @BindView(R.id.ll_share_img)
    public LinearLayout llShareImg;
    @BindView(R.id.ll_icon_share)
    public LinearLayout llIconShare;
    @BindView(R.id.img_v_code_course)
    public ImageView imgVCodeCourse;
    @BindView(R.id.rl_share_QQ)
    public RelativeLayout mRlShareQQ;
    @BindView(R.id.rl_share_sina)
    public RelativeLayout mRlShareSina;
    @BindView(R.id.rl_share_ding)
    public RelativeLayout mRlShareDing;
    @BindView(R.id.ll_share_image)
    public LinearLayout mLlShareImage;
    /**
     * Latest snapshot of mLlShareImage; null until the first save or share tap, and replaced on
     * every such tap.
     */
    public Bitmap linearLayoutBitmap;
    public String shareImg;
    public String shareTitle;
    public String shareContent;
    public String shareLink;

    /**
     * Puts the four strings under the keys that initIntentData reads back, so the key spellings
     * must stay identical in both places; any value may be null.
     */
    public static void startActivity(Context activity, String shareImg, String shareTitle, String shareContent, String shareLink) {
        Intent intent = new Intent(activity, ShareCardPosterActivity.class);
        intent.putExtra("shareImg", shareImg);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareContent", shareContent);
        intent.putExtra("shareLink", shareLink);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_share_poster);
        // Binding must come after setContentView so the ids can be found, and before initViews,
        // which dereferences the bound fields.
        ButterKnife.bind(this);
        // Must run before initViews, because initViews reads the share fields this fills.
        initIntentData();
        initViews();
        intiData();
        initListeners();
    }

    private void intiData() {

    }

    private void initListeners() {

    }

    /**
     * 获取数据
     */
    private void initIntentData() {
        shareImg = getIntent().getStringExtra("shareImg");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareContent = getIntent().getStringExtra("shareContent");
        shareLink = getIntent().getStringExtra("shareLink");
    }

    /**
     * 初始化ui
     */
    private void initViews() {
        ivLeft.setColorFilter(ContextCompat.getColor(activity, R.color.color_white));
        tvTitle.setText("分享海报");
        ivRight.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = ivSharePosterImg.getLayoutParams();
        // Height is 310dp in pixels divided by 1.34, so the image is about 1.34 times wider than
        // tall; if dp2px returns 930, the height becomes (int)(930 / 1.34) = 694.
        layoutParams.height = (int) (DeviceUtils.dp2px(activity, 310) / 1.34);
        ivSharePosterImg.setLayoutParams(layoutParams);
        // A null or empty title keeps the layout's own text. The description is set
        // unconditionally, so a null description clears it.
        if (!TextUtils.isEmpty(shareTitle)) {
            tvCourseTitle.setText(shareTitle);
        }
        tvCourseDesc.setText(shareContent);
        Glide.with(activity)
                .load(shareImg)
                .apply(MyApplication.getInstance().getOptions().
                        placeholder(R.drawable.img_course_default_hor).
                        error(R.drawable.img_course_default_hor))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                        // The cast requires Glide to deliver a BitmapDrawable; any other Drawable
                        // type throws ClassCastException here.
                        BitmapDrawable bitmapDrawable=(BitmapDrawable)resource;
                        ivSharePosterImg.setImageDrawable(bitmapDrawable);
                    }
                });
        createQrCode(shareLink);
    }

    /**
     * A non-empty link is encoded at the view's layout-param size. That size must be an explicit
     * pixel size in the layout, because MATCH_PARENT and WRAP_CONTENT are negative constants. A
     * null bitmap leaves the previous image in place, and a null or empty link shows the
     * qr_code_404 drawable.
     */
    private void createQrCode(String qrCode) {
        if (!TextUtils.isEmpty(qrCode)) {
            ViewGroup.LayoutParams layoutParams = imgVCodeCourse.getLayoutParams();
            Bitmap bitmap = QrCodeUtils.createQRcodeImage(qrCode, layoutParams.width, layoutParams.height);
            if (bitmap != null) {
                imgVCodeCourse.setImageBitmap(bitmap);
            }
        } else {
            imgVCodeCourse.setImageResource(R.drawable.qr_code_404);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share API so it can finish the flows it started in other
        // apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 101 is handled. If verifyPermissions reports a denial, the pending
        // dialog is closed and the app's settings screen is opened so the user can grant access.
        if (requestCode == 101) {
            if (!PermissionsUtils.verifyPermissions(grantResults)) {
                DialogUtils.dismissDialog();
                PermissionsUtils.startAppDetailSettingIntent(this);
            }
        }
    }

    @OnClick({R.id.iv_left, R.id.rl_share_save, R.id.rl_share_weixin, R.id.rl_share_weixin_circle, R.id.rl_share_QQ, R.id.rl_share_sina, R.id.rl_share_ding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_share_save:
                // Without storage permission the tap is dropped before any snapshot is taken, so
                // the user must tap again once the check passes.
                if (!PermissionsUtils.checkStorePermission(this)) {
                    return;
                }
                // The snapshot must be taken first, because saveBitmapToFile writes whatever
                // linearLayoutBitmap holds.
                updateScreenPic(SHARE_MEDIA.MORE);
                saveBitmapToFile(true);
                break;
            case R.id.rl_share_weixin:
                if (!PermissionsUtils.checkStorePermission(this)) {
                    return;
                }
                SHARE_MEDIA weixin = SHARE_MEDIA.WEIXIN;
                updateScreenPic(weixin);
                // Sends the snapshot just taken; the dialog is closed as soon as this call
                // returns.
                RequestUtils.TransferUMengShare(false, weixin, linearLayoutBitmap, "image", shareJO, "sharePoster");
                DialogUtils.dismissDialog();
                break;
            case R.id.rl_share_weixin_circle:
                if (!PermissionsUtils.checkStorePermission(this)) {
                    return;
                }
                SHARE_MEDIA media = SHARE_MEDIA.WEIXIN_CIRCLE;
                updateScreenPic(media);
                RequestUtils.TransferUMengShare(false, media, linearLayoutBitmap, "image", shareJO, "sharePoster");
                DialogUtils.dismissDialog();
                break;
        }
    }

    /**
     * The icon row is hidden only for the capture, so the buttons stay out of the image, then
     * shown again. The QR code is redrawn before capture. The container's background is set
     * transparent and is not restored afterwards.
     */
    private void updateScreenPic(SHARE_MEDIA media) {
        DialogUtils.showDialog(activity, "正在生成中");
        llIconShare.setVisibility(View.GONE);
        createQrCode(shareLink);
        mLlShareImage.setBackgroundColor(Color.TRANSPARENT);
        linearLayoutBitmap = UIUtils.getViewBitmap(mLlShareImage);
        llIconShare.setVisibility(View.VISIBLE);
    }

    private void saveBitmapToFile(boolean isDialog) {
        try {
            // Names the file with the current epoch milliseconds, so two saves within the same
            // millisecond would get the same name.
            String pngName = System.currentTimeMillis() + "";
            FileNewUtils.saveMyBitmap(activity, pngName, linearLayoutBitmap);
            DialogUtils.dismissDialog();
            // The dialog is dismissed on every completed save; the success toast appears only when
            // isDialog is true.
            if (isDialog) {
                ToastUtils.showToastPass("保存成功,请到" + Environment.DIRECTORY_PICTURES + "目录查看");
            }
        } catch (IOException e) {
            e.printStackTrace();
            DialogUtils.dismissDialog();
            ToastUtils.showToastPass("保存失败");
        }
    }
}
