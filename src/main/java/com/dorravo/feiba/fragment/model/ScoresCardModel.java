/*
 * Loads the user's passenger card list page by page with one signed GET request. It calls
 * getCommonPar, reads the stored token, signs the MD5 of the path plus the JSON of an
 * AirListBeanString, and hands the result to getHttpString.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ScoreCardFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ScoresCardModel  extends BaseModle{
    private ScoreCardFrament view;
    public ScoresCardModel(ScoreCardFrament view){
        this.view =view;
    }
    String sign="",token="";

    /*方法（get）-获取常旅客常用旅客列表信息*/
    public void listScores(CommonResponseLogoListener commonResponseLogoListener,String numberPage,String pageNumber,String orderType) {
        // The three arguments become path segments in the order received, so swapping numberPage
        // and pageNumber changes the request.
        String httpflights="/passenger/card/"+numberPage+"/"+pageNumber+"/"+orderType;
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString airListBeanString=new AirListBeanString(DataBinding.getUUid(view.mContext),ConfigInterFace.appType,VersionName,token,nowTimeStr);
        sign=httpflights+JsonUtil.bean2json(airListBeanString);
        sign= MD5.toMD5String(httpflights+JsonUtil.bean2json(airListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+httpflights,
                sign, commonResponseLogoListener);
    }

}
