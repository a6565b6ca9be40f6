/*
 * Shows one certificate poster enlarged in either of two looks, chosen by the static posterType
 * that the caller sets before starting it. "certificate" gives the app theme, a title bar and a
 * gray background; any other value gives a translucent overlay with an exit button and turns
 * slide-back off. The image URL and title come from intent extras. Glide loads the image and
 * scales it to the screen width, and the two share buttons only post an event with the image and
 * title on the default EventBus, so whichever subscriber handles it does the sharing.
 */
package com.valtaza.yj_anser.ui.activity;

import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.BaseLibActivity;
import com.telvanex.config.BaseApplication;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.StringUtils;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.valtaza.yj_anser.R;
import com.valtaza.yj_anser.event.ExamEQuesitionsCertificChangeEvent;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

public class MyCertificateDetailsActivity extends BaseLibActivity {


    @BindView(R.id.ll_cetificate_poster)
    public LinearLayout llCetificatePoster;
    @BindView(R.id.ll_cetificate_poster_content)
    public LinearLayout llCetificatePosterContent;
    @BindView(R.id.view_title)
    public View viewTitle;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.iv_details_certificate)
    public ImageView ivDetailsCertificate;
    @BindView(R.id.ib_certificate_page_exit)
    public ImageButton ibCertificatePageExit;
    @BindView(R.id.ll_share_wechat)
    public LinearLayout llShareWechat;
    @BindView(R.id.ll_share_friends)
    public LinearLayout llShareFriends;
    @BindView(R.id.tv_wechat_tip)
    public TextView tvWechatTip;
    @BindView(R.id.tv_wechat_friend_tip)
    public TextView tvWechatFriendTip;
    /**
     * Static so it can be set before the activity exists. It is read in onCreate and initView, and
     * keeps its last value for later launches.
     */
    public static String posterType = "showAnswer";
    public String posterImage, posterTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate and setContentView, or the inflated views
        // would not pick up the theme.
        if (StringUtils.isEquals("certificate", posterType)) {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_certificate_details);
        // Slide-back is turned off only in overlay mode, so the certificate look keeps the
        // parallax back gesture.
        if (!StringUtils.isEquals("certificate", posterType)) {
            //去掉上滑关闭滑动返回功能
            ParallaxHelper.getInstance().disableParallaxBack(this);
        }
        // Binding has to come before scaleWindow and initView, because both use the bound views.
        ButterKnife.bind(this);
        scaleWindow();
        initView();
        initData();
    }


    private void scaleWindow() {
        // Grows the content from 10% to full size on both axes, pivoting on its own center (0.5 of
        // its width and height).
        ScaleAnimation animation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation
                .RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);// 动画持续时间（执行多久）
        animation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        llCetificatePosterContent.setAnimation(animation);
        animation.startNow();
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("证书详情");
        ivRight.setVisibility(View.INVISIBLE);

        // The same posterType test as in onCreate, so the theme, gesture and view styling all
        // follow one mode.
        if (StringUtils.isEquals("certificate", posterType)) {
            tvWechatTip.setTextColor(Color.parseColor("#676767"));
            tvWechatFriendTip.setTextColor(Color.parseColor("#676767"));
            viewTitle.setVisibility(View.VISIBLE);
            ibCertificatePageExit.setVisibility(View.GONE);
            llCetificatePoster.setBackgroundColor(ContextCompat.getColor(libActivity, R.color.base_gray));
        } else {
            tvWechatTip.setTextColor(Color.WHITE);
            tvWechatFriendTip.setTextColor(Color.WHITE);
            viewTitle.setVisibility(View.GONE);
            ibCertificatePageExit.setVisibility(View.VISIBLE);
            llCetificatePoster.setBackgroundColor(Color.parseColor("#7B000000"));
        }

        // Either extra may be null if the caller left it out. The values are kept because the
        // share events send them back out.
        posterImage = getIntent().getStringExtra("posterImage");
        posterTitle = getIntent().getStringExtra("posterTitle");

        Glide.with(libActivity).load(posterImage)
                .apply(BaseApplication.getInstance().initRoundTransFromOptions(4)
                        .placeholder(R.drawable.banner_place)//加载成功之前占位图
                        .error(R.drawable.banner_place))//加载错误之后的错误图
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                        // Assumes Glide delivered a BitmapDrawable, which the cast requires.
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();

                        // The image width is the screen width minus 52dp, and the height is kept
                        // at a 9:16 ratio. For example, on a 1080px screen where dp2px gives 156,
                        // the width is 924 and the height is 924 * 16 / 9 ≈ 1642.7.
                        float width = DeviceUtils.deviceWidth(libActivity) - DeviceUtils.dp2px(libActivity, 52);
                        float height = width * 16 / 9;

                        Bitmap resizeBitmap = DeviceUtils.setImgSize(bitmap, width, height);
                        ivDetailsCertificate.setImageBitmap(resizeBitmap);
                    }
                });
    }

    @OnClick({R.id.iv_left, R.id.ib_certificate_page_exit, R.id.ll_share_wechat, R.id.ll_share_friends})
    public void onViewClicked(View view) {
        // The back arrow finishes with the default transition. The exit button also passes 0, 0 to
        // overridePendingTransition, so the overlay closes with no animation.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ib_certificate_page_exit:
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.ll_share_wechat:
                // Both share buttons post the same first code, 10, plus the image and title. Only
                // the second code, 11 here and 12 below, tells the two buttons apart.
                EventBus.getDefault().post(new ExamEQuesitionsCertificChangeEvent(10, 11, posterImage, posterTitle));
                break;
            case R.id.ll_share_friends:
                EventBus.getDefault().post(new ExamEQuesitionsCertificChangeEvent(10, 12, posterImage, posterTitle));
                break;
        }
    }
}
