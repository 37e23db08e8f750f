/*
 * Builds a fixed WomanRespone locally, without any request: three entries whose two string fields
 * are empty and whose image is the home_banner drawable.
 */
package com.dorravo.feiba.fragment.model;

import android.util.Log;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.WomanRespone;

import java.util.ArrayList;

public class WomanModel {
    public WomanModel(){}
    public WomanRespone getData(){
        Log.e("RecyclerView","model==>initData");
        WomanRespone womanRespone =new WomanRespone();
        ArrayList<WomanRespone.DataBean> dataBeen=new ArrayList<>();
        WomanRespone.DataBean dataBean=new WomanRespone.DataBean("","");
        // The image is stored as a drawable resource id, so the item renders a bundled resource
        // rather than a loaded address.
        dataBean.setImgAddress(R.drawable.home_banner);

        WomanRespone.DataBean dataBean2=new WomanRespone.DataBean("","");
        dataBean2.setImgAddress(R.drawable.home_banner);

        WomanRespone.DataBean dataBean3=new WomanRespone.DataBean("","");
        dataBean3.setImgAddress(R.drawable.home_banner);

        dataBeen.add(dataBean);
        dataBeen.add(dataBean2);
        dataBeen.add(dataBean3);
        womanRespone.setData(dataBeen);
        return womanRespone;
    }
}
