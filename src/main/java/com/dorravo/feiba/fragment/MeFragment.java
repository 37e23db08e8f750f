/*
 * Builds the "me" page: a RecyclerView of menu rows from MePresenter.initData, with a profile
 * header on top. The header is filled from values read through SharedPreferencesUtils, and the
 * avatar is loaded with Picasso from a cached LoginUserString JSON. Row taps open the policy list,
 * switch the main tab, open BranchActivity pages or show a service dialog; tapping the avatar
 * opens the personal-details page. Each resume asks the presenter for the message count.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.adapter.MeAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.ServiceDialog;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.presenter.MePresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.MyImageView;
import com.google.gson.Gson;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MeFragment extends BaseFragment implements View.OnClickListener {


    private RecyclerView mRecyclerView;

    public MeAdapter meAdapter;

    private RelativeLayout rl_head;

    public MyImageView head_img;

    public TextView head_level;

    public TextView head_name;

    public TextView head_position;

    public TextView head_permission;

    public TextView head_department;

    public TextView head_detail;

    /**
     * Parsed from the cached "uploadImage" JSON in stepView; stays null when that entry is empty.
     */
    public LoginUserString response;

    public List<LoginUserString.EnterpriseImage> imageList;

    public MePresenter presenter;

    /**
     * Replaced with a new ServiceDialog each time the hotline row is tapped.
     */
    private ServiceDialog dialog;


    public MeFragment() {
        // Required empty public constructor
    }

    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        fragment.setPresenter(new MePresenter(fragment));
        return fragment;
    }

    public void setPresenter(MePresenter presenter) {

        this.presenter = presenter;
    }



    @Override
    protected void stepView() {
        try {

            mRecyclerView.setHasFixedSize(true);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            // The adapter must exist before setHeader runs, since setHeader adds the header view
            // to meAdapter.
            meAdapter = new MeAdapter();

            meAdapter.setDatas(presenter.initData(""));

            mRecyclerView.setAdapter(meAdapter);

            setHeader(mRecyclerView);

            meAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {

                    // Positions 0 to 6 map, in order, to: travel policy, switching MainActivity to
                    // tab 1, common info, invoice info, message center, the service hotline dialog
                    // and settings. Any other position does nothing.
                    switch (position) {
                        case 0:
                            //出行政策
                            DialogProgress.getInstance().registDialogProgress(mContext);

                            // The progress dialog is registered first so it shows while
                            // getPolicyList runs.
                            presenter.getPolicyList();
                            break;
                        case 1:
                            // Assumes the host is MainActivity; the fragment index and the button
                            // highlight both use 1 so the tab and its button stay in step.
                            MainActivity mainActivity = (MainActivity) getActivity();

                            mainActivity.setFragment(1);

                            mainActivity.setButtonColorAndTextColor(1);
                            break;
                        case 2:
                            // Each BranchActivity page is chosen by the branchType extra and
                            // opened with the ANIM_WX transition.
                            BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.COMMONINFO, BaseActivity.ANIM_WX);
                            break;
                        case 3:
                            BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.INVOICEINFO, BaseActivity.ANIM_WX);
                            break;
                        case 4:
                            BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.MESSAGECENTER, BaseActivity.ANIM_WX);
                            break;
                        case 5:
                            //服务热线dialog
                            dialog = new ServiceDialog(mContext, MeFragment.this);

                            dialog.show();
                            break;
                        case 6:
                            BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.SETTING, BaseActivity.ANIM_WX);
                            break;
                        default:
                            break;
                    }
                }
            });

            // Avatar loading depends on a JSON copy of the user stored under "uploadImage"; an
            // empty entry skips it.
            String imageData = SharedPreferencesUtils.getOrderData(mContext,"uploadImage");

            if (!TextUtils.isEmpty(imageData)) {

                response = new Gson().fromJson(imageData, LoginUserString.class);

                if (response != null) {

                    imageList = response.getImages();

                    if (null == imageList ||imageList.size() == 0) {

                    } else {

                        String imageUrl = "";

                        // The loop keeps the last image whose type is "3", so later entries of
                        // that type override earlier ones; with none, imageUrl stays empty.
                        for (int i = 0;i < imageList.size();i++) {

                            if (imageList.get(i).getImageType().equals("3")) {
                                imageUrl = imageList.get(i).getImageUrl();
                            }

                        }

                        // Appending the current time makes each request URL new, so Picasso
                        // fetches the image again instead of using a cached avatar. The launcher
                        // icon shows while loading and on error.
                        Picasso.with(mContext).load(imageUrl+"?time="+ TimeUtils.getNowDates() ).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(head_img);

                    }

                }

            }

        }catch (Exception e) {

            // Any failure here, including a parse error, is only logged; whatever was set up
            // before the failure stays in place.
            FeibaLog.e(e.getMessage());
        }
    }

    @Override
    protected void initView(View view) {

        mRecyclerView = (RecyclerView) view.findViewById(R.id.me_recyclerView);

    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_me, null, false);

    }

    private void setHeader(RecyclerView view) {
        // Inflated with the RecyclerView as parent for layout parameters but not attached;
        // addHeaderView at the end inserts it.
        View header = LayoutInflater.from(mContext).inflate(R.layout.head_mefragment, view, false);

        rl_head = (RelativeLayout)header.findViewById(R.id.rl_head);

        head_img = (MyImageView)header.findViewById(R.id.head_img);

        head_name = (TextView)header.findViewById(R.id.head_name);

        head_position = (TextView)header.findViewById(R.id.head_position);

        head_department = (TextView)header.findViewById(R.id.head_department);

        head_detail = (TextView)header.findViewById(R.id.head_detail);

        head_level = (TextView)header.findViewById(R.id.head_level);

        head_permission = (TextView)header.findViewById(R.id.head_permission);

        head_name.setText(SharedPreferencesUtils.getUserLogoData(mContext,"userName"));

        // The position line is hidden when no position is stored, rather than shown blank.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getUserLogoData(mContext,"userPosition"))) {
            head_position.setVisibility(View.VISIBLE);

            head_position.setText(SharedPreferencesUtils.getUserLogoData(mContext,"userPosition"));
        } else {
            head_position.setVisibility(View.GONE);
        }

        head_level.setText(SharedPreferencesUtils.getUserLogoData(mContext,"policyName"));

        head_department.setText(SharedPreferencesUtils.getUserLogoData(mContext,"departmentName"));

        head_detail.setText(SharedPreferencesUtils.getUserLogoData(mContext,"corpName"));

        // orderRole "0", "1" and "2" give "cannot book", "can book for self" and "can book for
        // others"; any other value leaves the text from the layout.
        if (SharedPreferencesUtils.getUserLogoData(mContext,"orderRole").equals("0")) {

            head_permission.setText("不可预订");

        } else if (SharedPreferencesUtils.getUserLogoData(mContext,"orderRole").equals("1")) {

            head_permission.setText("可为本人预订");

        } else if (SharedPreferencesUtils.getUserLogoData(mContext,"orderRole").equals("2")) {

            head_permission.setText("可为他人预订");
        }

        // Avatar taps are routed to onClick, which opens the personal-details page.
        head_img.setOnClickListener(this);

        meAdapter.addHeaderView(header);


    }

    @Override
    public void onResume() {
        super.onResume();

        // presenter is set only through newInstance or setPresenter, hence the null check before
        // refreshing the message count on each resume.
        if (presenter != null) {
            presenter.getMessageNum();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_img:
                BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.PERSONDET, BaseActivity.ANIM_WX);
                break;
            default:
                break;
        }
    }
}
