/*
 * Lists the saved grading-scale entries and opens NotSistemiOperations to add or edit them. The
 * list comes from DatabaseHandler.GetNotSistemi and is reloaded in every onResume, so edits made
 * on the other screen appear on return. An empty-list message is shown or hidden along with each
 * reload. A row tap, or the first choice in the long-press dialog, reads the record id from a
 * TextView inside the row and sends it with isNew false. The action-bar add item starts the edit
 * screen with no extras.
 */
package com.nortalio.transkripthesaplama;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class NotSitemiBilgileri extends Activity {

	private TextView msgEmpty;
	private CustomListAdapterNotSistemi adapter;
	private ListView listView;
	private List<NotSistemi> notSistemiList = new ArrayList<NotSistemi>();
	DatabaseHandler _db;
	/**
	 * Record picked by the latest long press; ShowActionDialog stores it here so the dialog's
	 * click listener can read it later.
	 */
	private int id;
	String[] ActionStringList;
	ArrayAdapter<String> ListAdapter;

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Runs after onResume, where RefreshList has already set this same visibility from the
		// reloaded list.
		if (notSistemiList.size() == 0) {
			msgEmpty.setVisibility(View.VISIBLE);
		} else {
			msgEmpty.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.not_sistemi);
		_db = new DatabaseHandler(this);
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#009688")));
		InitializeMembers();

		notSistemiList = _db.GetNotSistemi();

		adapter = new CustomListAdapterNotSistemi(this, notSistemiList);
		listView.setAdapter(adapter);
		ActionStringList = getResources().getStringArray(
				R.array.duzenle_action);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The record id is taken from the row's id TextView, not from position or the id
				// parameter, so each row must show its record id as an integer string or parseInt
				// throws.
				TextView tv = (TextView) view
						.findViewById(R.id.txt_not_sistemi_id);
				int notSistemiId = Integer.parseInt(tv.getText().toString());
				Intent i = new Intent(NotSitemiBilgileri.this,
						NotSistemiOperations.class);
				i.putExtra("isNew", false);
				i.putExtra("recordId", notSistemiId);
				startActivity(i);
			}

		});

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView tv = (TextView) view
						.findViewById(R.id.txt_not_sistemi_id);
				int notSistemiId = Integer.parseInt(tv.getText().toString());
				ShowActionDialog(notSistemiId);
				// Returning true consumes the long press, so the normal item click does not fire
				// as well.
				return true;
			}
		});
		
		AdView adView = (AdView) findViewById(R.id.adViewNotSistemiListesi);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean r = false;
		switch (item.getItemId()) {
		// The menu comes from semester_actions; only action_new is handled here, every other item
		// goes to the default handling.
		case R.id.action_new:
			AddNotSistemi();
			r = true;
			break;
		default:
			r = super.onOptionsItemSelected(item);
			break;
		}
		return r;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.semester_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	private void AddNotSistemi() {
		Intent i = new Intent(this, NotSistemiOperations.class);
		startActivity(i);
	}

	public void ShowMessage(String msg) {
		Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
	}

	public void ShowActionDialog(int recordId) {
		id = recordId;
		// A new dialog is built on each long press.
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.action_dialog_duzenle);
		ListView list = (ListView) dialog
				.findViewById(R.id.listViewActionDialogDuzenle);
		dialog.setTitle("Seçenekler");

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Every choice closes the dialog; any row other than the first only closes it.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				// first action: edit the selected record
				if (rowId == 0) {
					Intent i = new Intent(NotSitemiBilgileri.this,
							NotSistemiOperations.class);
					i.putExtra("isNew", false);
					i.putExtra("recordId", id);
					startActivity(i);
				}
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		RefreshList();
	}

	/**
	 * Replaces the adapter with a new one over the reloaded list instead of updating the old
	 * adapter, then toggles the empty message to match.
	 */
	public void RefreshList() {
		notSistemiList = _db.GetNotSistemi();
		adapter = new CustomListAdapterNotSistemi(this, notSistemiList);
		listView.setAdapter(adapter);
		if (notSistemiList.size() == 0) {
			msgEmpty.setVisibility(View.VISIBLE);
		} else {
			msgEmpty.setVisibility(View.GONE);
		}
	}

	public void InitializeMembers() {
		listView = (ListView) findViewById(R.id.listViewNotSistemi);
		msgEmpty = (TextView) findViewById(R.id.txtMsgEmptyNotSistemi);
	}
}
