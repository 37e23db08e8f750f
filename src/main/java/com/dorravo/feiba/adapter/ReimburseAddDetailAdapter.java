/*
 * Renders one editable form row per reimbursement detail entry and writes each edit straight back
 * into the fragment's adapterShowList, the same list the adapter displays. The selected
 * reimbursement type in fragment.addReimburseType decides which sections of each row are shown.
 * Typing is captured by text watchers. Dates, times, cost centers, departments and transport types
 * come back through dialog callbacks. Those callbacks carry the row position that was captured at
 * bind time, and each update ends in notifyDataSetChanged, which re-binds every row from the list.
 * Only rows whose importType is "3", the rows made by the add button, get editable fields, click
 * handlers and required-field markers.
 */
package com.dorravo.feiba.adapter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.DateDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.fragment.ReimburseAddDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.TransportTypeBean;
import com.dorravo.feiba.pickerview.DateUtil;
import com.dorravo.feiba.pickerview.TimePicker;
import com.dorravo.feiba.utils.DipForPxUtil;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.widget.PhotoPicker;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One adapter instance is the listener for every DateDialog and TimePicker it opens. The callbacks
 * therefore identify the target row by the position and field type that were passed into the
 * dialog, not by a view reference.
 */
public class ReimburseAddDetailAdapter extends BaseRecyclerAdapter<AddReimburseOrderListResponse> implements DateDialog.DateClickListener, TimePicker.OnTimeSelectListener {

    /**
     * Supplies the type code, context, default cost center and department, the lookup lists for
     * the dialogs, and adapterShowList, which every handler below edits by position.
     */
    private  ReimburseAddDetailFragment fragment;
    /**
     * Overwritten on every onCreate, so it only ever refers to the most recently inflated row
     * view.
     */
    private View itemView;
    /**
     * Assigned inside each MyHolder constructor, so it points at the view of the most recently
     * created holder. onTimeSelect writes to it, and showTimePicker parses it back to preset the
     * picker.
     */
    private TextView tv_time_show;

    public ReimburseAddDetailAdapter(ReimburseAddDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Updated to the row most recently bound or acted on by a click handler. Being public, its
     * value is visible outside the adapter.
     */
    public int realPosition;

    /**
     * Shared by onTimeSelect for writing and by showTimePicker for parsing, so a time written here
     * in yyyy-MM-dd HH:mm form parses back to the same minute when the picker reopens.
     */
    public static final DateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * No header holder is created here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, because RecyclerView attaches the row view itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reimburse_add_detail, parent, false);
        MyHolder holder = new MyHolder(itemView);
        return holder;
    }

    /**
     * Ignores the data parameter and reads the entry from mDatas at position. Visibility is first
     * reset to defaults, then adjusted per type, then listeners are attached, and finally the view
     * values are set from the entry. Because the watchers are attached before the final setText
     * calls, those calls run through the watchers.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder baseHolder, final int position, AddReimburseOrderListResponse data) {
        try {
            if(baseHolder instanceof MyHolder){
                final MyHolder holder = (MyHolder) baseHolder;
                holder.tv_reimburse_type.setTag(position);
                // Setting the tag and parsing it back gives the same int as position, for example
                // position 2 yields 2, and that value is captured by every listener below.
                final int finalRealPosition = Integer.parseInt(String.valueOf(holder.tv_reimburse_type.getTag()));
                realPosition = finalRealPosition;
                final AddReimburseOrderListResponse finalData = mDatas.get(finalRealPosition);
                // A non-recyclable holder is not handed to another position, so the listeners and
                // watchers captured for this row stay with this row's views.
                holder.setIsRecyclable(false);
                // These defaults have to be restored on every bind, because the type branches
                // below only switch individual sections on or off.
                holder.ll_create_time.setVisibility(View.VISIBLE);
                holder.ll_happen_city.setVisibility(View.GONE);
                holder.ll_transportation.setVisibility(View.GONE);
                holder.ll_check_in_date.setVisibility(View.GONE);
                holder.ll_departure_date.setVisibility(View.GONE);
                holder.ll_hotel_name_content.setVisibility(View.GONE);
                holder.ll_place_of_departure.setVisibility(View.VISIBLE);
                holder.ll_destination.setVisibility(View.VISIBLE);

                //报销类型，1机票，2火车，3汽车，4市内交通，5住宿，6餐饮，7其他
                if(fragment.addReimburseType.equals("1")){
                    holder.tv_reimburse_type.setText("机票 ("+(finalRealPosition+1)+")");
                    holder.tv_fasheng_name.setText("航班日期");
                }else if(fragment.addReimburseType.equals("2")){
                    holder.tv_reimburse_type.setText("火车 ("+(finalRealPosition+1)+")");
                    holder.tv_fasheng_name.setText("乘车日期");
                } else if(fragment.addReimburseType.equals("3")){
                    holder.tv_reimburse_type.setText("汽车票 ("+(finalRealPosition+1)+")");
                    holder.tv_fasheng_name.setText("乘车日期");
                }else if(fragment.addReimburseType.equals("4")){
                    holder.tv_reimburse_type.setText("市内交通 ("+(finalRealPosition+1)+")");
                    holder.tv_fasheng_name.setText("乘车时间");
                    holder.rl_place_of_departure.setVisibility(View.GONE);
                    holder.rl_destination.setVisibility(View.GONE);
                    holder.rl_shinei_go.setVisibility(View.VISIBLE);
                    holder.rl_shinei_arrive.setVisibility(View.VISIBLE);
                }else if(fragment.addReimburseType.equals("5")){
                    holder.tv_reimburse_type.setText("住宿 ("+(finalRealPosition+1)+")");
                }else if(fragment.addReimburseType.equals("6")){
                    holder.tv_reimburse_type.setText("餐饮 ("+(finalRealPosition+1)+")");
                }else if(fragment.addReimburseType.equals("7")){
                    holder.tv_reimburse_type.setText("其他 ("+(finalRealPosition+1)+")");
                }

                // Types 4 through 7 show the occurrence city; types 1 to 3 keep it hidden from the
                // reset above.
                if(fragment.addReimburseType.equals("4") || fragment.addReimburseType.equals("6")
                        || fragment.addReimburseType.equals("5") || fragment.addReimburseType.equals("7")){
                    holder.ll_happen_city.setVisibility(View.VISIBLE);
                }

                // Type 5 replaces the single occurrence time and the route with check-in date,
                // check-out date and hotel name. It runs after the defaults, so these settings
                // win.
                if(fragment.addReimburseType.equals("5")){
                    holder.ll_create_time.setVisibility(View.GONE);
                    holder.ll_check_in_date.setVisibility(View.VISIBLE);
                    holder.ll_departure_date.setVisibility(View.VISIBLE);
                    holder.ll_hotel_name_content.setVisibility(View.VISIBLE);
                    holder.ll_place_of_departure.setVisibility(View.GONE);
                    holder.ll_destination.setVisibility(View.GONE);
                }

                // Types 6 and 7 keep the occurrence time and city but drop the route fields.
                if(fragment.addReimburseType.equals("6") || fragment.addReimburseType.equals("7")){
                    holder.ll_place_of_departure.setVisibility(View.GONE);
                    holder.ll_destination.setVisibility(View.GONE);
                }

                if(fragment.addReimburseType.equals("4")){
                    holder.ll_transportation.setVisibility(View.VISIBLE);
                }

                // The add button is hidden first and then shown only when this row is the last
                // one. With three rows, only position 2 shows it.
                holder.ll_add.setVisibility(View.GONE);
                for (int i = 0;i < mDatas.size();i++) {
                    if (finalRealPosition == mDatas.size() - 1) {
                        holder.ll_add.setVisibility(View.VISIBLE);
                    }
                }

                holder.ll_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The new row inherits the fragment's default cost center and department
                        // and the current type. Its importType "3" is what makes it editable and
                        // deletable further down.
                        AddReimburseOrderListResponse addReimburseOrderListResponse = new AddReimburseOrderListResponse();
                        addReimburseOrderListResponse.setCostCenterId(fragment.costCenterId);
                        addReimburseOrderListResponse.setCostCenterName(fragment.costCenterName);
                        addReimburseOrderListResponse.setDepartmentId(fragment.departmentId);
                        addReimburseOrderListResponse.setDepartmentName(fragment.departmentName);
                        addReimburseOrderListResponse.setImportType("3");
                        addReimburseOrderListResponse.setOrderPayType("1");
                        addReimburseOrderListResponse.setDetailType(fragment.addReimburseType);
                        List<AddReimburseOrderListResponse> addReimburseOrderListResponses = new ArrayList<>();
                        addReimburseOrderListResponses.add(addReimburseOrderListResponse);
                        // This adapter's data is adapterShowList itself (setDatas), so the row is
                        // appended once, here.
                        fragment.addDetailAdapter.addDatas(addReimburseOrderListResponses);
                    }
                });

                // Only added rows can be deleted. When adapterShowList, which is also this
                // adapter's data, holds a single row, the button stays hidden so at least one row
                // remains.
                if (!TextUtils.isEmpty(finalData.getImportType()) && finalData.getImportType().equals("3")) {
                    holder.tv_delete.setVisibility(View.VISIBLE);
                    if (fragment.adapterShowList.size() == 1){
                       holder.tv_delete.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_delete.setVisibility(View.GONE);
                }

                // Every bind recomputes the row's index from fragment.numPhoto and the current
                // position, so rows that shift after a deletion get an index that matches their
                // new position.
                fragment.adapterShowList.get(finalRealPosition).setIndex(fragment.numPhoto + finalRealPosition+"");

                //删除
                holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // After confirmation the row is removed at the position captured when it
                        // was bound. The data is then reset and the whole list re-bound, so every
                        // later row picks up its shifted position in freshly captured listeners.
                        new PublicDialog(fragment.mContext, "提示", "确定要删除吗?", null, new PublicDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmApproved, Bundle bundle) {
                                if (confirmApproved) {
                                    realPosition = finalRealPosition;
                                    fragment.adapterShowList.remove(finalRealPosition);
                                    fragment.addDetailAdapter.setDatas(fragment.adapterShowList);
                                    notifyDataSetChanged();
                                }
                            }
                        }, true, "取消", "确定").show();
                    }
                });
                if (!TextUtils.isEmpty(finalData.getCustomer())){
                    holder.edittext_travel_person.setText(finalData.getCustomer());
                }
                // Editable rows get enabled inputs, click handlers and visible markers; all other
                // rows get disabled inputs and hidden markers and attach none of these click
                // handlers.
                if (finalData.getImportType().equals("3")) {
                    holder.edittext_travel_person.setEnabled(true);
                    holder.edittext_reimbursable_amount.setEnabled(true);
                    holder.edittext_hotel_name.setEnabled(true);

                    holder.rl_occurrence_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            realPosition = finalRealPosition;
                            // Field type 0 sends the result to the occurrence time. Types 1 to 3
                            // use the date-only dialog, which answers through setDate. Every other
                            // type uses the date-and-time picker, which answers through
                            // onTimeSelect.
                            DateDialog dateDialog = new DateDialog(fragment.mContext,finalRealPosition,0);//发生时间
                            if(fragment.addReimburseType.equals("1")){
                                dateDialog.setListener(ReimburseAddDetailAdapter.this);
                                dateDialog.show();
                            }else if(fragment.addReimburseType.equals("2")){
                                dateDialog.setListener(ReimburseAddDetailAdapter.this);
                                dateDialog.show();
                            }else if(fragment.addReimburseType.equals("3")){
                                dateDialog.setListener(ReimburseAddDetailAdapter.this);
                                dateDialog.show();

                            } else {
                                showTimePicker(holder,finalRealPosition,0);
                            }
                        }
                    });

                    //出发地
                    holder.rl_place_of_departure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Marks the request as the departure field (isFlagCity 1, hotelVoyage
                            // "1") and records the row before broadcasting the request to open the
                            // city list.
                            fragment.isFlagCity = 1;
                            realPosition = finalRealPosition;
                            SharedPreferencesUtils.putOrderData(fragment.mContext, "hotelVoyage","1");
                            fragment.sendGoBroadcast(BranchActivity.HOTELCITYLIST);
                        }
                    });

                    //发生城市
                    holder.rl_happen_city_oncleck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same request as departure, but marked as the occurrence city with
                            // isFlagCity 3 and hotelVoyage "0".
                            fragment.isFlagCity = 3;
                            realPosition = finalRealPosition;
                            SharedPreferencesUtils.putOrderData(fragment.mContext, "hotelVoyage","0");
                            fragment.sendGoBroadcast(BranchActivity.HOTELCITYLIST);
                        }
                    });

                    //目的地
                    holder.rl_destination.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same request, marked as the destination with isFlagCity 2 and
                            // hotelVoyage "2".
                            fragment.isFlagCity = 2;
                            realPosition = finalRealPosition;
                            SharedPreferencesUtils.putOrderData(fragment.mContext, "hotelVoyage","2");
                            fragment.sendGoBroadcast(BranchActivity.HOTELCITYLIST);
                        }
                    });

                    //入住
                    holder.rl_check_in_date.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            realPosition = finalRealPosition;
                            // Field type 1 routes the chosen date through setDate into the row's
                            // fromDate.
                            DateDialog dateDialog = new DateDialog(fragment.mContext,finalRealPosition,1);
                            dateDialog.setListener(ReimburseAddDetailAdapter.this);
                            dateDialog.show();
                        }
                    });

                    //离店
                    holder.rl_departure_date.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            realPosition = finalRealPosition;
                            // Field type 2 routes the chosen date through setDate into the row's
                            // toDate.
                            DateDialog dateDialog = new DateDialog(fragment.mContext,finalRealPosition,2);
                            dateDialog.setListener(ReimburseAddDetailAdapter.this);
                            dateDialog.show();
                        }
                    });

                    //成本中心
                    holder.rl_cost_center.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            realPosition = finalRealPosition;
                            // The dialog opens only when the fragment has a default cost center.
                            // It preselects the row's own cost center id, which must parse as a
                            // long; a non-numeric id throws NumberFormatException before the
                            // dialog opens.
                            if (!TextUtils.isEmpty(fragment.costCenterId)) {
                                new SeatsDialog(fragment.mContext, new SeatsDialog.AlertDialogCostCenterResult() {
                                    @Override
                                    public void onResultCostCenter(Integer resultCode, CostCenter costCenter) {
                                        // The picked cost center's id and name are written into
                                        // the row, and the refresh shows the new name.
                                        fragment.adapterShowList.get(finalRealPosition).setCostCenterId(costCenter.getCostCenterId());
                                        fragment.adapterShowList.get(finalRealPosition).setCostCenterName(costCenter.getCostCenterName());
                                        notifyDataSetChanged();
                                    }
                                }, true, Long.parseLong(fragment.adapterShowList.get(finalRealPosition).getCostCenterId()), 2, fragment.getCostCenterList).show();
                            }
                        }
                    });

                    //费用承担部门
                    holder.rl_feiyongchengdan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            realPosition = finalRealPosition;
                            // Same pattern as the cost center: it depends on the fragment's
                            // default department and on a row department id that parses as a long.
                            if (!TextUtils.isEmpty(fragment.departmentId)) {
                                new SeatsDialog(fragment.mContext, new SeatsDialog.AlertDialogDepartmentResult() {
                                    @Override
                                    public void onResultDepartment(Integer resultCode, DepartmentBean departmentBean) {
                                        // The picked department's id and name are written into the
                                        // row, and the refresh shows the new name.
                                        fragment.adapterShowList.get(finalRealPosition).setDepartmentId(departmentBean.getDepartmentId());
                                        fragment.adapterShowList.get(finalRealPosition).setDepartmentName(departmentBean.getDepartmentName());
                                        notifyDataSetChanged();
                                    }
                                }, Long.parseLong(fragment.adapterShowList.get(finalRealPosition).getDepartmentId()), 5, fragment.departmentList).show();
                            }
                        }
                    });

                    //交通工具类型
                    if (TextUtils.isEmpty(fragment.adapterShowList.get(finalRealPosition).getTransportTypeId())) {
                        fragment.adapterShowList.get(finalRealPosition).setTransportTypeId("0");
                    }
                    holder.rl_transportation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            realPosition = finalRealPosition;
                            new SeatsDialog(fragment.mContext, new SeatsDialog.AlertDialogTransportTypeResult() {
                                @Override
                                public void onResultTransportType(Integer resultCode, TransportTypeBean transportTypeBean) {
                                    // The picked name is mapped back to the codes 1, 2 or 3 that
                                    // the display code further down turns into labels again. Any
                                    // other name leaves transportType unchanged but still stores
                                    // the new id.
                                    if (transportTypeBean.getTransportTypeName().equals("打车")) {
                                        fragment.adapterShowList.get(finalRealPosition).setTransportType("1");
                                    } else if (transportTypeBean.getTransportTypeName().equals("公交车")) {
                                        fragment.adapterShowList.get(finalRealPosition).setTransportType("2");
                                    } else if (transportTypeBean.getTransportTypeName().equals("地铁")) {
                                        fragment.adapterShowList.get(finalRealPosition).setTransportType("3");
                                    }
                                    fragment.adapterShowList.get(finalRealPosition).setTransportTypeId(transportTypeBean.getTransportTypeId());
                                    notifyDataSetChanged();
                                }
                            }, Integer.parseInt(fragment.adapterShowList.get(finalRealPosition).getTransportTypeId()), 6, fragment.transportTypeList).show();
                        }
                    });

                    //显示小红点
                    holder.image_fasheng_time.setVisibility(View.VISIBLE);
                    holder.image_fasheng_city.setVisibility(View.VISIBLE);
                    holder.image_jiaotong_type.setVisibility(View.VISIBLE);
                    holder.image_start_date.setVisibility(View.VISIBLE);
                    holder.image_go_date.setVisibility(View.VISIBLE);
                    holder.image_start_address.setVisibility(View.VISIBLE);
                    holder.image_end_address.setVisibility(View.VISIBLE);
                    holder.image_cost_center.setVisibility(View.VISIBLE);
                    holder.image_chengdan_name.setVisibility(View.VISIBLE);
                } else {
                    holder.edittext_travel_person.setEnabled(false);
                    holder.edittext_reimbursable_amount.setEnabled(false);
                    holder.edittext_hotel_name.setEnabled(false);

                    //隐藏小红点
                    holder.image_fasheng_time.setVisibility(View.INVISIBLE);
                    holder.image_fasheng_city.setVisibility(View.INVISIBLE);
                    holder.image_jiaotong_type.setVisibility(View.INVISIBLE);
                    holder.image_start_date.setVisibility(View.INVISIBLE);
                    holder.image_go_date.setVisibility(View.INVISIBLE);
                    holder.image_start_address.setVisibility(View.INVISIBLE);
                    holder.image_end_address.setVisibility(View.INVISIBLE);
                    holder.image_cost_center.setVisibility(View.INVISIBLE);
                    holder.image_chengdan_name.setVisibility(View.INVISIBLE);
                }

                // The photo strip starts hidden with the add button showing. At four photos, the
                // picker's limit, the add button is hidden.
                ArrayList<String> selectedPhotos = new ArrayList<>();
                holder.recycler_view_photo.setVisibility(View.GONE);
                holder.image_add_photo.setVisibility(View.VISIBLE);
                if (finalData.getShowImages() != null && finalData.getShowImages().size()>0){
                    selectedPhotos = finalData.getShowImages();
                    if(selectedPhotos.size()>=4){
                        holder.image_add_photo.setVisibility(View.GONE);
                    }
                    holder.recycler_view_photo.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.recycler_view_photo.getLayoutParams(); //取图片列表当前的布局参数
                    // Each photo slot is a quarter of the screen width minus 55 dp, times the
                    // photo count. For example, on a 1080 px screen where 55 dp converts to 165
                    // px, two photos give (915 / 4) * 2 = 228 * 2 = 456 px with integer division.
                    linearParams.width = (DipForPxUtil.getScreenWidth(fragment.mContext)-DipForPxUtil.dipForPx(fragment.mContext,55))/4*(selectedPhotos.size());
                    linearParams.height = DipForPxUtil.dipForPx(fragment.mContext,80);
                    PhotoShowAdapter photoShowAdapter = new PhotoShowAdapter(fragment.mContext,selectedPhotos,fragment,finalRealPosition);
                    holder.recycler_view_photo.setLayoutParams(linearParams); //应用设置好的布局参数
                    // The span count equals the photo count, so each photo gets its own column in
                    // a single row.
                    holder.recycler_view_photo.setLayoutManager(new StaggeredGridLayoutManager(selectedPhotos.size(),StaggeredGridLayoutManager.VERTICAL));
                    holder.recycler_view_photo.setAdapter(photoShowAdapter);
                }

                // Copied into a final variable so the click handler can preselect the row's
                // current photos. The picker's result goes to the fragment passed to start,
                // together with the row recorded in realPosition.
                final ArrayList<String> finalSelectedPhotos = selectedPhotos;
                holder.image_add_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        realPosition = finalRealPosition;
                        PhotoPicker.builder()
                                .setPhotoCount(4)
                                .setShowCamera(true)
                                .setPreviewEnabled(false)
                                .setSelected(finalSelectedPhotos)
                                .start(fragment.mContext, fragment);
                    }
                });

                // Each watcher writes straight into adapterShowList at the captured position, so
                // the list is always current without a separate save step.
                holder.edittext_reimbursable_amount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        final String s = holder.edittext_reimbursable_amount.getText().toString();
                        // Empty text is written only over an existing amount, so clearing the
                        // field clears the row's amount while an unset amount stays null.
                        if (!TextUtils.isEmpty(s) || fragment.adapterShowList.get(finalRealPosition).getReimbursableAmount() != null){
                            fragment.adapterShowList.get(finalRealPosition).setReimbursableAmount(s);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                // Writes the full remark text on every change, including the setText calls made
                // later in this bind.
                holder.edit_input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        fragment.adapterShowList.get(finalRealPosition).setRemark(holder.edit_input.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                holder.edittext_travel_person.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Reads the whole field rather than the change arguments, so the stored
                        // customer always equals the visible text.
                        final String s = holder.edittext_travel_person.getText().toString();
                        fragment.adapterShowList.get(finalRealPosition).setCustomer(s);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                holder.edittext_hotel_name.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Stores the hotel name on every change, including the value set near the
                        // end of this bind.
                        fragment.adapterShowList.get(finalRealPosition).setHotelName(holder.edittext_hotel_name.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                // A value containing "/" or "-" is already formatted, for example a yyyy-MM-dd
                // HH:mm string from onTimeSelect, and is shown as is. Anything else is converted
                // with TimeUtils.subdate for types 1 to 3 and with TimeUtils.msTodate for the
                // other types.
                if (!TextUtils.isEmpty(finalData.getOccurrenceTime())) {
                    if (finalData.getOccurrenceTime().contains("/") || finalData.getOccurrenceTime().contains("-")){
                        holder.tv_occurrence_time.setText(finalData.getOccurrenceTime());
                    }else {
                        String detailType = finalData.getDetailType();
                        if (detailType.equals("1") || detailType.equals("2") || detailType.equals("3")) {
                            holder.tv_occurrence_time.setText(TimeUtils.subdate(finalData.getOccurrenceTime()));
                        }else {
                            holder.tv_occurrence_time.setText(TimeUtils.msTodate(finalData.getOccurrenceTime()));
                        }
                    }
                }

                holder.edittext_place_of_departure.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Only type "4" rows use these free-text fields. The guard keeps the
                        // bind-time setText calls on the hidden fields of other types from writing
                        // into the model.
                        if (finalData.getDetailType().equals("4")) {
                            fragment.adapterShowList.get(finalRealPosition).setDeparture(holder.edittext_place_of_departure.getText().toString());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                holder.edittext_destination.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Same type "4" guard as the departure watcher, for the destination.
                        if (finalData.getDetailType().equals("4")) {
                        fragment.adapterShowList.get(finalRealPosition).setDestination(holder.edittext_destination.getText().toString());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                // The value goes into both the picker label and the free-text field, so whichever
                // one the type shows displays it. When the value is empty, the label shows the
                // placeholder and the edit text is cleared.
                if (!TextUtils.isEmpty(finalData.getDeparture())) {
                    holder.tv_place_of_departure.setText(finalData.getDeparture());
                    holder.edittext_place_of_departure.setText(finalData.getDeparture());
                }else {
                    holder.tv_place_of_departure.setText("请选择");
                    holder.edittext_place_of_departure.setText("");
                }

                if (!TextUtils.isEmpty(finalData.getDestination())) {
                    holder.tv_destination.setText(finalData.getDestination());
                    holder.edittext_destination.setText(finalData.getDestination());
                }else {
                    holder.tv_destination.setText("请选择");
                    holder.edittext_destination.setText("");
                }

                if (!TextUtils.isEmpty(finalData.getOccurrenceCity())){
                    holder.tv_happen_city.setText(finalData.getOccurrenceCity());
                }else {
                    holder.tv_happen_city.setText("请选择");
                }

                // Codes 1, 2 and 3 map to the three labels the transport dialog produces. An empty
                // value shows the placeholder, and any other code leaves the text unchanged.
                if (!TextUtils.isEmpty(finalData.getTransportType())){
                    if (finalData.getTransportType().equals("1")){
                        holder.tv_transportation.setText("打车");
                    }else if (finalData.getTransportType().equals("2")) {
                        holder.tv_transportation.setText("公交车");
                    }else if (finalData.getTransportType().equals("3")) {
                        holder.tv_transportation.setText("地铁");
                    }
                }else {
                    holder.tv_transportation.setText("请选择");
                }
                // The same rule applies as for the occurrence time, but only "-" marks an already
                // formatted value; anything else goes through TimeUtils.subdate.
                if (!TextUtils.isEmpty(finalData.getFromDate())) {
                    if (finalData.getFromDate().contains("-")){
                        holder.tv_check_in_date.setText(finalData.getFromDate());
                    }else {
                        holder.tv_check_in_date.setText(TimeUtils.subdate(finalData.getFromDate()));
                    }
                }else {
                    holder.tv_check_in_date.setText("请选择");
                }
                if (!TextUtils.isEmpty(finalData.getToDate())) {
                    if (finalData.getToDate().contains("-")){
                        holder.tv_departure_date.setText(finalData.getToDate());
                    }else {
                        holder.tv_departure_date.setText(TimeUtils.subdate(finalData.getToDate()));
                    }
                }else {
                    holder.tv_departure_date.setText("请选择");
                }
                if (!TextUtils.isEmpty(finalData.getHotelName())) {
                    holder.edittext_hotel_name.setText(finalData.getHotelName());
                }else {
                    holder.edittext_hotel_name.setText("");
                }
                // Tested against null rather than empty. For an unset amount, this setText("")
                // therefore passes through the amount watcher without turning the null into an
                // empty string.
                if (finalData.getReimbursableAmount()!=null) {
                    holder.edittext_reimbursable_amount.setText(finalData.getReimbursableAmount());
                }else {
                    holder.edittext_reimbursable_amount.setText("");
                }
                if (!TextUtils.isEmpty(finalData.getCostCenterName())) {
                    holder.tv_cost_center_name.setText(finalData.getCostCenterName());
                }else {
                    holder.tv_cost_center_name.setText("请选择");
                }
                if (!TextUtils.isEmpty(finalData.getDepartmentName())) {
                    holder.tv_cost_chengdan_name.setText(finalData.getDepartmentName());
                }else {
                    holder.tv_cost_chengdan_name.setText("请选择");
                }
                if (!TextUtils.isEmpty(finalData.getRemark())) {
                    holder.edit_input.setText(finalData.getRemark());
                }else {
                    holder.edit_input.setText("");
                }
            }
        }catch (Exception e){
            // Binding stops at the first exception, and only its message is logged, so the row
            // keeps whatever had been set up to that point.
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * DateDialog calls this with the position and field type given to its constructor: 0 is
     * occurrence time, 1 is fromDate, 2 is toDate, and any other type only refreshes. The refresh
     * re-binds the rows so the new date shows.
     */
    @Override
    public void setDate(String s, int realPosition, int type) {
       if (type == 0){
           fragment.adapterShowList.get(realPosition).setOccurrenceTime(s);
       }else if (type == 1){
           fragment.adapterShowList.get(realPosition).setFromDate(s);
       }else if (type == 2){
           fragment.adapterShowList.get(realPosition).setToDate(s);
       }
       notifyDataSetChanged();
    }

    @Override
    public void onTimeSelect(TimePicker picker, Date date, int realPosition, int type) {
        tv_time_show.setText(sSimpleDateFormat.format(date));
        if (type == 0){
            fragment.adapterShowList.get(realPosition).setOccurrenceTime(sSimpleDateFormat.format(date));
        }else if (type == 1){
            fragment.adapterShowList.get(realPosition).setFromDate(sSimpleDateFormat.format(date));
        }else if (type == 2){
            fragment.adapterShowList.get(realPosition).setToDate(sSimpleDateFormat.format(date));
        }
        notifyDataSetChanged();
    }

    /**
     * Opens the date-and-time picker for one row and field type. The allowed range ends at the
     * current time, and the selected value is preset from tv_time_show.
     */
    private void showTimePicker(MyHolder holder,int realPosition,int type) {
        // Locale.CHINA makes the E pattern produce a Chinese weekday name next to the month and
        // day.
        final SimpleDateFormat mDateFormat = new SimpleDateFormat("MM月dd日  E", Locale.CHINA);
        // 96: date and time mode
        TimePicker picker = new TimePicker.Builder(fragment.mContext , 96,realPosition,type,this)
                .setContainsEndDate(true)
                .setContainsStarDate(true)
                .setTimeMinuteOffset(30)
                .setRangDate(1517771651000L, TimeUtils.getNowDates())
                .setFormatter(new TimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(TimePicker picker, int pickerMode, int position, long millis) {
                        // 32: date column
                        if (pickerMode == 32) {
                            // The date column shows the word for today at day offset 0, the word
                            // for tomorrow at offset 1, and otherwise month, day and weekday. All
                            // other columns use the default formatter.
                            int offset = DateUtil.getDayOffset(millis, System.currentTimeMillis());
                            switch (offset) {
                                case 0:
                                    return "今天";
                                case 1:
                                    return "明天";
                                default:
                                    return mDateFormat.format(millis);
                            }
                        }
                        return super.format(picker, pickerMode, position, millis);
                    }
                }).create();
        picker.getPickerDialog().setCanceledOnTouchOutside(true);
        picker.getTopBar().getTitleView().setText("请选择时间");
        try {
            // If tv_time_show does not hold a time in yyyy-MM-dd HH:mm form, such as empty or
            // placeholder text, parsing fails and the picker opens at the current time.
            picker.setSelectedDate((sSimpleDateFormat.parse(tv_time_show.getText().toString())).getTime());
        } catch (ParseException e) {
            picker.setSelectedDate(System.currentTimeMillis());
            e.printStackTrace();
        }
        picker.show();
    }

    /**
     * Looks up each row's child views once, when the row is inflated, so binding only reads these
     * fields.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_save;//保存
        private TextView tv_reimburse_type;//报销类型
        private TextView tv_delete;//删除
        private EditText edittext_travel_person;//出行人
        private LinearLayout ll_create_time;//创建时间
        private RelativeLayout rl_occurrence_time;//发生时间
        private TextView tv_occurrence_time;//发生时间
        private TextView tv_fasheng_name;//发生时间
        private LinearLayout ll_happen_city;//发生城市
        private RelativeLayout rl_happen_city_oncleck;//发生城市
        private TextView tv_happen_city;//发生城市
        private LinearLayout ll_transportation;//交通类型
        private RelativeLayout rl_transportation;//交通类型
        private TextView tv_transportation;//交通类型
        private LinearLayout ll_check_in_date;//入住日期
        private RelativeLayout rl_check_in_date;//入住日期
        private TextView tv_check_in_date;//入住日期
        private LinearLayout ll_departure_date;//离店时间
        private RelativeLayout rl_departure_date;//离店时间
        private TextView tv_departure_date;//离店时间
        private LinearLayout ll_hotel_name_content;//酒店名称
        private EditText edittext_hotel_name;//酒店名称
        private LinearLayout ll_place_of_departure;//出发地
        private RelativeLayout rl_place_of_departure;//出发地
        private TextView tv_place_of_departure;//出发地
        private LinearLayout ll_destination;//目的地
        private RelativeLayout rl_destination;//目的地
        private TextView tv_destination;//目的地
        private EditText edittext_reimbursable_amount;//可报销金额
        private RelativeLayout rl_cost_center;//成本中心
        private TextView tv_cost_center_name;//成本中心名称
        private RelativeLayout rl_feiyongchengdan;//费用承担部门
        private TextView tv_cost_chengdan_name;//费用承担部门
        private EditText edit_input;//备注
        private RecyclerView recycler_view_photo;//图片显示
        private ImageView image_add_photo;//添加图片
        private RecyclerView recycler_photo_attachment;//取票凭证
        private LinearLayout ll_add;//添加
        private ImageView image_fasheng_time;//小红点
        private ImageView image_fasheng_city;//小红点
        private ImageView image_jiaotong_type;//小红点
        private ImageView image_start_date;//小红点
        private ImageView image_go_date;//小红点
        private ImageView image_start_address;//小红点
        private ImageView image_end_address;//小红点
        private ImageView image_cost_center;//小红点
        private ImageView image_chengdan_name;//小红点
        private RelativeLayout rl_shinei_go;
        private EditText edittext_place_of_departure;
        private RelativeLayout rl_shinei_arrive;
        private EditText edittext_destination;

        public MyHolder(View view) {
            super(view);
            tv_reimburse_type = (TextView) view.findViewById(R.id.tv_reimburse_type);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            edittext_travel_person = (EditText) view.findViewById(R.id.edittext_travel_person);
            ll_create_time = (LinearLayout) view.findViewById(R.id.ll_create_time);
            rl_occurrence_time = (RelativeLayout) view.findViewById(R.id.rl_occurrence_time);
            tv_occurrence_time = (TextView) view.findViewById(R.id.tv_occurrence_time);
            tv_fasheng_name = (TextView) view.findViewById(R.id.tv_fasheng_name);
            ll_happen_city = (LinearLayout) view.findViewById(R.id.ll_happen_city);
            rl_happen_city_oncleck = (RelativeLayout) view.findViewById(R.id.rl_happen_city_oncleck);
            tv_happen_city = (TextView) view.findViewById(R.id.tv_happen_city);
            ll_transportation = (LinearLayout) view.findViewById(R.id.ll_transportation);
            rl_transportation = (RelativeLayout) view.findViewById(R.id.rl_transportation);
            tv_transportation = (TextView) view.findViewById(R.id.tv_transportation);
            ll_check_in_date = (LinearLayout) view.findViewById(R.id.ll_check_in_date);
            rl_check_in_date = (RelativeLayout) view.findViewById(R.id.rl_check_in_date);
            tv_check_in_date = (TextView) view.findViewById(R.id.tv_check_in_date);
            ll_departure_date = (LinearLayout) view.findViewById(R.id.ll_departure_date);
            rl_departure_date = (RelativeLayout) view.findViewById(R.id.rl_departure_date);
            tv_departure_date = (TextView) view.findViewById(R.id.tv_departure_date);
            ll_hotel_name_content = (LinearLayout) view.findViewById(R.id.ll_hotel_name_content);
            edittext_hotel_name = (EditText) view.findViewById(R.id.edittext_hotel_name);
            ll_place_of_departure = (LinearLayout) view.findViewById(R.id.ll_place_of_departure);
            rl_place_of_departure = (RelativeLayout) view.findViewById(R.id.rl_place_of_departure);
            tv_place_of_departure = (TextView) view.findViewById(R.id.tv_place_of_departure);
            ll_destination = (LinearLayout) view.findViewById(R.id.ll_destination);
            rl_destination = (RelativeLayout) view.findViewById(R.id.rl_destination);
            tv_destination = (TextView) view.findViewById(R.id.tv_destination);
            edittext_reimbursable_amount = (EditText) view.findViewById(R.id.edittext_reimbursable_amount);
            rl_cost_center = (RelativeLayout) view.findViewById(R.id.rl_cost_center);
            tv_cost_center_name = (TextView) view.findViewById(R.id.tv_cost_center_name);
            rl_feiyongchengdan = (RelativeLayout) view.findViewById(R.id.rl_feiyongchengdan);
            tv_cost_chengdan_name = (TextView) view.findViewById(R.id.tv_cost_chengdan_name);
            edit_input = (EditText) view.findViewById(R.id.edit_input);
            recycler_view_photo = (RecyclerView) view.findViewById(R.id.recycler_view_photo);
            image_add_photo = (ImageView) view.findViewById(R.id.image_add_photo);
            recycler_photo_attachment = (RecyclerView) view.findViewById(R.id.recycler_photo_attachment);
            ll_add = (LinearLayout) view.findViewById(R.id.ll_add);
            image_fasheng_time = (ImageView) view.findViewById(R.id.image_fasheng_time);
            image_fasheng_city = (ImageView) view.findViewById(R.id.image_fasheng_city);
            image_jiaotong_type = (ImageView) view.findViewById(R.id.image_jiaotong_type);
            image_start_date = (ImageView) view.findViewById(R.id.image_start_date);
            image_go_date = (ImageView) view.findViewById(R.id.image_go_date);
            image_start_address = (ImageView) view.findViewById(R.id.image_start_address);
            image_end_address = (ImageView) view.findViewById(R.id.image_end_address);
            image_cost_center = (ImageView) view.findViewById(R.id.image_cost_center);
            image_chengdan_name = (ImageView) view.findViewById(R.id.image_chengdan_name);
            // This assignment targets the outer adapter's field, so each newly constructed holder
            // replaces the view that the time picker reads from and writes to.
            tv_time_show = (TextView) view.findViewById(R.id.tv_time_show);
            rl_shinei_go = (RelativeLayout) view.findViewById(R.id.rl_shinei_go);
            edittext_place_of_departure = (EditText) view.findViewById(R.id.edittext_place_of_departure);
            rl_shinei_arrive = (RelativeLayout) view.findViewById(R.id.rl_shinei_arrive);
            edittext_destination = (EditText) view.findViewById(R.id.edittext_destination);
        }
    }
}
