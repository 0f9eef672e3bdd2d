package com.jallelia.national.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.d;
import androidx.navigation.fragment.c;

import com.national.ddnationallivetv.R;

/**
 * Shows fragment_second. The click hands action_SecondFragment_to_FirstFragment to the navigation
 * call. With attachToRoot false, the container adds the view itself.
 */
public class SecondFragment extends d {

    @Override
    public View a(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_second, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        view.findViewById(R.id.button_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c.b(SecondFragment.this).c(R.id.action_SecondFragment_to_FirstFragment);
            }
        });
    }
}
