/*
 * Rebuilds the whole row in code on every bind. updateData stops any running banner, clears the
 * root layout, and then appends up to four sections from an IndexTitleBanner. In order, these are
 * an auto-playing banner, a row of equal-width course cells, a horizontally scrolling strip of
 * images, and a one-line headline. Each section is added only when its list is non-null and
 * non-empty. Every tappable view reaches columnClick with its index within its own list and its
 * bean.
 */
package com.dratavio.yj.ui.viewholder.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.indexcourse.IndexTitleBanner;
import com.dratavio.yj.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Top row of the recommend page: the banner, the course entries, the subject images and the
 * information headline. Taps go to the item click listener with the tapped view (ids
 * cb_title_index, iv_course, rl_header, iv_header) and the bean behind it.
 */
public class TitlerBannerViewHolder extends BaseRecycleViewHolder {
    /**
     * The item view itself, so the constructor throws ClassCastException unless itemView is a
     * LinearLayout; vertical orientation stacks sections in the order they are added.
     */
    public LinearLayout llContent;

    public TitlerBannerViewHolder(View itemView) {
        super(itemView);
        llContent = (LinearLayout) itemView;
        llContent.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Multiplies by screen density and truncates; for example, 150 dp at density 2.75 gives 412.5,
     * which becomes 412 px.
     */
    private int dp(int dp) {
        return (int) (dp * itemView.getResources().getDisplayMetrics().density);
    }

    /** A number is a drawable id, anything else an image address. */
    private static void showImage(Context context, String url, ImageView imageView) {
        // A decimal string such as "123" is used as a drawable resource id; null, empty text or an
        // address throws NumberFormatException and falls through to Glide.
        try {
            imageView.setImageResource(Integer.parseInt(url));
        } catch (Exception e) {
            ImageLoaderUtils.showImageForGlide(context, url, imageView);
        }
    }

    /**
     * Position and bean are captured when the view is bound, so a tap reports the values of the
     * bind that created this view.
     */
    private void click(View view, final int position, final BaseBean bean) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                columnClick(v, position, bean);
            }
        });
    }

    /**
     * Creates a padded horizontal row and appends it to llContent. When scroll is true, the row is
     * wrapped in a HorizontalScrollView so wide content scrolls instead of being squeezed. The
     * inner row is returned either way, and callers add children to it.
     */
    private LinearLayout row(boolean scroll) {
        LinearLayout row = new LinearLayout(itemView.getContext());
        row.setPadding(dp(10), dp(8), dp(10), dp(8));
        if (!scroll) {
            llContent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return row;
        }
        HorizontalScrollView sv = new HorizontalScrollView(itemView.getContext());
        sv.setHorizontalScrollBarEnabled(false);
        sv.addView(row);
        llContent.addView(sv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    public void updateData(BaseBean baseBean, int viewHolderPosition, RecyclerItemClickListener recyclerItemClickListener) {
        this.baseBean = baseBean;
        this.viewHolderPosition = viewHolderPosition;
        this.recyclerItemClickListener = recyclerItemClickListener;
        // The previous banner is found by its id and stopped before removal, so its detached timer
        // stops turning pages; this lookup must come before removeAllViews.
        View oldBanner = llContent.findViewById(R.id.cb_title_index);
        if (oldBanner instanceof Banner) ((Banner) oldBanner).stopAutoPlay();
        llContent.removeAllViews();
        // Any other bean type leaves the row empty, although the three fields above are still set.
        if (!(baseBean instanceof IndexTitleBanner)) return;
        IndexTitleBanner data = (IndexTitleBanner) baseBean;
        Context context = itemView.getContext();

        final List<IndexTitleBanner.BannerBean> banners = data.getBannerBeans();
        if (banners != null && !banners.isEmpty()) {
            final Banner banner = new Banner(context);
            banner.setId(R.id.cb_title_index);
            List<String> images = new ArrayList<>();
            // The images list is parallel to banners, so the position passed to OnBannerClick
            // indexes banners directly.
            for (IndexTitleBanner.BannerBean b : banners) images.add(b.getImgUrl());
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Unlike showImage, banner paths always go through Glide.
                    ImageLoaderUtils.showImageForGlide(context, String.valueOf(path), imageView);
                }
            }).setImages(images).setDelayTime(3000).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    columnClick(banner, position, banners.get(position));
                }
            });
            llContent.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(150)));
            // Called after images, loader and listener are set, so playback starts with a complete
            // configuration.
            banner.start();
        }

        List<IndexTitleBanner.CourseBean> courses = data.getCourseBeans();
        if (courses != null && !courses.isEmpty()) {
            LinearLayout row = row(false);
            for (int i = 0; i < courses.size(); i++) {
                IndexTitleBanner.CourseBean course = courses.get(i);
                LinearLayout cell = new LinearLayout(context);
                // Every course cell shares this id, so the listener tells cells apart by position
                // rather than by id.
                cell.setId(R.id.iv_course);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                ImageView icon = new ImageView(context);
                showImage(context, course.getCourseUrl(), icon);
                cell.addView(icon, new LinearLayout.LayoutParams(dp(40), dp(40)));
                TextView name = new TextView(context);
                name.setTextSize(12);
                name.setText(course.getCourseSummary());
                cell.addView(name);
                click(cell, i, course);
                // Zero width with weight 1 splits the row equally; four courses each get a quarter
                // of the width inside the padding.
                row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }

        List<IndexTitleBanner.DoctorImgBean> doctors = data.getDoctorImgBeans();
        if (doctors != null && !doctors.isEmpty()) {
            LinearLayout row = row(true);
            for (int i = 0; i < doctors.size(); i++) {
                ImageView image = new ImageView(context);
                image.setId(R.id.rl_header);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                showImage(context, doctors.get(i).getImgUrl(), image);
                click(image, i, doctors.get(i));
                // Fixed 150×80 dp tiles with an 8 dp gap; three images need 3 × 158 = 474 dp,
                // which is why this row scrolls.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(150), dp(80));
                lp.rightMargin = dp(8);
                row.addView(image, lp);
            }
        }

        List<IndexTitleBanner.InfomationBean> infos = data.getInfomationBeans();
        // Only the first information entry is shown, and only when its summary is non-empty.
        if (infos != null && !infos.isEmpty() && !TextUtils.isEmpty(infos.get(0).getSummary())) {
            TextView headline = new TextView(context);
            headline.setId(R.id.iv_header);
            headline.setSingleLine(true);
            headline.setEllipsize(TextUtils.TruncateAt.END);
            headline.setText(infos.get(0).getSummary());
            click(headline, 0, infos.get(0));
            // Added last, so the headline sits below every other section.
            row(false).addView(headline);
        }
    }

    /**
     * Intentionally empty; all binding happens in updateData.
     */
    @Override
    public void setUpView(Object data, int position, RecyclerView.Adapter adapter) {
    }
}
