/*
 * Builds the pages of an invite-friends gallery, all using one layout and view type 0. UpdateUI
 * sizes the poster image from the screen width. It then draws a QR code for the item's share URL,
 * or shows a fallback image when the URL is empty. Finally it starts an asynchronous Glide load of
 * the poster that sets the image when the load finishes.
 */
package com.dratavio.yj.ui.viewholder.my;

import com.wenld.wenldbanner.helper.Holder;
import com.wenld.wenldbanner.helper.ViewHolder;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dratavio.yj.R;
import com.dratavio.yj.bean.InviteBean;
import com.dratavio.yj.util.QrCodeUtils;
import com.dratavio.yj.util.ScreenUtils;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

public class InviteFriendsGallertViewHolder implements Holder<InviteBean> {


    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public ViewHolder createView(Context context, ViewGroup parent, int position, int viewType) {
        return ViewHolder.createViewHolder(context, parent, R.layout.item_invite_gallery, getViewType(position));
    }


    @Override
    public void UpdateUI(Context context, ViewHolder holder, int position, InviteBean item) {
        final ImageView mImageView = (ImageView) holder.getView(2131296799);
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        //屏宽 除以宽高比
        float width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 92);
        layoutParams.width = (int) width;
        layoutParams.height = (int) (float) (width
                / (269 / (double) 478));
        mImageView.setLayoutParams(layoutParams);

        ConstraintLayout llBottom = (ConstraintLayout) holder.getView(2131296800);
        ImageView ivCode = (ImageView) holder.getView(2131296878);
        if (!TextUtils.isEmpty(item.getShare_url())) {
            // 绘制二维码图片
            ViewGroup.LayoutParams lp = ivCode.getLayoutParams();
            // The QR bitmap is generated at ivCode's layout-param size, so those params must hold
            // fixed pixel sizes. If creation returns null, the view keeps whatever image it
            // already had.
            Bitmap erweima = QrCodeUtils.createQRcodeImage(item.getShare_url(), lp.width, lp.height);
            if (erweima != null) {
                ivCode.setImageBitmap(erweima);
            }
        } else {
            ivCode.setImageResource(2131231218);
        }

        Glide.with(context)
                .load(item.getImage_url())
                .apply(new RequestOptions().placeholder(2131231376)
                        .error(2131231376).skipMemoryCache(true).dontAnimate())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The cast requires a BitmapDrawable; any other Drawable subclass throws
                        // ClassCastException here.
                        BitmapDrawable bd = (BitmapDrawable) resource;
                        mImageView.setImageDrawable(bd);
                    }
                });
    }

}
