/*
 * Compound row view that inflates a title, a remark area and a bottom divider, then sets them up
 * from XML attributes or built-in defaults. Every constructor runs init, which reads the
 * attributes, then inflates the layout, then applies the values. stepView needs the child views
 * that initView finds, so those two calls cannot be swapped. The remark area shows text, an image
 * or nothing, depending on the remark type.
 */
package com.dorravo.feiba.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;

public class WidgetItemView extends LinearLayout {
    /**
     * These values are compared against the integer read from item_g_remarkType. A value outside 0
     * to 2 matches no case in stepView, so the remark area keeps the layout's initial state.
     */
    private static final int REMARK_TYPE_NONE=0;
    private static final int REMARK_TYPE_TEXT=1;
    private static final int REMARK_TYPE_IMAGE=2;
    private int remarkType =REMARK_TYPE_TEXT;
    private Context context;
    private TextView personview_righttitle;
    public TextView weiget_title;
    private MyImageView weiget_avatar;
    private View view;
    private String title;
    private String remarkText;
    private Drawable remarkImage;
    private int titleColor;
    private int remarkTextColor;
    private int linesVisable = 0; //底部分隔线，默认为0不显示，非0显示
    LinearLayout itemview_lineslay;//隐藏线
    public WidgetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context,attrs);
    }
    public WidgetItemView(Context context) {
        super(context);
        this.context = context;
        init(context,null);
    }
    public WidgetItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context, attrs);
    }
    /**
     * The defaults set first are kept as they are only when attrs is null. With attributes, the
     * colour and integer reads fall back to the current value. The getString and getDrawable reads
     * have no fallback, so their result replaces title, remarkText and remarkImage.
     */
    public void init(Context context, AttributeSet attrs){
        title="昵称";
        remarkText="薯片半价";
        remarkImage=getResources().getDrawable(R.drawable.ease_default_avatar);
        titleColor=getResources().getColor(R.color.train_list_black);
        remarkTextColor=getResources().getColor(R.color.base_remark_color);
        // Reset to TEXT before attributes are read; item_g_remarkType may pick the image or none.
        remarkType=REMARK_TYPE_TEXT;
        if (attrs!=null){
            TypedArray array=context.obtainStyledAttributes(attrs,R.styleable.WidgetItemView);
            title=array.getString(R.styleable.WidgetItemView_item_b_title);
            remarkText=array.getString(R.styleable.WidgetItemView_item_e_remarkText);
            remarkImage=array.getDrawable(R.styleable.WidgetItemView_item_c_remarkImage);
            titleColor=array.getColor(R.styleable.WidgetItemView_item_h_titleColor,titleColor);
            remarkTextColor=array.getColor(R.styleable.WidgetItemView_item_f_remarkTextColor,remarkTextColor);
            linesVisable=array.getInteger(R.styleable.WidgetItemView_item_d_linesVisible,linesVisable);
            remarkType=array.getInteger(R.styleable.WidgetItemView_item_g_remarkType,remarkType);
        }
        initView();
        stepView();
    }

    private void initView(){
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout and returns it. As a result, view is this same object, and findViewById
        // searches the inflated children.
        view= View.inflate(context, R.layout.weiget_item_view, this);
        weiget_title= (TextView) findViewById(R.id.weiget_title);
        personview_righttitle= (TextView) findViewById(R.id.weiget_remark);
        weiget_avatar= (MyImageView) findViewById(R.id.weiget_avatar);
        itemview_lineslay=(LinearLayout) findViewById(R.id.itemview_lineslay);
    }
    private void stepView(){
        weiget_title.setTextColor(titleColor);
        personview_righttitle.setTextColor(remarkTextColor);

        view.setBackgroundResource(R.drawable.select_listviewpress);//设置全局的背景色
        weiget_title.setText(title);
        // A value of 0 hides the divider with GONE, so it takes no space. Any other value, such as
        // 1, shows it.
        if(linesVisable==0){
            itemview_lineslay.setVisibility(View.GONE);
        }else{
            itemview_lineslay.setVisibility(View.VISIBLE);
        }
        switch (remarkType) {
            case REMARK_TYPE_TEXT:
                personview_righttitle.setText(remarkText);
                break;
            // The image case hides the remark text and shows the avatar view. The text case leaves
            // the avatar's visibility as the layout declares it.
            case REMARK_TYPE_IMAGE:
                personview_righttitle.setVisibility(View.GONE);
                weiget_avatar.setVisibility(View.VISIBLE);
                weiget_avatar.setImageDrawable(remarkImage);
                break;
            case REMARK_TYPE_NONE:
                personview_righttitle.setVisibility(View.GONE);
                break;
        }
    }
}
