/*
 * Connects views in the ContributeWebActivity layout to the activity's fields, and routes clicks
 * on five of them to its onViewClicked method. The two-argument constructor looks up each id under
 * a root view, casts the view and stores it on the activity. For a clickable view it also keeps
 * the view in its own field here, so that unbind can later remove the listener. unbind undoes all
 * of this and may run only once per instance.
 */
package com.dratavio.yj.ui.activity.contribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvanex.widget.HProgressBarLoading;
import com.dratavio.yj.R;

public class ContributeWebActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    public ContributeWebActivity target;

    /**
     * These clickable views are kept only so that unbind can detach their listeners. Each field
     * receives the view found by the lookup just before its assignment.
     */
    public View view2131296882;
    public View view2131296943;
    public View view2131296415;
    public View view2131296411;
    public View view2131296416;

    @UiThread
    public ContributeWebActivity_ViewBinding(ContributeWebActivity target) {
        // The window's decor view is the search root. The activity's content view must therefore
        // already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContributeWebActivity_ViewBinding(final ContributeWebActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is not found under source, and
        // the quoted text names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        view2131296882 = view;
        // A debounced click that arrives before the main thread has re-enabled clicks after an
        // earlier one is dropped, so a quick double tap calls onViewClicked only once. This
        // listener captures target, which is why unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A view with no click handler is found and cast in one call. A view of another class
        // makes the cast throw instead of returning.
        target.tvMTitle = Utils.findRequiredViewAsType(source, R.id.tv_mTitle, "field 'tvMTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        view2131296943 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flContributeWeb = Utils.findRequiredViewAsType(source, R.id.fl_contribute_web, "field 'flContributeWeb'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", HProgressBarLoading.class);
        target.mFilePath = Utils.findRequiredViewAsType(source, R.id.tv_filePath, "field 'mFilePath'", TextView.class);
        target.mFileUrl = Utils.findRequiredViewAsType(source, R.id.tv_fileUrl, "field 'mFileUrl'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_select_picture, "field 'mSelectPicture' and method 'onViewClicked'");
        target.mSelectPicture = Utils.castView(view, R.id.btn_select_picture, "field 'mSelectPicture'", Button.class);
        view2131296415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_open_camera, "field 'mBtnOpenCamera' and method 'onViewClicked'");
        target.mBtnOpenCamera = Utils.castView(view, R.id.btn_open_camera, "field 'mBtnOpenCamera'", Button.class);
        view2131296411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_select_vidro, "field 'mBtnSelectVidro' and method 'onViewClicked'");
        target.mBtnSelectVidro = Utils.castView(view, R.id.btn_select_vidro, "field 'mBtnSelectVidro'", Button.class);
        view2131296416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContributeWebActivity target = this.target;
        // A repeated unbind fails here, before it can dereference the view fields, which were
        // nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields lets the views be collected even if the activity
        // object outlives its layout.
        target.ivLeft = null;
        target.tvMTitle = null;
        target.ivRight = null;
        target.flContributeWeb = null;
        target.progressBar = null;
        target.mFilePath = null;
        target.mFileUrl = null;
        target.mSelectPicture = null;
        target.mBtnOpenCamera = null;
        target.mBtnSelectVidro = null;

        // Removing the listener drops the view's reference to the activity through the anonymous
        // class, and the field is then cleared as well.
        view2131296882.setOnClickListener(null);
        view2131296882 = null;
        view2131296943.setOnClickListener(null);
        view2131296943 = null;
        view2131296415.setOnClickListener(null);
        view2131296415 = null;
        view2131296411.setOnClickListener(null);
        view2131296411 = null;
        view2131296416.setOnClickListener(null);
        view2131296416 = null;
    }
}
