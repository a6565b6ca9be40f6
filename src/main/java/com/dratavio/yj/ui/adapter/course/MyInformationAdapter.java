/*
 * Fills each viewing history item with the course information layout: learner count, title,
 * publish time and a play icon that reflects whether the item is playing.
 */
package com.dratavio.yj.ui.adapter.course;

import com.dratavio.yj.R;
import com.dratavio.yj.bean.respbean.MyLookHistoryListRespBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyInformationAdapter extends BaseQuickAdapter<MyLookHistoryListRespBean.DataBean, BaseViewHolder> {

    public MyInformationAdapter() {
        super(R.layout.item_full_course_information);
    }

    @Override
    public void convert(BaseViewHolder helper, MyLookHistoryListRespBean.DataBean item) {

        // The introduction slot shows the publish time, not a description.
        helper
                .setText(R.id.tvCourseLearnCount, item.getRead() + "人学习过")
                .setText(R.id.tvCourseTitle, item.getName())
                .setText(R.id.tvCourseIntroduceTitle, item.getPublish_time());

        // A playing item shows audio_audio; any other item shows audio_audioplay.
        if (item.isPlay()) {
            helper.setImageResource(R.id.ivCoursePlay, R.mipmap.audio_audio);
        } else {
            helper.setImageResource(R.id.ivCoursePlay, R.mipmap.audio_audioplay);
        }
        // Registers the icon so taps reach the adapter's child click listener.
        helper.addOnClickListener(R.id.ivCoursePlay);
    }
}
