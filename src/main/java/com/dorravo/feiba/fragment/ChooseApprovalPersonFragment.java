/*
 * Lets the user pick an approver by browsing departments. A horizontal breadcrumb row (rv_title)
 * starts with one entry holding the company name from preferences and an empty department id. The
 * presenter loads the candidates for whichever department is current. Before the first request,
 * stepView reads the selected approval entry and the already chosen approvers from the hosting
 * BranchActivity, because getAuditListRequest dereferences both. Tapping a breadcrumb trims the
 * path back to that entry, records its id in departmentId and asks the presenter again. The search
 * row opens SearchApprovalDialog, which is handed the same presenter and this fragment.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.AppUserAuditAdapter;
import com.dorravo.feiba.adapter.AppUserAuditPersonAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.SearchApprovalDialog;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.UserAuditListRequest;
import com.dorravo.feiba.fragment.model.bean.UserAuditListResponse;
import com.dorravo.feiba.fragment.presenter.ChooseApprovalPersonPresenter;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseApprovalPersonFragment extends BaseFragment implements View.OnClickListener {

    public RelativeLayout rl_search_person;
    public ChooseApprovalPersonPresenter presenter;
    public RelativeLayout rl_content,rl_title;
    public RecyclerView recycler_common_approval_person;
    public RecyclerView recycler_department,rv_title;
    public AppUserAuditPersonAdapter auditPersonAdapter;
    public AppUserAuditAdapter appUserAuditAdapter;
    public SearchApprovalDialog dialog;
    public TextView tv_approval_person;
    public RelativeLayout rl_line,rl_line_one,rl_common_approval;
    /**
     * Breadcrumb path shared with MyNewAdapter through setDatas. Index 0 is the company entry
     * added in stepView, and breadcrumb clicks only remove entries after the tapped one, so that
     * entry stays.
     */
    public List<UserAuditListResponse.DepatartMentBean> depatartMentBeanList=new ArrayList<>();
    public LinearLayout ll_loading;
    public MyNewAdapter newAdapter;
    public List<SelectApprovalResponse> selectApprovalResponsesList;
    public SelectApprovalResponse selectApprovalResponse;
    public int userAudit=0;
    public String passpostion="";
    /**
     * Department of the last breadcrumb tap. It starts empty, matching the company entry's id, and
     * getAuditListRequest copies it into each request it builds.
     */
    public String departmentId="";
    /**
     * Only this factory sets the presenter, which stepView and initAdapter use without a null
     * check, so a fragment built with the plain constructor fails on the first presenter call.
     */
    public static ChooseApprovalPersonFragment newInstance() {
        ChooseApprovalPersonFragment f = new ChooseApprovalPersonFragment();
        f.setPresenter(new ChooseApprovalPersonPresenter(f));
        return f;
    }

    public void setPresenter(ChooseApprovalPersonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });

        initAdapter();
        passpostion=((BranchActivity)mContext).getTrainIntent().getStringExtra("passpostion");
        rl_search_person.setOnClickListener(this);
        newAdapter = new MyNewAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        rv_title.setLayoutManager(layoutManager);
        rv_title.setHasFixedSize(true);
        // Both values must be in place before the request below, because getAuditListRequest reads
        // the approval entry's level and method and iterates this list.
        selectApprovalResponsesList=((BranchActivity)mContext).getSelectApprovalResponseList();
        selectApprovalResponse =((BranchActivity)mContext).getSelectApprovalResponse();

        // getAuditListRequest runs twice here, so the JSON string and the object passed with it
        // are two separate requests with equal content. departmentId is still empty at this point,
        // the same id the company entry carries.
        presenter.getUserAuditList(GsonTools.createGsonString(getAuditListRequest()),getAuditListRequest());
        // The root breadcrumb entry is added after the request is sent, using the company name
        // stored under corpName.
        UserAuditListResponse.DepatartMentBean depatartMentBean=new UserAuditListResponse.DepatartMentBean();
        depatartMentBean.setDepartmentName(SharedPreferencesUtils.getUserLogoData(mContext,"corpName"));
        depatartMentBean.setDepartmentId("");
        depatartMentBeanList.add(depatartMentBean);
        newAdapter.setDatas(depatartMentBeanList);
        rv_title.setAdapter(newAdapter);

    }

    /**
     * Builds the candidate query from the current departmentId and the selected entry's level and
     * method. For example, selected approvers [A, null, B] yield the user ids of A and B, because
     * null slots are skipped.
     */
    public UserAuditListRequest getAuditListRequest(){
        UserAuditListRequest userAuditListRequest=new UserAuditListRequest();
        userAuditListRequest.setCorpId("");
        userAuditListRequest.setDepartmentId(departmentId);
        userAuditListRequest.setAuditingLevel(selectApprovalResponse.getAuditingLevel());
        userAuditListRequest.setAuditingMethod(selectApprovalResponse.getAuditingMethod());
        List<String> list=new ArrayList<>();
        for (int i=0;i<selectApprovalResponsesList.size();i++){
            if (selectApprovalResponsesList.get(i)!=null) {
                list.add(selectApprovalResponsesList.get(i).getUserId());
            }
        }
        userAuditListRequest.setUserIds(list);
        return userAuditListRequest;
    }

    public void onBackActivityResult() {
        sendBackBroadcast();
    }

    @Override
    protected void initView(View view) {
        rl_search_person = view.findViewById(R.id.rl_search_person);
        rl_content = view.findViewById(R.id.rl_content);
        rl_title = view.findViewById(R.id.rl_title);
        ll_loading =view.findViewById(R.id.ll_loading);
        recycler_common_approval_person = view.findViewById(R.id.recycler_common_approval_person);
        recycler_department = view.findViewById(R.id.recycler_department);
        rv_title = view.findViewById(R.id.rv_title);
        tv_approval_person = view.findViewById(R.id.tv_approval_person);
        rl_line = view.findViewById(R.id.rl_line);
        rl_line_one = view.findViewById(R.id.rl_line_one);
        rl_common_approval = view.findViewById(R.id.rl_common_approval);
    }

    private void initAdapter(){
        presenter.initRecyclerView(recycler_common_approval_person);
        presenter.initRecyclerView(recycler_department);
        auditPersonAdapter = new AppUserAuditPersonAdapter(presenter);
        appUserAuditAdapter = new AppUserAuditAdapter(presenter);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_approval_person,container,false);
    }



    /**
     * Only the search row is registered with this listener. Each tap builds a fresh dialog, and
     * that dialog replaces the previous reference in the field.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_search_person) {
            dialog = new SearchApprovalDialog(mContext,presenter,this);
            dialog.show();
        }
    }
    /**
     * Renders the breadcrumb as one tappable department name per entry of depatartMentBeanList,
     * with the arrow image shown on every entry except the first.
     */
    public class MyNewAdapter extends BaseRecyclerAdapter<UserAuditListResponse.DepatartMentBean> {
        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int realLayoutId) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_approval_department_name, null);
            return new MyHolder(view);
        }

        @Override
        public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, UserAuditListResponse.DepatartMentBean data) {
            MyHolder myHolder = (MyHolder) viewHolder;
            // The tag round trip leaves position equal to RealPosition, so the bean comes from
            // mDatas at the bound index.
            myHolder.tv_user_department.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(myHolder.tv_user_department.getTag()));
            final UserAuditListResponse.DepatartMentBean bean = mDatas.get(position);

                if(position>0){
                    myHolder.img_arrow.setVisibility(View.VISIBLE);
                }else{
                    myHolder.img_arrow.setVisibility(View.GONE);
                }
                myHolder.tv_user_department.setText(bean.getDepartmentName());
                myHolder.tv_user_department.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Truncates the path after the tapped entry. With [company, A, B], tapping
                        // A (RealPosition 1) clears index 2 and leaves [company, A]; tapping the
                        // last entry clears an empty range. The clear writes through to
                        // depatartMentBeanList, which is why that list is set again and refreshed
                        // below.
                        depatartMentBeanList.subList(RealPosition + 1,depatartMentBeanList.size()).clear();
                        newAdapter.setDatas(depatartMentBeanList);
                        newAdapter.notifyDataSetChanged();
                        recycler_department.setVisibility(View.GONE);
                        // Same content that getAuditListRequest builds, but departmentId is
                        // assigned from the tapped bean here, so later getAuditListRequest calls
                        // target this department too.
                        UserAuditListRequest userAuditListRequest = new UserAuditListRequest();
                        userAuditListRequest.setCorpId("");
                        userAuditListRequest.setDepartmentId(bean.getDepartmentId());
                        departmentId=bean.getDepartmentId();
                        userAuditListRequest.setAuditingLevel(selectApprovalResponse.getAuditingLevel());
                        userAuditListRequest.setAuditingMethod(selectApprovalResponse.getAuditingMethod());
                        List<String> list=new ArrayList<>();
                        for (int i=0;i<selectApprovalResponsesList.size();i++){
                            if (selectApprovalResponsesList.get(i)!=null) {
                                list.add(selectApprovalResponsesList.get(i).getUserId());
                            }
                        }
                        userAuditListRequest.setUserIds(list);
                        presenter.getUserAuditList(GsonTools.createGsonString(userAuditListRequest),userAuditListRequest);
                    }
                });
        }


        @Override
        public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headType) {
            return null;
        }

        class MyHolder extends RecyclerView.ViewHolder {
            private TextView tv_user_department;
            private ImageView img_arrow;

            public MyHolder(View itemView) {
                super(itemView);
                tv_user_department = itemView.findViewById(R.id.textview_department_name);
                img_arrow = itemView.findViewById(R.id.img_arrow);
            }
        }
    }
}
