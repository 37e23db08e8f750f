/*
 * Backs a ListView of CompanyPersonResPonse rows. Each row is a SelectPassengerEmplistListItemView
 * built once and reused. For every bind the adapter works out the person's selection key, looks up
 * the checked state and passes the person, state, list, presenter, click callback and the shared
 * isSelected map to the row's updateView.
 */
package com.dorravo.feiba.adapter.selectpasseng;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.presenter.SelctPassPagerPresenter;

import java.util.HashMap;
import java.util.List;

/**
 * 企业员工（同行人员）列表的 ListView 适配器，每行是 SelectPassengerEmplistListItemView。
 * 勾选状态按人员 id 记在 isSelected 里：有 userId 用 userId，否则用 passengerId。
 * 每次新建适配器时勾选表为空，由各行绑定时按人员自身的勾选状态补上。
 */
public class SelectPassengerListEmplistAdapte extends BaseAdapter {

    private Context mContext;
    private List<CompanyPersonResPonse> mData;
    /**
     * Public and shared with every row view, which receives the same map instance on each bind.
     */
    public HashMap<Long, Boolean> isSelected = new HashMap<Long, Boolean>();
    private SelctPassPagerPresenter presenter;
    /**
     * Callback given to each row; it reports a person together with a checked flag.
     */
    private setOnClickListener setOnClickListener;

    public SelectPassengerListEmplistAdapte(Context context, SelctPassPagerPresenter presenter, setOnClickListener clickListener) {
        this.mContext = context;
        this.presenter = presenter;
        this.setOnClickListener = clickListener;
    }

    public void setData(List<CompanyPersonResPonse> mDatas) {
        this.mData = mDatas;
    }

    @Override
    public int getCount() {
        // Null-safe so the list is empty until setData is called.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // A row view is created only when none is recycled; a recycled one is rebound through
            // updateView.
            view = new SelectPassengerEmplistListItemView(mContext);
        }
        CompanyPersonResPonse person = mData.get(position);
        // Falls back to passengerId only when userId is null or empty. Example: userId "" and
        // passengerId "1024" give key 1024L.
        String id = !TextUtils.isEmpty(person.getUserId()) ? person.getUserId() : person.getPassengerId();
        // No id, or no entry in the map, both count as unchecked, because a null Boolean becomes
        // false below.
        Boolean check = TextUtils.isEmpty(id) ? null : isSelected.get(Long.parseLong(id));
        ((SelectPassengerEmplistListItemView) view).updateView(person, check != null && check, position, mData,
                presenter, setOnClickListener, isSelected);
        return view;
    }

    public interface setOnClickListener {
        void onViewClick(CompanyPersonResPonse smallItemLe, boolean check);
    }
}
