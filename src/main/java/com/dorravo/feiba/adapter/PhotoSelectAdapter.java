/*
 * Shows a grid of photos three to a row, each a square tile whose check mark toggles the image's
 * place in BimpManager's shared selection. Thumbnails load through BitmapCache. Each image view is
 * tagged with its image path, and the callback draws a loaded bitmap only when the tag still
 * matches, so a reused tile doesn't show another item's photo. The number of images that can be
 * picked is capped by BimpManager.isBimpMax. In mode 1, picking an image broadcasts IMAGE_CROP at
 * once.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.PhotoSelectFragment;
import com.dorravo.feiba.fragment.model.bean.ImageItem;
import com.dorravo.feiba.manager.BimpManager;
import com.dorravo.feiba.utils.BitmapCache;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;
import com.garnovan.app_sdk.util.DensityUtil;
import com.garnovan.app_sdk.util.ToastUtil;

public class PhotoSelectAdapter extends BaseRecyclerAdapter<ImageItem> {
    private int width = 100;
    private PhotoSelectFragment view;
    private Bitmap defaultBitmap;
    private Bitmap defaultCheckIcon;
    private Bitmap defaultUnCheckIcon;
    private BitmapCache bitmapCache;

    public PhotoSelectAdapter(Context context, PhotoSelectFragment view) {
        this.view = view;
        // The placeholder and both check icons are decoded once here and shared by every row.
        defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.imgbg);
        defaultCheckIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_img_check);
        defaultUnCheckIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_img_uncheck);
        // Tile side = (screen width − 4 gaps of 2dp) / 3. With a 1080px screen where 2dp is 6px,
        // this gives (1080 − 24) / 3 = 352px. BitmapCache gets the same width.
        width = (context.getResources().getDisplayMetrics().widthPixels - DensityUtil.Dp2Px(context, 2)*4) / 3;
        bitmapCache = new BitmapCache(defaultBitmap, width);
    }

    /**
     * Sets BimpManager.MODE, which the click handler reads to decide whether to crop right after a
     * pick.
     */
    public void setBimpSelectMode(int mode){
        BimpManager.setBimpSelectMode(mode);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_photo, parent, false);
        return new MyHodler(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder holder1, int position, final ImageItem data) {
        final MyHodler holder = (MyHodler) holder1;
        // Shows the placeholder and tags the path before the load starts, so a reused tile drops
        // its old image and the callback can match this row.
        holder.imgage.setImageBitmap(defaultBitmap);
        holder.imgage.setTag(data.imagePath);
        bitmapCache.displayBmp(holder.imgage, data.thumbnailPath, data.imagePath, callback);

        // The check state is read from the selection on every bind because holders are reused.
        if (BimpManager.IsBimpContainsImage(data)) {
            holder.toggleButton.setChecked(true);
            holder.checkImg.setImageBitmap(defaultCheckIcon);
        } else {
            holder.toggleButton.setChecked(false);
            holder.checkImg.setImageBitmap(defaultUnCheckIcon);
        }
        holder.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases: an image already picked is removed. At the cap, the tile stays
                // unchecked and a toast shows BimpManager.max. Otherwise the image is added.
                if (BimpManager.IsBimpContainsImage(data)) {
                    holder.toggleButton.setChecked(false);
                    holder.checkImg.setImageBitmap(defaultUnCheckIcon);
                    BimpManager.removeImage(data);
                } else if (BimpManager.isBimpMax()) {
                    holder.toggleButton.setChecked(false);
                    holder.checkImg.setImageBitmap(defaultUnCheckIcon);
                    ToastUtil.shortToast(v.getContext(), "最多只能选择"+BimpManager.max+"张图片!");
                } else {
                    holder.toggleButton.setChecked(true);
                    holder.checkImg.setImageBitmap(defaultCheckIcon);
                    BimpManager.addImage(data);
                    // 选择模式为1时，选中后直接回调返回
                    if (BimpManager.MODE==1) {
                        view.sendGoBroadcast(BranchActivity.IMAGE_CROP, true, true, false);
                    }
                }
            }
        });
    }

    class MyHodler extends RecyclerView.ViewHolder {
        private RelativeLayout rootLayout;
        private ImageView imgage;
        private ImageView checkImg;
        private final ToggleButton toggleButton;

        public MyHodler(View view) {
            super(view);
            rootLayout = (RelativeLayout) view.findViewById(R.id.select_photo_layout);
            imgage = (ImageView) view.findViewById(R.id.select_photo_img);
            checkImg = (ImageView) view.findViewById(R.id.select_photo_checkbox);
            toggleButton = (ToggleButton) view.findViewById(R.id.select_photo_toggle_button);

            // Makes each tile a square with the side worked out in the constructor.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
            layoutParams.height = width;
            layoutParams.width = width;
        }
    }

    private BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {

        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            // params[0] is read as the loaded image's path. The bitmap is set only if that path
            // still equals the view's tag, so a late result for a reused view is dropped.
            if (imageView != null && bitmap != null) {
                String url = (String) params[0];
                if (url != null && url.equals((String) imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    };


}
