/*
 * Renders one employee row in a passenger picker as a LinearLayout wrapping the inflated
 * item_selectpass_outside layout. updateView is called per row with the item, its index and the
 * whole list. It shows id-card details when an adjacent row shares the name, and shows a
 * pinyin-initial header only where the initial changes from the previous row. It also picks the
 * divider through setLineVieable and reflects the checked state. That state lives in the text of
 * selectpass_check_values ("0" or "1"), which the click handler installed by viewOnclick reads and
 * flips before reporting through checkBtn.
 */
package com.dorravo.feiba.adapter.selectpasseng;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.presenter.SelctPassPagerPresenter;
import com.dorravo.feiba.widget.citylist.utils.PinyinUtils;

import java.util.HashMap;
import java.util.List;

public class SelectPassengerEmplistListItemView extends LinearLayout {

    private TextView selectpassenger_namepeople;
    private LinearLayout selectpassin_linsmarg;
    /**
     * The inflated row; the click listener is attached to it, not to this outer layout.
     */
    public View mView;
    private Context mContext;
    TextView selectpassin_depart;
    private TextView selectpassin_name;
    LinearLayout selectpassenger_first;
    TextView selectpassin_details;
    TextView selectpass_check_values;
    ImageView selectpass_itembox;
    int getUpdateview = 0;
    LinearLayout selectpassin_lins;
    LinearLayout selectpassenger_sencond;
    TextView tv_enterprise_employees;
    private TextView tv_user_position;

    public SelectPassengerEmplistListItemView(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        // Inflated with no parent, so the layout's root params are not applied; addView below
        // supplies full width and wrapped height instead.
        mView = LayoutInflater.from(mContext).inflate(R.layout.item_selectpass_outside, null);
        selectpassenger_namepeople = (TextView) mView.findViewById(R.id.selectpassenger_namepeople);
        tv_user_position = (TextView) mView.findViewById(R.id.tv_user_position);
        selectpassin_name = (TextView) mView.findViewById(R.id.selectpassin_name);
        selectpassin_lins = (LinearLayout) mView.findViewById(R.id.selectpassin_lins);
        selectpassin_linsmarg = (LinearLayout) mView.findViewById(R.id.selectpassin_linsmarg);
        selectpassenger_first = (LinearLayout) mView.findViewById(R.id.selectpassenger_first);
        selectpassenger_sencond = (LinearLayout) mView.findViewById(R.id.selectpassenger_sencond);
        selectpassin_depart = (TextView) mView.findViewById(R.id.selectpassin_depart);
        selectpassin_details = (TextView) mView.findViewById(R.id.selectpassin_details);
        selectpass_check_values = (TextView) mView.findViewById(R.id.selectpass_check_values);
        tv_enterprise_employees = (TextView) mView.findViewById(R.id.tv_enterprise_employees);
        selectpass_itembox = (ImageView) mView.findViewById(R.id.selectpass_itembox);
        addView(mView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Binds one passenger: id card details when neighbours share the name, the pinyin letter header and the check state.
     */
    public void updateView(final CompanyPersonResPonse smallItemLe, boolean ifoneUpdate, final int num, List<CompanyPersonResPonse> mValues, final SelctPassPagerPresenter presenter, final SelectPassengerListEmplistAdapte.setOnClickListener setOnClickListener, HashMap<Long, Boolean> isSelected) {
        // Reset first so a reused view starts unchecked; the check branch further down sets "1"
        // again for checked items.
        selectpass_check_values.setText("0");
        String idcardName = "";
        String idcardType = smallItemLe.getIdcardType();
        // Codes 1 to 5, 7 and 8 each map to a document-type label. Any other non-empty code,
        // including 6, yields an empty label, and only a missing or empty type yields the "other"
        // label.
        if (!TextUtils.isEmpty(idcardType)){
            if (idcardType.equals("1")){
                idcardName = "身份证";
            }else if (idcardType.equals("2")){
                idcardName = "护照";
            }else if (idcardType.equals("3")){
                idcardName = "军官证";
            }else if (idcardType.equals("4")){
                idcardName = "港澳通行证";
            }else if (idcardType.equals("5")){
                idcardName = "台湾居民来往大陆通行证";
            }else if (idcardType.equals("7")){
                idcardName = "港澳台居民居住证";
            }else if (idcardType.equals("8")){
                idcardName = "外国人永久居留身份证";
            }else {
                idcardName = "";
            }
        }else {
            idcardName = "其他";
        }


        // The details line is decided only when the list has two or more rows; otherwise its
        // visibility stays as the reused view had it. Names are compared with getName although the
        // row shows getUserName. Example: names A, A, B give row 0 visible (matches next), row 1
        // visible (matches previous), and row 2 gone (B differs from A).
        if (mValues != null && mValues.size() > 1) {
            // The first row has only a next neighbour and the last row only a previous one, so
            // neither index goes out of range.
            if (num == 0) {
                if (smallItemLe.getName().equals(mValues.get(num + 1).getName())){
                    selectpassin_details.setVisibility(VISIBLE);
                    selectpassin_details.setText(idcardName + " : " + smallItemLe.getIdcardCode());
                }else {
                    selectpassin_details.setVisibility(GONE);
                }
            } else if (num == mValues.size() - 1) {
                if (smallItemLe.getName().equals(mValues.get(num - 1).getName())){
                    selectpassin_details.setVisibility(VISIBLE);
                    selectpassin_details.setText(idcardName + " : " + smallItemLe.getIdcardCode());
                }else {
                    selectpassin_details.setVisibility(GONE);
                }
            } else {
                if (smallItemLe.getName().equals(mValues.get(num + 1).getName()) || smallItemLe.getName().equals(mValues.get(num - 1).getName())){
                    selectpassin_details.setVisibility(VISIBLE);
                    selectpassin_details.setText(idcardName + " : " + smallItemLe.getIdcardCode());
                }else {
                    selectpassin_details.setVisibility(GONE);
                }
            }
        }
        if (!TextUtils.isEmpty(smallItemLe.getUserPosition())){
            tv_user_position.setVisibility(VISIBLE);
            tv_user_position.setText(smallItemLe.getUserPosition());
        }else {
            tv_user_position.setVisibility(GONE);
        }
        selectpassin_name.setText(smallItemLe.getUserName());
        selectpassin_depart.setVisibility(VISIBLE);

        // From the second row on, the letter header appears only when the initial from
        // PinyinUtils.getFirstLetterOther differs from the previous row's. Example: initials L, L,
        // W show headers on rows 0 and 2 only. Row 0 always shows its header.
        if (num >= 1) {
            String nowObtainPassNam = PinyinUtils.getFirstLetterOther(smallItemLe.getPinyin());
            String nextObtainPassNam = (num >= 1) ? PinyinUtils.getFirstLetterOther(mValues.get(num - 1).getPinyin()) : "";
            if (TextUtils.equals(nowObtainPassNam, nextObtainPassNam)) {
                selectpassenger_first.setVisibility(GONE);
            } else {
                selectpassenger_namepeople.setText(nowObtainPassNam);
                selectpassenger_first.setVisibility(VISIBLE);
            }
            setLineVieable(mValues, num, selectpassin_linsmarg, selectpassin_lins);
        } else {
            selectpassenger_first.setVisibility(VISIBLE);
            String nowObtainPassNam01 = PinyinUtils.getFirstLetterOther(smallItemLe.getPinyin());
            selectpassenger_namepeople.setText(nowObtainPassNam01);
            setLineVieable(mValues, num, selectpassin_linsmarg, selectpassin_lins);
        }
        // A checked row is added to the activity's selection list when not already in it, and
        // marked in the map on every bind. The map is keyed by user id, or by
        // passenger id when the user id is empty; either must parse as a long.
        if (smallItemLe.ischeckselect()) {
            selectpass_check_values.setText("1");
            // The presenter's view context is cast to BranchActivity, so this row only works
            // inside that activity. The contains check keeps one entry per item as judged by the
            // item's equals.
            if (!((BranchActivity) presenter.view.mContext).selectEmplistPass.contains(smallItemLe)) {
                ((BranchActivity) presenter.view.mContext).selectEmplistPass.add(smallItemLe);
            }
            if (!TextUtils.isEmpty(smallItemLe.getUserId())){
                isSelected.put(Long.parseLong(smallItemLe.getUserId()), true);
            }else {
                isSelected.put(Long.parseLong(smallItemLe.getPassengerId()), true);
            }
            selectpass_itembox.setBackgroundResource(R.mipmap.select_yes);
        } else {
            selectpass_check_values.setText("0");
            selectpass_itembox.setBackgroundResource(R.mipmap.select_a0a4a8solid);
        }

        tv_enterprise_employees.setVisibility(GONE);
        selectpassin_depart.setText(smallItemLe.getDepartmentName());

        // Rebinding the listener on each update makes a reused view toggle the item it now shows,
        // not the one it showed before.
        viewOnclick(smallItemLe, setOnClickListener, presenter, isSelected, num);
    }


    /**
     * Picks which of two divider layouts shows below a row. While the next row has the same
     * initial, the first layout (selectpassin_linsmarg) shows. At the end of an initial group or
     * at the last row, the second layout (selectpassin_lins) shows. Example: initials L, L, W give
     * the first layout on row 0 and the second on rows 1 and 2.
     */
    private void setLineVieable(List<CompanyPersonResPonse> mValues, int num, LinearLayout selectObjNamItemAd, LinearLayout selectObjNamItem) {
        if ((num + 1) != mValues.size()) {
            String nowObtainPassNam = PinyinUtils.getFirstLetterOther(mValues.get(num).getPinyin());
            String nextObtainPassNam = (num >= 0) ? PinyinUtils.getFirstLetterOther(mValues.get((num + 1)).getPinyin()) : "";
            if (!TextUtils.equals(nowObtainPassNam, nextObtainPassNam)) {
                selectObjNamItemAd.setVisibility(View.GONE);
                selectObjNamItem.setVisibility(View.VISIBLE);
            } else {
                selectObjNamItemAd.setVisibility(View.VISIBLE);
                selectObjNamItem.setVisibility(View.GONE);
            }
        } else {
            selectObjNamItemAd.setVisibility(View.GONE);
            selectObjNamItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports the new state to the adapter's listener when one was given; a null listener means
     * the toggle stays local to the row and item.
     */
    private void checkBtn(CompanyPersonResPonse smallItemLe, Boolean check, SelectPassengerListEmplistAdapte.setOnClickListener setOnClickListener) {
        /**  monitor the check btn click*/
        if (setOnClickListener != null) {
            setOnClickListener.onViewClick(smallItemLe, check);
        }
    }

    private void viewOnclick(final CompanyPersonResPonse smallItemLe, final SelectPassengerListEmplistAdapte.setOnClickListener setOnClickListener, final SelctPassPagerPresenter presenter, final HashMap<Long, Boolean> isSelected, final int num) {
        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hidden text is the source of truth for a click: "0" checks the row and "1"
                // unchecks it. The selection map and the activity list are not changed here; the
                // listener receives the new state instead.
                if (selectpass_check_values.getText().toString().equals("0")) {
                    if (initLimitPerson(presenter)) {
                        selectpass_check_values.setText("1");
                        selectpass_itembox.setBackgroundResource(R.mipmap.select_yes);
                        smallItemLe.setIscheckselect(true);
                        checkBtn(smallItemLe, true, setOnClickListener);
                    }
                } else if (selectpass_check_values.getText().toString().equals("1")) {
                    selectpass_check_values.setText("0");
                    selectpass_itembox.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                    smallItemLe.setIscheckselect(false);
                    checkBtn(smallItemLe, false, setOnClickListener);
                }
            }
        });
    }

    /**
     * Always returns true, so every click on an unchecked row checks it.
     */
    private boolean initLimitPerson(SelctPassPagerPresenter presenter) {
        return true;
    }
}
