/*
 * Builds a course poster screen from intent extras. The title, description and cover image fill
 * the layout, the cover's height follows the image's aspect ratio, and a QR code is drawn for the
 * course. Each share or save button first asks for the storage permission group. On success,
 * updateScreenPic shows a progress dialog, redraws the QR code for the chosen target and captures
 * mLlShareImage into linearLayoutBitmap. That bitmap is then passed to
 * RequestUtils.TransferUMengShare or written to a file, and the dialog is closed.
 */
package com.dratavio.yj.ui.activity.share;

import com.bumptech.glide.Glide;

import permission.PermissionGroup;
import permission.PermissionRequest;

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

import callback.PermissionCallback;

import com.telvanex.util.DeviceUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dratavio.yj.R;
import com.dratavio.yj.config.AssetsH5Url;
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
import com.dratavio.yj.widget.PermissionReminder;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;

public class SharePosterActivity extends BaseActivity {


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
    @BindView(R.id.rl_share_Sina)
    public RelativeLayout mRlShareSina;
    @BindView(R.id.rl_share_Ding)
    public RelativeLayout mRlShareDing;
    @BindView(R.id.ll_share_image)
    public LinearLayout mLlShareImage;
    @BindView(R.id.ll_share_data)
    public LinearLayout mLlShareData;

    //分享URL
    public String shareUrl;
    /**
     * QR code target for the QQ, Sina and DingTalk buttons; shareUrl serves the WeChat, WeChat
     * moments and save buttons.
     */
    public String otherShareUrl;
    /**
     * A non-empty value turns on the generated QR code and the course-page fallback URL; when it
     * is empty, a fixed icon is shown instead.
     */
    public String courseID;
    /**
     * Latest capture of mLlShareImage, replaced on every updateScreenPic call and read by each
     * share call and by saveBitmapToFile; null until the first capture.
     */
    public Bitmap linearLayoutBitmap;
    public Bitmap sharePosterBitmap;

    @Override
    public void initView() {
        ivLeft.setColorFilter(ContextCompat.getColor(activity, R.color.white));
        tvTitle.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        Intent intent = getIntent();
        // Without an intent nothing is filled in, so the layout defaults stay and no QR code is
        // drawn.
        if (intent != null) {
            boolean cover_set = intent.getBooleanExtra("cover_set", false);
            String posterUrl = intent.getStringExtra("courseDoctorImgUrl");
            String courseTitle = intent.getStringExtra("courseTitleName");
            String courseDesc = intent.getStringExtra("courseTitleDesc");
            intent.getStringExtra("courseTitleReadCount");
            courseID = intent.getStringExtra("courseID");
            shareUrl = intent.getStringExtra("shareUrl");
            otherShareUrl = intent.getStringExtra("otherShareUrl");

            // An empty title keeps whatever text the layout declares, while the description below
            // is set even when the extra is absent, which clears it.
            if (!TextUtils.isEmpty(courseTitle)) {
                tvCourseTitle.setText(courseTitle);
            }
            tvCourseDesc.setText(courseDesc);
            // cover_set true hides the whole mLlShareData block; any other value, including a
            // missing extra, shows it.
            if (cover_set) {
                mLlShareData.setVisibility(View.GONE);
            } else {
                mLlShareData.setVisibility(View.VISIBLE);
            }
            // Loads into a custom target rather than straight into the ImageView, so the view's
            // height can be set from the image's proportions before the drawable is shown.
            Glide.with(activity)
                    .load(posterUrl)
                    .apply(MyApplication.getInstance().getOptions()
                            .placeholder(R.drawable.image_default_1_1)
                            .error(R.drawable.image_default_1_1))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                            //获得图片的宽和高
                            int bitmapWidth = bitmapDrawable.getIntrinsicWidth();
                            // The ratio is height over width: a 400x600 image gives 1.5.
                            int bitmapHeight = bitmapDrawable.getIntrinsicHeight();
                            //图片高宽比
                            float proportion = bitmapHeight * 1.0f / bitmapWidth;
                            //获取海报图片布局参数
                            ViewGroup.LayoutParams layoutParams = ivSharePosterImg.getLayoutParams();
                            // Width stays as laid out and only the height is scaled: if
                            // DeviceUtils.dp2px returns 930 for 310 and proportion is 1.5, the
                            // height becomes 1395, truncated to int.
                            layoutParams.height = (int) (DeviceUtils.dp2px(activity, 310f) * proportion);
                            ivSharePosterImg.setLayoutParams(layoutParams);
                            ivSharePosterImg.setImageDrawable(resource);
                        }
                    });
            //生成二维码
            createQrCode(shareUrl);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_poster);
        ButterKnife.bind(this);
        // The inherited activity field must be set before initView, because initView, the Glide
        // request and the helper methods all read it.
        activity = this;
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK, which needs it to finish shares that opened
        // another app's screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);//此回调是友盟分享
    }

    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 101 is handled. When PermissionsUtils.verifyPermissions returns false
        // for the results, any open dialog is closed and the app's settings screen is opened so
        // the permission can be granted there.
        switch (requestCode) {
            case 101:
                if (!PermissionsUtils.verifyPermissions(grantResults)) {
                    DialogUtils.dismissDialog();
                    PermissionsUtils.startAppDetailSettingIntent(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every share button follows the same sequence: storage permission, then capture, then share,
     * then closing the dialog. Only the SHARE_MEDIA value changes.
     */
    @OnClick({R.id.iv_left, R.id.tv_save, R.id.rl_share_QQ, R.id.rl_share_Sina, R.id.rl_share_Ding, R.id.img_share_weixin, R.id.img_share_weixin_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_share_QQ:
                PermissionRequest.with(this)
                        .permissions(PermissionGroup.GROUP.STORAGE)
                        .reminder(new PermissionReminder(true))
                        .callback(new PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                // Must run before TransferUMengShare, because it refreshes
                                // linearLayoutBitmap; otherwise the previous capture, or null on
                                // first use, would be shared.
                                updateScreenPic(SHARE_MEDIA.QQ);
                                //点击分享
                                RequestUtils.TransferUMengShare(false, SHARE_MEDIA.QQ, linearLayoutBitmap, "image", shareJO, "sharePoster");
                                // Closes the dialog opened inside updateScreenPic.
                                DialogUtils.dismissDialog();
                            }

                            // Declining does nothing; no dialog has been opened yet, so none needs
                            // closing.
                            @Override
                            public void onCancel() {

                            }
                        })
                        .start();
                break;
            case R.id.rl_share_Sina:
                PermissionRequest.with(this)
                        .permissions(PermissionGroup.GROUP.STORAGE)
                        .reminder(new PermissionReminder(true))
                        .callback(new PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                updateScreenPic(SHARE_MEDIA.SINA);
                                //点击分享
                                RequestUtils.TransferUMengShare(false, SHARE_MEDIA.SINA, linearLayoutBitmap, "image", shareJO, "sharePoster");
                                DialogUtils.dismissDialog();
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .start();
                break;
            case R.id.rl_share_Ding:
                PermissionRequest.with(this)
                        .permissions(PermissionGroup.GROUP.STORAGE)
                        .reminder(new PermissionReminder(true))
                        .callback(new PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                updateScreenPic(SHARE_MEDIA.DINGTALK);
                                //点击分享
                                RequestUtils.TransferUMengShare(false, SHARE_MEDIA.DINGTALK, linearLayoutBitmap, "image", shareJO, "sharePoster");
                                DialogUtils.dismissDialog();
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .start();
                break;
            case R.id.img_share_weixin:
                PermissionRequest.with(this)
                        .permissions(PermissionGroup.GROUP.STORAGE)
                        .reminder(new PermissionReminder(true))
                        .callback(new PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                updateScreenPic(SHARE_MEDIA.WEIXIN);
                                //点击分享
                                RequestUtils.TransferUMengShare(false, SHARE_MEDIA.WEIXIN, linearLayoutBitmap, "image", shareJO, "sharePoster");
                                DialogUtils.dismissDialog();
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .start();
                break;
            case R.id.img_share_weixin_circle:
                PermissionRequest.with(this)
                        .permissions(PermissionGroup.GROUP.STORAGE)
                        .reminder(new PermissionReminder(true))
                        .callback(new PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                updateScreenPic(SHARE_MEDIA.WEIXIN_CIRCLE);
                                //点击分享
                                RequestUtils.TransferUMengShare(false, SHARE_MEDIA.WEIXIN_CIRCLE, linearLayoutBitmap, "image", shareJO, "sharePoster");
                                DialogUtils.dismissDialog();
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .start();
                break;
            // Saving captures with SHARE_MEDIA.MORE, so the QR code is built from shareUrl, the
            // same as for WeChat.
            case R.id.tv_save://到本地
                PermissionRequest.with(this)
                        .permissions(PermissionGroup.GROUP.STORAGE)
                        .reminder(new PermissionReminder(true))
                        .callback(new PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                updateScreenPic(SHARE_MEDIA.MORE);
                                // Passing true turns on the success and failure toasts;
                                // saveBitmapToFile closes the dialog itself in both outcomes.
                                saveBitmapToFile(true);
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .start();
                break;
            default:
                break;
        }
    }

    /**
     * Writes the latest capture under a millisecond timestamp name, so saves in different
     * milliseconds get different names. On IOException the stack trace is printed, the dialog is
     * closed and a failure toast appears. isSave only controls the toasts.
     */
    private void saveBitmapToFile(boolean isSave) {
        try {
            //创建文件
            FileNewUtils.saveMyBitmap(activity, System.currentTimeMillis() + "", linearLayoutBitmap);
            DialogUtils.dismissDialog();
            if (isSave) {
                ToastUtils.showToastPass("保存成功,请到" + Environment.DIRECTORY_PICTURES + "目录查看");
            }
        } catch (IOException e) {
            e.printStackTrace();
            DialogUtils.dismissDialog();
            if (isSave) {
                ToastUtils.showToastPass("保存失败");
            }
        }
    }

    /**
     * 生成二维码
     */
    private void createQrCode(String codeurl) {
        String qrCodeUrl;
        // An empty courseID overrides codeurl: the static icon is shown even if a URL was given.
        if (!TextUtils.isEmpty(courseID)) {
            if (TextUtils.isEmpty(codeurl)) {
                // Fallback when no URL was passed: for courseID 42, the result is the base URL
                // followed by course-introduction.html?id=42&type=APP.
                qrCodeUrl = AssetsH5Url.JEEMOO_TEST_URL + "course-introduction.html?id=" + courseID + "&type=APP";
            } else {
                qrCodeUrl = codeurl;
            }
            ViewGroup.LayoutParams layoutParams = imgVCodeCourse.getLayoutParams();
            // Uses the image view's layout width and height as the QR code size, so the layout
            // must give it fixed pixel sizes; MATCH_PARENT or WRAP_CONTENT would pass -1 or -2.
            Bitmap codeBitmap = QrCodeUtils.createQRcodeImage(qrCodeUrl, layoutParams.width, layoutParams.height);
            // A null result leaves the previous image in place, so a failed redraw keeps the
            // earlier QR code.
            if (codeBitmap != null) {
                imgVCodeCourse.setImageBitmap(codeBitmap);
            }
        } else {
            imgVCodeCourse.setImageResource(R.drawable.my_code_icon);
        }
    }

    /**
     * 更新截屏图片
     *
     */
    private void updateScreenPic(SHARE_MEDIA share_media) {
        // Callers own closing this dialog: the share callbacks dismiss it directly, and the save
        // path dismisses it in saveBitmapToFile.
        DialogUtils.showDialog(activity, "正在生成中");
        // The icon row is hidden only while the capture runs and is made visible again right after
        // it.
        llIconShare.setVisibility(View.GONE);
        //生成二维码
        if (SHARE_MEDIA.MORE == share_media || SHARE_MEDIA.WEIXIN_CIRCLE == share_media || SHARE_MEDIA.WEIXIN == share_media) {
            createQrCode(shareUrl);
        } else {
            createQrCode(otherShareUrl);
        }
        //生成二维码后截取分享区域
        mLlShareImage.setBackgroundColor(Color.TRANSPARENT);
        linearLayoutBitmap = UIUtils.getViewBitmap(mLlShareImage);
        llIconShare.setVisibility(View.VISIBLE);
    }

}
