/*
 * Fills each item of the viewing history with the full course layout: a cover image loaded from
 * the item's list cover URL, plus title, description, learner count and lesson count.
 */
package com.dratavio.yj.ui.adapter.course;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.respbean.MyLookHistoryListRespBean;
import com.dratavio.yj.util.ImageLoaderUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * <p>Title: MyCourseAdapter</p>
 */

public class MyCourseAdapter extends BaseQuickAdapter<MyLookHistoryListRespBean.DataBean, BaseViewHolder> {

    public MyCourseAdapter() {
        super(R.layout.item_full_course_content);
    }

    @Override
    public void convert(BaseViewHolder helper, MyLookHistoryListRespBean.DataBean item) {
        SimpleDraweeView ivCourseCover = (SimpleDraweeView) helper.getView(R.id.ivCourseCover);
        ImageLoaderUtils.showImageGlideFromUrlSkipm(mContext, item.getList_cover(), ivCourseCover);

        // Counts are appended to fixed text: read 12 gives "12人学习过" and num 8 gives "8节课".
        helper
                .setText(R.id.tvCourseLearnCount, item.getRead() + "人学习过")
                .setText(R.id.tvCourseTitle, item.getName())
                .setText(R.id.tvCourseIntroduceTitle, item.getDesc())
                .setText(R.id.tvCourseClassCount, item.getNum() + "节课");
    }
}
