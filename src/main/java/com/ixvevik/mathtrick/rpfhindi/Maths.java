/*
 * Menu screen that makes sure the bundled question database exists on the device, then opens
 * MathDetail on one of two tables. onCreate loads a banner ad and calls checkDB, which copies the
 * asset into the app's database directory the first time. Buttons a and b store the table name in
 * the static tablename1 and also pass it in the Intent, which MathDetail reads back.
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

public class Maths extends AppCompatActivity {
    /**
     * Used both as the asset name to copy from and as the file name that MathDetail opens.
     */
    private static final String DATABASE_NAME = "rrbdhindi.db";

    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hmath);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView=findViewById(R.id.adView);
        adView.loadAd(adRequest);
        checkDB();}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    // Copies the bundled database from assets when it is not there yet.
    public void checkDB()
    {
        try {
            // Taking the directory from getDatabasePath keeps the copy where openOrCreateDatabase
            // will look for it by name.
            String dirPath = getDatabasePath(DATABASE_NAME).getParent();
            String db_path = dirPath + "/"+DATABASE_NAME;
            File d1 = new File(dirPath);
            File f1 = new File(db_path);
            if (!d1.exists()) {
                d1.mkdirs();
                d1.createNewFile();
            }
            // The copy runs only when the file is absent, so an existing copy is never refreshed
            // from assets.
            if (!f1.exists()) {
                CopyDB(db_path);
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public void CopyDB(String str) throws IOException
    {
        // Writing to a .part file and renaming it at the end means the final name exists only
        // after a full copy. If the copy fails part way, checkDB finds no file next time and
        // copies again.
        OutputStream myoutput = new FileOutputStream(str + ".part");
        byte buffer[] = new byte[1024];
        int len;
        InputStream myinput = null;
        try {
            myinput = getAssets().open(DATABASE_NAME);
            // read returns -1 at the end of the asset, and the loop also stops on a zero-length
            // read.
            while ((len = myinput.read(buffer)) > 0) {
                myoutput.write(buffer, 0, len);
                myoutput.flush();
            }
            myoutput.flush();
        } finally {
            myoutput.close();
            if (myinput != null) myinput.close();
        }
        new File(str + ".part").renameTo(new File(str));
    }





    /**
     * Shared with MathDetail, which uses this field in every query and reassigns it from the
     * Intent.
     */
    static String tablename1;

    public void a (View v)
    {


        tablename1="mathone";



        // The extra is read by MathDetail.onCreate under the same key.
        Intent k=new Intent(this,MathDetail.class);
        k.putExtra("tablename1", tablename1);
        startActivity(k);
    }


    public void b (View v)
    {
        tablename1="mathtwo";


        Intent k=new Intent(this,MathDetail.class);
        k.putExtra("tablename1", tablename1);
        startActivity(k);
    }


}
