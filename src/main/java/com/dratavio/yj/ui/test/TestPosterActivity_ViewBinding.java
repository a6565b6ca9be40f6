/*
 * Binds the four views that TestPosterActivity declares with @BindView by looking each one up by
 * id under a root view, and clears them again on unbind.
 */
package com.dratavio.yj.ui.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class TestPosterActivity_ViewBinding implements Unbinder {
    public TestPosterActivity target;

    @UiThread
    public TestPosterActivity_ViewBinding(TestPosterActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestPosterActivity_ViewBinding(TestPosterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name appears in that error.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.topbar_back_iv, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title_tv, "field 'mTvTitle'", TextView.class);
        target.mIvPoster = Utils.findRequiredViewAsType(source, R.id.poster_img_iv, "field 'mIvPoster'", ImageView.class);
        target.mIvButton = Utils.findRequiredViewAsType(source, R.id.poster_button_iv, "field 'mIvButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestPosterActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvPoster = null;
        target.mIvButton = null;
    }
}
