/*
 * Shows or hides a loading overlay inside the given view, once, at construction time. When the
 * application's process name matches the fixed package string, a Lottie animation replaces the
 * spinning progress bar and is played or cancelled along with the overlay. The inner click adapter
 * and listener interface follow the same pattern as the other manager classes, but the constructor
 * attaches neither.
 */
package com.dorravo.feiba.manager;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.dorravo.feiba.R;

public class LoadingManager {
	private View view;
	private boolean isVisable = false;

	private LinearLayout loading_tops;
	private ProgressBar progressBar, progressBarlow;
	private LottieAnimationView lottieLike;

	private Context mContext;
	private String appId = "";

	public LoadingManager(Context mContext, View view, boolean isVisable) {
		this.view = view;
		this.isVisable = isVisable;
		this.mContext = mContext;

		loading_tops = (LinearLayout) view.findViewById(R.id.loading_tops);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		progressBarlow = (ProgressBar) view.findViewById(R.id.progressBar_low);

		// The process name decides the look. Only the matching process looks up lottieLike, so it
		// stays null elsewhere, and every later use repeats the same check.
		appId = mContext.getApplicationInfo().processName;
		if (appId.equals("com.dorravo.feiba")) {
			lottieLike = (LottieAnimationView) view
					.findViewById(R.id.lottie_likeanim);
			// lottie_likeanim must exist in the view for the matching process, or setVisibility
			// here throws.
			lottieLike.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}

		if (isVisable) {
			if (appId.equals("com.dorravo.feiba")) {
				lottieLike.playAnimation();
			}
			// The overlay is required when isVisable is true. A view without loading_tops would
			// fail here.
			loading_tops.setVisibility(View.VISIBLE);
		} else {
			// Hides the overlay only when it is currently visible, then drops the reference. A
			// layout without loading_tops skips this step.
			if (loading_tops != null) {
				if (loading_tops.getVisibility() == View.VISIBLE) {
					loading_tops.setVisibility(View.GONE);
					loading_tops = null;
					if (appId.equals("com.dorravo.feiba")) {
						lottieLike.cancelAnimation();
					}
				}
			}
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
}
