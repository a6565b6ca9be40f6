/*
 * Runs the screen for creating a voice chat room. The user enters a name, description, type, start
 * and end times, guests, a privacy flag and an optional tag, then submits. onCreate binds the
 * views, wires their listeners, subscribes to the view model's LiveData and then asks it for a
 * room id and the tag list. The room-id response supplies mRoomId and the type list that the type
 * picker reads. Tag responses rebuild the tag chips, each keyed by its index in mRoomTagList. The
 * create response either opens the room, after a permission request, when its start time has
 * passed, or just closes the screen.
 */
package com.dratavio.yj.ui.tim;

import permission.PermissionGroup;
import permission.PermissionRequest;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.PermissionCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.telvanex.util.select.selectdata.SelectDataPopWindow;
import com.google.gson.Gson;
import com.nex3z.flowlayout.FlowLayout;
import com.tencent.liteav.login.model.ProfileManager;
import com.dratavio.yj.R;
import com.dratavio.yj.data.tim.RoomData;
import com.dratavio.yj.data.tim.RoomId;
import com.dratavio.yj.data.tim.RoomTag;
import com.dratavio.yj.data.user.TimUserData;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.tim.adapter.TimCreateGuestAdapter;
import com.dratavio.yj.ui.tim.dialog.TimAddTagDialog;
import com.dratavio.yj.ui.tim.dialog.TimGuestListDialog;
import com.dratavio.yj.ui.tim.room.VoiceRoomDetailActivity;
import com.dratavio.yj.ui.tim.viewmodel.TimViewModel;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.utils.AppSystemHelper;
import com.dratavio.yj.utils.AppToastHelper;
import com.dratavio.yj.widget.PermissionReminder;
import com.dratavio.yj.widget.ToggleButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 创建房间
 */
public class TimCreateRoomActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView mIvBack;

    @BindView(R.id.tv_roomId)
    public TextView mTvRoomId;

    @BindView(R.id.et_roomName)
    public EditText mEtRoomName;

    @BindView(R.id.et_roomDesc)
    public EditText mEtRoomDesc;

    @BindView(R.id.tv_roomType)
    public TextView mTvRoomType;

    @BindView(R.id.tv_startTime)
    public TextView mTvStartTime;
    /**
     * Holds the last start date and time picked, even one rejected by the past-time check, so each
     * reopened picker is prefilled with it; set to now in initView1.
     */
    public Calendar mCalendarStart;

    @BindView(R.id.tv_endTime)
    public TextView mTvEndTime;
    /**
     * Holds the last end date and time picked, with the same prefill behaviour as mCalendarStart.
     */
    public Calendar mCalendarEnd;

    @BindView(R.id.rv_guest)
    public RecyclerView mRvGuest;
    public TimCreateGuestAdapter mGuestAdapter;
    /**
     * Created on the first invite tap and reused afterwards, so its listener is registered only
     * once.
     */
    public TimGuestListDialog mGuestListDialog;

    @BindView(R.id.toggle_private)
    public ToggleButton mTogglePrivate;

    @BindView(R.id.ll_create)
    public View mLlCreate;

    @BindView(R.id.fl_tag)
    public FlowLayout mFlTag;

    /**
     * Obtained in initLife; initData1 and the create button both depend on it being set.
     */
    public TimViewModel mTimViewModel;

    /**
     * Server-issued id from the room-id response, sent unchanged with the create request and shown
     * in mTvRoomId.
     */
    public String mRoomId;
    /**
     * Numeric type id as a string, resolved from the picked name in showSelectData; mTvRoomType
     * holds only the display name, and creation is refused while this is empty.
     */
    public String mRoomType;
    /**
     * Room types from the room-id response; null until it arrives, and type taps do nothing before
     * then.
     */
    public List<RoomId.RoomType> typeList;
    /**
     * Null until a tag chip is tapped, in which case an empty tag id is sent.
     */
    public RoomTag mSelectRoomTag;
    /**
     * Replaced by the list object from the tag-list response, so chip indexes line up with
     * positions in that list.
     */
    public List<RoomTag> mRoomTagList = new ArrayList<>();

    /**
     * Wires every click handler on the form; it only reads or writes fields and calls the view
     * model on user action, so it is safe to run before initLife creates mTimViewModel.
     */
    private void initView1() {

        mIvBack.setOnClickListener(v -> finish());

        String mUserId = ProfileManager.getInstance().getUserModel().userId;

        // Builds display names in the same order as typeList and hides the keyboard so the bottom
        // popup is not covered.
        mTvRoomType.setOnClickListener(v -> {
            if (typeList != null) {
                List<String> typeNames = new ArrayList<>();
                for (int i = 0; i < typeList.size(); i++) {
                    typeNames.add(typeList.get(i).getName());
                }
                AppSystemHelper.hideSoftKeyboard(activity, mTvRoomType);
                showSelectData(typeNames, mTvRoomType);
            }
        });

        // Both calendars start at the current moment, so the first pickers open on today.
        mCalendarStart = Calendar.getInstance();
        mCalendarEnd = Calendar.getInstance();

        mTvStartTime.setOnClickListener(v -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    // The date is written into the calendar before the time dialog opens, so
                    // cancelling the time dialog still leaves the new date stored, though the text
                    // is not updated.
                    mCalendarStart.set(Calendar.YEAR, year);
                    mCalendarStart.set(Calendar.MONTH, month);
                    mCalendarStart.set(Calendar.DATE, day);
                    // 选择时间
                    new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                            mCalendarStart.set(Calendar.HOUR_OF_DAY, hour);
                            mCalendarStart.set(Calendar.MINUTE, minute);
                            mCalendarStart.set(Calendar.SECOND, 0);
                            long currentMillis = System.currentTimeMillis();
                            long selectMillis = mCalendarStart.getTimeInMillis();
                            // Allows a start up to three minutes (180,000 ms) in the past: at
                            // 10:05, picking 10:03 gives -120,000 and passes, while 10:01 gives
                            // -240,000 and is rejected.
                            if ((selectMillis - currentMillis) < -3 * 60 * 1000) {
                                AppToastHelper.showShort("开始时间不能早于当前时间");
                                return;
                            }

                            // Same pattern the create button and the create observer use to parse
                            // these texts back into milliseconds.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String format = sdf.format(mCalendarStart.getTime());
                            mTvStartTime.setText(format);
                        }
                    }, mCalendarStart.get(Calendar.HOUR_OF_DAY), mCalendarStart.get(Calendar.MINUTE), true).show();
                }
            }, mCalendarStart.get(Calendar.YEAR), mCalendarStart.get(Calendar.MONTH), mCalendarStart.get(Calendar.DATE));
            // Limits the start date to between now and seven days ahead (604,800,000 ms); the L
            // suffix makes the product long.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 7 * 24 * 3600 * 1000L);
            datePickerDialog.show();
        });

        mTvEndTime.setOnClickListener(v -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    mCalendarEnd.set(Calendar.YEAR, year);
                    mCalendarEnd.set(Calendar.MONTH, month);
                    mCalendarEnd.set(Calendar.DATE, day);
                    // 选择时间
                    new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                            mCalendarEnd.set(Calendar.HOUR_OF_DAY, hour);
                            mCalendarEnd.set(Calendar.MINUTE, minute);
                            mCalendarEnd.set(Calendar.SECOND, 0);
                            long currentMillis = System.currentTimeMillis();
                            long selectMillis = mCalendarEnd.getTimeInMillis();
                            if ((selectMillis - currentMillis) < -3 * 60 * 1000) {
                                AppToastHelper.showShort("结束时间不能早于当前时间");
                                return;
                            }
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String format = sdf.format(mCalendarEnd.getTime());
                            mTvEndTime.setText(format);
                        }
                    }, mCalendarEnd.get(Calendar.HOUR_OF_DAY), mCalendarEnd.get(Calendar.MINUTE), true).show();
                }
            }, mCalendarEnd.get(Calendar.YEAR), mCalendarEnd.get(Calendar.MONTH), mCalendarEnd.get(Calendar.DATE));
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
            // The end date may reach eight days ahead, one day beyond the start limit, so a room
            // starting on the last allowed day can still run up to 24 hours.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 8 * 24 * 3600 * 1000L);
            datePickerDialog.show();
        });


        mGuestAdapter = new TimCreateGuestAdapter();
        // Shows guests five per row.
        mRvGuest.setLayoutManager(new GridLayoutManager(activity, 5));
        mRvGuest.setAdapter(mGuestAdapter);
        mGuestAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_invite){
                    // Only the child view tv_invite opens the guest dialog; taps on other child
                    // views are ignored.
                    if (mGuestListDialog == null) {
                        mGuestListDialog = new TimGuestListDialog(activity);
                        mGuestListDialog.setGuestChangeListener(new TimGuestListDialog.GuestChangeListener() {
                            @Override
                            public void onGuestChange(List<TimUserData> list) {
                                mGuestAdapter.setNewData1(list);
                            }

                            @Override
                            public void onGuestChange(TimUserData data) {

                            }
                        });
                    }
                    // Prefills the dialog with the current selection on every opening; the list
                    // callback then replaces the adapter data.
                    mGuestListDialog.setGuestList(mGuestAdapter.getSelectList());
                    mGuestListDialog.show();
                }
            }
        });


        // 创建房间
        mLlCreate.setOnClickListener(v -> {
            // Reads every input before validating, so the guest id string and the privacy state
            // are taken at the moment of the tap.
            String roomName = mEtRoomName.getText().toString();
            String userId = ProfileManager.getInstance().getUserModel().userId;
            String userName = ProfileManager.getInstance().getUserModel().userName;
            String roomDesc = mEtRoomDesc.getText().toString();
            String roomType = mTvRoomType.getText().toString();
            String startTime = mTvStartTime.getText().toString();
            String endTime = mTvEndTime.getText().toString();
            boolean isPrivate = mTogglePrivate.getToggleState();
            String guestIdStr = mGuestAdapter.getSelectSeatListStr();

            // Checks run in order (name, description, start, end, type) and only the first failure
            // is shown.
            if (TextUtils.isEmpty(roomName)) {
                AppToastHelper.showShort("请输入聊天室名称");
                return;
            }
            if (TextUtils.isEmpty(roomDesc)) {
                AppToastHelper.showShort("请输入聊天室简介");
                return;
            }
            if (TextUtils.isEmpty(startTime)) {
                AppToastHelper.showShort("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(endTime)) {
                AppToastHelper.showShort("请选择结束时间");
                return;
            }
            // Checks the resolved id in mRoomType rather than the label in mTvRoomType.
            if (TextUtils.isEmpty(mRoomType)) {
                AppToastHelper.showShort("请选择房间类型");
                return;
            }
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long startTimeMillis = sdf.parse(startTime).getTime();
                long endTimeMillis = sdf.parse(endTime).getTime();
                // Start and end texts both come from the pickers in the same format, so parsing
                // them back gives comparable milliseconds.
                if (endTimeMillis < startTimeMillis) {
                    AppToastHelper.showShort("结束时间不能早于开始时间");
                    return;
                }
                // The span may be at most 86,400,000 ms: 09:00 to 09:00 the next day passes, 09:00
                // to 09:30 the next day (24.5 h) is rejected.
                if ((endTimeMillis - startTimeMillis) > 24 * 3600 * 1000L) {
                    AppToastHelper.showShort("直播时长不能超过24小时");
                    return;
                }
            } catch (ParseException e) {
                // On a ParseException only the stack trace is printed, and execution continues to
                // the create request.
                e.printStackTrace();
            }
            // An empty string is sent when no tag chip was selected.
            String tagId = mSelectRoomTag != null ? mSelectRoomTag.getId() : "";
            // The privacy flag is sent as "1" or "0"; the result arrives through
            // mCreateRoomLiveData.
            mTimViewModel.createRoom(userId, mRoomId, roomName, roomDesc,mRoomType,
                    startTime, endTime, tagId, isPrivate ? "1" : "0", guestIdStr);
        });
    }

    /**
     * Creates the view model and registers all LiveData observers, bound to this activity's
     * lifecycle; it must run before initData1, which calls the view model.
     */
    private void initLife() {
        mTimViewModel = ViewModelProviders.of(this).get(TimViewModel.class);

        mTimViewModel.mRoomIdLiveData.observe(this, new Observer<RoomId>() {
            @Override
            public void onChanged(@Nullable RoomId data) {
                // Fills mRoomId and typeList, the two values the create button and the type picker
                // need from the server.
                mRoomId = data.roomId;
                typeList = data.typeList;
                mTvRoomId.setText(mRoomId);
            }
        });

        mTimViewModel.mNewTagLiveData.observe(this, new Observer<RoomTag>() {
            @Override
            public void onChanged(@Nullable RoomTag data) {
                // Saves the newly created tag as JSON so the next tag-list response appends it as
                // the stored custom tag.
                DeviceDataShare.getInstance().setCustomTag(new Gson().toJson(data));
                // The tag is saved before this return, so it is kept even when no list is held.
                if (mRoomTagList == null) { return; }

                mRoomTagList.add(data);

                // Rebuilds only selectable chips; the add-tag chip is not re-added, so it
                // disappears once a tag has been created.
                mFlTag.removeAllViews();
                for (int i = 0; i < mRoomTagList.size(); i++) {
                    mFlTag.addView(generateSelectTagView(mRoomTagList.get(i).getName(), i, false, mFlTag));
                }
            }
        });

        mTimViewModel.mRoomTagLiveData.observe(this, new Observer<List<RoomTag>>() {
            @Override
            public void onChanged(@Nullable List<RoomTag> data) {
                // mRoomTagList and data are the same list object, so the custom tag added below
                // also appears in data.
                mRoomTagList = data;
                mFlTag.removeAllViews();
                String customTag = DeviceDataShare.getInstance().getCustomTag();
                if (!TextUtils.isEmpty(customTag)) {
                    RoomTag roomTag = new Gson().fromJson(customTag, RoomTag.class);
                    mRoomTagList.add(roomTag);
                }
                // Because data now includes any restored custom tag, it gets a chip whose index
                // matches its list position.
                for (int i = 0; i < data.size(); i++) {
                    mFlTag.addView(generateSelectTagView(data.get(i).getName(), i, false, mFlTag));
                }
                // The add-tag chip is offered only when no custom tag has been saved yet.
                if (TextUtils.isEmpty(customTag)){
                    mFlTag.addView(generateCustomTagView(mFlTag));
                }
            }
        });


        mTimViewModel.mCreateRoomLiveData.observe(this, new Observer<RoomData>() {
            @Override
            public void onChanged(@Nullable RoomData room) {
                // A non-empty room id in the response counts as success; anything else shows the
                // failure toast.
                if (!TextUtils.isEmpty(room.getRoomId())){
                    AppToastHelper.showShort("房间创建成功");
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date1 = sdf.parse(room.getStartTime());
                        long time = date1.getTime();
                        // A start time that has already passed means the room opens right away;
                        // later start times only close the screen.
                        if (time <= System.currentTimeMillis()){
                            PermissionRequest.with(activity)
                                    .permissions(PermissionGroup.GROUP.VOICE_ROOM)
                                    .reminder(new PermissionReminder(true))
                                    .callback(new PermissionCallback() {
                                @Override
                                public void onSuccess() {
                                    // Opens the room with the server's returned values, then
                                    // closes this screen; a denied permission also closes it.
                                    VoiceRoomDetailActivity.createRoom(activity,room.getRoomId(),room.getName(),
                                            room.getUserId(),room.getGuestIdStr(),room.getDesc(),
                                            room.getStartTime(),room.getEndTime(),room.getIsPrivate(),
                                            room.getUserName(),room.getUserAvatar());
                                    finish();
                                }

                                @Override
                                public void onCancel() {
                                    //权限拒绝
                                    finish();
                                }
                            }).start();
                        }else{
                            // A future start time closes the screen without opening the room.
                            finish();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else{
                    AppToastHelper.showShort("房间创建失败");
                }
            }

        });
    }

    /**
     * Shows the loading dialog, then requests the room id and the tag list, whose responses reach
     * the observers set up in initLife.
     */
    private void initData1() {
        DialogUtils.showDialog(activity);
        mTimViewModel.loadRoomId();
        mTimViewModel.loadRoomTagList();
    }

    /**
     * Highlights the chip whose stored index equals the given index and resets the rest to grey,
     * so at most one chip looks selected. Only children with id roundTv are examined.
     */
    private void selectTag(int index) {
        int childCount = mFlTag.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RoundTextView tagView = (RoundTextView) mFlTag.getChildAt(i);
            if (tagView.getId() == R.id.roundTv) {
                // Reads back the Integer index stored by generateSelectTagView.
                int tag = (int) tagView.getTag();
                if (tag == index) {
                    tagView.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_tag_border_select));
                    tagView.getDelegate().setStrokeColor(getResources().getColor(R.color.color_tag_select));
                    tagView.setTextColor(getResources().getColor(R.color.color_tag_select));
                    // The index is a position in mRoomTagList, so the chips must have been built
                    // from that same list.
                    mSelectRoomTag = mRoomTagList.get(index);
                } else {
                    tagView.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_tag_border_select));
                    tagView.getDelegate().setStrokeColor(Color.parseColor("#e0e0e0"));
                    tagView.setTextColor(Color.parseColor("#666666"));
                }
            }
        }
    }

    /**
     * Starts this screen with the caller's request code.
     */
    public static void show(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, TimCreateRoomActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Builds the add-tag chip; confirming the dialog shows the loading dialog and asks the view
     * model to create the tag, whose result arrives in mNewTagLiveData.
     */
    public View generateCustomTagView(FlowLayout layout) {
        View view = LayoutInflater.from(this).inflate(R.layout.tim_customize_tags_item_view, layout, false);
        RoundTextView roundTv = (RoundTextView) view.findViewById(R.id.roundTv3);
        roundTv.setOnClickListener(view1 -> {
            TimAddTagDialog dialog = new TimAddTagDialog(activity);
            dialog.setTagListener(new TimAddTagDialog.TagListener() {
                @Override
                public void onTagAdd(String tag) {
                    DialogUtils.showDialog(activity);
                    mTimViewModel.newTag(tag);
                    dialog.dismiss();
                }
            });
            dialog.show();
        });
        return view;
    }

    /**
     * Builds one selectable tag chip; isCustomize chooses highlighted colours over grey, and every
     * call shown here passes false.
     */
    public View generateSelectTagView(String tag, int index, boolean isCustomize, FlowLayout layout) {
        final View view = LayoutInflater.from(this).inflate(R.layout.tim_select_tags_item_view, layout, false);
        RoundTextView roundTv = (RoundTextView) view.findViewById(R.id.roundTv);
        if (isCustomize) {
            roundTv.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_tag_border_select));
            roundTv.getDelegate().setStrokeColor(getResources().getColor(R.color.color_tag_select));
            roundTv.setTextColor(getResources().getColor(R.color.color_tag_select));
        } else {
            roundTv.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_tag_border_select));
            roundTv.getDelegate().setStrokeColor(Color.parseColor("#dbdbdb"));
            roundTv.setTextColor(Color.parseColor("#999999"));
        }

        roundTv.setText(tag);
        // Stores the chip's index, which selectTag compares to choose the highlighted chip.
        roundTv.setTag(index);
        roundTv.setOnClickListener(view1 -> selectTag(index));
        return view;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before initView1 touches the views, and initLife must create the
        // view model before initData1 uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tim_activity_create_room);
        ButterKnife.bind(this);
        initView1();
        initLife();
        initData1();
    }

    /**
     * Shows the type names in a bottom popup anchored to currentText; an empty or null list opens
     * nothing.
     */
    public void showSelectData(List<String> data, final TextView currentText) {
        if (data == null || data.isEmpty()) {
            return;
        }
        SelectDataPopWindow window = new SelectDataPopWindow(this, data, null);
        window.showAtLocation(currentText, Gravity.BOTTOM, 0, 0);

        // Maps the chosen name back to its id by scanning typeList; if no name matches, the label
        // changes but mRoomType keeps its previous value.
        window.setOnClickButtonListener((typeName, workType) -> {
            mTvRoomType.setText(typeName);
            for (int i = 0; i < typeList.size(); i++) {
                RoomId.RoomType roomType = typeList.get(i);
                // With duplicate names, the last match in typeList wins.
                if (roomType.getName().equals(typeName)){
                    mRoomType = String.valueOf(roomType.getId());
                }
            }
        }, currentText);
    }
}
