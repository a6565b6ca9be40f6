/*
 * Sets up the window decor view and starts NetWorkService on create, binds ButterKnife views
 * whenever a layout id is set, and routes Back first to the selected fragment, then to
 * hideActivity. It also runs a province/city/district picker and a bottom list picker that write
 * into a TextView. For a single image, startSelectImage opens the selector, and onActivityResult
 * takes the first result and compresses it with compressFileInThread. It then uploads the file via
 * RequestUtils and posts the URL on EventBus or shows the error as a toast.
 */
package com.dratavio.yj.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.telvanex.BaseLibActivity;
import com.telvanex.util.select.selectdata.SelectDataPopWindow;
import com.telvanex.widget.audio.AudioCustomNotificationUtil;
import com.tencent.smtt.sdk.WebView;
import com.dratavio.yj.base.OnRequestResultListener;
import com.dratavio.yj.event.BackHandledInterface;
import com.dratavio.yj.event.SelectImageChangeEvent;
import com.dratavio.yj.helper.JSInterchangeAndroidHelper;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.ui.activity.select_photo.MultiImageSelectorActivity;
import com.dratavio.yj.ui.service.MusicService;
import com.dratavio.yj.ui.service.NetWorkService;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.utils.AppSystemHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Base of the app's screens: shared fields, the image pick and upload, the area and list pickers.
 */
public class BaseActivity extends BaseLibActivity implements BackHandledInterface {
    /**
     * Lets onActivityResult tell the image selector's result from those of other screens started
     * by this activity or its subclasses.
     */
    private static final int REQUEST_SELECT_IMAGE = 1001;

    /**
     * Gives anonymous inner classes a short reference to the activity.
     */
    public BaseActivity activity = this;
    public TextView tvTitle;
    public ImageView ivLeft;
    public WebView mWebView;
    public JSInterchangeAndroidHelper jsInterchangeAndroidHelper;
    public Vibrator vibrator;
    public JSONObject shareJO;
    public boolean isActive;
    public View decorView;
    public MusicService.LocalBinder mBinder;
    public AudioCustomNotificationUtil notificationUtil;
    public CityPickerView mCityPickerView;
    /**
     * Set through setSelectedFragment; while it is null, Back goes straight to hideActivity.
     */
    public BaseFragement selectedFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decorView = getWindow().getDecorView();
        // startService on an already running service only delivers another start command, so
        // repeating it in each screen's onCreate does not create a second service.
        startService(new Intent(this, NetWorkService.class));  // the network watch; NoNetWorkActivity stops it
    }

    /** Binds the screen's @BindView fields and @OnClick methods, as many screens read them right after this. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Must run after super.setContentView, as the views only exist once the layout is
        // inflated.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance: if its onBackPressed returns true, Back stops there.
        if (selectedFragment == null || !selectedFragment.onBackPressed()) hideActivity();
    }

    @Override
    public void setSelectedFragment(BaseFragement selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    /**
     * What Back does: by default the platform's Back (pop a fragment or leave the screen).
     */
    public void hideActivity() {
        super.onBackPressed();
    }

    public boolean checkDeviceHasNavigationBar() {
        // Treats a device with neither a permanent menu key nor a hardware Back key as having an
        // on-screen navigation bar.
        return !ViewConfiguration.get(this).hasPermanentMenuKey()
                && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }

    /**
     * Province / city / district picker; the choice is written to text as "province city district".
     */
    public void chooseArea(final TextView text) {
        AppSystemHelper.hideSoftKeyboard(this, text);
        // Created once and reused for later calls; only the config and listener are reset each
        // time.
        if (mCityPickerView == null) {
            mCityPickerView = new CityPickerView();
            mCityPickerView.init(this);
        }
        mCityPickerView.setConfig(new CityConfig.Builder()
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS).build());
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Writes nothing unless all three levels are chosen, so a partial choice leaves
                // the text unchanged.
                if (province != null && city != null && district != null) {
                    text.setText(province.getName() + " " + city.getName() + " " + district.getName());
                }
            }

            @Override
            public void onCancel() {
            }
        });
        mCityPickerView.showCityPicker();
    }

    /**
     * Bottom list picker; the picked item (plus its second value, if any) goes into view.
     */
    public void showSelectData(List<String> dataItems, List<String> subItems, final TextView view) {
        // A null or empty list shows no popup at all.
        if (dataItems == null || dataItems.isEmpty()) {
            return;
        }
        SelectDataPopWindow popWindow = new SelectDataPopWindow(this, dataItems, subItems);
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popWindow.setOnClickButtonListener(new SelectDataPopWindow.OnClickButtonListener() {
            @Override
            public void onClick(String result, String secondValue) {
                // Example: result A with secondValue x writes Ax; a null or empty secondValue
                // writes just A.
                view.setText(secondValue == null || secondValue.isEmpty() ? result : result + secondValue);
            }
        }, view);
    }

    public Intent goToMultiImageSelectedIntent() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // Asks for at most one picture, with the camera entry shown.
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        return intent;
    }

    /**
     * Picks one image; it is uploaded and its URL posted as a SelectImageChangeEvent.
     */
    public void startSelectImage() {
        startActivityForResult(goToMultiImageSelectedIntent(), REQUEST_SELECT_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled pick and a missing result intent.
        if (requestCode != REQUEST_SELECT_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Only the first path is used, matching the selection limit of one.
        List<String> images = data.getStringArrayListExtra("select_result");
        if (images == null || images.isEmpty()) {
            return;
        }
        // compressFileInThread runs here on the main thread, so a large image delays the screen
        // until it is scaled and written.
        RequestUtils.uploadImage(this, compressFileInThread(new File(images.get(0))), new OnRequestResultListener() {
            @Override
            public void onFail(String errmsg) {
                ToastUtils.showToastPass(errmsg);
            }

            @Override
            public void onSuccess(String resultStr) {
                EventBus.getDefault().post(new SelectImageChangeEvent(resultStr));
            }
        });
    }

    /**
     * Scales an image down to at most 1280 px a side and saves it as JPEG in the cache dir, on the
     * calling thread. Returns the source file when it is no image or cannot be written.
     */
    public File compressFileInThread(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: fills outWidth and outHeight without loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int size = Math.max(options.outWidth, options.outHeight);
        // When the file is not a readable image the sizes are not positive, and the original is
        // returned untouched.
        if (size <= 0) {
            return file;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits. A 4000 px side goes 4000, 2000, then
        // 1000, so inSampleSize ends at 4 and the image decodes at about 1000 px.
        while (size / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        // The timestamp gives each copy a new name in the cache dir, so repeated picks do not
        // overwrite each other.
        File out = new File(getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // Written as JPEG at quality 80, whatever the source format was.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            return file;
        } finally {
            // finally frees the bitmap's pixels on both the success and failure paths, after the
            // return value is chosen.
            bitmap.recycle();
        }
    }
}
