/*
 * Displays one quiz question at a time from a table in quizq.db, with four option buttons, a
 * solution dialog and previous and next stepping. The table name arrives as an intent extra and is
 * stored in the static Gs.tablename1, which every query here reads. Position lives only in
 * textView1: onCreate shows the question with Ques_id 1, and nxt and pre parse that id, shift it
 * by one and reload. The answer key and solution ride along as the text of the ans and sol
 * buttons, which check and showanswer consult. On Back or Up, the interstitial loaded during
 * onCreate is shown if ready before the activity finishes.
 */
package com.ixvevik.mathtrick;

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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GsDetail extends AppCompatActivity {
AdView adView;
    /**
     * onBackPressed shows this ad only when isLoaded is true. Otherwise it closes without an ad.
     */
    private InterstitialAd interstitial;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.engtestone);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Loading begins at creation to give the ad time to be ready when the user leaves.
        interstitial = new InterstitialAd(GsDetail.this);
        interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

        adView = (AdView)findViewById(R.id.adView);
        adView.loadAd(adRequest);

        TextView txt = (TextView) findViewById(R.id.textView1);
        Button txtquee = (Button) findViewById(R.id.quee);
        Button txtone = (Button) findViewById(R.id.o1);
        Button txttwo = (Button) findViewById(R.id.o2);
        Button txtthree = (Button) findViewById(R.id.o3);
        Button txtfour = (Button) findViewById(R.id.o4);
        Button txtans = (Button) findViewById(R.id.ans);
        Button txtsol = (Button) findViewById(R.id.sol);

        // Written before any query, because every query in this class takes its table from this
        // field.
        Gs.tablename1 = getIntent().getStringExtra("tablename1");
        SQLiteDatabase db = openOrCreateDatabase("quizq.db", MODE_PRIVATE, null);
        // Cursor indices follow this projection: 1 is Ques_id, 2 is Question, 3 to 6 are the
        // options, 7 is Answer and 8 is Solution. Index 0 is never read. The bound "1" selects the
        // opening question.
        Cursor rs = db.query(Gs.tablename1, new String[]{"rowid", "Ques_id", "Question", "Option_1", "Option_2", "Option_3", "Option_4", "Answer", "Solution"}, "Ques_id=?", new String[]{"1"}, null, null, null, null);

        // With no matching row, the layout's own text stays. With several matches, the last one
        // wins.
        while (rs.moveToNext()) {
            String id = rs.getString(1);
            String que = rs.getString(2);
            String op1 = rs.getString(3);
            String op2 = rs.getString(4);
            String op3 = rs.getString(5);
            String op4 = rs.getString(6);
            String ans = rs.getString(7);
            String sol = rs.getString(8);

            // This id is what nxt and pre later parse to find their position.
            txt.setText(id);
            txtquee.setText(que);
            txtone.setText(op1);
            txttwo.setText(op2);
            txtthree.setText(op3);
            txtfour.setText(op4);
            // The ans and sol buttons act as storage for the current row, read back by check and
            // showanswer.
            txtans.setText(ans);
            txtsol.setText(sol);
        }
        rs.close();
        db.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Routes Up through onBackPressed so it shows the same ad and finishes. Other
                // items go to the superclass.
                this.onBackPressed();
                return true;


        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
        // Called whether or not an ad was shown, so leaving never waits on the ad.
        finish();
    }

    /**
     * The views are fetched again on each call because the activity keeps no references to them.
     */
    public void nxt(View v) {
        TextView txt = (TextView) findViewById(R.id.textView1);
        Button txtquee = (Button) findViewById(R.id.quee);
        Button txtone = (Button) findViewById(R.id.o1);
        Button txttwo = (Button) findViewById(R.id.o2);
        final Button txtthree = (Button) findViewById(R.id.o3);
        Button txtfour = (Button) findViewById(R.id.o4);
        Button txtans = (Button) findViewById(R.id.ans);
        Button txtsol = (Button) findViewById(R.id.sol);



        String current = txt.getText().toString();
        // textView1 must hold an integer, or parseInt throws. For example, "12" gives 13, which is
        // bound as "13".
        int i = Integer.parseInt(current);
        i++;
        String nq = String.valueOf(i);

        SQLiteDatabase db = openOrCreateDatabase("quizq.db", MODE_PRIVATE, null);
        Cursor rs = db.query(Gs.tablename1, new String[]{"rowid", "Ques_id", "Question", "Option_1", "Option_2", "Option_3", "Option_4", "Answer", "Solution"}, "Ques_id=?", new String[]{nq}, null, null, null, null);

        // If Ques_id 13 does not exist, nothing inside runs, so the question, counter and
        // highlights stay unchanged.
        while (rs.moveToNext()) {
            String id = rs.getString(1);
            String que = rs.getString(2);
            String op1 = rs.getString(3);
            String op2 = rs.getString(4);
            String op3 = rs.getString(5);
            String op4 = rs.getString(6);
            String ans = rs.getString(7);
            String sol = rs.getString(8);


            txt.setText(id);
            txtquee.setText(que);
            txtone.setText(op1);
            txttwo.setText(op2);
            txtthree.setText(op3);
            txtfour.setText(op4);
            txtans.setText(ans);
            txtsol.setText(sol);


            // The selector drawable replaces the solid colours from the previous attempt, so a new
            // question starts unmarked.
            txtone.setBackgroundResource(R.drawable.button_selector);
            txttwo.setBackgroundResource(R.drawable.button_selector);
            txtthree.setBackgroundResource(R.drawable.button_selector);
            txtfour.setBackgroundResource(R.drawable.button_selector);


        }
        rs.close();
        db.close();
    }

    /**
     * Steps back one Ques_id the same way nxt steps forward. At id 1 it queries 0, and the screen
     * keeps showing question 1 unless the table has id 0.
     */
    public void pre(View v) {
        TextView txt = (TextView) findViewById(R.id.textView1);
        Button txtquee = (Button) findViewById(R.id.quee);
        Button txtone = (Button) findViewById(R.id.o1);
        Button txttwo = (Button) findViewById(R.id.o2);
        Button txtthree = (Button) findViewById(R.id.o3);
        Button txtfour = (Button) findViewById(R.id.o4);
        Button txtans = (Button) findViewById(R.id.ans);
        Button txtsol = (Button) findViewById(R.id.sol);

        String current = txt.getText().toString();
        int i = Integer.parseInt(current);
        i--;
        String nq = String.valueOf(i);

        SQLiteDatabase db = openOrCreateDatabase("quizq.db", MODE_PRIVATE, null);
        Cursor rs = db.query(Gs.tablename1, new String[]{"rowid", "Ques_id", "Question", "Option_1", "Option_2", "Option_3", "Option_4", "Answer", "Solution"}, "Ques_id=?", new String[]{nq}, null, null, null, null);

        while (rs.moveToNext()) {
            String id = rs.getString(1);
            String que = rs.getString(2);
            String op1 = rs.getString(3);
            String op2 = rs.getString(4);
            String op3 = rs.getString(5);
            String op4 = rs.getString(6);
            String ans = rs.getString(7);
            String sol = rs.getString(8);

            txt.setText(id);
            txtquee.setText(que);
            txtone.setText(op1);
            txttwo.setText(op2);
            txtthree.setText(op3);
            txtfour.setText(op4);
            txtans.setText(ans);
            txtsol.setText(sol);
            txtone.setBackgroundResource(R.drawable.button_selector);
            txttwo.setBackgroundResource(R.drawable.button_selector);
            txtthree.setBackgroundResource(R.drawable.button_selector);
            txtfour.setBackgroundResource(R.drawable.button_selector);
        }
        rs.close();
        db.close();

    }

    public void showanswer(View v) {

        Button txtsol = (Button)findViewById(R.id.sol);
        // Reads the solution stored on the sol button when the current row was loaded.
        String sol = txtsol.getText().toString();
        AlertDialog.Builder builder = new AlertDialog.Builder(GsDetail.this);
        // Back or a tap outside dismisses the dialog, and so does Remind Me, whose handler does
        // nothing.
        builder.setTitle("GS AnswerKey").setMessage(sol).setCancelable(true).setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(Uri.parse("market://details?id=com.ixvevik.mathtrick"));
                // The market scheme is tried first. On failure the same intent is reused with a
                // web URL, and only when that also fails does a toast appear.
                if (!tryStartActivity(marketIntent))
                {
                    marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ixvevik.mathtrick"));
                    if (!tryStartActivity(marketIntent)) {
                        Toast.makeText(GsDetail.this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }).setNegativeButton("Remind Me", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // just do nothing
            }
        });
        builder.create().show();
    }
    /**
     * Returns true when startActivity completes and false on ActivityNotFoundException. Other
     * exceptions pass through.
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
    // Highlights the correct option in green
    public void check() {
        Button txtans = (Button) findViewById(R.id.ans);
        Button txtone = (Button) findViewById(R.id.o1);
        Button txttwo = (Button) findViewById(R.id.o2);
        Button txtthree = (Button) findViewById(R.id.o3);
        Button txtfour = (Button) findViewById(R.id.o4);

        // Compared exactly with "1" to "4". Any other answer text leaves all four buttons
        // unchanged.
        String ans = txtans.getText().toString();
        if (ans.equals("1")) {
            txtone.setBackgroundColor(Color.GREEN);
        } else if (ans.equals("2")) {
            txttwo.setBackgroundColor(Color.GREEN);
        } else if (ans.equals("3")) {
            txtthree.setBackgroundColor(Color.GREEN);
        } else if (ans.equals("4")) {
            txtfour.setBackgroundColor(Color.GREEN);
        }
    }


    /**
     * Red goes on the tapped button before check runs, so a correct tap ends green, and a wrong
     * one stays red beside the green correct option. For example, with answer "2", tapping o1
     * gives o1 red and o2 green.
     */
    public void o1(View v) {

        Button txt1 = (Button) findViewById(R.id.o1);

        txt1.setBackgroundColor(Color.RED);

        check();
    }

    /**
     * Same red-then-check order as o1, applied to the second option.
     */
    public void o2(View v) {
        Button txt2 = (Button) findViewById(R.id.o2);

        txt2.setBackgroundColor(Color.RED);

        check();
    }

    public void o3(View v) {
        Button txt3 = (Button) findViewById(R.id.o3);

        txt3.setBackgroundColor(Color.RED);

        check();
    }

    /**
     * Works like o1 for the fourth option. The colours stay until nxt or pre loads a new row.
     */
    public void o4(View v) {
        Button txt4 = (Button) findViewById(R.id.o4);

        txt4.setBackgroundColor(Color.RED);

        check();
    }

}
