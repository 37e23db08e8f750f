/*
 * Fills one row per passenger with that passenger's identifier, name and airline card numbers,
 * reading passengers and card types from presenter.view (resPonseList, cadeResponseList) and saved
 * numbers from scoreCardResponseList, all matched by row position. The outbound card (card entry
 * 0) is always shown. A return section (entry 1) appears only when there are exactly two card
 * types and the stored wayMark is "1". Each number is first taken from the PassengerCard entry
 * matching the passenger, then overwritten by the saved "outbound,return" string at the same
 * position. Tapping a card label opens a ScoreCardDialog whose choice replaces the label.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.ScoreCardDialog;
import com.dorravo.feiba.dialog.model.bean.AddPersonPopResponse;
import com.dorravo.feiba.fragment.model.bean.PassengerCadeResponse;
import com.dorravo.feiba.fragment.model.bean.ScoreCardPostBean;
import com.dorravo.feiba.fragment.model.bean.ScoreCardResponse;
import com.dorravo.feiba.fragment.presenter.ScoreCardPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ScoreAdapter extends BaseRecyclerAdapter<ScoreCardPostBean> {


    /**
     * Supplies presenter.view, whose passenger and card lists drive every bound row and whose
     * context builds the dialogs.
     */
    private ScoreCardPresenter presenter;

    /**
     * The card list stored here is the one the click handlers check, while onBind reads
     * presenter.view.cadeResponseList.
     */
    public ScoreAdapter( ScoreCardPresenter presenter, List<PassengerCadeResponse> cadeResponseList
            , List<ScoreCardResponse> scoreCardResponseList) {
        this.presenter=presenter;
        this.cadeResponseList = cadeResponseList;
        this.scoreCardResponseList = scoreCardResponseList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup viewGroup, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_score, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int i, ScoreCardPostBean scoreCardPostBean) {
        if (holder instanceof MyHolder) {
            int getPosition;
            MyHolder myHolder = (MyHolder) holder;
            myHolder.score_airlines.setTag(i);
            // The tag is set from i and parsed straight back, so getPosition always equals i and
            // indexes mDatas, resPonseList and scoreCardResponseList alike.
            getPosition = Integer.parseInt(String.valueOf(myHolder.score_airlines.getTag()));
            ScoreCardPostBean scoreCardPostBean1 = mDatas.get(getPosition);
            // The passenger id wins over the user id; when both are empty the label keeps whatever
            // text it already had.
            if (!TextUtils.isEmpty(presenter.view.resPonseList.get(getPosition).getPassengerId())) {
                myHolder.score_airlinesname.setText(presenter.view.resPonseList.get(getPosition).getPassengerId());
            } else if (!TextUtils.isEmpty(presenter.view.resPonseList.get(getPosition).getUserId())) {
                myHolder.score_airlinesname.setText(presenter.view.resPonseList.get(getPosition).getUserId());
            }
            // The return section is shown only with exactly two card types and wayMark "1";
            // otherwise its visibility is not changed here.
            if (presenter.view.cadeResponseList.size() == 2 &&
                    SharedPreferencesUtils.getOrderData(presenter.view.mContext, "wayMark").equals("1")) {
                myHolder.score_return_lays.setVisibility(View.VISIBLE);
                myHolder.score_retuyrnairlines.setText(presenter.view.cadeResponseList.get(1).getCardName());
                List<PassengerCadeResponse.PassengerCard> passengerCard = presenter.view.cadeResponseList.get(1).getPassengerCard();
                // Cleared first so that a passenger with no matching card shows an empty field
                // rather than text already in the view.
                myHolder.logo_inputstyle.setText("");
                // Each PassengerCard whose passengerId equals the row's passenger id (or its user
                // id when the passenger id is empty) writes its number, so the last match wins.
                for (int j = 0; j < passengerCard.size(); j++) {
                    if (!TextUtils.isEmpty(presenter.view.resPonseList.get(getPosition).getPassengerId())) {
                        if (passengerCard.get(j).getPassengerId().equals(presenter.view.resPonseList.get(getPosition).getPassengerId())) {
                            myHolder.logo_inputstyle.setText(passengerCard.get(j).getCardNumber());
                        }
                    } else if (!TextUtils.isEmpty(presenter.view.resPonseList.get(getPosition).getUserId())) {
                        if (passengerCard.get(j).getPassengerId().equals(presenter.view.resPonseList.get(getPosition).getUserId())) {
                            myHolder.logo_inputstyle.setText(passengerCard.get(j).getCardNumber());
                        }
                    }

                }


                // A saved entry overrides the matched number only when it contains a comma: for
                // "A1,B2" the return field gets "B2". Any exception, such as a position past the
                // list's end or "A1," whose split yields one element, is logged and the field
                // keeps its earlier value.
                try {
                    if (scoreCardResponseList != null) {
                        if (scoreCardResponseList.size() != 0) {
                            ScoreCardResponse r = scoreCardResponseList.get(getPosition);
                            if (r.getCardNumber().length() != 0) {
                                if (r.getCardNumber().contains(",")) {
                                    String[] words = r.getCardNumber().split(",");
                                    myHolder.logo_inputstyle.setText(words[1]);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
                myHolder.score_name.setText(presenter.view.resPonseList.get(getPosition).getName());
            }
            // Card entry 0 is read unconditionally, so presenter.view.cadeResponseList must hold
            // at least one entry whenever rows are bound.
            myHolder.score_airlines.setText(presenter.view.cadeResponseList.get(0).getCardName());
            List<PassengerCadeResponse.PassengerCard> passengerCard = presenter.view.cadeResponseList.get(0).getPassengerCard();
            // Cleared before matching for the same reason as the return field.
            myHolder.score_airlines_score.setText("");
            for (int j = 0; j < passengerCard.size(); j++) {
                if (!TextUtils.isEmpty(presenter.view.resPonseList.get(getPosition).getPassengerId())) {
                    if (passengerCard.get(j).getPassengerId().equals(presenter.view.resPonseList.get(getPosition).getPassengerId())) {
                        myHolder.score_airlines_score.setText(passengerCard.get(j).getCardNumber());
                    }
                } else if (!TextUtils.isEmpty(presenter.view.resPonseList.get(getPosition).getUserId())) {
                    if (passengerCard.get(j).getPassengerId().equals(presenter.view.resPonseList.get(getPosition).getUserId())) {
                        myHolder.score_airlines_score.setText(passengerCard.get(j).getCardNumber());
                    }
                }

            }


            // The part before the comma, or the whole string when there is no comma, replaces the
            // outbound number: "A1,B2" gives "A1" and "A1" gives "A1"; an empty saved entry leaves
            // the matched number.
            try {
                if (scoreCardResponseList != null) {
                    if (scoreCardResponseList.size() != 0) {
                        ScoreCardResponse r = scoreCardResponseList.get(getPosition);
                        if (r.getCardNumber().length() != 0) {
                            if (r.getCardNumber().contains(",")) {
                                String[] words = r.getCardNumber().split(",");
                                myHolder.score_airlines_score.setText(words[0]);
                            } else {
                                myHolder.score_airlines_score.setText(r.getCardNumber());
                            }
                        }


                    }
                }
            } catch (Exception e) {
                FeibaLog.e(e.getMessage());
            }
            myHolder.score_name.setText(presenter.view.resPonseList.get(getPosition).getName());
            // Listeners are re-attached on every bind so they capture this row's holder.
            this.setOnclick(myHolder,getPosition);

        }

    }


    /**
     * The dialog opened most recently; each tap replaces it, and both result callbacks and reset()
     * go through this field.
     */
    private ScoreCardDialog dialog;

    /**
     * Both buttons open a ScoreCardDialog titled with card 0 or card 1. The chosen type is written
     * to the label that was tapped.
     */
    private void setOnclick(final MyHolder holder, final  int position) {
        holder.score_airlines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the constructor-supplied list, not the one onBind displays; with no
                // entries the tap does nothing.
                if (cadeResponseList != null && cadeResponseList.size() != 0) {
                    dialog = new ScoreCardDialog(presenter.view.mContext, new
                            ScoreCardDialog.AlertDialogUser() {
                                @Override
                                public void onResult(Object object, int getPosition, RecyclerView.ViewHolder holder1) {
                                    // The callback's object must be an
                                    // AddPersonPopResponse.DataBean and the holder an
                                    // AddPersonPopAdapter.MyHolder, otherwise these casts throw.
                                    AddPersonPopAdapter.MyHolder myHolder = (AddPersonPopAdapter.MyHolder) holder1;
                                    AddPersonPopResponse.DataBean dataBean = (AddPersonPopResponse.DataBean) object;
                                    holder.score_airlines.setText(dataBean.getType());
                                    // Dismisses through the field, which holds the dialog opened
                                    // by this tap unless a later tap has replaced it.
                                    dialog.dismiss();

                                }
                            }, true,cadeResponseList.get(0).getCardName());
                    dialog.setPresenter(presenter);
                    dialog.show();
                }
            }
        });

        holder.score_retuyrnairlines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cadeResponseList != null && cadeResponseList.size() != 0) {
                    // Same flow as the outbound label, but titled with card entry 1, so this list
                    // needs at least two entries for the tap to succeed.
                    dialog = new ScoreCardDialog(presenter.view.mContext, new
                            ScoreCardDialog.AlertDialogUser() {
                                @Override
                                public void onResult(Object object, int getPosition, RecyclerView.ViewHolder holder1) {
                                    AddPersonPopAdapter.MyHolder myHolder = (AddPersonPopAdapter.MyHolder) holder1;
                                    AddPersonPopResponse.DataBean dataBean = (AddPersonPopResponse.DataBean) object;
                                    holder.score_retuyrnairlines.setText(dataBean.getType());
                                    dialog.dismiss();

                                }
                            }, true,cadeResponseList.get(1).getCardName());
                    dialog.setPresenter(presenter);
                    dialog.show();
                }
            }
        });

    }

    /**
     * Card types given to the constructor; in this class only the click handlers read it.
     */
    List<PassengerCadeResponse> cadeResponseList;

    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Views of one item_score row; score_airlines_score holds the outbound card number and
     * logo_inputstyle the return one.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView score_name;

        private TextView score_airlines;
        private TextView score_retuyrnairlines;
        private RelativeLayout score_return_lays;
        EditText score_airlines_score;
        EditText logo_inputstyle;
        TextView score_airlinesid;
        TextView score_airlinesname;

        public MyHolder(View itemView) {
            super(itemView);
            score_name = itemView.findViewById(R.id.score_name);

            score_return_lays = itemView.findViewById(R.id.score_return_lays);
            score_airlines = itemView.findViewById(R.id.score_airlines);
            score_retuyrnairlines = itemView.findViewById(R.id.score_retuyrnairlines);
            score_airlines_score = itemView.findViewById(R.id.score_airlines_score);
            logo_inputstyle = itemView.findViewById(R.id.ed_logo_inputs);
            score_airlinesname = itemView.findViewById(R.id.score_airlinesname);
        }
    }


    /**
     * Walks the rows currently attached to the dialog's list, restoring each row's type text to
     * normalColor and hiding its check mark; a dialog must have been opened first, since this
     * reads the dialog field.
     */
    public void reset() {
        RecyclerView mRecyclerView = dialog.getmRecyclerView();

        for (int i = 0; i < mRecyclerView.getLayoutManager().getChildCount(); i++) {
            View cl = mRecyclerView.getLayoutManager().getChildAt(i);
            // Rows without a view holder are skipped.
            if (mRecyclerView.getChildViewHolder(cl) == null) {
                continue;
            }
            AddPersonPopAdapter.MyHolder holder = (AddPersonPopAdapter.MyHolder) mRecyclerView.getChildViewHolder(cl);
            holder.type.setTextColor(normalColor);
            holder.isCheckTv.setVisibility(View.INVISIBLE);
        }
    }
    int normalColor;
    /**
     * Saved card numbers indexed like the rows; a position past its end throws inside the try
     * blocks and is only logged.
     */
    List<ScoreCardResponse> scoreCardResponseList;
}
