/*
 * Binds one saved address to a list row, showing the name, the phone number, a combined
 * city-and-address line and a default marker. The constructor looks up the child views once.
 * updateData then fills them each time the adapter rebinds the row, and setUpView does nothing.
 * Taps on the whole row and on the edit control both go to the same item listener, which gets the
 * tapped view, the position and the bean.
 */
package com.dratavio.yj.ui.viewholder.my.checkin;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.checkin.AddressManagerBean;

public class AddressManagerViewHolder extends BaseRecycleViewHolder {

    public TextView mNanme;
    public TextView mContact;
    public TextView mAddress;
    public TextView mEdit;
    public View mDefault;

    public AddressManagerViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View itemView) {
        mNanme = itemView.findViewById(R.id.tv_name);
        mContact = itemView.findViewById(R.id.tv_contact);
        mAddress = itemView.findViewById(R.id.tv_address);
        mEdit = itemView.findViewById(R.id.tv_edit);
        mDefault = itemView.findViewById(R.id.tv_default);
    }

    @Override
    public void setUpView(Object holder, int position, RecyclerView.Adapter adapter) {

    }

    @Override
    public void updateData(BaseBean baseBean, final int position , final RecyclerItemClickListener recyclerItemClickListener) {
        if (baseBean instanceof AddressManagerBean) {
            final AddressManagerBean bean = (AddressManagerBean) baseBean;
            if (bean != null){
                // Null or empty values are written as "" rather than skipped, so a recycled row
                // never keeps the previous address's text.
                if (!TextUtils.isEmpty(bean.getUsername())){
                    mNanme.setText(bean.getUsername());
                } else {
                    mNanme.setText("");
                }
                if (!TextUtils.isEmpty(bean.getUserphone())) {
                    mContact.setText(bean.getUserphone());
                } else {
                    mContact.setText("");
                }
                // With city "X" and address "Y" the line reads "X Y". With no city the address
                // stands alone, with no address the city keeps its trailing space, and with
                // neither the line is set to "".
                String fullAddress = "";
                if (!TextUtils.isEmpty(bean.getCity())){
                    fullAddress = bean.getCity()+" ";
                }
                if (!TextUtils.isEmpty(bean.getAddress())){
                    fullAddress = fullAddress+bean.getAddress();
                }
                mAddress.setText(fullAddress);

                // Only the exact string "1" counts as default. INVISIBLE rather than GONE keeps
                // the marker's space, so the row layout does not shift between default and
                // non-default entries.
                if (TextUtils.equals("1",bean.getIs_default())){
                    mDefault.setVisibility(View.VISIBLE);
                }else{
                    mDefault.setVisibility(View.INVISIBLE);
                }

                // With a null listener no handlers are set in this bind, so a recycled row still
                // has whatever handlers an earlier bind attached.
                if (recyclerItemClickListener != null){
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            recyclerItemClickListener.onItemClick(v,position,bean);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    // This handler makes the same call as the row's handler, so the listener can
                    // only tell an edit tap from a row tap by comparing the view it receives.
                    mEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            recyclerItemClickListener.onItemClick(v,position,bean);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                }

            }

        }
    }
}
