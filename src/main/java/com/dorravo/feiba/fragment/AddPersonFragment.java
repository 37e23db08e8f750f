/*
 * Collects a traveler's name, document and contact details so a passenger can be added or edited,
 * inside a BranchActivity host whose intent supplies the mode and the prefill values. stepView
 * reads the styletype extra, fills the fields in edit modes and shows the passport, officer, sex,
 * English-name and country/area sections that fit the document type; the type picker opened from
 * onClick changes the same sections and sets idcardType. On save, onClick runs the presenter's
 * common check and then a type-specific check, builds a PassengerBeanPostString, serializes it
 * with Gson and calls the presenter's add, update or corporate-lookup method according to
 * styletype. The fields idcardType, sexOne, id and isEmployer carry state between these steps, and
 * stepView uses views that initView binds, so initView must run first.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.AddPersonPopAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.AddPersonDialog;
import com.dorravo.feiba.dialog.SelectCredentialsTimeDialog;
import com.dorravo.feiba.dialog.model.bean.AddPersonPopResponse;
import com.dorravo.feiba.dialog.model.bean.AddPersonResponse;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.PassengerBeanPostString;
import com.dorravo.feiba.fragment.presenter.AddPersonPresenter;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garnovan.app_sdk.util.ToastUtil;

/**
 * One OnClickListener instance, the fragment itself, serves every clickable view registered in
 * stepView, and onClick tells them apart by view id.
 */
public class AddPersonFragment extends BaseFragment implements View.OnClickListener{
    public EditText name;
    public EditText number;
    public EditText phone;
    public EditText et_english_name;
    public EditText et_english_ming;
    public TextView typeTv;
    private ImageView arrow;
    private RelativeLayout layout;
    private Button saveBtn;
    private AddPersonPresenter presenter;
    private AddPersonDialog dialog;
    private RecyclerView recyclerView;
    int checkColor;
    /**
     * Colour that reset restores on each row of the type dialog; read from resources in stepView,
     * so it is zero until stepView has run.
     */
    int normalColor;
    /**
     * Filled from the "userId" extra only in the edit modes; the styletype "6" save path reads the
     * extra again directly instead of this field.
     */
    public String userId = "";
    /**
     * Filled from the "corpId" extra in stepView for every mode.
     */
    public String corpId = "";
    /**
     * Copy of the "isEmployee" extra; on styletype "6" saves, the exact value "1" sends the data
     * through getCorpUserIdCard and any other value sends it through updatesPassengerListener.
     */
    public  String isEmployer = "";
    /**
     * Mode string from the host intent that picks the save path: "0" and "2" add, "4" and "6"
     * update, and "6" may also go through the corporate lookup.
     */
    String styletype = "";
    /**
     * Passenger id from the "passid" extra, passed to updatesPassengerListener so the presenter
     * knows which record to change.
     */
    public  String id = "";
    /**
     * Host intent cached in stepView; the styletype "6" save path reads userId and corpId from it
     * at click time.
     */
    public Intent mIntent;
    /**
     * Numeric document-type code kept as a string; stepView parses it with Integer.parseInt, so it
     * must stay a decimal number. It starts as "1" and changes only from the "passcodetype" extra
     * or the type dialog's choice.
     */
    public String idcardType = "1";
    /**
     * Filled from the "passpostion" extra only when styletype is "6".
     */
    public String passpostion = "";

    /**
     * Sex code from the passport-section radio group, "1" or "2"; it starts as "1" and is sent
     * with setSex for the document types handled by isSuccessTaiwan.
     */
    public String sexOne = "1";
    /**
     * Sex code from the officer-section radio group, "1" or "2"; it starts empty until that group
     * is checked.
     */
    public String sexTwo = "";
    /**
     * Filled from the "desc" extra in the edit modes.
     */
    public String desc = "";
    public RadioGroup passport_radiogroup,radioGroup;
    public RadioButton cb_man,cb_girl,cb_tv_officer_man,cb_officer_girl;
    public TextView term_of_validity,tv_date_of_birth,tv_officer_date_of_birth,tv_nation_area;

    /**
     * Created anew on each tap of the validity field, with this fragment passed to its
     * constructor.
     */
    public SelectCredentialsTimeDialog timeDialog;
    /**
     * Sections that stepView and the type dialog show or hide to match the chosen document type.
     */
    private LinearLayout ll_passport,ll_officer,ll_nation_area;
    private LinearLayout ll_english;
    private LinearLayout ll_sex;

    /**
     * Use this factory instead of the constructor: it is the only place shown that gives the
     * fragment a presenter, and the save click calls presenter methods straight away.
     */
    public static AddPersonFragment newInstance() {
        AddPersonFragment fragment = new AddPersonFragment();
        fragment.setPresenter(new AddPersonPresenter(fragment));
        return fragment;
    }

    /**
     * Inflates the form without a parent view, so the returned view is not attached here.
     */
    @Override
    protected View inflateLayout(
        final LayoutInflater inflater,
        final ViewGroup container,
        final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_person, null);
    }
    /**
     * Stores the presenter that the save click uses for validation and for the add and update
     * calls.
     */
    public void setPresenter(AddPersonPresenter presenter) {
        this.presenter = presenter;
    }
    /**
     * Looks up every form view and attaches the two sex listeners; stepView relies on these fields
     * being set.
     */
    @Override
    protected void initView(final View view) {
        ll_english = (LinearLayout)view.findViewById(R.id.ll_english);
        ll_nation_area = (LinearLayout)view.findViewById(R.id.ll_nation_area);
        tv_nation_area = (TextView) view.findViewById(R.id.tv_nation_area);

        ll_sex = (LinearLayout)view.findViewById(R.id.ll_sex);
        name = (EditText) view.findViewById(R.id.add_person_name);
        number = (EditText) view.findViewById(R.id.add_person_number);
        phone = (EditText) view.findViewById(R.id.add_person_phone_number);
        typeTv = (TextView) view.findViewById(R.id.add_person_type);
        arrow = (ImageView) view.findViewById(R.id.add_person_arrow);
        layout = (RelativeLayout) view.findViewById(R.id.add_person_rl);
        saveBtn = (Button) view.findViewById(R.id.add_person_btn);


        tv_date_of_birth = (TextView) view.findViewById(R.id.tv_date_of_birth);



        et_english_name = (EditText) view.findViewById(R.id.et_english_name);
        et_english_ming = (EditText) view.findViewById(R.id.et_english_ming);
        ll_passport = (LinearLayout) view.findViewById(R.id.ll_passport);
        ll_officer = (LinearLayout) view.findViewById(R.id.ll_officer);
        tv_officer_date_of_birth = (TextView) view.findViewById(R.id.tv_officer_date_of_birth);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        cb_tv_officer_man = (RadioButton) view.findViewById(R.id.cb_tv_officer_man);
        cb_officer_girl = (RadioButton) view.findViewById(R.id.cb_officer_girl);



        term_of_validity = (TextView) view.findViewById(R.id.term_of_validity);
        passport_radiogroup = (RadioGroup) view.findViewById(R.id.passport_radiogroup);
        cb_man = (RadioButton) view.findViewById(R.id.cb_man);
        cb_girl = (RadioButton) view.findViewById(R.id.cb_girl);
        // Turns the checked button of the passport-section group into sexOne: the second button
        // gives "2", the first gives "1". Any other checked id, such as the -1 reported when the
        // group is cleared, leaves sexOne as it was.
        passport_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(i == cb_girl.getId()){
                    sexOne = "2";
                }else if(i == cb_man.getId()){
                    sexOne = "1";
                }
            }
        });
        // Same mapping for the officer-section group, written to sexTwo, so the two sections keep
        // separate sex values.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(i == cb_officer_girl.getId()){
                    sexTwo = "2";
                }else if(i == cb_tv_officer_man.getId()){
                    sexTwo = "1";
                }
            }
        });
    }

    /**
     * Wires the click targets, reads the colours and, in edit modes, copies the host intent's
     * extras into the form and shows the sections for the stored document type.
     */
    @Override
    protected void stepView() {
        layout.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        term_of_validity.setOnClickListener(this);
        tv_date_of_birth.setOnClickListener(this);
        tv_officer_date_of_birth.setOnClickListener(this);
        ll_nation_area.setOnClickListener(this);
        checkColor = getResources().getColor(R.color.add_person_pop_text);
        normalColor = getResources().getColor(R.color.add_person_hint);
        managerincl.setRightTxt("");
        // Casting mContext to BranchActivity means this fragment only works when hosted by that
        // activity, which also owns the intent and passenger list used below.
        mIntent = ((BranchActivity)mContext).getmIntent();
        styletype = mIntent.getStringExtra("styletype");
        isEmployer = mIntent.getStringExtra("isEmployee");
        corpId = mIntent.getStringExtra("corpId");
        // The add title is set first for every mode; only styletype "4" and "6" replace it, so "2"
        // and any other value keep the add title.
        initTitleManagerBaseFramentAdd("新增出行人");
        if(mIntent.getStringExtra("styletype").equals("0")){
            //第一次
            initTitleManagerBaseFramentAdd("新增出行人");
        }else if(mIntent.getStringExtra("styletype").equals("4") || mIntent.getStringExtra("styletype").equals("6")){
            initTitleManagerBaseFramentAdd("编辑出行人");
            //编辑出行人从上一页接过参数
            id = mIntent.getStringExtra("passid");
            // The remaining extras only matter when editing an existing passenger, so they are
            // read in this branch alone.
            userId = mIntent.getStringExtra("userId");
            name.setText(mIntent.getStringExtra("passname"));
            number.setText(mIntent.getStringExtra("passcodes"));
            // An empty or missing "passcodetype" keeps the default "1", so the switch below always
            // receives a parseable code.
            if(!TextUtils.isEmpty(mIntent.getStringExtra("passcodetype"))){
                idcardType = mIntent.getStringExtra("passcodetype");
            }
            if(mIntent.getStringExtra("styletype").equals("6")){
                passpostion = mIntent.getStringExtra("passpostion");
            }
            phone.setText(mIntent.getStringExtra("phone"));
            desc = mIntent.getStringExtra("desc");
            // The birthday goes into both date views because only one of the passport and officer
            // sections is visible at a time, and the save path reads the view of the visible
            // section.
            String birthday = mIntent.getStringExtra("birthday");
            if(!TextUtils.isEmpty(birthday)){
                tv_date_of_birth.setText(birthday);
                tv_officer_date_of_birth.setText(birthday);
            }
            // A non-empty "sex" extra selects a button by position: "1" checks the first child,
            // and any other value, such as "2", checks the second. setChecked triggers the group
            // listener from initView, which writes the same code into sexOne again.
            if(!TextUtils.isEmpty(mIntent.getStringExtra("sex"))){
                sexOne = mIntent.getStringExtra("sex");
                if(sexOne.equals("1")){
                    RadioButton radioButton = (RadioButton) passport_radiogroup.getChildAt(0);
                    radioButton.setChecked(true);
                }else{
                    RadioButton radioButton = (RadioButton) passport_radiogroup.getChildAt(1);
                    radioButton.setChecked(true);
                }
            }
            if(!TextUtils.isEmpty(mIntent.getStringExtra("country"))){
                tv_nation_area.setText(mIntent.getStringExtra("country"));
            }
            if(!TextUtils.isEmpty(mIntent.getStringExtra("cardendtime"))){
                term_of_validity.setText(mIntent.getStringExtra("cardendtime"));
            }
            //企业员工编辑时锁定已有信息
            if(mIntent.getStringExtra("styletype").equals("6") && mIntent.getStringExtra("isEmployee").equals("1")){

                // Turning off both normal focus and touch focus keeps the keyboard from opening on
                // the field, so the prefilled text cannot be changed.
                name.setFocusable(false);
                name.setFocusableInTouchMode(false);
                if(!TextUtils.isEmpty(mIntent.getStringExtra("passcodes"))){
                    number.setFocusable(false);
                    number.setFocusableInTouchMode(false);
                }
                if(!TextUtils.isEmpty(mIntent.getStringExtra("phone"))){
                    phone.setFocusable(false);
                    phone.setFocusableInTouchMode(false);
                }

                if(!TextUtils.isEmpty(mIntent.getStringExtra("sex"))){
                    // Both groups are disabled, so neither sex value can be changed once a stored
                    // sex exists.
                    disableRadioGroup(passport_radiogroup);
                    disableRadioGroup(radioGroup);
                }
                if(!TextUtils.isEmpty(birthday)){
                    tv_date_of_birth.setText(birthday);
                    tv_officer_date_of_birth.setText(birthday);
                }

            }
            //1.身份证，2.护照，3.军官证，4.港澳通行证，5.台湾居民来往大陆通行证,6:其他,7:港澳台居民居住证
            switch (Integer.parseInt(idcardType)) {
                case 1:
                    typeTv.setText("身份证");
                    // For code 1 only the officer section is hidden; the passport section keeps
                    // the visibility the layout gives it.
                    ll_officer.setVisibility(View.GONE);
                    break;
                case 2:
                    typeTv.setText("护照");
                    ll_passport.setVisibility(View.VISIBLE);
                    ll_english.setVisibility(View.VISIBLE);
                    ll_officer.setVisibility(View.GONE);
                    // The stored English name is split on "/" into surname and given name:
                    // "ZHANG/SAN" gives "ZHANG" and "SAN", and "/SAN" gives an empty first part,
                    // so only the given name is filled. "ZHANG/" yields a one-element array
                    // because split drops trailing empty strings, and a name with no "/" fills
                    // neither field.
                    if(!TextUtils.isEmpty(mIntent.getStringExtra("englishName"))){
                        String englishName = mIntent.getStringExtra("englishName");
                        if(englishName.contains("/")){
                            String[] array = englishName.split("/");
                            if(array.length>0){
                                if(!TextUtils.isEmpty(array[0])){
                                    et_english_name.setText(array[0]);
                                }
                            }
                            if(array.length>1){
                                if(!TextUtils.isEmpty(array[1])){
                                    et_english_ming.setText(array[1]);
                                }
                            }
                        }
                    }
                    break;
                case 3:
                    typeTv.setText("军官证");
                    // Codes 3, 4 and 6 use the officer section, whose birth date field is separate
                    // from the passport section's date.
                    ll_passport.setVisibility(View.GONE);
                    ll_officer.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    typeTv.setText("港澳通行证");
                    ll_passport.setVisibility(View.GONE);
                    ll_officer.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    typeTv.setText("台湾居民来往大陆通行证");
                    // Codes 5, 7 and 9 use the passport section with sex but without the English
                    // name; code 8 is the same but also shows the country/area row.
                    ll_passport.setVisibility(View.VISIBLE);
                    ll_sex.setVisibility(View.VISIBLE);
                    ll_officer.setVisibility(View.GONE);
                    ll_english.setVisibility(View.GONE);
                    break;
                case 6:
                    typeTv.setText("其他");
                    ll_passport.setVisibility(View.GONE);
                    ll_officer.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    typeTv.setText("港澳台居民居住证");
                    ll_passport.setVisibility(View.VISIBLE);
                    ll_sex.setVisibility(View.VISIBLE);
                    ll_officer.setVisibility(View.GONE);
                    ll_english.setVisibility(View.GONE);
                    break;
                case 8:
                    typeTv.setText("外国人永久居留身份证");
                    ll_passport.setVisibility(View.VISIBLE);
                    ll_sex.setVisibility(View.VISIBLE);
                    ll_officer.setVisibility(View.GONE);
                    ll_english.setVisibility(View.GONE);
                    ll_nation_area.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    typeTv.setText("港澳居民来往内地通行证");
                    ll_passport.setVisibility(View.VISIBLE);
                    ll_sex.setVisibility(View.VISIBLE);
                    ll_officer.setVisibility(View.GONE);
                    ll_english.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Sets the title bar text, clears its right-hand text and makes the back control call
     * sendBackBroadcast, so leaving through the title bar goes through the same path as leaving
     * after a save.
     */
    public void initTitleManagerBaseFramentAdd(String name){
        managerincl.setTitleName(name);
        managerincl.setRightTxt("");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendBackBroadcast();
            }
        });
    }


    /**
     * Replaces the host's intent with a new one holding only the styletype extra, then goes back;
     * the prefill extras of this screen are dropped from the host.
     */
    public void sendBoardCast(String id) {

        Intent newIntent = new Intent();
        newIntent.putExtra("styletype",id);
        ((BranchActivity)mContext).setmIntent(newIntent);
        sendBackBroadcast();
    }

    /**
     * Replaces the host intent the same way, then, according to the stored "OrderWrite" value, may
     * append the passenger to the host's passenger list under a cap, and always goes back
     * afterwards.
     */
    public void sendBoardCastOrderWrite(String id,CompanyPersonResPonse response) {
        Intent newIntent = new Intent();
        newIntent.putExtra("styletype",id);
        ((BranchActivity)mContext).setmIntent(newIntent);
        // Under "0" a list of nine or more entries is full: with 8 entries the passenger is added,
        // making 9, and with 9 the cap toast is shown and nothing is added.
        if(SharedPreferencesUtils.getOrderData(mContext,"OrderWrite").equals("0")){
            if(((BranchActivity)mContext).getmPassList().size()>8){
                ToastUtil.shortToast(mContext,"最多添加9人");
            }else{
                ToastUtil.shortToast(mContext,"新增常旅客成功");
                ((BranchActivity)mContext).getmPassList().add(response);
            }
        }else if(SharedPreferencesUtils.getOrderData(mContext,"OrderWrite").equals("2")){
            if(((BranchActivity)mContext).getmPassList().size()>4){
                ToastUtil.shortToast(mContext,"最多添加5人");
            }else{
                ToastUtil.shortToast(mContext,"新增常旅客成功");
                ((BranchActivity)mContext).getmPassList().add(response);
            }
        }else if(SharedPreferencesUtils.getOrderData(mContext,"OrderWrite").equals("1")){
            ToastUtil.shortToast(mContext,"新增常旅客成功");

        }else if(SharedPreferencesUtils.getOrderData(mContext,"OrderWrite").equals("3")){
            //最多加一人
            if(((BranchActivity)mContext).getmPassList().size()>0){
                ToastUtil.shortToast(mContext,"最多添加1人");
            }else{
                ToastUtil.shortToast(mContext,"新增常旅客成功");
                ((BranchActivity)mContext).getmPassList().add(response);
            }
        }else if(SharedPreferencesUtils.getOrderData(mContext,"OrderWrite").equals("4")){
            if(((BranchActivity)mContext).getmPassList().size()>4){
                ToastUtil.shortToast(mContext,"最多添加5人");
            }else{
                ToastUtil.shortToast(mContext,"新增常旅客成功");
                ((BranchActivity)mContext).getmPassList().add(response);
            }
        }

        sendBackBroadcast();
    }
    /**
     * When the fragment becomes visible again, a non-empty "nameCn" extra on the host's current
     * intent becomes the country/area text; a null intent, or a missing or empty extra, leaves the
     * text unchanged.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {

        } else {
            Intent intent = new Intent();
            intent = ((BranchActivity)mContext).getmIntent();
            if(intent != null){
                String nameCn = intent.getStringExtra("nameCn");
                if(!TextUtils.isEmpty(nameCn)){
                    tv_nation_area.setText(nameCn);
                }
            }
        }
    }
    @Override
    public void onClick(View view) {
        // Dispatches on the id of the view that was tapped; ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.add_person_rl:
                // Opens the document-type chooser and passes it the current label. The callback
                // updates the label, the sections and idcardType together, so the save path sees a
                // consistent type whether it branches on the code or on the label.
                dialog = new AddPersonDialog(mContext, this, new AddPersonDialog.AlertDialogUser() {
                    @Override
                    public void onResult(Object obj, int flag, RecyclerView.ViewHolder holder) {
                        // reset clears the marks on every visible row first, so only the tapped
                        // row keeps its check mark once it is set just below.
                        reset();
                        AddPersonPopAdapter.MyHolder hd = (AddPersonPopAdapter.MyHolder) holder;
                        AddPersonPopResponse.DataBean data = (AddPersonPopResponse.DataBean) obj;
                        hd.isCheckTv.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                        typeTv.setText(data.getType());

                        // Country/area and sex are hidden before branching so that switching away
                        // from the types that use them does not leave them visible; only the
                        // matching branch turns them back on.
                        ll_nation_area.setVisibility(View.GONE);
                        ll_sex.setVisibility(View.GONE);
                        //1.身份证，2.护照，3.军官证，4.港澳通行证，5.台湾居民来往大陆通行证,6:其他,7:港澳台居民居住证
                        if(data.getType().equals("护照")){
                            ll_passport.setVisibility(View.VISIBLE);
                            ll_english.setVisibility(View.VISIBLE);
                            ll_officer.setVisibility(View.GONE);
                        }else if(data.getType().equals("身份证")){
                            ll_passport.setVisibility(View.GONE);
                            ll_officer.setVisibility(View.GONE);
                            ll_english.setVisibility(View.GONE);
                        }else if(data.getType().equals("台湾居民来往大陆通行证") ||
                                 data.getType().equals("港澳台居民居住证") ||
                                 data.getType().equals("外国人永久居留身份证") ||
                                 data.getType().equals("港澳居民来往内地通行证")){
                            ll_passport.setVisibility(View.VISIBLE);
                            ll_sex.setVisibility(View.VISIBLE);
                            ll_officer.setVisibility(View.GONE);
                            ll_english.setVisibility(View.GONE);
                            if(data.getType().equals("外国人永久居留身份证")){
                                ll_nation_area.setVisibility(View.VISIBLE);
                            }
                        }else{
                            ll_officer.setVisibility(View.VISIBLE);
                            ll_passport.setVisibility(View.GONE);
                            ll_english.setVisibility(View.GONE);
                        }

                        // The code is taken from the chosen item and not from the label, so the
                        // item's id must match the codes handled by stepView's switch and by the
                        // save branches.
                        idcardType = data.getId();//1.身份证，2.护照

                    }
                },true, typeTv.getText().toString());
                dialog.show();
                break;
            case R.id.add_person_btn:
               // The common check always runs first, with all spaces removed from the name, so
               // "Zhang San" is checked and sent as "ZhangSan"; only if it passes does any
               // type-specific check or request follow.
               if(presenter.isSuccess(
                       name.getText().toString().replaceAll(" ", ""),
                       number.getText().toString(),
                       phone.getText().toString(),
                       idcardType, mContext)){
                   //仅仅是常旅客新增
                   if(styletype.equals("0")){
                       // Mode "0" branches on idcardType; code 1 needs no extra check, and its
                       // request carries an empty validity string.
                       if(idcardType.equals("1")){
                           PassengerBeanPostString newPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""),
                                   idcardType,
                                   number.getText().toString(),
                                   phone.getText().toString(),
                                   "");
                           Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                           presenter.addPassengerListener(newPost,gson.toJson(newPost),"1");
                       } else if(idcardType.equals("2")){
                           // Passports need the passport check, which also covers the English name
                           // parts, validity and birth date, before any request is built.
                           if (presenter.isSuccessPassport(
                               name.getText().toString().replaceAll(" ", ""),
                               et_english_name.getText().toString(),
                               et_english_ming.getText().toString(),
                               number.getText().toString(),
                               phone.getText().toString(),
                               idcardType,
                               term_of_validity.getText().toString(),
                               tv_date_of_birth.getText().toString(),
                               mContext)) {
                            //如果调用了那么说明已经都判断好啦
                                PassengerBeanPostString newPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""),
                                        idcardType,
                                        number.getText().toString(),
                                        phone.getText().toString(),
                                        term_of_validity.getText().toString());
                                // The English name is sent as "SURNAME/GIVEN": " zhang " and "san"
                                // become "ZHANG/SAN", the form that stepView splits on "/" when
                                // the record is edited later.
                                newPost.setEnglishName(et_english_name.getText().toString().trim().toUpperCase() + "/" +
                                        et_english_ming.getText().toString().trim().toUpperCase());
                                newPost.setBirthday(tv_date_of_birth.getText().toString());
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                presenter.addPassengerListener(newPost, gson.toJson(newPost), "1");
                            }
                       }else if(idcardType.equals("3") || idcardType.equals("6")){
                           if(
                               presenter.isSuccessOfficer(
                               name.getText().toString().replaceAll(" ", ""),
                               number.getText().toString(),
                               phone.getText().toString(),
                               idcardType,
                               tv_officer_date_of_birth.getText().toString(),
                               mContext)) {
                           //如果调用了那么说明已经都判断好啦

                                PassengerBeanPostString newPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""),
                                        idcardType,
                                        number.getText().toString(),
                                        phone.getText().toString(),
                                        "");
                                newPost.setBirthday(tv_officer_date_of_birth.getText().toString());
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                presenter.addPassengerListener(newPost, gson.toJson(newPost), "1");
                           }
                       }else if(idcardType.equals("4")){
                           if(
                               presenter.isSuccessOfficer(
                               name.getText().toString().replaceAll(" ", ""),
                               number.getText().toString(),
                               phone.getText().toString(),
                               idcardType,
                               tv_officer_date_of_birth.getText().toString(),
                               mContext)) {
                           //如果调用了那么说明已经都判断好啦

                                PassengerBeanPostString newPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""),
                                        idcardType,
                                        number.getText().toString(),
                                        phone.getText().toString(),
                                        "");
                                newPost.setBirthday(tv_officer_date_of_birth.getText().toString());
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                presenter.addPassengerListener(newPost, gson.toJson(newPost), "1");
                           }
                       }else{
                           if(
                               presenter.isSuccessTaiwan(
                               name.getText().toString().replaceAll(" ", ""),
                               number.getText().toString(),
                               phone.getText().toString(),
                               term_of_validity.getText().toString(),
                               tv_date_of_birth.getText().toString())) {
                           //如果调用了那么说明已经都判断好啦
                               PassengerBeanPostString newPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""),
                                       idcardType,
                                       number.getText().toString(),
                                       phone.getText().toString(),
                                       term_of_validity.getText().toString());
                               newPost.setBirthday(tv_date_of_birth.getText().toString());
                               newPost.setSex(sexOne);
                               // Only code 8 sends the country/area text, which is the only type
                               // for which that row is shown.
                               if(idcardType.equals("8")){
                                   //外国人永久居留身份证
                                   newPost.setCountry(tv_nation_area.getText().toString());
                               }
                               Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                               presenter.addPassengerListener(newPost,gson.toJson(newPost),"1");
                           }
                       }
                   }else if(styletype.equals("4")){
                       // Mode "4" branches on the label text rather than on idcardType; the two
                       // stay in step because stepView and the dialog callback always set them
                       // together. The update goes to the record named by id with flag "0".
                       if(typeTv.getText().toString().equals("身份证")){
                           PassengerBeanPostString newPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""),
                                   idcardType,
                                   number.getText().toString(),
                                   phone.getText().toString(),
                                   "");
                           Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                           // An ID-card update needs no check beyond the common one.
                           presenter.updatesPassengerListener(newPost,gson.toJson(newPost),id,"0");
                       } else if(typeTv.getText().toString().equals("护照")){
                           if (presenter.isSuccessPassport(
                                   name.getText().toString().replaceAll(" ", ""),
                                   et_english_name.getText().toString(),
                                   et_english_ming.getText().toString(),
                                   number.getText().toString(),
                                   phone.getText().toString(),
                                   idcardType,
                                   term_of_validity.getText().toString(),
                                   tv_date_of_birth.getText().toString(),
                                   mContext)) {
                           //如果调用了那么说明已经都判断好啦
                                PassengerBeanPostString newPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""),
                                        idcardType,
                                        number.getText().toString(),
                                        phone.getText().toString(),
                                        term_of_validity.getText().toString());
                                newPost.setEnglishName(et_english_name.getText().toString().trim().toUpperCase() + "/" +
                                        et_english_ming.getText().toString().trim().toUpperCase());
                                newPost.setBirthday(tv_date_of_birth.getText().toString());
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                presenter.updatesPassengerListener(newPost,gson.toJson(newPost),id,"0");
                           }
                       }else if(typeTv.getText().toString().equals("军官证") || typeTv.getText().toString().equals("其他")){
                           if(
                                   presenter.isSuccessOfficer(
                                           name.getText().toString().replaceAll(" ", ""),
                                           number.getText().toString(),
                                           phone.getText().toString(),
                                           idcardType,
                                           tv_officer_date_of_birth.getText().toString(),
                                           mContext)) {
                               //如果调用了那么说明已经都判断好啦
                               PassengerBeanPostString newPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""),
                                       idcardType,
                                       number.getText().toString(),
                                       phone.getText().toString(),
                                       "");
                               newPost.setBirthday(tv_officer_date_of_birth.getText().toString());
                               Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                               presenter.updatesPassengerListener(newPost,gson.toJson(newPost),id,"0");
                           }
                       }else if(typeTv.getText().toString().equals("港澳通行证")){
                           if(
                                   presenter.isSuccessOfficer(
                                           name.getText().toString().replaceAll(" ", ""),
                                           number.getText().toString(),
                                           phone.getText().toString(),
                                           idcardType,
                                           tv_officer_date_of_birth.getText().toString(),
                                           mContext)) {
                               //如果调用了那么说明已经都判断好啦
                               PassengerBeanPostString newPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""),
                                       idcardType,
                                       number.getText().toString(),
                                       phone.getText().toString(),
                                       "");
                               newPost.setBirthday(tv_officer_date_of_birth.getText().toString());
                               Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                               presenter.updatesPassengerListener(newPost,gson.toJson(newPost),id,"0");
                           }
                       }else{
                           if(
                                   presenter.isSuccessTaiwan(
                                           name.getText().toString().replaceAll(" ", ""),
                                           number.getText().toString(),
                                           phone.getText().toString(),
                                           term_of_validity.getText().toString(),
                                           tv_date_of_birth.getText().toString())) {
                               //如果调用了那么说明已经都判断好啦
                               PassengerBeanPostString newPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""),
                                       idcardType,
                                       number.getText().toString(),
                                       phone.getText().toString(),
                                       term_of_validity.getText().toString());
                               newPost.setBirthday(tv_date_of_birth.getText().toString());
                               newPost.setSex(sexOne);
                               if(idcardType.equals("8")){
                                   //外国人永久居留身份证
                                   newPost.setCountry(tv_nation_area.getText().toString());
                               }
                               Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                               presenter.updatesPassengerListener(newPost,gson.toJson(newPost),id,"0");
                           }
                       }
                   }else if(styletype.equals("2")){
                       if(idcardType.equals("1")){
                           PassengerBeanPostString newPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""),
                                   idcardType,
                                   number.getText().toString(),
                                   phone.getText().toString(),
                                   "");
                           Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                           presenter.addPassengerListener(newPost,gson.toJson(newPost),"0");
                       } else if(idcardType.equals("2")){
                           if (presenter.isSuccessPassport(
                                   name.getText().toString().replaceAll(" ", ""),
                                   et_english_name.getText().toString(),
                                   et_english_ming.getText().toString(),
                                   number.getText().toString(),
                                   phone.getText().toString(),
                                   idcardType,
                                   term_of_validity.getText().toString(),
                                   tv_date_of_birth.getText().toString(),
                                   mContext)) {
                               //如果调用了那么说明已经都判断好啦
                               PassengerBeanPostString newPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""),
                                       idcardType,
                                       number.getText().toString(),
                                       phone.getText().toString(),
                                       term_of_validity.getText().toString());
                               newPost.setEnglishName(et_english_name.getText().toString().trim().toUpperCase() + "/" +
                                       et_english_ming.getText().toString().trim().toUpperCase());
                               newPost.setBirthday(tv_date_of_birth.getText().toString());
                               Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                               presenter.addPassengerListener(newPost, gson.toJson(newPost), "0");
                           }
                       }else if(idcardType.equals("3") || idcardType.equals("6")){
                           if(
                                   presenter.isSuccessOfficer(
                                           name.getText().toString().replaceAll(" ", ""),
                                           number.getText().toString(),
                                           phone.getText().toString(),
                                           idcardType,
                                           tv_officer_date_of_birth.getText().toString(),
                                           mContext)) {
                               //如果调用了那么说明已经都判断好啦

                               PassengerBeanPostString newPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""),
                                       idcardType,
                                       number.getText().toString(),
                                       phone.getText().toString(),
                                       "");
                               newPost.setBirthday(tv_officer_date_of_birth.getText().toString());
                               Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                               presenter.addPassengerListener(newPost, gson.toJson(newPost), "0");
                           }
                       }else if(idcardType.equals("4")){
                           if(
                                   presenter.isSuccessOfficer(
                                           name.getText().toString().replaceAll(" ", ""),
                                           number.getText().toString(),
                                           phone.getText().toString(),
                                           idcardType,
                                           tv_officer_date_of_birth.getText().toString(),
                                           mContext)) {
                               //如果调用了那么说明已经都判断好啦
                               PassengerBeanPostString newPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""),
                                       idcardType,
                                       number.getText().toString(),
                                       phone.getText().toString(),
                                       "");
                               newPost.setBirthday(tv_officer_date_of_birth.getText().toString());
                               Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                               presenter.addPassengerListener(newPost,gson.toJson(newPost),"0");
                           }
                       }else{
                           if(
                                   presenter.isSuccessTaiwan(
                                           name.getText().toString().replaceAll(" ", ""),
                                           number.getText().toString(),
                                           phone.getText().toString(),
                                           term_of_validity.getText().toString(),
                                           tv_date_of_birth.getText().toString())) {
                               //如果调用了那么说明已经都判断好啦
                               PassengerBeanPostString newPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""),
                                       idcardType,
                                       number.getText().toString(),
                                       phone.getText().toString(),
                                       term_of_validity.getText().toString());
                               newPost.setBirthday(tv_date_of_birth.getText().toString());
                               newPost.setSex(sexOne);
                               if(idcardType.equals("8")){
                                   //外国人永久居留身份证
                                   newPost.setCountry(tv_nation_area.getText().toString());
                               }
                               Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                               presenter.addPassengerListener(newPost,gson.toJson(newPost),"0");
                           }
                       }
                   }else if(styletype.equals("6")){
                       // Mode "6" also builds an AddPersonResponse from the intent's userId and
                       // corpId plus the entered number, for use when the passenger is an
                       // employee.
                       AddPersonResponse response = new AddPersonResponse();
                       response.setUserId(mIntent.getStringExtra("userId"));
                       response.setCorpId(mIntent.getStringExtra("corpId"));
                       response.setIdcardCode(number.getText().toString());
                       Gson gson = new GsonBuilder().disableHtmlEscaping().create();

                       if(idcardType.equals("1")){
                           response.setIdcardType("1");
                           PassengerBeanPostString newPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""),
                                   idcardType,
                                   number.getText().toString(),
                                   phone.getText().toString(),
                                   "");
                           // An employee, with isEmployee exactly "1", is sent through
                           // getCorpUserIdCard with the response both as JSON and as an object,
                           // plus the request object; anyone else is updated directly with flag
                           // "1".
                           if(isEmployer.equals("1")){
                               presenter.getCorpUserIdCard(GsonTools.createGsonString(response),response,newPost);
                           }else{
                               presenter.updatesPassengerListener(newPost, gson.toJson(newPost), id, "1");
                           }
                       } else if(idcardType.equals("2")){
                           // The response is given the validity date and English name before
                           // validation, but it is only used if the passport check passes, so a
                           // failed check sends nothing.
                           response.setIdcardType("2");
                           response.setCardEndDate(term_of_validity.getText().toString());
                           //护照
                           response.setEnglishName(et_english_name.getText().toString().trim().toUpperCase() + "/" +
                                   et_english_ming.getText().toString().trim().toUpperCase());
                           if (presenter.isSuccessPassport(
                                   name.getText().toString().replaceAll(" ", ""),
                                   et_english_name.getText().toString(),
                                   et_english_ming.getText().toString(),
                                   number.getText().toString(),
                                   phone.getText().toString(),
                                   idcardType,
                                   term_of_validity.getText().toString(),
                                   tv_date_of_birth.getText().toString(),
                                   mContext)) {
                               //如果调用了那么说明已经都判断好啦
                               PassengerBeanPostString newPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""),
                                       idcardType,
                                       number.getText().toString(),
                                       phone.getText().toString(),
                                       term_of_validity.getText().toString());
                               newPost.setEnglishName(et_english_name.getText().toString().trim().toUpperCase() + "/" +
                                       et_english_ming.getText().toString().trim().toUpperCase());
                               newPost.setBirthday(tv_date_of_birth.getText().toString());
                               response.setBirthday(tv_date_of_birth.getText().toString());
                               if(isEmployer.equals("1")){
                                   presenter.getCorpUserIdCard(GsonTools.createGsonString(response),response,newPost);
                               }else{
                                   presenter.updatesPassengerListener(newPost, gson.toJson(newPost), id, "1");
                               }
                           }
                       }else if(idcardType.equals("3") || idcardType.equals("6")){
                           //1.身份证，2.护照，3.军官证，4.港澳通行证，5.台湾居民来往大陆通行证,6:其他,7:港澳台居民居住证
                           //都需要类型数字
                           response.setIdcardType(idcardType);
                           // The response keeps the actual code, 3 or 6, so the lookup can tell
                           // the two types apart even though they share the officer check.
                           if(
                                   presenter.isSuccessOfficer(
                                           name.getText().toString().replaceAll(" ", ""),
                                           number.getText().toString(),
                                           phone.getText().toString(),
                                           idcardType,
                                           tv_officer_date_of_birth.getText().toString(),
                                           mContext)) {
                               //如果调用了那么说明已经都判断好啦

                               PassengerBeanPostString newPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""),
                                       idcardType,
                                       number.getText().toString(),
                                       phone.getText().toString(),
                                       "");
                               newPost.setBirthday(tv_officer_date_of_birth.getText().toString());

                               // The response's birth date comes from the officer section,
                               // matching the request built just above.
                               response.setBirthday(tv_officer_date_of_birth.getText().toString());
                               if(isEmployer.equals("1")){
                                   presenter.getCorpUserIdCard(GsonTools.createGsonString(response),response,newPost);
                               }else{
                                   presenter.updatesPassengerListener(newPost, gson.toJson(newPost), id, "1");
                               }
                           }
                       }else if(idcardType.equals("4")){
                           response.setIdcardType("4");
                           if(
                                   presenter.isSuccessOfficer(
                                           name.getText().toString().replaceAll(" ", ""),
                                           number.getText().toString(),
                                           phone.getText().toString(),
                                           idcardType,
                                           tv_officer_date_of_birth.getText().toString(),
                                           mContext)) {
                               //如果调用了那么说明已经都判断好啦

                               PassengerBeanPostString newPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""),
                                       idcardType,
                                       number.getText().toString(),
                                       phone.getText().toString(),
                                       "");
                               newPost.setBirthday(tv_officer_date_of_birth.getText().toString());

                               response.setBirthday(tv_officer_date_of_birth.getText().toString());
                               if(isEmployer.equals("1")){
                                   presenter.getCorpUserIdCard(GsonTools.createGsonString(response),response,newPost);
                               }else{
                                   presenter.updatesPassengerListener(newPost, gson.toJson(newPost), id, "1");
                               }
                           }
                       }else{
                           // For the types checked by isSuccessTaiwan, the response carries type,
                           // validity date and sex, and after a successful check also the birth
                           // date and, for code 8, the country/area.
                           response.setIdcardType(idcardType);
                           response.setCardEndDate(term_of_validity.getText().toString());
                           response.setSex(sexOne);
                           if(
                                   presenter.isSuccessTaiwan(
                                           name.getText().toString().replaceAll(" ", ""),
                                           number.getText().toString(),
                                           phone.getText().toString(),
                                           term_of_validity.getText().toString(),
                                           tv_date_of_birth.getText().toString())) {
                               //如果调用了那么说明已经都判断好啦
                               PassengerBeanPostString newPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""),
                                       idcardType,
                                       number.getText().toString(),
                                       phone.getText().toString(),
                                       term_of_validity.getText().toString());
                               newPost.setBirthday(tv_date_of_birth.getText().toString());
                               newPost.setSex(sexOne);

                               response.setBirthday(tv_date_of_birth.getText().toString());
                               if(idcardType.equals("8")){
                                   //外国人永久居留身份证
                                   newPost.setCountry(tv_nation_area.getText().toString());
                                   response.setCountry(tv_nation_area.getText().toString());
                               }
                               if(isEmployer.equals("1")){
                                   presenter.getCorpUserIdCard(GsonTools.createGsonString(response),response,newPost);
                               }else{
                                   presenter.updatesPassengerListener(newPost, gson.toJson(newPost), id, "1");
                               }
                           }
                       }
                   }
               }
                break;
                case R.id.term_of_validity:
                    // The validity date is picked through a new dialog each time, which receives
                    // this fragment.
                    timeDialog = new SelectCredentialsTimeDialog(mContext,this);
                    timeDialog.show();
                break;
            case R.id.tv_officer_date_of_birth:
                // Both birth date views open the same date popup, which writes its result into
                // both views.
                showPopupWindow(tv_officer_date_of_birth);
                break;
            case R.id.tv_date_of_birth:
                showPopupWindow(tv_date_of_birth);
            break;
            case R.id.ll_nation_area:
                // The country/area row asks the host to open the screen keyed by
                // BranchActivity.COUNTRYAREA; the chosen name comes back through onHiddenChanged.
                sendGoBroadcast(BranchActivity.COUNTRYAREA);
            break;
        }
    }
    /**
     * Returns true only for the exact string "1"; the argument must not be null, because equals is
     * called on it.
     */
    public boolean isEmployer(String empty){
        if(empty.equals("1")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Shows a date picker in a full-width popup at the bottom of the window; confirming writes the
     * date to both birth date views and closes the popup.
     */
    private void showPopupWindow(View parentView) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.popup_window_datepicker, null);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // The popup spans the full display width with the height its content needs, and the final
        // true makes it focusable, so it takes key input while shown.
        final PopupWindow popWindow = new PopupWindow(v, width, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.style.Popup_Animation_DownToUp);
        //点击空白处时，隐藏掉pop窗口
        popWindow.setTouchable(true);
        // Returning false lets every touch reach the popup's own handling, which the outside-touch
        // dismissal set up below depends on.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
                // 这里如果返回true的话，touch事件将被拦截

            }
        });
        popWindow.setFocusable(true);
        // Outside touches dismiss the popup only together with the background drawable set next.
        popWindow.setOutsideTouchable(true);
        //设置一个背景，不然无法实现点击弹框外，弹框消失
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));

        popWindow.update();

        // The window token of tv_date_of_birth is used to place the popup along the bottom edge of
        // the window.
        popWindow.showAtLocation(tv_date_of_birth, Gravity.BOTTOM, 0, 0);


        final DatePicker datepicker = (DatePicker) v.findViewById(R.id.datepicker);
        TextView tv_enter = (TextView) v.findViewById(R.id.tv_enter);

        tv_enter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int year = datepicker.getYear();
                // DatePicker counts months from zero, hence the +1. Month and day are padded to
                // two digits, so month index 2 becomes "03" and day 5 becomes "05", giving
                // year-MM-dd.
                int month = datepicker.getMonth() + 1;
                int day = datepicker.getDayOfMonth();
                String date = year + "-" + (month < 10 ? "0" + month : "" + month) + "-"
                        + (day < 10 ? "0" + day : "" + day);
                // Both views get the date because only one of them is visible for a given type,
                // and the save path reads the one that belongs to the visible section.
                tv_date_of_birth.setText(date);
                tv_officer_date_of_birth.setText(date);
                // The text colour of both views is switched to the filled-value colour once a date
                // is chosen.
                tv_date_of_birth.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                tv_officer_date_of_birth.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                popWindow.dismiss();

            }
        });

    }
    /**
     * Clears the selection look on the type dialog's rows: each row gets normalColor text and a
     * hidden check mark. dialog must already be created, and only rows currently laid out by the
     * layout manager are visited, so rows scrolled off screen keep their state.
     */
    public void reset() {
        recyclerView = dialog.getmRecyclerView();
        for (int i = 0; i < recyclerView.getLayoutManager().getChildCount(); i++) {
            View view = recyclerView.getLayoutManager().getChildAt(i);
            // The holder is checked for null before the cast, so a view with no holder is skipped.
            if (null != recyclerView.getChildViewHolder(view)) {
                AddPersonPopAdapter.MyHolder data = (AddPersonPopAdapter.MyHolder) recyclerView.getChildViewHolder(view);
                data.type.setTextColor(normalColor);
                data.isCheckTv.setVisibility(View.INVISIBLE);
            }
        }

    }
    /**
     * Disables every child of the group, so no button can be tapped; the group's listener stays
     * attached but is not triggered by the user.
     */
    public void disableRadioGroup(RadioGroup passport_radiogroup) {
        for (int i = 0; i < passport_radiogroup.getChildCount(); i++) {
            passport_radiogroup.getChildAt(i).setEnabled(false);
        }
    }
}
