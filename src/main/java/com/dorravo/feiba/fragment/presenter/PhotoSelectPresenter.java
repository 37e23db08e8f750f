/*
 * Serves the photo-picker fragment. Album and image queries are passed straight to
 * PhotoSelectModel, which is built from the same fragment. The presenter also sets up the image
 * grid and dims or restores the host window's alpha. setWindow and recoverWindow are meant as a
 * pair: 0.7 while dimmed, then 1.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.view.WindowManager;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.PhotoSelectFragment;
import com.dorravo.feiba.fragment.model.PhotoSelectModel;
import com.dorravo.feiba.fragment.model.bean.ImageBucket;
import com.dorravo.feiba.fragment.model.bean.ImageItem;
import com.garnovan.app_sdk.util.DensityUtil;
import com.garnovan.app_sdk.widget.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectPresenter{
	private PhotoSelectFragment view;
	private PhotoSelectModel model;

	public PhotoSelectPresenter(PhotoSelectFragment photoSelectFragment) {
		this.view = photoSelectFragment;
		this.model=new PhotoSelectModel(this.view);
	}
	
	public void init(){
		this.model.init();
	}
	
	/**
	 * The refresh flag is forwarded unchanged to the model, which decides whether to reload the
	 * buckets.
	 */
	public List<ImageBucket> getImagesBucketList(boolean refresh){
		return this.model.getImagesBucketList(refresh);
	}
	public  ArrayList<ImageItem> getAllImage(){
		return this.model.getImages();
	}
	
	public void initRecyclerView(RecyclerView rvImage){
		Context context=this.view.mContext;
		rvImage.setHasFixedSize(true);
		// Three columns, with a fixed size, since item changes do not resize the list.
		rvImage.setLayoutManager(new GridLayoutManager(context,3));
		rvImage.setItemAnimator(new DefaultItemAnimator());
        // Adds a divider of 2 dp horizontally and vertically (converted to pixels), drawn in the
        // color_line colour between grid cells.
        rvImage.addItemDecoration(new DividerGridItemDecoration(context,true,null,
        		0,DensityUtil.Dp2Px(context,2.0f),DensityUtil.Dp2Px(context,2.0f),
        		context.getResources().getColor(R.color.color_line)));
	}
	
	public void recoverWindow(){
    	WindowManager.LayoutParams lp = this.view.mContext.getWindow().getAttributes();
    	lp.alpha = 1f;
    	this.view.mContext.getWindow().setAttributes(lp);
		// Asks the runtime to collect garbage after the window is restored; the runtime may ignore
		// the request.
		System.gc();
	}
	
	public void setWindow(){
	    WindowManager.LayoutParams lp = this.view.mContext.getWindow().getAttributes();
		lp.alpha = 0.7f;
		this.view.mContext.getWindow().setAttributes(lp);
	}
	
}
