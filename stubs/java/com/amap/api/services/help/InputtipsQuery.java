// Stand-in for the AMap search SDK (com.amap.api.services): an input-tips request (the text typed
// so far and a city) for the stand-in Inputtips.
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;

    /**
     * The city is dropped.
     */
    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
    }

    /** Keep tips inside the query's city: the app names no city, so there is nothing to keep to. */
    public void setCityLimit(boolean cityLimit) {
    }
}
