/*
 * Requests the approval order list for the fragment: getApprovalList reads the stored token and
 * builds the common-parameter bean. It signs the request path plus that bean's JSON and issues a
 * GET through the inherited getHttpString, which hands the reply to the listener. The sign and
 * token fields keep only the values from the most recent call.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ApprovalPagerListFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ApprovalPagerListModel extends BaseModle {

    public ApprovalPagerListFragment view;

    public ApprovalPagerListModel(ApprovalPagerListFragment view) {
        this.view = view;
    }
    public String sign = "";
    public String token = "";
    public void getApprovalList(CommonResponseLogoListener listener,int state, String keyword, int index, int count) {
        // Runs before the inherited VersionName and nowTimeStr are read into the bean below.
        getCommonPar(view.mContext);
        // Path segments are joined raw. For example, state 2, keyword "abc", index 0 and count 20
        // give "/corp/auditing/order/list/2/abc/0/20", and an empty keyword leaves "//" in the
        // path.
        String   string="/corp/auditing/order/list/"+state+"/"+keyword+"/"+index+"/"+count;
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");


        AirListBeanString airListBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = string+JsonUtil.bean2json(airListBean);
        sign = MD5.toMD5String(string+JsonUtil.bean2json(airListBean));//生成签名

        // Rebuilds the same path as above; the two must stay identical, because the signature is
        // computed over that path while this URL is what gets requested.
        String url = ConfigInterFace.Service + "/corp/auditing/order/list/"+state+"/"+keyword+"/"+index+"/"+count;
        getHttpString(view.mContext, url, sign, listener);
    }

}
