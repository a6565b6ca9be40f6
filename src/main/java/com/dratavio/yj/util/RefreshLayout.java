/*
 * Installs static default creators so that each SmartRefreshLayout gets a classic header and
 * footer. The application argument is not read.
 */
package com.dratavio.yj.util;

import android.app.Application;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Default header and footer of every SmartRefreshLayout in the app.
 */
public final class RefreshLayout {

    public static void init(Application application) {
        // Each creator builds a new view with the layout's own context, so no two layouts share a
        // header or a footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }
}
