/*
 * Binds a course card in a banner carousel. The constructor caches the card, icon and summary
 * views. The single-argument updateData fills them from an IndexTitleBanner.CourseBean and ignores
 * any other bean. The inherited three-argument updateData and setUpView are left empty, so callers
 * must use the one-argument form for anything to appear.
 */
package com.dratavio.yj.ui.viewholder.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.indexcourse.IndexTitleBanner;

public class IndexCourseViewHolder extends BaseRecycleViewHolder {
    /**
     * 卡片布局
     */
    public LinearLayout llCardRuleGv;
    /**
     * 课程儿得图片
     */
    public SimpleDraweeView ivCourseIcon;
    /**
     * 课程摘要
     */
    public TextView tvSummary;

    public IndexCourseViewHolder(View itemView) {
        super(itemView);
        findViewById(itemView);
    }

    private void findViewById(View view) {
        llCardRuleGv = view.findViewById(R.id.ll_card_rule_gv);
        ivCourseIcon = view.findViewById(R.id.iv_course_icon);
        tvSummary = view.findViewById(R.id.tv_summary);
    }

    /**
     * 轮播课程的数据
     *
     * @param indexTitleBanner
     */
    public void updateData(BaseBean indexTitleBanner) {
        // Any bean of another type, including null, leaves the card showing its previous content.
        if (indexTitleBanner instanceof IndexTitleBanner.CourseBean) {
            IndexTitleBanner.CourseBean courseBean = (IndexTitleBanner.CourseBean) indexTitleBanner;
            String iconUrl = courseBean.getCourseUrl();
            //图片链接为数字时按本地资源id显示，否则按网络地址加载
            try {
                // A numeric string such as "12345" is parsed and used as a drawable resource id,
                // while a web address fails to parse and its NumberFormatException sends it to
                // setImageURI.
                int resId = Integer.parseInt(iconUrl);
                ivCourseIcon.setImageResource(resId);
            } catch (Exception e) {
                ivCourseIcon.setImageURI(iconUrl);
            }
            tvSummary.setText(courseBean.getCourseSummary());
        }
    }

    /**
     * Left empty, so binding through this generic entry point shows nothing.
     */
    @Override
    public void updateData(BaseBean baseBean, int viewHolderPosition, RecyclerItemClickListener recyclerItemClickListener) {

    }

    @Override
    public void setUpView(Object t, int position, RecyclerView.Adapter adapter) {

    }
}
