/*
 * Shows image buckets (albums) in a full-screen popup and reports the chosen one back. The
 * constructor stores the buckets, listener and context, then calls initViews and initEvents.
 * initViews finds the outer layout and the list and styles the list. initEvents makes the outer
 * layout dismiss on tap and builds the adapter from the buckets. Choosing a row closes the window
 * and passes that bucket's name and image list to the listener.
 */
package com.dorravo.feiba.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.PhotoSelectPopupWindowAdapter;
import com.dorravo.feiba.base.BasePopupWindow;
import com.dorravo.feiba.fragment.model.bean.ImageBucket;
import com.dorravo.feiba.fragment.model.bean.ImageItem;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;
import com.garnovan.app_sdk.util.DensityUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.util.List;

/**
 * 选择相册列表
 */
public class SelectPhotoListPopupWindow extends BasePopupWindow implements OnClickListener, BaseRecyclerAdapter.OnItemClickListener {
	private RecyclerView mRecyclerView;
	private List<ImageBucket> buckets;
	private LinearLayout outLayout;
	private PhotoSelectPopupWindowAdapter adapter;
	private OnImageBuketSelectListener li;
	private Context mContext;

	public SelectPhotoListPopupWindow(Context context, List<ImageBucket> buckets, OnImageBuketSelectListener li) {
		super(LayoutInflater.from(context).inflate(R.layout.popwindow_select_photo, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.buckets = buckets;
		this.li = li;
		this.mContext = context;

		// This must come before initEvents, which uses the outLayout and mRecyclerView fields that
		// initViews assigns.
		initViews();

		initEvents();

		setAnimationStyle(R.style.Popup_Animation_DownToUp);
	}

	private void initEvents() {
		outLayout.setOnClickListener(this);
		initAdapter();
	}

	private void initAdapter() {
		// The adapter is filled from the constructor's bucket list, one row per bucket in list
		// order, so an empty list shows no rows.
		adapter = new PhotoSelectPopupWindowAdapter();
		adapter.addDatas(buckets);
		// This window receives row taps, and the row's ImageBucket arrives as the second argument
		// of onItemClick.
		adapter.setOnItemClickListener(this);

		mRecyclerView.setAdapter(adapter);
	}


	public void initViews() {
		outLayout = (LinearLayout) findViewById(R.id.popwindow_select_photo_outlayout);
		mRecyclerView = (RecyclerView) findViewById(R.id.popwindow_select_photo_recyclerView);

		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, DensityUtil.Dp2Px(mContext, 1), mContext.getResources().getColor(R.color.color_line)));

	}

	@Override
	public void onClick(View view) {
		// Only a tap on the outer layout around the list closes the popup.
		if (view.getId() == R.id.popwindow_select_photo_outlayout) {
			dismiss();
		}
	}

	@Override
	public void onItemClick(int position, Object o) {
		// Without a listener a row tap is ignored and the popup stays open.
		if (li != null) {
			dismiss();
			// The cast relies on the adapter handing back the ImageBucket it was filled with.
			ImageBucket bucket = (ImageBucket) o;
			li.refreshPhotoList(bucket.bucketName, bucket.imageList);
		}
	}

	public interface OnImageBuketSelectListener {
		public void refreshPhotoList(String photoBucketName, List<ImageItem> list);
	}
}
