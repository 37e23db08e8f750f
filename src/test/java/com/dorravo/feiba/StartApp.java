/*
 * Walks the app from first launch to the main screen under Robolectric and prints the visible text
 * of every screen on the way. Each screen is built from the intent the previous one started, so
 * the screens follow the same order as on a device. The consent dialog is taken from ShadowDialog
 * and confirmed before the guide is built. The login step types a company code, phone and
 * password. The main screen is then switched through its five tabs one at a time.
 */
package com.dorravo.feiba;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.activity.GuideActivity;
import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not a test: surefire runs it only by name). Starts the launcher under
 * Robolectric against the server stand-in and prints what each screen shows along
 * splash → consent → guide → login (张三 of the stand-in's company) → the five main tabs.
 */
public class StartApp extends AppTest {

    /**
     * The texts are gathered depth-first, so the printed line follows layout order and is joined
     * with " | ".
     */
    static void print(String screen, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + screen + ": " + String.join(" | ", texts));
    }

    static void collect(View v, List<String> out) {
        // A hidden view drops out together with everything under it, so only what the screen
        // actually shows is printed.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("splash", splash.getWindow().getDecorView());
        Dialog consent = ShadowDialog.getLatestDialog();
        print("privacy consent", consent.getWindow().getDecorView());
        // Confirming consent is what leads on to the guide; the next started intent is taken only
        // after this click.
        consent.findViewById(R.id.rl_confirm).performClick();

        Intent guide = nextStarted();
        Activity guideScreen = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        print("guide", guideScreen.getWindow().getDecorView());
        guideScreen.findViewById(R.id.btn_guide_start).performClick();
        // This intent is only consumed, not built into an activity; the login screen comes from
        // typeLogin instead.
        nextStarted();

        LoginActivity login = typeLogin("DEMO", "13800000001", "Pass1234");
        print("login", login.getWindow().getDecorView());
        Intent main = nextStarted();
        MainActivity tabs = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        for (int tab = 0; tab < 5; tab++) {
            // Both calls take the same index, so the fragment on show and the highlighted tab
            // button always match.
            tabs.setFragment(tab);
            tabs.setButtonColorAndTextColor(tab);
            // The wait is measured by the wall clock. The condition turns true about one second
            // after this deadline, which gives the tab's network answers time to arrive before its
            // text is printed.
            long until = System.currentTimeMillis() + 1000;
            await(() -> System.currentTimeMillis() > until); // let the tab's requests answer
            print("main tab " + tab, tabs.getWindow().getDecorView());
        }
    }
}
