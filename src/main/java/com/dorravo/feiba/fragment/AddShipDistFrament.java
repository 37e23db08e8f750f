/*
 * Fills in one delivery address in two modes chosen by the host intent's addshiptype extra: "2"
 * prefills the form from the intent's ship extras for editing, while other values start from
 * defaults. Province, city and district are kept as strings in fields, changed by the region
 * picker dialog or the edit prefill. The save button validates through AddShipDistPresenter, turns
 * the form into JSON with Gson and calls the presenter's add or update method. When the local
 * region table is empty, stepView asks the presenter to load the district list. sendBoardCast
 * hands the saved address back to BranchActivity in a new intent and then sends the back
 * broadcast.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.CityPickerDialog;
import com.dorravo.feiba.fragment.model.bean.AddressBeanSignString;
import com.dorravo.feiba.fragment.presenter.AddShipDistPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityPickDaoImpl;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/*
   Frgmnet,用户配送地址  2个模式：新建 ，编辑
 */
public class AddShipDistFrament extends BaseFragment implements View.OnClickListener {

    /**
     * Mode read from the intent in stepView; on save, "0" adds a new address and any other value
     * updates the one with id _id.
     */
    String addshiptype = "";
    int i = 0;
    /**
     * Address id parsed from the shipid extra in edit mode; it stays 0 otherwise and is sent as a
     * string on update and in sendBoardCast.
     */
    public int _id = 0;

    /**
     * Default region sent on save until the picker or the edit prefill replaces these three
     * strings.
     */
    public String setProvince ="北京市";
    public String setCity ="直辖区";
    public String setAreas="东城区";
    /**
     * These ids and the picker positions below are handed back to CityPickerDialog so it reopens
     * on the last choice.
     */
    public String oldCityId="";
    public String oldProvinceId="";

    private int oldProvince;
    private int oldCity;
    private int oldArea;

    EditText addshipdist_name;
    EditText addshipdist_phone;
    EditText addshipdist_details;
    TextView addshipdist_dist;
    Button addshipdist_save;
    RelativeLayout addshipdist_dist_lays;

    private AddShipDistPresenter presenter;

    public static AddShipDistFrament newInstance() {
        AddShipDistFrament fragment = new AddShipDistFrament();
        AddShipDistPresenter presenter = new AddShipDistPresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    /**
     * All setup sits in one try block: a missing addshiptype extra, a shipid that is not a number
     * or a shipdist with fewer than three parts throws, is logged, and the remaining steps are
     * skipped.
     */
    @Override
    protected void stepView() {
        try {
            initTitleManagerBaseFramentAdd("新增配送地址");
            // The save button and region row are bound in initView, which must have run before
            // this.
            addshipdist_save.setOnClickListener(this);
            addshipdist_dist_lays.setOnClickListener(this);

            addshiptype = ((BranchActivity) mContext).getmIntent().getStringExtra("addshiptype");
            if (addshiptype.equals("2")) {//修改
                initTitleManagerBaseFramentAdd("编辑配送地址");
                _id = Integer.parseInt(((BranchActivity) mContext).getmIntent().getStringExtra("shipid")) ;
                addshipdist_name.setText(((BranchActivity) mContext).getmIntent().getStringExtra("shipname"));
                addshipdist_phone.setText(((BranchActivity) mContext).getmIntent().getStringExtra("shipphone"));
                String bb = ((BranchActivity) mContext).getmIntent().getStringExtra("shipdist");


                // The stored region is split on "-" into province, city and district; for example
                // "A-B-C" shows as "ABC" and fills the three region fields.
                String[] dist = bb.split("-");
                addshipdist_dist.setText(dist[0]+dist[1]+dist[2]);
                // The dark text colour marks the region as chosen, the same as after a pick in the
                // dialog.
                addshipdist_dist.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                setProvince = dist[0];
                setCity = dist[1];
                setAreas =  dist[2];
                addshipdist_details.setText(((BranchActivity) mContext).getmIntent().getStringExtra("shipdetail"));
            }else{//新建

             initTitleManagerBaseFramentAdd("新增配送地址");
            }
            // Region data is requested only when the local table has no rows, so later visits
            // reuse the stored list.
            CityPickDaoImpl pro = new CityPickDaoImpl(mContext);
    
            if(pro.select().size()==0) {
                    presenter.prepareDistrictListener();
             }
        }catch (Exception e )
        {
            FeibaLog.e(e.getMessage());
        }


    }

    /**
     * Sets the title and clears the right text; the back button hides the soft keyboard before
     * sending the back broadcast, so the keyboard does not stay open over the previous screen.
     */
    public void initTitleManagerBaseFramentAdd(String str) {
        managerincl.setTitleName(str);
        managerincl.setRightTxt("");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(), 0) ;
                sendBackBroadcast();
            }
        });
    }

    public void setPresenter(AddShipDistPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    protected void initView(View view) {
        addshipdist_name = (EditText) view.findViewById(R.id.addshipdist_name);
        addshipdist_phone = (EditText) view.findViewById(R.id.addshipdist_phone);
        addshipdist_details = (EditText) view.findViewById(R.id.addshipdist_details);
        addshipdist_dist = (TextView) view.findViewById(R.id.addshipdist_dist);
        addshipdist_save = (Button) view.findViewById(R.id.addshipdist_save);
        addshipdist_dist_lays = (RelativeLayout) view.findViewById(R.id.addshipdist_dist_lays);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addshipdist, null, false);

        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addshipdist_save:
                // Nothing is sent unless the presenter accepts the name, phone, region text and
                // details.
                if (presenter.isValidation(addshipdist_name.getText().toString(), addshipdist_phone.getText().toString(),
                        addshipdist_dist.getText().toString(), addshipdist_details.getText().toString(), mContext)) {
                    // Both branches build the same bean from the form and the region fields; only
                    // the presenter call differs.
                    if(addshiptype.equals("0")) {//新建
                        AddressBeanSignString addressbean = new AddressBeanSignString();
                        addressbean.setReceiveName(addshipdist_name.getText().toString());
                        addressbean.setReceivePhone(addshipdist_phone.getText().toString());
                        addressbean.setReceiveAddress(addshipdist_details.getText().toString());
                        addressbean.setReceiveProvince(setProvince);
                        addressbean.setReceiveCity(setCity);
                        addressbean.setReceiveDistrict(setAreas);

                        // The progress dialog is registered before the request starts.
                        DialogProgress.getInstance().registDialogProgress(mContext);
                        // HTML escaping is off, so characters such as < or & in user input reach
                        // the JSON as typed instead of as unicode escapes.
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        String mainjson = gson.toJson(addressbean);
                        presenter.addAddressListener(addressbean, mainjson);
                    } else{
                        AddressBeanSignString addressbean = new AddressBeanSignString();
                        addressbean.setReceiveName(addshipdist_name.getText().toString());
                        addressbean.setReceivePhone(addshipdist_phone.getText().toString());
                        addressbean.setReceiveAddress(addshipdist_details.getText().toString());
                        addressbean.setReceiveProvince(setProvince);
                        addressbean.setReceiveCity(setCity);
                        addressbean.setReceiveDistrict(setAreas);
                        DialogProgress.getInstance().registDialogProgress(mContext);
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        String mainjson = gson.toJson(addressbean);
                        presenter.updateAddressListener(addressbean, mainjson,String.valueOf(_id) );

                    }
                }
                break;
            case R.id.addshipdist_dist_lays:
                try {

                    CityPickerDialog newDialog = new CityPickerDialog(mContext, new CityPickerDialog.AlertDialogUser() {

                        // Each picker callback copies the picked names into the region fields;
                        // only onResultProvince updates all three positions, while the city and
                        // area callbacks leave the other positions as they were.
                        @Override
                        public void onResultProvince(int pp, int cc, int aa, String op1, String op2, String op3,String pID,String cID) {
                            // op1 省份, op2 市, op3 区
                            oldProvince = pp;
                            oldCityId = cID;
                            oldProvinceId= pID;
                            setProvince = op1;
                            setCity =  op2;
                            setAreas =  op3;
                            oldArea = aa;
                            oldCity = cc;
                        }

                        @Override
                        public void onResultCity(int cc, int pp, String op1, String op2, String op3, String pID,String cID) {
                            oldCity = cc;
                            oldCityId= cID;
                            oldProvinceId= pID;
                            setCity = op2;
                            setProvince = op1;
                            setAreas =  op3;

                        }

                        @Override
                        public void onResultArea(int aa, String op1, String op2, String op3, String district,String cID) {//按区

                            // Leaves oldProvinceId and the province and city positions unchanged.
                            oldArea = aa;
                            oldCityId= cID;
                            setAreas = op3;
                            setProvince = op1;
                            setCity =  op2;
                        }

                        @Override
                        public void onResultButton(View resultButton, String s) {//选择-按钮

                            // The shown region text comes from the dialog's button callback, not
                            // from the three region fields.
                            addshipdist_dist.setText(s);
                            addshipdist_dist.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                        }
                    });
                    // On the first open these positions are 0 and the ids are empty, unless an
                    // earlier pick set them.
                    newDialog.setOldProvince(oldProvince);
                    newDialog.setOldCity(oldCity);
                    newDialog.setOldArea(oldArea);
                    newDialog.setOldCityid(oldCityId);
                    newDialog.setOldProvinceid(oldProvinceId);
                    newDialog.setCanceledOnTouchOutside(true);
                    newDialog.show();
                }catch (Exception e)
                {
                    FeibaLog.e(e.getMessage());
                }
                break;

        }
    }
    /**
     * Builds the result for the previous screen: the full address, id, receiver, phone and
     * details, with addshiptype set to "1". clearInternet runs first, and the new intent replaces
     * the activity's own before the back broadcast.
     */
    public void sendBoardCast() {
        ((BranchActivity) mContext).clearInternet();
        Intent mBoardcastIntent = new Intent();

        // Full address is the region text followed by the details, e.g. region "ABC" and details
        // "Room 1" give "ABCRoom 1".
        mBoardcastIntent.putExtra("_details",addshipdist_dist.getText().toString()+addshipdist_details.getText().toString());
        mBoardcastIntent.putExtra("_id", String.valueOf(_id));
        mBoardcastIntent.putExtra("receiver",addshipdist_name.getText().toString());
        mBoardcastIntent.putExtra("receivePhone", addshipdist_phone.getText().toString());
        mBoardcastIntent.putExtra("receiveraddress", addshipdist_details.getText().toString());
        mBoardcastIntent.putExtra("addshiptype", "1");
        ((BranchActivity) mContext).setmIntent(mBoardcastIntent);
        sendBackBroadcast();
    }

}
