package com.dratavio.yj.widget.ninegrid;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Nine-grid of feed pictures: one picture takes two thirds of the width, two or four sit in two
 * columns, any other count in three.
 */
public class FeedImageGridManager extends GridLayoutManager {

    public FeedImageGridManager(Context context) {
        super(context, 6);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int count = getItemCount();
                return count == 1 ? 4 : count == 2 || count == 4 ? 3 : 2;
            }
        });
    }
}
