/*
 * Lets the user pick images in a three-column grid of gallery file paths, newest first, with an
 * optional camera tile at position 0. Paths are loaded from MediaStore only once read-storage
 * permission is held. onRequestPermissionsResult routes a grant back to initData or openCamera
 * depending on the request code. The adapter reads images and selected directly; taps change
 * selected and refresh one cell and the title. A photo taken with the camera is written to a cache
 * file shared through FileProvider, added to selected, and returned with the rest of the
 * selection.
 */
package com.dratavio.yj.ui.activity.select_photo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images from the device's gallery, or takes one with the camera. Extras: "show_camera",
 * "max_select_count", "select_count_mode" (0 single: a tap returns at once, 1 multiple: the right
 * icon returns). The chosen paths come back with RESULT_OK as the "select_result" string list.
 */
public class MultiImageSelectorActivity extends BaseActivity {
    /**
     * Used both as the camera permission request code and as the capture activity request code;
     * the permission callback separates it from REQUEST_PERMISSION.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_PERMISSION = 101;
    public boolean showCamera;
    public boolean single;
    public int maxCount;
    /**
     * Image paths in grid order; when the camera tile is shown, each adapter position is one
     * higher than its index here.
     */
    public List<String> images = new ArrayList<>();
    /**
     * Kept in tap order and returned as is through putStringArrayListExtra, which is why this is
     * an ArrayList.
     */
    public ArrayList<String> selected = new ArrayList<>();
    /**
     * The file the camera app is told to write into; set just before capture, and deleted if the
     * capture fails.
     */
    public File cameraFile;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a title bar over a list: the layout CourseCodeActivity uses too
        setContentView(R.layout.activity_about);
        // The grid and title are set up before the permission check so that initData can refresh
        // the adapter, whether it runs now or after a grant.
        initView();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            initData();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void initView() {
        showCamera = getIntent().getBooleanExtra("show_camera", true);
        // A zero or negative limit becomes 1.
        maxCount = Math.max(1, getIntent().getIntExtra("max_select_count", 9));
        // Any mode other than 0 means multiple selection, and multiple is also the default.
        single = getIntent().getIntExtra("select_count_mode", 1) == 0;
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ImageView done = findViewById(R.id.iv_right);
        done.setImageResource(R.mipmap.icon_circle_check_on);
        done.setVisibility(single ? View.GONE : View.VISIBLE);
        done.setOnClickListener(v -> {
            if (selected.isEmpty()) {
                ToastUtils.showToastPass("请选择图片");
            } else {
                finishWith(selected);
            }
        });
        SmartRefreshLayout refreshLayout = findViewById(R.id.smart_refresh_layout);
        // Refresh and load-more are both disabled because the list is loaded in one pass.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new ImageAdapter());
        updateTitle();
    }

    @Override
    public void initData() {
        images.clear();
        // Reads only the file-path column, skips rows of size 0, and sorts by date added, newest
        // first; try-with-resources closes the cursor.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.SIZE + ">0", null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file no longer exists on disk are skipped.
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Runs even after a failed query, so the grid shows whatever paths were collected before
        // the failure.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void updateTitle() {
        // In multiple mode this reads, for example, "选择图片(2/9)" with two chosen and a limit of 9.
        tvTitle.setText(single ? "选择图片" : "选择图片(" + selected.size() + "/" + maxCount + ")");
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        finish();
    }

    private void openCamera() {
        // The photo counts toward the limit because it is added to selected.
        if (selected.size() >= maxCount) {
            ToastUtils.showToastPass("最多选择" + maxCount + "张图片");
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // After a grant, onRequestPermissionsResult calls this method again.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showToastPass("没有可用的相机");
            return;
        }
        // Falls back to internal cache when external cache is unavailable. FileProvider needs its
        // path configuration to cover the chosen directory, or getUriForFile throws.
        cameraFile = new File(getExternalCacheDir() == null ? getCacheDir() : getExternalCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the content URI it was given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || cameraFile == null) {
            return;
        }
        // An empty file counts as a failed capture. In single mode selected is always empty, so
        // only the photo is returned; in multiple mode the photo joins the earlier picks.
        if (resultCode == RESULT_OK && cameraFile.length() > 0) {
            selected.add(cameraFile.getAbsolutePath());
            finishWith(selected);
        } else {
            cameraFile.delete();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, from an interrupted request, counts as a denial.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            ToastUtils.showToastPass(requestCode == REQUEST_CAMERA ? "请允许使用相机" : "请允许读取相册");
        } else if (requestCode == REQUEST_CAMERA) {
            openCamera();
        } else {
            initData();
        }
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // One extra cell for the camera tile.
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A parent width of 1080 gives 360-pixel cells and a 90-pixel check mark; before the
            // parent is measured, the screen width is used instead.
            int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / 3 : getResources().getDisplayMetrics().widthPixels / 3;
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            cell.setPadding(2, 2, 2, 2);
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView label = new TextView(parent.getContext());
            label.setGravity(Gravity.CENTER);
            cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView check = new ImageView(parent.getContext());
            cell.addView(check, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.END | Gravity.TOP));
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            // Children are read by the index they were added with: image, label, check.
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView label = (TextView) cell.getChildAt(1);
            ImageView check = (ImageView) cell.getChildAt(2);
            if (showCamera && position == 0) {
                // Cells are recycled, so each branch resets the image, background, label and check
                // that the other branch sets.
                image.setImageDrawable(null);
                cell.setBackgroundColor(Color.LTGRAY);
                label.setText("拍照");
                check.setVisibility(View.GONE);
                cell.setOnClickListener(v -> openCamera());
                return;
            }
            // Subtracts the camera tile's position.
            final String path = images.get(position - (showCamera ? 1 : 0));
            cell.setBackgroundColor(Color.TRANSPARENT);
            label.setText("");
            Glide.with(MultiImageSelectorActivity.this).load(new File(path)).into(image);
            check.setVisibility(single ? View.GONE : View.VISIBLE);
            check.setImageResource(selected.contains(path) ? R.mipmap.icon_circle_check_on : R.mipmap.icon_circle_check_off);
            cell.setOnClickListener(v -> {
                if (single) {
                    ArrayList<String> one = new ArrayList<>();
                    one.add(path);
                    finishWith(one);
                } else if (selected.remove(path) || selected.size() < maxCount && selected.add(path)) {
                    // Uses the holder's current position, because the position captured at bind
                    // time can be out of date when the tap happens.
                    notifyItemChanged(holder.getAdapterPosition());
                    updateTitle();
                } else {
                    ToastUtils.showToastPass("最多选择" + maxCount + "张图片");
                }
            });
        }
    }
}
