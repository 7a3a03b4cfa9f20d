/*
 * The host is built on the platform's android.app.Fragment and its child fragment manager, unlike
 * AndroidX, whose host is an androidx.fragment.app.Fragment.
 */
package androidx.navigation.fragment;

import android.app.Fragment;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AndroidX Navigation's host fragment: it reads a navigation graph from an XML
 * resource (fragment destinations with android:id and android:name, actions with android:id and
 * app:destination, app:startDestination on the root), shows the start destination, and its
 * NavController swaps fragments for an action, with the back stack.
 */
public class NavHostFragment extends Fragment {
    public static final String ARG_GRAPH = "graph";
    public static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    public static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    public final Map<Integer, String> destinations = new HashMap<>();
    public final Map<Integer, Integer> actions = new HashMap<>();
    public int startDestination;
    public final NavController navController = new NavController();

    public static NavHostFragment create(int graphResId) {
        NavHostFragment host = new NavHostFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_GRAPH, graphResId);
        host.setArguments(args);
        return host;
    }

    public static NavController findNavController(Fragment fragment) {
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (f instanceof NavHostFragment) {
                return ((NavHostFragment) f).navController;
            }
        }
        throw new IllegalStateException("Fragment " + fragment + " is not in a NavHostFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // The host's own id stays the same across a configuration change, so the restored child
        // finds its container again.
        frame.setId(getId());
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        readGraph(getArguments().getInt(ARG_GRAPH));
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), instantiate(startDestination)).commitNow();
        }
    }

    public void readGraph(int graphResId) {
        try (XmlResourceParser parser = getResources().getXml(graphResId)) {
            int fragmentId = 0;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                int id = parser.getAttributeResourceValue(ANDROID_NS, "id", 0);
                if ("navigation".equals(parser.getName())) {
                    startDestination = parser.getAttributeResourceValue(APP_NS, "startDestination", 0);
                } else if ("fragment".equals(parser.getName())) {
                    fragmentId = id;
                    destinations.put(id, parser.getAttributeValue(ANDROID_NS, "name"));
                } else if ("action".equals(parser.getName())) {
                    actions.put(id, parser.getAttributeResourceValue(APP_NS, "destination", 0));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("bad navigation graph", e);
        }
    }

    public Fragment instantiate(int destinationId) {
        try {
            return (Fragment) Class.forName(destinations.get(destinationId)).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("no destination " + destinationId, e);
        }
    }

    public class NavController {
        public void navigate(int actionId) {
            // Actions sit in one map for the whole graph, so any action works from any
            // destination. AndroidX looks an action up on the current destination and its parent
            // graphs.
            Integer destination = actions.get(actionId);
            // A destination id passed directly is rejected here. AndroidX's navigate(int) also
            // accepts destination ids.
            if (destination == null) {
                throw new IllegalArgumentException("unknown action " + actionId);
            }
            // The action's animations, popUpTo and default arguments are not read, whereas
            // AndroidX applies them.
            getChildFragmentManager().beginTransaction()
                    .replace(getView().getId(), instantiate(destination))
                    .addToBackStack(null)
                    .commit();
        }

    }
}
