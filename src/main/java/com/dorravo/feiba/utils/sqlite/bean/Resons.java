/*
 * Serializable holder of one reason text, with no id and no matching table in DBHelper.
 */
package com.dorravo.feiba.utils.sqlite.bean;

import java.io.Serializable;

/**
 * 超标原因
 */
public class Resons implements Serializable {
    private String reasonInfo;    // 原因描述

    public Resons() {
    }

    public String getReasonInfo() {
        return reasonInfo;
    }

    public void setReasonInfo(String reasonInfo) {
        this.reasonInfo = reasonInfo;
    }
}
