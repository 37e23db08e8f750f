/*
 * Bottom-sheet list that lets the hotel order form pick a number of rooms. initData builds one row
 * per count from 1 up to a cap. The cap is MAX_ROOMS, lowered to the rate plan's remaining
 * allotment when that value reads as a positive number below it. HotelRoomsNumAdapter draws the
 * rows with markPost highlighted and calls back into onClick. onClick then closes the sheet and
 * forwards the row index and text to the AlertDialogUser.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.HotelRoomsNumAdapter;
import com.dorravo.feiba.fragment.HotelOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.HotelRoomsNumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店填写页选房间数：底部列表“1间”到“N间”，N 为 10 与剩余房量中较小的一个；markPost 行标为已选。
 * 点一行回调 onResult(下标, 文字)，下标从 0 开始（房间数 = 下标 + 1）。
 */
public class HotelRoomsNumDialog extends Dialog implements HotelRoomsNumAdapter.setOnClickListener {

    /**
     * Upper limit on the rows, used when the allotment is missing, unreadable, zero, or 10 or
     * more.
     */
    private static final int MAX_ROOMS = 10;

    private final int markPost;
    /**
     * Receives the choice; it may be null, in which case a tap only closes the sheet.
     */
    private final AlertDialogUser user;
    private final HotelOrderWriteFragment fragment;

    /**
     * indext is the 0-based row index and result is the row text, such as 3间 for index 2.
     */
    public interface AlertDialogUser {
        void onResult(Integer indext, String result);
    }

    public HotelRoomsNumDialog(int markPost, AlertDialogUser user, Context context, HotelOrderWriteFragment fragment) {
        super(context, R.style.transparentFrameWindowStyle);
        this.markPost = markPost;
        this.user = user;
        this.fragment = fragment;
        // Tapping outside closes the sheet without calling onResult, so the form keeps its
        // previous choice.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hotel_rooms_num);
        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The window is anchored to the bottom at full width, with its height fitted to the list.
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);

        RecyclerView list_rooms_num = (RecyclerView) window.findViewById(R.id.list_rooms_num);
        list_rooms_num.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets markPost to highlight the current row and this dialog as its click
        // listener.
        HotelRoomsNumAdapter adapter = new HotelRoomsNumAdapter(markPost, this, fragment);
        adapter.setDatas(initData());
        list_rooms_num.setAdapter(adapter);
    }

    private List<HotelRoomsNumBean> initData() {
        int max = MAX_ROOMS;
        // 剩余房量能读出来且不足 10 间时，最多只能选剩余的间数
        if (fragment.hotelDetailsRoomsRatePlansBean != null) {
            String alloment = fragment.hotelDetailsRoomsRatePlansBean.getCurrentAlloment();
            // Only a non-empty all-digit string is parsed, so values such as -1 or 5 rooms keep
            // the cap at 10.
            if (!TextUtils.isEmpty(alloment) && TextUtils.isDigitsOnly(alloment)) {
                int rest = Integer.parseInt(alloment);
                // Example: an allotment of 3 gives rows 1间 to 3间, while 0 or 15 leaves all 10
                // rows.
                if (rest > 0 && rest < max) {
                    max = rest;
                }
            }
        }
        List<HotelRoomsNumBean> list = new ArrayList<>();
        // The counts start at 1, so row i has the text (i+1)间 and the callback index equals the
        // room count minus one.
        for (int i = 1; i <= max; i++) {
            HotelRoomsNumBean bean = new HotelRoomsNumBean();
            bean.setNum(i + "间");
            list.add(bean);
        }
        return list;
    }

    @Override
    public void onClick(int position, String text) {
        // The sheet is dismissed before the callback runs, so the callback sees it already
        // closing.
        dismiss();
        if (user != null) {
            user.onResult(position, text);
        }
    }
}
