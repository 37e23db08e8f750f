/*
 * Shows a full-width list dialog at the bottom of the screen for picking a person entry. onCreate
 * builds an AddPersonPopPresenter tied to the fragment and this dialog. It lets the presenter set
 * up the RecyclerView and supply data, then initAdapter wraps that data in an AddPersonPopAdapter
 * that starts from the position saved in SharedPreferences. Tapping a row saves the position and
 * the item's type, hands the item to the AlertDialogUser callback, may ask the presenter for the
 * corporate user's ID card, and closes the dialog. Only the five-argument constructor sets
 * fragment, user and value, which onCreate and the click handler read.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.AddPersonPopAdapter;
import com.dorravo.feiba.dialog.model.bean.AddPersonPopResponse;
import com.dorravo.feiba.dialog.presenter.AddPersonPopPresenter;
import com.dorravo.feiba.fragment.AddPersonFragment;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;

public class AddPersonDialog extends Dialog {

    /**
     * Receives the chosen item; when null, as with the one-argument constructor, row taps do
     * nothing and the dialog stays open.
     */
    private AlertDialogUser user;
    private RecyclerView mRecyclerView;
    private AddPersonPopPresenter presenter;
    private AddPersonPopAdapter adapter;
    public AddPersonFragment fragment;
    public   Context context;
    String dataCurved = "";
    /**
     * Index of the last tapped row, saved under the "position" key that initAdapter reads back
     * when a dialog is next created.
     */
    private int which = 0;
    /**
     * Passed to the adapter in initAdapter; it stays empty unless the five-argument constructor
     * supplies it.
     */
    String getValues = "";

    public  AddPersonDialog(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }

    public AddPersonDialog(Context context,AddPersonFragment fragment, AlertDialogUser user, boolean cancelTouchout, String value) {
        super(context, R.style.transparentFrameWindowStyle);
        this.user = user;
        this.context = context;
        this.fragment = fragment;
        setCanceledOnTouchOutside(true);
        getValues = value;
    }

    public void setPresenter(AddPersonPopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
        setContentView(R.layout.add_person_popwindow);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        // Width and height set on lp below only take effect once onWindowAttributesChanged(lp)
        // runs later in onCreate.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mRecyclerView = (RecyclerView) findViewById(R.id.add_person_recycler);
        // The presenter must exist before initRecyclerView and initAdapter, because both call it.
        setPresenter(new AddPersonPopPresenter(fragment, AddPersonDialog.this));
        presenter.initRecyclerView(mRecyclerView);

        initAdapter();

        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);
        adapter.setOnItemClickListener(new AddPersonPopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item, RecyclerView.ViewHolder holder) {

                if (user != null) {
                    which = position;
                    AddPersonPopResponse.DataBean model = (AddPersonPopResponse.DataBean)item;
                    SharedPreferencesUtils.putAddPerson(context,"position",which);
                    SharedPreferencesUtils.putAddPersonString(context,"type",model.getType());
                    user.onResult(item, position, holder);
                    // The ID-card lookup runs only when isEmployer is exactly "1" and userId is
                    // non-empty; the progress dialog is registered first so it covers the pending
                    // request.
                    if(!TextUtils.isEmpty(fragment.isEmployer) && !TextUtils.isEmpty(fragment.userId)){
                        if(fragment.isEmployer.equals("1")){
                            DialogProgress.getInstance().registDialogProgress(fragment.mContext);
                            presenter.getCorpUserIdCard(fragment.userId,model.getId());
                        }
                    }

                    dismiss();
                }
            }
        });

    }

    private void initAdapter() {
        adapter = new AddPersonPopAdapter(presenter,context,getValues);
        adapter.addDatas(presenter.initData());
        // Reads the index stored by the click handler, so the adapter starts from the row chosen
        // last time.
        int aa = SharedPreferencesUtils.getAddPerson(context, "position");

        adapter.setWhich(aa);
        mRecyclerView.setAdapter(adapter);
    }


    public interface AlertDialogUser {
        void onResult(Object item, int position, RecyclerView.ViewHolder holder);
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }
}
