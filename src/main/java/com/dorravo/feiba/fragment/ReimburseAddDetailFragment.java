/*
 * Lets the user edit the list of reimbursement detail rows for one expense type, shown in a
 * RecyclerView that does not scroll vertically. stepView takes the cost-center list, department
 * list and Intent from the hosting BranchActivity and reads user defaults from SharedPreferences.
 * It then reuses the activity's existing detail list or, if that is empty, builds one blank row.
 * The adapter receives this fragment, and its realPosition picks the row that a returning city
 * choice (onHiddenChanged) or photo selection (onActivityResult) updates. Saving checks every row
 * through isOpen before the list goes back to the activity and sendBackBroadcast is called.
 */
package com.dorravo.feiba.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.PhotoAdapter;
import com.dorravo.feiba.adapter.ReimburseAddDetailAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.TransportTypeBean;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.PermissionsUtils;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.widget.PhotoPicker;
import com.dorravo.feiba.widget.PhotoPreview;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReimburseAddDetailFragment extends BaseFragment {

    public RecyclerView recycler_list;
    public ReimburseAddDetailAdapter addDetailAdapter;

    /**
     * Holds the "addReimburseType" Intent extra once initTitleManager has run; "1" to "7" select
     * the page title and become the detailType of a newly created row.
     */
    public String addReimburseType="";//明细状态
    private LinearLayout ll_save;

    //临时保存
    public List<AddReimburseOrderListResponse> modelLists=new ArrayList<>();//暂时保存
    /**
     * Backing list of the adapter, so edits made in the rows land here; this is the list handed
     * back to the activity on save.
     */
    public List<AddReimburseOrderListResponse> adapterShowList=new ArrayList<>();//暂时保存

    private Intent intent;

    //判断拍照详情
    public PhotoAdapter photoAdapter;
    /**
     * Empty list that becomes the showImages of the blank row created in stepView.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static int REQUEST_PERMISSION_CODE = 2;
    /**
     * These lists come from BranchActivity; the four id and name fields below default the cost
     * center and department of a new row.
     */
    public List<CostCenter> getCostCenterList=new ArrayList<>();
    public List<DepartmentBean> departmentList=new ArrayList<>();
    public String costCenterId;
    public String costCenterName;
    public String departmentId;
    public String departmentName;
    /**
     * Read by onHiddenChanged to decide which city field gets the value from "hotelcitylist": 1 is
     * departure, 2 is destination, 3 is occurrence city; it is reset to 0 once consumed.
     */
    public int isFlagCity=0;
    /**
     * Parsed from the "listSize" extra and added to realPosition in copied invoice file names, so
     * the numbering in those names is offset by the number given there.
     */
    public int numPhoto=0;//明细条数

    public static ReimburseAddDetailFragment newInstance() {
        ReimburseAddDetailFragment fragment = new ReimburseAddDetailFragment();
        return fragment;
    }

    @Override
    protected void initView(View view) {
        recycler_list = (RecyclerView) view.findViewById(R.id.recycler_list);
        ll_save = (LinearLayout) view.findViewById(R.id.ll_save);
    }

    @Override
    protected void stepView() {
        // The adapter gets this fragment, which exposes public fields such as transportTypeList
        // and the lists above.
        addDetailAdapter = new ReimburseAddDetailAdapter(this);
        // Each cast requires the host activity to be a BranchActivity, or a ClassCastException is
        // thrown.
        getCostCenterList=((BranchActivity) mContext).getCostCenterList();
        departmentList=((BranchActivity) mContext).getDepartmentList();

        intent = ((BranchActivity) mContext).getmIntent();
        // Must run after intent is set, since it reads its extras, and before the blank row is
        // built so that addReimburseType is already filled in for setDetailType.
        initTitleManager();

        costCenterId= SharedPreferencesUtils.getUserLogoData(mContext,"costCenterId");
        costCenterName= SharedPreferencesUtils.getUserLogoData(mContext,"costCenterName");
        departmentId= SharedPreferencesUtils.getUserLogoData(mContext,"departmentId");
        departmentName= SharedPreferencesUtils.getUserLogoData(mContext,"departmentName");

        setTransport();

        // Request code 1 matches the branch in onRequestPermissionsResult; the result here is only
        // logged.
        boolean isSDPermission = PermissionsUtils.isGrantExternalRW(mContext,1);
        if(isSDPermission){
            FeibaLog.e("获取权限成功");
        }

        // Edit mode: rows that already have invoice images show them through showImages.
        modelLists = ((BranchActivity) mContext).getCorpReimbursableDetailModelList();
        if(modelLists !=null&&modelLists.size()>0){
            //编辑状态，赋值
            for(int i=0;i< modelLists.size();i++){
                if(modelLists.get(i).getInvoiceImages()!=null)
                    modelLists.get(i).setShowImages(modelLists.get(i).getInvoiceImages());
            }
        }else {
            // Add mode: importType "3" marks the row as one that isOpen validates, and
            // orderPayType is set to "1".
            modelLists=new ArrayList<>();
            //点击添加，生成实例
            AddReimburseOrderListResponse orderListResponse=new AddReimburseOrderListResponse();
            orderListResponse.setCostCenterId(costCenterId);
            orderListResponse.setCostCenterName(costCenterName);
            orderListResponse.setDepartmentId(departmentId);
            orderListResponse.setDepartmentName(departmentName);
            orderListResponse.setImportType("3");
            orderListResponse.setOrderPayType("1");
            orderListResponse.setDetailType(addReimburseType);
            orderListResponse.setShowImages(selectedPhotos);
            modelLists.add(orderListResponse);
        }
        adapterShowList.addAll(modelLists);
        addDetailAdapter.setDatas(adapterShowList);

        initRecyclerView(recycler_list);
        recycler_list.setAdapter(addDetailAdapter);

        //保存，返回到添加页面
        ll_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is passed back only when every row passes validation; otherwise isOpen
                // has already shown a toast naming the first missing field.
                if(isOpen()){
                    ((BranchActivity) mContext).setCorpReimbursableDetailModelList(adapterShowList);
                    sendBackBroadcast();
                }
            }
        });
    }

    /**
     * Re-reads the type and listSize from the stored Intent, so calling it again on re-show
     * refreshes both; a type outside "1" to "7" leaves the title unchanged.
     */
    private void initTitleManager() {
        //报销添加明细
        addReimburseType=intent.getStringExtra("addReimburseType");
        if(!TextUtils.isEmpty(intent.getStringExtra("listSize"))){
            numPhoto=Integer.parseInt(intent.getStringExtra("listSize"));
        }
        if (addReimburseType.equals("1")) {
            managerincl.setTitleName("机票报销明细");
        } else if (addReimburseType.equals("2")) {
            managerincl.setTitleName("火车报销明细");
        } else if (addReimburseType.equals("3")) {
            managerincl.setTitleName("汽车报销明细");
        } else if (addReimburseType.equals("4")) {
            managerincl.setTitleName("市内交通报销明细");
        } else if(addReimburseType.equals("5")){
            managerincl.setTitleName("住宿报销明细");
        } else if(addReimburseType.equals("6")){
            managerincl.setTitleName("餐饮报销明细");
        } else if(addReimburseType.equals("7")){
            managerincl.setTitleName("其他报销明细");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Only the first permission's result is checked, and both outcomes are only logged.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //同意权限请求
                boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                if (sdCardExist) {
                    FeibaLog.e("可以======");
                }
            } else {
                //拒绝授权
                FeibaLog.e("不可以======");
            }

        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again, the city saved under "hotelcitylist" is written to the
        // row at realPosition in the field chosen by isFlagCity. An empty value leaves the field
        // as it was, but the flag is still reset and the list redrawn.
        if(!hidden){
            initTitleManager();

            String newCityStr= SharedPreferencesUtils.getOrderData(mContext,"hotelcitylist");
            if(isFlagCity==1){
                //出发地
                isFlagCity=0;
                //Departure
                if(!TextUtils.isEmpty(newCityStr))
                    adapterShowList.get(addDetailAdapter.realPosition).setDeparture(newCityStr);

                addDetailAdapter.notifyDataSetChanged();
            }else if(isFlagCity==2){
                //目的地
                isFlagCity=0;
                //Destination
                if(!TextUtils.isEmpty(newCityStr))
                    adapterShowList.get(addDetailAdapter.realPosition).setDestination(newCityStr);
                addDetailAdapter.notifyDataSetChanged();
            }else if(isFlagCity==3){
                //发生城市
                isFlagCity=0;
                if(!TextUtils.isEmpty(newCityStr))
                    adapterShowList.get(addDetailAdapter.realPosition).setOccurrenceCity(newCityStr);
                addDetailAdapter.notifyDataSetChanged();
            }
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Maps an adapter row position to the copies of the local invoice images chosen for that row;
     * a new pick for the same row replaces its entry.
     */
    private Map<Integer, List<File>> files = new HashMap<>();
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes carry the selection under "SELECTED_PHOTOS" and are
        // handled the same way.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            List<String> paths = null;
            if (data != null) {
                paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            //本地图片（非网络地址）
            ArrayList<String> path_delete = new ArrayList<>();
            path_delete.clear();
            for(int j=0;j<paths.size();j++){
                if(!paths.get(j).contains("http")){
                    path_delete.add(paths.get(j));
                }
            }

            // The row shows the full selection, network addresses included.
            adapterShowList.get(addDetailAdapter.realPosition).setShowImages((ArrayList<String>) paths);

            if(path_delete.size()>0){
                //复制本地发票图片并按明细重命名
                files.remove(addDetailAdapter.realPosition);
                List<File> fileList = new ArrayList<>();
                for (int i = 0; i < path_delete.size(); i++) {
                    String mPhotoFileName = path_delete.get(i);
                    // The suffix keeps the dot, e.g. "/x/DCIM/a.jpg" gives ".jpg".
                    String suffix=mPhotoFileName.substring(mPhotoFileName.lastIndexOf("."),mPhotoFileName.length());
                    File photoFile =new File(path_delete.get(i));
                    String photoModel=photoFile.getParent();//本地图片目录
                    // The copy goes next to the source as type-(realPosition+numPhoto)-index: with
                    // type "1", realPosition 1, numPhoto 3 and the first image, it is
                    // "/x/DCIM/1-4-0.jpg".
                    File mOutPutFileTemp = new File(photoModel+"/"+addReimburseType+"-"+(addDetailAdapter.realPosition+numPhoto)+"-"+i+suffix);
                    InputStream is = null;
                    OutputStream os = null;
                    // Copies the bytes in 1024-byte chunks; both streams are closed in finally
                    // whether or not the copy succeeded.
                    try {
                        is = new BufferedInputStream(new FileInputStream(photoFile));
                        os = new FileOutputStream(mOutPutFileTemp);
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = is.read(buffer)) != -1) {
                            os.write(buffer, 0, length);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FeibaLog.e(e.getMessage());
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (os != null) {
                                os.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    fileList.add(mOutPutFileTemp);
                    // Puts the same list object on each pass, so after the loop the entry holds a
                    // copy for every local path.
                    files.put(addDetailAdapter.realPosition, fileList);

                }
            }

            // If the selection had no local paths, files was not changed, so the row gets the list
            // from an earlier pick at this position, or null if there was none.
            adapterShowList.get(addDetailAdapter.realPosition).setFileList(files.get(addDetailAdapter.realPosition));
            addDetailAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Vertical scrolling and nested scrolling are both turned off, so the list does not scroll
     * itself; dividers are as thick as the side_letter_bar_width dimension and use the background
     * color.
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        int normalMargin = mContext.getResources().getDimensionPixelSize(R.dimen.side_letter_bar_width);
        final Context context = mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        //禁止垂直滚动
        LinearLayoutManager layoutManager = new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL,
                normalMargin, mContext.getResources().getColor(R.color.background)));
    }

    /**
     * Adds the three local-transport options: id "0" taxi, "1" bus, "2" subway.
     */
    private void setTransport(){
        TransportTypeBean transportTypeBean1=new TransportTypeBean();
        transportTypeBean1.setTransportTypeId("0");
        transportTypeBean1.setTransportTypeName("打车");
        TransportTypeBean transportTypeBean2=new TransportTypeBean();
        transportTypeBean2.setTransportTypeId("1");
        transportTypeBean2.setTransportTypeName("公交车");
        TransportTypeBean transportTypeBean3=new TransportTypeBean();
        transportTypeBean3.setTransportTypeId("2");
        transportTypeBean3.setTransportTypeName("地铁");

        transportTypeList.add(transportTypeBean1);
        transportTypeList.add(transportTypeBean2);
        transportTypeList.add(transportTypeBean3);
    }

    //交通方式
    public List<TransportTypeBean> transportTypeList=new ArrayList<>();

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_reimburse_add_detail, container, false);
    }

    /**
     * Returns true only if every row with importType "3" has its required fields; other rows are
     * not checked, and an empty list passes. Each row needs a customer and an amount. Types "1" to
     * "3" also need time, departure and destination. Type "4" also needs city and transport type,
     * "5" needs city, check-in, check-out and hotel name, and "6" and "7" need time and city. The
     * first gap shows a toast and returns false.
     */
    private boolean isOpen(){
        boolean flags=false;
        for(int i=0;i<adapterShowList.size();i++){
            if(adapterShowList.get(i).getImportType().equals("3")){
                if(TextUtils.isEmpty(adapterShowList.get(i).getCustomer())){
                    ToastUtils.show("出行人不能为空");
                    return flags;
                }
                if(TextUtils.isEmpty(adapterShowList.get(i).getReimbursableAmount())){
                    ToastUtils.show("报销金额不能为空");
                    return flags;
                }
                String detailType=adapterShowList.get(i).getDetailType();

                if(detailType.equals("1")||detailType.equals("2")||detailType.equals("3")){
                    if(TextUtils.isEmpty(adapterShowList.get(i).getOccurrenceTime())){
                        ToastUtils.show("发生时间不能为空");
                        return flags;
                    }
                    if(TextUtils.isEmpty(adapterShowList.get(i).getDeparture())){
                        ToastUtils.show("出发地不能为空");
                        return flags;
                    }
                    if(TextUtils.isEmpty(adapterShowList.get(i).getDestination())){
                        ToastUtils.show("目的地不能为空");
                        return flags;
                    }
                }
                if(detailType.equals("4")){
                    if(TextUtils.isEmpty(adapterShowList.get(i).getOccurrenceTime())){
                        ToastUtils.show("发生时间不能为空");
                        return flags;
                    }
                    if(TextUtils.isEmpty(adapterShowList.get(i).getOccurrenceCity())){
                        ToastUtils.show("发生城市不能为空");
                        return flags;
                    }
                    if(TextUtils.isEmpty(adapterShowList.get(i).getTransportType())){
                        ToastUtils.show("交通方式不能为空");
                        return flags;
                    }
                    if(TextUtils.isEmpty(adapterShowList.get(i).getDeparture())){
                        ToastUtils.show("出发地不能为空");
                        return flags;
                    }
                    if(TextUtils.isEmpty(adapterShowList.get(i).getDestination())){
                        ToastUtils.show("目的地不能为空");
                        return flags;
                    }
                }
                if(detailType.equals("5")){
                    if(TextUtils.isEmpty(adapterShowList.get(i).getOccurrenceCity())){
                        ToastUtils.show("发生城市不能为空");
                        return flags;
                    }
                    if(TextUtils.isEmpty(adapterShowList.get(i).getFromDate())){
                        ToastUtils.show("入住日期不能为空");
                        return flags;
                    }
                    if(TextUtils.isEmpty(adapterShowList.get(i).getToDate())){
                        ToastUtils.show("离开日期不能为空");
                        return flags;
                    }
                    if(TextUtils.isEmpty(adapterShowList.get(i).getHotelName())){
                        ToastUtils.show("酒店名称不能为空");
                        return flags;
                    }
                }
                if(detailType.equals("6")||detailType.equals("7")){
                    if(TextUtils.isEmpty(adapterShowList.get(i).getOccurrenceTime())){
                        ToastUtils.show("发生时间不能为空");
                        return flags;
                    }
                    if(TextUtils.isEmpty(adapterShowList.get(i).getOccurrenceCity())){
                        ToastUtils.show("发生城市不能为空");
                        return flags;
                    }
                }
            }
        }
        flags=true;
        return flags;
    }
}
