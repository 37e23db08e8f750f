/*
 * Lets the user pick a hotel search keyword by typing, from suggestions, or from past searches.
 * Typing switches between the suggestion list, shown for non-blank text and filled through
 * presenter.keywordHint with the stored hotelcitycode, and the history panel, shown for blank
 * text. Typed and history choices both end in chooseKeyword, which stores the keyword, clears the
 * location and type values, moves the keyword to the end of historyList, saves it, and leaves
 * through sendBackBroadcast. On opening, it also asks the presenter for the city's area and brand
 * lists.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.HotelTipAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.KwHotelAddPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店关键字查询（branchType 37，酒店首页/列表以新页面打开）：输入时显示联想（城市/地标/酒店），
 * 选中或直接搜索后把关键字写入 SP kwHotelAddress（地标还有 hotelLocaltion）并返回；下方是搜索历史。
 */
public class KwHotelAddFragment extends BaseFragment implements View.OnClickListener {

    public KwHotelAddPresenter presenter;
    public HotelTipAdapter tipAdapter;
    public RecyclerView recycler_tip;
    /** 搜索历史（SP historyList） */
    public List<String> historyList = new ArrayList<>();

    private LinearLayout ll_history, ll_history_list;
    private TextView tv_clear_history;

    public static KwHotelAddFragment newInstance() {
        KwHotelAddFragment fragment = new KwHotelAddFragment();
        fragment.setPresenter(new KwHotelAddPresenter(fragment));
        return fragment;
    }

    public void setPresenter(KwHotelAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kw_hotel_add, container, false);
    }

    @Override
    protected void initView(View view) {
        recycler_tip = (RecyclerView) view.findViewById(R.id.recycler_tip);
        ll_history = (LinearLayout) view.findViewById(R.id.ll_history);
        ll_history_list = (LinearLayout) view.findViewById(R.id.ll_history_list);
        tv_clear_history = (TextView) view.findViewById(R.id.tv_clear_history);
        // The presenter configures recycler_tip before the adapter is attached, so presenter must
        // already be set here, as newInstance ensures.
        presenter.initRecyclerView(recycler_tip);
        tipAdapter = new HotelTipAdapter(this);
        recycler_tip.setAdapter(tipAdapter);
    }

    @Override
    protected void stepView() {
        initTitleManagerBaseFrament("");
        managerincl.setCityTitle(mContext);
        managerincl.edit_input.setHint("关键字/酒店/地址");
        // The previous keyword is filled in before the watcher is attached, so restoring it does
        // not send a suggestion request.
        managerincl.edit_input.setText(SharedPreferencesUtils.getOrderData(mContext, "kwHotelAddress"));
        managerincl.edit_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text is trimmed, so spaces alone count as empty and bring back the history
                // instead of suggestions.
                String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    recycler_tip.setVisibility(View.GONE);
                    ll_history.setVisibility(View.VISIBLE);
                } else {
                    recycler_tip.setVisibility(View.VISIBLE);
                    ll_history.setVisibility(View.GONE);
                    presenter.keywordHint(keyword, SharedPreferencesUtils.getOrderData(mContext, "hotelcitycode"));
                }
            }
        });
        managerincl.edit_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the search or done IME action, or a hardware Enter key; event is null
                // for plain IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String keyword = v.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        chooseKeyword(keyword);
                    }
                    // The action is consumed even for an empty keyword, so the page stays open and
                    // nothing is saved.
                    return true;
                }
                return false;
            }
        });
        tv_clear_history.setOnClickListener(this);
        // Suggestions start hidden whatever was prefilled, because the watcher reacts only to
        // later edits.
        recycler_tip.setVisibility(View.GONE);
        // Replaces the empty initial list with the saved history before it is drawn.
        historyList = SharedPreferencesUtils.loadArray(mContext, "historyList");
        showHistory();
        // 城市的行政区、商圈和酒店品牌，供酒店列表筛选使用
        presenter.getGEOListListener(SharedPreferencesUtils.getOrderData(mContext, "hotelcitylist"));
        presenter.getBrandList();
    }

    /** 搜索历史，点击即用该关键字 */
    private void showHistory() {
        ll_history_list.removeAllViews();
        for (final String keyword : historyList) {
            // Blank entries are skipped in the view but still count toward the isEmpty check
            // below.
            if (TextUtils.isEmpty(keyword)) {
                continue;
            }
            TextView item = new TextView(mContext);
            item.setText(keyword);
            // setPadding takes pixels, so the item spacing varies with screen density.
            item.setPadding(32, 24, 32, 24);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseKeyword(keyword);
                }
            });
            ll_history_list.addView(item);
        }
        // With no saved history the whole panel is hidden, even when the search box is blank.
        ll_history.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** 用关键字查询：保存关键字和历史后返回 */
    private void chooseKeyword(String keyword) {
        SharedPreferencesUtils.putOrderData(mContext, "kwHotelAddress", keyword);
        SharedPreferencesUtils.putOrderData(mContext, "kwShow", keyword);
        // Typed and history keywords carry no location or hotel type, so values left by an earlier
        // choice are cleared and cannot narrow the new search.
        SharedPreferencesUtils.putOrderData(mContext, "hotelLocaltion", "");
        SharedPreferencesUtils.putOrderData(mContext, "hotelType", "");
        // Removing before adding moves a repeated keyword to the end instead of duplicating it:
        // with [a, b, c], choosing a gives [b, c, a]. New keywords are appended, so the list keeps
        // growing.
        historyList.remove(keyword);
        historyList.add(keyword);
        SharedPreferencesUtils.saveArray(mContext, "historyList", historyList);
        // Leaving happens only after every value and the history have been saved.
        sendBackBroadcast();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_clear_history) {
            // The cleared list is saved, then redrawn; showHistory hides the panel because the
            // list is now empty.
            historyList.clear();
            SharedPreferencesUtils.saveArray(mContext, "historyList", historyList);
            showHistory();
        }
    }
}
