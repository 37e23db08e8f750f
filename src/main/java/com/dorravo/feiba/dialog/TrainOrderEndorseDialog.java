/*
 * Shows the details of a changed (endorsed) train ticket for one passenger, read from the
 * TrainOrderPassengerResponse given at construction. onCreate fills the name, new train number,
 * station pair, departure time, carriage, seat number, seat type and change price into the layout.
 * The close image dismisses the dialog.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;

public class TrainOrderEndorseDialog extends Dialog {

    public Context context;
    public TrainOrderPassengerResponse response;

    public TrainOrderEndorseDialog(Context context, TrainOrderPassengerResponse response) {
        super(context, R.style.updateWindowStyle);
        this.context = context;
        this.response = response;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_train_order_endorse);
        Window window = getWindow();
        // With outside taps disabled, the close image or the back key are the ways to leave.
        setCanceledOnTouchOutside(false);
        ImageView close = (ImageView) window.findViewById(R.id.image_dialog_close);
        TextView passenger_name = (TextView) window.findViewById(R.id.tv_passenger_names);
        TextView ticketNum = (TextView) window.findViewById(R.id.tv_ticket_num);
        TextView cityName = (TextView) window.findViewById(R.id.tv_city_name);
        TextView fromTime = (TextView) window.findViewById(R.id.tv_ticket_from_time);
        TextView ticket_seat_info = (TextView) window.findViewById(R.id.tv_ticket_seat_massage);
        TextView endorsePrice = (TextView) window.findViewById(R.id.tv_endorse_price);

        passenger_name.setText(response.getName());
        ticketNum.setText(response.getChangeTrainNumber());
        cityName.setText(response.getChangeFromStation() + "-" + response.getChangeToStation());
        fromTime.setText(response.getChangeFromTime());
        // Carriage, seat number and seat type are joined with two spaces into a single line.
        ticket_seat_info.setText(response.getChangeCarriageNumber() + "  " + response.getChangeSeatNumber() + "  " + response.getChangeSeatType());
        // The change price is shown with a "¥" prefix and no further formatting.
        endorsePrice.setText("¥" + response.getChangeOrderPrice());

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


}
