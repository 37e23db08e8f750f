/*
 * Presenter for the passenger-selection fragment. It asks the model for two lists, frequent
 * contacts through listPassenger and company employees through listPassengerListEmplist, and maps
 * each JSON reply into fresh CompanyPersonResPonse rows. While mapping, it can drop the logged-in
 * user, marks rows already picked in the hosting BranchActivity, sorts the rows by pinyin and
 * hands them to the fragment's adapters. All shared state lives in public fields of the fragment,
 * and the two search methods filter the lists that the listeners stored there, so a load must
 * finish before searching gives results. Other methods read or seed two local SQLite tables and
 * set up a RecyclerView.
 */
package com.dorravo.feiba.fragment.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.selectpasseng.SelectPassengerListAdapte;
import com.dorravo.feiba.adapter.selectpasseng.SelectPassengerListEmplistAdapte;
import com.dorravo.feiba.fragment.SelectPassPagerFragment;
import com.dorravo.feiba.fragment.model.SelectPassPagerModel;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.bean.AddPass;
import com.dorravo.feiba.utils.sqlite.dao.IAddPassDao;
import com.dorravo.feiba.utils.sqlite.dao.IAddPersonCommonDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.AddCommonPersonDaoImpl;
import com.dorravo.feiba.utils.sqlite.dao.impl.AddPassDaoImpl;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * 出差人员选择
 */
public class SelctPassPagerPresenter {

    /**
     * view层和model层
     */
    public SelectPassPagerFragment view;
    /**
     * Built in the constructor around the same fragment. Its replies come back through the
     * CommonResponseLogoListener objects made below.
     */
    private SelectPassPagerModel model;
    private static final int ITEMSPAN = 1;

    /**
     * The fragment's mContext is later cast to BranchActivity in both listeners, so this presenter
     * only works inside that activity.
     */
    public SelctPassPagerPresenter(SelectPassPagerFragment view) {
        super();
        this.view = view;
        model = new SelectPassPagerModel(this.view);
    }

    /**
     * Removes later rows whose name and id card code both equal an earlier row's, so the first
     * occurrence is kept and the same list is changed in place and returned. Both getters must be
     * non-null on every row. Example: [A/1, B/2, A/1] becomes [A/1, B/2] when i is 0 and j is 2.
     */
    public List<CompanyPersonResPonse> removeOrder(List<CompanyPersonResPonse> personResPonse) {
        for (int i = 0; i < personResPonse.size() - 1; i++) {
            // j runs from the end down to i+1, so removing index j never shifts a row that is
            // still to be compared in this pass.
            for (int j = personResPonse.size() - 1; j > i; j--) {
                if (personResPonse.get(j).getName().equals(personResPonse.get(i).getName()) && personResPonse.get(j).getIdcardCode().equals(personResPonse.get(i).getIdcardCode())) {
                    personResPonse.remove(j);
                }
            }
        }
        return personResPonse;
    }


    /**
     * Reads every row from the table behind AddPassDaoImpl. initSetPass seeds that table when it
     * is empty.
     */
    public List<AddPass> initData() {
        IAddPassDao iAddPassDao = new AddPassDaoImpl(this.view.mContext);
        List<AddPass> list = iAddPassDao.select();
        return list;

    }

    /**
     * Same as initData but reads from AddCommonPersonDaoImpl, the table that initSetCommonConn
     * seeds.
     */
    public List<AddPass> initDataTwo() {
        IAddPersonCommonDao iAddPassDao = new AddCommonPersonDaoImpl(this.view.mContext);
        List<AddPass> list = iAddPassDao.select();
        return list;

    }

    /**
     * 按员工接口排列
     */
    public void listPassengerListEmplist() {
        // Asynchronous: the employee list reaches the fragment only when
        // listPassengerEmplistListener's onResponse runs.
        model.listPassengerEmplist(listPassengerEmplistListener());
    }

    /**
     * 按常用出差人排列
     */
    public void listPassenger() {
        // Logs the request start in epoch milliseconds. The listener logs again on arrival and
        // after mapping, so the gaps give the load and mapping times.
        FeibaLog.e(new Date().getTime() + "");
        model.listPassenger(listPassengertListener());
    }

    /**
     * 员工接口搜索
     */
    public void initSearchEmplist(String s) {
        // Only the search selection is reset here; the matched rows are kept in a local list that
        // only the new adapter holds.
        view.getInfoListSearch.clear();
        List<CompanyPersonResPonse> addPasslist = new ArrayList<>();
        for (CompanyPersonResPonse infos : view.serialDetailsListPassEmpList) {
            // A row matches if its name contains the query, or its pinyin contains the uppercased
            // query, so lowercase Latin input still hits pinyin stored in uppercase. An empty
            // query matches every row.
            if (infos.getName().contains(s) || infos.getPinyin().contains(s.toUpperCase())) {
                addPasslist.add(infos);
            }
        }
        // A new adapter is built on each keystroke and swapped into list_result instead of
        // updating the existing one.
        view.adapterEmplistSearch = new SelectPassengerListEmplistAdapte(view.mContext, view.presenter, view);
        view.adapterEmplistSearch.setData(addPasslist);
        view.list_result.setAdapter(view.adapterEmplistSearch);
    }

    /**
     * 常用人员接口搜索
     */
    public void initSearchPassList(String s) {
        // Unlike the employee search, the matched rows are kept on the fragment in
        // serialSearchPassList, which is replaced here with a fresh list.
        view.getInfoCoactListSearch.clear();
        view.serialSearchPassList = new ArrayList<>();
        // Reads serialDetailsListPass, which is filled only after listPassengertListener has
        // mapped a non-empty reply.
        for (CompanyPersonResPonse infos : view.serialDetailsListPass) {
            if (infos.getName().contains(s) || infos.getPinyin().contains(s.toUpperCase())) {
                view.serialSearchPassList.add(infos);
            }
        }
        // The adapter is given the presenter from the fragment's own field, not this instance, so
        // both must refer to the same object.
        view.adapterPassSearch = new SelectPassengerListAdapte(this.view.mContext, this.view.presenter, view);
        view.adapterPassSearch.setData(view.serialSearchPassList);
        view.list_result.setAdapter(view.adapterPassSearch);
    }


    /**
     * 按常用出差人排列
     */
    private CommonResponseLogoListener listPassengertListener() {
        // Handles the frequent-contact reply: a JSON array is turned into new rows tagged
        // stypetype "1", then they are sorted, shown and saved on the fragment.
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(new Date().getTime() + "");
                // The exact text "[]" is treated as an empty list: only the loading state and the
                // layout are updated, and the adapter and serialDetailsListPass keep their
                // previous values.
                if (response.equals("[]")) {
                    view.isLoading(false);
                    view.selectpass_lays.setVisibility(View.VISIBLE);
                } else {
                    try {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<CompanyPersonResPonse>>() {
                        }.getType();
                        List<CompanyPersonResPonse> companyPersonResList = gson.fromJson(response, type);
                        List<CompanyPersonResPonse> addPasslist = new ArrayList<>();
                        for (CompanyPersonResPonse infos : companyPersonResList) {
                            CompanyPersonResPonse addPass = new CompanyPersonResPonse();

                            // When the stored OrderWrite value is "4", the logged-in user is left
                            // out. The contact is matched by id card type and code, because
                            // contacts here are compared on id card rather than userId.
                            if (SharedPreferencesUtils.getOrderData(view.mContext, "OrderWrite").equals("4")) {
                                if (infos.getIdcardType().equals(SharedPreferencesUtils.getUserLogoData(view.mContext, "idCardType"))
                                        && infos.getIdcardCode().equals(SharedPreferencesUtils.getUserLogoData(view.mContext, "idCardCode"))) {
                                    continue;
                                }
                            }
                            // An empty or null passengerId is stored as "" so later equals calls
                            // on it never see null.
                            if (TextUtils.isEmpty(infos.getPassengerId())) {
                                addPass.setPassengerId("");
                            } else {
                                addPass.setPassengerId(infos.getPassengerId());
                            }
                            addPass.setName(infos.getName());
                            // If both English-name fields are present, the second block runs last,
                            // so getEnglishName wins and overwrites both targets.
                            if (!TextUtils.isEmpty(infos.getUserEnglishName())) {
                                addPass.setUserEnglishName(infos.getUserEnglishName());
                                addPass.setEnglishName(infos.getUserEnglishName());
                            }
                            if (!TextUtils.isEmpty(infos.getEnglishName())) {
                                addPass.setUserEnglishName(infos.getEnglishName());
                                addPass.setEnglishName(infos.getEnglishName());
                            }
                            addPass.setIdcardType(infos.getIdcardType());
                            addPass.setIdcardCode(infos.getIdcardCode());
                            addPass.setIsEmployee(infos.getIsEmployee());
                            if (!TextUtils.isEmpty(infos.getPassengerUserId())) {
                                addPass.setPassengerUserId(infos.getPassengerUserId());
                            }
                            if (!TextUtils.isEmpty(infos.getCardEndTime())) {
                                addPass.setCardEndTime(infos.getCardEndTime());
                            }

                            if (!TextUtils.isEmpty(infos.getDepartmentName())) {
                                addPass.setDepartmentName(infos.getDepartmentName());
                            }
                            if (!TextUtils.isEmpty(infos.getDepartmentId())) {
                                addPass.setDepartmentId(infos.getDepartmentId());
                            }

                            if (!TextUtils.isEmpty(infos.getCostCenterId())) {
                                addPass.setCostCenterId(infos.getCostCenterId());
                            }
                            if (!TextUtils.isEmpty(infos.getCostCenterName())) {
                                addPass.setCostCenterName(infos.getCostCenterName());
                            }

                            addPass.setPhone(infos.getPhone());
                            addPass.setUserPhone(infos.getPhone());
                            if (!TextUtils.isEmpty(infos.getSex())) {
                                addPass.setSex(infos.getSex());
                            }
                            if (!TextUtils.isEmpty(infos.getBirthday())) {
                                addPass.setBirthday(infos.getBirthday());
                            }

                            if (!TextUtils.isEmpty(infos.getUserPosition())) {
                                addPass.setUserPosition(infos.getUserPosition());
                            }


                            // Pinyin of the name with no separator. CityComparator sorts on it and
                            // the search methods match against it, so every row needs it set.
                            addPass.setPinyin(Pinyin.toPinyin(infos.getName(), ""));

                            if (!TextUtils.isEmpty(infos.getPassengerUserId())) {
                                addPass.setUserId(infos.getPassengerUserId());
                            }

                            // Marks the row as a frequent contact. The employee listener and
                            // BranchActivity's picked list use "0" for employees and "1" for
                            // contacts.
                            addPass.setStypetype("1");
                            addPass.setUserName(infos.getName());
                            addPass.setDesc("");
                            addPass.setIscheckselect(false);
                            // Rows the user already picked earlier in BranchActivity come back
                            // checked, and each match is also added to the fragment's
                            // getInfoCoactList selection.
                            List<CompanyPersonResPonse> mPassList = ((BranchActivity) view.mContext).getmPassList();
                            // A contact counts as already picked only when both sides have the
                            // same non-empty passengerId and the picked entry's stypetype is "1";
                            // an employee with the same person data does not match.
                            if (mPassList != null && mPassList.size() != 0) {
                                for (CompanyPersonResPonse companyPerson : mPassList) {
                                    if (!TextUtils.isEmpty(companyPerson.getPassengerId()) && companyPerson.getPassengerId().equals(infos.getPassengerId())
                                            && !TextUtils.isEmpty(companyPerson.getStypetype()) && companyPerson.getStypetype().equals("1")) {//常用联系人
                                        addPass.setIscheckselect(true);
                                        view.getInfoCoactList.add(addPass);
                                    }
                                }
                            }
                            addPasslist.add(addPass);
                        }
                        // Sorted before the adapter is built, so the rows appear in pinyin order.
                        Collections.sort(addPasslist, new CityComparator());
                        view.initAdapterPass(addPasslist);
                        // Saved after the adapter is set. initSearchPassList filters this list, so
                        // searches before this point see the previous list.
                        view.serialDetailsListPass = addPasslist;
                        view.isLoading(false);
                        view.selectpass_lays.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // Any exception during parsing or mapping is only logged; the adapter, the
                        // stored list and the loading state stay as they were.
                        FeibaLog.e(e.getMessage());
                    }
                }
                // End timestamp, pairing with the two earlier timestamps logged for this request.
                FeibaLog.e(new Date().getTime() + "");
            }
            @Override
            public void onError(String error) {
                // In this listener an error or failure only writes a log line; the loading state
                // is not changed here.
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String failure) {
                FeibaLog.e(failure);
            }
        };
    }


    /**
     * PY排序
     */
    private class CityComparator implements Comparator<CompanyPersonResPonse> {
        /**
         * Plain String.compareTo on the pinyin, which is case-sensitive code-unit order. For
         * example, "LISI" sorts before "WANGWU". Both rows must have non-null pinyin.
         */
        @Override
        public int compare(CompanyPersonResPonse o1, CompanyPersonResPonse o2) {
            String str1 = o1.getPinyin();
            String str2 = o2.getPinyin();
            return str1.compareTo(str2);
        }
    }

    /**
     * 按员工接口排列
     */
    private CommonResponseLogoListener listPassengerEmplistListener() {
        // Handles the employee reply. In the rebooking and refund modes the rows come from the
        // fragment's TravelInfoRequest through getList instead of from the reply body.
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // A "[]" reply ends here in every mode, even when airInfoRequest or
                // airReturnInfoRequest is set and would otherwise provide the rows.
                if (response.equals("[]")) {
                    view.isLoading(false);
                    view.selectpass_lays.setVisibility(View.VISIBLE);
                } else {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CompanyPersonResPonse>>() {
                    }.getType();
                    List<CompanyPersonResPonse> companyPersonResList = new ArrayList<>();
                    List<CompanyPersonResPonse> addPasslist = new ArrayList<>();
                    // airInfoRequest is checked first, so if both requests are set, the rebooking
                    // data is used.
                    if (view.airInfoRequest != null) {
                        //机票改签解析常旅数据
                        companyPersonResList = getList(view.airInfoRequest);
                    } else if (view.airReturnInfoRequest != null) {
                        //机票退订解析常旅数据
                        companyPersonResList = getList(view.airReturnInfoRequest);
                    } else {
                        // Rows parsed from the server are all forced to employee tags (stypetype
                        // "0", isEmployee "1"), because the preselection checks below rely on
                        // them.
                        companyPersonResList = gson.fromJson(response, type);
                        if (companyPersonResList.size() > 0) {
                            for (int i = 0; i < companyPersonResList.size(); i++) {
                                companyPersonResList.get(i).setStypetype("0");
                                companyPersonResList.get(i).setIsEmployee("1");
                            }
                        }
                    }
                    try {
                        for (CompanyPersonResPonse infos : companyPersonResList) {
                            // With OrderWrite "4", the logged-in user is skipped by userId. Here
                            // infos.getUserId() must be non-null, or the loop stops and the catch
                            // block runs.
                            if (SharedPreferencesUtils.getOrderData(view.mContext, "OrderWrite").equals("4")) {
                                if (infos.getUserId().equals(SharedPreferencesUtils.getUserLogoData(view.mContext, "userId"))) {
                                    continue;
                                }
                            }
                            // Each row is copied into a new object, so the displayed rows do not
                            // share instances with the parsed reply or with getList's output.
                            CompanyPersonResPonse companyPerson = new CompanyPersonResPonse();
                            companyPerson.setUserId(infos.getUserId());

                            if (!TextUtils.isEmpty(infos.getPassengerId())) {
                                companyPerson.setPassengerId(infos.getPassengerId());
                            } else {
                                companyPerson.setPassengerId("");
                            }

                            companyPerson.setTmcId(infos.getTmcId());
                            companyPerson.setCorpId(infos.getCorpId());
                            if (!TextUtils.isEmpty(infos.getUserEnglishName())) {
                                companyPerson.setUserEnglishName(infos.getUserEnglishName());
                                companyPerson.setEnglishName(infos.getUserEnglishName());
                            }
                            companyPerson.setDepartmentName(infos.getDepartmentName());
                            companyPerson.setDepartmentId(infos.getDepartmentId());
                            companyPerson.setCostCenterId(infos.getCostCenterId());
                            companyPerson.setCostCenterName(infos.getCostCenterName());
                            companyPerson.setUserName(infos.getUserName());
                            companyPerson.setName(infos.getUserName());
                            companyPerson.setUserPhone(infos.getUserPhone());
                            companyPerson.setIdcardCode(infos.getIdcardCode());
                            companyPerson.setIdcardType(infos.getIdcardType());
                            companyPerson.setPolicyId(infos.getPolicyId());
                            companyPerson.setPolicyName(infos.getPolicyName());
                            companyPerson.setOrderRole(infos.getOrderRole());
                            // Pinyin is computed from userName, which covers rows built by
                            // getList, where pinyin is set only for the logged-in user.
                            companyPerson.setPinyin(Pinyin.toPinyin(infos.getUserName(), ""));

                            if (!TextUtils.isEmpty(infos.getUserSex())) {
                                companyPerson.setUserSex(infos.getUserSex());
                            }
                            // The type tag is copied from the source, so rows from getList keep
                            // their employee or contact type, and server rows carry the "0" forced
                            // above.
                            companyPerson.setStypetype(infos.getStypetype());//0员工1常用联系人
                            companyPerson.setRoleName(infos.getRoleName());
                            companyPerson.setIsEmployee(infos.getIsEmployee());
                            companyPerson.setDesc("");
                            if (!TextUtils.isEmpty(infos.getCardEndTime())) {
                                companyPerson.setCardEndTime(infos.getCardEndTime());
                            }
                            if (!TextUtils.isEmpty(infos.getBirthday())) {
                                companyPerson.setBirthday(infos.getBirthday());
                            }
                            companyPerson.setIscheckselect(false);
                            companyPerson.setUserPosition(infos.getUserPosition());
                            List<CompanyPersonResPonse> mPassList = ((BranchActivity) view.mContext).getmPassList();
                            // In normal mode only employees are preselected, matched by userId,
                            // and the picked ticketType is copied over so the same ticket stays
                            // chosen.
                            if (mPassList != null && mPassList.size() != 0 && view.airInfoRequest == null && view.airReturnInfoRequest == null) {//选择之前已选的
                                for (CompanyPersonResPonse companyPersonSelect : mPassList) {
                                    if (companyPersonSelect.getIsEmployee().equals("1") && companyPersonSelect.getStypetype().equals("0")
                                            && companyPersonSelect.getUserId().equals(infos.getUserId())) {
                                        companyPerson.setIscheckselect(true);
                                        //改签选中姓名
                                        if (companyPersonSelect.getTicketType() != null) {
                                            companyPerson.setTicketType(companyPersonSelect.getTicketType());
                                        }

                                        view.getInfoList.add(companyPerson);
                                        break;
                                    }
                                }
                            } else if (mPassList != null && mPassList.size() != 0 && (view.airInfoRequest != null || view.airReturnInfoRequest != null)) {
                                // In rebooking or refund mode, an earlier pick can match in two
                                // ways: as a contact through passengerId, or as an employee
                                // through a non-empty userId.
                                for (CompanyPersonResPonse companyPersonSelect : mPassList) {
                                    if (!TextUtils.isEmpty(companyPersonSelect.getPassengerId()) && companyPersonSelect.getPassengerId().equals(infos.getPassengerId())
                                            && !TextUtils.isEmpty(companyPersonSelect.getStypetype()) && companyPersonSelect.getStypetype().equals("1")) {//常用联系人
                                        companyPerson.setIscheckselect(true);
                                        view.getInfoList.add(companyPerson);
                                    }
                                    // This check runs even after the contact check above has
                                    // matched, so one entry in the picked list can satisfy both
                                    // checks.
                                    if (companyPersonSelect.getIsEmployee().equals("1") && companyPersonSelect.getStypetype().equals("0")
                                            && !TextUtils.isEmpty(companyPersonSelect.getUserId()) && !TextUtils.isEmpty(infos.getUserId())
                                            && companyPersonSelect.getUserId().equals(infos.getUserId())) {
                                        companyPerson.setIscheckselect(true);
                                        //改签选中姓名
                                        if (companyPersonSelect.getTicketType() != null) {
                                            companyPerson.setTicketType(companyPersonSelect.getTicketType());
                                        }

                                        view.getInfoList.add(companyPerson);
                                        // Stops at the first employee match so a person is added
                                        // to getInfoList once by this check.
                                        break;
                                    }
                                }
                            }
                            addPasslist.add(companyPerson);
                        }
                        // Same pinyin sort as the contact list. The result is also saved so that
                        // initSearchEmplist can filter it.
                        Collections.sort(addPasslist, new CityComparator());
                        view.initAdapterPassEmplist(addPasslist);
                        view.serialDetailsListPassEmpList = addPasslist;
                        view.isLoading(false);
                        view.selectpass_lays.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // On an exception, only the loading indicator is cleared; the adapter and
                        // the stored employee list keep their previous values.
                        view.isLoading(false);
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Unlike the contact listener, an error here still clears the loading state and
                // shows the layout.
                view.isLoading(false);
                view.selectpass_lays.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String failure) {
                FeibaLog.e(failure);
            }
        };
    }


    /***
     * 解析同行人信息
     */
    private List<CompanyPersonResPonse> getList(TravelInfoRequest request) {
        // Converts the travel partners on a rebooking or refund request into employee or contact
        // rows, then appends the logged-in user last, so the result always has at least one entry.
        List<CompanyPersonResPonse> personList = new ArrayList<>();
        List<TravelInfoRequest.TravelPartners> travelPartners = request.getTravelPartners();
        String mySelf = SharedPreferencesUtils.getUserLogoData(view.mContext, "userId");
        // A null or empty partner list still yields a one-row result that holds only the logged-in
        // user.
        if (travelPartners != null && travelPartners.size() > 0) {
            for (int i = 0; i < travelPartners.size(); i++) {
                // 跳过自己，自己的信息在最后单独添加
                if (TextUtils.isEmpty(travelPartners.get(i).getUserId()) || !travelPartners.get(i).getUserId().equals(mySelf)) {
                    // Partners with an empty userId are always kept, because they cannot be
                    // matched against the logged-in user's id.
                    CompanyPersonResPonse companyPerson = new CompanyPersonResPonse();
                    companyPerson.setIdcardCode(travelPartners.get(i).getIdcardCode());
                    companyPerson.setIdcardType(travelPartners.get(i).getIdcardType());
                    companyPerson.setName(travelPartners.get(i).getPartnerName());
                    companyPerson.setUserName(travelPartners.get(i).getPartnerName());
                    companyPerson.setUserId(travelPartners.get(i).getUserId());
                    companyPerson.setPassengerId(travelPartners.get(i).getPassengerId());
                    companyPerson.setUserPhone(travelPartners.get(i).getUserPhone());
                    companyPerson.setPhone(travelPartners.get(i).getUserPhone());
                    // A partner without a passengerId is treated as an employee ("1"/"0"); a
                    // partner with one is treated as a frequent contact ("0"/"1"). The
                    // preselection in the listener depends on these tags.
                    if (TextUtils.isEmpty(travelPartners.get(i).getPassengerId())) {
                        companyPerson.setIsEmployee("1");
                        companyPerson.setStypetype("0");
                    } else {
                        companyPerson.setIsEmployee("0");
                        companyPerson.setStypetype("1");
                    }
                    companyPerson.setDesc("");
                    personList.add(companyPerson);
                }
            }
        }
        //添加自己的信息
        CompanyPersonResPonse companyPerson = new CompanyPersonResPonse();
        // The logged-in user is rebuilt from SharedPreferences login data, with an empty
        // passengerId and the employee tags.
        companyPerson.setIdcardType(SharedPreferencesUtils.getUserLogoData(view.mContext, "idCardType"));
        companyPerson.setIdcardCode(SharedPreferencesUtils.getUserLogoData(view.mContext, "idCardCode"));
        companyPerson.setUserId(SharedPreferencesUtils.getUserLogoData(view.mContext, "userId"));
        companyPerson.setPassengerId("");
        companyPerson.setCorpId(SharedPreferencesUtils.getUserLogoData(view.mContext, "corpId"));
        companyPerson.setName(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName"));
        companyPerson.setUserName(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName"));
        companyPerson.setOrderRole(SharedPreferencesUtils.getUserLogoData(view.mContext, "orderRole"));
        companyPerson.setDepartmentName(SharedPreferencesUtils.getUserLogoData(view.mContext, "departmentName"));
        companyPerson.setPinyin(Pinyin.toPinyin(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName"), ""));
        companyPerson.setRoleName("");
        companyPerson.setStypetype("0");
        companyPerson.setIsEmployee("1");
        companyPerson.setDesc("");
        companyPerson.setUserPhone(SharedPreferencesUtils.getUserLogoData(view.mContext, "userPhone"));
        // Added last, after the loop has skipped the same userId, so the logged-in user appears
        // exactly once.
        personList.add(companyPerson);
        return personList;
    }

    //获取拼音
    public String getStrpingyin(String strChinese) {
        // Builds lowercase, toneless pinyin. Any exception is caught, so the method returns
        // whatever had been converted before the failure.
        StringBuffer buffer = new StringBuffer();
        try {
            //去除特殊符号和空格
            String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]";
            // Strips the ASCII and full-width punctuation listed in the character class. The class
            // also holds a space, so single spaces are removed here as well.
            strChinese = strChinese.replaceAll(regEx, "");
            // Removes any remaining runs of spaces. For example, "Li  Ming!" becomes "LiMing"
            // before conversion.
            strChinese = strChinese.replaceAll(" +", "");

            char[] ch = strChinese.toCharArray();
            //转换成小写
            HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
            // Lowercase output without tone marks or numbers, so the results compare as plain
            // Latin letters.
            defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            for (int i = 0; i < ch.length; i++) {
                char c = ch[i];
                // Characters above 128 are looked up as Han characters, and only the first reading
                // of a polyphonic character is used. A non-Han character above 128 returns null or
                // an empty array, and the character is kept as is.
                if (c > 128) {
                    //非英文
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(ch[i], defaultFormat);
                    buffer.append(temp != null && temp.length > 0 ? temp[0] : String.valueOf(c));
                } else {
                    buffer.append(c);
                }

            }

        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }

        // The final trim and lowercase also cover ASCII letters copied unchanged in the loop. For
        // example, "LiMing" is returned as "liming".
        return buffer.toString().trim().toLowerCase();
    }


    //设置默认的常用联系人信息
    public void initSetPass() {
        // Seeds the table read by initData, but only when it is empty, so repeated calls add no
        // duplicates.
        IAddPassDao iAddPassDao = new AddPassDaoImpl(this.view.mContext);
        List<AddPass> list = iAddPassDao.select();
        // Inserts eight fixed sample rows, each with employee flag "0".
        if (list.size() == 0) {
            iAddPassDao.insert(new AddPass("王五", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "wangwu", "0"));
            iAddPassDao.insert(new AddPass("王五2", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "wangwu", "0"));
            iAddPassDao.insert(new AddPass("张新", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "zahngxin", "0"));
            iAddPassDao.insert(new AddPass("小明", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "xiaoming", "0"));
            iAddPassDao.insert(new AddPass("李四", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "lisi", "0"));
            iAddPassDao.insert(new AddPass("李四2", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "li", "0"));
            iAddPassDao.insert(new AddPass("徐小涛", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "xu", "0"));
            iAddPassDao.insert(new AddPass("徐静", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "xu", "0"));
        }
    }

    //设置默认的常用联系人信息
    public void initSetCommonConn() {

        // Same seeding as initSetPass, but for the table behind AddCommonPersonDaoImpl, with flag
        // "1" on each of the eight rows.
        IAddPersonCommonDao iAddPassDao = new AddCommonPersonDaoImpl(this.view.mContext);
        List<AddPass> list = iAddPassDao.select();
        if (list.size() == 0) {
            iAddPassDao.insert(new AddPass("王五4", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "wangwu", "1"));
            iAddPassDao.insert(new AddPass("王五5", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "wangwu", "1"));
            iAddPassDao.insert(new AddPass("张新6", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "zahngxin", "1"));
            iAddPassDao.insert(new AddPass("小明7", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "xiaoming", "1"));
            iAddPassDao.insert(new AddPass("李四8", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "lisi", "1"));
            iAddPassDao.insert(new AddPass("李四9", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "li", "1"));
            iAddPassDao.insert(new AddPass("徐小涛10", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "xu", "1"));
            iAddPassDao.insert(new AddPass("徐静11", "普通级", "技术部", "身份证", "110101199001010000", "非员工不受差旅限制", "xu", "1"));

        }
    }

    /**
     * 设置电话只显示一个
     */
    public List<CompanyPersonResPonse> setPhoneShow(List<CompanyPersonResPonse> addPasslist) {
        //同名人员都标记显示电话
        for (int i = 0; i < addPasslist.size() - 1; i++) {
            // Every pair of rows with equal names is compared, so all rows that share a name get
            // the flag, not just one of them. Example: [Li, Wang, Li] flags indexes 0 and 2. Rows
            // are never unflagged here.
            for (int j = addPasslist.size() - 1; j > i; j--) {
                // Names must be non-null. The list is changed in place and returned unchanged in
                // order.
                if (addPasslist.get(j).getName().equals(addPasslist.get(i).getName())) {
                    addPasslist.get(i).setIsShowPhone("1");
                    addPasslist.get(j).setIsShowPhone("1");
                }
            }
        }
        return addPasslist;
    }

    //设置RecyclerView类型
    public void initRecyclerView(RecyclerView recyclerView) {
        this.view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        Activity mContext = this.view.mContext;
        // setHasFixedSize tells RecyclerView that content changes don't change its own size, so it
        // can skip re-measuring when the adapter data changes.
        recyclerView.setHasFixedSize(true);
        //线性布局
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        // A default LinearLayoutManager gives a vertical, single-column list.
        recyclerView.setLayoutManager(mLayoutManager);

    }
}
