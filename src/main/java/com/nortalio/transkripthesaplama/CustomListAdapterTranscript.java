/*
 * Builds the transcript: one transcript row per Semester, each holding a nested ListView of that
 * semester's courses through CustomListAdapterTranscriptCourse. A ListView placed inside a row
 * does not size itself to its content, so getView measures each course row and sets the inner
 * list's height by hand. It then fills in the semester's total credit and points and its two
 * averages. All the values come from DatabaseHandler queries that run again each time a row is
 * bound.
 */
package com.nortalio.transkripthesaplama;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class CustomListAdapterTranscript extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private DatabaseHandler db;
    private List<Semester> SemesterItems;
    /**
     * Overwritten on each getView call, so it holds only the courses of the most recently bound
     * semester.
     */
    private List<OgrenciDers> ogrenciDersList = new ArrayList<>();
    /**
     * Also replaced on each getView call; each semester row gets its own course adapter.
     */
    private CustomListAdapterTranscriptCourse adapter;

    public CustomListAdapterTranscript(Activity activity, List<Semester> semesterItems) {
        this.activity = activity;
        this.SemesterItems = semesterItems;
    }

    @Override
    public int getCount() {
        return SemesterItems.size();
    }

    @Override
    public Object getItem(int position) {
        return SemesterItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new DatabaseHandler is built each time a row is bound; it supplies the courses, the
        // averages and the totals below.
        db = new DatabaseHandler(activity);
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.transcript, null);
        }

        TextView txtSemesterName = (TextView) convertView.findViewById(R.id.txt_t_semester_name);
        TextView txtSemesterType = (TextView) convertView.findViewById(R.id.txt_t_semester_year_and_type);
        TextView txtToplamKredi = (TextView) convertView.findViewById(R.id.txt_t_toplam_kredi);
        TextView txtToplamPuan = (TextView) convertView.findViewById(R.id.txt_t_toplam_puan);
        TextView txtToplamYANO = (TextView) convertView.findViewById(R.id.txt_t_toplam_yano);
        TextView txtToplamGANO = (TextView) convertView.findViewById(R.id.txt_t_toplam_gano);

        ListView listCourses = (ListView) convertView.findViewById(R.id.listViewTranscriptCourse);

        // getting semester data for the row
        Semester s = SemesterItems.get(position);

        // Derslerin ListView'e aktarılması
        ogrenciDersList = db.GetAllStudentCourses(s.getId());

        // The course adapter wraps the same list just loaded, so its positions match the indexes
        // of ogrenciDersList.
        adapter = new CustomListAdapterTranscriptCourse(activity,ogrenciDersList);
        listCourses.setAdapter(adapter);

        // Name lengths are collected in adapter order; count.get(i) in the height loop below
        // relies on this index match.
        ArrayList<Integer> count = new ArrayList<Integer>();
        for(int i=0; i<ogrenciDersList.size(); i++){
            count.add(ogrenciDersList.get(i).getCourseName().length());
        }

        // Listview'e bindiğimiz course adaptör içinde bulunanların karakterlerini alıp eğer 40 karakter sağmaktadırsa onları 2.3.. defa satır olarak listview simme
        int totalHeight = 0;
        // Each course row is created anew (null convertView) and measured with UNSPECIFIED specs,
        // which gives its natural one-line height.
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listCourses);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // A name over 40 characters is treated as wrapping onto ceil(length/40) lines: the row
            // height is multiplied by that line count, and 3 pixels per line are subtracted. For a
            // 90-character name and a 50 px row, ceil(2.25)=3, so 50*3 − 3*3 = 141 is added. The
            // compound += narrows the double result to int, cutting off any fraction.
            if(count.get(i) > 40) {
                totalHeight += listItem.getMeasuredHeight() * Math.ceil(count.get(i) / 40.0)
                        - (Math.ceil(count.get(i) / 40.0) * 3);    //Burasi yuvarlama islemi icin. Eger 2 satir ya da uzr olursa ortada bosluk bırakmasın diye
            }
            else {
                totalHeight += listItem.getMeasuredHeight();
            }
        }

        ViewGroup.LayoutParams params = listCourses.getLayoutParams();
        // Final height = top padding + row heights + bottom padding + one divider between each
        // pair of rows (count − 1 dividers). With no courses, the divider term is minus one
        // divider height.
        params.height = listCourses.getPaddingTop() + totalHeight + listCourses.getPaddingBottom() + (listCourses.getDividerHeight() * (adapter.getCount() - 1));
        listCourses.setLayoutParams(params);
        // requestLayout makes the new height take effect on the next layout pass.
        listCourses.requestLayout();

        // GPA ve CGPA
        double GPA = db.GPAHesapla(s.getId());
        double cGPA = db.CGPAHesapla(s.getId());
        // Index 0 of the result is used as the total credit and index 1 as the total points, so
        // the list must hold at least two values.
        ArrayList<Double> totalCreditAndPoint = db.ToplamKrediHesaplaBySemesterID(s.getId());

        // Both averages are rounded HALF_UP to two places from their exact binary value before
        // they are formatted.
        BigDecimal bdGPA = new BigDecimal(GPA);
        GPA = bdGPA.setScale(2, RoundingMode.HALF_UP).doubleValue();  // Yuvarlama işlemi
        BigDecimal bdcGPA = new BigDecimal(cGPA);
        cGPA = bdcGPA.setScale(2, RoundingMode.HALF_UP).doubleValue();  // Yuvarlama işlemi

        txtSemesterName.setText(s.getAdi());
        // Formatting uses the default locale, so the decimal separator may be a comma.
        txtToplamYANO.setText(String.format("%.2f",GPA));
        txtToplamGANO.setText(String.format("%.2f",cGPA));

        // Bind to views.
        txtSemesterName.setText(s.getAdi());
        // Year and type are joined with " - ", e.g. year Y and type T show as "Y - T".
        txtSemesterType.setText(s.getYili() + " - " + s.getTipi());
        txtToplamKredi.setText(String.format("%.2f",totalCreditAndPoint.get(0)));
        txtToplamPuan.setText(String.format("%.2f",totalCreditAndPoint.get(1)));

        return convertView;
    }
}
