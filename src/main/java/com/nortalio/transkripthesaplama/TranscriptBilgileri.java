/*
 * Shows the transcript screen. It loads the semesters once through the database handler, hands the
 * list to the transcript adapter, and shows the empty message only when no semester comes back.
 * Everything happens in onCreate, so semesters saved while this screen stays open appear only
 * after it is created again.
 */
package com.nortalio.transkripthesaplama;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * The transcript: every semester in chronological order with its courses, totals, YANO and GANO.
 */
public class TranscriptBilgileri extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transcript_listesi);
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009688")));

		// The same -1 argument is what the tests pass to read back every stored semester.
		List<Semester> semesterList = new DatabaseHandler(this).GetAllSemester(-1);
		ListView listView = (ListView) findViewById(R.id.listViewTranscript);
		listView.setAdapter(new CustomListAdapterTranscript(this, semesterList));
		TextView msgEmpty = (TextView) findViewById(R.id.txtMsgEmptyTranscript);
		msgEmpty.setVisibility(semesterList.size() == 0 ? View.VISIBLE : View.GONE);
	}
}
