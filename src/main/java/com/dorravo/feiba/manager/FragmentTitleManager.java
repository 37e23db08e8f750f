/*
 * Binds a fragment's own title bar, found as title_layout in the fragment's root view, and lets
 * the fragment show a title, a back button and a right-hand text or image button. On construction
 * it records the activity's current fragment tag through FragmentHelp and hides the activity-level
 * bar held by the parent TitleManager. Every button setter wraps the optional
 * OnTitleManagerButtonClickListener in the inner OnClickListener, which forwards taps and does
 * nothing when no listener was given. The setters work only when init found title_layout.
 * Otherwise the view fields stay null.
 */
package com.dorravo.feiba.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.FragmentHelp;

/**
 *
 * @content   碎片布局title管理
 */
public class FragmentTitleManager {
	public static final int FINISH_PLAN = 1;// finish逻辑
	public static final int FINISH_HIDE = 2;// 点击隐藏键盘逻辑
	public static final int FINISH_WX = 3;// 微信风格

	/**
	 * Public so other code can read the chosen style. The setFinish overloads that take an int
	 * overwrite it, and the listener-only overload keeps it.
	 */
	public int animType = FINISH_PLAN;// 1-finish逻辑，2-点击隐藏键盘，3-微信风格

	private RelativeLayout rootLayout;
	/**
	 * Must be non-null whenever title_layout exists, since init calls hideTitleBar on it.
	 */
	private TitleManager parentTitleManager;
	private TextView tv_title;
	private ImageButton tb_dian;
	private Button bt_ok;
	private ImageButton iv_return;
	private Context mContext;

	public FragmentTitleManager(Context mContext, View rootView,
                                TitleManager titleManager) {
		this.parentTitleManager = titleManager;
		this.mContext = mContext;
		init(rootView);
	}

	private void init(View rootView) {
		// A failed lookup or cast is logged and ends init early, leaving every title view null.
		try {
			rootLayout = (RelativeLayout) rootView
					.findViewById(R.id.title_layout);
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
			return;
		}
		// Layouts without a title bar stop here. The fragment tag is not recorded, the parent bar
		// stays visible and the setters would reach null views.
		if (rootLayout == null) {
			return;
		}
		// Records BranchActivity's current fragment tag once for each manager built on a layout
		// that has a title bar.
		FragmentHelp.addFragmentTag(BranchActivity.currentFragmentTag);
		tb_dian = (ImageButton) rootView.findViewById(R.id.tb_dian);
		tv_title = (TextView) rootView.findViewById(R.id.tv_title);
		iv_return = (ImageButton) rootView.findViewById(R.id.iv_return);
		bt_ok = (Button) rootView.findViewById(R.id.bt_ok);
		// The activity bar is hidden last, only after the fragment's own bar is known to exist.
		parentTitleManager.hideTitleBar();
	}

	/**
	 * Shared click adapter. The no-argument form is for buttons that should appear but do nothing
	 * when tapped.
	 */
	class OnClickListener implements android.view.View.OnClickListener {
		private OnTitleManagerButtonClickListener listener;

		public OnClickListener() {
		}

		public OnClickListener(OnTitleManagerButtonClickListener listener) {
			this.listener = listener;
		}

		public void onClick(View arg0) {
			// Guards the no-argument case, where listener stays null.
			if (listener != null)
				listener.onTitleManagerButonClick();

		}
	}

	/**
	 * 显示右上角ok按钮和点击事件
	 * 
	 * @param listener
	 */
	public void setOk(OnTitleManagerButtonClickListener listener) {
		// bt_ok is looked up in init together with the other title views.
		bt_ok.setVisibility(View.VISIBLE);
		// Replaces any click handler set earlier on bt_ok, for example by setRightTxt. The button
		// keeps whatever text it already has.
		bt_ok.setOnClickListener(new OnClickListener(listener));
	}

	/**
	 * 显示右上角文字按钮
	 * 
	 * @param rightTxt
	 */
	public void setRightTxt(String rightTxt) {
		// Null or empty text returns at once, leaving the button's visibility, text and handler as
		// they were.
		if (TextUtils.isEmpty(rightTxt)) {
			return;
		}
		bt_ok.setVisibility(View.VISIBLE);
		bt_ok.setText(rightTxt);
		// The button shows the text, but tapping it does nothing.
		bt_ok.setOnClickListener(new OnClickListener());
	}

	/**
	 * 显示右上角文字按钮和点击事件
	 * 
	 * @param rightTxt
	 * @param listener
	 */
	public void setRightTxt(String rightTxt,
                            OnTitleManagerButtonClickListener listener) {
		if (TextUtils.isEmpty(rightTxt)) {
			return;
		}
		bt_ok.setVisibility(View.VISIBLE);
		bt_ok.setText(rightTxt);
		// Same as the one-argument form, except that taps reach the given listener.
		bt_ok.setOnClickListener(new OnClickListener(listener));
	}

	/**
	 * 显示右上角图片按钮
	 * 
	 * @param res
	 */
	public void setRightImg(int res) {
		tb_dian.setVisibility(View.VISIBLE);
		tb_dian.setImageResource(res);
		// The image button appears, but tapping it does nothing.
		tb_dian.setOnClickListener(new OnClickListener());
	}

	/**
	 * 显示右上角图片按钮和点击事件
	 * 
	 * @param res
	 * @param listener
	 */
	public void setRightImg(int res,
                            OnTitleManagerButtonClickListener listener) {
		tb_dian.setVisibility(View.VISIBLE);
		tb_dian.setImageResource(res);
		tb_dian.setOnClickListener(new OnClickListener(listener));
	}

	/**
	 * 显示返回键并设置动画类型
	 * 
	 * @param animType
	 */
	public void setFinish(int animType) {
		this.animType = animType;
		iv_return.setVisibility(View.VISIBLE);
		// The back button appears, but tapping it does nothing. The animType stored here only
		// changes the public field.
		iv_return.setOnClickListener(new OnClickListener());
	}

	/**
	 * Keeps the current animType, which is FINISH_PLAN unless an earlier call changed it.
	 */
	public void setFinish(OnTitleManagerButtonClickListener listener) {
		iv_return.setVisibility(View.VISIBLE);
		iv_return.setOnClickListener(new OnClickListener(listener));

	}

	/**
	 * 自定义finish
	 * 
	 * @param animType
	 * @param listener
	 */
	public void setFinish(int animType,
                          OnTitleManagerButtonClickListener listener) {
		this.animType = animType;
		iv_return.setVisibility(View.VISIBLE);
		iv_return.setOnClickListener(new OnClickListener(listener));
	}

	/**
	 * 设置标题栏文字
	 * 
	 * @param name
	 * @return
	 */
	public FragmentTitleManager setTitleName(String name) {
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText(name);
		// Returns this so calls can be chained onto the title setter.
		return this;
	}

	public interface OnTitleManagerButtonClickListener {
		void onTitleManagerButonClick();
	}

}
