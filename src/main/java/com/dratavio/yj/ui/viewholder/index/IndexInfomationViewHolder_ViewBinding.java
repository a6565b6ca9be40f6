/*
 * Binds an IndexInfomationViewHolder to its views in the ButterKnife style. The constructor puts
 * the audio-status image into the target's field and sends clicks on two more views to
 * target.onViewClicked through debouncing listeners, keeping those views in fields. unbind clears
 * the field, detaches both listeners and drops the references; a second call throws
 * IllegalStateException.
 */
package com.dratavio.yj.ui.viewholder.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class IndexInfomationViewHolder_ViewBinding implements Unbinder {
  public IndexInfomationViewHolder target;

  public View layoutClickView;

  public View textClickView;

  @UiThread
  public IndexInfomationViewHolder_ViewBinding(final IndexInfomationViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivInfomationAudioStatus = Utils.findRequiredViewAsType(source, R.id.iv_infomation_audio_status, "field 'ivInfomationAudioStatus'", ImageView.class);
    // Both click views are required, so findRequiredView throws if the id is missing from source;
    // the quoted string only labels that error.
    view = Utils.findRequiredView(source, 2131297449, "method 'onViewClicked'");
    layoutClickView = view;
    // The debouncing listener swallows rapid repeat taps, so onViewClicked is not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297978, "method 'onViewClicked'");
    textClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so a second unbind fails fast
    // instead of touching cleared views.
    IndexInfomationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInfomationAudioStatus = null;

    layoutClickView.setOnClickListener(null);
    layoutClickView = null;
    textClickView.setOnClickListener(null);
    textClickView = null;
  }
}
