/*
 * Pairs a display name with a URL for choosing a debug environment.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 调试环境：名称与接口地址
 */
public class InputTestBean {
    private String name;
    private String url;

    /**
     * The constructor sets both fields at once. There is no no-argument constructor, so code that
     * creates objects reflectively without a constructor call cannot build this class.
     */
    public InputTestBean(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
