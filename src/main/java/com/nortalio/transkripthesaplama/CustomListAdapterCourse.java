/*
 * Shows Ders courses in list_row_ders rows and supports type-ahead filtering on the start of each
 * course's code or name. originalData is the full list that every search runs over, and
 * filteredData is what getCount, getItem and getView read. publishResults swaps in a new
 * filteredData and notifies the list view. All three list fields start out as the same list
 * object, so every item shows until a filter runs.
 */
package com.nortalio.transkripthesaplama;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomListAdapterCourse extends BaseAdapter implements Filterable {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Ders> dersItems;
    private List<Ders> originalData;
    private List<Ders> filteredData;

    public CustomListAdapterCourse(Activity activity, List<Ders> dersItems) {
        this.activity = activity;
        this.dersItems = dersItems;
        // originalData and filteredData point to the same list passed in, so before any filtering
        // the displayed items are exactly the caller's list.
        this.originalData = dersItems;
        this.filteredData = dersItems;
    }

    /**
     * A new Filter is built on each call. Android runs performFiltering on a worker thread and
     * publishResults on the UI thread.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();

                // With no filter text, show all items
                if (charSequence == null || charSequence.length() == 0) {
                    // Empty or null text returns originalData itself, not a copy, so the full list
                    // is shown again.
                    results.values = originalData;
                    results.count = originalData.size();
                }
                else {
                    List<Ders> filterResultsData = new ArrayList<>();

                    // A course is kept when either its code or its name starts with the text,
                    // ignoring case; "mat" matches code "MAT101" or name "Matematik". Both sides
                    // are lowercased with English rules, so the result does not depend on the
                    // device language. The filter text must be a String instance for the cast to
                    // succeed.
                    for (Ders data : originalData) {
                        // Keep items whose code or name starts with the filter text
                        if(data.getCode().toLowerCase(Locale.ENGLISH)
                                .startsWith(((String) charSequence).toLowerCase(Locale.ENGLISH)) || data.getName().toLowerCase(Locale.ENGLISH)
                                .startsWith(((String) charSequence).toLowerCase(Locale.ENGLISH))){
                            filterResultsData.add(data);
                        }
                    }

                    results.values = filterResultsData;
                    results.count = filterResultsData.size();
                }

                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // After this swap, positions given to getItem and getView refer to the filtered
                // list, not the original one.
                filteredData = (List<Ders>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getCount() {
        // The count comes from filteredData, so the list view shows only matching rows.
        return filteredData.size();
    }

    @Override
    public Object getItem(int location) {
        return filteredData.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_ders, null);
        }

        TextView txtCourseId = (TextView) convertView.findViewById(R.id.txt_course_id);
        TextView txtCourseCode = (TextView) convertView.findViewById(R.id.txt_course_code);
        TextView txtCourseName = (TextView) convertView.findViewById(R.id.txt_course_name);
        TextView txtCourseClass = (TextView) convertView.findViewById(R.id.txt_course_class);
        TextView txtCourseSemester = (TextView) convertView.findViewById(R.id.txt_course_semester);
        TextView txtCourseCredit = (TextView) convertView.findViewById(R.id.txt_course_credit);

        // getting course data for the row
        Ders d = filteredData.get(position);

        // Values are joined with "" so setText gets a string; setText(int) would look the number
        // up as a resource id.
        txtCourseId.setText(d.getId()+"");
        txtCourseCode.setText(d.getCode()+"");
        txtCourseName.setText(d.getName()+"");
        // The class level is shown with a Turkish suffix, e.g. 2 becomes "2. Sınıf".
        txtCourseClass.setText(d.getClassDegree() + ". Sınıf");
        txtCourseSemester.setText(d.getSemester()+"");
        txtCourseCredit.setText(" Kredisi: "+d.getCredit());

        return convertView;
    }
}
