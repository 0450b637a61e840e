/*
 * Shows the reasoning topic layout with a toolbar and a banner, makes sure the question database
 * sits in the app's database directory, and starts EngTest with a chosen table name. checkDB hands
 * the bundled asset to CopyDB. CopyDB writes it to a ".part" file and renames that file only after
 * a full copy, so a copy cut short never leaves a file under the final name that later launches
 * would keep. Each entry stores its table in the static tablename1 and sends the same value as an
 * intent extra.
 */
package com.ixvevik.mathtrick;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Topic screen for the English Reasoning quiz. Each entry picks a table for EngTest.
 */
public class Reasoning extends AppCompatActivity {
    /**
     * One name serves as both the asset path and the file name under the app's database directory.
     */
    private static final String DATABASE_NAME = "quizq.db";
    /**
     * Static and set by each entry just before EngTest starts.
     */
    static String tablename1;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reasoning);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adView=findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        // Runs before the user can tap an entry, so the database file exists before EngTest
        // starts.
        checkDB();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled as Back.
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void checkDB(){
        try {
            File f2 = getDatabasePath(DATABASE_NAME);
            // The databases directory may not exist on a first launch; mkdirs returns false when
            // it already exists, and that result is ignored.
            f2.getParentFile().mkdirs();
            // The asset is copied only when the file is absent, so an existing database is never
            // replaced. Failures are only printed.
            if (!f2.exists()) {
                CopyDB(f2.getPath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void CopyDB(String outFileName) throws IOException {
        // The output is opened before the asset, so a missing asset leaves only an empty .part
        // file, which the next copy overwrites.
        OutputStream myOutput = new FileOutputStream(outFileName + ".part");
        byte[] buffer = new byte[1024];
        int length;
        InputStream myInput = null;
        try {
            myInput = this.getAssets().open(DATABASE_NAME);
            while((length = myInput.read(buffer)) > 0){
                myOutput.write(buffer, 0, length);
            }
        } finally {
            myOutput.close();
            if (myInput != null) myInput.close();
        }
        // The rename happens only after both streams are closed.
        new File(outFileName + ".part").renameTo(new File(outFileName));
    }

    public void a(View view) {
        // b differs only in the table it picks.
        tablename1 = "resone";
        startActivity(new Intent(this,EngTest.class).putExtra("tablename1", tablename1));
    }

    public void b(View view) {
        tablename1 = "restwo";
        startActivity(new Intent(this,EngTest.class).putExtra("tablename1", tablename1));
    }
}
