/*
 * Static helpers that load an image URL into an ImageView through Glide, or into a
 * SimpleDraweeView through Fresco. Every Glide helper returns silently on a null context, empty
 * URL or null view, and also when the context is an Activity that is finishing or destroyed. A URL
 * counts as animated only when it ends in exactly ".gif" or ".GIF". GIF URLs keep Glide's default
 * transition or autoplay in Fresco, while other images skip animation. The short-named methods at
 * the end only forward to these loaders.
 */
package com.valtaza.yj_anser.utils;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.valtaza.yj_anser.R;

import com.bumptech.glide.request.RequestOptions;

public class ImageLoaderUtils {
     public static final String TAG = "ImageLoaderUtils";
    /**
     * 通过context上下文image 获取URL 网络图片
     */
    public static void setIamgeGlieBaseUrl(Context context,String bmPhotoImageurl, ImageView ivImageView,int errorImg) {
        // Bad input is dropped without logging or a fallback image, so the view keeps whatever it
        // showed before.
        if(context==null||TextUtils.isEmpty(bmPhotoImageurl)||ivImageView==null)
            return;
        // Glide refuses to start a load for a destroyed Activity, so such contexts return early
        // instead.
        if(context instanceof Activity && (((Activity) context).isFinishing()||((Activity) context).isDestroyed())){
            return;
        }
        int maxJianTou=5;
        // A radius of 5 is passed through DeviceUtils.dp2px, and the result sizes the rounded
        // corners.
        int radiusDp = DeviceUtils.dp2px(context, maxJianTou);
        // Only these two exact suffixes match; "a.Gif" or "a.gif?x=1" take the static-image
        // branch.
        if (bmPhotoImageurl.endsWith(".GIF") || bmPhotoImageurl.endsWith(".gif")) {
            // Both branches skip the memory cache and use the caller's placeholder;
            // optionalTransform rounds only resource types that support the transform instead of
            // failing on the rest.
            Glide.with(context).load(bmPhotoImageurl).apply(new RequestOptions().placeholder(errorImg)
                    .skipMemoryCache(true) //表示不缓存到内存
                    .optionalTransform(new RoundedCorners(radiusDp))
            ).into(ivImageView);
        } else {
            Glide.with(context).load(bmPhotoImageurl).apply(new RequestOptions().placeholder(errorImg)
                    .skipMemoryCache(true) //表示不缓存到内存
                    .optionalTransform(  new RoundedCorners(radiusDp))
                    .dontAnimate()
            ).into(ivImageView);
        }
    }


    /**
     * 通过context上下文image 获取URL 网络图片
     */
    public static void showImageGlideFromUrl(Context context,String bmPhotoImageurl, ImageView ivImageView) {
        if(context==null||TextUtils.isEmpty(bmPhotoImageurl)||ivImageView==null)
            return;
        if(context instanceof Activity && (((Activity) context).isFinishing()||((Activity) context).isDestroyed())){
            return;
        }
        int maxJianTou=5;
        int radiusDp = DeviceUtils.dp2px(context, maxJianTou);
        // Same rounding and GIF split as setIamgeGlieBaseUrl, but with a fixed banner_place
        // placeholder and the memory cache left on.
        if (bmPhotoImageurl.endsWith(".GIF") || bmPhotoImageurl.endsWith(".gif")) {
            Glide.with(context).load(bmPhotoImageurl).apply(new RequestOptions().placeholder(R.drawable.banner_place)
                    .optionalTransform(  new RoundedCorners(radiusDp))
            ).into(ivImageView);
        } else {
            Glide.with(context).load(bmPhotoImageurl).apply(new RequestOptions().placeholder(R.drawable.banner_place)
                    .optionalTransform(  new RoundedCorners(radiusDp))
                    .dontAnimate()
            ).into(ivImageView);

        }
    }
    /**
     * 通过context上下文image 获取URL 网络图片
     */
    public static void showImageGlideFromUrlNormal(Context context,String bmPhotoImageurl, ImageView ivImageView) {
        if(context==null||TextUtils.isEmpty(bmPhotoImageurl)||ivImageView==null)
            return;
        if(context instanceof Activity && (((Activity) context).isFinishing()||((Activity) context).isDestroyed())){
            return;
        }
        if (bmPhotoImageurl.endsWith(".GIF") || bmPhotoImageurl.endsWith(".gif")) {
            // asGif forces GIF decoding and sets no placeholder or rounding.
            Glide.with(context).asGif().load(bmPhotoImageurl).into(ivImageView);
        } else {
            // Static images get the banner_place placeholder with square corners and no
            // transition.
            Glide.with(context).load(bmPhotoImageurl).apply(new RequestOptions().placeholder(R.drawable.banner_place)
                    .dontAnimate()
            ).into(ivImageView);
        }
    }


    /**
     * 通过context上下文image 获取URL 网络图片
     */
    public static void showImageGlideFromUrlSkipm(Context context, String bmPhotoImageurl, ImageView ivImageView) {
        setIamgeGlieBaseUrl(context,bmPhotoImageurl,ivImageView,R.drawable.banner_place);
    }

    public static void showImageGlideFromUrlSkipm(Context context, String bmPhotoImageurl, ImageView ivImageView,int errorImg) {
        // Android resource ids are positive, so zero or a negative value means no placeholder was
        // given and banner_place is used.
        if(errorImg <= 0){
            setIamgeGlieBaseUrl(context,bmPhotoImageurl,ivImageView,R.drawable.banner_place);
        }else{
            setIamgeGlieBaseUrl(context,bmPhotoImageurl,ivImageView,errorImg);
        }
    }




    /**
     * Fresco path with no context or lifecycle check; only an empty URL or a null view is
     * rejected.
     */
    public static void showImageFromUrl(String bmPhotoImageurl, SimpleDraweeView ivImageView) {
        if(TextUtils.isEmpty(bmPhotoImageurl)||ivImageView==null)
            return;
        if (bmPhotoImageurl.endsWith(".GIF") || bmPhotoImageurl.endsWith(".gif")) {
            LogUtils.D(TAG, "url=ok----+url:" + bmPhotoImageurl);
            Uri uri = Uri.parse(bmPhotoImageurl);
            // A controller with autoplay is built for GIFs, so the animation starts once loaded;
            // setImageURI alone would not autoplay.
            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build();
            ivImageView.setController(draweeController);
        } else {
            ivImageView.setImageURI(bmPhotoImageurl);
        }
    }

    public static void showImageForFresco(String bmPhotoImageurl,SimpleDraweeView ivImageView) {
        // Forwards unchanged to showImageFromUrl.
        ImageLoaderUtils.showImageFromUrl(bmPhotoImageurl,ivImageView);
    }


    public static void showImageForGlide(Context mContext,String bmPhotoImageurl,ImageView ivImageView) {
        // Forwards to the rounded-corner Glide loader.
        ImageLoaderUtils.showImageGlideFromUrl(mContext,bmPhotoImageurl,ivImageView);
    }


    public static void showImageForGlideNormal(Context mContext,String bmPhotoImageurl,ImageView ivImageView) {
        // Forwards to the Glide loader without rounding.
        ImageLoaderUtils.showImageGlideFromUrlNormal(mContext,bmPhotoImageurl,ivImageView);
    }
}
