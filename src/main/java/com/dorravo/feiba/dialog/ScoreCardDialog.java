/*
 * Shows a bottom-anchored, full-width list picker. setPresenter must be called before the dialog
 * is shown, because onCreate uses the presenter to set up the RecyclerView and to supply the rows.
 * A row tap records its position, passes the row data, position and holder to the AlertDialogUser,
 * and closes the dialog. With the one-argument constructor no listener is set, so taps do nothing
 * and the dialog stays open. getValues is handed to the adapter when it is built.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.AddPersonPopAdapter;
import com.dorravo.feiba.dialog.model.bean.AddPersonPopResponse;
import com.dorravo.feiba.fragment.presenter.ScoreCardPresenter;

public class ScoreCardDialog extends Dialog {

    public Context context;

    private RecyclerView mRecyclerView;
    private AddPersonPopAdapter adapter;
    private ScoreCardPresenter presenter;
    /**
     * Holds the position of the last tapped row.
     */
    private int which=0;

    String getValues="";

    /**
     * Uses the default dialog theme and leaves user null, so row taps neither report nor dismiss.
     */
    public ScoreCardDialog(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }

    /**
     * getValues is stored before onCreate, where initAdapter passes it to AddPersonPopAdapter.
     */
    public ScoreCardDialog(Context context, AlertDialogUser alertDialogUser, boolean flag, String getValues) {
        super(context, R.style.transparentFrameWindowStyle);
        this.user = alertDialogUser;
        this.context = context;
        setCanceledOnTouchOutside(true);
        this.getValues = getValues;
    }


    public void setPresenter(ScoreCardPresenter presenter) {
        this.presenter = presenter;
    }

    public interface  AlertDialogUser{
        void onResult(Object object, int position, RecyclerView.ViewHolder holder);
    }

    private AlertDialogUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_person_popwindow);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mRecyclerView = (RecyclerView) findViewById(R.id.add_person_recycler);
        presenter.initRecyclerView(mRecyclerView);
        initAdapter();
        // The width, height and gravity set above take effect only when the attributes are applied
        // here.
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);
        adapter.setOnItemClickListener(new AddPersonPopAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, Object data,
                                    RecyclerView.ViewHolder viewHolder) {
                if (user != null) {
                    which=position;
                    // The cast requires each row's data to be an AddPersonPopResponse.DataBean;
                    // other data would throw before the listener runs.
                    AddPersonPopResponse.DataBean listTasksForTabsList=(AddPersonPopResponse.DataBean)data;
                    user.onResult(data, position, viewHolder);
                    dismiss();
                }
            }
        });
    }

    public void initAdapter() {
        adapter = new AddPersonPopAdapter(context,getValues);
        adapter.addDatas(presenter.initData());
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Null until onCreate has run.
     */
    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }
}
