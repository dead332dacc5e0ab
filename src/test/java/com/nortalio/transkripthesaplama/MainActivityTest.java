/*
 * Covers the home screen. It checks that home shows a stored profile and that each of its five
 * buttons starts the expected screen. It also checks that the help dialog shows and closes, and
 * that the profile form validates, saves, and later edits a single profile.
 */
package com.nortalio.transkripthesaplama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home screen, help dialog and profile. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Screens {

    @Test
    public void homeShowsStoredProfileAndOpensEveryScreen() {
        // The profile is stored before home opens, so its four fields are filled at creation.
        profile();
        MainActivity home = home().get();
        assertEquals("Ayşe Yılmaz", text(home, R.id.textViewStudentName));
        assertEquals("Ege Üniversitesi", text(home, R.id.textViewUniversity));
        assertEquals("Bilgisayar", text(home, R.id.textViewDepartment));
        assertEquals("0519", text(home, R.id.textViewStudentNumber));

        // Each click is paired with next, which fails unless the screen just started is of the
        // named class.
        click(home, R.id.buttonDuzenle);
        next(home, OgrenciBilgileri.class);
        click(home, R.id.ButtonTranskript);
        next(home, DersBilgileri.class);
        click(home, R.id.ButtonGiris);
        next(home, SemesterBilgileri.class);
        click(home, R.id.buttonNotSistemi);
        next(home, NotSitemiBilgileri.class);
        click(home, R.id.buttonTranscript);
        next(home, TranscriptBilgileri.class);
    }

    @Test
    public void helpDialogListsTheStepsAndCloses() {
        MainActivity home = home().get();
        click(home, R.id.buttonYardim);
        // The help dialog is an AlertDialog, so the latest one recorded is the dialog just shown.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Nasıl Yapılır?", shadowOf(d).getTitle().toString());
        assertTrue(shadowOf(d).getMessage().toString().startsWith("1. Profil tanımlaması yapılır\n"));
        // The negative button dismisses it; idle lets the dismissal run before isShowing is
        // checked.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing());
    }

    @Test
    public void profileIsSavedThenEditedAndShownAtHome() {
        ActivityController<MainActivity> home = home();
        click(home.get(), R.id.buttonDuzenle);
        OgrenciBilgileri form = next(home.get(), OgrenciBilgileri.class).get();
        type(form, R.id.editTextStudentName, "Ali Veli");
        // A whitespace-only department counts as blank. The toast lists it together with the two
        // untouched fields, one per line, in form order.
        type(form, R.id.editTextDepartment, "  ");
        click(form, R.id.button1);
        assertEquals("Üniversite boş geçilemez.\nBölüm boş geçilemez.\nÖğrenci Numarası boş geçilemez.", toast());
        assertFalse(form.isFinishing());

        type(form, R.id.editTextUniversity, "ODTÜ");
        type(form, R.id.editTextDepartment, "Fizik");
        type(form, R.id.editTextStudentNumber, "123");
        click(form, R.id.button1);
        // Valid input finishes the form; back resumes home, which then shows the new name.
        assertTrue(form.isFinishing());
        back(home);
        assertEquals("Ali Veli", text(home.get(), R.id.textViewStudentName));

        // Reopening the form shows the saved values. Saving again updates the same profile, so the
        // number stays 123 and one row remains.
        click(home.get(), R.id.buttonDuzenle);
        form = next(home.get(), OgrenciBilgileri.class).get();
        assertEquals("Fizik", text(form, R.id.editTextDepartment));
        type(form, R.id.editTextStudentName, "Ali Veli Can");
        click(form, R.id.button1);
        back(home);
        assertEquals("Ali Veli Can", text(home.get(), R.id.textViewStudentName));
        assertEquals("123", text(home.get(), R.id.textViewStudentNumber));
        assertEquals(1, db().getAllOgrenci().size());
    }
}
