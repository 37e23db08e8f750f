/*
 * Shows a centered popup listing five named server environments, each paired with a base address.
 * The constructor sizes the window from the caller's width and height. It makes the window
 * touchable but not focusable, then calls initUI. initUI styles the list through initRecyclerView
 * and fills an InputTestAdapter with the entries from initData. show displays the window in the
 * center of the screen.
 */
package com.dorravo.feiba.popupwindow;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.SplashActivity;
import com.dorravo.feiba.adapter.InputTestAdapter;
import com.dorravo.feiba.fragment.model.bean.InputTestBean;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.util.ArrayList;

public class InputTestPopwindow extends PopupWindow {
    private SplashActivity activity;
    private IPopuWindowListener mOnClickListener;

    public InputTestPopwindow(SplashActivity context, int width, int height) {
        super(context);
        this.activity = context;
        setContentView(LayoutInflater.from(context).inflate(R.layout.popup_input_test, null));
        setWidth(width);
        setHeight(height);
        // Focus stays with the window underneath, while setTouchable(true) still lets rows receive
        // taps.
        setFocusable(false);
        setAnimationStyle(R.style.add_pop_style);
        setTouchable(true);
        setOutsideTouchable(false);// 设置外部触摸不消失
        // PopupWindow handles outside touches through its background, so a drawable is set even
        // though an empty BitmapDrawable draws nothing.
        setBackgroundDrawable(new BitmapDrawable());
        initUI();
    }

    private void initUI() {
        RecyclerView mRecyclerView = getContentView().findViewById(R.id.list_url);
        EditText inputText = getContentView().findViewById(R.id.edit_input);
        TextView selectText = getContentView().findViewById(R.id.tv_select);
        // The list gets its layout manager and divider before the adapter is attached.
        initRecyclerView( mRecyclerView);
        InputTestAdapter inputTestAdapter = new InputTestAdapter(activity);
        inputTestAdapter.setDatas(initData());
        mRecyclerView.setAdapter(inputTestAdapter);
    }

    public void show(View aView) {
        int[] location = new int[2];//一个int数组，用来存放某个控件的location，x=location[0];y=location[1];
        aView.getLocationOnScreen(location);//获得aView在整个屏幕中的位置
        // aView supplies the window token, and Gravity.CENTER with zero offsets places the popup
        // in the middle of the screen.
        showAtLocation(aView, Gravity.CENTER, 0, 0);
    }

    /**
     * A listener type with a single dispose method; mOnClickListener holds one.
     */
    public interface IPopuWindowListener {
        void dispose();
    }

    /**
     * Returns a new list on each call, in row order. Two entries share the same address under
     * different labels.
     */
    public ArrayList<InputTestBean> initData() {
        ArrayList<InputTestBean> listInfo = new ArrayList<InputTestBean>();
        listInfo.add(new InputTestBean("线上环境", "http://mapi.travel.example:8091"));
        listInfo.add(new InputTestBean("develop", "https://work.travel.example:9009"));
        listInfo.add(new InputTestBean("uat环境", "https://work.travel.example:8009"));
        listInfo.add(new InputTestBean("abc本地", "https://work.travel.example:9009"));
        listInfo.add(new InputTestBean("TEST", "https://work.travel.example:7009"));
        return listInfo;
    }

    public void initRecyclerView(RecyclerView mRecyclerView) {
        // getDimensionPixelSize returns the common_marg_onepx dimension already converted to whole
        // pixels, so it can be used as the divider thickness.
        int space = activity.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL,
                        space, activity.getResources().getColor(R.color.color_line)));
    }
}
