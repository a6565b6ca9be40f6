/*
 * Renders one column of courses inside an outer list. A title strip inflated from card_text_tip is
 * inserted above a nested BaseLoadMoreRecycleView that shows the column's courses. The three
 * nested adapters share the single baseBeanList, so updateData first clears and refills that list,
 * then picks a layout manager and adapter from the column's type string. Two bean shapes are
 * handled, IndexCourseRespBean.DataBean.IndexColumnBean and SearchColumnContentBean.DataBean.
 * Clicks on the title strip go through onClick to columnClick, which reports the column id in
 * place of a position.
 */
package com.dratavio.yj.ui.viewholder.index;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.WrapContentLinearLayoutManager;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleView;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.SearchColumnContentBean;
import com.dratavio.yj.bean.respbean.IndexCourseRespBean;
import com.dratavio.yj.ui.adapter.course.IndexRecommendCourseVERTICALRecycleViewAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 排序推荐第二层recyclerview 的viewhoder
 */
public class CourseContentRecyclerViewHolder extends BaseRecycleViewHolder implements View.OnClickListener {
    /**
     * 排序推荐第二层嵌套的recyclerview
     */
    public BaseLoadMoreRecycleView recyclerView;

    /**
     * Shows the column name; it lives in the inflated title strip, not in the item layout itself.
     */
    public TextView tvCourseTypeTitle;

    /**
     * 九宫格样式
     */
    public IndexRecommendCourseVERTICALRecycleViewAdapter indexCommendCourseStaggeredGridRecycleViewAdapter;

    /**
     * Adapter created with mode 1 and attached for type "1" columns in a vertical list.
     */
    public IndexRecommendCourseVERTICALRecycleViewAdapter indexCommendCourseVERTICALRecycleViewAdapter;

    /**
     * Adapter created with mode 3 and attached for type "3" columns in a two-column grid.
     */
    public IndexRecommendCourseVERTICALRecycleViewAdapter indexCommendCourseStaggeredGridRecycleViewAdapter2;

    /**
     * 上一层viewholder的position
     */
    public int formListParentPos;

    /**
     * 点击进入课程
     */
    public RelativeLayout rlCourseTitleTip;

    /**
     * Root of the inflated title strip; it is hidden at the start of every bind and shown again
     * only when the column has courses.
     */
    public View viewCourseTip;

    /**
     * Made clickable only when a search column is bound.
     */
    public TextView tv_other;

    /**
     * Same list instance handed to all three adapters, so clearing or refilling it changes the
     * data of whichever adapter is attached.
     */
    public List<BaseBean> baseBeanList;


    /**
     * The lookups and adapter setup must finish here, because updateData dereferences every field
     * without null checks.
     */
    public CourseContentRecyclerViewHolder(View itemView) {
        super(itemView);
        findViewById(itemView);
        initListener();
    }

    /**
     * 控件初始化
     *
     * @param view
     */
    private void findViewById(View view) {
        recyclerView = view.findViewById(R.id.recycleview);
        // Created before the adapters because each adapter is constructed with this reference.
        baseBeanList = new CopyOnWriteArrayList<>();
        indexCommendCourseVERTICALRecycleViewAdapter = new IndexRecommendCourseVERTICALRecycleViewAdapter(view.getContext(), baseBeanList, 1);
        indexCommendCourseVERTICALRecycleViewAdapter.setShowFooter(false);
        indexCommendCourseVERTICALRecycleViewAdapter.setShowHeader(false);
        indexCommendCourseStaggeredGridRecycleViewAdapter = new IndexRecommendCourseVERTICALRecycleViewAdapter(view.getContext(), baseBeanList, 2);
        indexCommendCourseStaggeredGridRecycleViewAdapter2 = new IndexRecommendCourseVERTICALRecycleViewAdapter(view.getContext(), baseBeanList, 3);
        indexCommendCourseVERTICALRecycleViewAdapter.setShowFooter(false);
        indexCommendCourseVERTICALRecycleViewAdapter.setShowHeader(false);
        // Placeholder layout until the first bind installs the one matching the column type.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        ViewGroup containerView = (ViewGroup) view;
        // Inflated without a parent and then added at index 0, so the strip sits above the
        // existing recycler; the cast above requires the item view to be a ViewGroup.
        viewCourseTip = LayoutInflater.from(view.getContext()).inflate(R.layout.card_text_tip, null);
        tvCourseTypeTitle = viewCourseTip.findViewById(R.id.tv_title);
        tv_other = viewCourseTip.findViewById(R.id.tv_other);
        rlCourseTitleTip = viewCourseTip.findViewById(R.id.rl_tip);
        containerView.addView(viewCourseTip, 0);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
    }

    /**
     * Left empty; binding goes through updateData.
     */
    @Override
    public void setUpView(Object t, int position, RecyclerView.Adapter adapter) {

    }

    /**
     * Passes Integer.parseInt of the column id where a position is normally given, so a
     * non-numeric id throws NumberFormatException; any other bean type produces no callback.
     */
    @Override
    public void columnClick(View v) {
        if (baseBean instanceof IndexCourseRespBean.DataBean.IndexColumnBean) {
            IndexCourseRespBean.DataBean.IndexColumnBean firstBean = (IndexCourseRespBean.DataBean.IndexColumnBean) baseBean;
            if (recyclerItemClickListener != null) {
                recyclerItemClickListener.onItemClick(v, Integer.parseInt(firstBean.getId()), baseBean);
            }
        } else if (baseBean instanceof SearchColumnContentBean.DataBean) {
            SearchColumnContentBean.DataBean firstBean = (SearchColumnContentBean.DataBean) baseBean;
            if (recyclerItemClickListener != null) {
                recyclerItemClickListener.onItemClick(v, Integer.parseInt(firstBean.getId()), baseBean);
            }
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The tip row and the "more" text both open the column; other ids are only tracked.
        switch (v.getId()) {
            case R.id.rl_tip:
            case R.id.tv_other://查看更多课程
                columnClick(v);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 刷新数据
     *
     * @param baseBean                院系推荐排序类型
     * @param formListParentPos       父布局的position
     * @param viewHolderPosition      当前条目的position
     * @param recyclerItemClickListener 条目点击事件
     */
    public void updateData(BaseBean baseBean, int formListParentPos, int viewHolderPosition, RecyclerItemClickListener recyclerItemClickListener) {
        // Records the outer row's position, then performs the normal bind.
        this.formListParentPos = formListParentPos;
        updateData(baseBean, viewHolderPosition, recyclerItemClickListener);
    }


    @Override
    public void updateData(BaseBean baseBean, int viewHolderPosition, RecyclerItemClickListener recyclerItemClickListener) {
        // A null listener keeps the previously stored one rather than clearing it.
        if (recyclerItemClickListener != null) {
            this.recyclerItemClickListener = recyclerItemClickListener;

        }
        this.viewHolderPosition = viewHolderPosition;
        this.baseBean = baseBean;
        if (baseBean instanceof IndexCourseRespBean.DataBean.IndexColumnBean) {
            IndexCourseRespBean.DataBean.IndexColumnBean bean = (IndexCourseRespBean.DataBean.IndexColumnBean) baseBean;
            // Reset first: hide the strip, empty the shared list and notify the attached adapter,
            // so a column without courses shows nothing from the previous bind.
            viewCourseTip.setVisibility(View.GONE);
            baseBeanList.clear();
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            if (bean != null && bean.getCourse() != null && !bean.getCourse().isEmpty()) {
                viewCourseTip.setVisibility(View.VISIBLE);
                tvCourseTypeTitle.setText(bean.getName());
                // Re-set on every bind; it is the same holder instance each time.
                rlCourseTitleTip.setOnClickListener(this);
                //清空list集合，重新添加数据
                baseBeanList.clear();
                // Filled again after the reset clear, with the courses added directly as the row
                // beans.
                baseBeanList.addAll(bean.getCourse());

                // "1" selects a vertical list, "2" a three-column GridLayoutManager and "3" a
                // two-column grid; any other value attaches no new adapter.
                if ("1".equals(bean.getType())) {
                    WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(indexCommendCourseVERTICALRecycleViewAdapter);
                    // updateList receives the same list the adapter already holds, together with
                    // this row's position.
                    indexCommendCourseVERTICALRecycleViewAdapter.updateList(baseBeanList, false, viewHolderPosition);
                } else if ("2".equals(bean.getType())) {
                    //九宫格样式
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(indexCommendCourseStaggeredGridRecycleViewAdapter);
                    indexCommendCourseStaggeredGridRecycleViewAdapter.updateList(baseBeanList, false, viewHolderPosition);
                } else if ("3".equals(bean.getType())) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(indexCommendCourseStaggeredGridRecycleViewAdapter2);
                    indexCommendCourseStaggeredGridRecycleViewAdapter2.updateList(baseBeanList, false, viewHolderPosition);
                }
            }
        } else if (baseBean instanceof SearchColumnContentBean.DataBean) {
            SearchColumnContentBean.DataBean bean = (SearchColumnContentBean.DataBean) baseBean;
            // Same reset as the index branch, so the search column also starts from an empty list
            // and a hidden strip.
            viewCourseTip.setVisibility(View.GONE);
            baseBeanList.clear();
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            if (bean != null && bean.getCourse() != null && !bean.getCourse().isEmpty()) {
                viewCourseTip.setVisibility(View.VISIBLE);
                tvCourseTypeTitle.setText(bean.getName());
                tv_other.setOnClickListener(this);
                rlCourseTitleTip.setOnClickListener(this);
                //清空list集合，循环add数据
                baseBeanList.clear();
                // Copies the column's type onto each course bean before adding it, which changes
                // the beans held by the response.
                for (int i = 0; i < bean.getCourse().size(); i++) {
                    SearchColumnContentBean.DataBean.CourseBean courseBean = bean.getCourse().get(i);
                    courseBean.setType(bean.getType());
                    baseBeanList.add(courseBean);
                }

                if ("1".equals(bean.getType())) {
                    WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(indexCommendCourseVERTICALRecycleViewAdapter);
                    indexCommendCourseVERTICALRecycleViewAdapter.updateList(baseBeanList, false, viewHolderPosition);
                } else if ("2".equals(bean.getType())) {
                    //九宫格样式
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL);
                    // For type "2" the search branch uses a three-span StaggeredGridLayoutManager,
                    // which lets cells differ in height, while the index branch uses a fixed
                    // GridLayoutManager.
                    recyclerView.setLayoutManager(staggeredGridLayoutManager);
                    recyclerView.setAdapter(indexCommendCourseStaggeredGridRecycleViewAdapter);
                    indexCommendCourseStaggeredGridRecycleViewAdapter.updateList(baseBeanList, false, viewHolderPosition);
                } else if ("3".equals(bean.getType())) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(indexCommendCourseStaggeredGridRecycleViewAdapter2);
                    indexCommendCourseStaggeredGridRecycleViewAdapter2.updateList(baseBeanList, false, viewHolderPosition);
                }
            }


        }
    }

}
