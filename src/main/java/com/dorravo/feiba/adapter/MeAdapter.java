/*
 * Builds the personal-centre list, made of a header row and a list of function entries.
 * onCreateHead inflates the header layout into MyHeadHolder and onCreate inflates entry rows into
 * MyHolder. onBind fills only MyHolder rows, taking values from the meRespone parameter instead of
 * mDatas, so header rows get no data here. Each entry shows an icon, a title, an optional
 * unread-message badge and the header bar and divider its flags ask for.
 */
package com.dorravo.feiba.adapter;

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
import com.dorravo.feiba.fragment.model.bean.MeRespone;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class MeAdapter extends BaseRecyclerAdapter<MeRespone> {


    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_mefragment, parent, false);
        MyHeadHolder holder = new MyHeadHolder(itemView);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mefragment, parent, false);
        MyHolder holder = new MyHolder(itemView);
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int type, MeRespone meRespone) {
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder)holder;
            // setImageResource takes a drawable resource id, so getIcon supplies an int id, not an
            // image.
            myHolder.icon.setImageResource(meRespone.getIcon());
            myHolder.title.setText(meRespone.getTitle());
            // The badge is hidden first so a recycled row that showed a count does not keep it; it
            // is shown again only for a non-empty count.
            myHolder.tv_msg_num.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(meRespone.getMsgNum())) {
                myHolder.tv_msg_num.setVisibility(View.VISIBLE);
                myHolder.tv_msg_num.setText(meRespone.getMsgNum()); // 消息数量
            }
            // Empty content is cleared with null so a recycled row does not keep its old text.
            if (TextUtils.isEmpty(meRespone.getContent())) {
                myHolder.content.setText(null);
            } else {
                myHolder.content.setText(meRespone.getContent());
            }
            // GONE removes the header bar or divider and its space when the entry's flag is false.
            myHolder.headBar.setVisibility(meRespone.isShowHeadBar()?View.VISIBLE:View.GONE);
            myHolder.headlines.setVisibility(meRespone.isShowLines()?View.VISIBLE:View.GONE);
            // The content view is made INVISIBLE after its text is set on every bind, so the text
            // is never seen but its space is kept.
            myHolder.content.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * @describe headview，用户相关
     */
    class MyHeadHolder extends RecyclerView.ViewHolder {
        private ImageView order_unread;

        private ImageView collect_unread;
        private TextView name;
        private TextView level;

        private RelativeLayout order;
        private RelativeLayout collect;

        private ImageView img;

        /**
         * Only img and name are looked up; the other header fields stay null in this holder.
         */
        public MyHeadHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.head_img);
            name = (TextView) itemView.findViewById(R.id.head_name);
        }
    }

    /**
     * @describe 功能
     */
    class MyHolder extends RecyclerView.ViewHolder {

        LinearLayout headlines;
        private final View rootView;
        private TextView content;
        private ImageView icon;
        private TextView title;
        private ImageView unread;
        private View headBar;

        private int position;

        private TextView tv_msg_num; // 我的消息里的未读消息数量

        /**
         * Each field is found by id in the inflated row; position is not assigned here.
         */
        public MyHolder(View inflate) {
            super(inflate);

            rootView = inflate.findViewById(R.id.me_rootView);
            headBar = inflate.findViewById(R.id.headbar);
            icon = (ImageView) inflate.findViewById(R.id.me_icon);
            title = (TextView) inflate.findViewById(R.id.me_title);
            tv_msg_num = (TextView) inflate.findViewById(R.id.tv_msg_num);
            content = (TextView) inflate.findViewById(R.id.me_content);
            unread = (ImageView) inflate.findViewById(R.id.head_item_unread);
            headlines = (LinearLayout) inflate.findViewById(R.id.headlines);

        }
    }
}
