/*
 * Thin overloads substitute the bg_default_jz placeholder when none is given or the id is not
 * positive, then hand off to four Glide loaders, a Fresco loader and a GIF-resource loader. Each
 * Glide URL loader first returns early for a finishing or destroyed Activity. The loaders differ
 * in rounded corners, memory-cache use, bitmap-only decoding and placeholder checks. GIF handling
 * is chosen only by whether the url ends in ".gif" or ".GIF", so ".Gif" or a query string after
 * the extension takes the still-image path.
 */
package com.dratavio.yj.util;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telvanex.util.LogUtils;
import com.dratavio.yj.R;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Static helpers that load a URL or resource into an ImageView through Glide, or
 * into a SimpleDraweeView through Fresco. Bad input returns without setting anything.
 */
public class ImageLoaderUtils {
    public static final String TAG = "ImageLoaderUtils";

    public static void showImageForGlide(Context context, String url, ImageView imageView) {
        // Uses the default placeholder with the rounded, cached loader.
        showImageGlideFromUrl(context, url, imageView, R.mipmap.bg_default_jz);
    }

    public static void showImageForGlide(Context context, String url, ImageView imageView, int placeholderId) {
        // Ids of 0 or below fall back to the default placeholder, so the negative-id guard in
        // showImageGlideFromUrl is never reached through this path.
        if (placeholderId > 0) {
            showImageGlideFromUrl(context, url, imageView, placeholderId);
        } else {
            showImageGlideFromUrl(context, url, imageView, R.mipmap.bg_default_jz);
        }
    }

    /**
     * Uses the loader without rounded corners that skips the memory cache for still images.
     */
    public static void showImageForGlideNormal(Context context, String url, ImageView imageView) {
        showImageGlideFromUrlNormal(context, url, imageView, R.mipmap.bg_default_jz);
    }

    /**
     * The listener is typed to Bitmap because the target loader always decodes with asBitmap.
     */
    public static void showImageForGlideWithListener(Context context, String url, ImageView imageView, RequestListener<Bitmap> mImageListener) {
        showImageGlideFromUrlWithListener(context, url, imageView, R.mipmap.bg_default_jz, mImageListener);
    }

    /**
     * Goes through Fresco, so the view must be a SimpleDraweeView.
     */
    public static void showImageForFresco(String url, SimpleDraweeView imageView) {
        showImageFromUrl(url, imageView);
    }

    public static void showImageFromUrl(String url, SimpleDraweeView imageView) {
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        // Still images load straight from the url. GIFs get a controller with auto-play so the
        // animation starts without further calls.
        if (!url.endsWith(".GIF") && !url.endsWith(".gif")) {
            imageView.setImageURI(url);
        } else {
            LogUtils.D(TAG, "url=ok----+url:" + url);
            //GIF 通过 controller 自动播放动画
            Uri uri = Uri.parse(url);
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build();
            imageView.setController(controller);
        }
    }

    public static void showImageGlideFromUrl(Context context, String url, ImageView imageView, int placeholderId) {

        // A negative placeholder id returns without loading; 0 is let through.
        if (context == null || TextUtils.isEmpty(url) || imageView == null || placeholderId < 0) {
            return;
        }

        // Glide.with rejects a destroyed Activity with an exception, so loads for a closing screen
        // are dropped here.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }

        int dpValue = 5;//dp圆角
        // Corner radius is 5 dp converted to pixels so corners look the same on different screen
        // densities.
        int pxValue = ScreenUtils.dpToPx(context, dpValue);


        LogUtils.D(TAG, "showImageGlideFromUrl==" + placeholderId);

        // The GIF branch leaves out dontAnimate, since in Glide that option makes animated
        // resources decode as static. optionalTransform applies the rounding only where the
        // decoded type supports it.
        if (url.endsWith(".GIF") || url.endsWith(".gif")) {
            //动态Gif加载展示
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(placeholderId)
                            .optionalTransform(new RoundedCorners(pxValue))
                    )
                    .into(imageView);

        } else {
            //普通图片，使用缓存加载
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(placeholderId)
                            .optionalTransform(new RoundedCorners(pxValue))
                            .dontAnimate()

                    )
                    .into(imageView);


        }
    }


    public static void showImageGlideFromUrlWithListener(Context context, String url, ImageView imageView, int placeholderId, RequestListener<Bitmap> listener) {

        if (context == null || TextUtils.isEmpty(url) || imageView == null || placeholderId < 0) {
            return;
        }

        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }

        int dpValue = 5;//dp圆角
        int pxValue = ScreenUtils.dpToPx(context, dpValue);


        LogUtils.D(TAG, "showImageGlideFromUrl==" + placeholderId);

        // Both branches decode with asBitmap, so a GIF shows as one still frame and the listener
        // always receives a Bitmap.
        if (url.endsWith(".GIF") || url.endsWith(".gif")) {
            //动态Gif按静态图加载展示
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(placeholderId)
                            .optionalTransform(new RoundedCorners(pxValue)))
                    .listener(listener)
                    .into(imageView);

        } else {
            //普通图片，使用缓存加载
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .listener(listener)
                    .apply(new RequestOptions()
                            .placeholder(placeholderId)
                            .optionalTransform(new RoundedCorners(pxValue))
                            .dontAnimate()

                    )
                    .into(imageView);


        }
    }

    /**
     * Unlike the other loaders, this one applies no rounding and does not reject negative
     * placeholder ids. Its GIF branch sets no placeholder or cache options.
     */
    public static void showImageGlideFromUrlNormal(Context context, String url, ImageView imageView, int placeholderId) {

        if (context == null || TextUtils.isEmpty(url) || imageView == null) {
            return;
        }

        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }

        if (url.endsWith(".GIF") || url.endsWith(".gif")) {
            //动态Gif加载展示
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .into(imageView);

        } else {
            //普通图片，跳过内存缓存
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(placeholderId)
                            .skipMemoryCache(true)
                            .dontAnimate()

                    )
                    .into(imageView);


        }
    }

    /**
     * A placeholder id of 0 or below falls back to the default before calling the non-rounded
     * loader.
     */
    public static void showImageGlideFromUrlNoarmalSkipm(Context context, String url, ImageView imageView, int placeholderId) {

        if (placeholderId <= 0) {
            ImageLoaderUtils.showImageGlideFromUrlNormal(context, url, imageView, R.mipmap.bg_default_jz);
        } else {
            ImageLoaderUtils.showImageGlideFromUrlNormal(context, url, imageView, placeholderId);
        }


    }


    //=================防止Glide缓存处理===================

    public static void showImageGlideFromUrlSkipm(Context context, String img, ImageView imageView) {
        // Uses the default placeholder with the rounded loader that skips the memory cache.
        setIamgeGlieBaseUrl(context, img, imageView, R.mipmap.bg_default_jz);
    }


    public static void showImageGlideFromUrlSkipm(Context context, String img, ImageView imageView, int placeholderId) {

        // Ids of 0 or below become the default placeholder, so setIamgeGlieBaseUrl always gets a
        // positive id through this overload.
        int defId = 0;
        if (placeholderId <= 0) {
            defId = R.mipmap.bg_default_jz;
        } else {
            defId = placeholderId;
        }

        setIamgeGlieBaseUrl(context, img, imageView, defId);


    }

    /**
     * Both branches skip the memory cache and use placeId as the placeholder.
     */
    public static void setIamgeGlieBaseUrl(Context context, String url, ImageView imageView, int placeId) {

        // Same guards as the other URL loaders except the placeholder check; callers here pass a
        // resolved id.
        if (context == null || TextUtils.isEmpty(url) || imageView == null) {
            return;
        }

        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }

        int dpValue = 5;//dp圆角
        int pxValue = ScreenUtils.dpToPx(context, dpValue);


        // The GIF branch again omits dontAnimate so the animation is kept. Both branches still use
        // the disk cache, since only the memory cache is skipped.
        if (url.endsWith(".GIF") || url.endsWith(".gif")) {
            //动态Gif加载展示，不用内存缓存
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(placeId)
                            .skipMemoryCache(true)
                            .optionalTransform(new RoundedCorners(pxValue))
                    )
                    .into(imageView);

        } else {
            //普通图片，不用内存缓存
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                                    .placeholder(placeId)
                                    .skipMemoryCache(true)
                                    .optionalTransform(new RoundedCorners(pxValue))
                                    .dontAnimate()

                    )
                    .into(imageView);


        }
    }


    /**
     * 显示本地gif资源图
     *
     * @param context
     * @param drawable
     * @param view
     */
    public static void showGifImage(Context context, int drawable, ImageView view) {
        // Loads an animated resource by id with no context, Activity or view checks, so a
        // destroyed Activity makes Glide.with throw.
        Glide.with(context)
                .asGif()
                .load(drawable)
                .into(view);
    }
}
