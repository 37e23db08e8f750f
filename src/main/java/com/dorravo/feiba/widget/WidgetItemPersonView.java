/*
 * Shows a single row with a title on the left, a remark on the right and an optional bottom line,
 * styled through the WidgetItemView styleable. init first sets defaults in code, then overrides
 * them from XML attributes when there are any. initView then inflates weiget_personitem_view into
 * this view, and stepView copies the collected values onto the child views. The values must be
 * settled before stepView runs, because it is the only place they reach the views.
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

public class WidgetItemPersonView extends LinearLayout {

    private Context context;
    private View view;
    private String title;
    private String remarkText;
    private Drawable remarkImage;
    private int remarkType = REMARK_TYPE_TEXT;
    private int titleColor;
    private int remarkTextColor;
    private int backgroundColor;
    private TextView personview_title;
    private TextView weiget_remark;
    private static final int REMARK_TYPE_NONE = 0;
    private static final int REMARK_TYPE_TEXT = 1;
    private static final int REMARK_TYPE_IMAGE = 2;
    LinearLayout itemview_lineslay;
    /**
     * 0 hides the bottom line and any other value shows it; the default of 0 leaves a code-created
     * instance with no line.
     */
    private int linesVisable = 0;


    public WidgetItemPersonView(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public WidgetItemPersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public WidgetItemPersonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context, attrs);
    }

    /**
     * personview_title 初始化
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        title = "昵称";
        remarkText = "薯片半价";
        remarkImage = getResources().getDrawable(R.drawable.ease_default_avatar);
        titleColor = getResources().getColor(R.color.base_text_color);
        remarkTextColor = getResources().getColor(R.color.base_remark_color);
        backgroundColor = getResources().getColor(R.color.white);
        remarkType = REMARK_TYPE_NONE;
        // Runs only when the widget is inflated from XML. title and remarkText take the attribute
        // value with no default, so an attribute left out makes them null and the TextView empty;
        // the colours and linesVisable instead fall back to the values set above.
        if (attrs != null) {
            // WidgetItemView 属性下标
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WidgetItemView);
            title = typedArray.getString(R.styleable.WidgetItemView_item_b_title);
            remarkText = typedArray.getString(R.styleable.WidgetItemView_item_e_remarkText);
            remarkImage = typedArray.getDrawable(R.styleable.WidgetItemView_item_c_remarkImage);
            titleColor = typedArray.getColor(R.styleable.WidgetItemView_item_h_titleColor, titleColor);
            remarkTextColor = typedArray.getColor(R.styleable.WidgetItemView_item_f_remarkTextColor, remarkTextColor);
            backgroundColor = typedArray.getColor(R.styleable.WidgetItemView_item_a_backgroundColor, backgroundColor);
            linesVisable = typedArray.getInteger(R.styleable.WidgetItemView_item_d_linesVisible,linesVisable);
        }
        initView();
        stepView();
    }
    /**
     * Overwrites the remark text that stepView set from the attributes; usable any time after
     * construction.
     */
    public void initSettext(String setText){
        weiget_remark.setText(setText);
    }

    /**
     * 初始化布局
     * 底部线
     */
    private void initView(){
        // Inflating with this as the root adds the layout's children to this view, so the
        // unqualified findViewById calls below find them and view refers to this widget.
        view = View.inflate(context, R.layout.weiget_personitem_view, this);
        personview_title = (TextView) findViewById(R.id.personview_title);
        weiget_remark = (TextView) findViewById(R.id.personview_righttitle);
        itemview_lineslay = (LinearLayout) findViewById(R.id.personview_lineslay);
    }
    private void stepView(){
        personview_title.setTextColor(titleColor);
        weiget_remark.setTextColor(remarkTextColor);
        // view is this widget, so the background colour covers the whole row.
        view.setBackgroundColor(backgroundColor);
        personview_title.setText(title);
        weiget_remark.setText(remarkText);
        // For example linesVisible set to 1 in XML gives VISIBLE, while leaving it out keeps 0 and
        // gives GONE.
        if(linesVisable==0){
            itemview_lineslay.setVisibility(View.GONE);
        }else{
            itemview_lineslay.setVisibility(View.VISIBLE);
        }
    }
}
