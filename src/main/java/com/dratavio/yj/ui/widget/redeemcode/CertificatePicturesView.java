/*
 * Shows up to three certificate pictures in a three-column grid, with a trailing "+" placeholder
 * cell while fewer than three are held. The host supplies the list through setDataList and listens
 * through OnViewClickCallBack. Each tap stores the tapped position and an action code in
 * selectPostiion and type before calling back, so the host can read them inside or after the
 * callback. The inner adapter reads the outer dataList field directly, so view and adapter share
 * one list, and the grid only redraws when setDataList notifies the adapter.
 */
package com.dratavio.yj.ui.widget.redeemcode;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.CodeCertificatePictureBean;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class CertificatePicturesView extends FrameLayout {


    /**
     * The "+" cell checks this at tap time, but edit and delete listeners are attached only if it
     * is non-null when a cell is bound, so set it before data arrives.
     */
    public OnViewClickCallBack callBack;


    public CertificateAdapter adapter;

    public List<CodeCertificatePictureBean> dataList;

    /**
     * Written by every tap just before the callback runs; keeps its old value until the next tap.
     */
    public int selectPostiion = 0;

    //1、添加，2、修改 3、删除
    public int type = 0;

    public CertificatePicturesView(@NonNull Context context) {
        this(context, null);
    }

    public CertificatePicturesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CertificatePicturesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView(context, attrs);
    }

    private void iniView(Context context, AttributeSet attrs) {
        // Inflated with attachToRoot false and then added explicitly, so the layout root becomes
        // the only child of this FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_certificate_pictrue, this, false);
        this.addView(view);
        RecyclerView recyclerView = view.findViewById(R.id.certificate_picture);
        // Three columns match the three-picture cap in getItemCount, so a full set fills exactly
        // one row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Starts empty, so the grid first shows just the "+" cell.
        dataList = new ArrayList<>();
        adapter = new CertificateAdapter();
        recyclerView.setAdapter(adapter);


    }


    public List<CodeCertificatePictureBean> getDataList() {
        return dataList;
    }

    public int getSelectPostiion() {
        return selectPostiion;
    }

    public int getType() {
        return type;
    }

    public void setCallBack(OnViewClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * A null argument keeps the current list and skips the refresh. Otherwise the caller's list
     * object itself is kept, not a copy, so later edits to it reach the adapter, but the grid
     * redraws only when notified.
     */
    public void setDataList(List<CodeCertificatePictureBean> dataList) {
        if (this.dataList == null)
            this.dataList = new ArrayList<>();
        if (dataList == null)
            return;
        this.dataList = dataList;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setSelectPostiion(int selectPostiion) {
        this.selectPostiion = selectPostiion;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Renders the list items in order, followed by one placeholder cell until the list reaches
     * three items.
     */
    private class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.CertificateHolder> {
        @Override
        public int getItemCount() {
            // Example: 0 items give 1 cell (only "+"), 2 items give 3 cells (two pictures plus
            // "+"), 3 items give 3, and 5 items also give 3, so items past the third are never
            // shown.
            if (dataList == null)
                return 1;
            else if (dataList.size() >= 0 && dataList.size() < 3) {
                return dataList.size() + 1;
            } else if (dataList.size() >= 3) {
                return 3;
            } else
                return 1;


        }

        @Override
        public void onBindViewHolder(@NonNull CertificateHolder holder, int position) {
            if (dataList == null || dataList.size() < 0)
                return;
            else if (dataList.size() < 3) {
                // The index equal to size is the extra cell added by getItemCount, the "+" slot;
                // with two items it is position 2.
                if (position == dataList.size()) {
                  //显示 + 图片
                    holder.imageView.setImageResource(R.color.color_f5f5f5);
                    holder.mTextHint.setVisibility(View.VISIBLE);
                    holder.mClose.setImageResource(R.drawable.icon_wait_delete);
                    // Drops a delete listener that a recycled holder may still carry, so the
                    // placeholder's delete icon does nothing.
                    holder.mClose.setOnClickListener(null);

                    //选择了图片 点击回掉接口

                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // position is the value captured at bind time; the callback gets a
                            // null bean with action 1.
                            selectPostiion = position;
                            type = 1;
                            if (callBack != null)
                                callBack.onViewClick(v, null, position, 1);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                } else {
                    // position is below size here, so get() stays in range.
                    CodeCertificatePictureBean bean = dataList.get(position);
                    //隐藏提示文字
                    holder.mTextHint.setVisibility(View.GONE);
                    if (bean != null) {
                        if (!TextUtils.isEmpty(bean.getUrl())) {

                            // Any URL containing "http" anywhere goes through Glide with memory
                            // caching and animation turned off.
                            if (bean.getUrl().contains("http")) {
                                Glide.with(getContext())
                                        .load(bean.getUrl())
                                        .apply(new RequestOptions()
                                                .skipMemoryCache(true)
                                                .dontAnimate())
                                        .into(holder.imageView);
                            } else {
                                // Other values are read as a local file path; decodeFile returns
                                // null when the file can't be decoded, and then the cell keeps
                                // whatever image it had.
                                Bitmap bitmap = BitmapFactory.decodeFile(bean.getUrl());
                                if (bitmap != null)
                                    holder.imageView.setImageBitmap(bitmap);
                            }

                            // The delete icon switches to its active look only for an item with a
                            // URL; an item with an empty URL keeps whatever icon the holder had.
                            holder.mClose.setImageResource(R.drawable.icon_known_delete);
                        }
                    }


                    //选择了图片 点击回掉接口
                    if (callBack != null) {
                        // Setting the callback later does not reach cells already bound, since
                        // these listeners are attached only here.
                        holder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                selectPostiion = position;
                                type = 2;
                                callBack.onViewClick(v, bean, position, 2);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
//删除
                        holder.mClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                selectPostiion = position;
                                type = 3;
                                callBack.onViewClick(v, bean, position, 3);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                }
            } else if (dataList.size() >= 3) {
                if (position < dataList.size()) {
                    CodeCertificatePictureBean bean = dataList.get(position);

                    //隐藏提示文字
                    holder.mTextHint.setVisibility(View.GONE);
                    if (bean != null) {
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            if (bean.getUrl().contains("http")) {
                                // Unlike the branch above, this load keeps Glide's default memory
                                // caching and animation.
                                Glide.with(getContext())
                                        .load(bean.getUrl())
                                        .into(holder.imageView);
                            } else {
                                Bitmap bitmap = BitmapFactory.decodeFile(bean.getUrl());
                                if (bitmap != null)
                                    holder.imageView.setImageBitmap(bitmap);
                            }


                            holder.mClose.setImageResource(R.drawable.icon_known_delete);
                        }
                    }

                    //点击回掉接口
                    if (callBack != null) {
                        holder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                selectPostiion = position;
                                type = 2;
                                callBack.onViewClick(v, bean, position, 2);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
//删除
                        holder.mClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                selectPostiion = position;
                                type = 3;
                                callBack.onViewClick(v, bean, position, 3);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                }
            }

        }

        /**
         * Every cell uses the same item layout; onBindViewHolder decides whether it looks like a
         * picture or the placeholder.
         */
        @NonNull
        @Override
        public CertificateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_image, parent, false);
            return new CertificateHolder(itemView);
        }

        /**
         * Holds the picture, delete icon and hint text of one grid cell.
         */
        class CertificateHolder extends RecyclerView.ViewHolder {
            public TextView mTextHint;
            public ImageView mClose;

            public ImageView imageView;

            public CertificateHolder(View itemView) {
                super(itemView);
                mTextHint = itemView.findViewById(R.id.tv_hint);
                mClose = itemView.findViewById(R.id.img_close);
                imageView = itemView.findViewById(R.id.upgrade_certificat);

            }
        }


    }

    /**
     * Receives the tapped view, the bean (null for the "+" cell), the bind-time adapter position
     * and the action code.
     */
    public interface OnViewClickCallBack {
        void onViewClick(View view, CodeCertificatePictureBean bean, int position, int type);
    }


}
