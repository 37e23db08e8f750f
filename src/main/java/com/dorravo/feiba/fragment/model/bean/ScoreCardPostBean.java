/*
 * Holds a name and two lists of AirLists. The three constructors fill nothing, the name plus the
 * first list, or all three fields.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 报价卡开放的参数
 */

public class ScoreCardPostBean {
    private String name;
    private List<AirLists> airListses;
    private List<AirLists> airListesReturn;

    public ScoreCardPostBean() {
    }

    /**
     * This constructor takes the list before the name, the reverse of the three-argument form. It
     * leaves the second list null.
     */
    public ScoreCardPostBean(List<AirLists> airListses, String name) {
        this.airListses = airListses;
        this.name = name;
    }

    public ScoreCardPostBean(String name, List<AirLists> airListses, List<AirLists> airListesReturn) {
        this.name = name;
        this.airListses = airListses;
        this.airListesReturn = airListesReturn;

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AirLists> getAirListses() {
        return airListses;
    }

    public void setAirListses(List<AirLists> airListses) {
        this.airListses = airListses;
    }
}
