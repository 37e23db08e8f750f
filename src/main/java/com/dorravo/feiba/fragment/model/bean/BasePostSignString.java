package com.dorravo.feiba.fragment.model.bean;

/**
 * 请求时的Base签名bean
 */

public class BasePostSignString {
}
