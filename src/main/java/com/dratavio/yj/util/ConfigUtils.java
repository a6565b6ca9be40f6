/*
 * Builds the settings for a one-key phone-number login page through ShanYanUIConfig.Builder, with
 * one variant for portrait and one for landscape. Each getter loads drawables by raw resource ID,
 * inflates fresh RelativeLayouts and sizes them against the screen with AbScreenUtils. It then
 * wires the other-login link through otherLogin and passes the views to the builder as loading and
 * custom views. The landscape variant also builds a full-screen privacy dialog whose two buttons
 * hide it, and whose confirm button first records consent on the OneKeyLoginManager singleton.
 * Every call inflates new views, so no view instance is shared between two returned configs.
 */
package com.dratavio.yj.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dratavio.yj.R;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * @Description: 设置配置信息
 */
public class ConfigUtils {

    /**
     * Portrait variant. The privacy box starts unchecked, the checkbox is disabled and no privacy
     * dialog is used. The views are positioned from the screen height, so they follow the device
     * size rather than fixed offsets.
     */
    public static ShanYanUIConfig getCJSConfig(Context context) {
        // Raw resource IDs must resolve in this app's resources, or getDrawable throws
        // Resources.NotFoundException before any view is inflated.
        Drawable bj = context.getResources().getDrawable(2131230874);
        context.getResources().getDrawable(2131230873);
        Drawable loading = context.getResources().getDrawable(2131231444);
        Drawable bj_s = context.getResources().getDrawable(2131231451);
        Drawable bj_c = context.getResources().getDrawable(2131624159);
        Drawable dl = context.getResources().getDrawable(2131623991);
        Drawable gh = context.getResources().getDrawable(2131623994);
        //添加自定义view(授权页)
        RelativeLayout otherLoginRelativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(2131493323, null);
        // MATCH_PARENT in both directions lets this view cover the whole page once shown.
        RelativeLayout.LayoutParams loginNormalParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        otherLoginRelativeLayout.setLayoutParams(loginNormalParams);
        // Starts GONE, and it is passed to setLoadingView below rather than added as a custom
        // view.
        otherLoginRelativeLayout.setVisibility(View.GONE);
        RelativeLayout depictRelativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(2131493326, null);
        RelativeLayout.LayoutParams depictLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With ALIGN_PARENT_BOTTOM, a bottom margin of screen height minus 200 dp puts the view's
        // bottom edge about 200 dp from the top of a full-height parent. For example, a height of
        // 2000 with dp2px(200) = 600 gives a margin of 1400.
        depictLayoutParams.setMargins(0, 0, 0,AbScreenUtils.getScreenHeight(context,false)-AbScreenUtils.dp2px(context,200));
        // Screen width minus 50 dp, centered by the rule below, leaves about 25 dp on each side.
        depictLayoutParams.width=AbScreenUtils.getScreenWidth(context,false)-AbScreenUtils.dp2px(context,50);
        depictLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        depictLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        depictRelativeLayout.setLayoutParams(depictLayoutParams);
        RelativeLayout otherRelativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(2131493325, null);
        RelativeLayout.LayoutParams otherLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Same trick as above with 400 dp, so the other-login view sits lower than the description
        // view, its bottom edge about 400 dp from the top.
        otherLayoutParams.setMargins(0, 0, 0,AbScreenUtils.getScreenHeight(context,false)- AbScreenUtils.dp2px(context,400));
        otherLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        otherRelativeLayout.setLayoutParams(otherLayoutParams);
        // The click handler is attached before the layout reaches addCustomView, so the view the
        // builder holds already responds to taps.
        otherLogin(context,otherRelativeLayout);
        // The login button width uses getScreenWidth with the flag true, minus 50, while the
        // layout params above use the flag false. The other-login layout is the custom view, and
        // the hidden full-screen layout is the loading view.
        return new ShanYanUIConfig.Builder()
                .setAnimation("shanyan_demo_fade_in_anim", "shanyan_dmeo_fade_out_anim")
                .setStatusBarColor(Color.parseColor("#ffffff"))
                .setNavText("")
                .setCloseOffsetX(35)
                .setReturnOffsetX(35)
                .setLoadingImage(loading)
                .setNavReturnImage(bj_c)
                .setPrivacyChecked(false)
                .setLogoOffsetY(80)
                .setLogoWidth(42)
                .setLogoHeight(45)
                .setCapsuleOffset(0.0F)
                .setBackgroundImage(bj_s)
                .setStatusBarHidden(true)
                .setNavHidden(true)
                .setNumberColor(Color.parseColor("#333333"))
                .setNumberOffsetY(180)
                .setNumberSize(15)
                .setLoginButtonHeight(45)
                .setLoginButtonText("本机号码一键登录")
                .setLoginButtonTextColor(Color.WHITE)
                .setLoginButtonBackground(bj)
                .setLoginButtonOffsetX(15)
                .setLoginButtonRadius(45)
                .setLoginButtonOffsetY(250)
                .setLoginButtonWidth(AbScreenUtils.getScreenWidth(context,true)-50)
                .setUserAgreement("医阶用户协议", "https://wx.app.example/index2.html")
                .setPrivacyAgreement("医阶隐私政策", "http://admin.app.example/priavcy.html")
                .setAgreementColors(Color.parseColor("#999999"), Color.parseColor("#2783FF"))
                .setAgreementTexts("同意", "和", "、", "、", "并授权医阶获取手机号")
                .setPrivacyMarginLeft(50)
                .setCheckBoxEnabled(false)
                .setPrivacyCenter(true)
                .setPrivacyMarginRight(12)
                .setCheckBoxSize(26)
                .setPrivacyDialogEnabled(false)
                .setPrivacyOffsetY(95)
                .setCheckBoxOffset(0,4)
                .setUncheckedImage(dl)
                .setCheckedImage(gh)
                .setPrivacyHintColor(Color.parseColor("#999999"))
                .setLoadingView(otherLoginRelativeLayout)
                .addCustomView(otherRelativeLayout,false,false,null)
                .build();
    }
    /**
     * 设置配置信息(横屏)
     * @param activity
     * @return
     */
    public static ShanYanUIConfig getCJSLandscapeUiConfig(Context activity) {
        //添加自定义view(授权页)
        RelativeLayout otherRelativeLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(2131493325, null);
        // In landscape the margins are fixed dp offsets from the bottom edge instead of being
        // derived from screen height.
        RelativeLayout.LayoutParams otherLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Keeps the other-login view 50 dp above the bottom of the parent.
        otherLayoutParams.setMargins(0, 0, 0, AbScreenUtils.dp2px(activity,50));
        otherLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        otherRelativeLayout.setLayoutParams(otherLayoutParams);
        // Wired before being added as a custom view at the end of the builder chain.
        otherLogin(activity,otherRelativeLayout);
        RelativeLayout depictRelativeLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(2131493326, null);
        RelativeLayout.LayoutParams depictLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The description view sits 200 dp above the bottom and is a fixed 330 dp wide,
        // independent of the screen width.
        depictLayoutParams.setMargins(0, 0, 0, AbScreenUtils.dp2px(activity,200));
        depictLayoutParams.width= AbScreenUtils.dp2px(activity,330);
        depictLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        depictLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        depictRelativeLayout.setLayoutParams(depictLayoutParams);
        // Declared final because both anonymous click listeners below capture it to hide the
        // dialog.
        final RelativeLayout privacyRelativeLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(2131493324, null);
        RelativeLayout.LayoutParams privacyLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        privacyRelativeLayout.setLayoutParams(privacyLayoutParams);
        // findViewById returns null if the inflated layout lacks this ID, and the next line would
        // then throw a NullPointerException.
        View cancelButton = privacyRelativeLayout.findViewById(R.id.btn_login_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only hides the dialog and leaves the checkbox state on OneKeyLoginManager
                // as it was.
                privacyRelativeLayout.setVisibility(View.GONE);
            }
        });
        View loginCommitButton = privacyRelativeLayout.findViewById(R.id.btn_login_commit);
        loginCommitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is recorded on OneKeyLoginManager before the dialog is hidden, so dismissing
                // through this button always leaves the box checked.
                OneKeyLoginManager.getInstance().setCheckBoxValue(true);
                privacyRelativeLayout.setVisibility(View.GONE);
            }
        });


        // Raw resource IDs; the loading image uses the same ID as in the portrait variant.
        Drawable bj_h = activity.getResources().getDrawable(2131231451);
        Drawable dl_h = activity.getResources().getDrawable(2131231443);
        Drawable gh_h = activity.getResources().getDrawable(2131231452);
        Drawable old_h = activity.getResources().getDrawable(2131231447);
        Drawable loading_h = activity.getResources().getDrawable(2131231444);
        RelativeLayout loadingRelativeLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(2131493323, null);
        RelativeLayout.LayoutParams loadingLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        loadingRelativeLayout.setLayoutParams(loadingLayoutParams);
        // A new hidden overlay is inflated here instead of reusing the portrait one, so each
        // returned config has its own loading view.
        loadingRelativeLayout.setVisibility(View.GONE);
        // Unlike portrait, the privacy box starts checked, the checkbox is enabled, and the
        // inflated privacy layout is enabled as the privacy dialog. Both the other-login and
        // description views are added, and the login button is placed with a bottom offset of 130
        // instead of a top offset.
        return new ShanYanUIConfig.Builder()
                .setAnimation("shanyan_demo_fade_in_anim", "shanyan_dmeo_fade_out_anim")
                .setStatusBarColor(Color.parseColor("#ffffff"))
                .setNavText("")
                .setLoadingBackgroundColor(-16250872)
                .setCloseOffsetX(35)
                .setReturnOffsetX(35)
                .setBackgroundImage(bj_h)
                .setLoadingImage(loading_h)
                .setCapsuleOffset(0.0F)
                .setStatusBarHidden(true)
                .setPrivacyChecked(true)
                .setNumberColor(Color.WHITE)
                .setBlankAreaHeight(200)
                .setNumberSize(18)
                .setLoginButtonHeight(50)
                .setLoginButtonText("一键登录")
                .setLoginButtonTextColor(Color.WHITE)
                .setLoginButtonBackground(dl_h)
                .setLoginButtonOffsetBottomY(130)
                .setLoginButtonOffsetX(15)
                .setLoginButtonWidth(330)
                .setLoginButtonRadius(45)
                .setUserAgreement("医阶用户协议", "https://wx.app.example/index2.html")
                .setPrivacyAgreement("医阶隐私协议", "http://admin.app.example/priavcy.html")
                .setAgreementColors(Color.parseColor("#ffffff"), Color.parseColor("#2783FF"))
                .setAgreementTexts("同意", "和", "、", "、", "并授权医阶获取手机号")
                .setPrivacyMarginLeft(20)
                .setPrivacyMarginRight(10)
                .setCheckedImage(gh_h)
                .setUncheckedImage(old_h)
                .setCheckBoxMargins(10, 5, 10, 5)
                .setCheckBoxEnabled(true)
                .setPrivacyDialogView(privacyRelativeLayout)
                .setPrivacyDialogEnabled(true)
                .setPrivacyHintColor(Color.parseColor("#ffffff"))
                .setLoadingView(loadingRelativeLayout)
                .addCustomView(otherRelativeLayout,false,false,null)
                .addCustomView(depictRelativeLayout,false,false,null)
                .build();
    }
    /**
     * 其他登录方式点击事件
     * @param activity
     */
    public static void otherLogin(final Context activity,RelativeLayout otherRelativeLayout) {
        // The passed layout must contain tv_yj_one_other_login, or findViewById returns null and
        // this call throws. Both getters call this on the same instance they later give to
        // addCustomView.
        otherRelativeLayout.findViewById(R.id.tv_yj_one_other_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The auth page is closed first, then the listeners registered on OneKeyLoginManager are
                // cleared.
                OneKeyLoginManager.getInstance().finishAuthActivity();
                OneKeyLoginManager.getInstance().removeAllListener();
            }
        });
    }
}
