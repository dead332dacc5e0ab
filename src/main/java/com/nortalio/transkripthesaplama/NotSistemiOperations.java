/*
 * Edits one grading-scale entry, a name plus a numeric value, and saves it through
 * DatabaseHandler. The launching Intent sets the mode: isNew false with a recordId loads that
 * record into the form; otherwise the form starts empty. On save, Valid checks the inputs, then a
 * fresh NotSistemi is built from the form. In edit mode it also gets the loaded id. It is passed
 * to SaveNotSistemi with the same isNew flag, and the screen closes.
 */
package com.nortalio.transkripthesaplama;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class NotSistemiOperations extends Activity {
	// UI references.
	TextView txtNotAdi;
	TextView txtDegeri;
	Button btnNotSistemiSave;
	Spinner spnCourseClass;
	Spinner spnCourseSemester;

	DatabaseHandler db;
	/**
	 * Chooses insert or update in the save call, and whether id is copied onto the saved object.
	 */
	Boolean isNew;
	NotSistemi notSistemi;
	/**
	 * Database id of the record being edited, read from the recordId extra; only used when isNew
	 * is false.
	 */
	int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.not_sistemi_dialog);
		InitializeMembers();
		db = new DatabaseHandler(this);
		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#009688")));

		Intent intent = getIntent();
		// A missing extra defaults to true, so the list's add action, which passes a bare Intent,
		// opens an empty form.
		isNew = intent.getBooleanExtra("isNew", true);
		if (!isNew) {
			id = intent.getIntExtra("recordId", -1);
			// -1 is the default for a missing recordId, and then no record is loaded into the
			// form.
			if (id != -1) {
				NotSistemi ns = db.GetNotSistemiByID(id);
				SetScreen(ns);
			}
		}

		btnNotSistemiSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Valid()) {
					notSistemi = new NotSistemi();
					notSistemi.setAdi(txtNotAdi.getText().toString().trim());
					// Valid has already ensured the text is a number. Double.parseDouble ignores
					// surrounding whitespace.
					notSistemi.setDegeri(Double.parseDouble(txtDegeri.getText()
							.toString()));
					if (!isNew) {
						// Only edit mode copies the loaded id onto the freshly built object; a new
						// entry keeps NotSistemi's default id.
						notSistemi.setId(id);
					}
					db.SaveNotSistemi(notSistemi, isNew);

					SetScreen(notSistemi);

					finish();
				}
			}
		});
		
		AdView adView = (AdView) findViewById(R.id.adViewNotSistemi);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * Collects a message for every blank field or non-numeric value into one toast, separated by
	 * newlines. Returns false if any field is blank or the value is not a number.
	 */
	private boolean Valid() {
		String msg = "";
		boolean valid = true;
		if (txtNotAdi.getText().toString().trim().isEmpty()) {
			msg += "Not Adı boş geçilemez.";
			valid = false;
		}
		if (txtDegeri.getText().toString().trim().isEmpty()) {
			msg += msg != "" ? "\n" : "";
			msg += "Değeri boş geçilemez.";
			valid = false;
		} else {
			// Parsed only to test the format; the result is dropped and parsed again on save. For
			// example "4,5" fails and adds the number message, while "3.5" passes.
			try {
				Double.parseDouble(txtDegeri.getText().toString());
			} catch (NumberFormatException e) {
				msg += msg != "" ? "\n" : "";
				msg += "Değeri sayı olmalıdır.";
				valid = false;
			}
		}
		if (!valid) {
			ShowMessage(msg);
		}
		return valid;
	}

	private void SetScreen(NotSistemi ns) {
		txtNotAdi.setText(ns.getAdi());
		// Appending to an empty string turns the number into text, so a stored value of 4 shows as
		// "4.0".
		txtDegeri.setText(ns.getDegeri() + "");
	}

	public void SaveNotSistemi(NotSistemi ns, boolean isNew) {
		if (isNew) {
			ns = new NotSistemi();
		}
		ns.setAdi(txtNotAdi.getText().toString().trim());
		ns.setDegeri(Double.parseDouble(txtDegeri.getText().toString().trim()));
	}

	public void InitializeMembers() {
		txtNotAdi = (EditText) findViewById(R.id.edt_not_sistemi_adi);
		txtDegeri = (EditText) findViewById(R.id.edt_not_sistemi_degeri);
		btnNotSistemiSave = (Button) findViewById(R.id.btn_not_sistemi_save);
	}

	public void ShowMessage(String msg) {
		Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT)
				.show();
	}
}
