/*
 * Binds passenger records into swipeable rows grouped by the first letter of each record's pinyin.
 * A letter header appears whenever that letter differs from the previous row's letter, so the
 * groups only form if the list is already ordered by pinyin. A full-width or an indented divider
 * is chosen by comparing the row's letter with the next row's letter. Tapping a non-employee row
 * packs its fields into an Intent, hands it to BranchActivity, stores an order flag and sends a
 * broadcast through the presenter's view. The swipe's delete button asks for confirmation, then
 * has the presenter delete the passenger. Employee rows refuse both actions with a toast.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseRecyclerSwipeAdapter;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.presenter.CommonAddressPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.citylist.utils.PinyinUtils;
import com.hjq.toast.ToastUtils;

public class CommonPassengerAdapter extends BaseRecyclerSwipeAdapter<CompanyPersonResPonse> {

    /**
     * Supplies the context, the broadcast and the delete request for the click handlers.
     */
    private CommonAddressPresenter presenter;

    /**
     * Holds only the row most recently inflated, because each getHolder call overwrites it.
     */
    View itemView;

    public CommonPassengerAdapter(CommonAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected MyHolder getHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commonpass_inside, parent, false);
        return new Holder(itemView);
    }

    @Override
    protected void bindHolder(MyHolder holder, int position, CompanyPersonResPonse model) {
        if (holder instanceof Holder) {
            final Holder upographFifhHolder = (Holder) holder;
            upographFifhHolder.commonpass_name.setTag(position);
            // Reads back the position just stored in the tag, so tags and temp always equal
            // position.
            int tags = Integer.parseInt(String.valueOf(upographFifhHolder.commonpass_name.getTag()));
            final CompanyPersonResPonse data = mDatas.get(tags);

            upographFifhHolder.commonpass_name.setTag(tags);
            int temp = Integer.parseInt(String.valueOf(upographFifhHolder.commonpass_name.getTag()));
            // For rows after the first, the header is shown only when the letter changes. For
            // example, pinyin "wang" after "liu" gives W versus L, so the header W is shown, while
            // "li" after "liu" gives L versus L, so it is hidden.
            if (Integer.parseInt(String.valueOf(upographFifhHolder.commonpass_name.getTag())) >= 1) {
                String tag = mDatas.get(temp).getName();
                upographFifhHolder.commonpass_name.setText(tag);
                String namepingy = PinyinUtils.getFirstLetterOther(mDatas.get(temp).getPinyin());
                String namepingybefore = (temp >= 1 ? PinyinUtils.getFirstLetterOther(mDatas.get(temp - 1).getPinyin()) : "");
                if (!TextUtils.equals(namepingy, namepingybefore)) {
                    upographFifhHolder.commonpass_namepeople.setText(namepingy);
                    upographFifhHolder.commonpass_first.setVisibility(View.VISIBLE);
                } else {
                    upographFifhHolder.commonpass_first.setVisibility(View.GONE);
                }
                setLineVieable(temp, upographFifhHolder);
            } else if (Integer.parseInt(String.valueOf(upographFifhHolder.commonpass_name.getTag())) == 0) {
                upographFifhHolder.commonpass_first.setVisibility(View.VISIBLE);
                String namepingy = PinyinUtils.getFirstLetterOther(mDatas.get(tags).getPinyin());
                upographFifhHolder.commonpass_namepeople.setText(namepingy);
                upographFifhHolder.commonpass_second.setVisibility(View.VISIBLE);
                String tag = mDatas.get(temp).getName();
                upographFifhHolder.commonpass_name.setText(tag);
                setLineVieable(temp, upographFifhHolder);
            }

            // Only an isEmployee of exactly "1" counts as an employee here; any other value gets
            // the non-employee label.
            if (data.getIsEmployee().equals("1")) {
                if (data.getUserPosition() != null && data.getUserPosition().length() != 0) {
                    upographFifhHolder.commonpass_details.setText("");
                    upographFifhHolder.commonpass_position.setText(data.getUserPosition());
                    upographFifhHolder.commonpass_position.setVisibility(View.VISIBLE);
                } else {
                    upographFifhHolder.commonpass_details.setText("");
                    // Position is set GONE here and set back to VISIBLE above when a row has a
                    // position, so a recycled holder that was hidden shows it again for such a
                    // row.
                    upographFifhHolder.commonpass_position.setVisibility(View.GONE);
                }
            } else {
                upographFifhHolder.commonpass_details.setText("非员工");
                upographFifhHolder.commonpass_position.setVisibility(View.GONE);
            }
            viewOnclick(upographFifhHolder, tags, data);
        }
    }

    /**
     * Shows commonpass_lins when the next row starts a new letter or this is the last row,
     * otherwise commonpass_linsmarg. For letters A, A, B the rows get indented, full and full (the
     * last row).
     */
    private void setLineVieable(int tmp, Holder holder) {
        if (tmp + 1 != mDatas.size()) {
            String namepingy = PinyinUtils.getFirstLetterOther(mDatas.get(tmp).getPinyin());
            // tmp is a bound position and so never negative, which means the comparison is always
            // against the following row at tmp + 1.
            String namepingybefore = (tmp >= 0 ? PinyinUtils.getFirstLetterOther(mDatas.get(tmp + 1).getPinyin()) : "");
            if (!TextUtils.equals(namepingy, namepingybefore)) {
                holder.commonpass_linsmarg.setVisibility(View.GONE);
                holder.commonpass_lins.setVisibility(View.VISIBLE);
            } else {
                holder.commonpass_linsmarg.setVisibility(View.VISIBLE);
                holder.commonpass_lins.setVisibility(View.GONE);
            }
        } else {
            holder.commonpass_linsmarg.setVisibility(View.GONE);
            holder.commonpass_lins.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on every bind and replaces the previous listeners, so each handler captures the record
     * currently shown in the recycled holder.
     */
    private void viewOnclick(final Holder holder, final int position, final CompanyPersonResPonse data) {
        holder.shipaddress_laybig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an isEmployee of "0" is editable; any other value falls through to the
                // refusal toast.
                if (data.getIsEmployee().equals("0")) {
                    Intent intent = new Intent();
                    intent.putExtra("styletype", "4");
                    intent.putExtra("passid", String.valueOf(data.getPassengerId()));
                    intent.putExtra("passname", data.getName());
                    intent.putExtra("isEmployee", data.getIsEmployee());
                    intent.putExtra("passcodetype", data.getIdcardType());
                    intent.putExtra("passcodes", data.getIdcardCode());
                    intent.putExtra("phone", data.getPhone());
                    if (!TextUtils.isEmpty(data.getEnglishName())) {
                        intent.putExtra("englishName", data.getEnglishName());
                    }
                    // For an id card type other than "1", card end time, birthday and sex are
                    // added. Dates without "-" pass through TimeUtils.subdate, dates with "-" are
                    // passed unchanged, and missing values become "". For type "1" these extras
                    // are left out entirely.
                    if (!data.getIdcardType().equals("1")) {
                        if (data.getCardEndTime() != null && data.getCardEndTime().length() != 0) {
                            if (!data.getCardEndTime().contains("-")) {
                                intent.putExtra("cardendtime", TimeUtils.subdate(data.getCardEndTime()));
                            } else {
                                intent.putExtra("cardendtime", data.getCardEndTime());
                            }
                        } else {
                            intent.putExtra("cardendtime", "");
                        }
                        if (data.getBirthday() != null && data.getBirthday().length() != 0) {
                            if (!data.getBirthday().contains("-")) {
                                intent.putExtra("birthday", TimeUtils.subdate(data.getBirthday()));
                            } else {
                                intent.putExtra("birthday", data.getBirthday());
                            }
                        } else {
                            intent.putExtra("birthday", "");
                        }
                        if (data.getSex() != null && data.getSex().length() != 0) {
                            intent.putExtra("sex", data.getSex());
                        } else {
                            intent.putExtra("sex", "");
                        }
                    }
                    ((BranchActivity) presenter.view.mContext).setmIntent(intent);
                    // The intent is placed on BranchActivity before the flag is stored and the
                    // ADDCONSTENT broadcast is sent. The cast requires the presenter's view
                    // context to be a BranchActivity.
                    SharedPreferencesUtils.putOrderData(presenter.view.mContext, "OrderWrite", "5");
                    presenter.view.sendGoBroadcast(BranchActivity.ADDCONSTENT);
                } else {
                    ToastUtils.show("本企业员工不可进行编辑");
                }
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (data.getIsEmployee().equals("0")) {
                    // A cancelled dialog returns early. On confirm, the string passenger id is
                    // parsed to an int for the presenter's delete call.
                    new PublicDialog(presenter.view.mContext, "提示", "是否删除?", null, new PublicDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {
                            if (!confirm) {
                                return;
                            }
                            presenter.initdeleteDataPass(Integer.parseInt(data.getPassengerId()));
                        }
                    }, true, "取消", "确定").show();
                } else {
                    ToastUtils.show("本企业员工不可进行删除");
                }
            }
        });
    }

    @Override
    protected void onOpenSwipeLayout() {
        // Only logs that a swipe layout opened; no other state changes.
        FeibaLog.e("onBindViewHolder", "控件打开!");
    }

    /**
     * Double clicks on a swipe layout are deliberately ignored.
     */
    @Override
    protected void onDoubleClickSwipeLayout() {

    }

    /**
     * Caches the row's views once per inflated row so that binding avoids repeated lookups.
     */
    class Holder extends MyHolder {
        private TextView commonpass_name;
        private LinearLayout delete;
        LinearLayout commonpass_first, commonpass_second;
        RelativeLayout shipaddress_laybig;
        private TextView commonpass_namepeople;
        private LinearLayout commonpass_lays;
        LinearLayout commonpass_lins;
        LinearLayout commonpass_linsmarg;
        TextView commonpass_details;
        TextView commonpass_position;

        public Holder(View itemView) {
            // The base holder receives the swipe layout and the same myorder_delete view that is
            // also kept here as delete.
            super(itemView, (SwipeLayout) itemView.findViewById(R.id.swipe), (LinearLayout) itemView.findViewById(R.id.myorder_delete));
            commonpass_name = (TextView) itemView.findViewById(R.id.commonpass_name);
            delete = (LinearLayout) itemView.findViewById(R.id.myorder_delete);
            commonpass_first = (LinearLayout) itemView.findViewById(R.id.commonpass_first);
            commonpass_second = (LinearLayout) itemView.findViewById(R.id.commonpass_second);
            shipaddress_laybig = (RelativeLayout) itemView.findViewById(R.id.shipaddress_laybig);
            commonpass_namepeople = (TextView) itemView.findViewById(R.id.commonpass_namepeople);
            commonpass_lays = (LinearLayout) itemView.findViewById(R.id.commonpass_lays);
            commonpass_linsmarg = (LinearLayout) itemView.findViewById(R.id.commonpass_linsmarg);
            commonpass_lins = (LinearLayout) itemView.findViewById(R.id.commonpass_lins);
            commonpass_details = (TextView) itemView.findViewById(R.id.commonpass_details);
            commonpass_position = (TextView) itemView.findViewById(R.id.commonpass_position);
        }
    }
}
