/*
 * Chooses the stop-over arrow image for a flight ticket view. A lazily created shared instance
 * exposes two methods. Each maps a stop status of "0" or "1" to one of two drawables, one pair for
 * the ticket list and one for the ticket detail view.
 */
package com.dorravo.feiba.utils.common;

import android.widget.ImageView;

import com.dorravo.feiba.R;

/**
 * description：机票经停公用方法
 */
public class StopInfoCommon {
    private static StopInfoCommon mInstance = null;
    /**
     * The instance is created on the first call and then reused by every later call.
     */
    public static StopInfoCommon getInstance(){
        if (mInstance == null) {
            mInstance = new StopInfoCommon();
        }
        return mInstance;
    }

    /**
     * ticketList机票列表经停公用方法
     */
    public void stopInfoCommonChose(String stopStatus,ImageView viewStop){
        // Any status other than "0" or "1" leaves the view's current image unchanged, and a null
        // status throws NullPointerException.
        if (stopStatus.equals("0")) {
            viewStop.setImageResource(R.mipmap.ticket_arrow1);
        }else  if (stopStatus.equals("1")) {
            viewStop.setImageResource(R.mipmap.ticket_arrow2);
        }
    }

    /**
     * ticketDetail机票实时动态经停公用方法
     */
    public void stopInfoCommonChoseDetails(String stopStatus,ImageView viewStopDetails){
        if (stopStatus.equals("0")) {
            viewStopDetails.setImageResource(R.mipmap.train_arrow_icon);
        }else  if (stopStatus.equals("1")) {
            viewStopDetails.setImageResource(R.mipmap.two_ticket_arrow);
        }
    }
}
