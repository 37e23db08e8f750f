/*
 * A passenger-picker row: the constructor inflates the row layout once and caches its child views,
 * and the adapter then calls updateView for each position with the whole data list. updateView
 * fills in the name, position and employee label, compares the item with its neighbours in
 * datalist to decide whether to show the ID line, the letter header and which divider to use, and
 * restores the check mark. Checked state is kept both on the bean and as "0" or "1" in
 * selectpass_check_values, which the click handler set by viewOnclick reads to toggle and then
 * reports through the adapter's listener.
 */
package com.dorravo.feiba.adapter.selectpasseng;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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

/**
 * 选择乘机人
 */
public class SelectPassengerListItemView extends LinearLayout {
    public TextView selectpassenger_namepeople,tv_user_position;
    private TextView tv_enterprise_employees;
    private LinearLayout selectpassin_linsmarg;
    LinearLayout selectpassin_lins; //分割线
    private TextView selectpassin_name;
    TextView selectpassin_depart,selectpassin_details;
    private Context mContext;
    private View mView;
    ImageView selectpass_itembox; //单选框
    /**
     * Holds the row's toggle state as the text "0" or "1"; the click handler reads it, so it must
     * be set on every bind before a click can arrive.
     */
    TextView selectpass_check_values;
    LinearLayout selectpassenger_first, selectpassenger_sencond;

    int getUpdateview = 0;

    /**
     * 卡下拉列表的用户项
     */
    public SelectPassengerListItemView(Context context) {
        super(context);
        this.mContext = context;


        // A null parent means the root's XML layout params are not applied; addView below supplies
        // full width and wrap-content height instead.
        mView = LayoutInflater.from(mContext).inflate(
                R.layout.item_selectpass_outside, null);

        // 获取布局控件
        selectpassenger_namepeople = (TextView) mView.findViewById(R.id.selectpassenger_namepeople);
        selectpassenger_first =  (LinearLayout) mView.findViewById(R.id.selectpassenger_first);
        selectpassenger_sencond =  (LinearLayout) mView.findViewById(R.id.selectpassenger_sencond);

        tv_user_position = (TextView) mView.findViewById(R.id.tv_user_position);

        selectpassin_name = (TextView) mView.findViewById(R.id.selectpassin_name);
        selectpassin_depart = (TextView) mView.findViewById(R.id.selectpassin_depart); //部门
        selectpassin_details = (TextView) mView.findViewById(R.id.selectpassin_details); //证件信息
        selectpassin_linsmarg = (LinearLayout) mView.findViewById(R.id.selectpassin_linsmarg); //短的划线
        selectpass_itembox = (ImageView) mView.findViewById(R.id.selectpass_itembox); //复选框
        selectpassin_lins = (LinearLayout) mView.findViewById(R.id.selectpassin_lins); //自己写的划线

        selectpass_check_values = (TextView) mView.findViewById(R.id.selectpass_check_values); //复选框
        tv_enterprise_employees = (TextView) mView.findViewById(R.id.tv_enterprise_employees);
        addView(mView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));


    }

    /**
     * 给item布局控件赋值
     *
     * @param item  分页集合的数据
     */
    public void updateView(final CompanyPersonResPonse item, final boolean ifHasNext, int position, List<CompanyPersonResPonse> datalist
            , SelctPassPagerPresenter selctPassPagerPresenter, final SelectPassengerListAdapte.setOnClickListener listener, HashMap<Integer, Boolean> map) {
        // Each bind starts from unchecked with the department and ID lines hidden, so state from
        // an earlier item does not carry over when the view is bound again.
        selectpass_check_values.setText("0");
        selectpassin_depart.setVisibility(GONE);
        selectpassin_details.setVisibility(GONE);
        // Only the exact value "1" counts as an employee; any other value shows the non-employee
        // label.
        if(item.getIsEmployee().equals("1")){
            if(item.getUserPosition()==null ||item.getUserPosition().length()==0){
                tv_enterprise_employees.setText("");
            }else{
                tv_enterprise_employees.setText("");
            }
        }else{
            tv_enterprise_employees.setText("非员工");
        }

        // Maps the ID type code to a label: codes "1" to "9" each get a label, an unknown code
        // gives an empty label, and an empty or null code gives "其他", the same label as code "6".
        String type="";
        if(!TextUtils.isEmpty(item.getIdcardType())) {
            if (item.getIdcardType().equals("1")) {
                type = "身份证";
            } else if (item.getIdcardType().equals("2")) {
                type = "护照";
            } else if (item.getIdcardType().equals("3")) {
                type = "军官证";
            } else if (item.getIdcardType().equals("4")) {
                type = "港澳通行证";
            } else if (item.getIdcardType().equals("5")) {
                type = "台湾居民来往大陆通行证";
            } else if (item.getIdcardType().equals("6")) {
                type = "其他";
            } else if (item.getIdcardType().equals("7")) {
                type = "港澳台居民居住证";
            } else if (item.getIdcardType().equals("8")) {
                type = "外国人永久居留身份证";
            } else if (item.getIdcardType().equals("9")) {
                type = "港澳居民来往内地通行证";
            } else {
                type = "";
            }
        }else{
            type = "其他";
        }

        /**
         * 判断重复项
         */
        if (null != datalist && datalist.size() > 1) {
            if(position==0){
                if (item.getName().equals(datalist.get(position + 1).getName())) {
                    selectpassin_details.setVisibility(VISIBLE);
                    selectpassin_details.setText(type+" : "+item.getIdcardCode());
                } else {
                    selectpassin_details.setVisibility(GONE);
                }
            }else if (position == datalist.size() - 1) {
                if (item.getName().equals(datalist.get(position - 1).getName())) {
                    selectpassin_details.setVisibility(VISIBLE);
                    selectpassin_details.setText(type+" : "+item.getIdcardCode());
                } else {
                    selectpassin_details.setVisibility(GONE);
                }
            } else {
                if (item.getName().equals(datalist.get(position + 1).getName()) || item.getName().equals(datalist.get(position - 1).getName())) {
                    selectpassin_details.setVisibility(VISIBLE);
                    selectpassin_details.setText(type+" : "+item.getIdcardCode());
                } else {
                    selectpassin_details.setVisibility(GONE);
                }
            }
        }

        // An empty or null position hides the view, so rows without a position take no space.
        if(!TextUtils.isEmpty(item.getUserPosition())){
            tv_user_position.setVisibility(VISIBLE);
            tv_user_position.setText(item.getUserPosition());
        }else{
            tv_user_position.setVisibility(GONE);
        }


        // From position 1 on, the letter header is shown only when this row's first letter differs
        // from the previous row's. Example: if rows 0 to 2 give "L", "L", "W", row 1 hides its
        // header and row 2 shows "W".
        if (position >= 1 ) {
            // 取出姓名
            String name = item.getName();
            // 显示姓名
            selectpassin_name.setText(name);

            // 获取显示的首字母
            String currentLetter = PinyinUtils.getFirstLetterOther(item.getPinyin());
            // 取出上一条数据
            String lastLetter = position >= 1 ? PinyinUtils
                    .getFirstLetterOther(datalist.get(position - 1).getPinyin()) : "";
            if (!TextUtils.equals(currentLetter, lastLetter)) {
                selectpassenger_namepeople.setText(currentLetter);
                selectpassenger_first.setVisibility(View.VISIBLE);
            }else {
                selectpassenger_first.setVisibility(View.GONE);
            }
            setLineVieable(datalist, position, selectpassin_linsmarg, selectpassin_lins);
        } else {
            // Position 0 has no previous row, so its header is always shown.
            String name = item.getName();
            selectpassin_name.setText(name);
            selectpassenger_first.setVisibility(View.VISIBLE);
            String currentLetter = PinyinUtils.getFirstLetterOther(item.getPinyin());
            selectpassenger_namepeople.setText(currentLetter);
            /**
             * 当 当前position等于（集合长度 - 1）时 表示 这是最后一条数据
             * 更新当前分割线类型
             */
            setLineVieable(datalist, position, selectpassin_linsmarg, selectpassin_lins);
        }

        // Items already flagged as checked are added to the host activity's selection list when
        // not already in it. The presenter's view context must be a BranchActivity, or the cast throws.
        if(item.ischeckselect()){ //确认选中
            // Setting "1" here makes the next tap on this row take the uncheck branch in the click
            // handler.
            selectpass_check_values.setText("1");
            if (!((BranchActivity)selctPassPagerPresenter.view.mContext).selectEmplistPass.contains(item)) {
                ((BranchActivity)selctPassPagerPresenter.view.mContext).selectEmplistPass.add(item);
            }
            // The check mark image follows the same state, so both must be changed together.
            selectpass_itembox.setBackgroundResource(R.mipmap.select_yes);
        }else {
            selectpass_check_values.setText("0");
            selectpass_itembox.setBackgroundResource(R.mipmap.select_a0a4a8solid);
        }

        // Each bind replaces the row's click listener, so a tap always acts on the bean bound
        // last.
        viewOnclick(item,listener,
                selctPassPagerPresenter,map,position);
    }

    /**
     * 更新当前分割线类型
     *
     * @param datalist
     * @param position
     * @param lineType
     */
    private void setLineVieable(List<CompanyPersonResPonse> datalist, int position,
                                LinearLayout lineType, LinearLayout partLine) {
        // 下一条 与当前条目不等时 当前条目分割线为长分割线
        if (position + 1 != datalist.size()) {
            // 当前显示的索引 例q
            String currentLetter = PinyinUtils.getFirstLetterOther(datalist.get(position).getPinyin());
            // 下一条数据的索引 例w
            String nextLetter = position >= 0 ? PinyinUtils.getFirstLetterOther(datalist.get(position + 1).getPinyin()) : "";
            // 两条数据首字母不等 当前条目分割线为长划线
            if (!TextUtils.equals(currentLetter, nextLetter)) {
                // When the next row starts a new letter, the long divider is shown and the short
                // one hidden. Requires position to be below datalist.size().
                lineType.setVisibility(View.GONE);
                partLine.setVisibility(View.VISIBLE);
            } else {
                // Same first letter as the next row: the short divider is shown inside the group.
                lineType.setVisibility(View.VISIBLE);
                partLine.setVisibility(View.GONE);
            }
        } else {
            // 最后一条已经到集合底部了
            lineType.setVisibility(View.GONE);
            // The last row always gets the long divider, because it has no next row to compare.
            partLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true for any presenter; the argument is not read.
     */
    private boolean initLimitPerson(SelctPassPagerPresenter presenter){
        Boolean flag = true;

        return flag;
    }

    /**
     * 判断是否选中
     * @param personalBean  传入数据对象
     * @param ischeckselect   选中状态

     */
    private void checkBtn(CompanyPersonResPonse personalBean, Boolean ischeckselect,SelectPassengerListAdapte.setOnClickListener listener) {
            // With a null listener, a tap changes only the row and the bean.
            if(listener!=null){
                listener.onViewCoactClick(personalBean,ischeckselect);
            }
    }

    /**
     * 用户项布局控件的点击事件
     */
    private void viewOnclick(final CompanyPersonResPonse personalBean, final SelectPassengerListAdapte.setOnClickListener listener,
                             final SelctPassPagerPresenter selctPassPagerPresenter, final HashMap<Integer, Boolean> map, final int position) {
        // The listener is set on the inflated child, so taps on the row's own padding outside it
        // are not handled here.
        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any text other than "0" or "1" leaves the row unchanged.
                if(selectpass_check_values.getText().toString().equals("0")){
                    selectpass_check_values.setText("1");
                    selectpass_itembox.setBackgroundResource(R.mipmap.select_yes);
                    // The bean is updated before the listener runs, so the listener sees the new
                    // state.
                    personalBean.setIscheckselect(true);
                    checkBtn(personalBean,true,listener);
                }else if(selectpass_check_values.getText().toString().equals("1")){
                    selectpass_check_values.setText("0");
                    selectpass_itembox.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                    personalBean.setIscheckselect(false);
                    checkBtn(personalBean,false,listener);
                }


            }
        });
    }
}
