/*
 * Lets a bottom sheet dialog be locked open. setContentView and setSlide both call applySlide, so
 * the lock takes effect whichever is called last. applySlide acts only when sliding is off and the
 * content already has a parent view. It then installs a callback on that parent's
 * BottomSheetBehavior that turns any drag back into the expanded state.
 */
package com.telvanex.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

/**
 * A BottomSheetDialog whose dragging can be switched off.
 */
public class MyImmersionBottomSheetDialog extends BottomSheetDialog {
    private View content;
    private boolean canSlide = true;

    public MyImmersionBottomSheetDialog(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        content = view;
        applySlide();
    }

    /** false keeps the sheet expanded: a drag snaps back. */
    public void setSlide(boolean canSlide) {
        this.canSlide = canSlide;
        applySlide();
    }

    private void applySlide() {
        // The content's parent is the sheet view that carries the behavior. Before setContentView
        // there is no content, so nothing is installed yet.
        if (canSlide || content == null || !(content.getParent() instanceof View)) {
            return;
        }
        final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) content.getParent());
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View sheet, int state) {
                // As soon as a drag begins, the state is forced back to expanded, so the sheet
                // cannot be pulled down or dismissed by dragging.
                if (state == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View sheet, float offset) {
            }
        });
    }
}
