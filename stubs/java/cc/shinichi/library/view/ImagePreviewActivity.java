// Stand-in for BigImageViewPager's cc.shinichi.library.view.ImagePreviewActivity: a full-screen pager of
// the images loaded with Glide, with an "i/n" indicator, a button saving the current image to
// Pictures, tap-to-close and drag-down-to-close as ImagePreview set them.
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImagePreviewActivity extends Activity {
    public static final String IMAGES = "images", INDEX = "index", INDICATOR = "showIndicator",
            DOWNLOAD = "showDownButton", CLICK_CLOSE = "enableClickClose", DRAG_CLOSE = "enableDragClose";
    private ArrayList<String> mImages;
    private ViewPager mPager;
    private boolean mDragClose;
    private float mDownX, mDownY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImages = getIntent().getStringArrayListExtra(IMAGES);
        if (mImages == null) mImages = new ArrayList<>();
        mDragClose = getIntent().getBooleanExtra(DRAG_CLOSE, false);
        final boolean clickClose = getIntent().getBooleanExtra(CLICK_CLOSE, true);
        final TextView indicator = label();
        mPager = new ViewPager(this);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(ImagePreviewActivity.this);
                if (clickClose) {
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
                // Each page is a plain ImageView that Glide fits to the screen, so there is no
                // pinch or double-tap zoom, unlike the library's viewer, which lets large images
                // be zoomed.
                Glide.with(ImagePreviewActivity.this).load(mImages.get(position)).into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + mImages.size());
            }
        });
        int index = Math.max(0, Math.min(getIntent().getIntExtra(INDEX, 0), mImages.size() - 1));
        mPager.setCurrentItem(index);
        indicator.setText((index + 1) + "/" + mImages.size());

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(mPager);
        if (getIntent().getBooleanExtra(INDICATOR, true) && mImages.size() > 1) {
            root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        if (getIntent().getBooleanExtra(DOWNLOAD, true)) {
            TextView down = label();
            down.setText("保存");
            down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    download(mImages.get(mPager.getCurrentItem()));
                }
            });
            root.addView(down, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        setContentView(root);
    }

    private TextView label() {
        TextView t = new TextView(this);
        t.setTextColor(Color.WHITE);
        t.setTextSize(16);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    private void download(final String url) {
        Glide.with(this).downloadOnly().load(url).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                String name = url.substring(url.lastIndexOf('/') + 1).replaceAll("[?#].*", "");
                dir.mkdirs();
                File out = new File(dir, System.currentTimeMillis() + "_" + (name.isEmpty() ? "image.jpg" : name));
                try (InputStream in = new FileInputStream(resource); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                } catch (IOException e) {
                    onLoadFailed(null);
                    return;
                }
                MediaScannerConnection.scanFile(ImagePreviewActivity.this, new String[]{out.getPath()}, null, null);
                Toast.makeText(ImagePreviewActivity.this, "已保存到 " + out.getPath(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                Toast.makeText(ImagePreviewActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDragClose) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                float dy = ev.getRawY() - mDownY;
                // a mostly vertical pull down of a fifth of the screen closes the preview
                if (dy > getWindow().getDecorView().getHeight() / 5f && dy > Math.abs(ev.getRawX() - mDownX) * 2) {
                    finish();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
