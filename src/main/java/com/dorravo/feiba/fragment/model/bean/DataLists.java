/*
 * Holds three strings, dataall, datasday and datasweek, with plain getters and setters. It does
 * not extend BaseBean and applies no checks, so unset values stay null.
 */
package com.dorravo.feiba.fragment.model.bean;

public class DataLists {
    private String dataall;
    private String datasday;
    private String datasweek;

    public String getDataall() {
        return dataall;
    }

    public void setDataall(String dataall) {
        this.dataall = dataall;
    }

    public String getDatasday() {
        return datasday;
    }

    public void setDatasday(String datasday) {
        this.datasday = datasday;
    }

    public String getDatasweek() {
        return datasweek;
    }

    public void setDatasweek(String datasweek) {
        this.datasweek = datasweek;
    }
}
