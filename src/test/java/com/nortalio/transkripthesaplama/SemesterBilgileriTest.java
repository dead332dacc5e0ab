/*
 * Tests the semester screens and the average rules. The first test takes a semester from creation
 * through editing to deletion with its courses. The second adds courses through the form and
 * checks the once-per-semester rule and the repeat checkbox against earlier semesters. The last
 * two call the database handler directly to check YANO and GANO over retakes, and to check which
 * earlier semester counts as a previous attempt.
 */
package com.nortalio.transkripthesaplama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.Arrays;
import java.util.Collections;

/** Semesters and the courses of a semester, with the averages and the repeat rule. */
@RunWith(RobolectricTestRunner.class)
public class SemesterBilgileriTest extends Screens {

    /**
     * The spinner label of the course that course() saves: code, name and credit as a double in
     * brackets.
     */
    private static final String MAT = "MAT101 - Matematik I (4.0)";

    @Test
    public void semestersAreAddedListedEditedAndDeletedWithTheirCourses() {
        ActivityController<MainActivity> home = home();
        click(home.get(), R.id.ButtonGiris);
        ActivityController<SemesterBilgileri> list = next(home.get(), SemesterBilgileri.class);
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.txtMsgEmptySemester).getVisibility());

        menu(list.get(), R.id.action_new);
        SemesterOperations form = next(list.get(), SemesterOperations.class).get();
        type(form, R.id.txt_semesterdialog_name, "2024 Güz");
        click(form, R.id.btn_semester_save);
        // Saving before any profile exists is refused with a prompt to define the profile first.
        assertEquals("Lütfen öncelikle Anasayfa->Profilim menüsünden profil tanımlamasını yapınız.", toast());
        profile();
        // A single space counts as a blank name.
        type(form, R.id.txt_semesterdialog_name, " ");
        click(form, R.id.btn_semester_save);
        assertEquals("Adı boş geçilemez.", toast());
        assertFalse(form.isFinishing());
        type(form, R.id.txt_semesterdialog_name, "2024 Güz");
        select(form, R.id.spn_semesterdialog_year, "2024");
        click(form, R.id.btn_semester_save);
        assertTrue(form.isFinishing());
        back(list);
        assertEquals(View.GONE, list.get().findViewById(R.id.txtMsgEmptySemester).getVisibility());
        // The new semester lists with zero courses.
        assertEquals("0", column(list.get(), R.id.listView1, R.id.txt_course_count).get(0));

        int semester = db().GetAllSemester(-1).get(0).getId();
        // MAT101 (4 credits, AA) and FIZ101 (2 credits, CC) are written directly, so the list must
        // be resumed to reload.
        take(semester, course("MAT101", "Matematik I", 4), 1);
        take(semester, course("FIZ101", "Fizik I", 2), 5);
        back(list);
        assertEquals("2", column(list.get(), R.id.listView1, R.id.txt_course_count).get(0));
        // YANO is (4×4.0 + 2×2.0) / (4 + 2) = 20/6, shown as 3.33 with two decimals; with only one
        // semester GANO is the same.
        assertEquals("YANO : 3.33", column(list.get(), R.id.listView1, R.id.txt_gpa).get(0));
        assertEquals("GANO : 3.33", column(list.get(), R.id.listView1, R.id.txt_cgpa).get(0));

        longPress(list.get(), R.id.listView1, 0);
        // Dialog item 0 edits; the form comes back filled with the saved name and year.
        choose(R.id.listViewActionDialog, 0);
        form = next(list.get(), SemesterOperations.class).get();
        assertEquals("2024 Güz", text(form, R.id.txt_semesterdialog_name));
        assertEquals("2024", ((Spinner) form.findViewById(R.id.spn_semesterdialog_year)).getSelectedItem());
        type(form, R.id.txt_semesterdialog_name, "2024 Bahar");
        select(form, R.id.spn_semesterdialog_type, "BAHAR");
        click(form, R.id.btn_semester_save);
        back(list);
        assertEquals(Collections.singletonList("2024 Bahar"), column(list.get(), R.id.listView1, R.id.txt_semester_name));
        // The type change is checked in the database.
        assertEquals("BAHAR", db().GetSemesterById(semester).getTipi());

        longPress(list.get(), R.id.listView1, 0);
        // Dialog item 1 deletes; confirming removes the semester and its course rows.
        choose(R.id.listViewActionDialog, 1);
        assertTrue(confirm().contains("ilgili dersler de silinecektir"));
        assertEquals(0, list(list.get(), R.id.listView1).getCount());
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.txtMsgEmptySemester).getVisibility());
        assertEquals(0, db().GetCourseCountBySemesterId(semester));
    }

    @Test
    public void coursesOfASemesterFollowTheOncePerSemesterAndRepeatRules() {
        profile();
        semester("2023 Güz", "GÜZ", 2023);
        semester("2024 Güz", "GÜZ", 2024);
        ActivityController<SemesterBilgileri> semesters = open(SemesterBilgileri.class,
                new Intent(RuntimeEnvironment.getApplication(), SemesterBilgileri.class));
        // Row 0 must be 2023 Güz, because the later save on row 1 expects MAT101 to count as taken
        // in an earlier semester.
        tap(semesters.get(), R.id.listView1, 0);
        ActivityController<OgrenciDersBilgileri> first = next(semesters.get(), OgrenciDersBilgileri.class);
        assertEquals(View.VISIBLE, first.get().findViewById(R.id.txtMsgEmpty).getVisibility());
        OgrenciDersOperations form = add(first);
        click(form, R.id.btn_student_course_save);
        // With no courses in the catalogue, saving is refused with a prompt to define courses
        // first.
        assertEquals("Lütfen öncelikle Anasayfa->Derslerim menüsünden ders tanımlaması yapınız.", toast());

        course("MAT101", "Matematik I", 4);
        course("FIZ101", "Fizik I", 3);
        form = add(first);
        // Course labels are offered sorted, FIZ101 before MAT101.
        assertEquals(Arrays.asList("FIZ101 - Fizik I (3.0)", MAT), offered(form, R.id.spn_student_course_name));
        select(form, R.id.spn_student_course_name, MAT);
        select(form, R.id.spn_student_course_grade, "FF (0.0)");
        ((CheckBox) form.findViewById(R.id.cb_student_course_repeat)).setChecked(true);
        // Ticking repeat for a course never taken before is refused; unticking lets the same save
        // through.
        click(form, R.id.btn_student_course_save);
        assertEquals("İlgili ders ilk kez alınmaktadır. Lütfen Tekrar olmadığını belirtiniz .", toast());
        ((CheckBox) form.findViewById(R.id.cb_student_course_repeat)).setChecked(false);
        click(form, R.id.btn_student_course_save);
        assertTrue(form.isFinishing());
        back(first);
        // Points are credit times grade value: 4.0 × 0.0 = 0.0.
        assertEquals(Arrays.asList("MAT101", "Matematik I", "Kredisi: 4.0", "Notu: FF (0.0)", "Puan: 0.0"),
                rowTexts(first));
        // For a first attempt the repeat icon is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, row(first.get(), R.id.listViewOgrenciDers, 0)
                .findViewById(R.id.img_student_course_repeat).getVisibility());

        form = add(first);
        select(form, R.id.spn_student_course_name, MAT);
        // Adding the same course twice to one semester is refused, whatever the grade.
        click(form, R.id.btn_student_course_save);
        assertEquals("İlgili ders bu dönem için önceden eklenmiştir.", toast());

        tap(semesters.get(), R.id.listView1, 1);
        ActivityController<OgrenciDersBilgileri> second = next(semesters.get(), OgrenciDersBilgileri.class);
        form = add(second);
        select(form, R.id.spn_student_course_name, MAT);
        select(form, R.id.spn_student_course_grade, "BB (3.0)");
        click(form, R.id.btn_student_course_save);
        // In the later semester MAT101 without the tick is refused, because it was taken in the
        // earlier one.
        assertEquals("İlgili ders önceki dönemlerde alınmıştır. Lütfen Tekrar olduğunu belirtiniz .", toast());
        ((CheckBox) form.findViewById(R.id.cb_student_course_repeat)).setChecked(true);
        click(form, R.id.btn_student_course_save);
        back(second);
        // Saved as a repeat, the row shows the repeat icon.
        assertEquals(View.VISIBLE, row(second.get(), R.id.listViewOgrenciDers, 0)
                .findViewById(R.id.img_student_course_repeat).getVisibility());

        tap(second.get(), R.id.listViewOgrenciDers, 0);
        form = next(second.get(), OgrenciDersOperations.class).get();
        // Reopening the row shows the saved grade and the ticked box. Changing to AA gives 4.0 ×
        // 4.0 = 16.0 points.
        assertEquals("BB (3.0)", ((Spinner) form.findViewById(R.id.spn_student_course_grade)).getSelectedItem().toString());
        assertTrue(((CheckBox) form.findViewById(R.id.cb_student_course_repeat)).isChecked());
        select(form, R.id.spn_student_course_grade, "AA (4.0)");
        click(form, R.id.btn_student_course_save);
        back(second);
        assertEquals(Arrays.asList("MAT101", "Matematik I", "Kredisi: 4.0", "Notu: AA (4.0)", "Puan: 16.0"),
                rowTexts(second));

        longPress(second.get(), R.id.listViewOgrenciDers, 0);
        // Deleting the only course empties the list and brings back the empty message.
        choose(R.id.listViewActionDialog, 1);
        confirm();
        assertEquals(0, list(second.get(), R.id.listViewOgrenciDers).getCount());
        assertEquals(View.VISIBLE, second.get().findViewById(R.id.txtMsgEmpty).getVisibility());
    }

    private OgrenciDersOperations add(ActivityController<OgrenciDersBilgileri> list) {
        menu(list.get(), R.id.action_new_student_course);
        return next(list.get(), OgrenciDersOperations.class).get();
    }

    /**
     * Collects the five texts of row 0 in column order, each read from a freshly built row.
     */
    private static java.util.List<String> rowTexts(ActivityController<OgrenciDersBilgileri> list) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int id : new int[] {R.id.txt_student_course_code, R.id.txt_student_course_name,
                R.id.txt_student_course_credit, R.id.txt_student_course_grade, R.id.txt_student_course_grade_total}) {
            texts.add(column(list.get(), R.id.listViewOgrenciDers, id).get(0));
        }
        return texts;
    }

    @Test
    public void averagesFollowTheCalendarAndCountARetakeAtItsLatestAttemptOnly() {
        // Saved out of calendar order: 2023 GÜZ comes first, then 2023 BAHAR, then 2024 GÜZ.
        int third = semester("C", "GÜZ", 2024);
        int second = semester("B", "BAHAR", 2023);
        int first = semester("A", "GÜZ", 2023);
        int x = course("X", "X", 3), y = course("Y", "Y", 4), z = course("Z", "Z", 2);
        take(first, x, 9);   // FF 0.0
        take(first, y, 5);   // CC 2.0
        take(second, x, 7);  // DD 1.0
        take(second, z, 3);  // BB 3.0
        take(third, x, 1);   // AA 4.0
        DatabaseHandler db = db();

        // YANO counts every course of its own semester: first is (3×0 + 4×2) / (3 + 4) = 8/7,
        // second is (3×1 + 2×3) / (3 + 2) = 9/5, and third is 3×4 / 3 = 4.
        assertEquals(8.0 / 7, db.GPAHesapla(first), 1e-9);
        assertEquals(9.0 / 5, db.GPAHesapla(second), 1e-9);
        assertEquals(4.0, db.GPAHesapla(third), 1e-9);
        assertEquals(8.0 / 7, db.CGPAHesapla(first), 1e-9);
        // GANO counts each course once, at its latest attempt up to that semester, with its
        // credits counted once. After second, X counts as DD, giving (4×2 + 3×1 + 2×3) / (4 + 3 +
        // 2) = 17/9. After third, X counts as AA, giving 26/9, and its FF no longer counts.
        assertEquals((8 + 3 + 6) / 9.0, db.CGPAHesapla(second), 1e-9);
        assertEquals((8 + 6 + 12) / 9.0, db.CGPAHesapla(third), 1e-9);
        // Fails if any cursor used by the average calculations was left unclosed.
        for (Throwable t : ShadowCloseGuard.getErrors()) {
            assertFalse("cursor left open", String.valueOf(t.getMessage()).contains("Cursor.close"));
        }
    }

    @Test
    public void aCourseIsRepeatedOnlyAfterAnEarlierYearOrTermOfTheSameYear() {
        int x = course("X", "X", 3);
        take(semester("2023 Yaz", "YAZ", 2023), x, 1);
        // A 2023 YAZ attempt does not make 2023 BAHAR a repeat, so within a year YAZ comes after
        // BAHAR.
        assertFalse(db().isRepeated(semester("2023 Bahar", "BAHAR", 2023), x));
        // A later year counts as a repeat.
        assertTrue(db().isRepeated(semester("2024 Güz", "GÜZ", 2024), x));
        // An earlier year never does.
        assertFalse(db().isRepeated(semester("2022 Yaz", "YAZ", 2022), x));
        int y = course("Y", "Y", 3);
        take(semester("2023 Güz", "GÜZ", 2023), y, 1);
        // A 2023 GÜZ attempt makes 2023 BAHAR a repeat, so GÜZ comes before BAHAR within the same
        // year.
        assertTrue(db().isRepeated(semester("2023 Bahar 2", "BAHAR", 2023), y));
    }
}
