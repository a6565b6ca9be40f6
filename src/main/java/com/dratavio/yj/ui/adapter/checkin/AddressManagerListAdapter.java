/*
 * Lists managed check-in addresses in a load-more recycler list, with a placeholder row where
 * getItemBean returns null for a position. View type 99 marks those positions, and creation and
 * binding both branch on it: the placeholder uses CourseContentViewHolder inflated from the
 * empty-content layout, and other rows use AddressManagerViewHolder. Unlike a copy-based refresh,
 * updateList makes the adapter hold the caller's list object itself, so the caller and adapter
 * share one list.
 */
package com.dratavio.yj.ui.adapter.checkin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleAdapter;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.viewholder.index.CourseContentViewHolder;
import com.dratavio.yj.ui.viewholder.my.checkin.AddressManagerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerListAdapter extends BaseLoadMoreRecycleAdapter {
	
	public AddressManagerListAdapter(Context context, List<BaseBean> baseBeanList) {
		super(context, baseBeanList);
	}

	@Override
    public void bindNormalViewHolder(
    		RecyclerView.ViewHolder viewHolder, int position) {
		
		// view type 99: empty content placeholder
		if (getItemViewType(position) == 99){
            ((CourseContentViewHolder) viewHolder).updateData(baseBeanList.get(position),
                    position, recyclerItemClickListener,baseBeanList.size()-1,false,false);
        }
		else{
			((AddressManagerViewHolder) viewHolder).updateData(baseBeanList.get(position),
				    position, recyclerItemClickListener);
		}
    }
	
	@Override
	public BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater inflater,
			ViewGroup parentView, int viewType) {
		// Type 99 here must agree with getItemViewType so each holder is cast to the class that
		// created it.
		if(viewType == 99)
            return new CourseContentViewHolder(inflater.inflate(
                    R.layout.item_list_empty_content, parentView, false));

		else
            return new AddressManagerViewHolder(inflater.inflate(
                    R.layout.item_list_my_checkin_address_manager, parentView, false));
          
	}	
	

    @Override
	public void resetData() {
		// Replaces the list without a notify call, so the view refreshes only on a later
		// notification.
		this.baseBeanList = new ArrayList<BaseBean>();
	}

	@Override
	public void updateList(List<BaseBean> baseBeanList, boolean hashMore) {
		
		// Empty or null input keeps the current rows; hasMore is still set below.
		if (baseBeanList != null && !baseBeanList.isEmpty()) {
	          if (this.baseBeanList == null)
	                this.baseBeanList = new ArrayList<BaseBean>();
	          if (null != baseBeanList) {
	        	  this.baseBeanList.size();
	        	  // From here on the adapter reads the caller's list directly, so later changes
	        	  // the caller makes to it show up after the next notify.
	        	  this.baseBeanList = baseBeanList;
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
