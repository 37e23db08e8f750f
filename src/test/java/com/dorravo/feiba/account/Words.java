package com.dorravo.feiba.account;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

/** Controls as a user finds them on a screen: by the word they show, fields by their hint. */
public final class Words {
    private Words() {
    }

    /** Taps what shows the word: the view itself, or the container it sits in, as a touch would. */
    public static void tap(View root, String word) {
        View v = find(root, word, false);
        assertNotNull("a control showing " + word, v);
        v.performClick();
    }

    /** Types the text into the field whose hint is the given one. */
    public static void type(View root, String hint, String text) {
        View v = find(root, hint, true);
        assertNotNull("a field for " + hint, v);
        ((EditText) v).setText(text);
    }

    private static View find(View v, String word, boolean hint) {
        if (!v.isShown()) return null;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence shown = hint ? (t instanceof EditText ? t.getHint() : null) : t.getText();
            if (shown != null && word.equals(shown.toString())) {
                if (hint) return v;
                for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                    if (c.isClickable()) return c;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), word, hint);
                if (found != null) return found;
            }
        }
        return null;
    }
}
