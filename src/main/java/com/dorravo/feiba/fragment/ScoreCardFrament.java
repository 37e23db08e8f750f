/*
 * Lets the user enter frequent-flyer card numbers for each passenger of the order, hosted by a
 * BranchActivity, as every cast here assumes. stepView reads the outbound and return flights and
 * the passengers from the host, joins their ID types and numbers into comma-separated strings and
 * asks the presenter for existing cards. setDatas then builds one row per passenger. The 完成 button
 * reads each laid-out row back into a ScoreCardResponse, stores the list on the host and sends the
 * back broadcast; the back button sends it without storing anything.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ScoreAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.AirLists;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.PassengerCadeResponse;
import com.dorravo.feiba.fragment.model.bean.ScoreCardPostBean;
import com.dorravo.feiba.fragment.model.bean.ScoreCardResponse;
import com.dorravo.feiba.fragment.presenter.ScoreCardPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 常旅客积分卡录入
 */
public class ScoreCardFrament extends BaseFragment implements View.OnClickListener {
    public RecyclerView list;
    private ScoreCardPresenter presenter;
    public List<AirLists> getAirLists = new ArrayList<AirLists>();
    /*订单乘机人*/
    public List<CompanyPersonResPonse> resPonseList = new ArrayList<>();
    /*常旅客卡信息*/
    public List<PassengerCadeResponse> cadeResponseList = new ArrayList<>();
    /**
     * Outbound and return flight details copied from the host in stepView; returnString is read
     * only when wayMark is "1".
     */
    private AirListResponseString responseString, returnString;

    /*乘机人证件类型和证件号，逗号分隔*/
    private String idCardType = "";
    private String idCardCode = "";

    public static ScoreCardFrament newInstance() {
        ScoreCardFrament frament = new ScoreCardFrament();
        frament.setPresenter(new ScoreCardPresenter(frament));
        return frament;
    }

    public void setPresenter(ScoreCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        initTitleManagerBaseFrament("常旅客积分卡");
        responseString = ((BranchActivity) mContext).getAirListResponseDetails();
        returnString = ((BranchActivity) mContext).getReturnAirList();
        resPonseList = ((BranchActivity) mContext).getmPassList();
        // With types T1 and T2 the loop gives "T1,T2," and the trim below leaves "T1,T2". Codes
        // are joined in the same order, so position i in both strings refers to the same
        // passenger.
        for (int i = 0; i < resPonseList.size(); i++) {
            idCardType = idCardType + resPonseList.get(i).getIdcardType() + ",";
            idCardCode = idCardCode + resPonseList.get(i).getIdcardCode() + ",";
        }
        // Requires a non-empty passenger list, since the trim removes the last character.
        idCardType = idCardType.substring(0, idCardType.length() - 1);
        idCardCode = idCardCode.substring(0, idCardCode.length() - 1);
        initAdapter();
    }

    @Override
    protected void initView(View view) {
        list = (RecyclerView) view.findViewById(R.id.list);
        presenter.initRecyclerView(list);
    }

    public void initAdapter() {
        // When the stored wayMark is "1", the outbound and return airline codes are sent joined by
        // a comma; otherwise only the host's outbound airline code is sent.
        if (SharedPreferencesUtils.getOrderData(mContext, "wayMark").equals("1")) {
            presenter.listScoresGets(responseString.getAirlineCode()
                            + "," + returnString.getAirlineCode(),
                    idCardType, idCardCode);
        } else {
            presenter.listScoresGets(((BranchActivity) mContext).getAirListResponseDetails().getAirlineCode(),
                    idCardType, idCardCode);
        }
    }

    /**
     * Each row bean carries only the passenger's name. The fetched card list and the list
     * previously saved on the host go to the adapter as well.
     */
    public void setDatas(List<PassengerCadeResponse> list) {
        List<ScoreCardPostBean> listBeans = new ArrayList<ScoreCardPostBean>();
        final ScoreAdapter adapter = new ScoreAdapter(presenter, list, ((BranchActivity) mContext).getScoreCardResponseList());
        for (CompanyPersonResPonse companyPersonResPonses : resPonseList) {
            ScoreCardPostBean scoreCardPostBean = new ScoreCardPostBean();
            scoreCardPostBean.setName(companyPersonResPonses.getName());
            listBeans.add(scoreCardPostBean);
        }
        adapter.setDatas(listBeans);
        this.list.setAdapter(adapter);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_score, null, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Right button 完成 saves the entries; the back button leaves without saving.
     */
    @Override
    public void initTitleManagerBaseFrament(String titleName) {
        managerincl.setTitleName(titleName);
        managerincl.setRightTxt("完成");
        managerincl.setOk(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               /*用于回传参数*/
                List<ScoreCardResponse> cardResponses = new ArrayList<ScoreCardResponse>();
                // Reads the values back from the child views. The list sits in a scroll view that
                // lays out every row, so each passenger's row becomes a result.
                for (int i = 0; i < list.getChildCount(); i++) {
                    ScoreCardResponse scoreCardResponse = new ScoreCardResponse();
                    LinearLayout linearLayout = (LinearLayout) list.getChildAt(i);
                    EditText etNumbers = (EditText) linearLayout.findViewById(R.id.score_airlines_score);
                    EditText ed_logo_input = (EditText) linearLayout.findViewById(R.id.ed_logo_inputs);
                    TextView etNameddd = (TextView) linearLayout.findViewById(R.id.score_airlines);
                    TextView score_retuyrnairlines = (TextView) linearLayout.findViewById(R.id.score_retuyrnairlines);
                    TextView etName = (TextView) linearLayout.findViewById(R.id.score_name);
                    TextView passengerIds = (TextView) linearLayout.findViewById(R.id.score_airlinesname);
                    // The same cardId string goes to every row. One card gives its id, two give
                    // "id1,id2", and any other count leaves cardId unset.
                    if (cadeResponseList.size() == 1) {
                        scoreCardResponse.setCardId(cadeResponseList.get(0).getCardId());
                    } else if (cadeResponseList.size() == 2) {
                        scoreCardResponse.setCardId(cadeResponseList.get(0).getCardId() + "," + cadeResponseList.get(1).getCardId());
                    }

                    // Name and number each become "outbound,return" when the second field has
                    // text, and otherwise the first value alone.
                    if (!TextUtils.isEmpty(score_retuyrnairlines.getText().toString())) {
                        scoreCardResponse.setCardName(etNameddd.getText().toString() + "," + score_retuyrnairlines.getText().toString());
                    } else {
                        scoreCardResponse.setCardName(etNameddd.getText().toString());
                    }

                    if (!TextUtils.isEmpty(ed_logo_input.getText().toString())) {
                        scoreCardResponse.setCardNumber(etNumbers.getText().toString() + "," + ed_logo_input.getText().toString());
                    } else {
                        scoreCardResponse.setCardNumber(etNumbers.getText().toString());
                    }

                    scoreCardResponse.setName(etName.getText().toString());
                    // passengerId is taken from the row's score_airlinesname text view.
                    scoreCardResponse.setPassengerId(passengerIds.getText().toString());
                    cardResponses.add(scoreCardResponse);
                }
                ((BranchActivity) mContext).setScoreCardResponseList(cardResponses);
                sendBackBroadcast();
            }
        });
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendBackBroadcast();
            }
        });
    }
}
