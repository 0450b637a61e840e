/*
 * Fragment with five buttons, each of which opens another screen, plus a banner ad. onCreateView
 * inflates the layout, starts the ad request and gives each button a listener that starts its
 * activity, using the hosting activity from getActivity() as the context. No data is passed in
 * these Intents; each opened screen sets itself up.
 */
package com.ixvevik.mathtrick.rpfhindi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixvevik.mathtrick.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class StudyNotes extends Fragment {
 /**
  * Fields only so that onCreateView can attach a listener to each button; nothing else reads them.
  */
 Button sn1Button,sn2Button,sn3Button,sn4Button,sn5Button;
    AdView adView;
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {



        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.studynotesh, container, false);

        adView=rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad request starts as soon as the view is built, before the view is returned.
        adView.loadAd(adRequest);

        sn1Button = rootView.findViewById(R.id.sn1);
        sn2Button = rootView.findViewById(R.id.sn2);
        sn3Button = rootView.findViewById(R.id.sn3);
        sn4Button = rootView.findViewById(R.id.sn4);
        sn5Button = rootView.findViewById(R.id.sn5);

        // Opens Reasoning, whose onCreate copies the question database if it is not there yet.
        sn1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click can only arrive while the view is on screen, so getActivity returns the
                // attached host here.
                Intent intent = new Intent(getActivity(), Reasoning.class);
                startActivity(intent);
            }
        });
        sn2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Gs.class);
                startActivity(intent);
            }
        });
        // Opens Maths, which also runs the database copy check before offering its two tables.
        sn3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Maths.class);
                startActivity(intent);
            }
        });
        sn4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Gk.class);
                startActivity(intent);
            }
        });

        sn5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Computer.class);
                startActivity(intent);
            }
        });

        // The caller receives the inflated view with all five listeners already set.
        return rootView;
    }

}
