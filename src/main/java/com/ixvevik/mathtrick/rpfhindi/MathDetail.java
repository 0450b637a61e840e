/*
 * Shows one multiple-choice question at a time from a table in the bundled SQLite database, and
 * lets the user step through the questions, pick an option and read a solution. onCreate loads the
 * row whose Ques_id is 1 from the table named in the starting Intent. nxt and pre read the id
 * shown in textView1, add or subtract one, and load that row into the same views. The state lives
 * in the views: textView1 holds the current id, the ans button the correct option number and the
 * sol button the solution text, which check and showanswer read back. A full-screen ad is
 * requested at start and shown on leaving if it is ready.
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
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvevik.mathtrick.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MathDetail extends AppCompatActivity implements Animation.AnimationListener {
    /**
     * Requested once in onCreate; onBackPressed shows it only if that load has finished by then.
     */
    private InterstitialAd interstitial;
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.engtestone);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequest1 = new AdRequest.Builder()
                .build();


        interstitial.loadAd(adRequest1);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView=(AdView)findViewById(R.id.adView);
        // Banner ad, separate from the full-screen one, loaded with its own request.
        adView.loadAd(adRequest);


        TextView t1 = (TextView) findViewById(R.id.textView1);

        Button quee = (Button) findViewById(R.id.quee);
        Button o1 = (Button) findViewById(R.id.o1);
        Button o2 = (Button) findViewById(R.id.o2);
        Button o3 = (Button) findViewById(R.id.o3);
        Button o4 = (Button) findViewById(R.id.o4);
        Button ans = (Button) findViewById(R.id.ans);
        Button sol = (Button) findViewById(R.id.sol);



        // Taking the name from the Intent means the queries get the right table even if the static
        // was reset, for example when the activity is recreated in a fresh process where Maths
        // never ran.
        Maths.tablename1 = getIntent().getStringExtra("tablename1");
        // Relies on Maths.checkDB having copied the bundled file under this name, and on
        // Maths having put the table name in the Intent that started this activity.
        SQLiteDatabase newDB1 = openOrCreateDatabase("rrbdhindi.db", MODE_PRIVATE, null);


        // rowid at index 0 is selected but never read; the getString indexes below depend on this
        // exact column order, so change both together.
        String[] columns = {"rowid", "Ques_id", "Question", "Option_1", "Option_2","Option_3", "Option_4", "Answer", "Solution"};
        String selectionArgs[] = new String[1];
        // The first question shown is the row with Ques_id 1, passed as a text argument to the
        // placeholder.
        selectionArgs[0] = "1";

        Cursor cur1 = newDB1.query(Maths.tablename1, columns, "Ques_id=?", selectionArgs, null, null, null, null);
        String quesId;

        // If several rows share the id, the last one read ends up on screen; if none match, the
        // views keep their layout text.
        while (cur1.moveToNext()) {

            quesId = cur1.getString(1);
            String question = cur1.getString(2);
            String option1 = cur1.getString(3);
            String option2 = cur1.getString(4);
            String option3 = cur1.getString(5);
            String option4 = cur1.getString(6);
            String answer = cur1.getString(7);
            String solution = cur1.getString(8);
            t1.setText(quesId);
            quee.setText(question);
            o1.setText(option1);
            o2.setText(option2);
            o3.setText(option3);
            o4.setText(option4);
            // The answer and solution are held in these buttons so that check and showanswer can
            // read them back later.
            ans.setText(answer);
            sol.setText(solution);


        }
        cur1.close();
        newDB1.close();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // show is attempted only when the ad has already loaded, and finish runs in both cases, so
        // leaving the screen never waits for an ad.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
        finish();
    }


    /**
     * Moves to the next question using the id currently displayed, so with "7" shown it queries
     * Ques_id "8". It relies on textView1 holding a whole number, because parseInt throws on any
     * other text.
     */
    public void nxt(View v) {




        TextView t1 = (TextView) findViewById(R.id.textView1);

        Button quee = (Button) findViewById(R.id.quee);
        Button o1 = (Button) findViewById(R.id.o1);
        Button o2 = (Button) findViewById(R.id.o2);
        Button o3 = (Button) findViewById(R.id.o3);
        Button o4 = (Button) findViewById(R.id.o4);
        Button ans = (Button) findViewById(R.id.ans);
        Button sol = (Button) findViewById(R.id.sol);

        String id = t1.getText().toString();
        int nextid = Integer.parseInt(id);
        nextid = nextid + 1;
        String nextnumber = String.valueOf(nextid);


        SQLiteDatabase newDB1 = openOrCreateDatabase("rrbdhindi.db", MODE_PRIVATE, null);


        String[] columns = {"rowid", "Ques_id", "Question", "Option_1", "Option_2","Option_3", "Option_4", "Answer", "Solution"};
        String selectionArgs[] = new String[1];
        selectionArgs[0] = nextnumber;

        // Uses the table name that onCreate took from the Intent.
        Cursor cur1 = newDB1.query(Maths.tablename1, columns, "Ques_id=?", selectionArgs, null, null, null, null);
        String quesId;

        // When no row has the new id, as after the last question, the loop body never runs and the
        // screen stays as it was, including any red or green option colours.
        while (cur1.moveToNext()) {

            quesId = cur1.getString(1);
            String question = cur1.getString(2);
            String option1 = cur1.getString(3);
            String option2 = cur1.getString(4);
            String option3 = cur1.getString(5);
            String option4 = cur1.getString(6);
            String answer = cur1.getString(7);
            String solution = cur1.getString(8);
            t1.setText(quesId);
            quee.setText(question);
            o1.setText(option1);
            o2.setText(option2);
            o3.setText(option3);
            o4.setText(option4);

            ans.setText(answer);
            sol.setText(solution);
            // Colours set by the option handlers and check are cleared back to the normal selector
            // only here, when a new question has actually loaded.
            o1.setBackgroundResource(R.drawable.button_selector);
            o2.setBackgroundResource(R.drawable.button_selector);
            o3.setBackgroundResource(R.drawable.button_selector);
            o4.setBackgroundResource(R.drawable.button_selector);


        }
        cur1.close();
        newDB1.close();
    }


    /**
     * Mirror of nxt that steps back one id, so "8" shown queries "7". From question 1 it queries
     * "0", and if no row has that id, nothing on screen changes.
     */
    public void pre(View v) {




        TextView t1 = (TextView) findViewById(R.id.textView1);

        Button quee = (Button) findViewById(R.id.quee);
        Button o1 = (Button) findViewById(R.id.o1);
        Button o2 = (Button) findViewById(R.id.o2);
        Button o3 = (Button) findViewById(R.id.o3);
        Button o4 = (Button) findViewById(R.id.o4);
        Button ans = (Button) findViewById(R.id.ans);
        Button sol = (Button) findViewById(R.id.sol);

        String id = t1.getText().toString();
        int previd = Integer.parseInt(id);
        previd = previd - 1;
        String prevnumber = String.valueOf(previd);


        SQLiteDatabase newDB1 = openOrCreateDatabase("rrbdhindi.db", MODE_PRIVATE, null);


        String[] columns = {"rowid", "Ques_id", "Question", "Option_1", "Option_2","Option_3", "Option_4", "Answer", "Solution"};
        String selectionArgs[] = new String[1];
        selectionArgs[0] = prevnumber;

        Cursor cur1 = newDB1.query(Maths.tablename1, columns, "Ques_id=?", selectionArgs, null, null, null, null);
        String quesId;

        while (cur1.moveToNext()) {

            quesId = cur1.getString(1);
            String question = cur1.getString(2);
            String option1 = cur1.getString(3);
            String option2 = cur1.getString(4);
            String option3 = cur1.getString(5);
            String option4 = cur1.getString(6);
            String answer = cur1.getString(7);
            String solution = cur1.getString(8);
            t1.setText(quesId);
            quee.setText(question);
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
        cur1.close();
        newDB1.close();
    }



    /**
     * Opens a cancellable dialog with the solution text stored in the sol button. The positive
     * button tries to open the app's store page, and the negative one only closes the dialog.
     */
    public void showanswer(View v)
    {

        Button sol = (Button) findViewById(R.id.sol);
        String solution=sol.getText().toString();



        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Math AnswerKey")
                .setMessage(solution)
                .setCancelable(true)
                .setPositiveButton("Rate Us",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                                // The market: scheme is tried first, and the https page below is
                                // the fallback when no installed app handles that scheme.
                                marketIntent.setData(Uri.parse("market://details?id=com.ixvevik.mathtrick"));
                                // tryStartActivity returns false when no app handles the intent.
                                // The toast appears only after both attempts fail.
                                if (!tryStartActivity(marketIntent)) {
                                    marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ixvevik.mathtrick"));
                                    if (!tryStartActivity(marketIntent)) {
                                        Toast.makeText(MathDetail.this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        })

                .setNegativeButton("Remind Me",new DialogInterface.OnClickListener() {
                    // Nothing extra happens here; pressing a dialog button closes it on its own.
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        AlertDialog alert = builder.create();
        alert.show();



    }

    /**
     * Turns a missing handler into a false result so the caller can try another URI; any other
     * exception from startActivity still propagates.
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




    // Highlights the correct option in green.
    public void check()
    {

        Button ans = (Button) findViewById(R.id.ans);
        Button o1 = (Button) findViewById(R.id.o1);
        Button o2 = (Button) findViewById(R.id.o2);
        Button o3 = (Button) findViewById(R.id.o3);
        Button o4 = (Button) findViewById(R.id.o4);

        // The answer column is expected to hold 1 to 4 as text. Any other value, including one
        // with surrounding spaces, matches no branch, so nothing turns green.
        String correctoption=ans.getText().toString();
        if(correctoption.equals("1"))
        {

            o1.setBackgroundColor(Color.GREEN);
        }
        else if(correctoption.equals("2"))
        {
            o2.setBackgroundColor(Color.GREEN);
        }
        else if(correctoption.equals("3"))
        {
            o3.setBackgroundColor(Color.GREEN);
        }
        else if(correctoption.equals("4"))
        {
            o4.setBackgroundColor(Color.GREEN);
        }

    }

    /**
     * Marks the tapped option red, then check paints the correct one green. If the tapped option
     * is correct, green overwrites red. Example: with the answer "3", tapping o1 leaves o1 red and
     * o3 green.
     */
    public void o1(View v) {
        Button o1 = (Button) findViewById(R.id.o1);
        o1.setBackgroundColor(Color.RED);
        check();
    }

    /**
     * Same as o1 for the second option: red first, then check may turn it or another option green.
     */
    public void o2(View v) {

        Button o2 = (Button) findViewById(R.id.o2);
        o2.setBackgroundColor(Color.RED);
        check();
    }

    /**
     * Same as o1 for the third option.
     */
    public void o3(View v) {

        Button o3 = (Button) findViewById(R.id.o3);
        o3.setBackgroundColor(Color.RED);
        check();
    }

    /**
     * Same as o1 for the fourth option.
     */
    public void o4(View v) {

        Button o4 = (Button) findViewById(R.id.o4);
        o4.setBackgroundColor(Color.RED);
        check();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
