/*
 * Decides at construction whether a network-error panel in the given view is shown, using SUCCESS,
 * where 1 hides it and 2 shows it. Connectivity is checked first through NetConns. Both branches
 * honour the same value, but they treat other values differently. setRefreshLays later makes the
 * whole panel a tap target that forwards to the caller's listener.
 */
package com.dorravo.feiba.manager;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.NetConns;

/**
 * 
 * @网络错误
 * 
 */
public class NetErrorManager {
	private View view;
	public int SUCCESS = 1; // 1-隐藏 2-显示

	private LinearLayout network_tops;
	private TextView network_refresh;

	private Context mContext;

	public NetErrorManager(Context mContext, View view, int success) {
		this.view = view;
		this.SUCCESS = success;
		this.mContext = mContext;

		network_tops = (LinearLayout) view.findViewById(R.id.network_tops);
		network_refresh = (TextView) view.findViewById(R.id.network_refresh);

		// Connected: any value other than 2 hides the panel, so 3 hides it and resets SUCCESS to
		// 1. Disconnected: values other than 1 or 2 leave the panel as the layout set it.
		if (NetConns.ifConn(mContext, false)) {
			ConnTrue();
		} else {
			if (success == 1) {
				network_tops.setVisibility(View.GONE);
			} else if (success == 2) {
				network_tops.setVisibility(View.VISIBLE);
			}
		}
	}

	private void ConnTrue() {
		if (SUCCESS == 2) {
			network_tops.setVisibility(View.VISIBLE);
			// SUCCESS is rewritten to its normalised value, so afterwards it only holds 1 or 2 in
			// the connected case.
			SUCCESS = 2;
		} else {
			network_tops.setVisibility(View.GONE);
			SUCCESS = 1;
		}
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

	// 设置刷新布局的点击事件
	public void setRefreshLays(OnTitleManagerButtonClickListener listener) {
		// The whole panel, not only network_refresh, receives the tap. A null listener makes taps
		// do nothing.
		network_tops.setOnClickListener(new OnClickListener(listener));
	}
}
