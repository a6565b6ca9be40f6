/*
 * Wraps one inflated item view and looks up its child views by id, caching each lookup in a
 * SparseArray so repeated binds skip findViewById. Every setter resolves its view through getView,
 * casts it to the needed widget type and returns this, so calls can be chained.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

public class ViewHolder {

  public Context         context;
  public View            itemView;
  /**
   * Stays -1 until setPosition is called; the two-argument create never sets it.
   */
  public int             position = -1;
  public SparseArray<View> views;
  public int             viewType;

  public ViewHolder(Context context, View itemView) {
    this.viewType = 0;
    this.context = context;
    this.itemView = itemView;
    this.views = new SparseArray();

  }

  public static ViewHolder create(Context context, View convertView) {

    return new ViewHolder(context, convertView);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters and the view is
   * not added to it here.
   */
  public static ViewHolder create(Context context, ViewGroup parent, @LayoutRes int layoutId, int position) {
    View convertView = null;
    convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);

    ViewHolder holder = new ViewHolder(context, convertView);
    holder.setPosition(position);
    return holder;
  }

  public int getViewType() {
    return viewType;
  }

  /**
   * The cast to T is unchecked, so a wrong target type fails with ClassCastException at the
   * caller's assignment. A missing id caches null, so the lookup is retried on the next call.
   */
  public <T extends View> T getView(int viewId) {
    View view = this.views.get(viewId);
    if(view == null) {
      view = this.itemView.findViewById(viewId);
      this.views.put(viewId, view);
    }
    return (T) view;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public ViewHolder linkify(int viewId) {
    TextView view = (TextView) this.getView(viewId);
    // Linkify.ALL combines web URLs, email addresses, phone numbers and map addresses.
    Linkify.addLinks(view, Linkify.ALL);
    return this;
  }

  public View getItemView() {
    return this.itemView;
  }

  public ViewHolder setRating2(int viewId, float value) {
    RatingBar view = (RatingBar) this.getView(viewId);
    view.setRating(value);
    return this;
  }

  public ViewHolder setText2(int viewId, String value) {
    TextView view = (TextView) this.getView(viewId);
    view.setText(value);
    return this;
  }


  public int getPosition() {
    return this.position;
  }

  public ViewHolder setText3(int viewId, CharSequence value) {
    TextView view = (TextView) this.getView(viewId);
    view.setText(value);
    return this;
  }

  public ViewHolder setImageBitmap2(int viewId, Bitmap bmp) {
    ImageView view = (ImageView) this.getView(viewId);
    view.setImageBitmap(bmp);
    return this;
  }

  public ViewHolder setImageDrawable2(int viewId, Drawable drawable) {
    ImageView view = (ImageView) this.getView(viewId);
    view.setImageDrawable(drawable);
    return this;
  }

  public ViewHolder setBackgroundColor2(int viewId, int color) {
    View view = this.getView(viewId);
    view.setBackgroundColor(color);
    return this;
  }

  /**
   * The string is resolved through the holder's context, so the id must exist in that context's
   * resources.
   */
  public ViewHolder setTextRes(int viewId, @StringRes int resId) {
    TextView v = getView(viewId);
    v.setText(context.getResources().getString(resId));
    return this;
  }

  public ViewHolder setTextColor2(int viewId, int color) {
    TextView v = getView(viewId);
    v.setTextColor(color);
    return this;
  }

  public ViewHolder setTextColorRes(int viewId, int colorRes) {
    TextView v = getView(viewId);
    v.setTextColor(context.getResources().getColor(colorRes));
    return this;
  }

  public ViewHolder setBackgroundResource2(int viewId, int resId) {
    View view = this.getView(viewId);
    view.setBackgroundResource(resId);
    return this;
  }


  public ViewHolder setImageResource2(int viewId, int imageResId) {
    ImageView imageView = (ImageView) getView(viewId);
    imageView.setImageResource(imageResId);
    return this;
  }


  @SuppressLint("NewApi")
  public ViewHolder setAlpha2(int viewId, float alpha) {
    // Before Honeycomb View.setAlpha is unavailable, so a zero-length AlphaAnimation with
    // fillAfter holds the view at the given alpha instead.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      getView(viewId).setAlpha(alpha);
    }
    else {
      AlphaAnimation alp = new AlphaAnimation(alpha, alpha);
      alp.setDuration(0);
      alp.setFillAfter(true);
      getView(viewId).startAnimation(alp);
    }
    return this;
  }

  /**
   * Applies the typeface to every listed view and adds subpixel text rendering to each view's
   * existing paint flags.
   */
  public ViewHolder setTypeface(Typeface typeface, int... viewIds) {
    for(int viewId : viewIds) {
      TextView view = (TextView) getView(viewId);
      view.setTypeface(typeface);
      view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
    return this;
  }

  public ViewHolder setVisible(int viewId, boolean visible) {
    View view = getView(viewId);
    // Hiding uses GONE, so the view also gives up its layout space rather than leaving a blank
    // gap.
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
    return this;
  }

  public ViewHolder setProgressMax(int viewId, int max) {
    ProgressBar view = getView(viewId);
    view.setMax(max);
    return this;
  }

  public ViewHolder setProgress2(int viewId, int progress) {
    ProgressBar view = getView(viewId);
    view.setProgress(progress);
    return this;
  }

  public ViewHolder setProgressAndMax(int viewId, int progress, int max) {
    ProgressBar view = getView(viewId);
    // Max is set before progress so the value is not clamped by the old max. For example, with old
    // max 100, new max 200 and progress 150, setting progress first would end at 100.
    view.setMax(max);
    view.setProgress(progress);
    return this;
  }

  public ViewHolder setRatingAndMax(int viewId, float rating, int max) {
    RatingBar view = getView(viewId);
    view.setMax(max);
    view.setRating(rating);
    return this;
  }

  public ViewHolder setTag3(int viewId, Object tag) {
    View view = getView(viewId);
    view.setTag(tag);
    return this;
  }

  /**
   * Android requires key to be an application resource id, and other values make setTag throw.
   */
  public ViewHolder setTag2(int viewId, int key, Object tag) {
    View view = getView(viewId);
    view.setTag(key, tag);
    return this;
  }

  public ViewHolder setChecked2(int viewId, boolean checked) {
    // The view must implement Checkable, such as a CheckBox, or the cast throws.
    Checkable view = (Checkable) getView(viewId);
    view.setChecked(checked);
    return this;
  }

  public ViewHolder setOnClickListener2(int viewId, View.OnClickListener listener) {
    View view = getView(viewId);
    view.setOnClickListener(listener);
    return this;
  }

  public ViewHolder setOnTouchListener2(int viewId, View.OnTouchListener listener) {
    View view = getView(viewId);
    view.setOnTouchListener(listener);
    return this;
  }

  public ViewHolder setOnLongClickListener2(int viewId, View.OnLongClickListener listener) {
    View view = getView(viewId);
    view.setOnLongClickListener(listener);
    return this;
  }

}
