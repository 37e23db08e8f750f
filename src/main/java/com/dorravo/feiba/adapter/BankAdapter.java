/*
 * Backs a list of banks grouped under first-letter headers, where each row shows the bank name, a
 * logo loaded with Glide and, at the start of a group, the letter. The constructor precomputes
 * letterIndexes, the first position of each letter, so getLetterPosition can jump to a group.
 * Group starts are found by comparing each bank's getBankEnglish letter with the previous bank's,
 * both in the constructor and in getView, so the list must be ordered by that letter for each
 * group to appear once. Tapping a row reports the bank name to the OnBankClickListener.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.BankBean;
import com.dorravo.feiba.widget.citylist.utils.PinyinUtils;

import java.util.HashMap;
import java.util.List;

public class BankAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<BankBean> bankBeanList;
    /**
     * Maps each letter key to the position where its run of banks begins.
     */
    private HashMap<String, Integer> letterIndexes;
    private Context context;

    public interface OnBankClickListener {
        void onBankClick(String titleName);
    }

    private OnBankClickListener onBankClickListener;

    public BankAdapter(List<BankBean> bankList, Context ctx, OnBankClickListener onBankClickListener) {
        bankBeanList = bankList;
        context = ctx;
        this.onBankClickListener = onBankClickListener;
        inflater = LayoutInflater.from(ctx);
        final int size = bankList.size();
        letterIndexes = new HashMap<>();
        // Example: with keys A, A, B the map becomes A→0 and B→2; if a letter shows up again after
        // another letter, its later run overwrites the earlier index.
        for (int i = 0; i < size; i++) {
            String mCityName = bankList.get(i).getBankEnglish();
            String thisWordPinYin = PinyinUtils.getFirstLetter(mCityName);
            String str = "";
            // Row 0 is compared with an empty string, so it starts a group.
            if (i >= 1) {
                String lastCityPinyin = bankList.get(i - 1).getBankEnglish();
                str = PinyinUtils.getFirstLetter(lastCityPinyin);
            }
            if (!TextUtils.equals(thisWordPinYin, str)) {
                letterIndexes.put(thisWordPinYin, i);
            }
        }
    }

    @Override
    public int getCount() {
        return bankBeanList == null ? 0 : bankBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return bankBeanList == null ? null : bankBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankViewHolder holder;
        // Inflates only when the list gives no recycled view; otherwise the holder kept in the
        // view's tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bank, parent, false);
            holder = new BankViewHolder();
            holder.tv_bank_letter = (TextView) convertView.findViewById(R.id.tv_bank_letter);
            holder.tv_bank_name = (TextView) convertView.findViewById(R.id.tv_bank_name);
            holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            holder.image_bank = (ImageView) convertView.findViewById(R.id.image_bank);
            convertView.setTag(holder);
        } else {
            holder = (BankViewHolder) convertView.getTag();
        }
        final String bankName = bankBeanList.get(position).getBankName();
        holder.tv_bank_name.setText(bankName);
        String currentStr = PinyinUtils.getFirstLetter(bankBeanList.get(position).getBankEnglish());
        String headerStr = "";

        holder.tv_bank_letter.setText(currentStr);
        // Row 0 always starts a group, so its letter header is always shown, even on a recycled
        // view that was hidden for another row.
        if (position >= 1) {
            headerStr = PinyinUtils.getFirstLetter(bankBeanList.get(position - 1).getBankEnglish());
            if (!TextUtils.equals(currentStr, headerStr)) {
                holder.tv_bank_letter.setVisibility(View.VISIBLE);
                holder.tv_bank_letter.setText(currentStr);
            } else {
                holder.tv_bank_letter.setVisibility(View.GONE);
            }
        } else {
            holder.tv_bank_letter.setVisibility(View.VISIBLE);
        }

        // The logo URL is the service base plus /images/bank/ plus the bank id and .png; Glide
        // loads it into the row's image.
        String logoPreff = ConfigInterFace.Service + "/images/bank/";
        Glide.with(context).load(logoPreff+bankBeanList.get(position).getBankId() + ".png").into(holder.image_bank);

        // A new listener is set on every bind so the tap reports this row's bank name, not one
        // from the view's earlier position.
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onBankClickListener) {
                    onBankClickListener.onBankClick(bankName);
                }
            }
        });
        convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        return convertView;
    }

    /**
     * Returns the first position of the letter's group, or -1 when no bank has that key.
     */
    public int getLetterPosition(String letter) {
        Integer pos = letterIndexes.get(letter);
        return pos == null ? -1 : pos;
    }

    /**
     * Replaces the listener given to the constructor; with null, taps do nothing.
     */
    public void setOnCityClickListener(OnBankClickListener onBankClickListener) {
        this.onBankClickListener = onBankClickListener;
    }

    private class BankViewHolder {
        TextView tv_bank_letter;
        TextView tv_bank_name;
        private LinearLayout ll_content;
        private ImageView image_bank;
    }
}
