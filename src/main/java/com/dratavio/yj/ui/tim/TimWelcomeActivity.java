/*
 * Lets the user pick tags from a list loaded through TimViewModel, then returns RESULT_OK to the
 * activity that started it. Tags are drawn as toggleable chips in a FlowLayout, and mRoomTagList
 * holds the tags in the same order as the chip views, so a list index is also a child index. A
 * single custom tag can be created through a dialog; it is saved as JSON in DeviceDataShare and
 * appended to the list whenever tags load. The enter button sends the selected ids to the view
 * model and finishes only when mBindTagLiveData fires, while skip finishes at once.
 */
package com.dratavio.yj.ui.tim;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.nex3z.flowlayout.FlowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.data.tim.RoomTag;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.tim.dialog.TimAddTagDialog;
import com.dratavio.yj.ui.tim.viewmodel.TimViewModel;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.utils.AppToastHelper;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public class TimWelcomeActivity extends BaseActivity {

    public FlowLayout mFlTag;
    public View mLlEnter;
    public TextView mTvSkip;
    public TimViewModel mTimViewModel;

    /**
     * Starts empty so the enter button and the new-tag observer work before any load. It is
     * replaced by the loaded list, and from then on it is the same object the view model
     * delivered.
     */
    public List<RoomTag> mRoomTagList = new ArrayList<>();

    /**
     * Joins the ids of selected tags with commas in list order, with no leading comma: if tags
     * with ids 3, 5 and 7 have only 3 and 7 selected, the result is "3,7". When nothing is
     * selected it returns "", which the enter button treats as no choice.
     */
    private String getSelectTagIds() {
        if (mRoomTagList == null) return "";
        String str = "";
        for (int i = 0; i < mRoomTagList.size(); i++) {
            if (mRoomTagList.get(i).mSelected) {
                if (!TextUtils.isEmpty(str)) str += ",";
                str += mRoomTagList.get(i).getId();
            }
        }
        return str;
    }

    /**
     * Must run after initLife, because it uses mTimViewModel and the loads are only seen by
     * observers that are already registered. A progress dialog is opened before the two loads
     * start.
     */
    private void initData1() {
        DeviceDataShare.getInstance().setTIMFirst();
        DialogUtils.showDialog(activity);
        mTimViewModel.loadRoomId();
        mTimViewModel.loadRoomTagList();
    }

    /**
     * The view model is scoped to this activity, so its LiveData outlives a configuration change
     * and the observers stop when the activity is destroyed.
     */
    private void initLife() {
        mTimViewModel = ViewModelProviders.of(this).get(TimViewModel.class);
        mTimViewModel.mNewTagLiveData.observe(this, new Observer<RoomTag>() {
            @Override
            public void onChanged(@Nullable RoomTag roomTag) {
                // The new tag is saved before it is shown, so the next list load appends it again
                // from storage.
                DeviceDataShare.getInstance().setCustomTag(new Gson().toJson(roomTag));
                if (mRoomTagList == null) return;
                mRoomTagList.add(roomTag);
                // All chips are rebuilt with their current selection state. The create chip is not
                // added back, so only one custom tag can be made from this screen.
                mFlTag.removeAllViews();
                for (int i = 0; i < mRoomTagList.size(); i++) {
                    mFlTag.addView(generateSelectTagView(mRoomTagList.get(i).getName(), i, mRoomTagList.get(i).mSelected, mFlTag));
                }
            }
        });
        mTimViewModel.mRoomTagLiveData.observe(this, new Observer<List<RoomTag>>() {
            @Override
            public void onChanged(@Nullable List<RoomTag> roomTags) {
                // roomTags and mRoomTagList are now the same list, so a stored custom tag added
                // below is also counted by the loop over roomTags and gets a chip at the last
                // index.
                mRoomTagList = roomTags;
                mFlTag.removeAllViews();
                String jsonStr = DeviceDataShare.getInstance().getCustomTag();
                if (!TextUtils.isEmpty(jsonStr)) {
                    RoomTag tag = new Gson().fromJson(jsonStr, RoomTag.class);
                    mRoomTagList.add(tag);
                }
                for (int i = 0; i < roomTags.size(); i++) {
                    mFlTag.addView(generateSelectTagView(roomTags.get(i).getName(), i, false, mFlTag));
                }
                // The create chip goes after every tag chip, so it never shifts the positions that
                // selectTag uses to find a chip. It is shown only while no custom tag is stored.
                if (TextUtils.isEmpty(jsonStr)) {
                    mFlTag.addView(generateCustomTagView(mFlTag));
                }
            }
        });
        mTimViewModel.mBindTagLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // The bound value is ignored; any emission counts as success and closes the
                // screen.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Toggles the tag's mSelected flag and restyles the chip at the same position. The restyle
     * runs only when that child has the select-chip id, so the create chip is never changed.
     */
    private void selectTag(int position) {
        mFlTag.getChildCount();
        RoomTag roomTag = mRoomTagList.get(position);
        roomTag.mSelected = !roomTag.mSelected;

        RoundTextView tv = (RoundTextView) mFlTag.getChildAt(position);
        if (tv.getId() == R.id.rtv_select_tim_welcome_tag) {
            if (roomTag.mSelected) {
                tv.getDelegate().setBackgroundColor(getResources().getColor(R.color.transparent));
                tv.getDelegate().setStrokeColor(getResources().getColor(R.color.yj_color));
                tv.setTextColor(getResources().getColor(R.color.yj_color));
            } else {
                tv.getDelegate().setBackgroundColor(getResources().getColor(R.color.transparent));
                tv.getDelegate().setStrokeColor(Color.parseColor("#e0e0e0"));
                tv.setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    public static void show(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, TimWelcomeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tim_welcome);

        mFlTag = findViewById(R.id.ftl_tim_welcome);
        mLlEnter = findViewById(R.id.ll_enter_tim_welcome);
        mTvSkip = findViewById(R.id.tv_skip_tim_welcome);
        mLlEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // An empty id string means no tag is selected, so a toast asks for a choice and
                // bindTag is not called. The click is tracked on both paths.
                if (TextUtils.isEmpty(getSelectTagIds())) {
                    AppToastHelper.showShort("请选择您感兴趣的学科");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                mTimViewModel.bindTag(getSelectTagIds());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mTvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        initLife();
        initData1();
    }

    /**
     * Builds the trailing create chip. Confirming in the dialog opens the progress dialog, asks
     * the view model to create the tag, and closes the dialog; the result comes back through
     * mNewTagLiveData.
     */
    public View generateCustomTagView(FlowLayout fl) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_create_tim_welcome_tag1, fl, false);
        RoundTextView tvTag = view.findViewById(R.id.rtv_create_tim_welcome_tag);
        tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                TimAddTagDialog dialog = new TimAddTagDialog(activity);
                dialog.setTagListener(new TimAddTagDialog.TagListener() {
                    @Override
                    public void onTagAdd(String value) {
                        DialogUtils.showDialog(activity);
                        mTimViewModel.newTag(value);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return view;
    }

    /**
     * Builds one tag chip with the selected or unselected style. The position is also stored as
     * the view tag, and the click toggles the tag at that index in mRoomTagList.
     */
    public View generateSelectTagView(String name, int position, boolean isSelected, FlowLayout fl) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_select_tim_welcome_tag1, fl, false);
        RoundTextView tvTag = view.findViewById(R.id.rtv_select_tim_welcome_tag);
        if (isSelected) {
            tvTag.getDelegate().setBackgroundColor(getResources().getColor(R.color.transparent));
            tvTag.getDelegate().setStrokeColor(getResources().getColor(R.color.yj_color));
            tvTag.setTextColor(getResources().getColor(R.color.yj_color));
        } else {
            tvTag.getDelegate().setBackgroundColor(getResources().getColor(R.color.transparent));
            tvTag.getDelegate().setStrokeColor(Color.parseColor("#dbdbdb"));
            tvTag.setTextColor(Color.parseColor("#999999"));
        }
        tvTag.setText(name);
        tvTag.setTag(position);
        tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                selectTag(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return view;
    }
}
