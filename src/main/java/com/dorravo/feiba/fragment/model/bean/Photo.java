package com.dorravo.feiba.fragment.model.bean;

/**
 * 选图监听（OnItemCheckListener / Selectable）里传递的一张照片。
 * 这两个接口没有实现者，调用方不读取任何成员。
 */
public class Photo {
}
