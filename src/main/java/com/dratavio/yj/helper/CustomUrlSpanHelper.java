/*
 * A clickable text span that holds a context and a URL; clicking it only reports the tapped view
 * to the Sensors Data auto-track helper, and no navigation happens here.
 */
package com.dratavio.yj.helper;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CustomUrlSpanHelper extends ClickableSpan {

    public Context context;
    public String openUrl;

    public CustomUrlSpanHelper(Context context, String url) {
        super();
        this.context = context;
        this.openUrl = url;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
