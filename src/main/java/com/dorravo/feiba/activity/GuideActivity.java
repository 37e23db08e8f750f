/*
 * Shows the guide images in a ViewPager, one full-screen ImageView per page, and reveals the start
 * button only on the last page. Tapping the button opens login or home, depending on the stored
 * token, and closes this page.
 */
package com.dorravo.feiba.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

/**
 * 首次启动的引导页：左右滑动浏览，最后一页点“立即体验”进入登录页（已登录则进入首页）。
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The page count and order come from this array, and its last index decides when the start
     * button appears, so adding an image moves the button to the new last page.
     */
    private static final int[] GUIDE_IMAGES = {R.mipmap.guide_one, R.mipmap.guide_two, R.mipmap.guide_three};

    private ViewPager vp_guide;
    private Button btn_guide_start;

    @Override
    protected void createView() {
        setContentView(R.layout.activity_guide);
        vp_guide = (ViewPager) findViewById(R.id.vp_guide);
        btn_guide_start = (Button) findViewById(R.id.btn_guide_start);
    }

    @Override
    protected void stepView() {
        vp_guide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDE_IMAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a plain
                // identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(GuideActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(GUIDE_IMAGES[position]);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added, so pages the pager drops don't pile
                // up in the container.
                container.removeView((View) object);
            }
        });
        vp_guide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 只有最后一页显示进入按钮
                btn_guide_start.setVisibility(position == GUIDE_IMAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // Starts hidden because ViewPager does not call onPageSelected for the page shown when the
        // adapter is set.
        btn_guide_start.setVisibility(View.GONE);
        btn_guide_start.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_guide_start) {
            toMainActivity();
        }
    }

    /** 未登录进入登录页，已登录进入首页 */
    public void toMainActivity() {
        // A missing or empty token counts as logged out.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getUserLogoData(this, "token"))) {
            openActivity(LoginActivity.class);
        } else {
            openActivity(MainActivity.class);
        }
        // Finishing takes the guide off the back stack, so Back from login or home does not return
        // here.
        finish();
    }
}
