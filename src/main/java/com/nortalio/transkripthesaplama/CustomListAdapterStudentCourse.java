/*
 * Shows the courses a student has taken (OgrenciDers) in list_row_ogrenci_ders rows. Each row
 * shows the id, code, name, credit, letter grade with its numeric note, the score, and an icon
 * that appears only for repeated courses. All values come from the list passed in; there is no
 * database access here. The item id is the row position.
 */
package com.nortalio.transkripthesaplama;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CustomListAdapterStudentCourse extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<OgrenciDers> ogrenciDersItems;

    public CustomListAdapterStudentCourse(Activity activity,List<OgrenciDers> ogrenciDersItems) {
        this.activity = activity;
        this.ogrenciDersItems = ogrenciDersItems;
    }

    @Override
    public int getCount() {
        return ogrenciDersItems.size();
    }

    @Override
    public Object getItem(int location) {
        return ogrenciDersItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Rows are recycled; every view, including the repeat icon, is reset below for the current
        // item.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_ogrenci_ders, null);
        }

        TextView txtStudentCourseId = (TextView) convertView.findViewById(R.id.txt_student_course_id);
        TextView txtStudentCourseCode = (TextView) convertView.findViewById(R.id.txt_student_course_code);
        TextView txtStudentCourseName = (TextView) convertView.findViewById(R.id.txt_student_course_name);
        TextView txtStudentCourseCredit = (TextView) convertView.findViewById(R.id.txt_student_course_credit);
        TextView txtStudentCourseGrade = (TextView) convertView.findViewById(R.id.txt_student_course_grade);
        TextView txtStudentCourseGradeTotal = (TextView) convertView.findViewById(R.id.txt_student_course_grade_total);
        ImageView imgRepeat = (ImageView) convertView.findViewById(R.id.img_student_course_repeat);

        // getting student course data for the row
        OgrenciDers od = ogrenciDersItems.get(position);

        // The id is concatenated with "" so setText receives text and not a resource id.
        txtStudentCourseId.setText(od.getId()+"");
        txtStudentCourseCode.setText(od.getCourseCode()+"");
        txtStudentCourseName.setText(od.getCourseName()+"");
        txtStudentCourseCredit.setText("Kredisi: "+od.getCourseCredit()+"");
        // The letter grade and its numeric note are combined into one line: grade name X with note
        // Y shows as "Notu: X (Y)".
        txtStudentCourseGrade.setText("Notu: "+od.getCourseGradeName() + " (" + od.getCourseGradeNote() + ")");
        txtStudentCourseGradeTotal.setText("Puan: "+od.getCourseGradeScore());
        // INVISIBLE, unlike GONE, keeps the icon's space, so rows line up whether or not the
        // course is repeated. Visibility is set both ways because a recycled row may still carry
        // the previous item's state.
        imgRepeat.setVisibility(od.isCourseRepeat() ? ImageView.VISIBLE : ImageView.INVISIBLE);

        return convertView;
    }
}
