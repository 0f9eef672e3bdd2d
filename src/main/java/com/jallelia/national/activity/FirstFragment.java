package com.jallelia.national.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.d;
import androidx.navigation.fragment.c;

import com.national.ddnationallivetv.R;

/**
 * Shows fragment_first. The click hands action_FirstFragment_to_SecondFragment to the navigation
 * call. With attachToRoot false, the container adds the view itself.
 */
public class FirstFragment extends d {

    @Override
    public View a(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_first, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        view.findViewById(R.id.button_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c.b(FirstFragment.this).c(R.id.action_FirstFragment_to_SecondFragment);
            }
        });
    }
}
