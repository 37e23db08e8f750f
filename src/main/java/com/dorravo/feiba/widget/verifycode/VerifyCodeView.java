/*
 * Inflates view_verify_code and binds its six cells and the hidden EditText. The EditText holds
 * the code: after every change, afterTextChanged redraws all six cells from its full text, then
 * tells the listener whether the code is complete. The EditText field is public, so callers can
 * reach it directly.
 */
package com.dorravo.feiba.widget.verifycode;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;

/**
 * 6 位验证码输入框：一个透明的 EditText 盖在 6 个格子上，输入的数字逐格显示。
 * 输满 6 位回调 inputComplete()，不满 6 位（输入或删除时）回调 invalidContent()。
 */
public class VerifyCodeView extends RelativeLayout {

    /**
     * Cell count; showCode indexes textViews up to it and treats a length of exactly MAX as
     * complete.
     */
    private static final int MAX = 6;

    public EditText editText;
    private TextView[] textViews;
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_verify_code, this);
        textViews = new TextView[MAX];
        textViews[0] = (TextView) findViewById(R.id.tv_code_0);
        textViews[1] = (TextView) findViewById(R.id.tv_code_1);
        textViews[2] = (TextView) findViewById(R.id.tv_code_2);
        textViews[3] = (TextView) findViewById(R.id.tv_code_3);
        textViews[4] = (TextView) findViewById(R.id.tv_code_4);
        textViews[5] = (TextView) findViewById(R.id.tv_code_5);
        editText = (EditText) findViewById(R.id.edit_verify_code);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
            }
        });
    }

    private void showCode(String code) {
        for (int i = 0; i < MAX; i++) {
            // Cells past the code's length are cleared, which also covers deletion; e.g. "12"
            // fills the first two cells and empties the other four. Characters after the sixth
            // have no cell.
            textViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        // Without a listener only the cells update.
        if (inputCompleteListener != null) {
            // A length of 7 or more also goes to invalidContent, because only exactly MAX counts;
            // so does the empty text after clearing.
            if (code.length() == MAX) {
                inputCompleteListener.inputComplete();
            } else {
                inputCompleteListener.invalidContent();
            }
        }
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }
}
