/*
 * Feedback form: the user picks one of three category labels, types text, and submits it through
 * FeedBackPresenter. initView binds the edit box, the submit button and the three labels. stepView
 * then wires the submit handler, the text watcher and the label colors, so initView has to run
 * first. The chosen category is kept in feedBackType; onClick sets it and the submit handler
 * prefixes it to the text. On submit, a FeedBackPostString is built from the stored user details,
 * serialized with Gson, and handed to the presenter after the progress dialog is registered.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.FeedBackPostString;
import com.dorravo.feiba.fragment.presenter.FeedBackPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;

public class FeedBackFrament extends BaseFragment implements View.OnClickListener {

    private EditText feed_back_et;

    /*系统反馈类型：
    使用问题/功能建议/其它*/
    private String feedBackType = "使用问题";
    private TextView tv_enter;
    /**
     * Order here is the index setColor uses: 0 problem, 1 advice, 2 other.
     */
    public int[] viewIds = new int[]{ R.id.feed_back_problem, R.id.feed_back_advise, R.id.feed_back_other};

    public TextView problem;
    public TextView advice;
    public TextView other;

    private WebView webView;

    private FeedBackPresenter presenter;

    /**
     * Replaced in initView by the three views found through viewIds, in the same order.
     */
    public TextView[] viewList = new TextView[]{problem, advice, other};
    /**
     * Both hold 0 until stepView reads them from resources, so setColor and resetUi only paint
     * real colors after that.
     */
    private int colorNormal;
    private int colorSelected;


    /**
     * Attaches a FeedBackPresenter built around this fragment. The submit handler and the text
     * watcher call presenter without a null check, so an instance needs a presenter before
     * stepView runs.
     */
    public static FeedBackFrament newInstance() {
        FeedBackFrament fragment = new FeedBackFrament();
        fragment.setPresenter(new FeedBackPresenter(fragment));
        return fragment;
    }

    @Override
    protected void stepView() {
        initTitleManagerBaseFrament("意见反馈");
        managerincl.setRightTxt("");
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check is repeated here because the watcher only updates tv_enter on
                // edits. Until the first edit, the button keeps the enabled state the layout gives
                // it.
                if (!TextUtils.isEmpty(feed_back_et.getText().toString())) {
                    String nickName = SharedPreferencesUtils.getUserLogoData(mContext, "userName");
                    String phone = SharedPreferencesUtils.getUserLogoData(mContext, "userPhone");
                    String email = SharedPreferencesUtils.getUserLogoData(mContext, "userEmail");
                    String company = SharedPreferencesUtils.getUserLogoData(mContext, "corpName");
                    // Content joins category and text with a full-width colon; for example,
                    // feedBackType "功能建议" and text "slow" give "功能建议：slow".
                    FeedBackPostString obj = new FeedBackPostString(company, feedBackType + "：" + feed_back_et.getText().toString(), email, nickName, phone, "1");
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    DialogProgress.getInstance().registDialogProgress(mContext);
                    presenter.chagePost(gson.toJson(obj), obj);

                } else {
                    ToastUtils.show("内容不能为空");
                }

            }
        });

        editTextChangeListener(feed_back_et);
        colorNormal = mContext.getResources().getColor(R.color.train_order_reminder);
        colorSelected = mContext.getResources().getColor(R.color.train_list_black);
    }

    public void setPresenter(FeedBackPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    protected void initView(View inflate) {
        feed_back_et = (EditText) inflate.findViewById(R.id.feed_back_et);
        tv_enter = (TextView) inflate.findViewById(R.id.tv_enter);

        // Each label found here sends its clicks to onClick below.
        viewList = new TextView[3];
        for (int i = 0; i < viewList.length; i++) {
            viewList[i] = (TextView) inflate.findViewById(viewIds[i]);
            viewList[i].setOnClickListener(this);
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null root, the layout_* attributes on the layout's root element are not resolved
        // against a parent.
        return inflater.inflate(R.layout.fragment_feedback, null, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Each case stores the category text and highlights the matching index. Ids not listed
        // leave both unchanged.
        switch (v.getId()) {
            case R.id.feed_back_problem:
                feedBackType = "使用问题";
                setColor(0);
                break;
            case R.id.feed_back_advise:
                feedBackType = "功能建议";
                setColor(1);
                break;
            case R.id.feed_back_other:
                setColor(2);
                feedBackType = "其他原因";
                break;
        }
    }

    /**
     * Resets all labels to colorNormal, then marks one. A pos outside 0–2 changes nothing, not
     * even the reset.
     */
    public void setColor(int pos) {
        switch (pos) {
            case 0:
                resetUi();
                viewList[0].setTextColor(colorSelected);
                break;
            case 1:
                resetUi();
                viewList[1].setTextColor(colorSelected);
                break;
            case 2:
                resetUi();
                viewList[2].setTextColor(colorSelected);
                break;
        }
    }

    public void resetUi() {
        for (int r = 0; r < viewList.length; r++) {
            viewList[r].setTextColor(colorNormal);
        }
    }

    /**
     * 监听文字变化
     *
     * @param editText
     */
    private void editTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // presenter.loginEnable decides from the current text whether submitting is
                // allowed; the button's enabled flag and background switch together.
                if (presenter.loginEnable(feed_back_et.getText().toString())){
                    tv_enter.setEnabled(true);
                    tv_enter.setBackground(getResources().getDrawable(R.drawable.five_login_shape));
                }else{
                    tv_enter.setEnabled(false);
                    tv_enter.setBackground(getResources().getDrawable(R.drawable.login_shape));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Runs the same check on the text as it stands before the edit. onTextChanged
                // follows with the edited text, so its result is the one left in place.
                if (presenter.loginEnable(feed_back_et.getText().toString())){
                    tv_enter.setEnabled(true);
                    tv_enter.setBackground(getResources().getDrawable(
                            R.drawable.five_login_shape));
                }else{
                    tv_enter.setEnabled(false);
                    tv_enter.setBackground(getResources().getDrawable(R.drawable.login_shape));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                FeibaLog.e("输入结束执行该方法", "输入结束");
            }
        });
    }
}
