/*
 * Renders audio timer choices with BaseRvAdapter, reusing AudioSpeedBean for each option and
 * showing its title rather than a speed. The selected option gets the on icon and the accent
 * color. Unselected options get the off icon and a text color that depends on whether the option
 * is enabled.
 */
package com.dratavio.yj.ui.adapter.course;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanex.util.LogUtils;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.AudioSpeedBean;
import com.dratavio.yj.common.BaseRvAdapter;
import com.dratavio.yj.common.BaseRvViewHolder;

/**
 * @Desc: 定时adapter
 */

public class AudioTimerListAdapter extends BaseRvAdapter<AudioSpeedBean> {

    /**
     * Log tag used by LogUtils.D in convert.
     */
    public static final String TAG = "AudioTimerListAdapter";

    public AudioTimerListAdapter(Context context) {
        super(context);
    }

    public AudioTimerListAdapter(Context context, int layoutId) {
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

        LogUtils.D(TAG ,"convert==定时="+listBean.isSelect());
        if (listBean.isSelect()) {
            imageView.setImageResource(R.mipmap.ic_pitch_on);
            textView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            // For unselected rows the color is set here and then overwritten by the enable check
            // below. Disabled options end up in the small text color, enabled ones in the big text
            // color.
            imageView.setImageResource(R.mipmap.ic_pitch_off);
            textView.setTextColor(mContext.getResources().getColor(R.color.text_big_color));
            if(listBean.isEnable()){
                textView.setTextColor(mContext.getResources().getColor(R.color.text_big_color));
            }else{
                textView.setTextColor(mContext.getResources().getColor(R.color.text_small_color));
            }
        }
        textView.setText(listBean.getTitle());
    }
}
