/*
 * Binds a list of Semester objects to list_row rows, one row per semester, showing the semester's
 * name and id, its course count, and two averages labelled YANO and GANO. The count and both
 * averages come from DatabaseHandler queries that run again each time a row is bound. The item id
 * is simply the row position.
 */
package com.nortalio.transkripthesaplama;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class CustomListAdapter extends  BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private DatabaseHandler db;
    private List<Semester> SemesterItems;

    public CustomListAdapter(Activity activity, List<Semester> semesterItems) {
        this.activity = activity;
        this.SemesterItems = semesterItems;
    }

    @Override
    public int getCount() {
        return SemesterItems.size();
    }

    @Override
    public Object getItem(int location) {
        return SemesterItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new DatabaseHandler is created on every getView call, so each row that is shown or
        // recycled gets its own handler, and the field only keeps the latest one.
        db =  new DatabaseHandler(activity);

        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Rows are recycled, so an existing convertView is reused as is; every TextView is
        // overwritten below, so values from an earlier semester never stay on screen.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row, null);
        }

        TextView txtCourseCount = (TextView) convertView.findViewById(R.id.txt_course_count);
        TextView txtSemesterName = (TextView) convertView.findViewById(R.id.txt_semester_name);
        TextView txtSemesterId = (TextView) convertView.findViewById(R.id.txt_semester_id);
        TextView txtGPA = (TextView) convertView.findViewById(R.id.txt_gpa);
        TextView txtCGPA = (TextView) convertView.findViewById(R.id.txt_cgpa);

        // getting semester data for the row
        Semester s = SemesterItems.get(position);

        // The id is concatenated with "" because TextView.setText(int) would treat a number as a
        // string resource id and not as text.
        txtSemesterName.setText(s.getAdi());
        txtSemesterId.setText(s.getId()+"");

        // Ders sayısı
        txtCourseCount.setText(db.GetCourseCountBySemesterId(s.getId())+"");

        // GPA ve CGPA
        double GPA = db.GPAHesapla(s.getId());
        double cGPA = db.CGPAHesapla(s.getId());

        // new BigDecimal(double) takes the exact binary value, which is then rounded HALF_UP to
        // two places; for example 2.6666… becomes 2.67.
        BigDecimal bdGPA = new BigDecimal(GPA);
        GPA = bdGPA.setScale(2, RoundingMode.HALF_UP).doubleValue();  // Yuvarlama işlemi
        BigDecimal bdcGPA = new BigDecimal(cGPA);
        cGPA = bdcGPA.setScale(2, RoundingMode.HALF_UP).doubleValue();  // Yuvarlama işlemi

        // String.format uses the device's default locale, so the decimal separator may show as a
        // comma, e.g. "YANO : 2,67".
        txtGPA.setText(String.format("YANO : %.2f",GPA));
        txtCGPA.setText(String.format("GANO : %.2f",cGPA));

        return convertView;
    }

}
