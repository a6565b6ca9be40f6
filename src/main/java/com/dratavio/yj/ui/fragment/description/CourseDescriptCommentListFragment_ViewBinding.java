/*
 * Looks up the comment fragment's list view in a root view and stores it in mPullDownView, then
 * clears it on unbind. unbind works once; a second call throws, because the stored target is set
 * to null first.
 */
package com.dratavio.yj.ui.fragment.description;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvanex.widget.WrapContentListView;
import com.dratavio.yj.R;

public class CourseDescriptCommentListFragment_ViewBinding implements Unbinder {
  public CourseDescriptCommentListFragment target;

  @UiThread
  public CourseDescriptCommentListFragment_ViewBinding(CourseDescriptCommentListFragment target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a WrapContentListView; the quoted text names
    // the field in that error.
    target.mPullDownView = Utils.findRequiredViewAsType(source, R.id.pulldownview, "field 'mPullDownView'", WrapContentListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDescriptCommentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's list field is null, so it must not be used until bound again.
    target.mPullDownView = null;
  }
}
