/*
 * Shows NotSistemi grade entries in list_row_not_sistemi rows, one row per item: the letter grade,
 * its numeric value and its id, all read from the list passed in. The item id is the row position.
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

public class CustomListAdapterNotSistemi extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private DatabaseHandler db;
    private List<NotSistemi> NotSistemiItems;

    public CustomListAdapterNotSistemi(Activity activity, List<NotSistemi> NotSistemiItems) {
        this.activity = activity;
        this.NotSistemiItems = NotSistemiItems;
    }

    @Override
    public int getCount() {
        return NotSistemiItems.size();
    }

    @Override
    public Object getItem(int location) {
        return NotSistemiItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A DatabaseHandler is created on each getView call, but the row itself is filled only
        // from the list item.
        db =  new DatabaseHandler(activity);
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as is; all three TextViews are overwritten below, so no stale
        // values remain.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_not_sistemi, null);

        TextView txtNotSistemiId = (TextView) convertView.findViewById(R.id.txt_not_sistemi_id);
        TextView txtAdi = (TextView) convertView.findViewById(R.id.txt_not_sistemi_letter_grade);
        TextView txtDegeri = (TextView) convertView.findViewById(R.id.txt_not_sistemi_degeri);

        // getting grade system data for the row
        NotSistemi ns = NotSistemiItems.get(position);

        // The letter name goes into the letter-grade view, and the numeric value and id go into
        // their own views.
        txtAdi.setText(ns.getAdi()); // Harf Değeri
        // The number is turned into a string so setText does not treat it as a resource id.
        txtDegeri.setText(ns.getDegeri()+""); // Sayısal Değeri
        txtNotSistemiId.setText(ns.getId()+"");

        return convertView;
    }
}
