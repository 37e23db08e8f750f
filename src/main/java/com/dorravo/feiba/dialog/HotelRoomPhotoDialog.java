/*
 * Full-screen photo viewer built on a ViewPager. Its inner adapter creates one ImageView per URL
 * in photoList and loads it through Glide, while a page-change listener keeps the counter label in
 * step. The caller passes the list and the index that was tapped; onCreate clamps that index,
 * jumps to it and writes the first counter text itself. Tapping any photo closes the dialog, and
 * the adapter removes pages from the container when ViewPager discards them.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorravo.feiba.R;

import java.util.List;

/**
 * 全屏看图：从点中的那张开始左右翻看，顶部显示“第几张/共几张”，点图片关闭。
 */
public class HotelRoomPhotoDialog extends Dialog {

    /**
     * The caller's list is used directly by both the counter and the adapter, so its size at
     * display time sets the page count.
     */
    private final List<String> photoList;
    private final int position;

    public HotelRoomPhotoDialog(List<String> photoList, int position, Context context) {
        // A black, title-less full-screen theme gives the photos the whole screen.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.photoList = photoList;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hotel_room_photo);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Both dimensions are forced to fill the screen, then the changed attributes are applied
        // to the window.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(wl);

        final TextView tv_photo_index = (TextView) window.findViewById(R.id.tv_photo_index);
        ViewPager vp_room_photo = (ViewPager) window.findViewById(R.id.vp_room_photo);
        vp_room_photo.setAdapter(new PhotoPagerAdapter());
        vp_room_photo.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Turns the 0-based page index into the 1-based counter; for example, page 0 of 5
                // photos reads 1/5.
                tv_photo_index.setText((index + 1) + "/" + photoList.size());
            }
        });
        // An index outside the list falls back to the first photo. With 4 photos, position 4 or -1
        // starts at 0, while position 2 starts at 2.
        int start = position >= 0 && position < photoList.size() ? position : 0;
        // The jump has no animation. The first label is written by hand just below, so it does not
        // depend on whether this jump fires onPageSelected.
        vp_room_photo.setCurrentItem(start, false);
        // The label is 1-based, so start 2 of 4 photos shows 3/4. An empty list shows an empty
        // label instead of 1/0.
        tv_photo_index.setText(photoList.isEmpty() ? "" : (start + 1) + "/" + photoList.size());
    }

    /**
     * Builds pages lazily from photoList; every page is a fresh ImageView that the container owns
     * until destroyItem removes it.
     */
    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough to match a view to its page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int index) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide shows the hotel no-image mipmap while a URL loads and keeps it there if the
            // load fails.
            Glide.with(container.getContext()).load(photoList.get(index))
                    .apply(new RequestOptions().placeholder(R.mipmap.hotel_noimage).error(R.mipmap.hotel_noimage))
                    .into(image);
            // Each page closes the whole dialog on tap, so there is no separate close button.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // The view has to be added to the container before it is returned, or ViewPager has
            // nothing to draw for that page.
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int index, Object object) {
            // The object is the ImageView returned by instantiateItem, so the cast always holds.
            container.removeView((View) object);
        }
    }
}
