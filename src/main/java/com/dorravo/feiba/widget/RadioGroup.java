/*
 * A LinearLayout that keeps exactly one checked RadioButton across all RadioButtons under it,
 * including those nested inside row layouts. addView scans each added child tree and takes over
 * every button's checked listener. A user tap unchecks the previous button, and check() does the
 * same from code. Both end in setCheckedId, which alone updates mCheckedId and calls the group
 * listener only when the id really changed.
 */
package com.dorravo.feiba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可以多行排列的单选组：RadioButton 可以放在嵌套的 LinearLayout 里（每行一个），整组仍然只有一个被选中。
 * 选中变化时回调 OnCheckedChangeListener，参数和系统 RadioGroup 一样。
 */
public class RadioGroup extends LinearLayout {

    private int mCheckedId = View.NO_ID;
    /**
     * Raised while this class changes a button's state itself, so that button's own callback is
     * ignored instead of re-entering the single-choice logic.
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks are ignored; only a button becoming checked drives the group.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            mProtectFromCheckedChange = true;
            // Turns the old button off, e.g. tapping B while A is checked unchecks A; tapping the
            // already-checked button skips this.
            if (mCheckedId != View.NO_ID && mCheckedId != buttonView.getId()) {
                setCheckedStateForView(mCheckedId, false);
            }
            mProtectFromCheckedChange = false;
            setCheckedId(buttonView.getId());
        }
    };

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        attachButtons(child);
    }

    /**
     * 找出子View（包括嵌套的行）里的 RadioButton，接管它们的选中变化
     */
    private void attachButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // Buttons without an id get a generated one, because the group tracks the selection
            // only by id and finds buttons again with findViewById.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            // A button that arrives already checked takes over the selection, so the last checked
            // button added wins.
            if (button.isChecked()) {
                mProtectFromCheckedChange = true;
                if (mCheckedId != View.NO_ID) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                setCheckedId(button.getId());
            }
            button.setOnCheckedChangeListener(mChildOnCheckedChangeListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attachButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * 选中指定 id 的按钮
     */
    public void check(int id) {
        // Checking the current id again does nothing; passing View.NO_ID clears the selection and
        // reports NO_ID to the listener.
        if (id != View.NO_ID && id == mCheckedId) {
            return;
        }
        if (mCheckedId != View.NO_ID) {
            setCheckedStateForView(mCheckedId, false);
        }
        if (id != View.NO_ID) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    private void setCheckedId(int id) {
        boolean changed = id != mCheckedId;
        mCheckedId = id;
        if (changed && mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // Searches the whole subtree, so nested buttons are found; an id that does not resolve to
        // a RadioButton changes nothing.
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            mProtectFromCheckedChange = true;
            ((RadioButton) checkedView).setChecked(checked);
            mProtectFromCheckedChange = false;
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroup group, int checkedId);
    }
}
