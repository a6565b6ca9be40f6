/*
 * Drives a load-more recycler list of answer result rows, showing an empty-content placeholder row
 * at any position where getItemBean returns null. getItemViewType marks those positions with view
 * type 99, and both onCreateNormalViewHolder and bindNormalViewHolder branch on that same code, so
 * the holder created for a type is the one cast when binding. updateList clears the adapter's
 * existing list and refills it from the given list, then records whether more pages can load.
 */
package com.dratavio.yj.ui.adapter.answer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telvanex.ui.widget.wheelview.viewholder.EmptyContentViewHolder;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleAdapter;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.viewholder.answer.AnswerResultContentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AnswerResultRecycleAdapter extends BaseLoadMoreRecycleAdapter {
	
	public AnswerResultRecycleAdapter(Context context, List<BaseBean> baseBeanList) {
		super(context, baseBeanList);
	}

	@Override
    public void bindNormalViewHolder(
    		RecyclerView.ViewHolder viewHolder, int position) {
		
		// view type 99: empty content placeholder
		if (getItemViewType(position) == 99){
            ((EmptyContentViewHolder) viewHolder).updateData(baseBeanList.get(position),
                    position, recyclerItemClickListener,baseBeanList.size()-1);
        }
		else{
			((AnswerResultContentViewHolder) viewHolder).updateData(baseBeanList.get(position),
				    position, recyclerItemClickListener,baseBeanList.size()-1);
			
		}
    }
	
	@Override
	public BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater inflater,
			ViewGroup parentView, int viewType) {
		// This must match the 99 returned by getItemViewType, or bindNormalViewHolder would cast
		// the wrong holder type and throw ClassCastException.
		if(viewType == 99)
            return new EmptyContentViewHolder(inflater.inflate(
                    R.layout.item_list_empty_content, parentView, false));

		else{
			return new AnswerResultContentViewHolder(inflater.inflate(
                    R.layout.item_list_answer_result_statics_content, parentView, false));
        }   	
	}
	
	@Override
	public int getRecycleItemCount() {
		// A null list counts as zero rows, so the list can be drawn before any data arrives.
		return baseBeanList == null ? 0 : baseBeanList.size();
	}	
	

    @Override
	public void resetData() {
		// Swaps in a new empty list without notifying the adapter, so visible rows only change
		// once a later notify call runs.
		this.baseBeanList = new ArrayList<BaseBean>();
	}

	@Override
	public void updateList(List<BaseBean> baseBeanList, boolean hashMore) {
		// A null or empty input leaves the current rows unchanged, but hasMore is still updated
		// below.
		if (baseBeanList != null && !baseBeanList.isEmpty()) {
	          if (this.baseBeanList == null)
	                this.baseBeanList = new ArrayList<BaseBean>();
	          if (null != baseBeanList) {
	        	  // The old size is captured before clearing so the removal notification covers
	        	  // exactly the rows that were shown; for example, 5 old rows give
	        	  // notifyItemRangeRemoved(0, 5).
	        	  int originalSize = this.baseBeanList.size();
	        	  this.baseBeanList.clear();
	        	  notifyItemRangeRemoved(0, originalSize);
	        	  // Elements are copied into the adapter's own list object, so the caller's list
	        	  // is not kept by reference.
	        	  this.baseBeanList.addAll(baseBeanList);
	        	  notifyDataSetChanged();
	          }
	      }
	      this.hasMore = hashMore;
	}
	
	@Override
	public int getItemViewType(int position) {
		if(getItemBean(position)==null){
            return 99;
        }
        // Non-null beans fall back to the base class view type.
        return super.getItemViewType(position);
	}
	
	@Override
	public int getItemViewTypeByChild(int position) {
	    return -1;
	}
	
	@Override
	public BaseRecycleViewHolder onCreateHeaderViewHolder(LayoutInflater inflater,
			ViewGroup parentView, int viewType) {
		return null;
	}

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder,
                                     int position) {
    }

}
