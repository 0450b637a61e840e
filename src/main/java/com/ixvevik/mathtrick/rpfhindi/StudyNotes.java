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

/**
 * A fragment whose buttons each open one subject activity.
 */
public class StudyNotes extends Fragment {
 /**
  * Only sn1 to sn4 and sixtynine are bound below. The other fields stay null.
  */
 Button sn1Button,sn2Button,sn3Button,sn4Button,seventy,sixtynine,seventyone,seventytwo,seventythree,seventyfour;
    AdView adView;
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {



        View rootView = inflater.inflate(R.layout.studynotesh, container, false);

        // The banner ad loads each time the view is created.
        adView=(AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        sn1Button = (Button) rootView.findViewById(R.id.sn1);
        sn2Button = (Button) rootView.findViewById(R.id.sn2);
        sn3Button = (Button) rootView.findViewById(R.id.sn3);
        sn4Button = (Button) rootView.findViewById(R.id.sn4);
        // The field named sixtynine holds the button with id sn5, which opens Computer.
        sixtynine = (Button) rootView.findViewById(R.id.sn5);

        sn1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        sixtynine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Computer.class);
                startActivity(intent);
            }
        });

        return rootView;
    }

}
