/*
 * Lets passengers pick specific online seats for a train order and writes the result back into the
 * fragment. Seat rows are built from the fragment's indexMap, which maps a seat-type key to a
 * passenger count. Types containing "无座" (no seat) are skipped. The adapter records what the user
 * picks in chooseNum and seatMap. Confirming checks the counts, turns each picked type into a
 * ChooseSeats entry in fragment.chooseSeatsList, and writes a readable summary to
 * fragment.tv_online_select_ticket; cancelling resets both.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.TrainOnlineSeatAdapter;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteRequest;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TrainOnlineSelectSeatDialog extends Dialog {

    public TrainOrderWriteFragment fragment;

    public TrainOnlineSelectSeatDialog(Context context, TrainOrderWriteFragment trainOrderWriteFragment) {
        super(context, R.style.transparentFrameWindowStyle);
        setCanceledOnTouchOutside(true);
        this.fragment = trainOrderWriteFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_train_online_select_seat);
        Window window = getWindow();
        //设置进入退出动画效果
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // This overrides the constructor's setting, so while shown only the buttons close the
        // dialog.
        setCanceledOnTouchOutside(false);

        //初始化座位适配器
        TrainOnlineSeatAdapter adapter = new TrainOnlineSeatAdapter(fragment);
        //初始化待选择的座位集合
        fragment.chooseSeatsList = new ArrayList<>();

        //按钮 取消
        TextView cancel = (TextView) window.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.chooseSeatsList.clear();
                // Cancel records "0" under the "onLineSeat" key in the order preferences and sets
                // the label to "未选座" (no seat chosen).
                SharedPreferencesUtils.putOrderData(fragment.mContext, "onLineSeat", "0");
                fragment.tv_online_select_ticket.setText("未选座");
                dismiss();
            }
        });

        //初始化已选座位信息、数目
        TextView tv_seat_number = (TextView) window.findViewById(R.id.tv_seat_number);
        int num = 0;
        //初始化RecyclerView
        RecyclerView recyclerView = window.findViewById(R.id.recycler_seat);
        fragment.presenter.initRecyclerView(recyclerView);
        List<String> dataSet = new ArrayList<>();
        // Each type gets one row ("type-1"), plus a second row ("type-2") when more than one
        // passenger has it. num adds up the passengers. For example, {二等座:3, 一等座:1} gives rows
        // 二等座-1, 二等座-2, 一等座-1 and num 4.
        Iterator iter = fragment.indexMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            if(((String) entry.getKey()).contains("无座")){
                continue;
            }
            dataSet.add((String) entry.getKey() + "-1");
            if ((int) entry.getValue() > 1) {
                dataSet.add((String) entry.getKey() + "-2");
            }
            num += (int) entry.getValue();
        }
        tv_seat_number.setText("" + num);
        adapter.setDatas(dataSet);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        final int finalNum = num;
        //按钮 确认
        TextView enter = (TextView) window.findViewById(R.id.tv_confirm);
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判定选座总个数是否符合
                if (adapter.chooseNum != finalNum) {
                    ToastUtils.show("请按照乘车人个数选择对应的席位");
                    return;
                }
                //清空已选座位集合
                fragment.chooseSeatsList.clear();
                StringBuffer tempStr = new StringBuffer();
                Iterator iter = adapter.seatMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    TrainOrderWriteRequest.ChooseSeats chooseSeats = new TrainOrderWriteRequest.ChooseSeats();
                    //加入选座信息
                    String strType = ((String) entry.getKey()).split("-")[0];
                    int seatType = -1;
                    switch (strType) {
                        case "商务座":
                            seatType = 0;
                            break;
                        case "特等座":
                            seatType = 1;
                            break;
                        case "一等座":
                            seatType = 2;
                            break;
                        case "二等座":
                            seatType = 3;
                            break;
                    }
                    switch (seatType) {
                        case 0:
                            chooseSeats.setSeatType("0");
                            break;
                        case 1:
                            chooseSeats.setSeatType("1");
                            break;
                        case 2:
                            chooseSeats.setSeatType("2");
                            break;
                        case 3:
                            chooseSeats.setSeatType("3");
                            break;
                    }

                    //判定人数与键值中数量是否相等
                    if ((int) fragment.indexMap.get(entry.getKey()) != ((HashSet) entry.getValue()).size()) {
                        ToastUtils.show("所选席位与乘客席位不符");
                        return;
                    }
                    //显示信息初始化
                    tempStr.append(((String) entry.getKey()).split("-")[0]);
                    tempStr.append("(");
                    //排序，方便显示
                    List mList = new ArrayList<>((Collection) entry.getValue());
                    // Sorting puts the seat codes in numeric order, so front-row seats come before
                    // back-row ones in the summary.
                    Collections.sort(mList);
                    StringBuffer cs = new StringBuffer();
                    for (int i = 0; i < mList.size(); i++) {
                        String check = mList.get(i).toString();
                        //按字符拆分座位编号，下标从 1 起：carSeat[1] 前后排，carSeat[2] 座位
                        String[] carSeat = (" " + check).split("");
                        //判定是否是多选，长度大于1
                        if (mList.size() > 1) {
                            // 判定排序号，1靠前 2靠后
                            if (carSeat[1].equals("1")) {
                                tempStr.indexOf("前排");
                                // The search covers the whole summary built so far, so a row label
                                // already written for an earlier seat type is not written again.
                                if (tempStr.indexOf("前排") == -1) {
                                    tempStr.append("前排");
                                }
                            } else if (carSeat[1].equals("2")) {
                                if (tempStr.indexOf("后排") == -1) {
                                    tempStr.append("后排");
                                }
                            }

                        }

                        // Positions 1 to 4 become A to D and 6 becomes F, while any other digit
                        // stays as it is. For codes {11,12} the summary gets "二等座(前排AB); " and cs
                        // gets "1A1B".
                        String strSeat = carSeat[2];
                        switch (strSeat) {
                            case "1":
                                strSeat = "A";
                                break;
                            case "2":
                                strSeat = "B";
                                break;
                            case "3":
                                strSeat = "C";
                                break;
                            case "4":
                                strSeat = "D";
                                break;
                            case "6":
                                strSeat = "F";
                                break;
                        }
                        tempStr.append(strSeat);
                        cs.append(carSeat[1] + strSeat);
                    }
                    chooseSeats.setChooseSeats(cs.toString());
                    fragment.chooseSeatsList.add(chooseSeats);
                    tempStr.append("); ");

                }
                //数据传出
                fragment.tv_online_select_ticket.setText(tempStr.toString());
                dismiss();
            }
        });
    }


    //设置通知信息
    public void showDialog(String message) {
        // The empty callback means the notice only informs the user; pressing "确定" triggers no
        // further action.
        NotCancelDialog.AlertDialogUser aliDialog = (has, datas) -> {
        };
        NotCancelDialog dialog = new NotCancelDialog(fragment.mContext, "温馨提示", message, null, aliDialog, true, "确定");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
