/*
 * Lists server environments on the splash screen and switches the app to the one that is tapped. A
 * tap dismisses the activity's popup if there is one. It then sets the static HTML base address in
 * ConfigInterFace by exact match on the row's display name, and sets the API base to the row's own
 * url. Finally it calls activity.update(), after both static values have changed.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.SplashActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.InputTestBean;
import com.dorravo.feiba.utils.FeibaLog;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class InputTestAdapter extends BaseRecyclerAdapter<InputTestBean> {
    /**
     * Holds the row view inflated most recently and is overwritten on every onCreate.
     */
    public View getView;

    private SplashActivity activity;

    public InputTestAdapter(SplashActivity activity){
        this.activity=activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int type) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int type) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_input_test, parent, false);
        MyHolder holder = new MyHolder(getView);
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder head, int realPosition, InputTestBean data) {
        try{
            // Holders of any other type, or null, are skipped without binding.
            if (head instanceof MyHolder) {

                MyHolder hd = (MyHolder) head;
                hd.name.setTag(realPosition);

                // The tag round trip gives back realPosition, and the row's bean is read from
                // mDatas at that index.
                int finalRealPosition = Integer.parseInt(String.valueOf(hd.name.getTag()));
                final InputTestBean finalData = mDatas.get(finalRealPosition);

                hd.name.setText(finalData.getName());
                hd.url.setText(finalData.getUrl());

                hd.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup may not exist, so it is dismissed only when present.
                        if (activity.popwindow !=null){
                            activity.popwindow.dismiss();
                        }

                        //根据名称跳转到相应的html环境
                        if (finalData.getName().equals("线上环境")){
                            // Names are compared exactly and case-sensitively; a name with no
                            // matching branch leaves ServiceHtml at its current value.
                            ConfigInterFace.ServiceHtml="https://h5.prod.example/v3/";
                        }else if(finalData.getName().equals("release")||finalData.getName().equals("29环境")){
                            ConfigInterFace.ServiceHtml="http://v3-release.h5.svc.example/v3/";
                        }else if(finalData.getName().equals("develop")){
                            ConfigInterFace.ServiceHtml="https://work.corp.example:9001/v3/";
                        }else if(finalData.getName().equals("新环境")){
                            ConfigInterFace.ServiceHtml="http://prod-test-h5.srv.test.example/v3/";
                        }else if(finalData.getName().equals("uat环境")){
                            ConfigInterFace.ServiceHtml="https://uat.corp.example:442/v3/";
                        }else if(finalData.getName().equals("线下测试")){
                            ConfigInterFace.ServiceHtml="http://192.168.3.172:3000/v3/";
                        }else if(finalData.getName().equals("rel外网环境")){
                            ConfigInterFace.ServiceHtml="https://h5.release.srv.test.example/v3/";
                        }else if(finalData.getName().equals("张三Dev")){
                            ConfigInterFace.ServiceHtml="https://dev-tunnel.example/v3/";
                        }else if(finalData.getName().equals("TEST")){
                            ConfigInterFace.ServiceHtml="https://work.corp.example:7001/v3/";
                        }else if(finalData.getName().equals("xyz本地")){
                            ConfigInterFace.ServiceHtml="http://192.168.1.130:3000/v3/";
                        }
                        // Service always takes the row's url, whichever branch matched, so an
                        // unknown name still changes the API base.
                        ConfigInterFace.Service=finalData.getUrl();
                        // Called last so the activity sees both updated static values; exceptions
                        // here are outside the try in onBind.
                        activity.update();
                    }
                });
            }

        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        /**
         * The name label also carries the position tag that onBind reads back.
         */
        public TextView name;
        public TextView url;
        public TextView select;

        public MyHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.tv_name);
            url = (TextView) itemView.findViewById(R.id.tv_url);
            select=(TextView)itemView.findViewById(R.id.tv_select);
        }
    }
}
