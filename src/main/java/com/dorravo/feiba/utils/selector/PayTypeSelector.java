/*
 * Maps a payment-type code to a label: 1 gives online payment, 2 gives company advance payment,
 * and any other code gives an empty string.
 */
package com.dorravo.feiba.utils.selector;


public class PayTypeSelector {
    public String PayTypeSelector(String payType){
        String setpayType = "";
        switch (payType){
            case "1":
                setpayType = "在线支付";
                break;
            case "2":
                setpayType = "企业垫付";
                break;
        }
        return setpayType;
    }
}
