/*
 * Holds two separate lists of HotelTip, tips and outTips; each getter returns exactly the list
 * reference its setter last stored, or null before that.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class HotelHint extends BaseBean {
    private List<HotelTip> tips;
    private List<HotelTip> outTips;

    public List<HotelTip> getTips() {
        return tips;
    }

    public void setTips(List<HotelTip> tips) {
        this.tips = tips;
    }

    public List<HotelTip> getOutTips() {
        return outTips;
    }

    public void setOutTips(List<HotelTip> outTips) {
        this.outTips = outTips;
    }
}
