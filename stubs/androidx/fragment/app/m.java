package androidx.fragment.app;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AndroidX's Fragment under the short name the app's fragments were compiled
 * against (AndroidX is not usable from Maven here): it runs on the platform's Fragment, with
 * C = onCreateView, L = onViewCreated and D() = onDestroyView; the field D records that the
 * fragment's own D() ran.
 */
public class m extends Fragment {
    public boolean D;

    public View C(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void L(View view) {
    }

    public void D() {
        D = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return C(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        L(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        D();
    }
}
