/*
 * Shows the passengers of a train order as list rows, one TrainOrderPassengerResponse per row, for
 * the change-order form run by ChangeTrainOrderWritePresenter. onCreate inflates each row into a
 * MyHolder, and onBind fills it with the passenger name and a document-type label followed by the
 * document number. When a passenger has a non-empty description, the row's policy area and the
 * presenter view's orderwrite_layspolic are made visible. Tapping the policy area opens an
 * OrderWriteResultDialog that shows that description. The presenter must be non-null for these
 * steps, because both the shared layout and the dialog's context are reached through
 * presenter.view.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.OrderWriteResultDialog;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.presenter.ChangeTrainOrderWritePresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class ChangeTrainOrderWriteInfoAdapter extends BaseRecyclerAdapter<TrainOrderPassengerResponse> {

    public Context context;
    private ChangeTrainOrderWritePresenter presenter;
    /**
     * Holds the row view inflated most recently; each onCreate call overwrites it.
     */
    public View getview;

    public ChangeTrainOrderWriteInfoAdapter(ChangeTrainOrderWritePresenter presenter) {
        this.presenter = presenter;
    }

    public ChangeTrainOrderWriteInfoAdapter(ChangeTrainOrderWritePresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while the
        // parent still supplies the layout parameters.
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_air_order_write, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, final TrainOrderPassengerResponse realItem) {

        if (holder instanceof MyHolder) {
            final MyHolder myholder = (MyHolder) holder;
            myholder.info_name.setTag(RealPosition);

            // The position is written into the name view's tag and read straight back, so the
            // row's data is the mDatas entry at RealPosition.
            int supplies = Integer.parseInt(String.valueOf(myholder.info_name.getTag()));
            final TrainOrderPassengerResponse finalData = mDatas.get(supplies);
            myholder.info_name.setText(finalData.getName());
            String IdcardType = finalData.getIdcardType();
            // IdcardType must not be null, since a switch on a null String throws
            // NullPointerException. The codes "1" to "9" are replaced by their display labels, and
            // any other value is shown unchanged. For example, type "2" with number "E123"
            // displays as "护照  E123", with two spaces between the label and the number.
            switch (IdcardType) {
                case "1":
                    IdcardType = "身份证";
                    break;
                case "2":
                    IdcardType = "护照";
                    break;
                case "3":
                    IdcardType = "军官证";
                    break;
                case "5":
                    IdcardType = "台湾居民来往大陆通行证";
                    break;
                case "7":
                    IdcardType = "港澳台居民居住证";
                    break;
                case "4":
                    IdcardType = "港澳通行证";
                    break;
                case "9":
                    IdcardType = "港澳居民来往内地通行证";
                    break;
                case "8":
                    IdcardType = "外国人永久居留身份证";
                    break;
                case "6":
                    IdcardType = "其他";
                    break;
            }
            myholder.info_code.setText(IdcardType + "  " + finalData.getIdcardCode());
            // The selection area is hidden in each row this adapter binds, so passengers cannot be
            // picked here.
            myholder.rl_select.setVisibility(View.GONE);
            // Only a non-empty description turns the policy markers on. The shared
            // orderwrite_layspolic on the presenter's view shows once any bound passenger has one.
            if (!TextUtils.isEmpty(finalData.getDesc())) {
                myholder.ll_policy.setVisibility(View.VISIBLE);
                presenter.view.orderwrite_layspolic.setVisibility(View.VISIBLE);
            }
            myholder.ll_policy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     // The dialog's body is the same description that made the policy area
                     // visible. Its result callback ignores the choice, so the dialog only
                     // displays the text.
                     new OrderWriteResultDialog(presenter.view.mContext, "违规情况", finalData.getDesc(),
                            null, new OrderWriteResultDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean isChoose, final Bundle bundle) {
                        }
                    },true, "取消", "确定").show();
                }
            });
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        /**
         * Handles to the row's child views, looked up once per holder so that binding does not
         * search the view tree again.
         */
        private TextView info_name;
        private TextView info_code;
        private ImageView info_icon;
        private LinearLayout ll_policy;
        private RelativeLayout rl_select;

        public MyHolder(View itemView) {
            super(itemView);
            info_name = (TextView) itemView.findViewById(R.id.orderwriteinfo_name);
            info_code = (TextView) itemView.findViewById(R.id.orderwriteinfo_code);
            info_icon = (ImageView) itemView.findViewById(R.id.orderwriteinfo_iconrights);
            rl_select = itemView.findViewById(R.id.rl_select);
            ll_policy = itemView.findViewById(R.id.ll_policy);
        }

    }

    /**
     * A header holder class with no fields; onCreateHead returns null rather than creating one.
     */
    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

}
