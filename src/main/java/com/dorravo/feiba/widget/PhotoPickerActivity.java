/*
 * Picker screen: onCreate reads the options, queries MediaStore for image paths into photos, and
 * binds a grid whose first cell is a camera tile when showCamera is set. The selected list holds
 * the whole selection: toggle and camera results change it, then refresh the adapter and the done
 * label, and the done button returns it as the result. Pick order is kept, and each checked cell
 * shows its 1-based place in that order.
 */
package com.dorravo.feiba.widget;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * PhotoPicker 打开的选图页：三列网格列出相册图片（可选第一格拍照），最多选 MAX_COUNT 张，
 * 点“完成”把选中的路径放在 "SELECTED_PHOTOS" 里返回。
 */
public class PhotoPickerActivity extends Activity {

    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int COLUMNS = 3;

    private int maxCount;
    private boolean showCamera;
    /**
     * Gallery paths in grid order, newest first; the camera tile is not in this list.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    /**
     * Not final: replaced in onCreate by a copy of the preselected list.
     */
    private ArrayList<String> selected = new ArrayList<>();

    private TextView tv_picker_done;
    private RecyclerView rv_picker_photos;
    private PickerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        Intent intent = getIntent();
        // Defaults when the builder set nothing: up to 9 photos, camera tile shown.
        maxCount = intent.getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        showCamera = intent.getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, true);
        ArrayList<String> original = intent.getStringArrayListExtra(PhotoPicker.EXTRA_ORIGINAL_PHOTOS);
        if (original != null) {
            // Copied so edits here leave the caller's list alone; preselected paths not in the
            // gallery still count toward maxCount.
            selected = new ArrayList<>(original);
        }

        TextView tv_picker_back = (TextView) findViewById(R.id.tv_picker_back);
        tv_picker_done = (TextView) findViewById(R.id.tv_picker_done);
        rv_picker_photos = (RecyclerView) findViewById(R.id.rv_picker_photos);
        tv_picker_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        tv_picker_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Returned in the order the user picked them.
                data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, selected);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        // Photos must be loaded before the adapter is attached, since getItemCount reads photos
        // directly.
        loadPhotos();
        adapter = new PickerAdapter();
        rv_picker_photos.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        rv_picker_photos.setAdapter(adapter);
        // Shows the starting count, e.g. 2/9 with two preselected photos.
        updateDone();
    }

    /**
     * 相册里的图片，新的在前
     */
    private void loadPhotos() {
        photos.clear();
        Cursor cursor = null;
        try {
            // Only the file path column is read, newest first by DATE_ADDED.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows without a path are skipped so binding never loads a null file.
                    if (path != null) {
                        photos.add(path);
                    }
                }
            }
        } catch (SecurityException e) {
            // 没有读存储权限时相册为空，仍可拍照
            Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
        } finally {
            // Closed in finally so a query that throws does not leave the cursor open.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void updateDone() {
        tv_picker_done.setText("完成(" + selected.size() + "/" + maxCount + ")");
    }

    /**
     * 勾选或取消一张图片；已满时提示
     */
    private void toggle(String path) {
        // Removing is allowed even when the limit is reached.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        // A full refresh is needed because removing one photo renumbers the order badges of every
        // later pick.
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void takePhoto() {
        // Checked before launching the camera, so the new photo can be selected when it arrives.
        if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } else {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this activity's own camera request with extras is handled; a cancelled capture
        // changes nothing.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // 相机不带输出地址时把缩略图放在 extras 的 "data" 里，存成文件后当作一张选中的图片
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            if (bitmap == null) {
                return;
            }
            // A timestamped name in the cache directory keeps each capture in its own file.
            File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                Toast.makeText(this, "照片保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // Inserted at index 0 to match newest-first order; with the camera tile it appears as
            // the second cell.
            photos.add(0, file.getAbsolutePath());
            // toggle selects it and refreshes the whole grid, which also shows the inserted item.
            toggle(file.getAbsolutePath());
        }
    }

    private class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.PhotoHolder> {
        private static final int TYPE_CAMERA = 0;
        private static final int TYPE_PHOTO = 1;

        @Override
        public int getItemViewType(int position) {
            // With the camera tile, position 0 is the camera and photo indices shift by one.
            return (showCamera && position == 0) ? TYPE_CAMERA : TYPE_PHOTO;
        }

        @Override
        public int getItemCount() {
            // One extra item for the camera tile.
            return photos.size() + (showCamera ? 1 : 0);
        }

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Cell height is screen width / 3, so cells are square when the grid spans the screen.
            int size = parent.getResources().getDisplayMetrics().widthPixels / COLUMNS;
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            cell.setPadding(2, 2, 2, 2);
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.parseColor("#EEEEEE"));
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView mark = new TextView(parent.getContext());
            mark.setGravity(Gravity.CENTER);
            if (viewType == TYPE_CAMERA) {
                mark.setText("拍照");
                mark.setTextColor(Color.parseColor("#666666"));
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                mark.setTextColor(Color.WHITE);
                int markSize = size / 4;
                // The badge is a quarter of the cell size, in the top end corner.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(markSize, markSize, Gravity.TOP | Gravity.END);
                cell.addView(mark, lp);
            }
            return new PhotoHolder(cell, image, mark);
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            if (getItemViewType(position) == TYPE_CAMERA) {
                // The camera cell has no image to load; only its click is set.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhoto();
                    }
                });
                return;
            }
            // Undo the camera offset; e.g. with the camera shown, position 1 is photos[0].
            final String path = photos.get(showCamera ? position - 1 : position);
            Glide.with(PhotoPickerActivity.this).load(new File(path)).into(holder.image);
            boolean checked = selected.contains(path);
            // The badge shows pick order, e.g. the third selected photo shows 3; unchecked cells
            // show an empty translucent box.
            holder.mark.setText(checked ? String.valueOf(selected.indexOf(path) + 1) : "");
            holder.mark.setBackgroundColor(checked ? Color.parseColor("#1E88E5") : Color.parseColor("#80000000"));
            // Set on every bind because holders are reused for other paths.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(path);
                }
            });
        }

        class PhotoHolder extends RecyclerView.ViewHolder {
            /**
             * Held directly so binding needs no view lookups.
             */
            final ImageView image;
            final TextView mark;

            PhotoHolder(View itemView, ImageView image, TextView mark) {
                super(itemView);
                this.image = image;
                this.mark = mark;
            }
        }
    }
}
