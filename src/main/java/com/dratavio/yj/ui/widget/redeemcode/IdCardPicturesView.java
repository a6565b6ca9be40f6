/*
 * Manages two fixed slots for the front and back ID-card pictures, each with a picture, a hint
 * text and a delete icon. Taps on either slot or either delete icon all go to one callback with
 * the tapped view, so the host tells them apart by view id. Setting a picture stores its proxyId,
 * loads it with Glide, hides the hint and shows the active delete icon. Clearing paints the plain
 * colour back, shows the hint and the inactive icon and empties the stored string, which the
 * getters return.
 */
package com.dratavio.yj.ui.widget.redeemcode;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;

import com.bumptech.glide.request.RequestOptions;

public class IdCardPicturesView extends FrameLayout {

    /**
     * Found by id in initView; each use is null-checked, so a layout missing one of these views
     * leaves that part inert instead of crashing.
     */
    public FrameLayout imgOne;
    public ImageView imgPositive;
    public TextView tvText1HInt;
    public ImageView deleteOne;
    public FrameLayout imgTwo;
    public ImageView imgNegetive;
    public TextView tvText2HInt;
    public ImageView deleteTwo;


    /**
     * Checked at tap time in every listener, so it can be set at any point after construction.
     */
    public OnViewClickCallBack callBack;

    //正面proxyId
    public String imageOneUrl = "";
    //反面proxyId
    public String imageTwoUrl = "";

    public IdCardPicturesView(@NonNull Context context) {
        this(context, null);
    }

    public IdCardPicturesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public IdCardPicturesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflated detached and then added, so the layout root becomes the only child of this
        // FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_idcard_pictures, this, false);
        this.addView(view);

        imgOne = view.findViewById(R.id.img_one);
        imgPositive = view.findViewById(R.id.img_positive);
        deleteOne = view.findViewById(R.id.img_delete_one);
        tvText1HInt = view.findViewById(R.id.tv_text_1);
        // The whole front slot frame is the tap target; imgPositive inside it gets no listener of
        // its own.
        if (imgOne != null) {
            imgOne.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onViewClick(v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // The view does not clear itself on delete; the host must react by calling
        // clearImgPositivePicture.
        if (deleteOne != null) {
            deleteOne.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onViewClick(v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }


        imgTwo = view.findViewById(R.id.img_two);
        imgNegetive = view.findViewById(R.id.img_negetive);
        deleteTwo = view.findViewById(R.id.img_delete_two);
        tvText2HInt = view.findViewById(R.id.tv_text_2);
        // Back slot wired the same way as the front, through the same callback.
        if (imgTwo != null) {
            imgTwo.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onViewClick(v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Like the front delete icon, this only forwards the tap; clearing is left to the host
        // through clearImgNegetivePicture.
        if (deleteTwo != null) {
            deleteTwo.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onViewClick(v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    /**
     * 移除身份证反面图片信息proxyId
     */
    public void clearImgNegetivePicture() {
        if (imgPositive == null)
            return;
        // Painting a plain colour replaces the loaded picture so the empty slot shows no image.
        imgNegetive.setImageResource(R.color.color_f5f5f5);
        if (imgTwo != null)
            imgTwo.setBackgroundResource(R.color.view_idcard_plus_bg);
        if (tvText2HInt != null)
            tvText2HInt.setVisibility(View.VISIBLE);
        if (deleteTwo != null)
            deleteTwo.setImageResource(R.drawable.icon_wait_delete);
        // Emptied last, so getImageTwoUrl reports no back picture once the views are reset.
        imageTwoUrl = "";

    }

    /**
     * 移除身份证正面图片proxyId
     */
    public void clearImgPositivePicture() {
        // Returns before touching anything when the front picture view is missing, so imageOneUrl
        // keeps its value too.
        if (imgPositive == null)
            return;
        imgPositive.setImageResource(R.color.color_f5f5f5);
        if (imgOne != null)
            imgOne.setBackgroundResource(R.color.view_idcard_plus_bg);
        if (tvText1HInt != null)
            tvText1HInt.setVisibility(View.VISIBLE);
        if (deleteOne != null)
            deleteOne.setImageResource(R.drawable.icon_wait_delete);
        imageOneUrl = "";
    }

    public String getImageOneUrl() {
        return imageOneUrl;
    }

    public String getImageTwoUrl() {
        return imageTwoUrl;
    }


    public void setCallBack(OnViewClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 设置反面图片   proxyId
     */
    public void setImgNegetivePicture(String proxyId) {
        if (imgNegetive == null)
            return;
        // A null or empty proxyId is ignored, keeping the previous picture and stored value.
        if (!TextUtils.isEmpty(proxyId) && getContext() != null) {
            //存入
            imageTwoUrl = proxyId;
            // The value is stored before loading starts, so getImageTwoUrl returns it even if
            // Glide fails to load the image.
            Glide.with(getContext())
                    .load(proxyId)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .dontAnimate())
                    .into(imgNegetive);
            if (tvText2HInt != null)
                tvText2HInt.setVisibility(View.GONE);
            if (imgTwo != null)
                imgTwo.setBackgroundResource(R.color.view_idcard_plus_bg);
            if (deleteTwo != null)
                deleteTwo.setImageResource(R.drawable.icon_known_delete);
        }
    }

    /**
     * 设置正面图片   proxyId
     */
    public void setImgPositivePicture(String proxyId) {
        if (imgPositive == null)
            return;
        // A null or empty proxyId changes nothing, leaving the front slot as it was.
        if (!TextUtils.isEmpty(proxyId) && getContext() != null) {
            //存入
            imageOneUrl = proxyId;
            // proxyId is passed straight to Glide as the load model, with memory caching and
            // animation turned off.
            Glide.with(getContext())
                    .load(proxyId)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .dontAnimate())
                    .into(imgPositive);
            if (tvText1HInt != null)
                tvText1HInt.setVisibility(View.GONE);
            if (imgOne != null)
                imgOne.setBackgroundResource(R.color.view_idcard_plus_bg);
            if (deleteOne != null)
                deleteOne.setImageResource(R.drawable.icon_known_delete);
        }
    }

    /**
     * One method serves all four clickable views; compare view.getId() against the slot and delete
     * ids to tell them apart.
     */
    public interface OnViewClickCallBack {
        void onViewClick(View view);
    }


}
