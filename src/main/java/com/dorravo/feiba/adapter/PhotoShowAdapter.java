/*
 * Shows up to four chosen photos for a ReimburseAddDetailFragment, each loaded from a URL or a
 * local file, with tap-to-preview and a close icon that deletes the photo. The photo list is the
 * caller's own list, held by reference, so removals here change it too. Both click handlers first
 * copy realPosition onto the fragment's addDetailAdapter, then either start PhotoPreview on the
 * fragment or remove the path and refresh both this adapter and the fragment's adapter.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ReimburseAddDetailFragment;
import com.dorravo.feiba.utils.AndroidLifecycleUtils;
import com.dorravo.feiba.widget.PhotoPreview;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the chosen photos, with preview on click and removal via the close icon
 */
public class PhotoShowAdapter extends RecyclerView.Adapter<PhotoShowAdapter.PhotoViewHolder> {

    public static final int TYPE_PHOTO = 2;
    public static final int TYPE_ADD = 1;

    /**
     * Cap on the item count; while there are fewer photos than this, one trailing slot is the add
     * slot.
     */
    public static final int MAX = 4;

    /**
     * Position handed in by the caller; copied onto fragment.addDetailAdapter.realPosition before
     * either click action.
     */
    private int realPosition;    //item position

    private ArrayList<String> photoPaths=new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;
    private ReimburseAddDetailFragment fragment;

    public PhotoShowAdapter(Context mContext, ArrayList<String> photoPaths, ReimburseAddDetailFragment fragment,int realPosition) {
        this.photoPaths = photoPaths;
        this.mContext = mContext;
        this.fragment = fragment;
        this.realPosition=realPosition;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_photo_show_adapter, parent, false);
        return new PhotoViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        // Only photo slots are bound; the add slot keeps its inflated layout unchanged.
        int type = getItemViewType(position);
        if (type == TYPE_PHOTO) {
            RequestOptions options = new RequestOptions();
            options.fitCenter()
                    .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp);
            if(photoPaths!=null && photoPaths.size()>0){
                // Paths containing http load as remote URLs without the placeholder options; other
                // paths are read as local files, with a one-tenth-size thumbnail shown first, and
                // only when canLoadImage accepts the view's context.
                if(photoPaths.get(position).contains("http")){
                    String urlImg = photoPaths.get(position);
                    Glide.with(mContext).load(urlImg).into(holder.ivPhoto);
                }else{
                    Uri uri = Uri.fromFile(new File(photoPaths.get(position)));
                    if (AndroidLifecycleUtils.canLoadImage(holder.ivPhoto.getContext())) {
                        Glide.with(mContext).load(uri)
                                .apply(options)
                                .thumbnail(0.1f)
                                .into(holder.ivPhoto);
                    }
                }
                holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.addDetailAdapter.realPosition = realPosition;
                        PhotoPreview.builder()
                                .setPhotos(photoPaths)
                                .setCurrentItem(position)
                                .start(fragment.mContext, fragment);
                    }
                });
                holder.image_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.addDetailAdapter.realPosition = realPosition;
                        // position is the index captured at bind time; notifyDataSetChanged
                        // rebinds every slot, so each listener gets its new index after the list
                        // shifts.
                        photoPaths.remove(position);
                        notifyDataSetChanged();
                        fragment.addDetailAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With MAX 4: two photos make positions 0 and 1 photos and position 2 the add slot; four
        // photos fill all four slots, as position 4 never exists.
        return position == photoPaths.size() && (position != MAX) ? TYPE_ADD : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        // One extra slot for adding, capped at MAX: 3 photos give 4 items, and 4 photos also give
        // 4.
        int count = photoPaths.size() + 1;
        return count > MAX ? MAX : count;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private ImageView image_close;


        private PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            image_close = (ImageView) itemView.findViewById(R.id.image_close);
        }
    }

}
