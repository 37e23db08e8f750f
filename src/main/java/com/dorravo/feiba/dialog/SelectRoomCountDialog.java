/*
 * Bottom sheet offering one to five hotel rooms. A change of the checked radio button writes the
 * count into the owning HotelAccommodationFragment's tv_room_count, for example "3间" for
 * radio_three, and closes the sheet.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.HotelAccommodationFragment;

public class SelectRoomCountDialog extends Dialog{
    /**
     * Fragment whose public tv_room_count receives the chosen count.
     */
    private HotelAccommodationFragment fragment;
    public SelectRoomCountDialog(Context context, HotelAccommodationFragment fragment) {
        super(context, R.style.transparentFrameWindowStyle);
        this.fragment = fragment;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_select_room_count);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams dialogParams = window.getAttributes();  //获取dialog布局参数
        // Bottom gravity with full width and content height makes this a sheet along the lower
        // edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        dialogParams.width = WindowManager.LayoutParams.FILL_PARENT;
        dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(dialogParams);
        RadioGroup radioGroup= (RadioGroup) window.findViewById(R.id.radio_room_count);
        // OnCheckedChangeListener fires only when the checked button changes, so tapping the
        // button that is already checked neither rewrites the text nor closes the sheet.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.radio_one:
                        fragment.tv_room_count.setText("1间");
                        break;
                    case R.id.radio_two:
                        fragment.tv_room_count.setText("2间");
                        break;
                    case R.id.radio_three:
                        fragment.tv_room_count.setText("3间");
                        break;
                    case R.id.radio_four:
                        fragment.tv_room_count.setText("4间");
                        break;
                    case R.id.radio_five:
                        fragment.tv_room_count.setText("5间");
                        break;
                }
                // Runs for any id, including one not in the switch or -1 after the check is
                // cleared, so the sheet closes even when the text is left unchanged.
                SelectRoomCountDialog.this.dismiss();
            }
        });
    }
}
