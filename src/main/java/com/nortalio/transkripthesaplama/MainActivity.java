/*
 * Serves as the home screen: it shows the saved student's name, university, department and number,
 * and sends each button to another screen. onCreate must bind the views in setXmlElements before
 * StudentOperations fills them, and onResume fills them again so profile edits appear on return.
 * The semester and transcript buttons launch their screens through small AsyncTask subclasses that
 * show a progress dialog around startActivity. The other buttons start their screens directly. A
 * help button opens a dialog of setup steps, and an ad banner is loaded last.
 */
package com.nortalio.transkripthesaplama;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {

	private TextView _txtViewStudentName;
	private TextView _txtViewUniversity;
	private TextView _txtViewDepartment;
	private TextView _txtViewStudentNumber;
	private Button _buttonDuzenle;
	private Button _buttonGiris;
	private Button _buttonNotSistemi;
	private Button _buttonDersler;
	private Button _buttonTranscript;

	private Button _buttonYardim;
	/**
	 * Created in onCreate; StudentOperations reads the student through its GetStudent call.
	 */
	DatabaseHandler _db;

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs every time the screen comes back to the foreground, so details saved in
		// OgrenciBilgileri show here without recreating this activity.
		StudentOperations();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		_db = new DatabaseHandler(this);
		// Has to run before StudentOperations and the listener setup below, since both use the
		// fields it assigns and would otherwise hit null.
		setXmlElements();
		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#009688")));
		StudentOperations();

		_buttonDuzenle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this,
						OgrenciBilgileri.class);
				startActivity(i);
			}
		});

		_buttonGiris.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this,
						SemesterBilgileri.class);
				// A new OpenSemesters is created per click because an AsyncTask instance can be
				// executed only once.
				new OpenSemesters().execute(i);
			}
		});

		_buttonDersler.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this,
						DersBilgileri.class);
				startActivity(i);
			}
		});

		_buttonTranscript.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this,
						TranscriptBilgileri.class);
				new OpenTranscript().execute(i);
			}
		});

		_buttonNotSistemi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this,
						NotSitemiBilgileri.class);
				startActivity(i);
			}
		});

		_buttonYardim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowActionDialog();
			}
		});
		
		// Builds a default ad request and loads it into the banner declared in activity_main.
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * Joins six numbered steps and a closing note with newlines, then shows them in a cancelable
	 * dialog whose only button just cancels it.
	 */
	public void ShowActionDialog() {
		String msg = "1. Profil tanımlaması yapılır\n";
		msg += "2. Ders tanımlaması yapılır\n";
		msg += "3. Dönem tanımlaması yapılır\n";
		msg += "4. Tanımlanmış döneme önceden tanımlanmış dersler seçilerek eklenir\n";
		msg += "5. Not sisteminde herhangi bir farklılık varsa düzenleme yapılır\n";
		msg += "6. Yukarıda belirtilen aşamalar tamamlandığında Transkript görüntülenebilir\n";
		msg += "NOT: En az bir dönem tanımlanmış olması Transkript görüntülenmesi için yeterlidir";
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Nasıl Yapılır?");
		builder.setMessage(msg);
		builder.setCancelable(true);
		builder.setNegativeButton("Tamam", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog yardim = builder.create();
		yardim.show();
	}

	public void setXmlElements() {
		_txtViewStudentName = (TextView) findViewById(R.id.textViewStudentName);
		_txtViewUniversity = (TextView) findViewById(R.id.textViewUniversity);
		_txtViewDepartment = (TextView) findViewById(R.id.textViewDepartment);
		_txtViewStudentNumber = (TextView) findViewById(R.id.textViewStudentNumber);
		_buttonDuzenle = (Button) findViewById(R.id.buttonDuzenle);
		_buttonGiris = (Button) findViewById(R.id.ButtonGiris);
		_buttonDersler = (Button) findViewById(R.id.ButtonTranskript);
		_buttonTranscript = (Button) findViewById(R.id.buttonTranscript);
		_buttonNotSistemi = (Button) findViewById(R.id.buttonNotSistemi);
		_buttonYardim = (Button) findViewById(R.id.buttonYardim);
	}

	/**
	 * When GetStudent returns null, as before any profile is saved, the text views are left as
	 * they are.
	 */
	private void StudentOperations() {
		Ogrenci ogrenci = _db.GetStudent();
		if (ogrenci != null) {
			SetScreen(ogrenci);
		}
	}

	private void SetScreen(Ogrenci ogrenci) {
		_txtViewStudentName.setText(ogrenci.getAdSoyad());
		_txtViewUniversity.setText(ogrenci.getUniversite());
		_txtViewDepartment.setText(ogrenci.getBolum());
		_txtViewStudentNumber.setText(ogrenci.getOgrenciNo());
	}

	/**
	 * onPreExecute shows a modal progress dialog on the UI thread, doInBackground calls
	 * startActivity, and onPostExecute dismisses the dialog on the UI thread. The dialog is kept
	 * in a field so the last step can reach the instance made in the first.
	 */
	private class OpenSemesters extends AsyncTask<Intent, Void, Void> {

		private ProgressDialog progressDialog;

		@Override
		protected void onPostExecute(Void result) {
			progressDialog.dismiss();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(MainActivity.this,
					"Lütfen Bekleyiniz", "Dönemler Yükleniyor...");
		}

		@Override
		protected Void doInBackground(Intent... params) {
			// params[0] is the Intent handed to execute; any further arguments are ignored.
			startActivity(params[0]);
			return null;
		}
	}

	/**
	 * Same sequence as OpenSemesters; only the dialog message differs.
	 */
	private class OpenTranscript extends AsyncTask<Intent, Void, Void> {

		private ProgressDialog progressDialog;

		@Override
		protected void onPostExecute(Void result) {
			progressDialog.dismiss();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(MainActivity.this,
					"Lütfen Bekleyiniz", "Transkript Yükleniyor...");
		}

		@Override
		protected Void doInBackground(Intent... params) {
			startActivity(params[0]);
			return null;
		}
	}

}
