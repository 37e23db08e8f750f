/*
 * Shows a closeable list of policy details supplied by the caller, headed by a name read from
 * shared preferences. onCreate hands the list to a MyPolicyAdapter and shows it in a vertical
 * RecyclerView. The close icon or a touch outside dismisses the dialog.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.MyPolicyAdapter;
import com.dorravo.feiba.fragment.model.bean.MyPolicyDetailsResponse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.List;

public class MyPolicDialog extends Dialog {
    private Context context;
    private MyPolicyAdapter adapter;
    private List<MyPolicyDetailsResponse> responseList;

    public MyPolicDialog(Context context,List<MyPolicyDetailsResponse> responseList) {
        super(context, R.style.updateWindowStyle);
        this.context = context;
        this.responseList = responseList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_polic_my);
        this.setCanceledOnTouchOutside(true);// 设置窗口外可点击

        adapter = new MyPolicyAdapter();
        // The caller's list is passed as is, and the adapter is filled before it is attached
        // below.
        adapter.setDatas(responseList);

        ImageView close = (ImageView) findViewById(R.id.image_cancle);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tv_position = (TextView) findViewById(R.id.tv_position);
        // The header text is the stored policyName value, read again each time the dialog is
        // created.
        tv_position.setText(SharedPreferencesUtils.getUserLogoData(context,"policyName"));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);
        initRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }


    /**
     * setHasFixedSize tells RecyclerView that item changes do not alter its own size;
     * LinearLayoutManager defaults to a vertical list.
     */
    public void initRecyclerView(RecyclerView recyclerView){
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }
}
