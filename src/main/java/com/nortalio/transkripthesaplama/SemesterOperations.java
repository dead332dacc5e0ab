/*
 * Form for creating or editing a semester with a name field and spinners for type and year. When
 * started with isNew false and a recordId, it loads that semester and selects the matching spinner
 * entries; otherwise it starts blank in create mode. On save, it first requires a student profile
 * and a non-blank name. It then builds a Semester from the form, passes it to
 * DatabaseHandler.SaveSemester with the isNew flag, and closes the screen.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SemesterOperations extends Activity {
	Button btnSemesterSave;
	TextView txtSemesterName;
	Spinner spnSemesterYear, spnSemesterType;
	DatabaseHandler db;
	Semester semester;
	Boolean isNew;
	int id;

	@Override																			//Sayfa yuklendiginde calisir
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.semester_dialog);
		InitializeMembers();
		db = new DatabaseHandler(this);

		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009688")));

		Intent intent = getIntent();
		// The default is true, so an intent without this extra is treated as a new record.
		isNew = intent.getBooleanExtra("isNew", true);
		if (!isNew) {
			id = intent.getIntExtra("recordId", -1);
			// -1 is the fallback when recordId is missing, and in that case nothing is loaded into
			// the form.
			if (id != -1) {
				Semester s = db.GetSemesterById(id);
				SetScreen(s);
			}
		}

		btnSemesterSave.setOnClickListener(new View.OnClickListener() { 				//Kaydet butonu yuklenir ve tiklama islemleri yapilir

			@Override
			public void onClick(View arg0) {
				// The profile check comes before validation. Without a profile, only a message is
				// shown and nothing is saved.
				Ogrenci ogrenci = db.GetStudent();
				if (ogrenci == null) {
					ShowMessage("Lütfen öncelikle Anasayfa->Profilim menüsünden profil tanımlamasını yapınız.");
				} else if (Valid()) {

					semester = new Semester();
					semester.setAdi(txtSemesterName.getText().toString()); //donem adini donemin obj alanina giriyoruz
					semester.setTipi(spnSemesterType.getSelectedItem().toString());
					// The year spinner's entries must be numeric text for parseInt to succeed.
					semester.setYili(Integer.parseInt(spnSemesterYear.getSelectedItem().toString()));
					// The id is set only in edit mode, so the database call can target the
					// existing row.
					if (!isNew) {
						semester.setId(id);
					}

					db.SaveSemester(semester, isNew);
					SetScreen(semester);
					finish();
				}
			}
		});

		AdView adView = (AdView) this.findViewById(R.id.adViewSemester);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}

	private boolean Valid() {
		boolean valid = true;
		String msg = ""; // islem sonucunda kullanici istenilen sekilde veri girmessse kullaniciya dönülecek hata mesaji
		// The name is trimmed before the check, so a name of only spaces also fails.
		if (txtSemesterName.getText().toString().trim().isEmpty()) { 		//Semester adi bosluk olamaz,bos ise  hata mesajini belli edecek
			msg += "Adı boş geçilemez.";
			valid = false;
		}

		if (!valid) {
			ShowMessage(msg); //valid false ise hata mesaji gosterilir
		}
		return valid; //hata yoksa true dondurulur
	}

	private void SetScreen(Semester semester) { 					//semester bilgilerini ekrana yerlestirir
		txtSemesterName.setText(semester.getAdi());
		String sTipi = semester.getTipi();
		// The year is turned into text so getPosition can match it against the spinner's string
		// entries.
		String sYili = semester.getYili() + "";
		ArrayAdapter<String> myAdapTipi = (ArrayAdapter<String>) spnSemesterType.getAdapter();
		ArrayAdapter<String> myAdapYili = (ArrayAdapter<String>) spnSemesterYear.getAdapter();
		// getPosition returns -1 when the stored type or year is not among the spinner's entries.
		int spinnerPositionTipi = myAdapTipi.getPosition(sTipi);
		int spinnerPositionYili = myAdapYili.getPosition(sYili);

		spnSemesterType.setSelection(spinnerPositionTipi);
		spnSemesterYear.setSelection(spinnerPositionYili);

	}

	/**
	 * When isNew is true, the passed object is replaced by a new local Semester, so the caller's
	 * object is not filled. No database write happens in this method.
	 */
	public void SaveSemester(Semester s, boolean isNew) {			//semester alanlarini formdan doldurur
		if (db.GetStudent() == null) {
			// ilk önce bilinen profil eklenmediyse hata mesajini döndürür
			ShowMessage("Lütfen önce profil bilgilerini giriniz."); // eger
																	// ögrenci
																	// profili
																	// null ise
		} else {
			if (isNew) {
				s = new Semester();
			}

			s.setAdi(txtSemesterName.getText().toString().trim());
			s.setTipi(spnSemesterType.getSelectedItem().toString());
			s.setYili(Integer.parseInt(spnSemesterYear.getSelectedItem()
					.toString()));

		}
	}

	public void InitializeMembers() {
		txtSemesterName = (TextView) findViewById(R.id.txt_semesterdialog_name);
		spnSemesterType = (Spinner) findViewById(R.id.spn_semesterdialog_type);
		spnSemesterYear = (Spinner) findViewById(R.id.spn_semesterdialog_year);
		btnSemesterSave = (Button) findViewById(R.id.btn_semester_save);
	}

	public void ShowMessage(String msg) {
		// The application context is used, so the toast is not tied to this activity's window.
		Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT)
				.show();
	}
}
