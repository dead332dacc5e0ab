/*
 * Edits the student profile that MainActivity shows in its header. onCreate loads the saved
 * student; if there is one, the form is filled and save updates it, otherwise isNew is true and
 * save creates a new Ogrenci. On save, Valid requires all four fields to be non-blank. The trimmed
 * values are then copied into the object and passed to SaveStudent with the isNew flag. The
 * activity finishes, and MainActivity's onResume then shows the new values.
 */
package com.nortalio.transkripthesaplama;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class OgrenciBilgileri extends Activity {

	private EditText _textViewNameSurname;
	private EditText _textViewUniversity;
	private EditText _textViewDepartment;
	private EditText _textViewStudentNumber;
	private Button _buttonKaydet;
	DatabaseHandler _db;

	private static final String KEY_STUDENTNUMBER = "ogrencino";
	private static final String KEY_NAMESURNAME = "adsoyad";
	private static final String KEY_UNIVERSITY = "universite";
	private static final String KEY_DEPARTMENT = "bolum";
	/**
	 * Set once in onCreate from whether GetStudent found a record; the save handler reads it to
	 * pick create or update.
	 */
	Boolean isNew;

	/**
	 * The loaded record in edit mode, or a new object built on save in create mode; whichever it
	 * is gets filled and saved.
	 */
	Ogrenci ogrenci;

	private void SetScreen(Ogrenci ogrenci) {
		_textViewNameSurname.setText(ogrenci.getAdSoyad());
		_textViewUniversity.setText(ogrenci.getUniversite());
		_textViewDepartment.setText(ogrenci.getBolum());
		_textViewStudentNumber.setText(ogrenci.getOgrenciNo());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ogrenci_bilgileri);
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#009688")));
		_db = new DatabaseHandler(this);
		setXmlElements();
		ogrenci = _db.GetStudent();
		if (ogrenci != null) {
			isNew = false;
			SetScreen(ogrenci);
		} else {
			isNew = true;
		}
		_buttonKaydet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Valid()) {
					if (isNew) {
						// Create mode starts from a blank Ogrenci; in edit mode the loaded object
						// is changed in place and keeps its other state.
						ogrenci = new Ogrenci();
					}
					ogrenci.setAdSoyad(_textViewNameSurname.getText().toString()
							.trim());
					ogrenci.setUniversite(_textViewUniversity.getText()
							.toString().trim());
					ogrenci.setBolum(_textViewDepartment.getText().toString()
							.trim());
					ogrenci.setOgrenciNo(_textViewStudentNumber.getText()
							.toString().trim());
					_db.SaveStudent(ogrenci, isNew);

					SetScreen(ogrenci);

					finish();
				}
			}
		});
		
		AdView adView = (AdView) findViewById(R.id.adViewOgrenci);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * Checks the four fields in form order and gathers one line per blank field into a single
	 * toast. With only university and department empty, the toast has two lines and the result is
	 * false. Whitespace-only input counts as blank because of trim.
	 */
	private boolean Valid() {
		String msg = "";
		boolean valid = true;

		if (_textViewNameSurname.getText().toString().trim().isEmpty()) {
			msg += "Ad Soyad boş geçilemez.";
			valid = false;
		}

		if (_textViewUniversity.getText().toString().trim().isEmpty()) {
			msg += msg != "" ? "\n" : "";
			msg += "Üniversite boş geçilemez.";
			valid = false;
		}

		if (_textViewDepartment.getText().toString().trim().isEmpty()) {
			msg += msg != "" ? "\n" : "";
			msg += "Bölüm boş geçilemez.";
			valid = false;
		}

		if (_textViewStudentNumber.getText().toString().trim().isEmpty()) {
			msg += msg != "" ? "\n" : "";
			msg += "Öğrenci Numarası boş geçilemez.";
			valid = false;
		}

		if (!valid) {
			ShowMessage(msg);
		}

		return valid;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	public void setXmlElements() {
		_textViewNameSurname = (EditText) findViewById(R.id.editTextStudentName);
		_textViewUniversity = (EditText) findViewById(R.id.editTextUniversity);
		_textViewDepartment = (EditText) findViewById(R.id.editTextDepartment);
		_textViewStudentNumber = (EditText) findViewById(R.id.editTextStudentNumber);
		_buttonKaydet = (Button) findViewById(R.id.button1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void ShowMessage(String msg) {
		Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT)
				.show();
	}
}
