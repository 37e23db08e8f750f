package com.dorravo.feiba.fragment.model.bean;

/**
 * 最新版本信息
 */
public class VersonResponse extends BaseBean {
    private String version;
    private String force;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }
}
