/*
 * Activity for adding or editing a course in the ders_dialog layout. The launching Intent's
 * "isNew" extra picks the mode. In edit mode, "recordId" selects the course to load from
 * DatabaseHandler and show in the form through SetScreen. The save button runs Valid, builds a new
 * Ders from the text fields and spinners, passes it to SaveCourse with the mode flag, and closes
 * the screen. A banner ad is also loaded.
 */
package com.nortalio.transkripthesaplama;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DersOperations extends Activity {
    // Database Object
    DatabaseHandler db;

    // UI Objects
    TextView txtCourseCode,txtCourseName,txtCourseCredit;
    Spinner spnCourseSemester,spnCourseClass;
    Button btnCourseSave;

    // Default Values of Data
    Boolean isNew;
    /**
     * In edit mode this holds recordId, or −1 when that extra is missing; in add mode it stays 0.
     */
    int id;

    Ders ders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before InitializeMembers, because findViewById only finds views
        // once they are inflated.
        setContentView(R.layout.ders_dialog);
        // Init Controls
        InitializeMembers();

        // Initialize DB
        db = new DatabaseHandler(this);

        // Change Actionbar Color
        ActionBar bar = getActionBar();
        // getActionBar returns null when the theme has no action bar, so this line needs a theme
        // that provides one.
        bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009688")));

        // Update Mode then fill fields
        Intent intent = getIntent();
        // The extra defaults to true, so an Intent without it opens an empty add form.
        isNew = intent.getBooleanExtra("isNew",true);
        if(isNew==false){
            id = intent.getIntExtra("recordId",-1);
            // If recordId is missing, the form stays empty, yet isNew is still false, so a later
            // save runs in update mode with id −1.
            if(id != -1){
                Ders d = db.GetCourseById(id);

                // Fill fields
                SetScreen(d);
            }
        }

        // Save and Update Button Event
        btnCourseSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Valid checks that the three text fields are not blank and that the credit is a
                // number.
                if (Valid()) {
                    // A fresh Ders is built on every click, replacing whatever the ders field held
                    // before.
                    ders = new Ders();
                    ders.setCode(txtCourseCode.getText().toString());
                    ders.setName(txtCourseName.getText().toString());
                    // This parses the same text that Valid already parsed, so it cannot throw
                    // here. Integer.parseInt in the next line needs every class spinner entry to
                    // be an integer string.
                    ders.setCredit(Double.parseDouble(txtCourseCredit.getText().toString()));
                    ders.setSemester(spnCourseSemester.getSelectedItem().toString());
                    ders.setClassDegree(Integer.parseInt(spnCourseClass.getSelectedItem().toString()));

                    // Updates
                    if (isNew == false) {
                        // In update mode the loaded id is kept so SaveCourse can target the
                        // existing record.
                        ders.setId(id);
                    }

                    // Save the course record
                    db.SaveCourse(ders, isNew);

                    // Setup Screen
                    SetScreen(ders);

                    finish();
                }
            }
        });

        // Show ADs
        AdView adView = (AdView) this.findViewById(R.id.adViewDers);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Checks that required fields are filled, shows a message otherwise
    private boolean Valid()
    {
        // msg starts as the interned "" literal, so msg != "" (a reference check) stays false
        // until the first message is appended, which creates a new string object.
        String msg="";
        boolean valid=true;
        // Messages pile up, joined by newlines; a blank code and blank name give "Kodu boş
        // geçilemez.\nAdı boş geçilemez.".
        if (txtCourseCode.getText().toString().trim().isEmpty()){
            msg += "Kodu boş geçilemez.";
            valid=false;
        }
        if (txtCourseName.getText().toString().trim().isEmpty()){
            msg += (msg != "") ? "\n" : "";
            msg += "Adı boş geçilemez.";
            valid=false;
        }
        if (txtCourseCredit.getText().toString().trim().isEmpty()){
            msg += (msg != "") ? "\n" : "";
            msg += "Kredisi boş geçilemez.";
            valid=false;
        } else {
            // Double.parseDouble also accepts forms such as "1e3", "NaN" or "Infinity", so these
            // pass the check.
            try {
                Double.parseDouble(txtCourseCredit.getText().toString());
            } catch (NumberFormatException e) {
                msg += (msg != "") ? "\n" : "";
                msg += "Kredisi sayı olmalıdır.";
                valid=false;
            }
        }
        // All failures are shown together in one short toast, and the caller only sees the
        // boolean.
        if(valid==false){
            ShowMessage(msg);
        }
        return valid;
    }

    // Setting the textbox, spinner, etc. with object property
    private void SetScreen(Ders ders){
        txtCourseCode.setText(ders.getCode());
        txtCourseName.setText(ders.getName());
        txtCourseCredit.setText(ders.getCredit() + "");

        String dSemester = ders.getSemester();
        // The class level is turned into a string such as "2" so it can be matched against the
        // spinner's string entries.
        String dClassDegree = ders.getClassDegree() + "";

        // The casts assume both spinners are backed by ArrayAdapter<String>.
        ArrayAdapter<String> myAdapSemester = (ArrayAdapter<String>) spnCourseSemester.getAdapter();
        ArrayAdapter<String> myAdapClassDegree = (ArrayAdapter<String>) spnCourseClass.getAdapter();

        // getPosition returns −1 when the stored value is not among the spinner entries.
        int spinnerPositionSemester = myAdapSemester.getPosition(dSemester);
        int spinnerPositionClassDegree = myAdapClassDegree.getPosition(dClassDegree);

        spnCourseSemester.setSelection(spinnerPositionSemester);
        spnCourseClass.setSelection(spinnerPositionClassDegree);
    }

    // Fill Ders object from EditText, Spinner, etc.
    public void SaveDers(Ders d, boolean isNew){
        if(isNew){
            d = new Ders();
        }

        // These values are trimmed, unlike the click handler, which stores the text as typed.
        d.setCode(txtCourseCode.getText().toString().trim());
        d.setName(txtCourseName.getText().toString().trim());
        d.setCredit(Double.parseDouble(txtCourseCredit.getText().toString().trim()));
        d.setSemester(spnCourseSemester.getSelectedItem().toString());
        d.setClassDegree(Integer.parseInt(spnCourseClass.getSelectedItem().toString()));
    }

    // Initialize methods
    public void InitializeMembers(){
        // Dialog Controls
        txtCourseCode = (EditText) findViewById(R.id.edt_class_code);
        txtCourseName = (EditText) findViewById(R.id.edt_class_name);
        txtCourseCredit = (EditText) findViewById(R.id.edt_class_credit);
        spnCourseSemester = (Spinner) findViewById(R.id.spn_class_semester);
        spnCourseClass = (Spinner) findViewById(R.id.spn_class_class);
        btnCourseSave = (Button) findViewById(R.id.btn_class_save);
    }

    // Show message method
    public void ShowMessage(String msg){
        // The value is concatenated with "" so a null message shows as the text "null".
        Toast.makeText(getApplicationContext(), msg + "", Toast.LENGTH_SHORT).show();
    }

}
