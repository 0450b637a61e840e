/*
 * Shows one multiple-choice question at a time from a table of the app's SQLite database
 * rrbdhindi.db, and lets the user step through questions, pick an option and read the solution.
 * onCreate loads the row with Ques_id 1 from the table named by the "tablename1" extra. nxt and
 * pre reopen the database and load the neighbouring Ques_id, using the id shown in textView1 as
 * the only record of position. The correct option number and the solution are kept as the text of
 * the ans and sol buttons, where check and showanswer read them back.
 */
package com.ixvevik.mathtrick.rpfhindi;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvevik.mathtrick.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GkDetail extends AppCompatActivity implements Animation.AnimationListener {
    /**
     * Built and loaded in onCreate and read only in onBackPressed, which depends on onCreate
     * having assigned it.
     */
    private InterstitialAd interstitial;
    AdView adView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.engtestone);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected, which
        // routes it through onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        interstitial = new InterstitialAd(GkDetail.this);
        interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);
        adView =(AdView) findViewById(R.id.adView);
        adView.loadAd(adRequest);






        final TextView textView1 = (TextView) findViewById(R.id.textView1);
        Button quee = (Button) findViewById(R.id.quee);
        Button o1 = (Button) findViewById(R.id.o1);
        Button o2 = (Button) findViewById(R.id.o2);
        Button o3 = (Button) findViewById(R.id.o3);
        Button o4 = (Button) findViewById(R.id.o4);
        Button answer = (Button) findViewById(R.id.ans);
        Button solution = (Button) findViewById(R.id.sol);


        // Kept in a static field because nxt and pre query Gk.tablename1 rather than the intent;
        // rereading the extra on each onCreate restores it if the activity is recreated.
        Gk.tablename1 = getIntent().getStringExtra("tablename1");
        // Uses the same file name that Gk.checkDB copies from assets; if no such file exists, this
        // call creates an empty database and the query below throws because the table is missing.
        SQLiteDatabase db = this.openOrCreateDatabase("rrbdhindi.db", Context.MODE_PRIVATE, null);

        // Column order fixes the getString indexes used below: index 0 is rowid and is never read,
        // and 1 to 8 run from Ques_id to Solution. Adding or reordering columns means shifting
        // every index in onCreate, nxt and pre.
        String[] columns = new String[]{"rowid", "Ques_id", "Question", "Option_1", "Option_2", "Option_3", "Option_4", "Answer", "Solution"};
        // Every visit starts at Ques_id 1, bound as a selection argument; the table name cannot be
        // bound and is passed as the query's table instead.
        String[] selectionArgs = new String[]{"1"};
        String selection = "Ques_id=?";
        Cursor cursor = db.query(Gk.tablename1, columns, selection, selectionArgs, null, null, null, null);


        // One row is expected: if several rows share the id, the last one stays on screen, and if
        // none match, the views keep their current text.
        while (cursor.moveToNext()) {
            String quesId = cursor.getString(1);
            String question = cursor.getString(2);
            String option1 = cursor.getString(3);
            String option2 = cursor.getString(4);
            String option3 = cursor.getString(5);
            String option4 = cursor.getString(6);
            String ans = cursor.getString(7);
            String sol = cursor.getString(8);

            // textView1 carries the Ques_id string that nxt and pre later parse with
            // Integer.parseInt, so a Ques_id that is not a plain integer makes the next navigation
            // throw NumberFormatException.
            textView1.setText(quesId);
            quee.setText(question);
            o1.setText(option1);
            o2.setText(option2);
            o3.setText(option3);
            o4.setText(option4);
            // The ans text is what check compares with "1" to "4" to decide which option turns
            // green.
            answer.setText(ans);
            solution.setText(sol);


        }
        // Closed here because every handler opens its own connection instead of keeping one for
        // the activity's life.
        cursor.close();
        db.close();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            //respond to menu item selection
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // An ad that has not finished loading is skipped without waiting; finish is called either
        // way, so leaving never depends on the ad.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }

        finish();
    }

    /**
     * Moves forward by reading the id from textView1, adding one and loading that row: showing 7
     * queries Ques_id "8". When no row has that id, the query returns nothing, so the screen and
     * textView1 stay at 7 and further taps repeat the same empty query.
     */
    public void nxt(View v) {
        TextView textView1 = (TextView) findViewById(R.id.textView1);
        Button quee = (Button) findViewById(R.id.quee);
        Button o1 = (Button) findViewById(R.id.o1);
        Button o2 = (Button) findViewById(R.id.o2);
        Button o3 = (Button) findViewById(R.id.o3);
        Button o4 = (Button) findViewById(R.id.o4);
        Button solution = (Button) findViewById(R.id.sol);
        Button answer = (Button) findViewById(R.id.ans);
        int id = Integer.parseInt(textView1.getText().toString());
        id = id + 1;

        String idText = String.valueOf(id);


        SQLiteDatabase db = this.openOrCreateDatabase("rrbdhindi.db", Context.MODE_PRIVATE, null);

        String[] columns = new String[]{"rowid", "Ques_id", "Question", "Option_1", "Option_2", "Option_3", "Option_4", "Answer", "Solution"};
        String[] selectionArgs = new String[]{idText};
        String selection = "Ques_id=?";
        Cursor cursor = db.query(Gk.tablename1, columns, selection, selectionArgs, null, null, null, null);


        while (cursor.moveToNext()) {
            String quesId = cursor.getString(1);
            String question = cursor.getString(2);
            String option1 = cursor.getString(3);
            String option2 = cursor.getString(4);
            String option3 = cursor.getString(5);
            String option4 = cursor.getString(6);
            String ans = cursor.getString(7);
            String sol = cursor.getString(8);

            textView1.setText(quesId);
            quee.setText(question);
            o1.setText(option1);
            o2.setText(option2);
            o3.setText(option3);
            o4.setText(option4);
            solution.setText(sol);
            answer.setText(ans);
            // Option colours set by check and o1 to o4 are reset only when a row was found, so an
            // unsuccessful step leaves the old marks in place.
            o1.setBackgroundResource(R.drawable.button_selector);
            o2.setBackgroundResource(R.drawable.button_selector);
            o3.setBackgroundResource(R.drawable.button_selector);
            o4.setBackgroundResource(R.drawable.button_selector);


        }
        cursor.close();
        db.close();
    }

    /**
     * Mirror of nxt that moves back one id; on Ques_id 1 it queries "0", and unless the table has
     * such a row nothing changes.
     */
    public void pre(View v) {
        TextView textView1 = (TextView) findViewById(R.id.textView1);
        Button quee = (Button) findViewById(R.id.quee);
        Button o1 = (Button) findViewById(R.id.o1);
        Button o2 = (Button) findViewById(R.id.o2);
        Button o3 = (Button) findViewById(R.id.o3);
        Button o4 = (Button) findViewById(R.id.o4);
        Button answer = (Button) findViewById(R.id.ans);
        Button solution = (Button) findViewById(R.id.sol);
        int id = Integer.parseInt(textView1.getText().toString());
        id = id - 1;

        String idText = String.valueOf(id);

        SQLiteDatabase db = this.openOrCreateDatabase("rrbdhindi.db", Context.MODE_PRIVATE, null);

        String[] columns = new String[]{"rowid", "Ques_id", "Question", "Option_1", "Option_2", "Option_3", "Option_4", "Answer", "Solution"};
        String[] selectionArgs = new String[]{idText};
        String selection = "Ques_id=?";
        Cursor cursor = db.query(Gk.tablename1, columns, selection, selectionArgs, null, null, null, null);


        while (cursor.moveToNext()) {

            String quesId = cursor.getString(1);
            String question = cursor.getString(2);
            String option1 = cursor.getString(3);
            String option2 = cursor.getString(4);
            String option3 = cursor.getString(5);
            String option4 = cursor.getString(6);
            String ans = cursor.getString(7);
            String sol = cursor.getString(8);

            textView1.setText(quesId);
            quee.setText(question);
            o1.setText(option1);
            o2.setText(option2);
            o3.setText(option3);
            o4.setText(option4);
            answer.setText(ans);
            solution.setText(sol);
            o1.setBackgroundResource(R.drawable.button_selector);
            o2.setBackgroundResource(R.drawable.button_selector);
            o3.setBackgroundResource(R.drawable.button_selector);
            o4.setBackgroundResource(R.drawable.button_selector);


        }
        cursor.close();
        db.close();


    }
    /**
     * Displays the solution text that the last successful load put on the sol button, so it stays
     * paired with the question on screen.
     */
    public void showanswer(View v){
        final Button solution = (Button) findViewById(R.id.sol);
        String sol=solution.getText().toString();
        new AlertDialog.Builder( GkDetail.this)

                .setTitle("GK AnswerKey")
                .setMessage(sol)
                .setCancelable(true)

                .setPositiveButton("Rate Us", new AlertDialog.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=com.ixvevik.mathtrick"));

                        // tryStartActivity returns false instead of throwing when no app handles
                        // the intent; the toast appears only when both attempts fail.
                        if (!tryStartActivity(intent)) {
                            //market app is not installed
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ixvevik.mathtrick"));
                            // The second attempt reuses the same Intent with only its data
                            // replaced by the web address.
                            if (!tryStartActivity(intent)) {
                                Toast.makeText(GkDetail.this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                            }
                        }


                    }
                })

                .setNegativeButton("Remind Me", new AlertDialog.OnClickListener() {
                    // Empty handler: AlertDialog dismisses itself on any button press, so Remind
                    // Me just closes the dialog.
                    public void onClick(DialogInterface arg0, int arg1) {



                    }
                })
                .create()
                .show();



    }
    /**
     * Turns ActivityNotFoundException into false so showanswer can fall back; other exceptions
     * from startActivity still propagate.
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
     * The three animation callbacks are empty, and no animation is started in this class, so
     * implementing the listener has no effect here.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Turns the correct option green by comparing the ans text with "1" to "4" exactly; text such
     * as "B" or " 2" matches no branch and nothing turns green. It only ever sets colours and
     * relies on nxt and pre to restore button_selector.
     */
    public void check(){
        Button answer = (Button) findViewById(R.id.ans);

        Button o1 = (Button) findViewById(R.id.o1);
        Button o2 = (Button) findViewById(R.id.o2);
        Button o3 = (Button) findViewById(R.id.o3);
        Button o4 = (Button) findViewById(R.id.o4);
        String correctans = answer.getText().toString();
        if(correctans.equals("1")){
            o1.setBackgroundColor(Color.GREEN);
        }
        else if(correctans.equals("2")){
            o2.setBackgroundColor(Color.GREEN);
        }
        else if(correctans.equals("3")){
            o3.setBackgroundColor(Color.GREEN);
        }
        else if(correctans.equals("4")){
            o4.setBackgroundColor(Color.GREEN);
        }
    }
    /**
     * Marks the tapped option red before calling check, so if it is the correct one, check's green
     * overwrites the red. With answer "3", tapping o1 leaves o1 red and o3 green, while tapping o3
     * leaves only o3 green; o2 to o4 follow the same order.
     */
    public void o1(View v){
        Button o1 = (Button) findViewById(R.id.o1);
        o1.setBackgroundColor(Color.RED);
        check();
    }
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
