/*
 * Dialog that lets the user pick a report reason from a radio group. On confirm, it passes the
 * checked button's label text to an OnAction listener. Cancel closes the dialog. Confirm leaves it
 * open, so closing it after a report is up to the listener.
 */
package com.dratavio.yj.ui.feed.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.dialog.BaseDialog;

/**
* 动态，用户举报dialog
*/
public class FeedReportDialog extends BaseDialog<FeedReportDialog> {

    /**
     * Read at confirm time. With none set, confirming only records the click.
     */
    public OnAction mAction;

    public FeedReportDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(mContext).inflate(2131493085, null);
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        final RadioGroup group = root.findViewById(R.id.radio_group);

        View cancel = root.findViewById(2131296814);
        View confirm = root.findViewById(R.id.confirm);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 选中的radiobutton
                int checkRadioButtonId = group.getCheckedRadioButtonId();
                // The reason sent is the visible label of the checked RadioButton, not its id.
                // Changing a label's text therefore changes the string that onConfirm receives.
                RadioButton radioButton = root.findViewById(checkRadioButtonId);
                String reason = radioButton.getText().toString();

                if (null != mAction){
                    mAction.onConfirm(reason);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void setUiBeforShow() {
        // Runs before each show and requests a width factor of 0.8 through widthScale.
        widthScale(0.8f);
    }

    public void setAction(OnAction action){
        this.mAction = action;
    }

    public interface OnAction{
        void onConfirm(String reason);
    }
}
