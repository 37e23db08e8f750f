/*
 * Lists app-store entries for an adapter-backed list. Each string in the list is compared against
 * seven string resources to pick a display name and icon. getView reuses a row's ViewHolder
 * through the view tag, then sets the name and icon of whichever resource the title equals.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;

import java.util.List;

public class UpdateAdapter extends BaseAdapter {

    private List<String> mList;

    public UpdateAdapter(List<String> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView index the list directly, so they are
        // only reached for positions below this count.
        return mList == null? 0:mList.size();
    }

    @Override
    public Object getItem(int pos) {
        return mList.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        // A new row is inflated and its two views are cached in a holder stored as the view's tag.
        // A recycled row gets its holder back from the tag.
        if (null == view) {
            holder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item, null);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String title = mList.get(pos);
        // The seven checks run independently of each other. A title that matches none of them
        // leaves the text and icon the recycled row already had.
        if (title.equals(parent.getContext().getText(R.string.str_wandoujia))) {
            holder.tv_name.setText("豌豆荚");
            holder.iv_icon.setImageResource(R.mipmap.wandoujia);
        }
        if (title.equals(parent.getContext().getText(R.string.str_tencent))) {
            holder.tv_name.setText("应用宝");
            holder.iv_icon.setImageResource(R.mipmap.yingyongbao);
        }
        if (title.equals(parent.getContext().getText(R.string.str_qihu))) {
            holder.tv_name.setText("360助手");
            holder.iv_icon.setImageResource(R.mipmap.qihu);
        }
        if (title.equals(parent.getContext().getText(R.string.str_baidu))) {
            holder.tv_name.setText("百度助手");
            holder.iv_icon.setImageResource(R.mipmap.baidu);
        }
        if (title.equals(parent.getContext().getText(R.string.str_huawei))) {
            holder.tv_name.setText("华为商城");
            holder.iv_icon.setImageResource(R.mipmap.huawei);
        }
        if (title.equals(parent.getContext().getText(R.string.str_xiaomi))) {
            holder.tv_name.setText("小米商城");
            holder.iv_icon.setImageResource(R.mipmap.xiaomi);
        }
        if (title.equals(parent.getContext().getText(R.string.str_oppo))) {
            holder.tv_name.setText("oppo商城");
            holder.iv_icon.setImageResource(R.mipmap.oppo);
        }
        return view;
    }

    public static class ViewHolder{
       private ImageView iv_icon;
       private TextView tv_name;
    }
}
