/*
 * Shows the details of one trip route. newInstance attaches a presenter that holds the fragment,
 * and the adapters are also built with the fragment. initView binds the views and lets the
 * presenter set up both lists. stepView reads the selected schedule entry from BranchActivity and,
 * when there is one, asks the presenter for that route's details by route id. The public view
 * fields and adapters are what the presenter and adapters can reach from the fragment.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TripDetailInsAdapter;
import com.dorravo.feiba.adapter.TripDetailPassAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.fragment.presenter.TripDetailPresenter;
import com.dorravo.feiba.widget.RoundCornerTopView;

/**
 * 行程详情
 */
public class TripDetailFragment extends BaseFragment {
    //初始化presenter
    private TripDetailPresenter presenter;


    /**
     * Stays empty unless BranchActivity supplies a schedule entry in stepView.
     */
    private String routeId = "";

    /**
     * Private, so newInstance is the only way this class attaches a presenter.
     */
    private void setPresenter(TripDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static TripDetailFragment newInstance() {
        TripDetailFragment fragment = new TripDetailFragment();
        fragment.setPresenter(new TripDetailPresenter(fragment));
        return fragment;
    }

    public ScrollView scrollview;

    public RoundCornerTopView topView;

    public RelativeLayout rl_air, rl_hotel, rl_foot;

    public ImageView image_arrow, image_sign;

    public TextView tv_hotel_from_time, tv_hotel_cost_time,
            tv_hotel_end_time, tv_room_type, tv_contact_person, tv_title, tv_content,
            tv_date, tv_fly_add, tv_cost_time, tv_fly_end, tv_from_time,
            tv_end_time, tv_foot_one, tv_meal_type;

    public LinearLayout ll_air_code;

    public ScheduleBeanString.SheduleResponse sheduleResponse, responseDetail;

    public RecyclerView recycler_passenger, recycler_ins;

    public TripDetailPassAdapter passAdapter;

    public TripDetailInsAdapter insAdapter;

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trip_detail, container, false);
    }

    @Override
    protected void stepView() {
        // The adapters receive the fragment itself, so they can reach its public fields.
        passAdapter = new TripDetailPassAdapter(this);
        insAdapter = new TripDetailInsAdapter(this);
        sheduleResponse = ((BranchActivity) mContext).getSheduleResponse();
        // With no schedule entry in BranchActivity, no route request is made and the screen keeps
        // its inflated defaults.
        if (sheduleResponse != null) {
            routeId = sheduleResponse.getRouteId();
            // The route id is the only input to the detail request; the result comes back through
            // the presenter.
            presenter.routeDetail(routeId);
        }

    }

    @Override
    protected void initView(View viewRoot) {
        scrollview = viewRoot.findViewById(R.id.scrollview);
        rl_air = viewRoot.findViewById(R.id.rl_air);
        image_arrow = viewRoot.findViewById(R.id.image_arrow);
        rl_hotel = viewRoot.findViewById(R.id.rl_hotel);
        rl_foot = viewRoot.findViewById(R.id.rl_foot);
        tv_hotel_from_time = viewRoot.findViewById(R.id.tv_hotel_from_time);
        tv_hotel_cost_time = viewRoot.findViewById(R.id.tv_hotel_cost_time);
        tv_hotel_end_time = viewRoot.findViewById(R.id.tv_hotel_end_time);
        tv_room_type = viewRoot.findViewById(R.id.tv_room_type);
        tv_contact_person = viewRoot.findViewById(R.id.tv_contact_person);
        tv_title = viewRoot.findViewById(R.id.tv_title);
        tv_content = viewRoot.findViewById(R.id.tv_content);
        tv_date = viewRoot.findViewById(R.id.tv_date);
        tv_fly_add = viewRoot.findViewById(R.id.tv_fly_add);
        tv_cost_time = viewRoot.findViewById(R.id.tv_cost_time);
        tv_fly_end = viewRoot.findViewById(R.id.tv_fly_end);
        tv_from_time = viewRoot.findViewById(R.id.tv_from_time);
        tv_end_time = viewRoot.findViewById(R.id.tv_end_time);
        tv_foot_one = viewRoot.findViewById(R.id.tv_foot_one);
        tv_meal_type = viewRoot.findViewById(R.id.tv_meal_type);
        recycler_passenger = viewRoot.findViewById(R.id.recycler_passenger);
        recycler_ins = viewRoot.findViewById(R.id.recycler_ins);
        ll_air_code = viewRoot.findViewById(R.id.ll_air_code);
        // The passenger list sits inside the ScrollView; turning off nested scrolling lets the
        // outer ScrollView handle flings over it.
        recycler_passenger.setNestedScrollingEnabled(false);

        // The same presenter method sets up both lists, each called once with its own
        // RecyclerView.
        presenter.initRecyclerView(recycler_passenger);
        presenter.initRecyclerView(recycler_ins);
    }
}
