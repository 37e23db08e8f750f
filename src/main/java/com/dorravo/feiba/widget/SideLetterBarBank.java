/*
 * Reuses SideLetterBar with its own letter set, handed to the parent constructor; everything else,
 * including the listener type, comes from SideLetterBar.
 */
package com.dorravo.feiba.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dorravo.feiba.widget.citylist.view.SideLetterBar;

/**
 * 银行列表右侧的字母导航条: the city pickers' letter bar with the letters A–Z only (banks have no
 * history or hot section). SideLetterBarBank.OnLetterChangedListener is the inherited listener.
 */
public class SideLetterBarBank extends SideLetterBar {
    private static final String[] BANK_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public SideLetterBarBank(Context context, AttributeSet attrs) {
        super(context, attrs, BANK_LETTERS);
    }
}
