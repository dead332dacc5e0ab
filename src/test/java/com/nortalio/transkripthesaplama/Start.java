package com.nortalio.transkripthesaplama;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app's launcher screen under Robolectric and prints what it shows. With
 * -Dprofil="name,university,department,number" it first saves that profile through the profile
 * screen, as a user would, and returns home. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        String profil = System.getProperty("profil");
        if (profil != null) {
            home.get().findViewById(R.id.buttonDuzenle).performClick();
            ActivityController<OgrenciBilgileri> form = Robolectric.buildActivity(OgrenciBilgileri.class,
                    org.robolectric.Shadows.shadowOf(home.get()).getNextStartedActivity()).setup();
            String[] f = profil.split(",", -1);
            int[] ids = {R.id.editTextStudentName, R.id.editTextUniversity, R.id.editTextDepartment,
                    R.id.editTextStudentNumber};
            for (int i = 0; i < ids.length; i++) {
                ((TextView) form.get().findViewById(ids[i])).setText(i < f.length ? f[i] : "");
            }
            form.get().findViewById(R.id.button1).performClick();
            form.pause().stop().destroy();
            home.pause().resume();
        }
        Activity a = home.get();
        System.out.println("[" + a.getTitle() + "]");
        print(a.getWindow().getDecorView().findViewById(android.R.id.content));
        home.pause().stop().destroy();
    }

    private static void print(View v) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            System.out.println((v instanceof android.widget.Button ? "[ " : "") + ((TextView) v).getText()
                    + (v instanceof android.widget.Button ? " ]" : ""));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
