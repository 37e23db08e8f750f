/*
 * Finds the app's shown dialogs in Robolectric's record by their text and presses their buttons.
 * find walks every dialog ShadowDialog has recorded and skips those no longer showing or without a
 * window. It then searches each window's view tree depth-first through holds for a TextView whose
 * whole text equals the given string. shown, confirm and refuse all rest on find.
 */
package com.dorravo.feiba.account;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** The app's message dialogs (NotCancelDialog, PublicDialog) as a user sees them. */
final class Dialogs {
    private Dialogs() {
    }

    /** Whether a dialog on show holds this text. */
    static boolean shown(String text) {
        return find(text) != null;
    }

    static Dialog find(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && holds(d.getWindow().getDecorView(), text)) return d;
        }
        return null;
    }

    /** Presses the confirm button (rl_confirm) of the dialog holding text. */
    static void confirm(String text) {
        // find returns null when no showing dialog holds the text, so confirm and refuse then
        // throw NullPointerException instead of pressing nothing.
        find(text).findViewById(com.dorravo.feiba.R.id.rl_confirm).performClick();
    }

    /** Presses the other button (rl_refuse) of the dialog holding text. */
    static void refuse(String text) {
        find(text).findViewById(com.dorravo.feiba.R.id.rl_refuse).performClick();
    }

    static void dismissAll() {
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
    }

    private static boolean holds(View v, String text) {
        // Matching is on the whole text, so a TextView that only contains the string among other
        // words does not count.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (holds(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
