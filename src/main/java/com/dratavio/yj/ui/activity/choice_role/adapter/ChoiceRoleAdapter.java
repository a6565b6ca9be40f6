/*
 * Shows each role in a list row as an icon picked from the role's numeric id. The adapter writes
 * only the icon view of the row.
 */
package com.dratavio.yj.ui.activity.choice_role.adapter;

import android.widget.ImageView;

import com.dratavio.yj.R;
import com.dratavio.yj.ui.activity.choice_role.bean.ChoiceRoleData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 功能：选择角色
 */
public class ChoiceRoleAdapter extends BaseQuickAdapter<ChoiceRoleData.RoleListData, BaseViewHolder> {
    public ChoiceRoleAdapter() {
        super(R.layout.activity_choice_role_list_item);
    }

    @Override
    public void convert(BaseViewHolder holder, ChoiceRoleData.RoleListData item) {
        // The cast assumes img_role_icon in the row layout is an ImageView; any other view type
        // there would throw ClassCastException on binding.
        ImageView imgRole = (ImageView) holder.getView(R.id.img_role_icon);
        // Only ids 1 to 7 have an icon. Any other id clears the image, so a recycled row does not
        // keep the icon it showed before.
        switch (item.id) {
            // Example: an item with id 3 gets the img_junior_doctor drawable, while an item with
            // id 8 or 0 falls to the default branch.
            case 1:
                imgRole.setImageResource(R.drawable.img_intership_doctor);
                break;
            case 2:
                imgRole.setImageResource(R.drawable.img_resident_doctor);
                break;
            case 3:
                imgRole.setImageResource(R.drawable.img_junior_doctor);
                break;
            case 4:
                imgRole.setImageResource(R.drawable.img_intermediate_doctor);
                break;
            case 5:
                imgRole.setImageResource(R.drawable.img_senior_doctor);
                break;
            case 6:
                imgRole.setImageResource(R.drawable.img_nursing_staff);
                break;
            case 7:
                imgRole.setImageResource(R.drawable.img_courtesy_showed_up);
                break;
            default:
                // The view is left empty instead of showing a fallback icon.
                imgRole.setImageDrawable(null);
                break;
        }
    }
}
