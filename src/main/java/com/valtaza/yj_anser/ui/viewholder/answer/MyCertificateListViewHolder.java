/*
 * Binds one row of a certificate-style RecyclerView list, filling a title, time, description and
 * cover image from one of two bean types. The constructor looks up the child views once and sends
 * taps on the whole row to columnClick. The adapter then calls the four-argument updateData for
 * each position, which stores the position and bean on the base holder before drawing. Each bean
 * type also resizes the cover and the row frame, so a recycled holder takes the sizes of whichever
 * bean type it showed last.
 */
package com.valtaza.yj_anser.ui.viewholder.answer;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telvanex.util.DateUtils;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.valtaza.yj_anser.R;
import com.valtaza.yj_anser.bean.MyCertificateListBean;
import com.valtaza.yj_anser.bean.MyExamErrorQuestionBean;
import com.valtaza.yj_anser.utils.ImageLoaderUtils;

public class MyCertificateListViewHolder extends BaseRecycleViewHolder {


    public ConstraintLayout mcl_content;
    public FrameLayout mItemView;
    public TextView mTitle, mTime, mIndrouce;
    public SimpleDraweeView mIvCourseIcon;

    public MyCertificateListViewHolder(View itemView) {
        super(itemView);
        findView(itemView);
    }

    private void findView(View itemView) {
        mTitle = itemView.findViewById(R.id.tv_course_summary_title);
        mIndrouce = itemView.findViewById(R.id.tv_introduce);
        mTime = itemView.findViewById(R.id.tv_index_course_time);
        mIvCourseIcon = itemView.findViewById(R.id.iv_course_icon);
        mItemView = itemView.findViewById(R.id.fl_item_root);
        // One listener for the whole item view is set here at construction, so it survives every
        // later rebind of a recycled holder.
        itemView.setOnClickListener(v -> columnClick(v));
    }

    /**
     * Left empty; all binding work happens in the four-argument updateData.
     */
    @Override
    public void setUpView(Object holder, int position, RecyclerView.Adapter adapter) {

    }


    /**
     * A null listener keeps the one stored earlier, so a rebind without a listener does not drop
     * clicks. Position and bean are stored before the null check, so even a hidden row records its
     * latest binding.
     */
    public void updateData(BaseBean itemBean, int viewHolderPosition, RecyclerItemClickListener itemClickListener, int lastIndex) {
        if (itemClickListener != null) {
            recyclerItemClickListener = itemClickListener;
        }
        this.viewHolderPosition = viewHolderPosition;
        this.baseBean = itemBean;
        // A null bean collapses the root frame with GONE, so the slot takes no space and shows no
        // stale text from an earlier item.
        if (itemBean == null) {
            mItemView.setVisibility(View.GONE);
        } else {
            mItemView.setVisibility(View.VISIBLE);
            // Poster rows pass height 125 and width 87 to dp2px for the cover, inside a frame of
            // height 150. Their create_time string is shown as received, with no formatting.
            if (itemBean instanceof MyCertificateListBean.DataBean.PosterBean) {
                MyCertificateListBean.DataBean.PosterBean dataBean = (MyCertificateListBean.DataBean.PosterBean) itemBean;
                ImageLoaderUtils.showImageGlideFromUrlSkipm(itemView.getContext(), dataBean.getImg(), mIvCourseIcon);
                mTitle.setText(dataBean.getName());
                mTime.setText(dataBean.getCreate_time());
                mIndrouce.setText(dataBean.getDesc());
                ViewGroup.LayoutParams layoutParams = mIvCourseIcon.getLayoutParams();
                layoutParams.height = DeviceUtils.dp2px(mIvCourseIcon.getContext(), 125);
                layoutParams.width = DeviceUtils.dp2px(mIvCourseIcon.getContext(), 87);
                mIvCourseIcon.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams layoutParams1 = mItemView.getLayoutParams();
                layoutParams1.height = DeviceUtils.dp2px(mItemView.getContext(), 150);
                // The row fills its parent's width.
                layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mItemView.setLayoutParams(layoutParams1);
            } else if (baseBean instanceof MyExamErrorQuestionBean.DataBean) {
                MyExamErrorQuestionBean.DataBean dataBean = (MyExamErrorQuestionBean.DataBean) baseBean;
                mTitle.setText(dataBean.getName());
                // Example: a create_time of "1700" becomes "1700000", parsed as 1700000 ms. Text
                // that is not all digits makes Long.parseLong throw NumberFormatException, and
                // this method does not catch it.
                if (!TextUtils.isEmpty(dataBean.getCreate_time()) && (dataBean.getCreate_time().length() >= 0)) {
                    // create_time is in seconds; append "000" to get milliseconds
                    mTime.setText(DateUtils.format(Long.parseLong(dataBean.getCreate_time() + "000")));

                } else {
                    // Clearing the text keeps a recycled row from showing the previous item's
                    // time.
                    mTime.setText("");
                }

                mIndrouce.setText(dataBean.getDesc());
                ViewGroup.LayoutParams layoutParams = mIvCourseIcon.getLayoutParams();
                layoutParams.height = DeviceUtils.dp2px(mIvCourseIcon.getContext(), 154);
                layoutParams.width = DeviceUtils.dp2px(mIvCourseIcon.getContext(), 105);
                // Only this branch sets FIT_XY. The poster branch never resets the scale type, so
                // a holder that showed an error-question bean keeps FIT_XY when it is rebound to a
                // poster.
                mIvCourseIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                mIvCourseIcon.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams layoutParams1 = mItemView.getLayoutParams();
                layoutParams1.height = DeviceUtils.dp2px(mItemView.getContext(), 182);
                layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mItemView.setLayoutParams(layoutParams1);
                // Here the image load starts after the new layout params are applied, whereas the
                // poster branch starts it before resizing.
                ImageLoaderUtils.showImageGlideFromUrlSkipm(itemView.getContext(), dataBean.getImg(), mIvCourseIcon);
            }
        }
    }

    /**
     * Empty overload; the row is only filled when the adapter calls the version that takes
     * lastIndex.
     */
    @Override
    public void updateData(BaseBean itemBean, int viewHolderPosition, RecyclerItemClickListener itemClickListener) {

    }
}
