// Stand-in for the Shanyan one-key login SDK's background video view of the auth page (an obfuscated name).
package com.chuanglan.shanyan_sdk.view;

import android.content.Context;
import android.widget.VideoView;

public class a_2 extends VideoView {
    public a_2(Context context) {
        super(context);
    }
}
