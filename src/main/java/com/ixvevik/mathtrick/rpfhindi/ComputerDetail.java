/*
 * Shows one multiple-choice question at a time from the SQLite table named in the tablename1
 * Intent extra. onCreate stores that name in Computer.tablename1 and loads the row with Ques_id 1.
 * nxt and pre parse the id shown in textView1, step it by one, load that row and reset the option
 * colours. Each load also writes the answer number into the ans button and the solution into the
 * sol button, and check and showanswer read these back. Tapping an option paints it red, then
 * check paints the correct one green; Back and the Up arrow show the interstitial ad if it has
 * loaded, then finish.
 */
package com.ixvevik.mathtrick.rpfhindi;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvevik.mathtrick.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ComputerDetail extends AppCompatActivity {

	AdView adView;
	/**
	 * Loaded once in onCreate and shown only from onBackPressed, and only when it is ready.
	 */
	private InterstitialAd interstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.engtestone);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		interstitial=new InterstitialAd(this);
   	    interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
   	    
           // One request serves both the interstitial and the banner.
           AdRequest adRequest = new AdRequest.Builder().build();
    	  interstitial.loadAd(adRequest);
    	  adView=(AdView) findViewById(R.id.adView);
          adView.loadAd(adRequest);
		
		// Views are looked up again in each handler rather than kept in fields.
		TextView tv = (TextView) findViewById(R.id.textView1);
		Button que = (Button) findViewById(R.id.quee);
		Button o1 = (Button) findViewById(R.id.o1);
		Button o2 = (Button) findViewById(R.id.o2);
		Button o3 = (Button) findViewById(R.id.o3);
		Button o4 = (Button) findViewById(R.id.o4);
		Button ans = (Button) findViewById(R.id.ans);
		Button sol = (Button) findViewById(R.id.sol);
		// nxt and pre query this static field, not the extra, so it must be set here before either
		// of them runs.
		Computer.tablename1 = getIntent().getStringExtra("tablename1");
		// Same file name that Computer copies from assets.
		SQLiteDatabase myDb = openOrCreateDatabase("rrbdhindi.db",MODE_PRIVATE, null);
		// Index 0 is rowid and is never read; the getString indices 1 to 8 below follow this
		// order.
		String[] fetchcolumn = { "rowid","Ques_id", "Question", "Option_1", "Option_2", "Option_3", "Option_4","Answer","Solution"};
	    String[] value = {"1"};
		Cursor cur = myDb.query(Computer.tablename1, fetchcolumn, "Ques_id=?", value, null, null, null, null);
		// Each matching row overwrites the same views, so with duplicate ids the last row wins;
		// with no match the layout's own text stays.
		while (cur.moveToNext()) {
		String ques_id = cur.getString(1);
		String question = cur.getString(2);
		String option1 = cur.getString(3);
		String option2 = cur.getString(4);
		String option3 = cur.getString(5);
		String option4 = cur.getString(6);
		String answer = cur.getString(7);
		String solution = cur.getString(8);
		
		// textView1 holds the current id, which nxt and pre step from.
		tv.setText(ques_id);
		que.setText(question);
		o1.setText(option1);
		o2.setText(option2);
		o3.setText(option3);
		o4.setText(option4);
		// check reads this text to find the correct option.
		ans.setText(answer);
		sol.setText(solution);
		
	}
		// The cursor and database are closed after each load; every handler opens them again.
		cur.close();
		myDb.close();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case android.R.id.home:
				// Up goes through onBackPressed so that it also gets the interstitial.
				onBackPressed();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// finish runs whether or not the ad was ready.
		if(interstitial.isLoaded())
		{
			interstitial.show();
		}
		finish();
	}
	
	/**
	 * Example: textView1 shows 7, so the query asks for Ques_id 8. If there is no row 8, the loop
	 * body never runs, so the id, texts and option colours stay as they were.
	 */
	public void nxt(View v)
	{
		
		TextView tv = (TextView) findViewById(R.id.textView1);
		Button que = (Button) findViewById(R.id.quee);
		Button o1 = (Button) findViewById(R.id.o1);
		Button o2 = (Button) findViewById(R.id.o2);
		Button o3 = (Button) findViewById(R.id.o3);
		Button o4 = (Button) findViewById(R.id.o4);
		Button sol = (Button) findViewById(R.id.sol);
		Button ans = (Button) findViewById(R.id.ans);
		SQLiteDatabase myDb = openOrCreateDatabase("rrbdhindi.db",MODE_PRIVATE, null);
		String tid=tv.getText().toString();
		// Throws NumberFormatException if textView1 does not hold an integer.
		int ii=Integer.parseInt(tid);
		ii=ii+1;
		tid=String.valueOf(ii);
		String[] fetchcolumn = { "rowid","Ques_id", "Question", "Option_1", "Option_2", "Option_3", "Option_4","Answer","Solution"};
	    String[] value = {tid};
		Cursor cur = myDb.query(Computer.tablename1, fetchcolumn, "Ques_id=?", value, null, null, null, null);
		while (cur.moveToNext()) {
		String ques_id = cur.getString(1);
		String question = cur.getString(2);
		String option1 = cur.getString(3);
		String option2 = cur.getString(4);
		String option3 = cur.getString(5);
		String option4 = cur.getString(6);
		String answer = cur.getString(7);
		String solution = cur.getString(8);
		
		tv.setText(ques_id);
		que.setText(question);
		o1.setText(option1);
		o2.setText(option2);
		o3.setText(option3);
		o4.setText(option4);
		sol.setText(solution);
		ans.setText(answer);
		
    	// Clears the red and green marks left by earlier option taps.
    	o1.setBackgroundResource(R.drawable.button_selector);
		o2.setBackgroundResource(R.drawable.button_selector);
		o3.setBackgroundResource(R.drawable.button_selector);
		o4.setBackgroundResource(R.drawable.button_selector);
		
	}
		cur.close();
		myDb.close();
	}
	/**
	 * Works like nxt but steps down: from id 1 it asks for 0, and when no row matches, the screen
	 * is left unchanged.
	 */
	public void pre(View v)
	{
		
		TextView tv = (TextView) findViewById(R.id.textView1);
		Button que = (Button) findViewById(R.id.quee);
		Button o1 = (Button) findViewById(R.id.o1);
		Button o2 = (Button) findViewById(R.id.o2);
		Button o3 = (Button) findViewById(R.id.o3);
		Button o4 = (Button) findViewById(R.id.o4);
		Button ans = (Button) findViewById(R.id.ans);
		Button sol = (Button) findViewById(R.id.sol);
		
		SQLiteDatabase myDb = openOrCreateDatabase("rrbdhindi.db",MODE_PRIVATE, null);
		String tid=tv.getText().toString();
		int ii=Integer.parseInt(tid);
		ii=ii-1;
		tid=String.valueOf(ii);
		String[] fetchcolumn = { "rowid","Ques_id", "Question", "Option_1", "Option_2", "Option_3", "Option_4","Answer","Solution"};
	    String[] value = {tid};
		Cursor cur = myDb.query(Computer.tablename1, fetchcolumn, "Ques_id=?", value, null, null, null, null);
		while (cur.moveToNext()) {
		String ques_id = cur.getString(1);
		String question = cur.getString(2);
		String option1 = cur.getString(3);
		String option2 = cur.getString(4);
		String option3 = cur.getString(5);
		String option4 = cur.getString(6);
		String answer = cur.getString(7);
		String solution = cur.getString(8);
		
		tv.setText(ques_id);
		que.setText(question);
		o1.setText(option1);
		o2.setText(option2);
		o3.setText(option3);
		o4.setText(option4);	
		ans.setText(answer);
		sol.setText(solution);
		
		o1.setBackgroundResource(R.drawable.button_selector);
		o2.setBackgroundResource(R.drawable.button_selector);
		o3.setBackgroundResource(R.drawable.button_selector);
		o4.setBackgroundResource(R.drawable.button_selector);
		
	}
		cur.close();
		myDb.close();
	}
	/**
	 * Shows the solution text held by the sol button in a cancelable dialog; Remind Me does
	 * nothing beyond closing it.
	 */
	public void showanswer(View v){
		Button sol = (Button) findViewById(R.id.sol);		
		String solution=sol.getText().toString();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Computer AnswerKey").setMessage(solution).setCancelable(true)
				.setPositiveButton("Rate Us",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent marketIntent = new Intent(Intent.ACTION_VIEW);
						marketIntent.setData(Uri.parse("market://details?id=com.ixvevik.mathtrick"));
		                // The store app is tried, then the web page. The toast appears only when both attempts
		                // find no activity to handle it.
		                boolean marketFound = tryStartActivity(marketIntent);
		                if(!marketFound){
                        	marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ixvevik.mathtrick"));
		                    marketFound = tryStartActivity(marketIntent);   
                	if (!marketFound) {
                         Toast.makeText(ComputerDetail.this, 
      	                 "Could not open Android market, please install the market app.",
      	                 Toast.LENGTH_SHORT).show();
                        }
		                }
					}
					  
				  }).setNegativeButton("Remind Me",new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id){}
                   });
		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Returns false only for ActivityNotFoundException; any other exception from startActivity
	 * propagates.
	 */
	private boolean tryStartActivity(Intent aIntent) {
        try
        {
          startActivity(aIntent);
          return true;
        }
        catch (ActivityNotFoundException e)
        {
          return false;
        }
	}
	
	
	/**
	 * Compares the ans text with 1 to 4 and paints the matching option green; any other text
	 * changes no colour.
	 */
	public void check(){
		Button ans = (Button) findViewById(R.id.ans);
	    Button o1 = (Button) findViewById(R.id.o1);
		Button o2 = (Button) findViewById(R.id.o2);
		Button o3 = (Button) findViewById(R.id.o3);
		Button o4 = (Button) findViewById(R.id.o4);
		String an=ans.getText().toString();
		if(an.equals("1"))
			o1.setBackgroundColor(Color.GREEN);
		else if(an.equals("2"))
			o2.setBackgroundColor(Color.GREEN);
		else if(an.equals("3"))
			o3.setBackgroundColor(Color.GREEN);
		else if(an.equals("4"))
			o4.setBackgroundColor(Color.GREEN);
	}
	/**
	 * Example: the answer is 3 and the user taps o1, so o1 turns red and o3 green. If the user
	 * taps o3 instead, red is painted and then replaced by green, so only green shows.
	 */
	public void o1(View v){
		Button o1 = (Button) findViewById(R.id.o1);
		o1.setBackgroundColor(Color.RED);
		check();
	}
	/**
	 * o2, o3 and o4 repeat o1 for their own button.
	 */
	public void o2(View v){
		Button o2 = (Button) findViewById(R.id.o2);
		o2.setBackgroundColor(Color.RED);
		check();
	}
	public void o3(View v){
		Button o3 = (Button) findViewById(R.id.o3);
		o3.setBackgroundColor(Color.RED);
		check();
	}
	public void o4(View v){
		Button o4 = (Button) findViewById(R.id.o4);
		o4.setBackgroundColor(Color.RED);
		check();
	}

}
