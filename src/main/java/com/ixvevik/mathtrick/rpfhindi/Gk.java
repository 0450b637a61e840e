/*
 * Menu screen that makes sure the SQLite database file is present and opens the question screen on
 * one of three tables. onCreate sets up the toolbar and banner ad, then checkDB copies the
 * packaged asset into the database directory only when that file is absent. It writes a .part file
 * first and renames it when done. Handlers a, b and c each set the static tablename1 to gk1, gk2
 * or indiagk and pass the same name to GkDetail in the Intent.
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

public class Gk extends AppCompatActivity {
	
	private static final String DATABASE_NAME = "rrbdhindi.db";
	/**
	 * Static, so the last table chosen stays set for as long as the process lives.
	 */
	static String tablename1;
	AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gkh);
		
		Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		 adView=findViewById(R.id.adView);
         AdRequest adRequest = new AdRequest.Builder().build();
         adView.loadAd(adRequest);
		
		checkDB();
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
		public  void checkDB(){
			try{
				String destPath = getDatabasePath(DATABASE_NAME).getParent();
				String destFile=destPath+"/"+DATABASE_NAME;
				File f=new File(destPath);
				File f1=new File(destFile);
				// The directory must exist before FileOutputStream can create a file inside it.
				if(!f.exists()){
					f.mkdirs();
					f.createNewFile();
				}
				if (!f1.exists()) {
					CopyDB(destFile);
				}		
  }catch (FileNotFoundException e){
	e.printStackTrace();  
  }catch (IOException e){
	// Copy failures are only printed, and the menu still opens.
	e.printStackTrace();
	  }
		}
	public  void CopyDB(String filepath)throws IOException{
		OutputStream myoutput=new FileOutputStream(filepath + ".part");
		byte[] buffer=new byte[1024];
		int length;
		InputStream myinput = null;
		try {
			myinput = getAssets().open(DATABASE_NAME);
			// read returns -1 at the end of the asset, which ends the loop.
			while((length=myinput.read(buffer))>0){
				myoutput.write(buffer,0,length);
				myoutput.flush();
			}
			myoutput.flush();
		} finally {
			myoutput.close();
			if (myinput != null) myinput.close();
		}
		// Runs only when the copy completed without an exception.
		new File(filepath + ".part").renameTo(new File(filepath));
	}
	public void a(View v){
		// The table name is passed through this static field and the Intent, so it is set
		// before startActivity.
		tablename1="gk1";
		Intent in=new Intent(this,GkDetail.class);
		in.putExtra("tablename1", tablename1);
		startActivity(in);
	
	}
	public void b(View v){
		tablename1="gk2";
		Intent in=new Intent(this,GkDetail.class);
		in.putExtra("tablename1", tablename1);
		startActivity(in);
	
	}
	
	public void c(View v){
		tablename1="indiagk";
		Intent in=new Intent(this,GkDetail.class);
		in.putExtra("tablename1", tablename1);
		startActivity(in);
	
	}
	
}
