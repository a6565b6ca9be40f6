/*
 * AppBarLayout that lets callers register an offset listener typed to this class. The listener is
 * wrapped in a platform listener, which passes on each vertical offset along with this layout.
 */
package com.dratavio.yj.widget.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

/**
 * AppBarLayout whose offset listeners receive this class, so callers need no cast.
 */
public class FixAppBarLayout extends AppBarLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(FixAppBarLayout appBarLayout, int verticalOffset);
    }

    public FixAppBarLayout(Context context) {
        super(context);
    }

    public FixAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnOffsetChangedListener(final OnOffsetChangedListener listener) {
        addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // FixAppBarLayout.this is passed in place of the platform's AppBarLayout argument,
                // so listeners need no cast.
                listener.onOffsetChanged(FixAppBarLayout.this, verticalOffset);
            }
        });
    }
}
