/*
 * Lists the semesters stored in the database and sends the user onward from it. A tap opens the
 * course screen for that semester, a long press offers edit or delete, and the options menu opens
 * the semester form. The list and its empty message are rebuilt from the database in onResume, so
 * changes made in the form or by a deletion show up when this screen returns to the front. The
 * long-press dialog stores the chosen record in the shared field id, and both the edit intent and
 * the delete confirmation later read that field. Each row's id is parsed from the txt_semester_id
 * text view in that row, not taken from the adapter position.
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
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class SemesterBilgileri extends Activity {
	private CustomListAdapter adapter;
	private ListView listView;
	private List<Semester> semesterList = new ArrayList<Semester>();
	private ImageView img_edit;
	String[] ActionStringList;
	ArrayAdapter<String> ListAdapter;
	DatabaseHandler _db;
	private TextView msgEmpty;// Kayit YokGosterilecek

	protected void onPostResume() {
		super.onPostResume();
		
		// onResume has already set this through RefreshList; this applies the same rule again: an
		// empty list shows the message, any rows hide it.
		if (semesterList.size() == 0) {
			msgEmpty.setVisibility(View.VISIBLE);
		} else {
			msgEmpty.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.semester);

		_db = new DatabaseHandler(this);
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009688")));
		InitializeMembers();
		semesterList = _db.GetAllSemester(-1); 													// bütün kayitlari listeliyoruz
		adapter = new CustomListAdapter(this, semesterList);									// kayitlari listviewe ekliyoruz
		listView.setAdapter(adapter);
		ActionStringList = getResources().getStringArray(R.array.actions);

		// Listede öge tiklandiginda
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView tv = (TextView) view.findViewById(R.id.txt_semester_id);
				// The row's id text must be a plain integer, or parseInt throws
				// NumberFormatException.
				int semesterId = Integer.parseInt(tv.getText().toString());

				Intent i = new Intent(SemesterBilgileri.this,
						OgrenciDersBilgileri.class);
				// The target screen receives the semester id under the key recordId.
				i.putExtra("recordId", semesterId);
				startActivity(i);

			}
		});
		// Listede öge uzun süreli tiklandiginda
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView tv = (TextView) view.findViewById(R.id.txt_semester_id);
				int semesterId = Integer.parseInt(tv.getText().toString());
				ShowActionDialog(semesterId);
				// Returning true consumes the long press, so the ordinary click listener does not
				// also open the course screen.
				return true;

			}
		});

		AdView adView=(AdView)this.findViewById(R.id.adViewSemesterListesi);					//Reklam bannerini tanimlama
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The form is started with no isNew extra, so SemesterOperations falls back to its default
		// of true and opens in create mode.
		case R.id.action_new:   																//Yeni donem tanimlama menusu
			AddSemester();
			return true;
		default:																				//Diger menuler icin
			return super.onOptionsItemSelected(item);
		}
	}

	private void AddSemester() { 																//yeni donem eklemek icin acilan form
		Intent i = new Intent(this, SemesterOperations.class); 									
		startActivity(i);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.semester_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public void ShowMessage(String msg) {
		Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Holds the most recently long-pressed semester id, which the dialog and Confirm read later. A
	 * delete therefore always acts on the last row pressed.
	 */
	private int id;
	public void ShowActionDialog(int recordId) {													//Uzun tiklamada dialog acilacak tiklanan semester icin islem secilebilinir
		id = recordId;
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.action_dialog);
		ListView list = (ListView) dialog.findViewById(R.id.listViewActionDialog);
		dialog.setTitle("Seçenekler");

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
				// Options are matched by item id: 0 edits, 1 deletes, and any other id only closes
				// the dialog.
				if (itemId == 0) 														//Duzenle secildigi zaman
				{
					Intent i = new Intent(SemesterBilgileri.this, SemesterOperations.class);
					// With isNew false, SemesterOperations loads the record for recordId and saves
					// it as an update.
					i.putExtra("isNew", false);											//yeni kayit degil, duzenleme yapilacak
					i.putExtra("recordId", id);
					startActivity(i);
				} else if (itemId == 1)													//Sil secildigi zaman
				{
					String msg = "";
					if (IsSemesterHasACourse(id))										//Donemde tanimli ders var mi?
					{
						msg = "Bu döneme ait daha önceden tanımlanmış dersler bulunmaktadır.Devam ederseniz ilgili dersler de silinecektir.Silmek istediğinizden emin misiniz?";
					} else {
						msg = "Bu dönemi silmek istediğinize emin misiniz?";
					}

					Confirm("Kayıt Silme", msg);
				}
				// The dialog is dismissed for every choice, including after the edit screen has
				// been started.
				dialog.dismiss();														//Dialog kapatma
			}

		});
		dialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		RefreshList();

	}

	public void Confirm(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title)
		.setMessage(msg)
		.setIcon(android.R.drawable.ic_menu_delete)
		.setPositiveButton("Evet",new DialogInterface.OnClickListener() {			//Evet secilirse
					public void onClick(DialogInterface dialog, int which) {
						// The semester's course rows are deleted before the semester row, so no
						// courses are left pointing at a removed semester id. RefreshList then
						// updates the list and the empty message at once.
						_db.ExecuteSQL("delete from ogrenciDers where semesterId = "+ id + "");
						_db.ExecuteSQL("delete from semester where id = " + id+ "");
						RefreshList();
					}					
		}).setNegativeButton("Hayır", null).show(); 								//Hayir secilirse
	}

	/**
	 * A new adapter is built on each call instead of updating the old one, so the view always
	 * matches what GetAllSemester returns.
	 */
	public void RefreshList() {
		semesterList = _db.GetAllSemester(-1);
		adapter = new CustomListAdapter(this, semesterList);
		listView.setAdapter(adapter);
		if (semesterList.size() == 0) {
			msgEmpty.setVisibility(View.VISIBLE);
		} else {
			msgEmpty.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns true when at least one course row exists for the semester. Only the wording of the
	 * delete warning depends on it.
	 */
	public boolean IsSemesterHasACourse(int semesterID) {											//Donemde kayit var mi?
		List<OgrenciDers> od = _db.GetAllStudentCourses(semesterID);
		return od.size() > 0;
	}

	/**
	 * Must run after setContentView, because findViewById returns null before the layout is set.
	 */
	public void InitializeMembers() {	//Liste ve bos liste mesaji tanimlanir
		listView = (ListView) findViewById(R.id.listView1);
		msgEmpty = (TextView) findViewById(R.id.txtMsgEmptySemester);
	}
}
