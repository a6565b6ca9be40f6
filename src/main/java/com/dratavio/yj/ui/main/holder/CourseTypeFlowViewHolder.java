/*
 * Builds tappable tag views for a FlowLayout and keeps a single selected look among them.
 * generateSelectTagView inflates a tag with its starting style and a click handler. The caller
 * must add the returned view to mFlowLayout, because a tap calls selectTag, which walks
 * mFlowLayout's children and restyles each one by comparing its text with the tapped tag.
 * Selection exists only as view colors; no other object is told of it.
 */
package com.dratavio.yj.ui.main.holder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.roundview.RoundTextView;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.nex3z.flowlayout.FlowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;

public class CourseTypeFlowViewHolder extends BaseRecycleViewHolder {

    public FlowLayout mFlowLayout;

    public CourseTypeFlowViewHolder(View itemView) {
        super(itemView);
        mFlowLayout = itemView.findViewById(R.id.flow_layout);
    }

    /**
     * Both binding hooks are empty, so the holder shows only the tags callers add through
     * generateSelectTagView.
     */
    @Override
    public void updateData(BaseBean bean, int position, RecyclerItemClickListener listener) {
    }

    @Override
    public void setUpView(Object item, int position, RecyclerView.Adapter adapter) {

    }

    public View generateSelectTagView(final String tag, boolean isSelect, FlowLayout flowLayout) {
        // flowLayout is used only for layout params; with attachToRoot false the view is not added
        // here.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_course_type_flow_item, flowLayout, false);
        RoundTextView text = view.findViewById(R.id.rtv_tags);

        // Selected and unselected tags share the same background, so only the stroke and text
        // colors mark the selection.
        if (isSelect) {
            text.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_e5e5e5));
            text.getDelegate().setStrokeColor(context.getResources().getColor(R.color.color_007AFF));
            text.setTextColor(context.getResources().getColor(R.color.color_007AFF));
        }else {
            text.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_e5e5e5));
            text.getDelegate().setStrokeColor(Color.parseColor("#e0e0e0"));
            text.setTextColor(Color.parseColor("#666666"));
        }

        text.setText(tag);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The tags are restyled before the click is passed to the analytics tracker.
                selectTag(tag);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return view;
    }

    private void selectTag(String tagName) {
        int childCount = mFlowLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mFlowLayout.getChildAt(i).findViewById(R.id.rtv_tags);
            RoundTextView text = (RoundTextView) view;
            String tag = text.getText().toString();
            // Matching is by displayed text, so every tag whose text equals the tapped one turns
            // selected and all others revert.
            if (tag.equals(tagName)) {
                text.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_e5e5e5));
                text.getDelegate().setStrokeColor(context.getResources().getColor(R.color.color_007AFF));
                text.setTextColor(context.getResources().getColor(R.color.color_007AFF));
            }else {
                text.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_e5e5e5));
                text.getDelegate().setStrokeColor(Color.parseColor("#e0e0e0"));
                text.setTextColor(Color.parseColor("#666666"));
            }
        }
    }
}
