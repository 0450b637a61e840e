/*
 * Opens the GS topic list, makes sure the bundled quiz database exists on the device, and starts
 * GsDetail for the chosen table. onCreate calls checkDB, which copies the asset only when the
 * database file is missing. a and b each write a table name to the static tablename1 and to the
 * intent extra that GsDetail reads.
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

public class Gs extends AppCompatActivity {

    /**
     * The asset name in CopyDB and the name GsDetail opens are separate literals that must match
     * this one.
     */
    private static final String DATABASE_NAME="quizq.db";
static String tablename1;
    AdView adView;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gs);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);
        checkDB();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                this.onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
    // Copies the bundled quiz database into the app's databases folder on first run
    public void checkDB()
    {
        try
        {
            // The parent folder from getDatabasePath is created if absent, so the copy has
            // somewhere to write.
            String destPath = getDatabasePath(DATABASE_NAME).getParent();

            String destFile = getDatabasePath(DATABASE_NAME).getPath();

            File f = new File(destPath);
            File f2 = new File(destFile);

            if(!f.exists())
            {
                f.mkdirs();
                f.createNewFile();

            }

            // The copy runs only when the file is absent, so an existing database is never
            // replaced.
            if(!f2.exists())
            {
                CopyDB(destFile);
            }
        }
        catch(FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }

    }

    public void CopyDB(String new_path) throws IOException
    {
        // Writing to a .part file and renaming it at the end means the final path exists only
        // after a complete copy. An interrupted copy is then retried on the next start.
        OutputStream op = new FileOutputStream(new_path + ".part");


        byte[] buffer = new byte[1024];
        InputStream ip = null;
        try {
            ip = getAssets().open("quizq.db");
            int length;

            // read returns -1 at the end of the stream, which ends the loop. Each chunk is at most
            // 1024 bytes.
            while ((length = ip.read(buffer)) > 0)
            {
                op.write(buffer, 0, length);
                op.flush();
            }

            op.flush();
        } finally {
            op.close();
            if (ip != null) ip.close();
        }
        new File(new_path + ".part").renameTo(new File(new_path));
    }
    public void a(View v)
    {
        // GsDetail takes the table from the extra and writes it back to this same field.
        tablename1 = "gs1";
        Intent i = new Intent(Gs.this, GsDetail.class);
        i.putExtra("tablename1", tablename1);
        startActivity(i);

    }



    public void b(View v)
    {
        tablename1 = "gs2";
        Intent i = new Intent(Gs.this, GsDetail.class);
        i.putExtra("tablename1", tablename1);
        startActivity(i);

    }
}
