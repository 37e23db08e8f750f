/*
 * Runs the refund screen for an air ticket order. stepView reads the order and its passengers from
 * the host BranchActivity, then asks the presenter for refund price details with refund way "1".
 * insDetail fills the two insurance lists, the reason dialogs fill tv_refund_reason, and up to
 * four photos can be attached. On confirm, refundOrder builds a fresh request, asks the user to
 * confirm, compresses any photos and then posts the request through the presenter. initView must
 * bind the views before stepView uses them, and refundPay must hold a value before the order is
 * submitted.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.PhotoAdapter;
import com.dorravo.feiba.adapter.RefundAirAdapter;
import com.dorravo.feiba.adapter.RefundAirInsAdapter;
import com.dorravo.feiba.adapter.RefundAirNotInsAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.QunarRefundDialog;
import com.dorravo.feiba.dialog.RefundAirDialog;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.InsuranceRefundInfo;
import com.dorravo.feiba.fragment.model.bean.InsuranceRefundInfoDetails;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.presenter.RefundAirPresenter;
import com.dorravo.feiba.listener.RecyclerItemClickListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.PhotoPicker;
import com.dorravo.feiba.widget.PhotoPreview;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Handles its own clicks: the three views registered in stepView all route to onClick, which
 * dispatches on view id.
 */
public class RefundAirFragment extends BaseFragment implements View.OnClickListener{

    public ScrollView scrollview_content;
    public RelativeLayout orderwrite_footlay;
    public TextView tv_baoxian;
    public RelativeLayout ll_youhui;
    public TextView tv_youhui_fee;
    public TextView tv_youhui_num;
    public TextView tv_ticket_prize;
    public TextView tv_ticket_count;
    public TextView tv_machine_build_fuel;
    public TextView tv_machine_num;
    public TextView tv_refund_money;
    public TextView tv_refund_num;
    public TextView tv_num;
    public TextView tv_refund_date;
    public TextView tv_children_inform;
    public TextView tv_refund_city;
    public TextView tv_refund_time;
    public RelativeLayout rl_choose_refund_reasons;
    public EditText edit_refund_explain;
    public RelativeLayout rl_call_baoxian;
    public RecyclerView recycler_view_photo;
    public TextView tv_refund_reason;
    public LinearLayout ll_feiziyuan;
    public TextView tv_refund_allpays;
    public TextView tv_actual_payment;
    public TextView tv_deduction_fee;
    public TextView tv_service_fee;
    public TextView tv_service_num;
    public TextView tv_refund_service_money;
    public TextView tv_refund_service_num;
    public TextView tv_service_fee_two;
    public TextView tv_service_num_two;
    public RefundAirPresenter presenter;
    public RefundAirAdapter airAdapter;
    public Button confirm_change;


    /**
     * Wires a new presenter to the fragment it serves, so presenter is set before any lifecycle
     * callback can use it.
     */
    public static RefundAirFragment newInstance() {
        RefundAirFragment fragment = new RefundAirFragment();
        RefundAirPresenter presenter = new RefundAirPresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }
    public void setPresenter(RefundAirPresenter presenter) {
        this.presenter = presenter;

    }


    public RefundAirDialog dialog;
    public PhotoAdapter photoAdapter;
    /**机票订单完整信息*/
    public OrderDetailBeanResponse orderDetailBean;
    public List<OrderDetailBeanResponse.Passengers> passengerList;

    @Override
    protected void stepView() {

        // Both reason dialogs receive this fragment, and onClick later picks which one to show by
        // channel id.
        dialog = new RefundAirDialog(mContext,this);
        qunarRefundDialog = new QunarRefundDialog(mContext,this);
        rl_choose_refund_reasons.setOnClickListener(this);
        confirm_change.setOnClickListener(this);
        rl_call_baoxian.setOnClickListener(this);
        airAdapter = new RefundAirAdapter(this);
        // Assumes the hosting context is a BranchActivity; any other host makes this cast throw
        // ClassCastException.
        orderDetailBean = ((BranchActivity) mContext).getOrderDetailBeanResponse();
        passengerList = ((BranchActivity) mContext).getPassengers();
        // Takes a separate copy of the passenger list. insDetail matches insurance against these
        // ids, and refundOrder joins them into the submitted passenger id string.
        newPassengersList.addAll(passengerList);
        // Keeps this request object for price queries only; refundOrder builds its own request
        // when the order is submitted.
        request=new ChangeAirlistRequest();
        request.setOrderId(orderDetailBean.getOrderId());//退票参数
        request.setFlightId(orderDetailBean.getFlightId());
        // Runs the first price lookup as a voluntary refund (way "1") as soon as the screen opens.
        showPrice("1");
        // Counts passengers whose type is "2"; one match is enough to show the children notice.
        // The isEmpty check skips null types before equals is called.
        int childCount = 0;
        for(int j=0;j<passengerList.size();j++){
            if(!TextUtils.isEmpty(passengerList.get(j).getPassengerType())&&passengerList.get(j).getPassengerType().equals("2")){
                childCount+=1;
            }

        }
        if(childCount!=0){
            tv_children_inform.setVisibility(View.VISIBLE);
        }
        presenter.initRecyclerView(recycler_passenger);
        presenter.initRecyclerIns(recycler_ins);
        presenter.initRecyclerIns(recycler_ins_not);
        airAdapter.setDatas(passengerList);
        recycler_passenger.setAdapter(airAdapter);
        recycler_passenger.setFocusable(false);
        scrollview_content.smoothScrollTo(0,20);
        // The adapter is built on the same selectedPhotos list object, so onActivityResult must
        // change that list in place for the grid to refresh.
        photoAdapter = new PhotoAdapter(mContext, selectedPhotos);
        // Lays out the photo grid as four vertical columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recycler_view_photo.setLayoutManager(staggeredGridLayoutManager);
        recycler_view_photo.setAdapter(photoAdapter);
        recycler_view_photo.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Item view type 1 is the add cell: it opens the picker, capped at four photos,
                // with the current selection preselected. Any other cell opens a preview that
                // starts at the tapped position.
                if (photoAdapter.getItemViewType(position) == 1) {
                    PhotoPicker.builder()
                            .setPhotoCount(4)
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .setSelected(selectedPhotos)
                            .start(mContext, RefundAirFragment.this);
                } else {
                    PhotoPreview.builder()
                            .setPhotos(selectedPhotos)
                            .setCurrentItem(position)
                            .start(mContext, RefundAirFragment.this);
                }
            }
        }));

    }

    public ChangeAirlistRequest request; //退票所需参数

    /**
     * Writes the refund way into the shared request and passes the presenter both its JSON form
     * and the object itself. For this reason request must already exist, which stepView ensures
     * before its showPrice("1") call.
     */
    public void showPrice(String type){
        request.setRefundWay(type);
        presenter.searchRefundDetail(GsonTools.createGsonString(request), request);

    }
    public List<InsuranceRefundInfo> insuranceRefundInfo = new ArrayList<>();
    public BigDecimal insTotalPrice = BigDecimal.ZERO;//可退保险价格总和
    public BigDecimal insNotTotalPrice = BigDecimal.ZERO;//不可退保险价格总和
    /**
     * Filled in stepView from the host's passenger list.
     */
    public List<OrderDetailBeanResponse.Passengers> newPassengersList = new ArrayList<>(); //订单中的乘机人信息
    private RefundAirInsAdapter insAdapter;
    private RefundAirNotInsAdapter notInsAdapter;
    /**
     * Builds the insurance breakdown from the list it is given. Rows whose couldRefund flag is "0"
     * are shown in recycler_ins_not and summed into insNotTotalPrice. Every merged row is shown in
     * recycler_ins and summed into insTotalPrice. Both totals start from zero on each call, so
     * repeated calls never add up across responses.
     */
    public  void insDetail(List<InsuranceRefundInfo> list){
        insTotalPrice = BigDecimal.ZERO;
        insNotTotalPrice = BigDecimal.ZERO;
        List<InsuranceRefundInfoDetails> couldRefundInsurance = new ArrayList<>();
        // Merging and counting work on the copy returned by depCopy, not on list itself.
        List<InsuranceRefundInfo> oldInfo = SharedPreferencesUtils.depCopy(list);//原始数据
        List<InsuranceRefundInfoDetails> result = new ArrayList<>();
        List<InsuranceRefundInfoDetails> information = new ArrayList<>();
        if(oldInfo!=null&&oldInfo.size()>0){
            // Collects the details of every info entry whose orderPassengerId matches one of this
            // order's passengers. Entries for other passengers are dropped. The
            // getOrderPassengerId of each passenger must be non-null, because equals is called on
            // it.
            for(int i=0;i<newPassengersList.size();i++){
                for(int j=0;j<oldInfo.size();j++){
                    if(newPassengersList.get(i).getOrderPassengerId().equals(oldInfo.get(j).getOrderPassengerId())){
                        result.addAll(oldInfo.get(j).getDetails());
                    }
                }
            }
            // 同一保险合并为一条，累加份数
            Map<String,InsuranceRefundInfoDetails> insInfro = new HashMap<>();
            // The first detail seen for a tmcInsuranceId becomes the kept row, and each later
            // duplicate adds 1 to its insNum. For example, two passengers each holding insurance X
            // with insNum 1 end as one X row with insNum 2.
            for(InsuranceRefundInfoDetails s:result){
                if(insInfro.get(s.getTmcInsuranceId())!=null){
                    InsuranceRefundInfoDetails oldInfroDetails = insInfro.get(s.getTmcInsuranceId());
                    oldInfroDetails.setInsNum(oldInfroDetails.getInsNum()+1);
                }else{
                    insInfro.put(s.getTmcInsuranceId(),s);
                }
            }
            // HashMap values come back in no set order, so the row order in the adapters can
            // differ from the order in the response.
            information = new ArrayList<>(insInfro.values());
        }
        if(information.size()>0){
            couldRefundInsurance = new ArrayList<>();
            insTotalPrice = BigDecimal.ZERO;
            // Each row adds unitPrice times insNum to the total. For example, rows of 20 x 2 and
            // 30 x 1 give 40 + 30 = 70.
            for(int i=0;i<information.size();i++){
                insTotalPrice = insTotalPrice.add(information.get(i).getUnitPrice().multiply(new BigDecimal(information.get(i).getInsNum())));

                // Uses equals on the flag, so a detail with a null couldRefund makes this line
                // throw.
                if(information.get(i).getCouldRefund().equals("0")){
                    couldRefundInsurance.add(information.get(i));
                }
            }
            insAdapter = new RefundAirInsAdapter(this);
            insAdapter.setDatas(information);
            recycler_ins.setAdapter(insAdapter);
            recycler_ins.setVisibility(View.VISIBLE);
            if(couldRefundInsurance.size()>0){
                // insNotTotalPrice is reset at the start of each call, so with no rows it stays
                // zero.
                insNotTotalPrice = BigDecimal.ZERO;
                for(int i=0;i<couldRefundInsurance.size();i++){
                    insNotTotalPrice  = insNotTotalPrice.add(couldRefundInsurance.get(i).getUnitPrice().multiply(new BigDecimal(couldRefundInsurance.get(i).getInsNum())));
                }

                notInsAdapter = new RefundAirNotInsAdapter(this);
                notInsAdapter.setDatas(couldRefundInsurance);
                recycler_ins_not.setAdapter(notInsAdapter);
                recycler_ins_not.setVisibility(View.VISIBLE);
            }else {
                recycler_ins_not.setVisibility(View.GONE);
            }

        }else {
            // With no matching insurance, both lists are hidden and both totals stay at zero.
            recycler_ins.setVisibility(View.GONE);
            recycler_ins_not.setVisibility(View.GONE);
        }

    }



    public RecyclerView  recycler_ins_not ;
    public RecyclerView  recycler_ins;
    @Override
    protected void initView(View view) {
        ifVisableNet = true;
        scrollview_content = (ScrollView) view.findViewById(R.id.scrollview_content);
        orderwrite_footlay = (RelativeLayout) view.findViewById(R.id.orderwrite_footlay);
        tv_baoxian = (TextView) view.findViewById(R.id.tv_baoxian);
        ll_youhui = view.findViewById(R.id.ll_youhui);
        tv_youhui_fee = view.findViewById(R.id.tv_youhui_fee);
        tv_youhui_num = view.findViewById(R.id.tv_youhui_num);
        tv_ticket_prize = view.findViewById(R.id.tv_ticket_prize);
        tv_ticket_count = view.findViewById(R.id.tv_ticket_count);
        tv_machine_build_fuel = view.findViewById(R.id.tv_machine_build_fuel);
        tv_machine_num = view.findViewById(R.id.tv_machine_num);
        tv_refund_money = view.findViewById(R.id.tv_refund_money);
        tv_refund_num = view.findViewById(R.id.tv_refund_num);
        tv_num = view.findViewById(R.id.tv_num);
        recycler_passenger = view.findViewById(R.id.recycler_passenger);
        tv_refund_date = view.findViewById(R.id.tv_refund_date);
        tv_children_inform = (TextView) view.findViewById(R.id.tv_children_inform);
        tv_refund_city = view.findViewById(R.id.tv_refund_city);
        tv_refund_time = view.findViewById(R.id.tv_refund_time);
        // The reasons row is bound under the id rl_choose_reasons_resign, and onClick switches on
        // that same id.
        rl_choose_refund_reasons = view.findViewById(R.id.rl_choose_reasons_resign);
        edit_refund_explain = view.findViewById(R.id.edit_refund_explain);
        rl_call_baoxian = view.findViewById(R.id.rl_call_baoxian);
        recycler_view_photo = view.findViewById(R.id.recycler_view_photo);
        tv_refund_reason = view.findViewById(R.id.tv_refund_reason);
        ll_feiziyuan = view.findViewById(R.id.ll_feiziyuan);
        tv_refund_allpays = view.findViewById(R.id.tv_refund_allpays);
        tv_actual_payment = view.findViewById(R.id.tv_actual_payment);
        tv_deduction_fee = view.findViewById(R.id.tv_deduction_fee);
        tv_service_fee = (TextView) view.findViewById(R.id.tv_service_fee);
        tv_service_num = (TextView) view.findViewById(R.id.tv_service_num);
        tv_refund_service_money = (TextView) view.findViewById(R.id.tv_refund_service_money);
        tv_refund_service_num = (TextView) view.findViewById(R.id.tv_refund_service_num);
        tv_service_fee_two = (TextView) view.findViewById(R.id.tv_service_fee_two);
        tv_service_num_two = (TextView) view.findViewById(R.id.tv_service_num_two);
        confirm_change = (Button) view.findViewById(R.id.btn_confirm_change);
        recycler_ins = (RecyclerView) view.findViewById(R.id.recycler_ins);
        recycler_ins_not = (RecyclerView) view.findViewById(R.id.recycler_ins_not);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.rl_call_baoxian:

                // Hands the lookup of the phone number to the presenter.
                presenter.getTmcPhone();

                break;
            case R.id.rl_choose_reasons_resign:
                // Orders whose channel id is "1020" use the alternative reason dialog, and all
                // others use the default one. The isEmpty check guards against a null channel id.
                if(!TextUtils.isEmpty(orderDetailBean.getChannelId())&&orderDetailBean.getChannelId().equals("1020")){
                    qunarRefundDialog.show();
                }else{
                    dialog.show();
                }

                break;
            case R.id.btn_confirm_change:
                // Falls through to default, which only breaks, so nothing else runs after the
                // submission starts.
                refundOrder();
            default:
                break;
        }
    }
    /**
     * 订单退票
     */
    private void refundOrder() {
        // Uses a new request rather than the shared price-query field, so the refund way chosen
        // here does not change the request used by showPrice.
        final ChangeAirlistRequest request = new ChangeAirlistRequest();
        request.setOrderId(orderDetailBean.getOrderId());
        request.setFlightId(orderDetailBean.getFlightId());
        request.setMemo("");

        String reason = tv_refund_reason.getText().toString();

        // Maps the exact text shown in tv_refund_reason to a refund way and a reason code. Way "1"
        // is paired with reason "1", and every other accepted label uses way "2" with reason "2",
        // "3" or "4". Any text not listed, including the initial empty text, stops the submission
        // with a prompt to choose a reason.
        if (reason.equals("自愿退票")) {
            //自愿退票
            request.setRefundWay("1");
            request.setRefundReason("1");
        } else if (reason.equals("非自愿(航班延误或取消)")) {
            request.setRefundWay("2");
            request.setRefundReason("2");
        } else if (reason.equals("非自愿(个人健康原因)")) {
            request.setRefundWay("2");
            request.setRefundReason("3");
        } else if (reason.equals("非自愿(其他)")) {
            request.setRefundWay("2");
            request.setRefundReason("4");
        } else if (reason.equals("自愿退票(行程变更、订错等主观原因)")) {
            //自愿退票
            request.setRefundWay("1");
            request.setRefundReason("1");
        } else if (reason.equals("非自愿退票(航司、机场或天气原因造成航班延误或取消)")) {
            request.setRefundWay("2");
            request.setRefundReason("2");
        } else if (reason.equals("非自愿退票(个人健康原因(二甲以上医院开具不宜乘机证明))")) {
            request.setRefundWay("2");
            request.setRefundReason("3");
        }  else {
            ToastUtils.show("请选择退票原因");
            return;
        }

        // Refunds with way "2" require a written explanation, which is sent as memo. Refunds with
        // way "1" keep the empty memo set above.
        if(request.getRefundWay().equals("2")){
            if(TextUtils.isEmpty(edit_refund_explain.getText().toString())){
                ToastUtils.show("请填写退票说明");
                return;
            }else{
                request.setMemo(edit_refund_explain.getText().toString());
            }

        }
        // The total is the per-passenger refund times the passenger count. For example, 500 x 3
        // passengers gives 1500. refundPay has no initial value, so it must be assigned before
        // this runs, or multiply throws.
        request.setRefundTotalMoney(refundPay.multiply(new BigDecimal(passengerList.size()))); //退款总金额
        // A stored flag of "1" selects the shorter warning that submission cannot be undone. A
        // value of "0", any other value, or no stored value keeps the default warning text.
        String isAutoCancelPnr =  SharedPreferencesUtils.getUserLogoData(mContext,"isAutoCancelPnr");
        String content = "若乘客已值机或已打印行程单，将导致退改失败，请确认是否继续提交退票申请？";
        if (!TextUtils.isEmpty(isAutoCancelPnr)) {
            //0手动  1自动
            if ("1".equals(isAutoCancelPnr)) {
                content = "退票申请一经提交后无法撤销，请确认？";
            } else {
                content = "若乘客已值机或已打印行程单，将导致退改失败，请确认是否继续提交退票申请？";
            }
        }

        PublicDialog dialog;
            dialog = new PublicDialog(mContext, "提示", content, null, new PublicDialog.AlertDialogUser() {
                @Override
                public void onResult(boolean confirm, Bundle bundle) {
                    if (confirm) {

                        // Joins the passenger ids with commas and then trims the last comma. For
                        // example, ids 11 and 12 build "11,12," and then become "11,12".
                        String aa = "";
                        for (int i = 0; i < newPassengersList.size(); i++) {
                            aa += newPassengersList.get(i).getOrderPassengerId() + ",";
                        }
                        String newStr = aa.substring(0, aa.length() - 1);
                        request.setOrderPassengerId(newStr);
                        // The progress indicator is registered before either path below posts the
                        // request.
                        DialogProgress.getInstance().registDialogProgress(mContext);
                        // With photos selected, posting waits for compression. With none selected,
                        // the request is posted at once.
                        if(selectedPhotos.size()>0){
                            listFile.clear();
                            // Compression runs asynchronously on the selected paths, writes its
                            // output to the external storage root, and reports each file through
                            // the listener below.
                            Luban.with(mContext)
                                    .load(selectedPhotos)
                                    .ignoreBy(100)
                                    .setTargetDir(Environment.getExternalStorageDirectory().getPath())
                                    .setCompressListener(new OnCompressListener() {
                                        // Counts compression failures for this submission only,
                                        // because each submission creates a new listener.
                                        private int failedCount = 0;

                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            // listFile is cleared before each compression, so only
                                            // files from this submission are counted.
                                            listFile.add(file);
                                            // Submission waits until every selected photo has
                                            // finished compressing. When successes plus failures
                                            // reach selectedPhotos.size(), the request is posted.
                                            if(listFile.size()+failedCount==selectedPhotos.size()){
                                                presenter.postRefundOrder(request);
                                            }
                                            FeibaLog.e(file.getName());
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A failed photo still counts toward completion, so
                                            // one bad image does not stop the submission.
                                            failedCount++;
                                            FeibaLog.e(e.getMessage());
                                            // Uses the same completion check as onSuccess.
                                            // Whichever callback finishes the last photo posts the
                                            // request, and it does so once.
                                            if(listFile.size()+failedCount==selectedPhotos.size()){
                                                presenter.postRefundOrder(request);
                                            }
                                        }
                                    }).launch();
                        }else{
                            presenter.postRefundOrder(request);
                        }

                    }
                }
            }, true, "取消", "确定");
        // Touching outside the dialog does not dismiss it, so the user must choose cancel or
        // confirm.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }
    public RecyclerView recycler_passenger;

    //选取的图片路径
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    public String tmcTel="";
    /**
     * Holds zero until another caller assigns a value.
     */
    public BigDecimal actualPayment = BigDecimal.ZERO;
    public BigDecimal deductionFee = BigDecimal.ZERO;
    public BigDecimal refundPay;
    /**
     * Holds the compressed files of the current submission and is cleared at the start of each
     * one.
     */
    public List<File> listFile = new ArrayList<>();
    private QunarRefundDialog qunarRefundDialog;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the picker and from the preview are handled the same way: the returned list
        // replaces the whole selection.
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {

                // A missing intent or a missing extra leaves list null, and the clear below then
                // empties the selection.
                List<String> list = null;
                if (data != null) {
                    list = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }

                // Changes the list in place rather than reassigning it, because photoAdapter holds
                // this same list object.
                selectedPhotos.clear();
                if (list != null) {
                    selectedPhotos.addAll(list);
                }
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, leaving the fragment machinery to attach
        // the view.
        return inflater.inflate(R.layout.fragment_refund_air,container,false);
    }
}
