/*
 * Opens the transcript screen from home under Robolectric twice: once with no data, to see the
 * empty message, and once after adding two semesters and their courses with helpers it inherits.
 * It then checks each semester row's totals and averages and the course rows inside each semester
 * row.
 */
package com.nortalio.transkripthesaplama;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Transcript. */
@RunWith(RobolectricTestRunner.class)
public class TranscriptBilgileriTest extends Screens {

    @Test
    public void transcriptShowsEverySemesterWithItsCoursesTotalsAndAverages() {
        ActivityController<MainActivity> home = home();
        click(home.get(), R.id.buttonTranscript);
        Activity empty = next(home.get(), TranscriptBilgileri.class).get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txtMsgEmptyTranscript).getVisibility());

        // Added in reverse of the order the screen is expected to list them, so the list order
        // checked below is not insertion order.
        int later = semester("2. Dönem", "BAHAR", 2024);
        int first = semester("1. Dönem", "GÜZ", 2023);
        int mat = course("MAT101", "Matematik I", 4);
        take(first, mat, 5);                                 // CC 2.0
        take(first, course("FIZ101", "Fizik I", 3), 3);      // BB 3.0
        take(later, mat, 1);                                 // AA 4.0, retaken
        take(later, course("KIM101", "Kimya", 2), 2);        // BA 3.5

        // A new transcript activity is opened so it shows the semesters and courses just added.
        click(home.get(), R.id.buttonTranscript);
        Activity t = next(home.get(), TranscriptBilgileri.class).get();
        assertEquals(View.GONE, t.findViewById(R.id.txtMsgEmptyTranscript).getVisibility());
        assertEquals(Arrays.asList("1. Dönem", "2. Dönem"), column(t, R.id.listViewTranscript, R.id.txt_t_semester_name));
        assertEquals(Arrays.asList("2023 - GÜZ", "2024 - BAHAR"),
                column(t, R.id.listViewTranscript, R.id.txt_t_semester_year_and_type));
        assertEquals(Arrays.asList("7.00", "6.00"), column(t, R.id.listViewTranscript, R.id.txt_t_toplam_kredi));
        // Points are credit times grade value: 4×2.0+3×3.0=17 and 4×4.0+2×3.5=23.
        assertEquals(Arrays.asList("17.00", "23.00"), column(t, R.id.listViewTranscript, R.id.txt_t_toplam_puan));
        // The semester average is points over credits: 17/7≈2.43 and 23/6≈3.83.
        assertEquals(Arrays.asList("2.43", "3.83"), column(t, R.id.listViewTranscript, R.id.txt_t_toplam_yano));
        // The cumulative average counts the retaken MAT101 once, with its later AA:
        // (16+9+7)/(4+3+2)=32/9≈3.56.
        assertEquals(Arrays.asList("2.43", "3.56"), column(t, R.id.listViewTranscript, R.id.txt_t_toplam_gano));

        assertEquals(Arrays.asList("MAT101 Matematik I CC 4.0", "FIZ101 Fizik I BB 3.0"), courses(t, 0));
        assertEquals(Arrays.asList("MAT101 Matematik I AA 4.0", "KIM101 Kimya BA 2.0"), courses(t, 1));
    }

    /** The course rows shown inside one semester's row. */
    private static List<String> courses(Activity t, int semesterRow) {
        // Each semester row holds its own list of courses.
        ListView inner = (ListView) row(t, R.id.listViewTranscript, semesterRow).findViewById(R.id.listViewTranscriptCourse);
        List<String> rows = new ArrayList<>();
        // Only the inner list's current child views are read.
        for (int i = 0; i < inner.getChildCount(); i++) {
            View r = inner.getChildAt(i);
            rows.add(((TextView) r.findViewById(R.id.txt_t_course_code)).getText() + " "
                    + ((TextView) r.findViewById(R.id.txt_t_course_name)).getText() + " "
                    + ((TextView) r.findViewById(R.id.txt_t_course_letter_grade)).getText() + " "
                    + ((TextView) r.findViewById(R.id.txt_t_course_credit)).getText());
        }
        return rows;
    }
}
