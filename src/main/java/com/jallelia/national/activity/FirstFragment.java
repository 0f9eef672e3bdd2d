/*
 * Shows the first screen's layout and, when its button is tapped, asks the enclosing navigation
 * host to follow the action to SecondFragment. SecondFragment holds the reverse action, so the two
 * screens form a loop.
 */
package com.jallelia.national.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.national.ddnationallivetv.R;

public class FirstFragment extends Fragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_first, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button is looked up on the view that onCreateView returned, so it must exist in the
        // fragment_first layout.
        view.findViewById(R.id.button_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // findNavController walks up to the enclosing NavHostFragment; the action must
                // start at this fragment's destination in the graph, or navigate throws.
                NavHostFragment.findNavController(FirstFragment.this).navigate(R.id.action_FirstFragment_to_SecondFragment);
            }
        });
    }
}
