/*
 * Holds observers in one static list shared by all threads, and each dispatch method walks it in
 * registration order, calling one hook that is empty by default. Observers can be added and
 * removed at any time.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Java side's publish/subscribe hub: broadcasts from clients, the engine and the system go to
 * every observer, and a fetch is answered by the first observer that has an answer.
 */
public class ObserverRegistry {
    /**
     * A copy-on-write list, so each dispatch walks a snapshot. An observer added or removed during
     * a dispatch does not change that pass, and no ConcurrentModificationException is thrown.
     */
    public static final List<ObserverCallback> observers = new CopyOnWriteArrayList<>();

    /**
     * Every method has a default, so an observer overrides only what it handles.
     */
    public interface ObserverCallback {
        default void onBroadcast(String action, Object data) {
        }

        default void onBroadcastParcel(String action, Parcel parcel) {
        }

        default void onBroadcastParcelById(long id, Parcel parcel) {
        }

        default Bundle onFetch(String action, Bundle request) {
            return null;
        }
    }

    public static void addObserver(ObserverCallback callback) {
        observers.add(callback);
    }

    public static void removeObserver(ObserverCallback callback) {
        observers.remove(callback);
    }

    public static void dispatch(String action, Object data) {
        for (ObserverCallback callback : observers) {
            callback.onBroadcast(action, data);
        }
    }

    /**
     * Each observer reads the parcel from its start.
     */
    public static void dispatch(String action, Parcel parcel) {
        for (ObserverCallback callback : observers) {
            // The parcel is rewound before every observer because each read advances the shared
            // parcel; without this, the second observer would start where the first stopped.
            parcel.setDataPosition(0);
            callback.onBroadcastParcel(action, parcel);
        }
    }

    public static void broadcastParcelById(long id, Parcel parcel) {
        for (ObserverCallback callback : observers) {
            parcel.setDataPosition(0);
            callback.onBroadcastParcelById(id, parcel);
        }
    }

    public static Bundle fetchForReceiver(String action, Bundle request) {
        // Earlier-registered observers win: the first non-null Bundle is returned and later
        // observers are not asked, and if none answers the result is null.
        for (ObserverCallback callback : observers) {
            Bundle result = callback.onFetch(action, request);
            if (result != null) {
                return result;
            }
        }
        return null;
    }
}
