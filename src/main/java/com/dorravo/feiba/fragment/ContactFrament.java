/*
 * Lists contacts as rows of sort letter plus name, narrows them as the user types, and dials a
 * contact's number when a row is tapped. stepView only starts presenter.execute; the list setters,
 * getDatebase and the three listener installers are public and are not called from this class, so
 * a caller must use them after initView has found the views. shownList mirrors the adapter rows
 * one for one, which lets a tapped position be mapped back to a SortModel whose name is then
 * looked up in the map given to setSortLvItemListener. The database helper is created on first use
 * and closed in onDestroy.
 */
package com.dorravo.feiba.fragment;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.ContactPresenter;
import com.dorravo.feiba.utils.DbHelper;
import com.dorravo.feiba.utils.common.SoftWordGone;
import com.dorravo.feiba.widget.contact.sortlist.SortModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 通讯录（通话记录中的联系人，按拼音排序，可搜索，点击拨号）。对应已废弃的 branchType 14（CONTACT），BranchModel 没有它的页面。
 */
public class ContactFrament extends BaseFragment {

    public ContactPresenter presenter;
    private EditText et_contact_search;
    private ListView lv_contact;
    /**
     * Holds only the display strings; updateListView rebuilds it together with shownList so
     * positions stay aligned.
     */
    private ArrayAdapter<String> adapter;
    /** 列表当前显示的联系人，与 adapter 的行一一对应 */
    private List<SortModel> shownList = new ArrayList<>();
    private DbHelper dbHelper;

    public static ContactFrament newInstance() {
        ContactFrament fragment = new ContactFrament();
        fragment.setPresenter(new ContactPresenter(fragment));
        return fragment;
    }

    public void setPresenter(ContactPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

    @Override
    protected void initView(View view) {
        et_contact_search = (EditText) view.findViewById(R.id.et_contact_search);
        lv_contact = (ListView) view.findViewById(R.id.lv_contact);
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv_contact.setAdapter(adapter);
    }

    @Override
    protected void stepView() {
        initTitleManagerBaseFrament("通讯录");
        presenter.execute();
    }

    /** 保存联系人用的数据库 */
    public SQLiteDatabase getDatebase() {
        // The helper is created once and reused, so every call returns a database from the same
        // helper that onDestroy closes.
        if (dbHelper == null) {
            dbHelper = new DbHelper(mContext);
        }
        return dbHelper.getWritableDatabase();
    }

    /** 显示排好序的联系人 */
    public void setSortListView(List<SortModel> list) {
        // Full and filtered lists are drawn the same way, so this just delegates.
        updateListView(list);
    }

    /** 显示过滤后的联系人 */
    public void updateListView(List<SortModel> list) {
        // The list is copied so later changes to the caller's list cannot put shownList out of
        // step with the adapter rows; null shows an empty list.
        shownList = list == null ? new ArrayList<SortModel>() : new ArrayList<>(list);
        adapter.clear();
        for (SortModel sortModel : shownList) {
            // Row text is sort letter, two spaces, then name: letter "A" with name "An" gives "A
            // An".
            adapter.add(sortModel.getSortLetters() + "  " + sortModel.getName());
        }
        adapter.notifyDataSetChanged();
    }

    /** 搜索框失去焦点时收起键盘 */
    public void setOnFocusChangeListener() {
        et_contact_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    SoftWordGone.getInstance().initSoftWordGone(mContext);
                }
            }
        });
    }

    /** 输入时按姓名或拼音过滤 */
    public void addTextChangedListener() {
        et_contact_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke with the whole current text, including an empty
                // string when the box is cleared.
                presenter.filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** 点击联系人拨打其电话 */
    public void setSortLvItemListener(final Map<String, String> callRecords) {
        lv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The lookup key is the display name, so contacts sharing a name map to one
                // number, and a name missing from the map does nothing.
                String phone = callRecords.get(shownList.get(position).getName());
                if (phone != null) {
                    call(phone);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The helper exists only if getDatebase was called at least once.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }
}
