/*
 * Binds the views of the create-room screen to fields of a TimCreateRoomActivity, then clears them
 * again. The two-argument constructor looks up each required view by id in a source view and casts
 * it to the field's type. The one-argument form uses the activity's window decor view as that
 * source. unbind() nulls the same fields and the stored target, so it can succeed only once per
 * binding.
 */
package com.dratavio.yj.ui.tim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.dratavio.yj.R;
import com.dratavio.yj.widget.ToggleButton;

public class TimCreateRoomActivity_ViewBinding implements Unbinder {
  public TimCreateRoomActivity target;

  @UiThread
  public TimCreateRoomActivity_ViewBinding(TimCreateRoomActivity target) {
    // The decor view is the root of the whole window, so every id set by the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimCreateRoomActivity_ViewBinding(TimCreateRoomActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is absent from source, and the quoted field
    // name goes into the error message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'mTvRoomId'", TextView.class);
    target.mEtRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'mEtRoomName'", EditText.class);
    target.mEtRoomDesc = Utils.findRequiredViewAsType(source, R.id.et_room_desc, "field 'mEtRoomDesc'", EditText.class);
    target.mTvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'mTvRoomType'", TextView.class);
    target.mRvGuest = Utils.findRequiredViewAsType(source, R.id.rv_guest, "field 'mRvGuest'", RecyclerView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mFlTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'mFlTag'", FlowLayout.class);
    target.mTogglePrivate = Utils.findRequiredViewAsType(source, R.id.toggle_private, "field 'mTogglePrivate'", ToggleButton.class);
    // mLlCreate is only used as a click target, so it stays a plain View with no cast.
    target.mLlCreate = Utils.findRequiredView(source, R.id.ll_create, "field 'mLlCreate'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TimCreateRoomActivity target = this.target;
    // A second call finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvRoomId = null;
    target.mEtRoomName = null;
    target.mEtRoomDesc = null;
    target.mTvRoomType = null;
    target.mRvGuest = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mFlTag = null;
    target.mTogglePrivate = null;
    target.mLlCreate = null;
  }
}
