/*
 * Drives the course catalogue end to end through the Screens helpers. The home button opens the
 * list, the options menu opens the form, and each save is seen by pausing and resuming the list,
 * whose onResume reloads it. One test covers validation, adding, editing and deleting a course
 * that a semester already uses. The other covers the search filter and checks that it survives a
 * return from the form.
 */
package com.nortalio.transkripthesaplama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

/** Course catalogue. */
@RunWith(RobolectricTestRunner.class)
public class DersBilgileriTest extends Screens {

    /**
     * Reaches the catalogue through the home button rather than starting it directly, so the
     * opening path is exercised too.
     */
    private ActivityController<DersBilgileri> courses() {
        ActivityController<MainActivity> home = home();
        click(home.get(), R.id.ButtonTranskript);
        return next(home.get(), DersBilgileri.class);
    }

    /**
     * Fills every field, with BAHAR and class 2 fixed, and checks that the form finished. It then
     * resumes the list so it reloads.
     */
    private void add(ActivityController<DersBilgileri> c, String code, String name, String credit) {
        menu(c.get(), R.id.action_new);
        DersOperations form = next(c.get(), DersOperations.class).get();
        type(form, R.id.edt_class_code, code);
        type(form, R.id.edt_class_name, name);
        type(form, R.id.edt_class_credit, credit);
        select(form, R.id.spn_class_semester, "BAHAR");
        select(form, R.id.spn_class_class, "2");
        click(form, R.id.btn_class_save);
        assertTrue(form.isFinishing());
        back(c);
    }

    @Test
    public void coursesAreAddedListedEditedAndDeletedWithTheirSemesterRows() {
        ActivityController<DersBilgileri> c = courses();
        // Each test starts with an empty catalogue, so the empty message must show before anything
        // is added.
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.txtMsgEmptyDers).getVisibility());

        menu(c.get(), R.id.action_new);
        DersOperations form = next(c.get(), DersOperations.class).get();
        type(form, R.id.edt_class_code, "MAT101");
        click(form, R.id.btn_class_save);
        // Both missing fields are reported in one toast, joined by a newline, while the code field
        // is already filled.
        assertEquals("Adı boş geçilemez.\nKredisi boş geçilemez.", toast());
        type(form, R.id.edt_class_name, "Matematik I");
        // A lone dot is not accepted as a number, and the form stays open for correction.
        type(form, R.id.edt_class_credit, ".");
        click(form, R.id.btn_class_save);
        assertEquals("Kredisi sayı olmalıdır.", toast());
        assertFalse(form.isFinishing());

        add(c, "MAT101", "Matematik I", "4");
        add(c, "FIZ101", "Fizik I", "3");
        assertEquals(View.GONE, c.get().findViewById(R.id.txtMsgEmptyDers).getVisibility());
        // FIZ101 shows before MAT101 although it was saved after it, so rows are sorted rather
        // than kept in insertion order.
        assertEquals(Arrays.asList("FIZ101", "MAT101"), column(c.get(), R.id.listViewDers, R.id.txt_course_code));
        // Row 0 is FIZ101; its class 2 shows with the Sınıf suffix and its semester as chosen in
        // the form.
        assertEquals("2. Sınıf", column(c.get(), R.id.listViewDers, R.id.txt_course_class).get(0));
        assertEquals("BAHAR", column(c.get(), R.id.listViewDers, R.id.txt_course_semester).get(0));

        // Row 0 opens Fizik I, so the tap follows the course id shown in that row.
        tap(c.get(), R.id.listViewDers, 0);
        form = next(c.get(), DersOperations.class).get();
        assertEquals("Fizik I", text(form, R.id.edt_class_name));
        assertEquals("BAHAR", ((android.widget.Spinner) form.findViewById(R.id.spn_class_semester)).getSelectedItem());
        type(form, R.id.edt_class_credit, "5");
        click(form, R.id.btn_class_save);
        back(c);
        // Credits print as doubles: the typed 5 becomes 5.0, and MAT101 keeps 4.0.
        assertEquals(Arrays.asList(" Kredisi: 5.0", " Kredisi: 4.0"),
                column(c.get(), R.id.listViewDers, R.id.txt_course_credit));

        // Index 1 of GetAllCourses must be MAT101, the course in list row 1. That way the long
        // press below deletes a course that has a semester row.
        int semester = semester("1. Dönem", "GÜZ", 2024);
        take(semester, db().GetAllCourses().get(1).getId(), 1);

        // Dialog item 1 is delete. Because a semester row exists, the confirmation carries the
        // warning that those rows go too.
        longPress(c.get(), R.id.listViewDers, 1);
        choose(R.id.listViewActionDialog, 1);
        assertTrue(confirm().contains("ilgili dönem kayıtları da silinecektir"));
        assertEquals(Collections.singletonList("FIZ101"), column(c.get(), R.id.listViewDers, R.id.txt_course_code));
        // The semester row is removed along with the course, so the semester counts zero courses.
        assertEquals(0, db().GetCourseCountBySemesterId(semester));
    }

    @Test
    public void searchNarrowsToCodeOrNamePrefix() {
        ActivityController<DersBilgileri> c = courses();
        add(c, "MAT101", "Matematik I", "4");
        add(c, "FIZ101", "Fizik I", "3");
        add(c, "BIL101", "Algoritma", "3");

        // Matching ignores case and anchors at the start of the code or the name. So mat1 finds
        // MAT101 and Alg finds the name Algoritma, while 101 finds nothing because it sits inside
        // every code.
        type(c.get(), R.id.edt_course_search, "mat1");
        // The filter result is published via loopers, so settle runs them all before the rows are
        // read.
        settle();
        assertEquals(Collections.singletonList("MAT101"), column(c.get(), R.id.listViewDers, R.id.txt_course_code));
        type(c.get(), R.id.edt_course_search, "Alg");
        settle();
        assertEquals(Collections.singletonList("BIL101"), column(c.get(), R.id.listViewDers, R.id.txt_course_code));
        type(c.get(), R.id.edt_course_search, "101");
        settle();
        assertEquals(0, list(c.get(), R.id.listViewDers).getCount());

        // The filter stays on after an edit, and a tap opens the course in the narrowed row.
        type(c.get(), R.id.edt_course_search, "fiz");
        settle();
        tap(c.get(), R.id.listViewDers, 0);
        assertEquals("Fizik I", text(next(c.get(), DersOperations.class).get(), R.id.edt_class_name));
        back(c);
        // On return, onResume rebuilds the adapter and reapplies the text still in the search box,
        // so the list stays narrowed.
        settle();
        assertEquals(Collections.singletonList("FIZ101"), column(c.get(), R.id.listViewDers, R.id.txt_course_code));
        // An empty search text brings back all three courses.
        type(c.get(), R.id.edt_course_search, "");
        settle();
        assertEquals(3, list(c.get(), R.id.listViewDers).getCount());
    }
}
