/*
 * Sets the main layout and offers four click handlers, each starting one activity through an
 * explicit intent with no extras. The handlers take a View, so the layout can name them as click
 * callbacks on its buttons.
 */
package com.ixvevik.mathtrick;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher. Its buttons open the English topic screens; its layout holds the Hindi menu fragment
 * rpfhindi.StudyNotes.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Handler a; b, c and d differ only in the activity class they start.
     */
    public void a(View view) {
        Intent i = new Intent(this, Gk.class);
        startActivity(i);
    }

    public void b(View view) {
        Intent i = new Intent(this, Gs.class);
        startActivity(i);
    }

    public void c(View view) {
        Intent i = new Intent(this, Computer.class);
        startActivity(i);
    }

    public void d(View view) {
        Intent i = new Intent(this, Reasoning.class);
        startActivity(i);
    }
}
