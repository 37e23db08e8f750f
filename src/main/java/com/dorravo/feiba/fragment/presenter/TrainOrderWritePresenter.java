/*
 * Runs the train-ticket order form. It reads and writes the fragment's public fields and widgets
 * as page state, and it sends network calls through the model, whose listeners write results back
 * into the fragment or into the hosting BranchActivity. The session refresh callback is the entry
 * point: it stores login flags and then starts the insurance, cost-center, department, reason,
 * approver and SMS-default loads. Passenger changes go through initPassdata, which dedupes the
 * list, reprices it, updates the seat notices and, for business trips, starts the policy check.
 * The policy result decides the submit button label, and initPays later reads that label to choose
 * its submit path. The passenger list is shared between the fragment and the activity, and
 * dialogMsg is always set together with the label.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.dorravo.feiba.fragment.model.TrainOrderWriteModel;
import com.dorravo.feiba.fragment.model.bean.AccountPassword;
import com.dorravo.feiba.fragment.model.bean.ApprovalRequestPerson;
import com.dorravo.feiba.fragment.model.bean.CarOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.HodelOrderPostBean;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckPostString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckResponse;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.SubmitApprovalRequest;
import com.dorravo.feiba.fragment.model.bean.SubmitApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteResponse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightPost;
import com.dorravo.feiba.fragment.model.bean.ordersign.Tickets;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.recymanage.FullyLinearLayoutManager;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.dorravo.feiba.utils.validation.OrderWriteValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.garnovan.app_sdk.widget.DividerItemDecoration;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * 火车票订单填写presenter：乘车人、差标校验、费用归结、保险、审批人，以及三种提交方式：
 * “去支付”（个人支付，进收银台 jumpType 2）、“提交订单”（企业垫付，直接下单后进 branchType 59）、
 * “提交审批”（提交预订审批后进 branchType 28）。提交方式由按钮文字区分，按钮文字由 setLayspolicIfVisable 决定。
 */
public class TrainOrderWritePresenter {
    /**
     * The fragment whose public fields serve as the page state. Every method here reads or writes
     * them directly, and its mContext is cast to BranchActivity throughout, so the page must be
     * hosted by that activity.
     */
    public TrainOrderWriteFragment view;
    /**
     * Built from the same fragment in the constructor. It sends the requests, and the listeners
     * built below receive the results.
     */
    public TrainOrderWriteModel model;
    /**
     * Used only by initPays, to check the passengers, the contact name, the phone and the cost
     * center before the confirm dialog opens.
     */
    private OrderWriteValidation mOrderWriteValidation = new OrderWriteValidation();
    /** 下单确认框的文字，随按钮状态变化 */
    private String dialogMsg = "确定要提交订单吗？";

    /**
     * The view must be fully constructed, with mContext set, before any other method of this
     * presenter is called.
     */
    public TrainOrderWritePresenter(TrainOrderWriteFragment view) {
        this.view = view;
        this.model = new TrainOrderWriteModel(view);
    }

    /*========================= 页面初始化 =========================*/

    /**
     * 车次的可选席别，收起价格明细
     */
    public void initDetailsLay() {
        // With no selected train, getTicketType keeps whatever value it already held.
        if (view.response != null) {
            view.getTicketType = view.response.getTicketType();
        }
        // The price details start collapsed. initDetailsOnclick and initBackDialogs toggle between
        // GONE and VISIBLE, and they expect the "height" arrow icon whenever the panel is
        // collapsed.
        view.orderwrite_details_dialogs.setVisibility(View.GONE);
        DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
    }

    /**
     * Sets a vertical list with a divider one dimension unit thick in color_line. The caller
     * chooses which list gets this style.
     */
    public void initRecyclerView(RecyclerView mRecyclerView) {
        Context context = view.mContext;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL,
                context.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx),
                context.getResources().getColor(R.color.color_line)));
    }

    /**
     * The details list uses FullyLinearLayoutManager instead of the plain LinearLayoutManager used
     * for the main list.
     */
    public void initRecyclerViewDetails(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(view.mContext));
    }

    /**
     * 刷新登录信息后加载页面所需的数据
     */
    public void sessionUpdateListener() {
        // Nearly all other loading starts from this session callback, so nothing else on the page
        // is fetched until it answers.
        model.sessionUpdate(getSessionUpdateListener());
    }

    private CommonResponseLogoListener getSessionUpdateListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                // An empty body stops here, and neither the normal load nor the fallback in the
                // catch runs.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    LoginUserString mLoginUserString = GsonTools.changeGsonToBean(result, LoginUserString.class);
                    // A body with no token is treated as a failed refresh and also stops all
                    // further loading.
                    if (mLoginUserString == null || TextUtils.isEmpty(mLoginUserString.getToken())) {
                        return;
                    }
                    // The login data is stored twice: once in the user store, and once in the
                    // order store under "uploadImage" as JSON.
                    SharedPreferencesUtils.putUserLogoData(view.mContext, mLoginUserString);
                    SharedPreferencesUtils.putOrderData(view.mContext, "uploadImage", new Gson().toJson(mLoginUserString));
                    // These four flags drive later decisions: setLayspolicIfVisable reads the
                    // audit, employee-attribute and trial flags, and initPays reads orderRole.
                    view.auditIsOpen = mLoginUserString.getAuditIsOpen();
                    view.employeeAttributes = mLoginUserString.getEmployeeAttributes();
                    view.isFreeTrial = mLoginUserString.getIsFreeTrial();
                    view.orderRole = mLoginUserString.getOrderRole();
                    // 因公且只能为本人预订时，乘车人固定为本人
                    if (SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle").equals("0")
                            && (view.orderRole.equals("0") || view.orderRole.equals("1"))) {
                        // forHimself calls initPassdata, which sets the button from the activity's
                        // last policy result and may start a new policy check. The call below then
                        // resets the button to the no-violation state until the policy response
                        // arrives and sets it again.
                        forHimself();
                    }
                    // Hides the violation bar and picks the button label as if there were no
                    // violation. The policy listener calls this again with the real outcome.
                    setLayspolicIfVisable(false);
                    // For private bookings this hides the cost rows. It only ever hides them.
                    initpayType();
                    getCostCenterList();
                    getDepartmentList();
                    getInsurance();
                    // Approvers load only under the same two login conditions that auditOpen
                    // checks in setLayspolicIfVisable. submitApproval reads the list this fills.
                    if ("1".equals(view.auditIsOpen) && "0".equals(view.isFreeTrial)) {
                        getUserInfo(mLoginUserString.getUserId());
                    }
                    // The SMS default arrives asynchronously and can overwrite the contact and
                    // passenger choices after the page has shown.
                    getDefaultPreson(mLoginUserString.getUserId());
                    getReasonList();
                    // When the cost center is locked, the arrow hides and the row stops reacting
                    // to taps. The check also stores the reason text in view.dialogMsg.
                    if (!isClickable()) {
                        view.orderwrite_costcenterxit.setVisibility(View.INVISIBLE);
                        view.orderwrite_costcenterlay.setOnClickListener(null);
                    }
                    if (!isClickableDepartment()) {
                        view.image_costcenterxit.setVisibility(View.INVISIBLE);
                        view.orderwrite_cost_department.setOnClickListener(null);
                    }
                    // Both the normal path and the fallback end loading with the same arguments.
                    view.initLayListEndsLoading(2, false, false, false);
                } catch (Exception e) {
                    // 解析失败时按已保存的登录信息继续
                    FeibaLog.e(e.getMessage());
                    // Fallback path: the audit and trial flags come from saved login data.
                    // employeeAttributes and orderRole are not set here, and the cost centers,
                    // departments, approvers and SMS defaults are not loaded.
                    view.auditIsOpen = SharedPreferencesUtils.getUserLogoData(view.mContext, "auditIsOpen");
                    view.isFreeTrial = SharedPreferencesUtils.getUserLogoData(view.mContext, "isFreeTrial");
                    initpayType();
                    getInsurance();
                    getReasonList();
                    view.initLayListEndsLoading(2, false, false, false);
                }
            }

            @Override
            public void onError(String error) {
                // Errors and failures are only logged, and nothing else on the page gets loaded.
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
    }

    /**
     * 为自己预订：当前用户作为乘车人，席别为所选席别
     */
    private void forHimself() {
        // Hides the add-passenger row, so the list stays as this single passenger.
        view.orderwrite_addpeople_lay.setVisibility(View.GONE);
        // Builds the passenger from the stored login fields. isEmployee is "1", so the policy
        // listener matches violations to this user by userId.
        CompanyPersonResPonse person = new CompanyPersonResPonse();
        person.setUserId(SharedPreferencesUtils.getUserLogoData(view.mContext, "userId"));
        person.setPassengerId("");
        person.setCorpId(SharedPreferencesUtils.getUserLogoData(view.mContext, "corpId"));
        person.setName(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName"));
        person.setUserName(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName"));
        person.setIdcardType(SharedPreferencesUtils.getUserLogoData(view.mContext, "idCardType"));
        person.setIdcardCode(SharedPreferencesUtils.getUserLogoData(view.mContext, "idCardCode"));
        person.setUserPhone(SharedPreferencesUtils.getUserLogoData(view.mContext, "userPhone"));
        person.setOrderRole(SharedPreferencesUtils.getUserLogoData(view.mContext, "orderRole"));
        person.setDepartmentName(SharedPreferencesUtils.getUserLogoData(view.mContext, "departmentName"));
        person.setStypetype("0");
        person.setIsEmployee("1");
        // An empty desc means the row shows no violation until the policy response fills it.
        person.setDesc("");
        // Uses the seat type held on the fragment, the same one initPassdata gives any passenger
        // that lacks one.
        person.setTicketType(view.ticketType);
        List<CompanyPersonResPonse> passList = new ArrayList<>();
        passList.add(person);
        ((BranchActivity) view.mContext).setmPassList(passList);
        // Hands control to the common refresh path, which reads back the one-element list just
        // stored on the activity.
        initPassdata();
    }

    /*========================= 乘车人 =========================*/

    /**
     * 刷新乘车人列表（选择乘车人返回后、为本人预订时），并重新校验差标、计算价格
     */
    public void initPassdata() {
        // The activity's list is the source of truth. When it is null or empty, view.getInfoList
        // keeps its current contents.
        List<CompanyPersonResPonse> passList = ((BranchActivity) view.mContext).getmPassList();
        if (passList != null && passList.size() != 0) {
            // removeOrder changes the activity's list in place and returns it, so after this line
            // the fragment and the activity hold the same list object.
            view.getInfoList = removeOrder(passList);
        }
        // 新加入的乘车人沿用所选席别
        for (CompanyPersonResPonse person : view.getInfoList) {
            // A passenger added from the picker has no seat yet, so it gets the seat chosen for
            // this booking. Price, seat notice and policy check all need a non-null seat type.
            if (person.getTicketType() == null) {
                person.setTicketType(view.ticketType);
            }
            // desc is normalized to empty so the row shows no violation mark until the policy
            // check writes one.
            if (person.getDesc() == null) {
                person.setDesc("");
            }
        }
        ((BranchActivity) view.mContext).setmPassList(view.getInfoList);
        // The list is pushed to the fragment and to the adapter, and the adapter is reattached so
        // the rows redraw.
        view.setPersonList(view.getInfoList);
        view.mOrderWriteInfoAdapter.setDatas(view.getInfoList);
        view.orderwrite_infor.setAdapter(view.mOrderWriteInfoAdapter);
        // Price and seat notices are recomputed from the merged list before the policy check runs.
        sumPrice(view.getInfoList);
        updateSeatNotice(view.getInfoList);
        // Reuses the last stored policy outcome, so the violation bar and the label are right even
        // before a new check returns.
        if ("1".equals(((BranchActivity) view.mContext).getCheckPolicOne())) {
            setLayspolicIfVisable(true);
        } else {
            setLayspolicIfVisable(false);
        }
        // 因公预订校验差旅标准
        if (SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle").equals("0") && view.getInfoList.size() != 0) {
            // Only business trips with at least one passenger are checked. The response replaces
            // the activity's checkPolicOne and can change the button.
            policyCheck(view.getInfoList);
        }
        ((BranchActivity) view.mContext).clearInternet();
    }

    /**
     * 删除乘车人（列表已删除该行）
     */
    public void onDeleteClick(CompanyPersonResPonse person) {
        ((BranchActivity) view.mContext).getmPassList().remove(person);
        // The passenger is removed from the activity list, the working list and the saved old
        // list. The policy check is not re-run on delete, so checkPolicOne and the button label
        // keep their previous state.
        view.getInfoList.remove(person);
        view.oldGetInfoList.remove(person);
        // The seat notices and the total shrink immediately to match the remaining passengers.
        updateSeatNotice(view.getInfoList);
        sumPrice(view.getInfoList);
    }

    /**
     * 去掉姓名、证件类型、证件号都相同的重复乘车人
     */
    public List<CompanyPersonResPonse> removeOrder(List<CompanyPersonResPonse> persons) {
        // Compares each pair once. j runs from the end down to i+1, so a removal never shifts an
        // index not yet visited. Example: with [A, B, A2], where A2 has the same name, card type
        // and code as A, i=0 removes A2 at j=2 and keeps B, and the loop then ends.
        for (int i = 0; i < persons.size() - 1; i++) {
            // A passenger missing a card code or card type is never used as the one to match
            // against. An entry at j that lacks either field is never removed.
            if (persons.get(i).getIdcardCode() != null && persons.get(i).getIdcardType() != null) {
                for (int j = persons.size() - 1; j > i; j--) {
                    if (persons.get(j).getIdcardCode() != null && persons.get(j).getIdcardType() != null
                            && persons.get(j).getName().equals(persons.get(i).getName())
                            && persons.get(j).getIdcardCode().equals(persons.get(i).getIdcardCode())
                            && persons.get(j).getIdcardType().equals(persons.get(i).getIdcardType())) {
                        persons.remove(j);
                    }
                }
            }
        }
        // Returns the same list instance it was given, now without the duplicates.
        return persons;
    }

    /**
     * 卧铺提示、无座选项按乘车人的席别显示
     */
    private void updateSeatNotice(List<CompanyPersonResPonse> persons) {
        boolean isShowRemindUser = false;
        boolean isShowNoSeat = false;
        for (CompanyPersonResPonse person : persons) {
            // Passengers without a seat type do not affect either notice.
            if (person.getTicketType() == null) {
                continue;
            }
            String seatType = person.getTicketType().getSeatType();
            // These codes are the sleeper classes in getSeatName, so any sleeper passenger shows
            // the sleeper reminder.
            if (seatType.equals("4") || seatType.equals("5") || seatType.equals("6")
                    || seatType.equals("20") || seatType.equals("21") || seatType.equals("22")) {
                isShowRemindUser = true;
            }
            // Codes 3 and 8 are second-class and hard seats in getSeatName. Only these show the
            // agree-to-no-seat option.
            if (seatType.equals("3") || seatType.equals("8")) {
                isShowNoSeat = true;
            }
        }
        // With no passengers, both rows keep their current visibility instead of being hidden by
        // the loop's false defaults.
        if (persons.isEmpty()) {
            // 还没有乘车人时按所选席别
            isShowRemindUser = view.rl_remind_user.getVisibility() == View.VISIBLE;
            isShowNoSeat = view.rl_agree_noseat.getVisibility() == View.VISIBLE;
        }
        view.rl_remind_user.setVisibility(isShowRemindUser ? View.VISIBLE : View.GONE);
        view.rl_agree_noseat.setVisibility(isShowNoSeat ? View.VISIBLE : View.GONE);
    }

    /**
     * 计算总价：票价 + 服务费 × 人数 + 已选保险单价 × 人数；同时按“席别-票价”统计人数（indexMap，
     * 价格明细和在线选座都按这个键读）
     */
    public void sumPrice(List<CompanyPersonResPonse> persons) {
        int size = persons.size();
        BigDecimal ticketPrice = BigDecimal.ZERO;
        // The map is rebuilt from scratch on every call, so a deleted passenger's seat and price
        // drop out of the details.
        view.indexMap.clear();
        List<String> seatNames = new ArrayList<>();
        for (CompanyPersonResPonse person : persons) {
            TrainListResponse.TicketType ticketType = person.getTicketType();
            if (ticketType == null) {
                continue;
            }
            // A passenger without a seat type adds no fare but still counts in size, so the
            // service fee and insurance are charged for them.
            ticketPrice = ticketPrice.add(ticketType.getLowestPrice());
            String seatName = getSeatName(ticketType.getSeatType());
            // The key is the seat name, a dash, and the fare with trailing zeros stripped.
            // toPlainString keeps 100.00 as "100" rather than "1E+2", and 553.50 becomes "553.5".
            String key = seatName + "-" + ticketType.getLowestPrice().stripTrailingZeros().toPlainString();
            // Passengers with the same seat and fare share one key. Two at 553.5 in the same class
            // give a count of 2.
            view.indexMap.put(key, view.indexMap.containsKey(key) ? view.indexMap.get(key) + 1 : 1);
            if (!seatNames.contains(seatName)) {
                seatNames.add(seatName);
            }
        }
        // A missing service fee counts as zero, both in the total and in the details row.
        BigDecimal trainFee = view.trainFee == null ? BigDecimal.ZERO : view.trainFee;
        BigDecimal count = new BigDecimal(size);
        // Total = sum of fares + (fee × n) + (insurance unit price × n). Example: two fares of
        // 553.5, a fee of 10 and insurance of 20 give 1107 + 20 + 40 = 1167.
        view.totalPrice = ticketPrice.add(trainFee.multiply(count))
                .add(view.UnitinsurallPrizes.multiply(count));
        view.orderwrite_allpays.setText(view.totalPrice.stripTrailingZeros().toPlainString());
        view.tv_passenger_num.setText("(共" + size + "人)");
        view.tv_details_train_service_money.setText("¥" + trainFee.stripTrailingZeros().toPlainString());
        view.tv_details_service_number.setText("x" + size + "人");
        view.tv_details_seat.setText(TextUtils.join(",", seatNames));
        // The details rows are the map entries, in whatever order the map implementation iterates
        // them.
        view.orderWriteDetailAdapter.setDatas(new ArrayList<Map.Entry<String, Integer>>(view.indexMap.entrySet()));
        view.recycler_train_detail.setAdapter(view.orderWriteDetailAdapter);
        // 卧铺可能按下铺价格预收，出票后退差价
        boolean isSleeper = false;
        // Sleeper detection uses the seat names, and every sleeper name returned by getSeatName
        // contains the sleeper character.
        for (String seatName : seatNames) {
            if (seatName.contains("卧")) {
                isSleeper = true;
            }
        }
        view.tv_is_lower_ticket.setVisibility(isSleeper ? View.VISIBLE : View.GONE);
    }

    /** 席别编码对应的名称 */
    private String getSeatName(String seatType) {
        // The argument must be non-null, because a string switch on null throws
        // NullPointerException. Any code not listed maps to the fallback name.
        switch (seatType) {
            case "0":
                return "商务座";
            case "1":
                return "特等座";
            case "2":
                return "一等座";
            case "3":
                return "二等座";
            case "4":
                return "高级软卧";
            case "5":
                return "软卧";
            case "6":
                return "硬卧";
            case "7":
                return "软座";
            case "8":
                return "硬座";
            case "9":
                return "无座";
            case "20":
                return "动卧";
            case "21":
                return "一等卧";
            case "22":
                return "二等卧";
            default:
                return "其他";
        }
    }

    /*========================= 差标校验 =========================*/

    private void policyCheck(List<CompanyPersonResPonse> persons) {
        // Builds one entry per passenger, each carrying the same train code and type. Every
        // passenger must have a seat type, which initPassdata guarantees.
        List<PolicCheckPostString.PolicyOverParams> policyOverParamsList = new ArrayList<>();
        List<String> userIds = new ArrayList<>();
        for (CompanyPersonResPonse person : persons) {
            PolicCheckPostString.PolicyOverParams params = new PolicCheckPostString.PolicyOverParams();
            params.setTrainTicketId(view.response.getTrainCode());
            params.setTrainType(view.response.getTrainType());
            params.setAnotherPassengerUserId(person.getUserId());
            params.setSeatType(person.getTicketType().getSeatType());
            policyOverParamsList.add(params);
            // The top-level id list skips passengers with an empty userId, while the per-passenger
            // entries keep them with that empty id.
            if (!TextUtils.isEmpty(person.getUserId())) {
                userIds.add(person.getUserId());
            }
        }
        PolicCheckPostString policCheckPostString = new PolicCheckPostString();
        policCheckPostString.setPassengerUserId(userIds.toArray(new String[userIds.size()]));
        policCheckPostString.setPolicyOverParams(policyOverParamsList);
        // A progress dialog is shown here, and all three listener branches dismiss it.
        DialogProgress.getInstance().registDialogProgress(view.mContext);
        // disableHtmlEscaping sends characters such as <, > and = literally instead of as unicode
        // escapes.
        model.policyTrain(new GsonBuilder().disableHtmlEscaping().create().toJson(policCheckPostString), getPolicyCheckListener());
    }

    /**
     * 员工乘车人的违规内容写入 desc（列表据此显示违规标记），有违规时显示违规原因栏
     */
    private CommonResponseLogoListener getPolicyCheckListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                // The progress dialog is dismissed first, so it closes even if parsing below
                // throws.
                DialogProgress.getInstance().unRegistDialogProgress();
                try {
                    Type type = new TypeToken<List<PolicCheckResponse>>() {
                    }.getType();
                    // A null parse result becomes an empty list. Every passenger's desc is then
                    // cleared and the page shows no violations.
                    List<PolicCheckResponse> policCheckResponses = new Gson().fromJson(result, type);
                    if (policCheckResponses == null) {
                        policCheckResponses = new ArrayList<>();
                    }
                    ((BranchActivity) view.mContext).setPolicCheckResponseLists(policCheckResponses);
                    // count ends as the number of passengers with at least one violation line.
                    int count = 0;
                    for (CompanyPersonResPonse person : view.getInfoList) {
                        StringBuilder buffer = new StringBuilder();
                        // Only employee passengers get violation text. Non-employees always end
                        // with an empty desc.
                        if ("1".equals(person.getIsEmployee())) {
                            int num = 1;
                            for (PolicCheckResponse response : policCheckResponses) {
                                // Results are matched by user id. Numbering continues across all
                                // of a passenger's items, so two items read "1、…" and "2、…".
                                if (response.getPassengerUserId() != null && response.getPassengerUserId().equals(person.getUserId())
                                        && response.getOverData() != null) {
                                    for (PolicCheckResponse.OverData overData : response.getOverData()) {
                                        buffer.append(num + "、违规政策项内容：" + overData.getOverContent() + "\n"
                                                + "实际违规内容：" + overData.getFactInfo() + "\n");
                                        num++;
                                    }
                                }
                            }
                        }
                        // desc is overwritten on every check, so a violation that has since
                        // cleared disappears from the row.
                        person.setDesc(buffer.toString());
                        if (buffer.length() != 0) {
                            count++;
                        }
                    }
                    ((BranchActivity) view.mContext).setCheckPolicOne(count == 0 ? "0" : "1");
                    // Shows or hides the violation bar and recomputes the label and dialogMsg from
                    // this result.
                    setLayspolicIfVisable(count != 0);
                    // Redraws the rows so the new violation marks appear.
                    view.setPersonList(view.getInfoList);
                    view.mOrderWriteInfoAdapter.setDatas(view.getInfoList);
                    view.orderwrite_infor.setAdapter(view.mOrderWriteInfoAdapter);
                } catch (Exception e) {
                    // A parse failure leaves the previous desc values, checkPolicOne and the
                    // button unchanged.
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                // The dialog closes, but the policy state from earlier calls stays.
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(msg);
            }
        };
    }

    /**
     * 选择违规原因
     */
    public void initPolicResult(int position) {
        // Opens the reason picker on the list loaded by getReasonList, preselecting the given
        // position.
        new SeatsDialog(view.mContext, new SeatsDialog.AlertDialogUserResult() {
            @Override
            public void onResultResons(Integer positions, Resons resons) {
                // markPostResult becomes the chosen index. isPolicResult treats -1 as nothing
                // chosen.
                view.markPostResult = positions;
                // This reason text is copied into every violation entry by setPolicy at submit
                // time.
                view.trainReasonInfo = resons.getReasonInfo();
                view.orderwrite_resultchose.setText(resons.getReasonInfo());
            }
        }, true, position, 0, 3, view.getResonsList).show();
    }

    /** 有违规时必须选择违规原因 */
    public boolean isPolicResult() {
        // Blocks submission only when the last check found violations and no reason has been
        // picked yet.
        if ("1".equals(((BranchActivity) view.mContext).getCheckPolicOne()) && view.markPostResult == -1) {
            ToastUtils.show("请选择违规原因");
            return false;
        }
        return true;
    }

    /**
     * 违规栏、审批人栏和提交按钮：有审批功能（企业开启、因公、非试用）且需要审批时“提交审批”；
     * 否则因公且企业垫付（trainPayType 2/3）时“提交订单”，其余“去支付”。
     */
    public void setLayspolicIfVisable(Boolean isShow) {
        // typeStyle "0" is a business booking and "1" is a private one, as initPassdata and
        // initPostRequest show.
        String typeStyle = SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle");
        String trainPayType = SharedPreferencesUtils.getUserLogoData(view.mContext, "trainPayType");
        // Approval applies only when audit is on, the booking is a business one, and the account
        // is not on the free trial.
        boolean auditOpen = "1".equals(view.auditIsOpen) && typeStyle.equals("0") && "0".equals(view.isFreeTrial);
        // The violation reason bar simply follows isShow.
        view.orderwrite_resultchose_layspolic.setVisibility(isShow ? View.VISIBLE : View.GONE);
        boolean needApproval;
        if (isShow) {
            // When there are violations, any account with auditing on needs approval, whatever the
            // approval range.
            needApproval = auditOpen;
        } else {
            // 审批范围 1：只有违规才需要审批
            needApproval = auditOpen && !SharedPreferencesUtils.getUserLogoData(view.mContext, "approvalRange").equals("1");
        }
        // For employeeAttributes "2", booking for oneself forces approval. Any passenger whose
        // userId equals the logged-in userId sets it. Example: audit on, range "1", no violations,
        // and the user in the list gives "submit approval".
        if (!needApproval && auditOpen && "2".equals(view.employeeAttributes)) {
            // 该类员工为本人预订时也需要审批
            for (CompanyPersonResPonse person : view.getInfoList) {
                if (!TextUtils.isEmpty(person.getUserId())
                        && person.getUserId().equals(SharedPreferencesUtils.getUserLogoData(view.mContext, "userId"))) {
                    needApproval = true;
                }
            }
        }
        // The payment label depends only on typeStyle and trainPayType, never on approval.
        // Business bookings with trainPayType 2 or 3 show the enterprise-advance text.
        if (typeStyle.equals("0") && ("2".equals(trainPayType) || "3".equals(trainPayType))) {
            view.orderwrite_paytxtcell.setText("企业垫付");
        } else {
            view.orderwrite_paytxtcell.setText("个人支付");
        }
        // dialogMsg is always set together with the label, so the confirm dialog in initPays
        // matches the path it will take.
        if (needApproval) {
            view.ll_approval_content.setVisibility(View.VISIBLE);
            view.orderwrite_pays.setText("提交审批");
            // trainPayType "1" gets the text about paying after approval. Any other value gets the
            // text about automatic payment.
            if ("1".equals(trainPayType)) {
                dialogMsg = "您正在提交火车票预订审批，审核通过后支付完成即自动出票，结算价格以审批通过后的实际支付价格为准。";
            } else {
                dialogMsg = "您正在提交火车票预订审批，审核通过后将自动支付并出票，结算价格以审批通过后的实际支付价格为准。";
            }
        } else {
            view.ll_approval_content.setVisibility(View.GONE);
            // Uses the same condition as the payment label. Example: audit off, business booking,
            // trainPayType "3" gives "submit order". A private booking gives "pay".
            if (typeStyle.equals("0") && ("2".equals(trainPayType) || "3".equals(trainPayType))) {
                view.orderwrite_pays.setText("提交订单");
                dialogMsg = "确定要提交订单吗？";
            } else {
                view.orderwrite_pays.setText("去支付");
                dialogMsg = "确定要预订并去支付吗？";
            }
        }
    }

    /** 个人支付时不支持修改成本中心和费用归结 */
    private void initpayType() {
        // Only hides these rows for private bookings. It never shows them again.
        if (SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle").equals("1")) {
            view.rl_select_cost.setVisibility(View.GONE);
            view.ll_cost_unified.setVisibility(View.GONE);
        }
    }

    /*========================= 费用归结 =========================*/

    /**
     * 显示出差申请单的成本中心和归结部门（通过出差申请单预订时不可修改）
     */
    public void showCostDepartment(TravelInfoRequest infoRequest) {
        // Integer.parseInt throws NumberFormatException on a non-numeric cost type. Each field
        // below is overwritten only when the trip request has a non-empty value, otherwise the
        // view keeps its own.
        if (!TextUtils.isEmpty(infoRequest.getCostType())) {
            view.costDown = Integer.parseInt(infoRequest.getCostType());
        }
        if (!TextUtils.isEmpty(infoRequest.getCostCenterId())) {
            view.costCenterId = infoRequest.getCostCenterId();
        }
        if (!TextUtils.isEmpty(infoRequest.getCostCenterName())) {
            view.costCenterName = infoRequest.getCostCenterName();
        }
        view.orderwrite_costcentcell.setText(view.costCenterName);
        if (!TextUtils.isEmpty(infoRequest.getDepartmentId())) {
            view.departmentId = infoRequest.getDepartmentId();
        }
        if (!TextUtils.isEmpty(infoRequest.getDepartmentName())) {
            view.departmentName = infoRequest.getDepartmentName();
        }
        view.tv_costdepartment.setText(view.departmentName);
        // Both selectors are locked, because bookings made from a trip request keep that request's
        // cost allocation.
        view.image_costcenterxit.setVisibility(View.INVISIBLE);
        view.orderwrite_costcenterxit.setVisibility(View.INVISIBLE);
        view.orderwrite_cost_department.setOnClickListener(null);
        view.orderwrite_costcenterlay.setOnClickListener(null);
        // costDown 1 highlights the unified chip, shows its rows and hides the spacing message. 2
        // does the reverse. Any other value leaves the styles as they were.
        if (view.costDown == 1) {
            view.tv_unified_due.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
            view.tv_unified_due.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
            view.tv_pedestrian_contribution.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
            view.tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
            view.ll_cost_unified.setVisibility(View.VISIBLE);
            view.rl_line_spacing_msg.setVisibility(View.GONE);
        } else if (view.costDown == 2) {
            view.tv_pedestrian_contribution.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
            view.tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
            view.tv_unified_due.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
            view.tv_unified_due.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
            view.ll_cost_unified.setVisibility(View.GONE);
            view.rl_line_spacing_msg.setVisibility(View.VISIBLE);
        }
    }

    /** 费用归结方式是否可切换 */
    public boolean unifyOrShare() {
        // Sets the fragment's dialogMsg, not this presenter's dialogMsg, so the caller can show
        // why the change was refused.
        if (view.infoRequest != null) {
            view.dialogMsg = "通过出差申请单的预订不可修改费用归结";
            return false;
        }
        return true;
    }

    /** 成本中心是否可修改 */
    public boolean isClickable() {
        return mayChangeCost("isChooseCostCenter");
    }

    /** 费用承担部门是否可修改 */
    public boolean isClickableDepartment() {
        return mayChangeCost("isChooseExpenseBearingDepartment");
    }

    /** 不是通过出差申请单预订，且公司允许（用户的 flag 为 "1"）时可修改 */
    private boolean mayChangeCost(String flag) {
        // The trip-request check runs first, so its message wins over the company-rule message.
        if (!unifyOrShare()) {
            return false;
        }
        // A missing flag or any value other than "1" locks the field.
        if (!"1".equals(SharedPreferencesUtils.getUserLogoData(view.mContext, flag))) {
            view.dialogMsg = "因公司规定不可修改费用归结";
            return false;
        }
        return true;
    }

    /*========================= 提交 =========================*/

    /**
     * 提交按钮：校验后按按钮文字去支付、直接下单或提交审批
     */
    public void initPays() {
        // orderRole must already be set by the session callback. Role "0" cannot submit at all.
        if (view.orderRole.equals("0")) {
            ToastUtils.show("您当前没有权限，请联系管理员");
            return;
        }
        // Validation shows its own messages. This only stops the submission.
        if (!mOrderWriteValidation.payTrainValiBtn(view.getInfoList, view.orderwrite_conntxt.getText().toString(),
                view.orderwrite_phonestxt.getText().toString(), view.mContext, view.costCenterName)) {
            return;
        }
        // Violations without a chosen reason stop here before any dialog opens.
        if (!isPolicResult()) {
            return;
        }
        // The label is captured before the dialog opens, so the path taken is the one the user saw
        // when tapping.
        final String buttonText = view.orderwrite_pays.getText().toString();
        new PublicDialog(view.mContext, "提示", dialogMsg, null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                if (!confirm) {
                    return;
                }
                // The request is built only after confirmation. Building it also writes
                // policyOvers onto the passengers.
                TrainOrderWriteRequest request = initPostRequest();
                if (buttonText.equals("去支付")) {
                    // Pay path: stores the jump type and two display strings for the checkout
                    // page, keeps the request on the activity, and sends no network call here.
                    SharedPreferencesUtils.putOrderData(view.mContext, "jumpType", "2");
                    SharedPreferencesUtils.putOrderData(view.mContext, "departure_city",
                            view.response.getFromStation() + " - " + view.response.getArriveStation());
                    SharedPreferencesUtils.putOrderData(view.mContext, "reach_city",
                            view.response.getTrainCode() + "   " + TimeUtils.msTodate(view.response.getFromTime()));
                    ((BranchActivity) view.mContext).setTrainOrderWriteRequest(request);
                    // Navigation happens by broadcast, and the checkout page reads the request
                    // from the activity.
                    view.sendGoBroadcast(BranchActivity.CHECKSTAND);
                } else if (buttonText.equals("提交订单")) {
                    // The button is disabled until the order listener re-enables it, which blocks
                    // a second submit while the call runs.
                    DialogProgress.getInstance().registDialogProgress(view.mContext);
                    view.orderwrite_pays.setEnabled(false);
                    // payType "2" is set only on this path. The pay and approval paths leave it
                    // unset.
                    request.setPayType("2");
                    ((BranchActivity) view.mContext).setTrainOrderWriteRequest(request);
                    // The model gets both the JSON body and the request object.
                    model.postOrderTrain(new GsonBuilder().disableHtmlEscaping().create().toJson(request),
                            getOrderTrainListener(), request);
                } else if (buttonText.equals("提交审批")) {
                    DialogProgress.getInstance().registDialogProgress(view.mContext);
                    view.orderwrite_pays.setEnabled(false);
                    // A label that matches none of the three texts makes confirmation do nothing.
                    submitApproval(request);
                }
            }
        }, true, "取消", "确定").show();
    }

    /**
     * 按页面内容组装下单参数
     */
    private TrainOrderWriteRequest initPostRequest() {
        TrainOrderWriteRequest request = new TrainOrderWriteRequest();
        // The approval id is sent only when booking from a trip request.
        if (view.infoRequest != null) {
            request.setApprovalId(view.infoRequest.getApprovalId());
        }
        request.setTrainNumber(view.response.getTrainCode());
        request.setTrainType(view.response.getTrainType());
        request.setFromStation(view.response.getFromStation());
        request.setToStation(view.response.getArriveStation());
        // Departure and arrival millisecond times are converted with TimeUtils before sending.
        request.setFromTime(TimeUtils.mills2data(view.response.getFromTime()));
        request.setToTime(TimeUtils.mills2data(view.response.getArriveTime()));
        request.setWzExt(view.isNoSeat);
        // The parentheses make contact and passengers add before the string conversion. With
        // setSmsDefault's values the sum is 0 to 3, for example contact 1 plus passengers 2 gives
        // 3.
        request.setSms("" + (view.contact + view.passengers));
        request.setContactName(view.orderwrite_conntxt.getText().toString());
        request.setContactPhone(view.orderwrite_phonestxt.getText().toString());
        // isPrivate is "1" only for typeStyle "1", otherwise "0".
        request.setIsPrivate(SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle").equals("1") ? "1" : "0");
        request.setCostType("" + view.costDown);
        request.setCostCenterId(view.costCenterId);
        request.setCostCenterName(view.costCenterName);
        request.setDepartmentId(view.departmentId);
        request.setDepartmentName(view.departmentName);
        AccountPassword accountPassword = ((BranchActivity) view.mContext).getAccountPassword();
        // Account credentials are sent only when the activity holds a non-empty account.
        if (accountPassword != null && !TextUtils.isEmpty(accountPassword.getAccount())) {
            request.setAccountNo(accountPassword.getAccount());
            request.setAccountPwd(accountPassword.getPassword());
        }
        request.setChooseSeats(view.chooseSeatsList);
        request.setInsurances(view.choseinitDataSur);
        // Must run before the passenger list is attached, because it fills each passenger's
        // policyOvers.
        setPolicy(view.getInfoList);
        request.setPassengers(view.getInfoList);
        // Uses the total from the last sumPrice, so the price must be current when submitting.
        request.setTotalAmount(view.totalPrice.stripTrailingZeros().toPlainString());
        return request;
    }

    /**
     * 把差标校验结果和所选违规原因写入各乘车人
     */
    private void setPolicy(List<CompanyPersonResPonse> persons) {
        // With no violations, every passenger gets an empty list, which clears any entries left
        // from an earlier build.
        boolean hasPolicy = "1".equals(((BranchActivity) view.mContext).getCheckPolicOne());
        List<PolicCheckResponse> responses = ((BranchActivity) view.mContext).getPolicCheckResponseLists();
        for (CompanyPersonResPonse person : persons) {
            List<Tickets.PolicyOvers> policyOvers = new ArrayList<>();
            if (hasPolicy && responses != null) {
                for (PolicCheckResponse response : responses) {
                    // Matches results to passengers by userId. Passengers without an id get no
                    // entries.
                    if (person.getUserId() != null && person.getUserId().equals(response.getPassengerUserId())
                            && response.getOverData() != null) {
                        for (PolicCheckResponse.OverData overData : response.getOverData()) {
                            Tickets.PolicyOvers policyOver = new Tickets.PolicyOvers();
                            // Every violation of every passenger carries the single reason chosen
                            // in initPolicResult.
                            policyOver.setOverReason(view.trainReasonInfo);
                            policyOver.setPassengerUserId(response.getPassengerUserId());
                            policyOver.setPolicyId(overData.getPolicyId());
                            policyOver.setItemId(overData.getItemId());
                            policyOver.setOverContent(overData.getOverContent());
                            policyOver.setFactInfo(overData.getFactInfo());
                            policyOvers.add(policyOver);
                        }
                    }
                }
            }
            person.setPolicyOvers(policyOvers);
        }
    }

    /**
     * 企业垫付直接下单的结果：成功后进入提交成功页（branchType 59）
     */
    private CommonResponseLogoListener getOrderTrainListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                // The dialog is closed and the button re-enabled first, in every branch of this
                // listener.
                DialogProgress.getInstance().unRegistDialogProgress();
                view.orderwrite_pays.setEnabled(true);
                try {
                    // Gson returns null for an empty body, and the getOrderNumber call then throws
                    // into the catch, which shows the check-your-orders toast.
                    TrainOrderWriteResponse response = new Gson().fromJson(result, TrainOrderWriteResponse.class);
                    StringBuilder orderNumber = new StringBuilder();
                    if (response.getOrderNumber() != null) {
                        // Order numbers are joined with "-". ["A1","A2"] becomes "A1-A2", and the
                        // same string is used as both the order number and the id.
                        for (String number : response.getOrderNumber()) {
                            if (orderNumber.length() != 0) {
                                orderNumber.append("-");
                            }
                            orderNumber.append(number);
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("trainPayType", "2");
                    intent.putExtra("trainPayState", "1");
                    intent.putExtra("trainOrderNumber", orderNumber.toString());
                    intent.putExtra("orderId", orderNumber.toString());
                    // Uses the server's pay price, or the locally computed total when the server
                    // sends none.
                    intent.putExtra("trainPayPrice", TextUtils.isEmpty(response.getPayPrice())
                            ? view.totalPrice.stripTrailingZeros().toPlainString() : response.getPayPrice());
                    intent.putExtra("PayCity", SharedPreferencesUtils.getOrderData(view.mContext, "trainCityEnd"));
                    intent.putExtra("PayDate", TimeUtils.subdate(view.response.getArriveTime()));
                    ((BranchActivity) view.mContext).setTrainIntent(intent);
                    // The result page reads the intent stored on the activity just before this
                    // broadcast.
                    view.sendGoBroadcast(BranchActivity.TRAINPAYSTATE);
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                    ToastUtils.show("未获取到下单结果，请到订单列表查看");
                }
            }

            @Override
            public void onError(String error) {
                DialogProgress.getInstance().unRegistDialogProgress();
                view.orderwrite_pays.setEnabled(true);
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
                view.orderwrite_pays.setEnabled(true);
                FeibaLog.e(msg);
            }
        };
    }

    /**
     * 提交火车票预订审批（审批类型 3：火车票）
     */
    private void submitApproval(TrainOrderWriteRequest trainRequest) {
        // Carries the train order, with empty flight, hotel and car parameter objects for the
        // other business types.
        SubmitApprovalRequest request = new SubmitApprovalRequest();
        request.setTrainOrderParams(trainRequest);
        request.setOrderFlightParams(new OrderFlightPost());
        request.setHotelOrderParams(new HodelOrderPostBean());
        request.setOrderCarParams(new CarOrderWriteRequest());
        List<ApprovalRequestPerson> personLists = new ArrayList<>();
        if (view.approvalResponseList != null) {
            for (SelectApprovalResponse response : view.approvalResponseList) {
                // Null approvers are skipped.
                if (response == null) {
                    continue;
                }
                ApprovalRequestPerson person = new ApprovalRequestPerson();
                person.setUserId(response.getUserId());
                person.setUserName(response.getUserName());
                person.setAuditingLevel(response.getAuditingLevel());
                person.setUserPhone(response.getPhone());
                person.setUserEmail(response.getEmail());
                person.setAuditingMethod(response.getAuditingMethod());
                person.setDepartmentId(response.getDepartmentId());
                person.setDepartmentName(response.getDepartmentName());
                person.setRight(response.getPermission());
                // seq is 1-based and counts only the approvers actually added, so [a, null, b]
                // gives 1 and 2.
                person.setSeq((personLists.size() + 1) + "");
                personLists.add(person);
            }
        }
        request.setAuditingPersonParams(personLists);
        request.setMemo("");
        // The approval amount is the same total the order request carries.
        request.setTotalAmount(trainRequest.getTotalAmount());
        StringBuilder travelName = new StringBuilder();
        // Passenger names are joined with commas, for example "A,B".
        for (CompanyPersonResPonse person : view.getInfoList) {
            if (travelName.length() != 0) {
                travelName.append(",");
            }
            travelName.append(person.getName());
        }
        request.setTravelName(travelName.toString());
        // Business type "3" marks this as a train-ticket approval.
        request.setBusinessType("3");
        model.addOrderTrain(new GsonBuilder().disableHtmlEscaping().create().toJson(request), getOrderAppListener(), request);
    }

    private CommonResponseLogoListener getOrderAppListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                // The progress dialog closes and the button is re-enabled before parsing.
                DialogProgress.getInstance().unRegistDialogProgress();
                view.orderwrite_pays.setEnabled(true);
                try {
                    SubmitApprovalResponse bean = new Gson().fromJson(result, SubmitApprovalResponse.class);
                    // Only result "1" counts as success. The success page gets the displayed
                    // price, the audit time and the order id.
                    if ("1".equals(bean.getResult())) {
                        Intent intent = new Intent();
                        intent.putExtra("isApproval", "1");
                        intent.putExtra("PayPrizes", view.orderwrite_allpays.getText().toString());
                        intent.putExtra("approvalAuditTime", TimeUtils.msTodate(bean.getAuditTime()));
                        intent.putExtra("orderId", bean.getOrderId());
                        ((BranchActivity) view.mContext).setmIntent(intent);
                        view.sendGoBroadcast(BranchActivity.PAYSTATE);
                    } else {
                        // Any other result shows the server's message in a dialog that does not
                        // close on an outside tap. Confirming does nothing else.
                        NotCancelDialog dialog = new NotCancelDialog(view.mContext, "提示", bean.getMessage(), null,
                                new NotCancelDialog.AlertDialogUser() {
                                    @Override
                                    public void onResult(boolean confirm, Bundle bundle) {
                                    }
                                }, true, "确定");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                } catch (Exception e) {
                    // An unparsable reply tells the user to check the order list, since the
                    // approval may have been created anyway.
                    FeibaLog.e(e.getMessage());
                    ToastUtils.show("未获取到下单结果，请到订单列表查看");
                }
            }

            @Override
            public void onError(String error) {
                DialogProgress.getInstance().unRegistDialogProgress();
                view.orderwrite_pays.setEnabled(true);
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
                view.orderwrite_pays.setEnabled(true);
                FeibaLog.e(msg);
            }
        };
    }

    /*========================= 价格明细、标题栏、返回 =========================*/

    /**
     * 展开/收起底部价格明细
     */
    public void initDetailsOnclick() {
        // Opening reloads the insurance details from the current selection, so choices made since
        // the last opening show.
        if (view.orderwrite_details_dialogs.getVisibility() == View.GONE) {
            view.detailSurAdapter.setDatas(view.choseinitDataSur);
            view.orderwrite_details_insur.setAdapter(view.detailSurAdapter);
            view.orderwrite_details_dialogs.setVisibility(View.VISIBLE);
            DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_down, view.mContext);
            // The title bar's order-details state follows the panel in both directions.
            view.managerincl.setTitleOrderWriteLay(true);
        } else {
            view.orderwrite_details_dialogs.setVisibility(View.GONE);
            DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
            view.managerincl.setTitleOrderWriteLay(false);
        }
    }

    public void initBackTopStyle() {
        // Clears the right title text. Back and the service-phone icon get their own handlers.
        view.managerincl.setRightTxt("");
        view.managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initBackDialogs();
            }
        });
        view.managerincl.image_service_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTmcPhone();
            }
        });
    }

    /**
     * 返回：价格明细展开时先收起，否则确认后离开
     */
    public void initBackDialogs() {
        // Back collapses an open details panel first. Only a second back asks before leaving.
        if (view.orderwrite_details_dialogs.getVisibility() == View.VISIBLE) {
            view.orderwrite_details_dialogs.setVisibility(View.GONE);
            DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
            view.managerincl.setTitleOrderWriteLay(false);
            return;
        }
        new PublicDialog(view.mContext, "提示", "您的订单尚未填写完成,  是否确定要离开当前页面？", null,
                new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {
                        if (confirm) {
                            // Leaving is done by broadcast and only after confirmation.
                            view.sendBackBroadcast();
                        }
                    }
                }, true, "取消", "确定").show();
    }

    /** 拨打代理人电话 */
    public void getTmcPhone() {
        // Each tap fetches the number again instead of reusing view.tmcTel.
        model.getTmcTel(getTmcTelListener());
    }

    private CommonResponseLogoListener getTmcTelListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<List<TmcTelResponse>>() {
                    }.getType();
                    List<TmcTelResponse> tmcTelResponses = new Gson().fromJson(response, type);
                    // Takes the first entry's service phone. An empty or null list falls back to
                    // the saved login value.
                    if (tmcTelResponses != null && tmcTelResponses.size() != 0) {
                        view.tmcTel = tmcTelResponses.get(0).getServiceTel();
                    } else {
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcTel");
                    }
                    // A non-empty number is dialed through the fragment. Otherwise a dialog says
                    // no agent phone is set.
                    if (!TextUtils.isEmpty(view.tmcTel)) {
                        view.call(view.tmcTel);
                    } else {
                        NotCancelDialog dialog = new NotCancelDialog(view.mContext, "提示", "代理人电话暂未设置", null,
                                new NotCancelDialog.AlertDialogUser() {
                                    @Override
                                    public void onResult(boolean confirm, Bundle bundle) {
                                    }
                                }, true, "确定");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                } catch (Exception e) {
                    // A parse failure is logged, and neither a call nor a dialog follows.
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
    }

    /*========================= 基础数据 =========================*/

    private void getInsurance() {
        model.getInsurance(new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                try {
                    Type type = new TypeToken<List<InsurLists>>() {
                    }.getType();
                    List<InsurLists> insurLists = new Gson().fromJson(result, type);
                    if (insurLists != null && insurLists.size() != 0) {
                        // A newly loaded list clears any chosen insurance, so selections never
                        // point into an old list.
                        view.choseinitDataSur.clear();
                        view.inSurAdapter.setDatas(insurLists);
                        view.recycler_insur.setAdapter(view.inSurAdapter);
                        view.ll_insurance.setVisibility(View.VISIBLE);
                    } else {
                        // With no insurance offered, the whole section hides.
                        view.ll_insurance.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        });
    }

    private void getUserInfo(String userId) {
        model.getUserListInfo(new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                // An empty body or "[]" leaves all three approver lists as they were.
                if (TextUtils.isEmpty(result) || result.equals("[]")) {
                    FeibaLog.e(result);
                    return;
                }
                Type type = new TypeToken<List<SelectApprovalResponse>>() {
                }.getType();
                // Parsing three times gives three separate lists, so editing the working list
                // leaves the default copy intact.
                view.approvalResponseList = new Gson().fromJson(result, type);
                view.defaultApprovalList = new Gson().fromJson(result, type);
                view.approvalList = new Gson().fromJson(result, type);
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        }, userId);
    }

    /**
     * The lambda stores the parsed list on the fragment, and the picker reads it there.
     */
    private void getCostCenterList() {
        model.getCostCenterList(listListener(new TypeToken<List<CostCenter>>() {
        }.getType(), (List<CostCenter> list) -> view.getCostCenterList = list));
    }

    private void getDepartmentList() {
        model.getDepartmentList(listListener(new TypeToken<List<DepartmentBean>>() {
        }.getType(), (List<DepartmentBean> list) -> view.departmentList = list));
    }

    private void getReasonList() {
        model.getReasonList(listListener(new TypeToken<List<Resons>>() {
        }.getType(), (List<Resons> list) -> view.getResonsList = list));
    }

    /** Parses a JSON list of the given type and hands it on when there is one; errors are only logged. */
    private <T> CommonResponseLogoListener listListener(final Type type, final Consumer<List<T>> into) {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                // Unlike most listeners here, this one has no try/catch, so a malformed body
                // throws out of onResponse.
                List<T> list = new Gson().fromJson(result, type);
                // A null result, such as from an empty body, leaves the fragment's existing list
                // unchanged.
                if (list != null) {
                    into.accept(list);
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
    }

    /**
     * 企业默认的短信通知对象："0" 联系人、乘车人都为本人，"1" 都为多人，"2" 联系人多人/乘车人本人，"3" 联系人本人/乘车人多人
     */
    private void getDefaultPreson(String userId) {
        model.getDefaultPerson(new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // Each code sets the contact to 0 or 1 and the passengers to 0 or 2. For example,
                // "1" selects both. Any unknown code leaves the current choice.
                if (result.equals("0")) {
                    setSmsDefault(0, 0);
                } else if (result.equals("1")) {
                    setSmsDefault(1, 2);
                } else if (result.equals("2")) {
                    setSmsDefault(1, 0);
                } else if (result.equals("3")) {
                    setSmsDefault(0, 2);
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        }, userId);
    }

    private void setSmsDefault(int contact, int passengers) {
        // The contact uses 1 to mean selected and the passengers use 2. initPostRequest sends
        // their sum, so both encodings must stay as they are.
        view.contact = contact;
        view.passengers = passengers;
        // Each icon shows selected only for its own "on" value.
        view.image_lianxi.setBackgroundResource(contact == 1 ? R.mipmap.select_yes : R.mipmap.select_a0a4a8solid);
        view.image_pass.setBackgroundResource(passengers == 2 ? R.mipmap.select_yes : R.mipmap.select_a0a4a8solid);
    }
}
