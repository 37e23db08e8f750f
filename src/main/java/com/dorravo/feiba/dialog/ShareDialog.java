/*
 * Share prompt that shows two airline-and-flight labels and closes when its content area is
 * tapped.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;

public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * The four flight fields are public and read only in onCreate, so they can be assigned after
     * construction and before the first show.
     */
    public String flightNumber;
    public String airlineShortName;
    public String mainFlightNumber;
    public String mainAirlineShortName;
    Context context;


    private TextView share_from, share_to;
    private LinearLayout linearLayoutTotal;


    public ShareDialog(Context context ,String from_company, String from_number, String to_company, String to_number){
        super(context, R.style.alert_dialog);
        this.context = context;
        this.setCanceledOnTouchOutside(true);
        // Argument order is company then number for each leg. The first leg goes to
        // airlineShortName and flightNumber, the second to the main pair.
        this.flightNumber = from_number;
        this.airlineShortName = from_company;
        this.mainFlightNumber =to_number;
        this.mainAirlineShortName = to_company;

    }

    /**
     * Uses the default dialog theme and leaves the four flight fields unset.
     */
    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_share);
        Window window = this.getWindow();

        //初始化数据
        share_from = (TextView) window.findViewById(R.id.share_from_company);
        share_to = (TextView) window.findViewById(R.id.share_to_company);
        // Each label is the short name followed directly by the number with no separator, so
        // company "AB" and number "123" give "AB123".
        share_from.setText(airlineShortName + flightNumber);
        share_to.setText(mainAirlineShortName + mainFlightNumber);


        linearLayoutTotal = (LinearLayout) window.findViewById(R.id.dialog_share_total);
        linearLayoutTotal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_share_total:
                ShareDialog.this.dismiss();
                break;
        }
    }
}
