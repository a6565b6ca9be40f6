// Stand-in for the Shanyan one-key login SDK's ShanYanUIConfig (the auth page's look), with the setter names
// the app's ConfigUtils uses. The auth page never opens here (no SIM), so the settings are not kept.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Every Builder setter ignores its arguments and hands back the same builder, and build() returns
 * a config that holds nothing, whereas the SDK's builder records each setting and carries it into
 * the config that styles the auth page.
 */
public class ShanYanUIConfig {
    /** Drops the views and images the page would hold: none are kept here. */
    public void release() {
    }

    public static class Builder {
        public Builder setAnimation(String enterAnim, String exitAnim) {
            return this;
        }

        public Builder setStatusBarColor(int color) {
            return this;
        }

        public Builder setStatusBarHidden(boolean hidden) {
            return this;
        }

        public Builder setNavText(String text) {
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            return this;
        }

        public Builder setNavReturnImage(Drawable image) {
            return this;
        }

        public Builder setCloseOffsetX(int dp) {
            return this;
        }

        public Builder setReturnOffsetX(int dp) {
            return this;
        }

        public Builder setCapsuleOffset(float dp) {
            return this;
        }

        public Builder setBackgroundImage(Drawable image) {
            return this;
        }

        public Builder setBlankAreaHeight(int dp) {
            return this;
        }

        public Builder setLoadingView(View view) {
            return this;
        }

        public Builder setLoadingImage(Drawable image) {
            return this;
        }

        public Builder setLoadingBackgroundColor(int color) {
            return this;
        }

        public Builder setLogoWidth(int dp) {
            return this;
        }

        public Builder setLogoHeight(int dp) {
            return this;
        }

        public Builder setLogoOffsetY(int dp) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setNumberSize(int sp) {
            return this;
        }

        public Builder setNumberOffsetY(int dp) {
            return this;
        }

        public Builder setLoginButtonText(String text) {
            return this;
        }

        public Builder setLoginButtonTextColor(int color) {
            return this;
        }

        public Builder setLoginButtonBackground(Drawable background) {
            return this;
        }

        public Builder setLoginButtonWidth(int dp) {
            return this;
        }

        public Builder setLoginButtonHeight(int dp) {
            return this;
        }

        public Builder setLoginButtonRadius(int dp) {
            return this;
        }

        public Builder setLoginButtonOffsetX(int dp) {
            return this;
        }

        public Builder setLoginButtonOffsetY(int dp) {
            return this;
        }

        public Builder setLoginButtonOffsetBottomY(int dp) {
            return this;
        }

        public Builder setUserAgreement(String name, String url) {
            return this;
        }

        public Builder setPrivacyAgreement(String name, String url) {
            return this;
        }

        public Builder setAgreementColors(int textColor, int linkColor) {
            return this;
        }

        public Builder setAgreementTexts(String... texts) {
            return this;
        }

        public Builder setPrivacyHintColor(int color) {
            return this;
        }

        public Builder setPrivacyChecked(boolean checked) {
            return this;
        }

        public Builder setPrivacyCenter(boolean center) {
            return this;
        }

        public Builder setPrivacyMarginLeft(int dp) {
            return this;
        }

        public Builder setPrivacyMarginRight(int dp) {
            return this;
        }

        public Builder setPrivacyOffsetY(int dp) {
            return this;
        }

        public Builder setPrivacyDialogEnabled(boolean enabled) {
            return this;
        }

        public Builder setPrivacyDialogView(View view) {
            return this;
        }

        public Builder setCheckBoxEnabled(boolean enabled) {
            return this;
        }

        public Builder setCheckBoxSize(int dp) {
            return this;
        }

        public Builder setCheckBoxOffset(int x, int y) {
            return this;
        }

        public Builder setCheckBoxMargins(int left, int top, int right, int bottom) {
            return this;
        }

        public Builder setCheckedImage(Drawable image) {
            return this;
        }

        public Builder setUncheckedImage(Drawable image) {
            return this;
        }

        public Builder addCustomView(View view, boolean finishOnClick, boolean landscape, View.OnClickListener listener) {
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
