/*
 * Fills BankFragment with the issuing banks from BankModel and handles searching, letter-bar jumps
 * and returning the chosen bank. issuingBank starts the request. Its listener parses the JSON into
 * the fragment's bankBeanList, then builds the adapter and reveals the content and the letter bar.
 * initViewBank wires the letter bar, the search box's text watcher and the box's touch listener.
 * The fragment's OnTouch and OnScreenTouch flags are shared by the touch handling and the watcher,
 * and decide whether the dark overlay returns when the box is cleared. editTouch and editInit
 * switch between search mode and browse mode.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.BankAdapter;
import com.dorravo.feiba.fragment.BankFragment;
import com.dorravo.feiba.fragment.model.BankModel;
import com.dorravo.feiba.fragment.model.bean.BankBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.SideLetterBarBank;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BankPresenter {
    private BankModel model;
    private BankFragment view;

    public BankPresenter(BankFragment bankFragment) {
        this.view = bankFragment;
        model = new BankModel(view);
    }

    public void issuingBank() {
        model.getIssuingBank(bankListener());
    }

    private CommonResponseLogoListener bankListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String branches) {
                FeibaLog.e(branches);
                Type listType = new TypeToken<List<BankBean>>() {
                }.getType();
                Gson gson = new Gson();
                // The parsed list becomes the fragment's bankBeanList, which the search filter
                // reads on every keystroke.
                view.bankBeanList = gson.fromJson(branches, listType);
                // The adapter is built and the content revealed only after a parse; onError and
                // onFailure only log and leave the views as they were.
                initAdapter(view.bankBeanList);
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
            }
        };
    }


    private void initAdapter(List<BankBean> bankBeanList) {
        // A fresh adapter is made per response. The letter bar's jumps use its getLetterPosition.
        view.adapter = new BankAdapter(bankBeanList, view.mContext, view);
        view.mListView.setAdapter(view.adapter);
        view.isLoading(false);
        view.rl_content.setVisibility(View.VISIBLE);
        view.mLetterBar.setVisibility(View.VISIBLE);
    }

    public void initViewBank() {

        view.mLetterBar.setOnLetterChangedListener(new SideLetterBarBank.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The adapter maps the letter to a row, and setSelection scrolls the list to it.
                int position = view.adapter.getLetterPosition(letter);
                view.mListView.setSelection(position);
            }
        });

        view.managerincl.edit_input.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String keyWord = s.toString();
                // A cleared box hides the results and the empty view and shows the full list. The
                // overlay returns only when the box was touched (OnTouch 1) and OnScreenTouch is
                // 0. OnScreenTouch is then reset to 0.
                if (TextUtils.isEmpty(keyWord)) {
                    view.emptyView.setVisibility(View.GONE);
                    view.mResultListView.setVisibility(View.GONE);
                    view.rl_content.setVisibility(View.VISIBLE);
                    if (view.OnTouch == 1 && view.OnScreenTouch == 0) {
                        view.bank_darks.setVisibility(View.VISIBLE);
                    }
                    view.OnScreenTouch = 0;
                } else {
                    view.bank_darks.setVisibility(View.GONE);

                    List<BankBean> filterList = new ArrayList<>();
                    for (int i = 0; i < view.bankBeanList.size(); i++) {
                        // The bank name must contain the keyword exactly as typed, while the
                        // English name is compared in lower case. For example, "ban" or "BAN" both
                        // match an English name "Some Bank".
                        if (view.bankBeanList.get(i).getBankName().contains(keyWord) || view.bankBeanList.get(i).getBankEnglish().toLowerCase().contains(keyWord.toLowerCase())) {
                            filterList.add(view.bankBeanList.get(i));
                        }
                    }
                    // With no match, the empty view is shown and both lists are hidden.
                    if (filterList.size() == 0) {
                        view.emptyView.setVisibility(View.VISIBLE);
                        view.mResultListView.setVisibility(View.GONE);
                        view.rl_content.setVisibility(View.GONE);

                    } else {
                        view.emptyView.setVisibility(View.GONE);
                        view.mResultListView.setVisibility(View.VISIBLE);
                        view.rl_content.setVisibility(View.VISIBLE);
                        view.resultAdapter.changeData(filterList);

                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                /**
                 * 编辑框内容改变之前执行该方法
                 */
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /**
                 * 编辑框内容改变的时候会执行该方法
                 */
            }
        });

        view.managerincl.edit_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a touch on an empty box sets OnTouch and enters search mode. Returning
                // false lets the EditText still handle the touch itself.
                if (view.managerincl.edit_input.getText().toString().length() == 0) {
                    view.OnTouch = 1;
                    editTouch();
                }
                return false;
            }
        });
    }


    /**
     * The chosen bank name travels in the "bankName" extra through the hosting activity, so
     * view.mContext must be a BranchActivity or the cast throws ClassCastException.
     */
    public void back(String branchNo) {
        Intent intent = new Intent();
        intent.putExtra("bankName", branchNo);
        BranchActivity mActivity = (BranchActivity) view.mContext;
        mActivity.setmIntent(intent);
        view.sendBackBroadcast();
    }

    public void editTouch() {
        // Search mode shows the overlay, hides the letter bar and makes the box focusable in touch
        // mode so it can take input.
        view.bank_darks.setVisibility(View.VISIBLE);
        view.mLetterBar.setVisibility(View.GONE);
        view.managerincl.edit_input.setFocusable(true);
        view.managerincl.edit_input.setFocusableInTouchMode(true);
    }

    public void editInit() {
        view.bank_darks.setVisibility(View.GONE);
        view.mLetterBar.setVisibility(View.VISIBLE);
        // getCurrentFocus may return null; the keyboard is hidden only when a view holds focus.
        View v = view.mContext.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) view.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            // Focus is removed from the box only when the input manager is available.
            view.managerincl.edit_input.setFocusable(false);
        }
        view.emptyView.setVisibility(View.GONE);
        view.mResultListView.setVisibility(View.GONE);
        // Clearing the text fires the watcher's empty branch, which restores the full list.
        view.managerincl.edit_input.setText("");
        // The overlay is hidden again because the watcher, run by setText, may have shown it when
        // OnTouch is 1 and OnScreenTouch is 0.
        view.bank_darks.setVisibility(View.GONE);

    }
}
