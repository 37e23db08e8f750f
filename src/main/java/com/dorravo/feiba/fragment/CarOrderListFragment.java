/*
 * Lists car orders in a RecyclerView and leaves its setup and loading to the presenter. stepView
 * creates the adapter, lets the presenter configure recycler_car_list, wires two retry paths, and
 * then makes the first request. Both retries and the first load send the same arguments, "1" and
 * "300", so every reload asks for the same data.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.CarOrderListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.CarOrderListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;

public class CarOrderListFragment extends BaseFragment {
    public RecyclerView recycler_car_list;
    public CarOrderListAdapter adapter;

    public CarOrderListPresenter presenter;
    /**
     * Use this factory so presenter is set before stepView uses it.
     */
    public static CarOrderListFragment newInstance() {
        CarOrderListFragment fragment = new CarOrderListFragment();
        fragment.setPresenter(new CarOrderListPresenter(fragment));
        return fragment;
    }

    public void setPresenter(CarOrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        ifLoadNullLay(false);
        // The adapter is built with the presenter, which then sets up recycler_car_list.
        adapter = new CarOrderListAdapter(presenter);
        presenter.initRecyclerView(recycler_car_list);
        initNetworkManager();
        // Shows the refresh control on the empty-list layout, whose top view triggers a reload.
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLayListEndsLoading(1, false, true, false);
                presenter.getCarOrderList("1","300");
            }
        });
        presenter.getCarOrderList("1","300");
    }

    @Override
    protected void initView(View rootView) {
        ifVisableNet = true;
        recycler_car_list = rootView.findViewById(R.id.recycler_car_list);
    }

    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                // Refreshing after a network error reloads with the same arguments as the first
                // request.
                initLayListEndsLoading(1, true, true, false);
                presenter.getCarOrderList("1","300");
            }
        });
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_car_order_list, container, false);
    }
}
