/*
 * Shows the over-standard policy entries of one order or approval as a vertical list. stepView
 * reads four possible responses from the hosting BranchActivity and uses only the first non-null
 * one, checked in this order: flight order, train order, hotel order, approval detail. Each case
 * has its own adapter. Every branch deep-copies the policy list and then merges the copy, so that
 * each passenger becomes one row whose overContent and factInfo hold numbered lines. initView must
 * run before stepView, because stepView uses recycler_violation.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ViolationApprovalAdapter;
import com.dorravo.feiba.adapter.ViolationDetailAdapter;
import com.dorravo.feiba.adapter.ViolationHotelDetailAdapter;
import com.dorravo.feiba.adapter.ViolationTrainDetailAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.Policys;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.utils.CopyUtils;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ViolationDetailFragment extends BaseFragment {

    /**
     * Takes no arguments; the fragment gets all of its data from the hosting activity in stepView.
     */
    public static ViolationDetailFragment newInstance() {
        return new ViolationDetailFragment();
    }
    private String type = "";
    private RecyclerView recycler_violation;
    private ViolationDetailAdapter adapter;
    /**
     * Set in stepView from the activity; when it is non-null it wins over the train, hotel and
     * approval responses.
     */
    public OrderDetailBeanResponse beanResponse;
    private TrainOrderDetailsResponse response;
    private HotelOrderDetailsResponse hotelOrderDetailsResponse;
    private ApprovalListDetailsResponse detailsResponse;
    private ViolationTrainDetailAdapter trainDetailAdapter;
    private ViolationHotelDetailAdapter hotelDetailAdapter;
    @Override
    protected void initView(View rootView) {
        // The list is kept in a field so that stepView can attach a layout manager and whichever
        // adapter the available response selects.
        recycler_violation = (RecyclerView) rootView.findViewById(R.id.recycler_violation);
    }

    @Override
    protected void stepView() {
        // Hides the header's delete image and service-phone icon for this screen before the list
        // is set up.
        managerincl.setImageDeleteGone();
        managerincl.image_service_phone.setVisibility(View.GONE);
        initRecyclerView(recycler_violation);
        // Casting mContext means the fragment only works inside a BranchActivity; any other host
        // throws ClassCastException here.
        beanResponse = ((BranchActivity) mContext).getOrderDetailBeanResponse();
        response =((BranchActivity) mContext).getTrainOrderDetailsResponse();
        hotelOrderDetailsResponse = ((BranchActivity) mContext).getHotelOrderDetailsResponse();
        detailsResponse = ((BranchActivity) mContext).getApprovalListDetailsResponse();

        adapter = new ViolationDetailAdapter();
        trainDetailAdapter = new ViolationTrainDetailAdapter();
        hotelDetailAdapter = new ViolationHotelDetailAdapter();
        // Only the first non-null response is shown. For example, if both the flight and the hotel
        // responses are set, only the flight policies appear.
        if (null != beanResponse) {
            // 超标原因按乘机人分组合并显示

            adapter.setBeanResponse(beanResponse);

            List<OrderDetailBeanResponse.Policys> policys = null;
            try {
                // A copy is needed because the merge step rewrites overContent and factInfo on the
                // first entry of each passenger group; merging the copy leaves the activity's
                // response objects unchanged.
                policys = CopyUtils.deepCopy(beanResponse.getPolicys());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            // Flight orders are grouped by passengerId through removePolicys, while every other
            // branch groups by passengerUserId through removeDuplicate.
            adapter.setDatas(removePolicys(policys));

            recycler_violation.setAdapter(adapter);
        } else if(null != response) {
            trainDetailAdapter.setResponse(response);
            List<Policys> policys = null;
            try {
                policys = CopyUtils.deepCopy(response.getPolicys());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            trainDetailAdapter.setDatas(removeDuplicate(policys));
            recycler_violation.setAdapter(trainDetailAdapter);
        }else if(null != hotelOrderDetailsResponse){
            hotelDetailAdapter.setResponse(hotelOrderDetailsResponse);
            List<Policys> policys = null;
            try {
                policys = CopyUtils.deepCopy(hotelOrderDetailsResponse.getPolicys());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            hotelDetailAdapter.setDatas(removeDuplicate(policys));
            recycler_violation.setAdapter(hotelDetailAdapter);
        }else if (null != detailsResponse){//审批详情使用单独的适配器
            ViolationApprovalAdapter approvalAdapter = new ViolationApprovalAdapter(detailsResponse);
            // businessType decides where in the approval detail the policy list is read from; a
            // value matching none of the branches leaves list empty, so no rows are shown.
            String businessType = detailsResponse.getBusinessType();//业务类型: 1机票 2酒店 3国内火车票 7退改签 8线上下改签
            List<Policys> list = new ArrayList<>();
            if (businessType.equals("1")){//机票
                // A violationType of "0" reads flight index 0, and any other value reads index 1,
                // so the flight list must then hold at least two entries.
                if (detailsResponse.getViolationType().equals("0")){//0：去程违规
                    list = detailsResponse.getFlightDetail().getFlight().get(0).getPolicys();
                }else {//返程违规
                    list = detailsResponse.getFlightDetail().getFlight().get(1).getPolicys();
                }
            }else if(businessType.equals("2")){//酒店
                list = detailsResponse.getHotelDetail().getPolicys();
            }else if(businessType.equals("3") || businessType.equals("8")){//国内火车票
                // For train approvals, the policyOvers of every passenger are appended into one
                // list in passenger order, so they can be merged per passenger afterwards.
                List<ApprovalListDetailsResponse.TrainDetail.PassengerList> passengerLists = detailsResponse.getTrainDetail().getPassengerList();
                for (int i = 0; i < passengerLists.size(); i++) {
                    list.addAll(passengerLists.get(i).getPolicyOvers());
                }
            }else if(businessType.equals("7")){//退改签
                // The loop does not stop at the first match: the last flight whose isChangeFlight
                // is "1" supplies the list, and if no flight matches, the list stays empty.
                for (int i = 0; i < detailsResponse.getFlightDetail().getFlight().size(); i++) {
                    if(detailsResponse.getFlightDetail().getFlight().get(i).getIsChangeFlight().equals("1")){
                        list = detailsResponse.getFlightDetail().getFlight().get(i).getPolicys();
                    }
                }
            }
            // Starting from an empty list means that a failed copy shows no rows, since the
            // exception is only printed.
            List<Policys> policys = new ArrayList<>();
            try {
                policys = CopyUtils.deepCopy(list);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            approvalAdapter.setDatas(removeDuplicate(policys));
            recycler_violation.setAdapter(approvalAdapter);
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_violation_detail, container, false);
    }

    /**
     * Groups entries by passengerId and returns one row per passenger. For example, two entries
     * for the same passenger with overContent "A" and "B" become one row whose overContent is
     * "1.A\n2.B\n"; factInfo is built the same way. The row is the group's first entry, changed in
     * place, so callers pass a copy. Rows come out in HashMap iteration order, not input order.
     */
    public List<OrderDetailBeanResponse.Policys> removePolicys(List<OrderDetailBeanResponse.Policys> policys ){

        Map<String, List<OrderDetailBeanResponse.Policys>> courseMap = new HashMap<String, List<OrderDetailBeanResponse.Policys>>();
        for (int i = 0; i < policys.size(); i++) {// 存到map的key值
            String course = policys.get(i).getPassengerId();
            List<OrderDetailBeanResponse.Policys> course2 = courseMap.get(course);//根据key值取出对应的集合
            if (course2 == null) {// 获取list集合
                course2 = new ArrayList<OrderDetailBeanResponse.Policys>();
            }
            course2.add(policys.get(i));//  利用获取的list 集合，将新值追加进去
            // Putting the list back is only needed the first time a key is seen; after that the
            // same list object is already in the map.
            courseMap.put(course, course2);//  存入Map
        }

        Set<Map.Entry<String, List<OrderDetailBeanResponse.Policys>>> entry = courseMap.entrySet();//转换Set对象

        List<OrderDetailBeanResponse.Policys> listDistinct = new ArrayList<OrderDetailBeanResponse.Policys>();

        for (Map.Entry<String, List<OrderDetailBeanResponse.Policys>> entry2 : entry) {

            StringBuffer sb = new StringBuffer();
            StringBuffer sb1 = new StringBuffer();
            // The numbering restarts at 1 for each passenger, and every line, including the last,
            // ends with a newline.
            int j =1;
            for (int i = 0; i < entry2.getValue().size(); i++) {
                sb.append(j + "." + entry2.getValue().get(i).getOverContent() +"\n");
                sb1.append(j + "." + entry2.getValue().get(i).getFactInfo() +"\n");
                j++;
            }
            OrderDetailBeanResponse.Policys policys1 = entry2.getValue().get(0);
            policys1.setOverContent(sb.toString());
            policys1.setFactInfo(sb1.toString());
            listDistinct.add(policys1);
        }
        return listDistinct;
    }
    /**
     * Pairs up entries that share a passengerUserId and labels the two texts "1." and "2." with no
     * trailing newline; stepView uses removeDuplicate instead.
     */
    public List<Policys> removeTrainPolicys(List<Policys> policys ){
        List<Policys> listDistinct = new ArrayList<>();
        listDistinct.addAll(policys);
        for (int i = 0; i < policys.size(); i++) {
            String overContent = "";
            String factInfo = "";
            for (int j = policys.size() - 1; j > i; j--) {
                if(policys.get(j).getPassengerUserId().equals(policys.get(i).getPassengerUserId())){
                    overContent += ("1." + policys.get(i).getOverContent() +"\n") + ("2." +policys.get(j).getOverContent());
                    factInfo += ("1." + policys.get(i).getFactInfo() +"\n") + ("2." +policys.get(j).getFactInfo());
                    listDistinct.get(i).setOverContent(overContent);
                    listDistinct.get(i).setFactInfo(factInfo);
                    listDistinct.remove(j);
                }
            }
        }
        return listDistinct;
    }
    /**
     * Does the same merge as removePolicys, but for Policys and keyed on passengerUserId. The
     * train, hotel and approval branches use it. It also changes each group's first entry in place
     * and returns the rows in HashMap order.
     */
    public List<Policys> removeDuplicate(List<Policys> policys ){

        Map<String, List<Policys>> courseMap = new HashMap<String, List<Policys>>();
        for (int i = 0; i < policys.size(); i++) {// 存到map的key值
            String course = policys.get(i).getPassengerUserId();
            List<Policys> course2 = courseMap.get(course);//根据key值取出对应的集合
            if (course2 == null) {// 获取list集合
                course2 = new ArrayList<Policys>();
            }
            course2.add(policys.get(i));//  利用获取的list 集合，将新值追加进去
            courseMap.put(course, course2);//  存入Map
        }

        Set<Map.Entry<String, List<Policys>>> entry = courseMap.entrySet();//转换Set对象

        List<Policys> listDistinct = new ArrayList<Policys>();

        for (Map.Entry<String, List<Policys>> entry2 : entry) {

            StringBuffer sb = new StringBuffer();
            StringBuffer sb1 = new StringBuffer();
            int j =1;
            for (int i = 0; i < entry2.getValue().size(); i++) {
                sb.append(j + "." + entry2.getValue().get(i).getOverContent() +"\n");
                sb1.append(j + "." + entry2.getValue().get(i).getFactInfo() +"\n");
                j++;
            }
            // The first entry of each group carries that passenger's other fields into the merged
            // row; later entries contribute only their numbered texts.
            Policys policys1 = entry2.getValue().get(0);
            policys1.setOverContent(sb.toString());
            policys1.setFactInfo(sb1.toString());
            listDistinct.add(policys1);
        }
        return listDistinct;
    }

    /**
     * Sets up a fixed-size vertical list with a divider between rows; the divider's spacing comes
     * from the common_marg_sixteenpx dimension and its colour from the background colour.
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        Context context = mContext;
        int space = context.getResources().getDimensionPixelSize(R.dimen.common_marg_sixteenpx);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context,
                LinearLayoutManager.VERTICAL, space, context.getResources().getColor(R.color.background)));
    }

}
