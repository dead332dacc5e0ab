/*
 * Form for adding or editing one student-course record within a semester. onCreate fills the
 * course and grade spinners from SQL queries, then reads the isNew, recordId and semesterId
 * extras. In edit mode it loads the record and selects the matching spinner items, so spinner data
 * must be loaded first. Save requires an existing student profile and at least one course. It then
 * rejects a course already present in the semester and a repeat checkbox that disagrees with
 * db.isRepeated. Only after these checks does it save through DatabaseHandler and finish back to
 * the list.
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
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class OgrenciDersOperations extends Activity{
	
	//DB controller
	DatabaseHandler db;
	
	Spinner spnStudentCourseName;
	Spinner spnStudentCourseGrade;
	CheckBox cbStudentCourseRepeat;
		
	Button btnStudentCourseSave;
	
	/**
	 * Boxed Boolean read from the "isNew" extra, which defaults to true when missing.
	 */
	Boolean isNew;
	
	/**
	 * id is the record being edited (-1 if absent). semesterId is the owning semester (-1 if
	 * absent).
	 */
	int id, semesterId;
	
	OgrenciDers ogrenciDers;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ogrenci_ders_dialog);
		
		InitializeMembers();
		
		db = new DatabaseHandler(this);
		
		ActionBar bar = getActionBar();
	    bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009688")));
	    
		// Must come before SetScreen below, because SetScreen searches the spinner items for
		// matching ids.
		LoadSpinnerData();
	    
	    Intent intent = getIntent();
	    
	    isNew = intent.getBooleanExtra("isNew", true);
	    
	    id = intent.getIntExtra("recordId", -1);
	    
	    semesterId = intent.getIntExtra("semesterId", -1);
	    
	    // A stored record is loaded only when editing with a real id. In new mode both spinners
	    // stay at position 0.
	    if(!isNew && id != -1){
	    	OgrenciDers od = db.GetStudentCourseById(id);
	    	
	    	SetScreen(od);
	    }
	    
	    btnStudentCourseSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A null result means no profile exists, and saving stops there. Otherwise its id
				// becomes the record's StudentID.
				Ogrenci s = db.GetStudent();
				
				if(s == null){
					ShowMessage("Lütfen öncelikle Anasayfa->Profilim menüsünden profil tanımlaması yapınız.");
				}else{
					if(Valid()){
						// Only the ids, the semester and the repeat flag are set on this fresh
						// object. Credit, grade value and names stay null.
						ogrenciDers = new OgrenciDers();
						
						// Valid has confirmed the course spinner has items, so a course is
						// selected before this cast.
						ogrenciDers.setCourseId(((SpinnerModel) spnStudentCourseName.getSelectedItem()).getId());
						ogrenciDers.setStudentId(s.getId());
						ogrenciDers.setCourseRepeat(cbStudentCourseRepeat.isChecked());
						ogrenciDers.setCourseGradeId(((SpinnerModel) spnStudentCourseGrade.getSelectedItem()).getId());
						ogrenciDers.setSemesterId(semesterId);
						
						if(isNew){		
							// New mode passes -1 as the third argument, while edit mode below
							// passes the record's own id. A non-null result means the course is
							// already recorded for this semester, and saving stops.
							if(db.GetStudentCourseByCourseIdAndSemesterId(ogrenciDers.getCourseId(), ogrenciDers.getSemesterId(), -1) != null){
								ShowMessage("İlgili ders bu dönem için önceden eklenmiştir.");
								return;
							}
						}
						else{
							if(db.GetStudentCourseByCourseIdAndSemesterId(ogrenciDers.getCourseId(), ogrenciDers.getSemesterId(), id) != null){
								ShowMessage("İlgili ders bu dönem için önceden eklenmiştir.");
								return;
							}
							
							// The id is set only for edits. New records keep the default 0.
							ogrenciDers.setId(id);
						}
						
						// The checkbox must match db.isRepeated: checked when it returns true,
						// unchecked when it returns false. Either mismatch shows a message and
						// aborts without saving.
						if (db.isRepeated(ogrenciDers.getSemesterId(), ogrenciDers.getCourseId())) {
							if (!cbStudentCourseRepeat.isChecked()) {
								ShowMessage("İlgili ders önceki dönemlerde alınmıştır. Lütfen Tekrar olduğunu belirtiniz .");
								return;
							}
						} else {
							if (cbStudentCourseRepeat.isChecked()) {
								ShowMessage("İlgili ders ilk kez alınmaktadır. Lütfen Tekrar olmadığını belirtiniz .");
								return;
							}
						}
						
						// isNew tells SaveStudentCourse which mode applies.
						db.SaveStudentCourse(ogrenciDers, isNew);
						
						SetScreen(ogrenciDers);
						
						// Closing returns to the list screen, whose onResume reloads the courses.
						finish();						
					}
				}				
			}
		});
	    
	    AdView adView = (AdView) this.findViewById(R.id.adViewOgrenciDers);
	    
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	}
	
	/**
	 * Only checks that the course spinner has at least one item. Messages are concatenated into
	 * msg and shown once.
	 */
	private boolean Valid() {
		String msg = "";
		boolean valid = true;

		if (spnStudentCourseName.getCount() == 0) {
			msg += "Lütfen öncelikle Anasayfa->Derslerim menüsünden ders tanımlaması yapınız.";
			valid = false;
		}

		if (!valid)
			ShowMessage(msg);

		return valid;
	}
	
	private void LoadSpinnerData() {

		// Grades come from notSistemi rows with tipi = 1, each labelled as name plus value in
		// parentheses.
		String sqlGrades = "SELECT ns.id, ns.adi || ' (' || cast(ns.degeri as text) || ')' FROM notSistemi ns WHERE ns.tipi = 1";

		// Courses are labelled "code - name (credit)" and sorted by that label, column 2.
		String sqlCourses = "SELECT d.id, d.kodu || ' - ' || d.adi || ' (' || cast(d.kredisi as text) || ')' FROM ders d order by 2";
		
		List<SpinnerModel> grades = db.GetAllSpinnerData(sqlGrades);
		
		ArrayAdapter<SpinnerModel> dataAdapterGrades = new ArrayAdapter<SpinnerModel>(this,
				android.R.layout.simple_spinner_item, grades);

		dataAdapterGrades.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnStudentCourseGrade.setAdapter(dataAdapterGrades);
		
		List<SpinnerModel> courses = db.GetAllSpinnerData(sqlCourses);
		
		ArrayAdapter<SpinnerModel> dataAdapterCourses = new ArrayAdapter<SpinnerModel>(this,
				android.R.layout.simple_spinner_item, courses);

		dataAdapterCourses.setDropDownViewResource(android.R.layout.simple_list_item_1);		
		spnStudentCourseName.setAdapter(dataAdapterCourses);
	}
	
	/**
	 * Maps stored ids back to spinner positions by linear search. For example, course id 7 found
	 * at position 3 selects position 3. An id that is not found leaves position 0 selected.
	 */
	private void SetScreen(OgrenciDers od){
		int dersID = od.getCourseId();
		int notID = od.getCourseGradeId();
		
		int pDers = 0,
			pNot = 0;
		
		for (int i = 0; i < spnStudentCourseName.getCount(); i++) {
			SpinnerModel courseModel = (SpinnerModel) spnStudentCourseName.getItemAtPosition(i);
			
			if(courseModel.getId() == dersID){							
				pDers = i;
				break;
			}
		}
		
		for (int i = 0; i < spnStudentCourseGrade.getCount(); i++) {
			SpinnerModel gradeModel = (SpinnerModel) spnStudentCourseGrade.getItemAtPosition(i);
			
			if(gradeModel.getId() == notID){							
				pNot = i;
				break;
			}
		}
		
		spnStudentCourseName.setSelection(pDers);
		spnStudentCourseGrade.setSelection(pNot);
		cbStudentCourseRepeat.setChecked(od.isCourseRepeat());
	}
	
    /**
     * Must run after setContentView, because findViewById searches the inflated layout.
     */
    public void InitializeMembers(){	      
    	spnStudentCourseName = (Spinner) findViewById(R.id.spn_student_course_name);
	    spnStudentCourseGrade = (Spinner) findViewById(R.id.spn_student_course_grade);
	    cbStudentCourseRepeat = (CheckBox) findViewById(R.id.cb_student_course_repeat);
	    
	    btnStudentCourseSave = (Button) findViewById(R.id.btn_student_course_save);
    }
	    
    public void ShowMessage(String msg){
    	Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
    }
    
}
