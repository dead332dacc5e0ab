/*
 * Lists the courses recorded for one semester, whose id arrives in the "recordId" intent extra.
 * Rows come from DatabaseHandler.GetAllStudentCourses and are shown through
 * CustomListAdapterStudentCourse, with an empty-list message toggled by size. Tapping a row opens
 * OgrenciDersOperations in edit mode. A long press opens a dialog offering edit or delete, and
 * delete asks for confirmation, runs SQL and reloads. The menu action opens the same screen in new
 * mode. The list is reloaded in onResume, so saves made in the edit screen appear on return.
 */
package com.nortalio.transkripthesaplama;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class OgrenciDersBilgileri extends Activity {

	private ListView listView;
	private CustomListAdapterStudentCourse adapter;
	private TextView msgEmpty;
	/**
	 * Replaced on each reload. onPostResume and RefreshList read its size to show or hide
	 * msgEmpty.
	 */
	private List<OgrenciDers> dersList = new ArrayList<OgrenciDers>();
	
	// id to update record
	int id;
	
	/**
	 * Read from the "recordId" extra (-1 if absent) and forwarded to the edit screen under the
	 * "semesterId" key.
	 */
	int semesterId;
	
	// database handler
	DatabaseHandler db;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ogrenci_ders);
		
		InitializeMembers();
		
		ActionBar bar = getActionBar();
	    bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009688")));
	    
	    bar.setTitle("Dönem Ders Tanımlama");
	    
	    Intent intent = getIntent();
	    
	    // The caller passes the semester id under the "recordId" key, not "semesterId".
	    semesterId = intent.getIntExtra("recordId", -1);
	    
		db = new DatabaseHandler(this);

		// db must already be built on the line above.
		dersList = db.GetAllStudentCourses(semesterId);

		adapter = new CustomListAdapterStudentCourse(this, dersList);
		
		listView.setAdapter(adapter);

		// The record id is parsed from the row's txt_student_course_id text rather than taken from
		// position. Non-numeric text would make parseInt throw NumberFormatException.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {				
				// selected item
				TextView tv = (TextView) view.findViewById(R.id.txt_student_course_id);
				
				int studentCourseId = Integer.parseInt(tv.getText().toString());
				
				Intent i = new Intent(OgrenciDersBilgileri.this, OgrenciDersOperations.class);
				i.putExtra("isNew", false);
				i.putExtra("recordId", studentCourseId);
				i.putExtra("semesterId", semesterId);
				
				startActivity(i);
			}
		});
	      
	    listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long rowId) {				
				TextView tv = (TextView) view.findViewById(R.id.txt_student_course_id);
				int studentCourseId = Integer.parseInt(tv.getText().toString());
				
				ShowActionDialog(studentCourseId);
				
				// Returning true consumes the long press, so the item click listener does not also
				// fire.
				return true;
			}
		});
	    
	    AdView adView = (AdView) this.findViewById(R.id.adViewOgrenciDersListesi);
	    
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
		
		// onPostResume runs after onResume, so this check sees the list onResume just reloaded.
		if(dersList.size() == 0){
			msgEmpty.setVisibility(View.VISIBLE);
		}else{
			msgEmpty.setVisibility(View.GONE);
		}
	}
	
	public void ShowMessage(String msg)
    {
    	Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
    }
	
	/**
	 * Copies recordID into the field id because the dialog listener, Confirm's delete and
	 * AddCourse all read it later.
	 */
	public void ShowActionDialog(int recordID) {
		id = recordID;
		
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.action_dialog);

		ListView list = (ListView) dialog.findViewById(R.id.listViewActionDialog);
		
		dialog.setTitle("Seçenekler");

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
				
				// Row 0 edits and row 1 asks to delete. Any other row just closes the dialog.
				if(rowId == 0){
					Intent i = new Intent(OgrenciDersBilgileri.this, OgrenciDersOperations.class);
					i.putExtra("isNew", false);
					i.putExtra("recordId", id);
					i.putExtra("semesterId", semesterId);
					
					startActivity(i);
				}else if(rowId == 1){
					Confirm("Kayıt Silme", "Seçili dersi silmek istediğinizden emin misiniz?");
				}
				
				// Dismisses the options dialog for every row. The confirmation AlertDialog is a
				// separate window and stays up.
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}

	public void Confirm(String title, String msg) {
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(msg)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// id is concatenated into the statement as an int. RefreshList is then
						// needed because no resume follows a dialog click here.
						db.ExecuteSQL("delete from ogrenciDers where id = " + id);
						
						RefreshList();
					}

				}).setNegativeButton("Hayır", null)
				.show();
	}
	
	/**
	 * Rebuilds the adapter from a fresh query and updates the empty message itself, since
	 * onPostResume is not called after an in-place delete.
	 */
	public void RefreshList(){
		dersList = db.GetAllStudentCourses(semesterId);
		adapter = new CustomListAdapterStudentCourse(this, dersList);
		
		listView.setAdapter(adapter);
		
		if(dersList.size() == 0){
			msgEmpty.setVisibility(View.VISIBLE);
		}else{
			msgEmpty.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {	
		getMenuInflater().inflate(R.menu.student_course_actions, menu);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()){

		// The only handled menu item. Every other item falls through to the superclass.
		case R.id.action_new_student_course:
			AddCourse();			
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	private void AddCourse(){
		Intent i = new Intent(OgrenciDersBilgileri.this, OgrenciDersOperations.class);
		i.putExtra("isNew", true);
		// Passes the last long-pressed record id, or 0 if there was none. OgrenciDersOperations
		// loads a record only when isNew is false, so the value is unused in new mode.
		i.putExtra("recordId", id);
		i.putExtra("semesterId", semesterId);
		
		startActivity(i);
	}
	
	@Override 
	protected void onResume() {
		super.onResume();
		
		// Runs right after onCreate as well as on every return from OgrenciDersOperations, so the
		// list always reflects the latest saves.
		Intent intent = getIntent();
	    
	    semesterId = intent.getIntExtra("recordId", -1);
	    
		dersList = db.GetAllStudentCourses(semesterId);
		adapter = new CustomListAdapterStudentCourse(this, dersList);
		
		listView.setAdapter(adapter);
	}
	
    /**
     * Must run after setContentView, because findViewById searches the inflated layout.
     */
    public void InitializeMembers(){	      
    	listView = (ListView) findViewById(R.id.listViewOgrenciDers);
	    
	    msgEmpty = (TextView) findViewById(R.id.txtMsgEmpty);
    }
}
