/*
 * Sets up a screen with a toolbar back arrow and a banner ad, and makes sure the quiz database
 * exists in the app's database directory. When that file is missing, it copies quizq.db from the
 * bundled assets. Its button handler a stores the table name "Computer" in the static tablename1
 * and in the Intent extra "tablename1", then opens ComputerDetail. ComputerDetail queries that
 * table in the copied database.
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

public class Computer extends AppCompatActivity {
    private static final String DATABASE_NAME = "quizq.db";
    /**
     * Static, so the chosen table name outlives this activity. ComputerDetail overwrites it from
     * the Intent and reads it again when paging.
     */
    static String tablename1;
    AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pc);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdRequest request =new AdRequest.Builder().build();
        adView=findViewById(R.id.adView);
        adView.loadAd(request);


        // Runs on every creation but copies only when the database file is absent, so a copy
        // already on disk is not replaced.
        checkDB();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled as a back press.
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void checkDB(){
        try {
            // getDatabasePath gives the path used by openOrCreateDatabase("quizq.db"), so the copy
            // lands where ComputerDetail opens it.
            String outDirName = getDatabasePath(DATABASE_NAME).getParent();
            String outFileName = getDatabasePath(DATABASE_NAME).getPath();

            File f1 = new File(outDirName);
            File f2 = new File(outFileName);

            if (!f1.exists()) {
                f1.mkdirs();
                f1.createNewFile();
            }
            if (!f2.exists()) {
                // Exceptions from the copy are only printed. After a failure the final file stays
                // absent, so the next creation tries again.
                CopyDB(outFileName);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the asset named DATABASE_NAME byte for byte to outFileName + ".part", 1024 bytes per
     * read, and renames it to outFileName only once complete. The loop ends when read returns -1.
     */
    public void CopyDB(String outFileName) throws IOException {
        // FileOutputStream truncates a .part file left by an earlier failed attempt, so each copy
        // starts from zero bytes.
        OutputStream myOutput = new FileOutputStream(outFileName + ".part");
        byte[] buffer = new byte[1024];
        int length;
        InputStream myInput = null;
        try {
            myInput = this.getAssets().open(DATABASE_NAME);
            while((length = myInput.read(buffer)) > 0){
                myOutput.write(buffer, 0, length);
                myOutput.flush();
            }
            myOutput.flush();
        } finally {
            myOutput.close();
            if (myInput != null) myInput.close();
        }
        // Reached only when copying threw nothing, because it follows the finally block. A failed
        // copy leaves no file under the final name.
        new File(outFileName + ".part").renameTo(new File(outFileName));
    }


    public void a(View view) {
        Intent i;
        tablename1 = "Computer";
        i = new Intent(this,ComputerDetail.class);
        i.putExtra("tablename1", tablename1);
        startActivity(i);
    }
}
