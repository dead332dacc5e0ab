/*
 * Fills one transcript_courses row per OgrenciDers with the course's code, name, letter grade and
 * credit. CustomListAdapterTranscript uses it both as the adapter of each semester's nested list
 * and to measure row heights, calling getView with a null convertView. The item id is the row
 * position.
 */
package com.nortalio.transkripthesaplama;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomListAdapterTranscriptCourse extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private DatabaseHandler db;
    private List<OgrenciDers> CourseItems;

    public CustomListAdapterTranscriptCourse(Activity activity, List<OgrenciDers> CourseItems) {
        this.activity = activity;
        this.CourseItems = CourseItems;
    }

    @Override
    public int getCount() {
        return CourseItems.size();
    }

    @Override
    public Object getItem(int position) {
        return CourseItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new DatabaseHandler is created on each call; the row content below comes only from the
        // list item.
        db = new DatabaseHandler(activity);
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // When convertView is null, as it is in the parent's measuring loop, a fresh row is
        // inflated each time.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.transcript_courses, null);
        }

        TextView txtCourseCode =  (TextView) convertView.findViewById(R.id.txt_t_course_code);
        TextView txtCourseName = (TextView) convertView.findViewById(R.id.txt_t_course_name);
        TextView txtCourseLetterGrade = (TextView) convertView.findViewById(R.id.txt_t_course_letter_grade);
        TextView txtCourseCredit = (TextView) convertView.findViewById(R.id.txt_t_course_credit);

        // getting course data for the row
        OgrenciDers od = CourseItems.get(position);

        // Bind to views.
        txtCourseCode.setText(od.getCourseCode());
        // Long names wrap onto several lines; the parent's height estimate assumes about 40
        // characters per line.
        txtCourseName.setText(od.getCourseName());
        txtCourseLetterGrade.setText(od.getCourseGradeName());
        // The credit is concatenated with "" so setText receives text.
        txtCourseCredit.setText(od.getCourseCredit()+"");

        return convertView;
    }
}
