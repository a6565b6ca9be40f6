/*
 * Renders audio playback speed options through BaseRvAdapter. Each AudioSpeedBean becomes a row
 * showing its speed with an "x" suffix. Selection shows as an on or off icon plus accent or normal
 * text color.
 */
package com.dratavio.yj.ui.adapter.course;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavio.yj.R;
import com.dratavio.yj.bean.AudioSpeedBean;
import com.dratavio.yj.common.BaseRvAdapter;
import com.dratavio.yj.common.BaseRvViewHolder;

public class AudioSpeedListAadapter extends BaseRvAdapter<AudioSpeedBean> {
    public AudioSpeedListAadapter(Context context) {
        super(context);
    }

    public AudioSpeedListAadapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(BaseRvViewHolder holder, AudioSpeedBean listBean, int position) {
        // A null item returns before any view is touched, so that row keeps its previous content.
        if (null == listBean) {
            return;
        }
        TextView textView = holder.getView(R.id.tv_speed);
        ImageView imageView = holder.getView(R.id.iv_speed);
        if (listBean.isSelect()) {
            imageView.setImageResource(R.mipmap.ic_pitch_on);
            textView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            imageView.setImageResource(R.mipmap.ic_pitch_off);
            textView.setTextColor(mContext.getResources().getColor(R.color.text_big_color));
        }
        // For example, a speed of 1.5 shows as "1.5x". The exact text follows how getSpeed's value
        // converts to a string.
        textView.setText(listBean.getSpeed() + "x");
    }
}
