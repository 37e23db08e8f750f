/*
 * Shows or hides an empty-content panel inside the given view at construction, according to
 * isVisable. Afterwards initNoContentTxt can replace the message. The panel and its text views are
 * public fields, so callers can change them or attach handlers directly. This class attaches none.
 */
package com.dorravo.feiba.manager;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;

/**
 * 
 * @无内容提示
 * 
 */
public class NoContentManager {
	private View view;
	public int SUCCESS = 1;
	public boolean isVisable = false;

	public LinearLayout nocontent_tops;
	public TextView nocontent_txts, nocontent_updates;

	private Context mContext;

	public NoContentManager(Context mContext, View view, boolean isVisable) {
		this.view = view;
		// SUCCESS here names the field itself, so it keeps its initial value of 1.
		this.SUCCESS = SUCCESS;
		this.mContext = mContext;
		this.isVisable = isVisable;

		nocontent_tops = (LinearLayout) view.findViewById(R.id.nocontent_tops);
		nocontent_txts = (TextView) view.findViewById(R.id.nocontent_txts);
		nocontent_updates = (TextView) view.findViewById(R.id.nocontent_updates);
		
		// Visibility is set in both cases, overriding whatever the layout declared.
		if(isVisable) {
			nocontent_tops.setVisibility(View.VISIBLE);
		} else {
			nocontent_tops.setVisibility(View.GONE);
		}		
	}

	// 设置提示文字
	public void initNoContentTxt(String txt) {
		// Only changes the message. It does not make the panel visible.
		nocontent_txts.setText(txt);
	}

	class OnClickListener implements android.view.View.OnClickListener {
		private OnTitleManagerButtonClickListener listener;

		public OnClickListener() {
		}

		public OnClickListener(OnTitleManagerButtonClickListener listener) {
			this.listener = listener;
		}

		public void onClick(View v) {
			if (listener != null)
				listener.onTitleManagerButonClick();

		}
	}

	public interface OnTitleManagerButtonClickListener {
		void onTitleManagerButonClick();

	}
}
