/*
 * Finds controls the way a user would: by the text they show or, for input fields, by their hint.
 * The search runs depth-first over the visible view tree and takes the first match. control climbs
 * from the matching view to the nearest clickable ancestor, and tap and type build on the same
 * search. A failed lookup ends the test through a JUnit assertion instead of returning null.
 */
package com.dorravo.feiba;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

/** Controls as a user finds them on a screen: by the word they show, fields by their hint. */
public final class Words {
    private Words() {
    }

    /** The control on show that carries the word: the view showing it, or the container around it that takes the tap. */
    public static View control(View root, String word) {
        View v = find(root, word, false);
        assertNotNull("a control shows " + word, v);
        while (!v.isClickable() && v != root && v.getParent() instanceof View) v = (View) v.getParent();
        assertTrue(word + " can be tapped", v.isClickable());
        return v;
    }

    /** Taps what shows the word, as a touch would. */
    public static void tap(View root, String word) {
        control(root, word).performClick();
    }

    /** Types the text into the field whose hint is the given one. */
    public static void type(View root, String hint, String text) {
        View v = find(root, hint, true);
        assertNotNull("a field for " + hint, v);
        ((EditText) v).setText(text);
    }

    private static View find(View v, String word, boolean hint) {
        // A hidden view prunes its whole subtree, so a word on a screen behind the current one is
        // never matched.
        if (!v.isShown()) return null;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // In hint mode only an EditText's hint counts, and a plain TextView is skipped.
            // Matching compares whole strings, not substrings.
            CharSequence shown = hint ? (t instanceof EditText ? t.getHint() : null) : t.getText();
            if (shown != null && word.equals(shown.toString())) return v;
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
