/*
 * Mirrors the first screen for the second one. It inflates this screen's layout, requires its
 * button and text view, and stores the root and button in a binding. onViewCreated makes the
 * button navigate back to the first screen through the enclosing navigation host. The binding
 * lives from onCreateView until onDestroyView clears it.
 */
package com.baidu.mapauto;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.NavHostFragment;

import binding.FragmentBinding;
import util.Views;

public class SecondFragment extends Fragment {

    public FragmentBinding binding;

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_second, container, false);
        // id reported when a required child view is absent
        int missingId = R.id.button_second;
        // missingId tracks which lookup is pending: it names the button until the button is found,
        // then the text view, so a failure reports the right id.
        Button button = (Button) Views.findChildViewById(view, R.id.button_second);
        if (button != null) {
            missingId = R.id.textview_second;
            if (Views.findChildViewById(view, R.id.textview_second) != null) {
                // The cast relies on the inflated root being a ConstraintLayout; a different root
                // type throws ClassCastException.
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new FragmentBinding(root, button, 1);
                return root;
            }
        }
        // Reached only when a required child is absent, so the layout is rejected rather than
        // bound with a missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Depends on binding being non-null, which holds only between onCreateView returning and
        // onDestroyView running.
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHostFragment.findNavController(SecondFragment.this)
                        .navigate(R.id.action_SecondFragment_to_FirstFragment);
            }
        });
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the field drops the reference to the destroyed views, and any later binding
        // read fails until the view is recreated.
        binding = null;
    }

}
