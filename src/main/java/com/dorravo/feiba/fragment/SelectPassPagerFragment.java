/*
 * Fragment page of a passenger picker that shows either the employee list (page 0) or the
 * frequent-passenger list (page 1), chosen by the "position" argument. The presenter is asked for
 * the data, and the public initAdapterPassEmplist or initAdapterPass methods install a ListView
 * adapter for a loaded list. Check and uncheck callbacks from those adapters add or remove the
 * person in the host BranchActivity's selectEmplistPass and in this fragment's lists, with
 * searchType deciding whether search or non-search lists change. A search box runs presenter
 * searches as the text changes, and a cancel button and a dark overlay leave search mode. The code
 * casts mContext to BranchActivity throughout, so the host must be that activity.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.selectpasseng.SelectPassengerListAdapte;
import com.dorravo.feiba.adapter.selectpasseng.SelectPassengerListEmplistAdapte;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.fragment.presenter.SelctPassPagerPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPassPagerFragment extends BaseFragment implements View.OnClickListener,
        SelectPassengerListEmplistAdapte.setOnClickListener, SelectPassengerListAdapte.setOnClickListener {
    /**
     * Set to 1 on the first touch of the search box and never reset here; afterTextChanged needs
     * it before an emptied box can re-show the overlay.
     */
    int OnTouch;
    public SelectPassengerListEmplistAdapte adapterEmplistSearch; // 搜索乘机人列表
    public SelectPassengerListAdapte adapterPassSearch; // 搜索同行差旅人员
    public List<CompanyPersonResPonse> serialSearchPassList; // 搜索乘机人列表
    public TravelInfoRequest airInfoRequest;
    public TravelInfoRequest airReturnInfoRequest;
    /**
     * Page index copied from the "position" argument: 0 is the employee list with the add button
     * hidden, and 1 is the passenger list with add shown. initAdapter loads nothing for any other
     * value.
     */
    private int which = 0;
    private boolean isCreate = false;

    TextView citylist_cancel;
    EditText et_search;
    private ImageView clearBtn;
    public ListView list_result;
    LinearLayout listempty_view;
    ListView lv_list;
    private SelectPassengerListEmplistAdapte adapterpass;
    SelectPassengerListAdapte adaptercoact;
    private RecyclerView recyclerView;
    public LinearLayout selectpass_lays;
    LinearLayout selectpass_search;

    public SelctPassPagerPresenter presenter;

    /**
     * The fragment must be built here: initView reads "position" back without a null check, and
     * initView and stepView call presenter, which is set only by this factory or setPresenter.
     */
    public static SelectPassPagerFragment newInstance(int cate) {
        SelectPassPagerFragment fragment = new SelectPassPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", cate);
        fragment.setArguments(bundle);
        fragment.setPresenter(new SelctPassPagerPresenter(fragment));
        return fragment;
    }

    @Override
    protected void stepView() {
        presenter.initRecyclerView(recyclerView);
        // With OrderWrite "0", wayMark "1" fetches the return-trip request from the host and any
        // other wayMark fetches the outbound one. Either being non-null hides the search bar; for
        // example, OrderWrite "0" and wayMark "1" with a return request hides it.
        if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("0")) {
            if (SharedPreferencesUtils.getOrderData(mContext, "wayMark").equals("1")) {
                airReturnInfoRequest = ((BranchActivity) mContext)
                        .getAirReturnInfoRequest();
            } else {
                airInfoRequest = ((BranchActivity) mContext)
                        .getInfoRequest();
            }
            if (airInfoRequest != null || airReturnInfoRequest != null) {
                selectpass_search.setVisibility(View.GONE);
            }
        } else if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("1")
                || SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("2")) {
            airInfoRequest = ((BranchActivity) mContext)
                    .getInfoRequest();
            if (airInfoRequest != null) {
                selectpass_search.setVisibility(View.GONE);
            }
        }
        isCreate = true;

        selectpass_add.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        citylist_cancel.setOnClickListener(this);
        selectpass_darks.setOnClickListener(this);

        // Listeners are attached before the first load, so taps during loading already reach
        // onClick.
        initAdapter(which);
        searchEditKey();
        initNetworkManager();
    }

    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                // Retry after a network error repeats the initAdapter load for this page and also
                // resets the add button's visibility.
                initLayListEndsLoading(1, true, true, false);

                if (which == 0) {
                    selectpass_add.setVisibility(View.GONE);
                    if (airInfoRequest != null||airReturnInfoRequest !=null) {
                        selectpass_search.setVisibility(View.GONE);
                    }
                    presenter.listPassengerListEmplist();
                } else {
                    selectpass_add.setVisibility(View.VISIBLE);
                    // On page 1 a held travel request means no passenger list is requested at all.
                    if (airInfoRequest == null&&airReturnInfoRequest==null) {
                        presenter.listPassenger();
                    }
                }
            }
        });
    }

    // 删除重复数据
    public List<CompanyPersonResPonse> removeOrder(List<CompanyPersonResPonse> mlst) {
        // Duplicates are entries with equal name and equal ID card code; the earliest one is kept
        // and the list is changed in place and returned. The inner loop walks down from the end,
        // so removing index j never shifts the indices j-1 to i+1 still to be visited. Example:
        // [A, B, A2] where A2 matches A gives i=0, j=2 removed, then [A, B]. An empty or
        // single-entry list is returned unchanged, and a null name or code throws.
        for (int i = 0; i < mlst.size() - 1; i++) {
            for (int j = mlst.size() - 1; j > i; j--) {
                if (mlst.get(j).getName().equals(mlst.get(i).getName()) && mlst.get(j).getIdcardCode().equals(mlst.get(i).getIdcardCode())) {
                    mlst.remove(j);
                }
            }
        }
        return mlst;
    }

    /**
     * 存放选中的差旅人
     */
    public List<CompanyPersonResPonse> serialDetailsListPassEmpList = new ArrayList<>();
    /**
     * 同行差旅人员集合
     */
    public List<CompanyPersonResPonse> serialDetailsListPass = new ArrayList<>();
    /**
     * 存放选中的差旅人
     */
    public List<CompanyPersonResPonse> getInfoList = new ArrayList<>();
    /**
     * getInfoList and getInfoCoactList hold employees and passengers checked outside search, and
     * the two Search lists hold those checked while searchType is 1.
     */
    public List<CompanyPersonResPonse> getInfoCoactList = new ArrayList<>();
    public List<CompanyPersonResPonse> getInfoListSearch = new ArrayList<>();
    public List<CompanyPersonResPonse> getInfoCoactListSearch = new ArrayList<>();
    /**
     * Set to 1 when the add button is pressed on page 1.
     */
    int addPerson = 0; // 添加常旅客回调刷新

    @Override
    public void onViewCoactClick(CompanyPersonResPonse mData, boolean isCheck) {
        // Outside search, the adapter's isSelected map is keyed by the passenger ID parsed as an
        // int, so a non-numeric ID throws NumberFormatException. During search only the host list
        // and getInfoCoactListSearch change, and adaptercoact's map is left as it was.
        if (searchType == 0) {
            if (isCheck) {
                ((BranchActivity) mContext).selectEmplistPass.add(mData);
                adaptercoact.isSelected.put(Integer.parseInt(mData.getPassengerId()),
                        true);
                getInfoCoactList.add(mData);
            } else {
                ((BranchActivity) mContext).selectEmplistPass.remove(mData);
                adaptercoact.isSelected.put(Integer.parseInt(mData.getPassengerId()),
                        false);
                getInfoCoactList.remove(mData);
            }
        } else {
            if (isCheck) {
                ((BranchActivity) mContext).selectEmplistPass.add(mData);
                getInfoCoactListSearch.add(mData);
            } else {
                ((BranchActivity) mContext).selectEmplistPass.remove(mData);
                getInfoCoactListSearch.remove(mData);
            }
        }
    }

    @Override
    public void onViewClick(CompanyPersonResPonse mData, boolean isCheck) {
        if (searchType == 0) {
            if (isCheck) {
                ((BranchActivity) mContext).selectEmplistPass.add(mData);
                // The user ID is the key when present, otherwise the passenger ID, parsed as a
                // long; uncheck makes the same choice, so it clears the same entry that check set.
                if (!TextUtils.isEmpty(mData.getUserId())) {
                    adapterpass.isSelected.put(Long.parseLong(mData.getUserId()),
                            true);
                } else {
                    adapterpass.isSelected.put(Long.parseLong(mData.getPassengerId()),
                            true);
                }
                getInfoList.add(mData);
            } else {
                ((BranchActivity) mContext).selectEmplistPass.remove(mData);
                if (!TextUtils.isEmpty(mData.getUserId())) {
                    adapterpass.isSelected.put(Long.parseLong(mData.getUserId()),
                            false);
                } else {
                    adapterpass.isSelected.put(Long.parseLong(mData.getPassengerId()),
                            false);
                }
                getInfoList.remove(mData);
            }
        } else {
            if (isCheck) {
                ((BranchActivity) mContext).selectEmplistPass.add(mData);
                getInfoListSearch.add(mData);
            } else {
                ((BranchActivity) mContext).selectEmplistPass.remove(mData);
                getInfoListSearch.remove(mData);
            }
        }
    }

    /**
     * 搜索栏相关
     **/
    int OnScreenTouch = 0; // 屏幕是否被点击
    LinearLayout selectpass_add;
    RelativeLayout selectpass_darks;

    /*** 搜索框修改监听 */
    private void searchEditKey() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input trims to empty and is handled like a cleared box.
                final String ss = s.toString().trim().toLowerCase();
                if (TextUtils.isEmpty(ss)) {
                    clearBtn.setVisibility(View.GONE);
                    listempty_view.setVisibility(View.GONE);
                    list_result.setVisibility(View.GONE);
                    // The overlay comes back only if the box has been touched and cancel or the
                    // overlay was not just tapped. OnScreenTouch is then reset, so the next
                    // emptying restores the overlay again.
                    if (OnTouch == 1 && OnScreenTouch == 0) {
                        selectpass_darks.setVisibility(View.VISIBLE);
                    }
                    OnScreenTouch = 0;
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    list_result.setVisibility(View.VISIBLE);
                    // The query goes to the employee search on page 0 and to the passenger search
                    // on page 1.
                    if (which == 0) {
                        setResult(ss);
                    } else {
                        setResultPass(ss);
                    }
                }
            }
        });

        et_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                OnTouch = 1;
                editTouch();
                // Returning false lets the EditText still process the touch itself, for focus and
                // cursor placement.
                return false;
            }
        });
    }

    private void setResult(String cs) {
        listempty_view.setVisibility(View.GONE);
        presenter.initSearchEmplist(cs);
    }

    private void setResultPass(String cs) {
        listempty_view.setVisibility(View.GONE);
        // Each passenger-search keystroke empties the non-search passenger selections kept here;
        // the host's selectEmplistPass is not touched.
        getInfoCoactList.clear();
        presenter.initSearchPassList(cs);
    }

    // 搜索类型
    public int searchType = 0; // 0 未搜索 1 搜索中

    /**
     * Enters search mode: searchType 1 sends later check callbacks to the Search lists instead of
     * the non-search ones.
     */
    public void editTouch() {
        searchType = 1;
        citylist_cancel.setVisibility(View.VISIBLE);
        selectpass_darks.setVisibility(View.VISIBLE);
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
    }

    /*** 恢复搜索框初始状态 */
    public void editInit() {
        citylist_cancel.setVisibility(View.GONE);
        selectpass_darks.setVisibility(View.GONE);
        et_search.setFocusable(false);
        clearBtn.setVisibility(View.GONE);
        listempty_view.setVisibility(View.GONE);
        list_result.setVisibility(View.GONE);
        et_search.setText("");
    }



    @Override
    protected void initView(View view) {
        ((BranchActivity) mContext).selectEmplistPass.clear();
        getInfoList.clear();
        getInfoCoactList.clear();
        ifVisableNet = true;

        listempty_view = view.findViewById(R.id.listempty_view);
        selectpass_lays = view.findViewById(R.id.selectpass_lays);
        clearBtn = view.findViewById(R.id.iv_search_clear);
        citylist_cancel = view.findViewById(R.id.citylist_cancel);
        selectpass_darks = view.findViewById(R.id.selectpass_darks);
        et_search = view.findViewById(R.id.et_search);
        selectpass_search = view.findViewById(R.id.selectpass_search);

        recyclerView = view.findViewById(R.id.list);
        list_result = view.findViewById(R.id.list_result);
        lv_list = view.findViewById(R.id.lv_list);

        list_result.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lv_list.setOverScrollMode(View.OVER_SCROLL_NEVER);

        selectpass_add = view.findViewById(R.id.selectpass_add);

        // initRecyclerView is called here and again in stepView.
        presenter.initRecyclerView(recyclerView);

        // get returns an Object that is unboxed to int, which holds because newInstance stores an
        // int.
        which = (int) getArguments().get("position");
        isCreate = true;

        if (which == 0) {
            selectpass_add.setVisibility(View.GONE);
        } else {
            selectpass_add.setVisibility(View.VISIBLE);
        }



    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout parameters from the XML are not applied.
        View view=inflater.inflate(R.layout.fragment_selectpass_one, null);
        return view;
    }

    /**
     * 同行差旅人员联系人列表
     */
    public void initAdapterPassEmplist(List<CompanyPersonResPonse> serialDetailsListPass) {
        // 同行常旅客列表
        lv_list.setVisibility(View.VISIBLE);
        // A new adapter is built on every call, so the earlier adapter's isSelected map is
        // dropped.
        recyclerView.setVisibility(View.GONE);
        adapterpass = new SelectPassengerListEmplistAdapte(mContext, presenter,this);
        adapterpass.setData(serialDetailsListPass);
        lv_list.setAdapter(adapterpass);
        selectpass_lays.setVisibility(View.VISIBLE);
        isLoading(false);
    }


    /*** 乘机人列表 */
    public void initAdapterPass(List<CompanyPersonResPonse> serialDetailsListPass) {
        // 同行常旅客列表
        adaptercoact = new SelectPassengerListAdapte(mContext, presenter,this);
        adaptercoact.setData(serialDetailsListPass);
        lv_list.setAdapter(adaptercoact);
        lv_list.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        selectpass_lays.setVisibility(View.VISIBLE);
        isLoading(false);
    }

    /*** 初始化 */
    public void initAdapter(int which) {
        switch (which) {
            case 0: // 审批人
                // The loading state set here is cleared by isLoading(false) in
                // initAdapterPassEmplist or initAdapterPass.
                isLoading(true);
                selectpass_lays.setVisibility(View.GONE);
                presenter.listPassengerListEmplist();

                break;
            case 1: // 乘机人
                isLoading(true);
                selectpass_lays.setVisibility(View.GONE);
                if (airInfoRequest == null&&airReturnInfoRequest==null) {
                    presenter.listPassenger();
                }
                break;
        }
    }
    public void setPresenter(SelctPassPagerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // setText("") also fires the watcher, which hides the same views again.
            case R.id.iv_search_clear: // 清空
                et_search.setText("");
                clearBtn.setVisibility(View.GONE);
                listempty_view.setVisibility(View.GONE);
                list_result.setVisibility(View.GONE);
                break;
            case R.id.citylist_cancel: // 取消
                try {
                    searchType = 0;
                    // OnScreenTouch is set before editInit, so the setText("") inside it sees 1,
                    // does not re-show the overlay, and then resets it to 0.
                    OnScreenTouch = 1; // 已经被点击过
                    editInit();
                    // Any exception during cancel is only logged, and the remaining steps are
                    // skipped.
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        et_search.setFocusable(false);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
                break;
            // Unlike cancel, tapping the overlay keeps the search text and the result list; it
            // only hides the controls and the keyboard.
            case R.id.selectpass_darks: // 遮层
                try {
                    searchType = 0;
                    OnScreenTouch = 1; // 已经被点击过
                    citylist_cancel.setVisibility(View.GONE);
                    selectpass_darks.setVisibility(View.GONE);
                    et_search.setFocusable(false);
                    clearBtn.setVisibility(View.GONE);
                    listempty_view.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        et_search.setFocusable(false);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
                break;
            case R.id.selectpass_add: // 添加
                // Add works only on page 1: it hands the host an intent with styletype "0" and
                // then sends the ADDCONSTENT broadcast.
                if (which == 1) {
                    addPerson = 1; // 添加乘机人
                    Intent intent = new Intent();
                    intent.putExtra("styletype", "0");
                    ((BranchActivity) mContext).setmIntent(intent);
                    sendGoBroadcast(BranchActivity.ADDCONSTENT);
                }
                break;
        }
    }

}
