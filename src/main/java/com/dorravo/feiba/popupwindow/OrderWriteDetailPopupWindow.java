/*
 * Builds a popup from the order-write details layout at full width with a fixed height of 500,
 * using the down-to-up animation. The constructor makes the outer layout dismiss the window when
 * tapped. initViews finds the recycler list and gives it a vertical layout with 1dp dividers.
 * onItemClick dismisses the window, then passes the chosen ImageBucket's name and images to the
 * listener held in li.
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

public class OrderWriteDetailPopupWindow extends BasePopupWindow implements OnClickListener, BaseRecyclerAdapter.OnItemClickListener {
	private RecyclerView mRecyclerView;
	private LinearLayout outLayout;
	private PhotoSelectPopupWindowAdapter adapter;
	private OnImageBuketSelectListener li;
	private Context mContext;

	public OrderWriteDetailPopupWindow(Context context) {
		super(LayoutInflater.from(context).inflate(R.layout.popwindow_orderwrite_details, null), ViewGroup.LayoutParams.MATCH_PARENT, 500);
		this.li = li;
		this.mContext = context;
		// Registering this class on the outer layout routes taps there to onClick, which closes
		// the popup.
		outLayout = (LinearLayout) findViewById(R.id.popwindow_select_photo_outlayout);
		outLayout.setOnClickListener(this);
		setAnimationStyle(R.style.Popup_Animation_DownToUp);
	}

	private void initEvents() {
		outLayout.setOnClickListener(this);
		initAdapter();
	}

	private void initAdapter() {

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
		// Only the outer layout's id dismisses the popup; clicks from any other view routed here
		// are ignored.
		if (view.getId() == R.id.popwindow_select_photo_outlayout) {
			dismiss();
		}
	}

	@Override
	public void onItemClick(int position, Object o) {
		// With no listener the tap does nothing and the popup stays open. Otherwise the popup is
		// dismissed before the callback runs.
		if (li != null) {
			dismiss();
			// The cast means the adapter must supply ImageBucket objects as row items.
			ImageBucket bucket = (ImageBucket) o;
			li.refreshPhotoList(bucket.bucketName, bucket.imageList);
		}
	}

	/**
	 * Receives the chosen bucket's name and its image list.
	 */
	public interface OnImageBuketSelectListener {
		public void refreshPhotoList(String photoBucketName, List<ImageItem> list);
	}
}
