/*
 * Binds each passenger on a train order form to a row showing name, ID type and number, seat
 * class, price, a non-employee marker, a policy-violation strip and a divider. onBind fills the
 * row from mDatas and then calls OnViewClickListener to wire four taps. Delete removes the
 * passenger and reports it to the listener. The info area packs the passenger's fields into an
 * Intent handed to BranchActivity, followed by the ADDCONSTENT broadcast. The seat area opens
 * TrainSeatSelectDialog, and the policy strip shows the violation text. Every row reads the shared
 * presenter and its view (context, role and employee settings), so these must exist before
 * binding.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.OrderWriteResultDialog;
import com.dorravo.feiba.dialog.TrainSeatSelectDialog;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.presenter.TrainOrderWritePresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * Rows come from the inherited mDatas list; onCreateHead returns null, so this adapter builds no
 * header holder of its own.
 */
public class TrainOrderWriteInfoAdapter extends BaseRecyclerAdapter<CompanyPersonResPonse> {
    public Context context;
    private TrainOrderWritePresenter presenter;
    /**
     * Holds only the row inflated most recently; each onCreate call overwrites it.
     */
    public View getview;
    /**
     * The field shares its name with the interface type declared at the bottom; it may be null,
     * and the delete handler checks for that.
     */
    private setOnClickListener setOnClickListener;

    /**
     * This constructor leaves context and the click listener null, so deletes then skip the
     * onDeleteClick callback unless setOnClickListener is called later.
     */
    public TrainOrderWriteInfoAdapter(TrainOrderWritePresenter strPresenters) {
        presenter = strPresenters;
    }

    public TrainOrderWriteInfoAdapter(TrainOrderWritePresenter strPresenters, Context context, setOnClickListener setOnClickListener) {
        presenter = strPresenters;
        this.context = context;
        this.setOnClickListener = setOnClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned row to the parent itself.
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_passengers_info, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, CompanyPersonResPonse data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder mHolder = (MyHolder) viewHolder;

            // The position goes into the name view's tag and is read straight back, so positions
            // equals RealPosition and the passenger comes from mDatas rather than the data
            // argument.
            mHolder.orderwriteinfo_name.setTag(RealPosition);

            final int positions = Integer.parseInt(String.valueOf(mHolder.orderwriteinfo_name.getTag()));// 获取当前position
            final CompanyPersonResPonse companyPersonResPonse = mDatas.get(positions);

            String codeTypes = companyPersonResPonse.getIdcardType();
            String code = "";
            // The hint is reset first because holders are recycled; only ID type "3" or an
            // unlisted type turn it back on.
            mHolder.tv_no_birthday.setVisibility(View.GONE);
            // 非员工显示标记
            if (companyPersonResPonse.getIsEmployee().equals("0")) {
                mHolder.orderwriteinfo_noemploytxt.setVisibility(View.VISIBLE);
            } else {
                mHolder.orderwriteinfo_noemploytxt.setVisibility(View.GONE);
            }
            // A null ID type leaves code empty, so a number "123" would display as " 123" with a
            // leading space.
            if (codeTypes != null) {
                if (codeTypes.equals("1")) {
                    code = "身份证";
                } else if (codeTypes.equals("2")) {
                    code = "护照";
                } else if (codeTypes.equals("3")) {
                    // Type "3", and any type not listed (for example "6"), shows the no-birthday
                    // hint and also hides the non-employee marker, overriding the choice made just
                    // above.
                    mHolder.tv_no_birthday.setVisibility(View.VISIBLE);
                    mHolder.orderwriteinfo_noemploytxt.setVisibility(View.GONE);
                    code = "军官证";
                } else if (codeTypes.equals("4")) {
                    code = "港澳通行证";
                } else if (codeTypes.equals("5")) {
                    code = "台湾居民来往大陆通行证";
                } else if (codeTypes.equals("7")) {
                    code = "港澳台居民居住证";
                } else if (codeTypes.equals("8")) {
                    code = "外国人永久居留身份证";
                } else if (codeTypes.equals("9")) {
                    code = "港澳居民来往内地通行证";
                } else {
                    mHolder.tv_no_birthday.setVisibility(View.VISIBLE);
                    mHolder.orderwriteinfo_noemploytxt.setVisibility(View.GONE);
                    code = "其他";
                }
            }
            // "身份证" is shown only when the ID number is null; otherwise type and number are joined
            // with a space, e.g. type "2" and number "E1" give "护照 E1".
            String codes = "身份证";
            if (companyPersonResPonse.getIdcardCode() != null) {
                codes = code + " " + companyPersonResPonse.getIdcardCode();
            }

            mHolder.orderwriteinfo_name.setText(companyPersonResPonse.getName());
            mHolder.orderwriteinfo_code.setText(codes);

            // Hides the divider on the last row: with 3 passengers, position 2 gives 3 == 2 + 1,
            // so the line is gone.
            if (mDatas.size() == positions + 1) {
                mHolder.orderwriteinfo_lines.setVisibility(View.GONE);
            } else {
                mHolder.orderwriteinfo_lines.setVisibility(View.VISIBLE);
            }
            // Any exception here, such as the presenter's context not being a BranchActivity,
            // hides the policy strip instead of crashing the bind.
            try {
                // A non-empty desc shows the strip, and it also marks the activity's policy check
                // as "1" and tells the presenter the strip is visible; these calls repeat on every
                // bind of such a row.
                if (!TextUtils.isEmpty(companyPersonResPonse.getDesc())) {
                    mHolder.orderwriteinfo_polic_lays.setVisibility(View.VISIBLE);
                    ((BranchActivity) presenter.view.mContext).setCheckPolicOne("1");
                    presenter.setLayspolicIfVisable(true);
                } else {
                    mHolder.orderwriteinfo_polic_lays.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                mHolder.orderwriteinfo_polic_lays.setVisibility(View.GONE);
            }

            // getTicketType() must be non-null; its seat type string is turned into a label by
            // setTicketName.
            setTicketName(mHolder, companyPersonResPonse.getTicketType().getSeatType());

            // stripTrailingZeros plus toPlainString drops zero decimals without scientific
            // notation, e.g. 553.50 becomes "553.5" and 100.00 becomes "100" rather than "1E+2".
            mHolder.tv_ticket_money.setText("¥" +
                    companyPersonResPonse.getTicketType().getLowestPrice().stripTrailingZeros().toPlainString());
            // Click handlers are rebuilt on every bind so they capture this bind's position and
            // passenger.
            OnViewClickListener(mHolder, positions, companyPersonResPonse);

            // The edit icon is only touched when the stored typeStyle is "0" and
            // employeeAttributes is "1". In that case it is hidden, keeping its space, when there
            // is no infoRequest and orderRole is not "2". Outside that case the icon keeps
            // whatever visibility it already had.
            if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "typeStyle").equals("0")
                    && presenter.view.employeeAttributes.equals("1")) {
                if (presenter.view.infoRequest == null && !presenter.view.orderRole.equals("2")) {
                    mHolder.orderwriteinfo_updates.setVisibility(View.INVISIBLE);
                } else {
                    mHolder.orderwriteinfo_updates.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Refreshes one row after a seat is chosen; RealPosition is not used, so the caller must pass
     * the holder of the intended row.
     */
    public void changedItem(MyHolder viewHolder, int RealPosition, TrainListResponse.TicketType ticketType) {
        setTicketName(viewHolder, ticketType.getSeatType());

        viewHolder.tv_ticket_money.setText("¥ " +
                ticketType.getLowestPrice().stripTrailingZeros().toPlainString());
    }


    /**
     * A null id would throw when switched on. Codes 11 to 19 and any unknown value fall to the
     * default "其他", the same text as "10".
     */
    public void setTicketName(MyHolder viewHolder, String id) {
        switch (id) {
            case "0":
                viewHolder.tv_train_ticket_type.setText("商务座");
                break;
            case "1":
                viewHolder.tv_train_ticket_type.setText("特等座");
                break;
            case "2":
                viewHolder.tv_train_ticket_type.setText("一等座");
                break;
            case "3":
                viewHolder.tv_train_ticket_type.setText("二等座");
                break;
            case "4":
                viewHolder.tv_train_ticket_type.setText("高级软卧");
                break;
            case "5":
                viewHolder.tv_train_ticket_type.setText("软卧");
                break;
            case "6":
                viewHolder.tv_train_ticket_type.setText("硬卧");
                break;
            case "7":
                viewHolder.tv_train_ticket_type.setText("软座");
                break;
            case "8":
                viewHolder.tv_train_ticket_type.setText("硬座");
                break;
            case "9":
                viewHolder.tv_train_ticket_type.setText("无座");
                break;
            case "10":
                viewHolder.tv_train_ticket_type.setText("其他");
                break;
            case "20":
                viewHolder.tv_train_ticket_type.setText("动卧");
                break;
            case "21":
                viewHolder.tv_train_ticket_type.setText("一等卧");
                break;
            case "22":
                viewHolder.tv_train_ticket_type.setText("二等卧");
                break;
            default:
                viewHolder.tv_train_ticket_type.setText("其他");
                break;
        }
    }


    /**
     * Child views are looked up once per inflated row and reused on every rebind.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView orderwriteinfo_name;
        private TextView orderwriteinfo_code;
        private TextView orderwriteinfo_delete;
        private LinearLayout orderwriteinfo_lines;
        private LinearLayout orderwriteinfo_polic_lays;
        private ImageView orderwriteinfo_updates;
        private ImageView orderwriteinfo_iconrights;
        private ImageView orderwriteinfo_polic_icons;
        private TextView orderwriteinfo_noemploytxt;
        private TextView orderwriteinfo_footview;
        public TextView tv_train_ticket_type;
        public TextView tv_ticket_money;
        public TextView tv_no_birthday;
        private RelativeLayout rl_passenger_info, rl_delete, rl_select_ticket;

        public MyHolder(View itemView) {
            super(itemView);
            orderwriteinfo_lines = (LinearLayout) itemView.findViewById(R.id.orderwriteinfo_lines);
            rl_passenger_info = (RelativeLayout) itemView.findViewById(R.id.rl_passenger_info);
            rl_delete = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
            rl_select_ticket = (RelativeLayout) itemView.findViewById(R.id.rl_select_ticket);
            tv_train_ticket_type = (TextView) itemView.findViewById(R.id.tv_train_ticket_type);
            tv_ticket_money = (TextView) itemView.findViewById(R.id.tv_ticket_money);
            orderwriteinfo_updates = (ImageView) itemView.findViewById(R.id.orderwriteinfo_updates);
            orderwriteinfo_iconrights = (ImageView) itemView.findViewById(R.id.orderwriteinfo_iconrights);
            orderwriteinfo_delete = (TextView) itemView.findViewById(R.id.orderwriteinfo_delete);
            orderwriteinfo_footview = (TextView) itemView.findViewById(R.id.orderwriteinfo_footview);
            orderwriteinfo_name = (TextView) itemView.findViewById(R.id.orderwriteinfo_name);
            orderwriteinfo_code = (TextView) itemView.findViewById(R.id.orderwriteinfo_code);
            orderwriteinfo_polic_lays = (LinearLayout) itemView.findViewById(R.id.orderwriteinfo_polic_lays);
            orderwriteinfo_noemploytxt = (TextView) itemView.findViewById(R.id.orderwriteinfo_noemploytxt);
            orderwriteinfo_polic_icons = (ImageView) itemView.findViewById(R.id.orderwriteinfo_polic_icons);
            tv_no_birthday = (TextView) itemView.findViewById(R.id.tv_no_birthday);
        }
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * All four handlers capture RealPosition and the passenger at bind time, so they stay tied to
     * those values until the row is bound again.
     */
    private void OnViewClickListener(MyHolder holder, int RealPosition, CompanyPersonResPonse companyPersonResPonse) {
        holder.rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The passenger is removed by the captured index. The following notifications make
                // the rows after it rebind with their new indices; an unrefreshed row would still
                // hold its old index and could delete a different passenger.
                mDatas.remove(RealPosition);
                notifyItemRemoved(RealPosition);
                notifyItemRangeChanged(RealPosition, mDatas.size());
                notifyDataSetChanged();
                // The listener receives the passenger object after it has already left mDatas.
                if (setOnClickListener != null) {
                    setOnClickListener.onDeleteClick(companyPersonResPonse);
                }

            }
        });

        holder.rl_passenger_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The view is flagged for an update (updatePass = 1) before the passenger data
                    // is handed over.
                    presenter.view.updatePass = 1;
                    Intent intent = new Intent();
                    intent.putExtra("styletype", "6");
                    intent.putExtra("passpostion", String.valueOf(RealPosition));
                    intent.putExtra("passid", String.valueOf(companyPersonResPonse.getPassengerId()));
                    intent.putExtra("isEmployee", companyPersonResPonse.getIsEmployee());
                    intent.putExtra("passname", companyPersonResPonse.getName());
                    String codeTypes = companyPersonResPonse.getIdcardType();
                    intent.putExtra("passcodetype", codeTypes);
                    intent.putExtra("passcodes", companyPersonResPonse.getIdcardCode());
                    // ID types "3" and "6" are sent as type "1" with an empty number, replacing
                    // the values put just above.
                    if ("3".equals(codeTypes) || "6".equals(codeTypes)) {
                        intent.putExtra("passcodetype", "1");
                        intent.putExtra("passcodes", "");
                    }

                    // This phone extra is overwritten below: putExtra with the same key replaces
                    // it, so the result is phone if non-empty, else userPhone.
                    intent.putExtra("phone", companyPersonResPonse.getPhone());
                    if (!TextUtils.isEmpty(companyPersonResPonse.getUserEnglishName())) {
                        intent.putExtra("englishName", companyPersonResPonse.getUserEnglishName());
                    }
                    if (!TextUtils.isEmpty(companyPersonResPonse.getPhone())) {
                        intent.putExtra("phone", companyPersonResPonse.getPhone());
                    } else {
                        intent.putExtra("phone", companyPersonResPonse.getUserPhone());
                    }
                    if (!TextUtils.isEmpty(companyPersonResPonse.getUserId())) {
                        intent.putExtra("userId", companyPersonResPonse.getUserId());
                    }
                    // Expiry date, birthday and sex are sent only when the ID type is not "1",
                    // which includes a null type.
                    if (!"1".equals(companyPersonResPonse.getIdcardType())) {
                        if (!TextUtils.isEmpty(companyPersonResPonse.getCardEndTime())) {
                            // Dates without "-" are converted by TimeUtils.subdate; dates that
                            // already contain "-" pass through unchanged; empty dates become "".
                            if (!companyPersonResPonse.getCardEndTime().contains("-")) {
                                intent.putExtra("cardendtime", TimeUtils.subdate(companyPersonResPonse.getCardEndTime()));
                            } else {
                                intent.putExtra("cardendtime", companyPersonResPonse.getCardEndTime());
                            }
                        } else {
                            intent.putExtra("cardendtime", "");
                        }
                        if (!TextUtils.isEmpty(companyPersonResPonse.getBirthday())) {
                            if (!companyPersonResPonse.getBirthday().contains("-")) {
                                intent.putExtra("birthday", TimeUtils.subdate(companyPersonResPonse.getBirthday()));
                            } else {
                                intent.putExtra("birthday", companyPersonResPonse.getBirthday());
                            }
                        } else {
                            intent.putExtra("birthday", "");
                        }
                        // Sex prefers getSex, then getUserSex, and falls back to "".
                        if (!TextUtils.isEmpty(companyPersonResPonse.getSex())) {
                            intent.putExtra("sex", companyPersonResPonse.getSex());
                        } else if (!TextUtils.isEmpty(companyPersonResPonse.getUserSex())) {
                            intent.putExtra("sex", companyPersonResPonse.getUserSex());
                        } else {
                            intent.putExtra("sex", "");
                        }
                    }

                    if (!TextUtils.isEmpty(companyPersonResPonse.getCountry())) {
                        intent.putExtra("country", companyPersonResPonse.getCountry());
                    }
                    intent.putExtra("desc", companyPersonResPonse.getDesc());
                    ((BranchActivity) presenter.view.mContext).setmIntent(intent);
                    presenter.view.sendGoBroadcast(BranchActivity.ADDCONSTENT);
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }
        });

        holder.rl_select_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the seat picker with this row's index and passenger.
                new TrainSeatSelectDialog(presenter.view.mContext, presenter.view, RealPosition, companyPersonResPonse).show();
            }
        });

        holder.orderwriteinfo_polic_lays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹窗提示政策违规
                new OrderWriteResultDialog(presenter.view.mContext, "政策违规", companyPersonResPonse.getDesc(),
                        null, new OrderWriteResultDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {

                    }
                }, true, "取消", "确定").show();
            }
        });
    }

    /**
     * Replaces the listener given to the constructor, if any.
     */
    public void setOnClickListener(TrainOrderWriteInfoAdapter.setOnClickListener onClickListener) {
        this.setOnClickListener = onClickListener;
    }

    /**
     * Callbacks for the host; onDeleteClick is the only one called in this adapter.
     */
    public interface setOnClickListener {
        void onLocateClick();

        void onDeleteClick(CompanyPersonResPonse companyPersonResPonse);
    }
}
