/*
 * Shows a swipeable, zoomable gallery of house-type pictures passed in through the intent, with a
 * page counter and an optional title and caption. initData reads the picture list, title, caption
 * and source extras. initView copies each picture's path into picPathes, fills the texts and
 * attaches the inner adapter, whose page count is picPathes.length. The adapter inflates one zoom
 * page per position and loads its image, and tapping any page closes the activity, while
 * onPageSelected keeps the counter in step with the pager.
 */
package com.briroza.crll.moudle.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.BuildDetail;
import com.briroza.crll.util.ImageUrlUtil;
import com.ixvenor.library.MTImageLoader;
import com.ixvenor.library.widget.photoview.PhotoView;
import com.ixvenor.library.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;

public class ImageBuildingHuActivity extends CLMPBaseActivity implements
        ViewPager.OnPageChangeListener {
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.txt_page)
    TextView txtPage;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Parallel to picArrayList: index i holds the path of the i-th picture, and the adapter reads
     * only this array.
     */
    String[] picPathes = null;
    ArrayList<BuildDetail.HousePics> picArrayList;
    String titleString;
    String picContents = null;
    String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_building_hu);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            picArrayList = (ArrayList<BuildDetail.HousePics>) getIntent().getSerializableExtra("HOUSEPICS");
            titleString = getIntent().getStringExtra("title");
            picContents = getIntent().getStringExtra("content");
            source = getIntent().getStringExtra("source");
        }
    }


    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#000000"), true);
        // Requires initData to have set picArrayList; the array is sized from it so getCount and
        // the counter agree.
        picPathes = new String[picArrayList.size()];
        for (int i = 0; i < picArrayList.size(); i++) {
            picPathes[i] = picArrayList.get(i).getHouseTypePic();
        }
        if (titleString != null) {
            tvTitle.setText(titleString);
        }

        if (picContents != null) {
            tvContent.setText(picContents);
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(this);
        viewPager.setEnabled(true);

        // Initial counter for page 0; with 5 pictures this reads 1/5, and an empty list gives 0
        // pages and the text 1/0.
        txtPage.setText("1/" + picArrayList.size());
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so selecting position 2 of 5 shows 3/5.
        txtPage.setText((position + 1) + "/" + picArrayList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return picPathes.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the inflated page itself as its key, so an identity
            // comparison is enough to match a page.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View layout = LayoutInflater.from(ImageBuildingHuActivity.this).inflate(R.layout.view_build_detail_hustyle_zoom, null);
            // The view with id zoom_image_view must be a PhotoView or the cast below throws; any
            // tap on it finishes the activity.
            ImageView imageView = (ImageView) layout.findViewById(R.id.zoom_image_view);

            ((PhotoView) imageView).setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            // An empty or null path leaves the page without an image but still adds it. Paths
            // that, once trimmed, start with Constant.IMAGE_PREFIX are loaded as given; others are
            // first rewritten by ImageUrlUtil.convertImgUrlNew with the source extra.
            if (!TextUtils.isEmpty(picPathes[position])) {
                if (picPathes[position].toString().trim().startsWith(Constant.IMAGE_PREFIX)) {
                    MTImageLoader.loadImage(context, imageView, picPathes[position]);
                } else {
                    MTImageLoader.loadImage(context, imageView, ImageUrlUtil.convertImgUrlNew(picPathes[position], source));
                }
            }
            // The page must be added to the container here; destroyItem removes this same view
            // when the pager drops it.
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup viewpager, int position, Object view) {
            viewpager.removeView((View) view);
        }

    }
}
