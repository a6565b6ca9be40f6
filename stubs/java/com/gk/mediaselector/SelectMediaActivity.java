// Stand-in for com.gk.mediaselector.SelectMediaActivity: lists the device's videos from the MediaStore;
// tapping one returns it as a one-item List<LocalMedia> in the "extra_result_media" extra.
package com.gk.mediaselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectMediaActivity extends Activity {
    private final List<String[]> mVideos = new ArrayList<>(); // path, name, duration ms

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] cols = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION};
        try (Cursor c = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cols, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path != null && new File(path).exists()) mVideos.add(new String[]{path, c.getString(1), c.getString(2)});
            }
        }
        final int size = (int) (72 * getResources().getDisplayMetrics().density);
        ListView list = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText("没有找到视频");
        empty.setGravity(Gravity.CENTER);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mVideos.size();
            }

            @Override
            public Object getItem(int position) {
                return mVideos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String[] v = mVideos.get(position);
                LinearLayout row = new LinearLayout(SelectMediaActivity.this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                ImageView thumb = new ImageView(SelectMediaActivity.this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                thumb.setBackgroundColor(Color.BLACK);
                Glide.with(SelectMediaActivity.this).load(v[0]).into(thumb);
                row.addView(thumb, new LinearLayout.LayoutParams(size, size));
                TextView text = new TextView(SelectMediaActivity.this);
                long ms = v[2] == null ? 0 : Long.parseLong(v[2]);
                text.setText(v[1] + "\n" + String.format("%d:%02d", ms / 60000, ms / 1000 % 60));
                text.setPadding(size / 4, 0, size / 4, 0);
                row.addView(text);
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocalMedia media = new LocalMedia();
                media.setPath(mVideos.get(position)[0]);
                ArrayList<LocalMedia> result = new ArrayList<>();
                result.add(media);
                setResult(RESULT_OK, new Intent().putExtra("extra_result_media", result));
                finish();
            }
        });
        FrameLayout root = new FrameLayout(this);
        root.addView(list);
        root.addView(empty);
        empty.setVisibility(mVideos.isEmpty() ? View.VISIBLE : View.GONE);
        setContentView(root);
    }
}
