/*
 * Shows the result of submitting an international booking and offers only a way back to the main
 * screen. The outcome comes from the isSuccessful extra of the hosting BranchActivity's train
 * intent. The value "1" shows the success icon and title; anything else shows the failure ones.
 * The title-bar back arrow, onBackActivityResult and the OK button all open MainActivity and
 * finish the current activity.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.base.BaseFragment;

public class InternationalSubmitFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 初始化布局
     */
    ImageView paystate_icons;
    public Button pay_state_ok;
    public LinearLayout ll_content;


    public String isSuccessful = "";


    public InternationalSubmitFragment() {

    }

    public static InternationalSubmitFragment newInstance(){
        InternationalSubmitFragment fragment = new InternationalSubmitFragment();
        return fragment;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_international_submit, container, false);
    }

    @Override
    protected void initView(View rootView) {

        paystate_icons = (ImageView) rootView.findViewById(R.id.paystate_icons);
        pay_state_ok = (Button) rootView.findViewById(R.id.pay_state_ok);
        ll_content = (LinearLayout) rootView.findViewById(R.id.ll_content);
    }

    @Override
    protected void stepView() {

        // Sets the success title first; the branch below sets the final title again for either
        // outcome.
        initTitleManagerBaseFrament("预订提交成功");
        // Clears the text on the right side of the title bar.
        managerincl.setRightTxt("");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);

                mContext.finish();
            }
        });


        // Requires BranchActivity as host. If the extra is absent, the value is null.
        isSuccessful = ((BranchActivity)mContext).getTrainIntent().getStringExtra("isSuccessful");

        pay_state_ok.setOnClickListener(this);

        // Null, or any value other than "1", takes the failure branch. The null check comes first,
        // so equals is never called on null.
        if (isSuccessful != null && isSuccessful.equals("1")) {
            initTitleManagerBaseFrament("预订提交成功");
            paystate_icons.setImageResource(R.drawable.pay_state_success);
        } else {
            initTitleManagerBaseFrament("预订提交失败");
            paystate_icons.setImageResource(R.drawable.paystate_error);
            // Only the failure view hides ll_content.
            ll_content.setVisibility(View.GONE);
        }

    }

    /**
     * Same exit as the title-bar back arrow and the OK button: open MainActivity, then finish this
     * activity.
     */
    public void onBackActivityResult() {

        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);

        mContext.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.pay_state_ok:
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);

                mContext.finish();
                break;
        }
    }

}
