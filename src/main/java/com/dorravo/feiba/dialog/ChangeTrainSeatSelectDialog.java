/*
 * Lets the user pick a seat type for one passenger of a train-change order. The grid lists the
 * fragment's ticketTypeList, and the dialog reads and writes that fragment's fields directly:
 * passengersList, two reminder rows, the presenter and the order-info list. When the dialog opens,
 * it preselects the entry whose seat type matches the passenger's current one. Confirming writes
 * the chosen seat type and prices to the passenger at index positiont, shows or hides the
 * reminders based on every passenger's seat type, has the presenter re-sum prices, refreshes the
 * list and closes.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.ChangeTrainOrderWriteInfoAdapter;
import com.dorravo.feiba.adapter.TrainOrderWriteSelectSeatAdapter;
import com.dorravo.feiba.fragment.ChangeTrainOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;

public class ChangeTrainSeatSelectDialog extends Dialog {

    public TrainOrderWriteSelectSeatAdapter adapter;
    public ChangeTrainOrderWriteInfoAdapter infoAdapter;

    public Context context;
    public GridView grid_train_seate;

    /**
     * 记录真实的选择的下标
     */
    public int RealPosition;
    public ChangeTrainOrderWriteFragment fragment;
    /**
     * 是第几个用户修改的
     */
    public int positiont;
    public TrainOrderPassengerResponse personResPonse;
    /**
     * position indexes fragment.passengersList, and personResPonse supplies the seat type used for
     * the initial highlight.
     */
    public  ChangeTrainSeatSelectDialog(Context context, ChangeTrainOrderWriteFragment fragment, int position, TrainOrderPassengerResponse personResPonse) {
        super(context, R.style.updateWindowStyle);
        this.context = context;
        this.fragment = fragment;
        this.positiont = position;
        this.personResPonse = personResPonse;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_train_seat_select);
        Window window = getWindow();
        setCanceledOnTouchOutside(false);
        adapter = new TrainOrderWriteSelectSeatAdapter(context);
        // The adapter gets the fragment's own list, so grid positions are indexes into
        // fragment.ticketTypeList, which the click and confirm handlers rely on.
        adapter.setData(fragment.ticketTypeList);
        grid_train_seate = (GridView) findViewById(R.id.grid_train_seate);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tv_ensure = (TextView) findViewById(R.id.tv_ensure);
        grid_train_seate.setAdapter(adapter);
        grid_train_seate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // Entries whose ticket count is the string "0" cannot be chosen; a tap on one
                 // leaves the highlight and RealPosition unchanged.
                 if(!fragment.ticketTypeList.get(position).getTicketNum().equals("0")){
                     adapter.setSeclection(position);
                     adapter.notifyDataSetChanged();
                     RealPosition = position;
                 }
            }
        });
        // If several entries share the passenger's seat type the last one wins; if none matches,
        // RealPosition keeps its default 0 and confirm uses the first entry.
        for (int i =0; i<fragment.ticketTypeList.size(); i++){
             if (personResPonse.getSeatType().equals(fragment.ticketTypeList.get(i).getSeatType())){
                    adapter.setSeclection(i);
                    RealPosition = i;
             }
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dismiss();
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoAdapter = (ChangeTrainOrderWriteInfoAdapter) fragment.orderwrite_infor.getAdapter();
                // The edited passenger gets its new seat type before the scan below, so the scan
                // sees the new choice.
                fragment.passengersList.get(positiont).setSeatType(fragment.ticketTypeList.get(RealPosition).getSeatType());
                boolean needNosit =false;
                boolean needShowUser =false;
                // Every passenger is checked, so a reminder row is hidden only when no passenger
                // still holds one of its listed codes.
                for (int i=0; i <fragment.passengersList.size(); i++){
                    if(fragment.passengersList.get(i).getSeatType().equals("4")||  fragment.passengersList.get(i).getSeatType().equals("5")
                        || fragment.passengersList.get(i).getSeatType().equals("6")|| fragment.passengersList.get(i).getSeatType().equals("20")
                        || fragment.passengersList.get(i).getSeatType().equals("21")|| fragment.passengersList.get(i).getSeatType().equals("22")){
                            needShowUser = true;
                    }
                    if(fragment.passengersList.get(i).getSeatType().equals("3")||   fragment.passengersList.get(i).getSeatType().equals("8")){
                             needNosit = true;
                    }
                }
                if (needShowUser){
                    fragment.rl_remind_user.setVisibility(View.VISIBLE);
                }else {
                    fragment.rl_remind_user.setVisibility(View.GONE);
                }
                if(needNosit){
                    fragment.rl_agree_noseat.setVisibility(View.VISIBLE);
                }else {
                    fragment.rl_agree_noseat.setVisibility(View.GONE);
                }

                // Lowest price becomes the unit price and highest price becomes the change price;
                // stripTrailingZeros plus toPlainString turns 120.50 into "120.5" and 100.00 into
                // "100" rather than "1E+2".
                fragment.passengersList.get(positiont).setUnitPrice(fragment.ticketTypeList.get(RealPosition).getLowestPrice().stripTrailingZeros().toPlainString());
                fragment.passengersList.get(positiont).setChangeOrderPrice(fragment.ticketTypeList.get(RealPosition).getHighestPrice().stripTrailingZeros().toPlainString());
                // Prices are written first so the presenter's total includes this passenger's new
                // values.
                fragment.presenter.sumPrice(fragment.passengersList);
                ChangeTrainOrderWriteInfoAdapter.MyHolder holder= (ChangeTrainOrderWriteInfoAdapter.MyHolder) fragment.orderwrite_infor.findViewHolderForAdapterPosition(positiont);
                // The whole list is refreshed so the row at positiont shows the new seat type and
                // price.
                infoAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
    }
}
