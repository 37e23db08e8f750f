package com.dorravo.feiba.dialog.model.bean;

/*
 * 城市选择 data bean 基类
 */
public class ICityPickerBean {
}
