/*
 * Makes sure the app's SQLite database file exists, then opens the question screen on one table.
 * onCreate sets up the toolbar and a banner ad, then calls checkDB. checkDB copies the packaged
 * asset into the app's database directory only when no file of that name is there yet. Method a
 * stores the table name in the static tablename1 and also passes it as an Intent extra to
 * ComputerDetail, which opens the same database file.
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

public class Computer extends AppCompatActivity {
	
	private static final String DATABASE_NAME = "rrbdhindi.db";
	/**
	 * Shared with ComputerDetail, which overwrites it from the Intent extra and queries this
	 * table.
	 */
	static String tablename1;
	AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pch);
		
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
				if(!f.exists()){
					f.mkdirs();
					f.createNewFile();
				}
				// The asset is copied only when the file is missing, so an existing database is
				// never replaced.
				if (!f1.exists()) {
					CopyDB(destFile);
				}		
  }catch (FileNotFoundException e){
	// Failures are only printed, and onCreate carries on.
	e.printStackTrace();  
  }catch (IOException e){
	e.printStackTrace();
	  }
		}
	public  void CopyDB(String filepath)throws IOException{
		// The bytes go to a .part file first, not to the final name.
		OutputStream myoutput=new FileOutputStream(filepath + ".part");
		byte[] buffer=new byte[1024];
		int length;
		InputStream myinput = null;
		try {
			myinput = getAssets().open(DATABASE_NAME);
			while((length=myinput.read(buffer))>0){
				myoutput.write(buffer,0,length);
				myoutput.flush();
			}
			myoutput.flush();
		} finally {
			myoutput.close();
			if (myinput != null) myinput.close();
		}
		// Reached only if the copy threw nothing, so an interrupted copy never takes the final
		// file name.
		new File(filepath + ".part").renameTo(new File(filepath));
	}
	public void a(View v){
		// The table name goes through this static field and the Intent, so it must be set before
		// startActivity.
		tablename1="pc";
		Intent in=new Intent(this,ComputerDetail.class);
		in.putExtra("tablename1", tablename1);
		startActivity(in);
	
	
	}

}
