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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the course catalogue. Text typed in the search box narrows the list to courses whose code
 * or name starts with it; a tap opens the course for editing and a long press opens an
 * edit/delete dialog.
 */
public class DersBilgileri extends Activity {
	private CustomListAdapterCourse adapter;
	private ListView listView;
	private EditText txtSearch;
	private List<Ders> dersList = new ArrayList<Ders>();
	DatabaseHandler _db;
	private TextView msgEmpty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ders);

		_db = new DatabaseHandler(this);
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009688")));
		InitializeMembers();

		txtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The adapter's filter casts its text to String.
				adapter.getFilter().filter(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions change under the filter, so the course id is read from the row.
				TextView tv = (TextView) view.findViewById(R.id.txt_course_id);
				Intent i = new Intent(DersBilgileri.this, DersOperations.class);
				i.putExtra("isNew", false);
				i.putExtra("recordId", Integer.parseInt(tv.getText().toString()));
				startActivity(i);
			}
		});

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView tv = (TextView) view.findViewById(R.id.txt_course_id);
				ShowActionDialog(Integer.parseInt(tv.getText().toString()));
				return true;
			}
		});

		AdView adView = (AdView) this.findViewById(R.id.adViewDersListesi);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_new:
			startActivity(new Intent(this, DersOperations.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.semester_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Holds the course chosen by the last long press, for the dialog and the delete confirmation.
	 */
	private int id;
	public void ShowActionDialog(int recordId) {
		id = recordId;
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.action_dialog);
		ListView list = (ListView) dialog.findViewById(R.id.listViewActionDialog);
		dialog.setTitle("Seçenekler");

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
				if (itemId == 0) {
					Intent i = new Intent(DersBilgileri.this, DersOperations.class);
					i.putExtra("isNew", false);
					i.putExtra("recordId", id);
					startActivity(i);
				} else if (itemId == 1) {
					String msg;
					if (_db.GetStudentCoursesByCourseID(id).size() > 0) {
						msg = "Bu ders daha önceden dönemlere eklenmiştir.Devam ederseniz ilgili dönem kayıtları da silinecektir.Silmek istediğinizden emin misiniz?";
					} else {
						msg = "Bu dersi silmek istediğinize emin misiniz?";
					}
					Confirm("Kayıt Silme", msg);
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public void Confirm(String title, String msg) {
		new AlertDialog.Builder(this)
		.setTitle(title)
		.setMessage(msg)
		.setIcon(android.R.drawable.ic_menu_delete)
		.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The course's semester rows go first, so none is left pointing at it.
				_db.ExecuteSQL("delete from ogrenciDers where dersId = ?", new Object[] { id });
				_db.ExecuteSQL("delete from ders where id = ?", new Object[] { id });
				RefreshList();
			}
		}).setNegativeButton("Hayır", null).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return, so courses saved in DersOperations show.
		RefreshList();
	}

	public void RefreshList() {
		dersList = _db.GetAllCourses();
		adapter = new CustomListAdapterCourse(this, dersList);
		listView.setAdapter(adapter);
		// Keeps the list narrowed to the text still in the search box.
		adapter.getFilter().filter(txtSearch.getText().toString());
		if (dersList.size() == 0) {
			msgEmpty.setVisibility(View.VISIBLE);
		} else {
			msgEmpty.setVisibility(View.GONE);
		}
	}

	public void InitializeMembers() {
		listView = (ListView) findViewById(R.id.listViewDers);
		msgEmpty = (TextView) findViewById(R.id.txtMsgEmptyDers);
		txtSearch = (EditText) findViewById(R.id.edt_course_search);
	}
}
