package com.dorravo.feiba.base;

/**
 * @comment fragementBase接口主要作用是fragment App统一调用
 *
 */
 interface IBaseFragement {
}
