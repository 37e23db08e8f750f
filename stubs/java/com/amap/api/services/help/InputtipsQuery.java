// Stand-in for the AMap search SDK (com.amap.api.services): an input-tips request (the text typed
// so far and an optional city) for the stand-in Inputtips.
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;
    final String city;
    boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    /** Keep tips inside the query's city (when it names one). */
    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }
}
