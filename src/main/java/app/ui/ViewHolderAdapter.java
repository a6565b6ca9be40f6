/*
 * Callbacks an adapter implements: getViewType picks a type per position, createView builds a
 * ViewHolder for it, and UpdateUI binds the data item into it.
 */
package app.ui;

import android.content.Context;
import android.view.ViewGroup;

public interface ViewHolderAdapter<T> {

  void UpdateUI(Context context, ViewHolder viewHolder, int position, T data);

  ViewHolder createView(Context context, ViewGroup parent, int viewType, int layoutRes);

  int getViewType(int position);
}
