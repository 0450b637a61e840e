/*
 * Like the Computer screen: it shows a banner and a toolbar back arrow, and on creation copies
 * quizq.db from the assets into the database directory if the file is absent. It offers two
 * handlers: a picks the table "gk1" and b picks "gk2". Each stores the name in the static
 * tablename1 and passes it as the extra "tablename1" when starting GkDetail.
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gk extends AppCompatActivity {
    private static final String DATABASE_NAME = "quizq.db";
    /**
     * Static, so the last chosen table name stays available after this activity.
     */
    static String tablename1;
    AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gk);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdRequest request =new AdRequest.Builder().build();
        adView=findViewById(R.id.adView);
        adView.loadAd(request);


        // Copies only when the database file is missing, so an existing file is kept.
        checkDB();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void checkDB(){
        try {
            // getDatabasePath matches where openOrCreateDatabase looks for "quizq.db".
            String outDirName = getDatabasePath(DATABASE_NAME).getParent();
            String outFileName = getDatabasePath(DATABASE_NAME).getPath();

            File f1 = new File(outDirName);
            File f2 = new File(outFileName);

            if (!f1.exists()) {
                f1.mkdirs();
                f1.createNewFile();
            }
            if (!f2.exists()) {
                // Failures are only printed; with the final file still absent, the next creation
                // retries.
                CopyDB(outFileName);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the asset to outFileName plus ".part" and renames it to outFileName only after both
     * streams close without an exception. The final name therefore never holds a half-written
     * copy, and checkDB's exists test sees only finished files.
     */
    public void CopyDB(String outFileName) throws IOException {
        OutputStream myOutput = new FileOutputStream(outFileName + ".part");
        byte[] buffer = new byte[1024];
        int length;
        InputStream myInput = null;
        try {
            myInput = this.getAssets().open(DATABASE_NAME);
            // Reads 1024 bytes at a time and stops once read returns a count that is not positive.
            while((length = myInput.read(buffer)) > 0){
                myOutput.write(buffer, 0, length);
                myOutput.flush();
            }
            myOutput.flush();
        } finally {
            myOutput.close();
            if (myInput != null) myInput.close();
        }
        // Skipped when the copy throws, since it comes after the finally block.
        new File(outFileName + ".part").renameTo(new File(outFileName));
    }


    public void a(View view) {
        Intent i;
        // The same name goes into the static field and the Intent extra.
        tablename1 = "gk1";
        i = new Intent(this,GkDetail.class);
        i.putExtra("tablename1", tablename1);
        startActivity(i);
    }

    public void b(View view) {
        Intent i;
        // Same as a, but selects the table "gk2".
        tablename1 = "gk2";
        i = new Intent(this,GkDetail.class);
        i.putExtra("tablename1", tablename1);
        startActivity(i);
    }
}
