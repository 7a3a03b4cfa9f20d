/*
 * Inflates the first screen's layout, checks that its button and text view are present, and keeps
 * the root and button in a binding. onViewCreated then makes the button navigate to the second
 * screen through the enclosing navigation host. The binding is state shared across the lifecycle
 * methods: it is set in onCreateView and cleared in onDestroyView.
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

public class FirstFragment extends Fragment {

    public FragmentBinding binding;

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_first, container, false);
        // id reported when a required child view is absent
        int missingId = R.id.button_first;
        // The checks run in order, and missingId is updated before each one, so the exception
        // names whichever required view was not found: the button first, then the text view.
        Button button = (Button) Views.findChildViewById(view, R.id.button_first);
        if (button != null) {
            missingId = R.id.textview_first;
            if (Views.findChildViewById(view, R.id.textview_first) != null) {
                // The cast assumes the inflated root is a ConstraintLayout; any other root type
                // would throw ClassCastException here.
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new FragmentBinding(root, button, 0);
                return root;
            }
        }
        // Reached only when a lookup returned null, so missingId holds that view's id and its
        // resource name goes into the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Reads binding, so this must run after onCreateView has set it and before onDestroyView clears it.
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHostFragment.findNavController(FirstFragment.this)
                        .navigate(R.id.action_FirstFragment_to_SecondFragment);
            }
        });
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this the fragment holds no reference to the destroyed view hierarchy, and binding
        // reads fail until onCreateView runs again.
        binding = null;
    }

}
