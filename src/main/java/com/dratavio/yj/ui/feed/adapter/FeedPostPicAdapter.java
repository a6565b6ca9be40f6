/*
 * Shows the pictures or single video picked for a new post as a grid, with a trailing "add" tile
 * while fewer than nine entries are shown. mData is what the grid draws and mSelectedPic is the
 * real selection; both hold the same entries in the same order, and the placeholder is only ever
 * appended at the end of mData. Tapping the add tile calls select(), which opens a dialog and then
 * a picture or a video picker. Picture results go through onPicSelect, which rebuilds both lists
 * and re-appends the placeholder. Video results replace both lists directly with no placeholder.
 * The remove button deletes the same index from both lists.
 */
package com.dratavio.yj.ui.feed.adapter;

import com.bumptech.glide.Glide;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.feed.dialog.PickPhotoDialog;
import com.dratavio.yj.utils.AppCollectionHelper;
import com.dratavio.yj.utils.AppExecutor;
import com.dratavio.yj.utils.GlideEngine;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;

public class FeedPostPicAdapter extends BaseQuickAdapter<Photo, FeedPostPicAdapter.ViewHolder> {
    /**
     * Path value that marks the placeholder tile; convert compares each item's path with it to
     * choose the add-tile branch.
     */
    public static final String PIC_ADD = "pic_add";
    public PickPhotoDialog mPickPhotoDialog;
    /**
     * Single placeholder instance shared by every rebuild; the remove handler checks for it with
     * contains before appending it again.
     */
    public Photo mDefaultPhoto;
    public FragmentActivity mContext;
    /**
     * The selection without the placeholder, kept index-aligned with mData so one position can be
     * removed from both.
     */
    public ArrayList<Photo> mSelectedPic=new ArrayList<>();

    public FeedPostPicAdapter(FragmentActivity context) {
        super(R.layout.item_image);
        mContext = context;
        // Only the path matters here; the other fields are zero or empty.
        mDefaultPhoto = new Photo("", PIC_ADD, 0L, 0, 0, 0L, 0L, "");
    }


    /**
     * Replaces both lists with result and re-adds the placeholder while under nine. The list work
     * and the refresh both run on the UI thread.
     */
    private void onPicSelect(final ArrayList<Photo> result) {
        AppExecutor.getInstance().runUI(new Runnable() {
            @Override
            public void run() {
                mData.clear();
                mSelectedPic.clear();
                for (Photo photo : result) {
                    mData.add(photo);
                    mSelectedPic.add(photo);
                }
                // Appended after the copy so the placeholder sits last. For example, 3 results
                // give 4 tiles, while 9 results give 9 tiles and no add tile.
                appendAddPic();
                notifyDataSetChanged();
            }
        });
    }

    private void onVideoClick(View view, String data) {
        Context context = view.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(data), "video/*");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            android.util.Log.e("FeedPostPicAdapter", "no activity to view video", e);
        }
    }


    /**
     * Counts whatever is in mData, so callers either clear it first or check contains, which
     * prevents a second placeholder. A size of 8 becomes 9 with the add tile; a size of 9 stays 9.
     */
    public void appendAddPic() {
        if (mData.size() < 9) {
            mData.add(mData.size(), mDefaultPhoto);
        }
    }

    /**
     * Empties only the displayed list: mSelectedPic keeps its entries, the placeholder is not
     * re-added, and no refresh is issued.
     */
    public void clear() {
        this.mData.clear();
    }

    /**
     * One path value per selected entry. The placeholder is never put in mSelectedPic, so it never
     * appears here.
     */
    public ArrayList<String> getSelectPath() {
        // The field is set at construction, so this is non-null unless the public field is
        // reassigned to null.
        if (mSelectedPic!=null) {
            ArrayList<String>path=new ArrayList<>();
            for (Photo photo:mSelectedPic)
                path.add(photo.path);
            return path;
        }
        return null;
    }

    public ArrayList<Photo> getSelectedList() {
        return mSelectedPic;
    }
    /**
     * 是否选择了视频
     */
    public boolean isVideo(){
        // Only the first entry's type is checked. The video path replaces the whole selection with
        // the picker result, so a chosen video is not mixed with pictures.
        if (!AppCollectionHelper.isEmpty(mSelectedPic))
            return mSelectedPic.get(0).type.contains("video");
        return false;
    }

    /**
     * The dialog is created once and reused, but its callback is set anew on each call.
     */
    private void select() {
        if (mPickPhotoDialog == null)
            mPickPhotoDialog = new PickPhotoDialog(mContext);
        mPickPhotoDialog.setCallBack(new PickPhotoDialog.CallBack() {
            @Override
            public void onPicture() {
                mPickPhotoDialog.dismiss();
                final ArrayList<Photo> select = new ArrayList<>();
                // Entries whose path starts with "http" are left out of the picker's preselection;
                // onResult puts them back.
                for (Photo photo:mSelectedPic){
                    if (photo.path.startsWith("http"))
                        continue;
                    select.add(photo);
                }
                // The picker limit leaves room for the kept http entries. With 2 http and 3 local
                // entries, select holds 3 and the count is 9-(5-3)=7.
                EasyPhotos.createAlbum(mContext, true, GlideEngine.getInstance())
                        .setGif(true)
                        .setMinHeight(0)
                        .setMinWidth(0)
                        .setCameraLocation(0)
                        .setCount(9-(mSelectedPic.size()-select.size()))
                        .setSelectedPhotos(select)
                        .setCleanMenu(false)
                        .setPuzzleMenu(false)
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> resultPhotos, ArrayList<String> selectedPaths, boolean isOriginal) {
                                // The http entries are placed first and the picker results after
                                // them, so remote images keep the front of the grid.
                                ArrayList<Photo> post = new ArrayList<>();
                                for (Photo photo : mSelectedPic ) {
                                    if (photo.path.startsWith("http"))
                                        post.add(photo);
                                }
                                post.addAll(resultPhotos);
                                onPicSelect(post);
                            }
                        });
            }

            @Override
            public void onVideo() {
                mPickPhotoDialog.dismiss();
                // Video picker limited to one video of at most 121 seconds; its result bypasses
                // onPicSelect.
                EasyPhotos.createAlbum(mContext, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.dratavio.yj.fileprovider")
                        .setCameraLocation(0)
                        .filter(new String[]{"video"})
                        .setVideoMinSecond(0)
                        .setVideoCount(1)
                        .setVideoMaxSecond(121)
                        .setPuzzleMenu(false)
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> resultPhotos, ArrayList<String> selectedPaths, boolean isOriginal) {
                                // Both lists are replaced by the video result and no placeholder
                                // is added, so no add tile is shown while a video is chosen.
                                // Unlike onPicSelect, this is not posted through AppExecutor.
                                mData.clear();
                                mSelectedPic.clear();
                                for (Photo photo:resultPhotos){
                                    mData.add(photo);
                                    mSelectedPic.add(photo);
                                    notifyDataSetChanged();
                                }

                            }
                        });
            }
        });
        mPickPhotoDialog.show();
    }

    /**
     * 设置图片
     */
    public void setSelectedPicUrl(List<String>select,String mimeType){
        // Each URL becomes a Photo carrying the given mime type, so convert and isVideo can
        // classify it later.
        ArrayList<Photo> photos=new ArrayList<>();
        for (String url:select)
            photos.add(new Photo("",url,0L,0,0,0L,0L,mimeType));
        // The video case mirrors the video picker result, with no placeholder. Pictures go through
        // onPicSelect, which posts to the UI thread and appends the add tile.
        if (mimeType.contains("video")){
            mData.clear();
            mSelectedPic.clear();
            for (Photo photo:photos){
                mData.add(photo);
                mSelectedPic.add(photo);
                notifyDataSetChanged();
            }
        }else
            onPicSelect(photos);
    }

    @Override
    public void convert(@NonNull final ViewHolder helper, final Photo item) {
        // Add tile: the remove button and info label are hidden, the image is cleared, and a tap
        // opens the picker dialog.
        if (PIC_ADD.equals(item.path)) {
            helper.setGone(R.id.remove, false);
            helper.setVisible(R.id.tv_info, false);
            helper.setImageResource(R.id.image, 0);
            helper.setOnClickListener(R.id.image, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    select();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            Glide.with(mContext).load(item.path).into((ImageView) helper.getView(R.id.image));
            helper.setVisible(R.id.remove, true);

            //根据后缀名判断是否是gif
            String url=item.path;
            String mimeType=item.type;
            long size=item.size;
            // A path or type ending in "gif" counts as a GIF, e.g. "a.gif" or "image/gif"; this is
            // checked before the video test.
            boolean isGif = url.endsWith("gif") || mimeType.endsWith("gif");

            // Holders are recycled, so any click left by an earlier add or video tile is cleared
            // before only the video branch sets a new one.
            helper.setOnClickListener(R.id.image,null);
            //判断图片类型
            if (isGif){
                Glide.with(mContext).asGif().load(item.path).into((ImageView) helper.getView(R.id.image));
                helper.setText(R.id.tv_info, R.string.gif_content);
                helper.setVisible(R.id.tv_info,true);
            }else if (mimeType.contains("video")){
                Glide.with(mContext).load(item.path).into((ImageView) helper.getView(R.id.image));
                helper.setText(R.id.tv_info, R.string.video);
                helper.setVisible(R.id.tv_info,true);
                helper.setOnClickListener(R.id.image, new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        onVideoClick(view,item.path);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }else {
                Glide.with(mContext).load(item.path).into((ImageView) helper.getView(R.id.image));
                helper.setVisible(R.id.tv_info,false);
            }

            helper.setOnClickListener(R.id.remove, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    int position = helper.getAdapterPosition();
                    // -1 while a refresh is pending, e.g. on a quick second tap.
                    if (position < 0) return;
                    // The same index is valid in both lists because the placeholder, the only
                    // extra entry in mData, is always last and has no remove button.
                    mData.remove(position);
                    mSelectedPic.remove(position);
                    // Re-adds the add tile when it was absent, e.g. after removing one of nine
                    // pictures, which leaves 8 pictures plus the add tile.
                    if (!mData.contains(mDefaultPhoto)) {
                        appendAddPic();
                    }
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Holder type passed to BaseQuickAdapter; it adds nothing to BaseViewHolder.
     */
    class ViewHolder extends BaseViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


}
