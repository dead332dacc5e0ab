/*
 * Exercises the grade system screens. It checks the seeded scale of nine letter grades, adds a
 * grade with value validation, and edits grades both by tap and by long press. Finally it gives
 * the new grade to a course so that the semester average takes its value.
 */
package com.nortalio.transkripthesaplama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Grade system. */
@RunWith(RobolectricTestRunner.class)
public class NotSitemiBilgileriTest extends Screens {

    @Test
    public void gradesAreListedAddedEditedAndANewOneIsGivenToACourse() {
        ActivityController<MainActivity> home = home();
        click(home.get(), R.id.buttonNotSistemi);
        ActivityController<NotSitemiBilgileri> list = next(home.get(), NotSitemiBilgileri.class);
        // The seeded scale lists in this order, from AA down to FF.
        assertEquals(Arrays.asList("AA", "BA", "BB", "CB", "CC", "DC", "DD", "FD", "FF"),
                column(list.get(), R.id.listViewNotSistemi, R.id.txt_not_sistemi_letter_grade));

        menu(list.get(), R.id.action_new);
        NotSistemiOperations form = next(list.get(), NotSistemiOperations.class).get();
        type(form, R.id.edt_not_sistemi_adi, "AB");
        click(form, R.id.btn_not_sistemi_save);
        assertEquals("Değeri boş geçilemez.", toast());
        // A comma decimal is refused, so values must use a dot.
        type(form, R.id.edt_not_sistemi_degeri, "3,75");
        click(form, R.id.btn_not_sistemi_save);
        assertEquals("Değeri sayı olmalıdır.", toast());
        assertFalse(form.isFinishing());
        type(form, R.id.edt_not_sistemi_degeri, "3.75");
        click(form, R.id.btn_not_sistemi_save);
        assertTrue(form.isFinishing());
        back(list);
        // Ten rows: the nine seeded grades plus AB.
        assertEquals(10, list(list.get(), R.id.listViewNotSistemi).getCount());

        // Row 1 is BA, seeded at 3.5. After the edit to 3.4 the same row shows the new value, so
        // an edited grade keeps its place.
        tap(list.get(), R.id.listViewNotSistemi, 1);
        form = next(list.get(), NotSistemiOperations.class).get();
        assertEquals("3.5", text(form, R.id.edt_not_sistemi_degeri));
        type(form, R.id.edt_not_sistemi_degeri, "3.4");
        click(form, R.id.btn_not_sistemi_save);
        back(list);
        assertEquals("3.4", column(list.get(), R.id.listViewNotSistemi, R.id.txt_not_sistemi_degeri).get(1));

        // This long-press dialog uses its own list id; item 0 opens BB for editing, and the
        // renamed letter stays at row 2.
        longPress(list.get(), R.id.listViewNotSistemi, 2);
        choose(R.id.listViewActionDialogDuzenle, 0);
        form = next(list.get(), NotSistemiOperations.class).get();
        assertEquals("BB", text(form, R.id.edt_not_sistemi_adi));
        type(form, R.id.edt_not_sistemi_adi, "B");
        click(form, R.id.btn_not_sistemi_save);
        back(list);
        assertEquals("B", column(list.get(), R.id.listViewNotSistemi, R.id.txt_not_sistemi_letter_grade).get(2));

        profile();
        // A profile, a semester and a course are written directly. The course form, opened with
        // semesterId in its intent, offers the new grade labelled with its value.
        int semester = semester("2024 Güz", "GÜZ", 2024);
        course("MAT101", "Matematik I", 4);
        OgrenciDersOperations course = open(OgrenciDersOperations.class,
                new Intent(RuntimeEnvironment.getApplication(), OgrenciDersOperations.class)
                        .putExtra("semesterId", semester)).get();
        assertTrue(offered(course, R.id.spn_student_course_grade).contains("AB (3.75)"));
        select(course, R.id.spn_student_course_grade, "AB (3.75)");
        click(course, R.id.btn_student_course_save);
        // With a single course graded AB, the semester average equals that grade's value, 3.75.
        assertEquals(3.75, db().GPAHesapla(semester), 1e-9);
    }
}
