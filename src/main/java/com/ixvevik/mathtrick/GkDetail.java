/*
 * Shows one multiple-choice question at a time from a table in the local quizq.db database, and
 * lets the user step through the questions, pick an option and read a solution. onCreate stores
 * the intent's table name in the static Gk.tablename1 and loads the row whose Ques_id is 1. nxt
 * and pre read the current id back from textView1, add or subtract one, and reload. Each row's
 * answer and solution are kept as the text of the ans and sol buttons, where check and showanswer
 * read them later. A banner ad loads at start, and an interstitial loaded at the same time is
 * shown on Back or Up if it is ready.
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

public class GkDetail extends AppCompatActivity {
AdView adView;
    /**
     * Created and loaded in onCreate. onBackPressed shows it only once it reports loaded, so a
     * slow or failed load just means no ad.
     */
    private InterstitialAd interstitial;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.engtestone);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Loading starts here, long before the user leaves, so the full-screen ad has time to
        // arrive before onBackPressed checks isLoaded.
        interstitial = new InterstitialAd(GkDetail.this);
        interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        // One request object serves both the interstitial and the banner.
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

        // Every query in this activity reads this static field, so it has to be set before the
        // first query below.
        Gk.tablename1 = getIntent().getStringExtra("tablename1");
        // This name must match the file that Gk.checkDB copies from the assets.
        SQLiteDatabase db = openOrCreateDatabase("quizq.db", MODE_PRIVATE, null);
        // The order of this projection fixes the cursor indices used below: 0 is rowid, 1 is
        // Ques_id, 2 is Question, 3 to 6 are the options, 7 is Answer and 8 is Solution. The id is
        // bound as the string "1", so the screen opens on the question whose Ques_id is 1.
        Cursor rs = db.query(Gk.tablename1, new String[]{"rowid", "Ques_id", "Question", "Option_1", "Option_2", "Option_3", "Option_4", "Answer", "Solution"}, "Ques_id=?", new String[]{"1"}, null, null, null, null);

        // If several rows share the id, the last one fills the views. If none match, the views
        // keep their layout text.
        while (rs.moveToNext()) {
            String id = rs.getString(1);
            String que = rs.getString(2);
            String op1 = rs.getString(3);
            String op2 = rs.getString(4);
            String op3 = rs.getString(5);
            String op4 = rs.getString(6);
            String ans = rs.getString(7);
            String sol = rs.getString(8);

            // textView1 holds the current Ques_id and is the only record of position. nxt and pre
            // parse it, so it must stay an integer string.
            txt.setText(id);
            txtquee.setText(que);
            txtone.setText(op1);
            txttwo.setText(op2);
            txtthree.setText(op3);
            txtfour.setText(op4);
            // The answer and solution are kept as button text, and check and showanswer read them
            // back from there without querying again.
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
                // Up goes through onBackPressed, so it gets the same ad-then-finish handling as
                // the back key. Other items fall through to the superclass.
                this.onBackPressed();
                return true;


        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish runs whether or not the ad was ready, so the screen always closes.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
        finish();
    }

    /**
     * Moves forward one Ques_id. The views are looked up again on every call because no field
     * keeps them.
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
        // Throws NumberFormatException if textView1 does not hold an integer. For example, the
        // text "7" becomes 8, and the query asks for Ques_id "8".
        int i = Integer.parseInt(current);
        i++;
        String nq = String.valueOf(i);

        SQLiteDatabase db = openOrCreateDatabase("quizq.db", MODE_PRIVATE, null);
        Cursor rs = db.query(Gk.tablename1, new String[]{"rowid", "Ques_id", "Question", "Option_1", "Option_2", "Option_3", "Option_4", "Answer", "Solution"}, "Ques_id=?", new String[]{nq}, null, null, null, null);

        // When no row has the new id, for example past the last question, the loop body never
        // runs, and the text, counter and colours all stay as they were.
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


            // Restoring the selector drawable clears the solid red and green that o1 to o4 and
            // check left on the previous question.
            txtone.setBackgroundResource(R.drawable.button_selector);
            txttwo.setBackgroundResource(R.drawable.button_selector);
            txtthree.setBackgroundResource(R.drawable.button_selector);
            txtfour.setBackgroundResource(R.drawable.button_selector);


        }
        rs.close();
        db.close();
    }

    /**
     * Works like nxt but goes back one id. From Ques_id 1 it asks for 0, and the screen stays put
     * unless the table has such a row.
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
        Cursor rs = db.query(Gk.tablename1, new String[]{"rowid", "Ques_id", "Question", "Option_1", "Option_2", "Option_3", "Option_4", "Answer", "Solution"}, "Ques_id=?", new String[]{nq}, null, null, null, null);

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

        // The solution comes from the sol button's text, which the most recently loaded row set.
        Button txtsol = (Button)findViewById(R.id.sol);
        String sol = txtsol.getText().toString();
        AlertDialog.Builder builder = new AlertDialog.Builder(GkDetail.this);
        // The dialog is cancelable, so Back or an outside tap dismisses it, just as the Remind Me
        // button does.
        builder.setTitle("GK AnswerKey").setMessage(sol).setCancelable(true).setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                // The store app's own URI scheme is tried first. The web address below is used
                // only when no app handles it.
                marketIntent.setData(Uri.parse("market://details?id=com.ixvevik.mathtrick"));
                // tryStartActivity returns false instead of throwing when no app can handle the
                // link. The toast appears only after the second attempt also fails.
                if (!tryStartActivity(marketIntent))
                {
                    marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ixvevik.mathtrick"));
                    if (!tryStartActivity(marketIntent)) {
                        Toast.makeText(GkDetail.this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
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
     * Only ActivityNotFoundException is caught. Any other exception from startActivity reaches the
     * caller.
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

        // The answer text must be exactly "1", "2", "3" or "4". Any other value, including padded
        // text or option wording, highlights nothing.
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
     * Paints the tapped option red first and then calls check. If the tap was correct, green
     * overwrites the red; a wrong tap keeps its red and the right option turns green. For example,
     * with answer "3", tapping o1 leaves o1 red and o3 green.
     */
    public void o1(View v) {

        Button txt1 = (Button) findViewById(R.id.o1);

        txt1.setBackgroundColor(Color.RED);

        check();
    }

    /**
     * Same red-then-check order as o1, for the second option.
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
     * Same as o1 for the fourth option. Once check turns a button green, that colour lasts until
     * nxt or pre loads a row.
     */
    public void o4(View v) {
        Button txt4 = (Button) findViewById(R.id.o4);

        txt4.setBackgroundColor(Color.RED);

        check();
    }
}
