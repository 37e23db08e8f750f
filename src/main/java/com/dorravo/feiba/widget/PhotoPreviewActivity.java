/*
 * Shows the photos handed over by PhotoPreview in a ViewPager, one full-size ImageView per page,
 * keeps a counter such as 2/5 in step with the page, and lets the user delete the page on screen.
 * The photos list is shared by the adapter, the counter and the result. Delete removes from it and
 * tells the adapter. onBackPressed is reached from the back text, the system back key or deleting
 * the last photo, and returns whatever is left with RESULT_OK.
 */
package com.dorravo.feiba.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;

import java.io.File;
import java.util.ArrayList;

/**
 * PhotoPreview 打开的大图页：左右翻看图片，可以删除当前这张；返回时把剩下的图片放在
 * "SELECTED_PHOTOS" 里，结果码 RESULT_OK。
 */
public class PhotoPreviewActivity extends Activity {

    private ArrayList<String> photos;
    private ViewPager vp_preview_photos;
    private TextView tv_preview_index;
    private PreviewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        ArrayList<String> list = getIntent().getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS);
        // Copies the incoming list so deletions do not change the caller's list, and a missing
        // extra gives an empty pager instead of a crash.
        photos = list == null ? new ArrayList<String>() : new ArrayList<>(list);
        int current = getIntent().getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0);

        TextView tv_preview_back = (TextView) findViewById(R.id.tv_preview_back);
        TextView tv_preview_delete = (TextView) findViewById(R.id.tv_preview_delete);
        tv_preview_index = (TextView) findViewById(R.id.tv_preview_index);
        vp_preview_photos = (ViewPager) findViewById(R.id.vp_preview_photos);

        adapter = new PreviewAdapter();
        vp_preview_photos.setAdapter(adapter);
        vp_preview_photos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex();
            }
        });
        // An out-of-range index, e.g. 7 for 5 photos, is ignored and the pager stays on the first
        // page.
        if (current >= 0 && current < photos.size()) {
            vp_preview_photos.setCurrentItem(current, false);
        }
        // Sets the counter for the starting page, because staying on page 0 is no page change and
        // onPageSelected alone would leave the counter blank.
        updateIndex();

        tv_preview_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_preview_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photos.isEmpty()) {
                    return;
                }
                // Removes by index, the page now shown. notifyDataSetChanged rebuilds every page
                // because getItemPosition answers POSITION_NONE, and the pager clamps its current
                // item, e.g. deleting page 5 of 5 lands on page 4 of 4.
                photos.remove(vp_preview_photos.getCurrentItem());
                adapter.notifyDataSetChanged();
                // 删完了就直接返回
                if (photos.isEmpty()) {
                    onBackPressed();
                } else {
                    // Needed because deleting a middle page keeps the same index and may fire no
                    // page change, yet the total shrank.
                    updateIndex();
                }
            }
        });
    }

    private void updateIndex() {
        int count = photos.size();
        // Blank when nothing is left; otherwise 1-based, e.g. current item 0 of 3 photos shows
        // 1/3.
        tv_preview_index.setText(count == 0 ? "" : (vp_preview_photos.getCurrentItem() + 1) + "/" + count);
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos);
        setResult(RESULT_OK, data);
        finish();
    }

    private class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = photos.get(position);
            // 网络图片按地址加载，其余按本地文件加载
            if (path.contains("http")) {
                Glide.with(PhotoPreviewActivity.this).load(path).into(image);
            } else {
                Glide.with(PhotoPreviewActivity.this).load(Uri.fromFile(new File(path))).into(image);
            }
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // 删除后让 ViewPager 重建页面
            return POSITION_NONE;
        }
    }
}
