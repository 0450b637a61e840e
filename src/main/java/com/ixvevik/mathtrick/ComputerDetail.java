/*
 * Displays one multiple-choice question at a time from a table of quizq.db whose name arrives in
 * the Intent extra "tablename1" and is kept in Computer.tablename1. The only record of the current
 * position is the textView1 label: onCreate shows Ques_id 1, and nxt and pre parse that label,
 * query the id one above or below, and redraw every field. The correct option number and the
 * solution text are held in the ans and sol buttons, where check and showanswer read them back.
 * Tapping an option marks it red and check marks the right one green, while paging resets the
 * colours. Back and the toolbar arrow show a loaded interstitial before finishing.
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

public class ComputerDetail extends AppCompatActivity {
    AdView adView;
    /**
     * Loaded once in onCreate. onBackPressed shows it only if loading has finished by then.
     */
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.engtestone);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        interstitial = new InterstitialAd(ComputerDetail.this);
        interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));

        // One request object serves both the interstitial and the banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

        adView=findViewById(R.id.adView);
        adView.loadAd(adRequest);

        final TextView tv_no = (TextView) findViewById(R.id.textView1);
        final Button tv_question = (Button) findViewById(R.id.quee);
        final Button tv_opt1 = (Button) findViewById(R.id.o1);
        final Button tv_opt2 = (Button) findViewById(R.id.o2);
        final Button tv_opt3 = (Button) findViewById(R.id.o3);
        final Button tv_opt4 = (Button) findViewById(R.id.o4);
        final Button tv_answ = (Button) findViewById(R.id.ans);
        final Button tv_expl = (Button) findViewById(R.id.sol);

        // Writes the shared static field, and nxt and pre take the table name from it rather than
        // from the Intent.
        Computer.tablename1 = getIntent().getStringExtra("tablename1");
        // Opens the file by name in the app's database directory, the path Computer.checkDB copies
        // to. If the file is missing, an empty database is created and the query below throws
        // SQLiteException for the unknown table.
        SQLiteDatabase myDatabase = this.openOrCreateDatabase("quizq.db", MODE_PRIVATE, null);
        // This order fixes the getString indexes below: 0 rowid, 1 Ques_id, 2 Question, 3 to 6 the
        // options, 7 Answer, 8 Solution.
        String columns[] = {"rowid","Ques_id","Question","Option_1","Option_2","Option_3","Option_4","Answer","Solution"};
        String selectionArgs[] ={"1"};
        // Only the selection value is bound as an argument; the table name goes into the SQL text
        // as given.
        Cursor cursor = myDatabase.query(Computer.tablename1, columns,"Ques_id=?",selectionArgs,null,null,null,null);
        // With no match the views keep their layout text. With several rows sharing Ques_id 1, the
        // last one read stays on screen.
        while (cursor.moveToNext()){
            String no = cursor.getString(1);
            String question = cursor.getString(2);
            String opt1 = cursor.getString(3);
            String opt2 = cursor.getString(4);
            String opt3 = cursor.getString(5);
            String opt4 = cursor.getString(6);
            String answ = cursor.getString(7);
            String expl = cursor.getString(8);

            // nxt and pre parse this label to find the neighbouring question.
            tv_no.setText(no);
            tv_question.setText(question);
            tv_opt1.setText(opt1);
            tv_opt2.setText(opt2);
            tv_opt3.setText(opt3);
            tv_opt4.setText(opt4);
            // The answer sits on the ans button so check can compare it with "1" to "4".
            tv_answ.setText(answ);
            // sol carries the solution text that showanswer puts in its dialog.
            tv_expl.setText(expl);

        }
        cursor.close();
        myDatabase.close();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it gets the same interstitial step.
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed(){
        // finish runs whether or not the ad was ready.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
        finish();
    }

    public void nxt(View view) {
        final TextView tv_no = (TextView) findViewById(R.id.textView1);
        final Button tv_question = (Button) findViewById(R.id.quee);
        final Button tv_opt1 = (Button) findViewById(R.id.o1);
        final Button tv_opt2 = (Button) findViewById(R.id.o2);
        final Button tv_opt3 = (Button) findViewById(R.id.o3);
        final Button tv_opt4 = (Button) findViewById(R.id.o4);
        final Button tv_expl = (Button) findViewById(R.id.sol);
        final Button tv_answ = (Button) findViewById(R.id.ans);

        String str_no = tv_no.getText().toString();
        // parseInt throws NumberFormatException when the label does not hold an integer.
        int no_of = Integer.parseInt(str_no);
        // For example, a label of "5" gives 6, which is queried as the string "6".
        int nxt = no_of + 1;

        String id = String.valueOf(nxt);

        SQLiteDatabase myDatabase = this.openOrCreateDatabase("quizq.db", MODE_PRIVATE, null);
        String columns[] = {"rowid","Ques_id","Question","Option_1","Option_2","Option_3","Option_4","Answer","Solution"};
        String selectionArgs[] ={id};
        // Reads Computer.tablename1, so it depends on onCreate having stored the extra there.
        Cursor cursor = myDatabase.query(Computer.tablename1, columns,"Ques_id=?",selectionArgs,null,null,null,null);
        // When no row has the next id, as past the last question, the loop body never runs. The
        // screen, colours included, stays as it was.
        while (cursor.moveToNext()){
            String no = cursor.getString(1);
            String question = cursor.getString(2);
            String opt1 = cursor.getString(3);
            String opt2 = cursor.getString(4);
            String opt3 = cursor.getString(5);
            String opt4 = cursor.getString(6);
            String answ = cursor.getString(7);
            String expl = cursor.getString(8);

            tv_no.setText(no);
            tv_question.setText(question);
            tv_opt1.setText(opt1);
            tv_opt2.setText(opt2);
            tv_opt3.setText(opt3);
            tv_opt4.setText(opt4);
            tv_expl.setText(expl);
            tv_answ.setText(answ);

            // Replacing the drawable clears the red and green set by o1 to o4 and check, but only
            // when a row was found.
            tv_opt1.setBackgroundResource(R.drawable.button_selector);
            tv_opt2.setBackgroundResource(R.drawable.button_selector);
            tv_opt3.setBackgroundResource(R.drawable.button_selector);
            tv_opt4.setBackgroundResource(R.drawable.button_selector);
        }
        cursor.close();
        myDatabase.close();
    }
    public void pre(View view) {
        final TextView tv_no = (TextView) findViewById(R.id.textView1);
        final Button tv_question = (Button) findViewById(R.id.quee);
        final Button tv_opt1 = (Button) findViewById(R.id.o1);
        final Button tv_opt2 = (Button) findViewById(R.id.o2);
        final Button tv_opt3 = (Button) findViewById(R.id.o3);
        final Button tv_opt4 = (Button) findViewById(R.id.o4);
        final Button tv_answ = (Button) findViewById(R.id.ans);
        final Button tv_expl = (Button) findViewById(R.id.sol);

        String str_no = tv_no.getText().toString();
        int no_of = Integer.parseInt(str_no);
        // At question 1 this gives 0. With no row for id 0 nothing changes, so paging stops at the
        // first question.
        int pre = no_of - 1;

        String id = String.valueOf(pre);

        SQLiteDatabase myDatabase = this.openOrCreateDatabase("quizq.db", MODE_PRIVATE, null);
        String columns[] = {"rowid","Ques_id","Question","Option_1","Option_2","Option_3","Option_4","Answer","Solution"};
        String selectionArgs[] ={id};
        Cursor cursor = myDatabase.query(Computer.tablename1, columns,"Ques_id=?",selectionArgs,null,null,null,null);
        while (cursor.moveToNext()){
            String no = cursor.getString(1);
            String question = cursor.getString(2);
            String opt1 = cursor.getString(3);
            String opt2 = cursor.getString(4);
            String opt3 = cursor.getString(5);
            String opt4 = cursor.getString(6);
            String answ = cursor.getString(7);
            String expl = cursor.getString(8);

            tv_no.setText(no);
            tv_question.setText(question);
            tv_opt1.setText(opt1);
            tv_opt2.setText(opt2);
            tv_opt3.setText(opt3);
            tv_opt4.setText(opt4);
            tv_answ.setText(answ);
            tv_expl.setText(expl);

            tv_opt1.setBackgroundResource(R.drawable.button_selector);
            tv_opt2.setBackgroundResource(R.drawable.button_selector);
            tv_opt3.setBackgroundResource(R.drawable.button_selector);
            tv_opt4.setBackgroundResource(R.drawable.button_selector);
        }
        cursor.close();
        myDatabase.close();
    }


    public void showanswer(View view) {
        final Button b=(Button) findViewById(R.id.sol);
        // The dialog shows whatever text sol holds, which onCreate, nxt and pre keep in step with
        // the shown question.
        String solution=b.getText().toString();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Computer AnswerKey")
                .setMessage(solution)
                .setCancelable(true)


                .setPositiveButton("Rate Us",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent marketFeedback = new Intent(Intent.ACTION_VIEW);
                                // Tries the store app's URI scheme first. If no activity handles
                                // it, the web page URL is tried, and a toast appears when that
                                // fails too.
                                marketFeedback.setData(Uri.parse("market://details?id=com.ixvevik.mathtrick"));
                                if (!tryStartActivity(marketFeedback)) {
                                    marketFeedback.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ixvevik.mathtrick"));
                                    if (!tryStartActivity(marketFeedback)) {
                                        Toast.makeText(ComputerDetail.this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                )
                .setNegativeButton("Remind Me",
                        new DialogInterface.OnClickListener() {
                            // Empty listener: pressing Remind Me only closes the dialog, which
                            // AlertDialog does after a button's listener runs.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }
                );
        AlertDialog alert = builder.create();
        alert.show();
    }




    /**
     * Returns false only for ActivityNotFoundException. Any other exception from startActivity
     * reaches the caller.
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
     * Called after the tapped option is coloured red. If the stored answer is not exactly "1",
     * "2", "3" or "4", no button turns green.
     */
    public void check()
    {
        final Button tv_answ = (Button) findViewById(R.id.ans);
        final Button b1=(Button) findViewById(R.id.o1);
        final Button b2=(Button) findViewById(R.id.o2);
        final Button b3=(Button) findViewById(R.id.o3);
        final Button b4=(Button) findViewById(R.id.o4);

        String answ = tv_answ.getText().toString();



        if(answ.equals("1")){
            b1.setBackgroundColor(Color.GREEN);
        }
        else if(answ.equals("2")){
            b2.setBackgroundColor(Color.GREEN);
        }
        else if(answ.equals("3")){
            b3.setBackgroundColor(Color.GREEN);
        }
        else if(answ.equals("4")){
            b4.setBackgroundColor(Color.GREEN);
        }
    }



    public void o1(View view) {

        final Button b1=(Button) findViewById(R.id.o1);
        // Red first, then check. When the tapped option is the right one, green overwrites the
        // red. Example: with answer "2", tapping o1 leaves o1 red and o2 green, while tapping o2
        // leaves only o2 green.
        b1.setBackgroundColor(Color.RED);
        check();
    }

    public void o2(View view) {
        final Button b2=(Button) findViewById(R.id.o2);
        // Same order as o1, so a correct tap ends green.
        b2.setBackgroundColor(Color.RED);
        check();
    }

    public void o3(View view) {
        final Button b3=(Button) findViewById(R.id.o3);
        b3.setBackgroundColor(Color.RED);
        check();
    }

    public void o4(View view) {
        final Button b4=(Button) findViewById(R.id.o4);
        b4.setBackgroundColor(Color.RED);
        check();
    }
}
