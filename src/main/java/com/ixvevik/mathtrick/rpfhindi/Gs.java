/*
 * Menu screen that ensures rrbdhindi.db exists in the app's database directory and opens GsDetail
 * on one of four tables. onCreate loads a banner and then calls checkDB, which copies the file
 * from assets only when it is missing. Each of a, b, c and d stores its table name in the static
 * tablename1 and also sends it as the "tablename1" extra, which GsDetail copies back into the same
 * field.
 */
package com.ixvevik.mathtrick.rpfhindi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.ixvevik.mathtrick.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gs extends AppCompatActivity {

    /**
     * Serves both as the asset name and as the file name under getDatabasePath; GsDetail opens the
     * literal "rrbdhindi.db", so the two names must stay equal.
     */
    private static final String DATABASE_NAME = "rrbdhindi.db";
    static String tablename1;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gsh);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        checkDB();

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

    /**
     * IOExceptions are printed and swallowed, so onCreate carries on even if the copy failed. An
     * existing file is never replaced, so a changed asset does not reach a device that already
     * holds the database.
     */
    public void checkDB() {
        try {
            String destPath = getDatabasePath(DATABASE_NAME).getParent();
            String destFile = getDatabasePath(DATABASE_NAME).getPath();
            File f = new File(destPath);
            File f2 = new File(destFile);
            // On a fresh install the database directory may not exist yet, and FileOutputStream in
            // CopyDB cannot create missing parent directories.
            if (!f.exists()) {
                f.mkdirs();
                f.createNewFile();

            }
            if (!f2.exists()) {

                CopyDB(destFile);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Copies the asset in 1024-byte chunks into destFile plus ".part" and renames it only after a
     * complete copy, so destFile never exists half written. If the copy throws, the rename is
     * skipped and the next checkDB still sees the file missing and tries again.
     */
    public void CopyDB(String destFile)
            throws IOException {
        OutputStream myOutput = new FileOutputStream(destFile + ".part");
        byte[] buffer = new byte[1024];

        InputStream is = null;
        try {
            is = getAssets().open(DATABASE_NAME);
            int read = 0;

            while ((read = is.read(buffer)) > 0) {
                myOutput.write(buffer, 0, read);
                myOutput.flush();
            }

            myOutput.flush();
        } finally {
            myOutput.close();
            if (is != null) is.close();
        }
        new File(destFile + ".part").renameTo(new File(destFile));
    }

    /**
     * Opens GsDetail on table gs1; b, c and d differ only in the name: gs2, itihasQuiz and polity.
     */
    public void a(View v) {
        tablename1 = "gs1";
        Intent openDetail = new Intent(this, GsDetail.class);
        openDetail.putExtra("tablename1", tablename1);
        startActivity(openDetail);
    }

        public void b(View v) {
            tablename1 = "gs2";
        Intent openDetail = new Intent(this, GsDetail.class);
        openDetail.putExtra("tablename1", tablename1);
        startActivity(openDetail);
    }
        public void c(View v) {
            tablename1 = "itihasQuiz";
        Intent openDetail = new Intent(this, GsDetail.class);
        openDetail.putExtra("tablename1", tablename1);
        startActivity(openDetail);
    }

        public void d(View v) {
            tablename1 = "polity";
        Intent openDetail = new Intent(this, GsDetail.class);
        openDetail.putExtra("tablename1", tablename1);
        startActivity(openDetail);
    }
}
