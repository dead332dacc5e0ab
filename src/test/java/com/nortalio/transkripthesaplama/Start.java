package com.nortalio.transkripthesaplama;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app's launcher screen under Robolectric and prints what it shows. With
 * -Dprofil="name,university,department,number" it first saves that profile through the profile
 * screen, as a user would, and returns home. Run: mvn -q -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends Screens {

    @Test
    public void start() {
        ActivityController<MainActivity> home = home();
        String profil = System.getProperty("profil");
        if (profil != null) {
            click(home.get(), R.id.buttonDuzenle);
            OgrenciBilgileri form = next(home.get(), OgrenciBilgileri.class).get();
            String[] f = profil.split(",", -1);
            int[] ids = {R.id.editTextStudentName, R.id.editTextUniversity, R.id.editTextDepartment,
                    R.id.editTextStudentNumber};
            for (int i = 0; i < ids.length; i++) type(form, ids[i], i < f.length ? f[i] : "");
            click(form, R.id.button1);
            back(home);
        }
        System.out.println("[" + home.get().getTitle() + "]");
        print(home.get().findViewById(android.R.id.content));
    }

    private static void print(View v) {
        if (v instanceof Button) {
            System.out.println("[ " + ((Button) v).getText() + " ]");
        } else if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
