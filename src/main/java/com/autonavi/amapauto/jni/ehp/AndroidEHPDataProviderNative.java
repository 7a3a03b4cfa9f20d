/*
 * Moves map data between native code and Java listeners in both directions. A request method
 * stores a listener in a static field and then calls the matching native method. Replies come back
 * through the jni-prefixed static methods, which read that field and forward the data, or drop it
 * when no listener is set. Bundles and parcels are also exchanged by action name through
 * ObserverRegistry. Bundles sent by sendBundle, or returned by jniGetBundle when the registry has
 * one, first pass through decorateBundle, which appends a key list and a per-key type code array.
 * One listener per data kind is held at a time, and it stays registered after its reply arrives.
 */
package com.autonavi.amapauto.jni.ehp;

import android.os.Bundle;
import android.os.Parcel;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.Logger;
import unnamed.ObserverRegistry;

public class AndroidEHPDataProviderNative {
    /**
     * decorateBundle writes these same two names as literals, so changing a value here alone would
     * not change the keys it writes.
     */
    public static final String BUNDLE_KEYS = "keys";
    public static final String BUNDLE_METADATA = "metadata";
    public static byte CLASS_NAME_BOOL;
    public static byte CLASS_NAME_BUNDLE;
    public static byte CLASS_NAME_CHARPTR;
    public static byte CLASS_NAME_DOUBLE;
    public static byte CLASS_NAME_FLOAT;
    public static byte CLASS_NAME_INTEGER_32;
    public static byte CLASS_NAME_INTEGER_64;
    public static byte CLASS_NAME_PARCELABLE;
    public static byte CLASS_NAME_PARCELABLE_LIST;
    public static byte CLASS_NAME_STRING;
    public static int POSITIONING_UNKNOWN;
    public static final String TAG = "AndroidEHPDataProviderNative";
    public static ConsumptionResultListener sOnConsumptionResultListener;
    public static DisplayTileDataChangeListener sOnDisplayTileDataChangeListener;
    public static LaneGroupDataChangeListener sOnLaneGroupDataChangeListener;
    public static LinksDataChangeListener sOnLinksDataChangeListener;
    public static MetadataChangeListener sOnMetadataChangeListener;
    public static RegionDataChangeListener sOnRegionDataChangeListener;

    static {
        // Codes 0 to 9 are distinct, so a single byte per key in the metadata array is enough to
        // tell the value types apart.
        CLASS_NAME_INTEGER_32 = 0;
        CLASS_NAME_INTEGER_64 = 1;
        CLASS_NAME_FLOAT = 2;
        CLASS_NAME_DOUBLE = 3;
        CLASS_NAME_BOOL = 4;
        CLASS_NAME_STRING = 5;
        CLASS_NAME_CHARPTR = 6;
        CLASS_NAME_BUNDLE = 7;
        CLASS_NAME_PARCELABLE = 8;
        CLASS_NAME_PARCELABLE_LIST = 9;
        POSITIONING_UNKNOWN = -100000;
    }

    public AndroidEHPDataProviderNative() {
    }

    /** Adds the key list and a per-key type code array so native code can read the bundle. */
    public static Bundle decorateBundle(Bundle bundle) {
        // The bundle is changed in place and the same object is returned, so the caller's bundle
        // gains the keys and metadata entries. types is sized from the key count taken before
        // those two entries are added. A bundle that already carries them from an earlier call
        // lists them as ordinary keys, both coded 0, since String[] and byte[] match no branch.
        Set keys = bundle.keySet();
        byte[] types = new byte[keys.size()];
        Iterator iterator = keys.iterator();
        int index = 0;

        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            // Each value gets the code of its own type; a Bundle is checked before Parcelable,
            // which it also is. A null or other value keeps 0 (CLASS_NAME_INTEGER_32).
            Object value = bundle.get(key);
            if (value instanceof Integer) {
                types[index] = CLASS_NAME_INTEGER_32;
            } else if (value instanceof Long) {
                types[index] = CLASS_NAME_INTEGER_64;
            } else if (value instanceof Float) {
                types[index] = CLASS_NAME_FLOAT;
            } else if (value instanceof Double) {
                types[index] = CLASS_NAME_DOUBLE;
            } else if (value instanceof Boolean) {
                types[index] = CLASS_NAME_BOOL;
            } else if (value instanceof String) {
                types[index] = CLASS_NAME_STRING;
            } else if (value instanceof char[]) {
                types[index] = CLASS_NAME_CHARPTR;
            } else if (value instanceof Bundle) {
                types[index] = CLASS_NAME_BUNDLE;
            } else if (value instanceof android.os.Parcelable) {
                types[index] = CLASS_NAME_PARCELABLE;
            } else if (value instanceof android.os.Parcelable[] || value instanceof java.util.List) {
                types[index] = CLASS_NAME_PARCELABLE_LIST;
            }

            // The index advances for every key, so types[i] always describes the i-th key. For
            // example, keys {a=1, b=2.5f, c="x"} give types {0, 2, 5}.
            ++index;
        }

        // toArray walks the same set the loop walked, so the i-th name written here lines up with
        // types[i].
        bundle.putStringArray("keys", (String[])keys.toArray(new String[0]));
        bundle.putByteArray("metadata", types);
        return bundle;
    }

    public static Bundle jniGetBundle(String action, Bundle bundle) {
        Logger.debug("AndroidEHPDataProviderNative", "jniGetBundle action " + action + " bundle = " + bundle, new Object[0]);
        Bundle result = ObserverRegistry.fetchForReceiver(action, bundle);
        // When the registry gives no result, the shared Bundle.EMPTY is returned undecorated, so
        // it carries no keys or metadata entries.
        if (result == null) {
            Logger.debug("AndroidEHPDataProviderNative", "fetchForReceiver is null ", new Object[0]);
            return Bundle.EMPTY;
        } else {
            result = decorateBundle(result);
            Logger.debug("AndroidEHPDataProviderNative", "jniGetBundle action  bundleRet = " + result, new Object[0]);
            return result;
        }
    }

    public static void jniNotifyBroadcastParcel(long id, Parcel parcel) {
        // Rewinding to position 0 lets receivers read the parcel from its start, whatever offset
        // it was left at. Because the parcel is recycled right after dispatch, receivers must
        // finish with it inside the broadcastParcelById call and keep no reference to it.
        parcel.setDataPosition(0);
        Logger.debug("AndroidEHPDataProviderNative", id + " parcel " + parcel, new Object[0]);
        ObserverRegistry.broadcastParcelById(id, parcel);
        parcel.recycle();
    }

    public static void jniNotifyBroadcastParcel(String action, Parcel parcel) {
        // Uses the same rewind, dispatch and recycle order as the id overload, but keyed by action
        // name through ObserverRegistry.dispatch.
        parcel.setDataPosition(0);
        Logger.debug("AndroidEHPDataProviderNative", action + " parcel " + parcel, new Object[0]);
        ObserverRegistry.dispatch(action, parcel);
        parcel.recycle();
    }

    /**
     * Unlike the parcel paths, the bundle is neither rewound nor released here. It is dispatched
     * as received, without decorateBundle.
     */
    public static void jniNotifyBundle(String action, Bundle bundle) {
        Logger.debug("AndroidEHPDataProviderNative", "jniNotifyBundle action " + action + " bundle = " + bundle, new Object[0]);
        ObserverRegistry.dispatch(action, bundle);
    }

    public static void jniNotifyConsumptionResult(ConsumptionResult result) {
        Logger.debug("AndroidEHPDataProviderNative", "jniNotifyConsumptionResult  jniNotifyConsumptionResult " + result + " listener " + sOnConsumptionResultListener, new Object[0]);
        // The field is read once into a local, so the null check and the call use the same
        // listener even if the setter runs in between.
        ConsumptionResultListener listener = sOnConsumptionResultListener;
        if (listener != null) {
            listener.notifyConsumptionResult(result);
        }
    }

    public static void jniNotifyDispalyTile(int status, int tileId, List<DisplayTile> displayTileList) {
        // status, tileId and the list are passed on untouched; a null list reaches the listener as
        // null.
        Logger.debug("AndroidEHPDataProviderNative", "status " + status + " status tile id " + tileId + " displayTileList " + displayTileList, new Object[0]);
        DisplayTileDataChangeListener listener = sOnDisplayTileDataChangeListener;
        if (listener != null) {
            listener.onDisplayTileChanged(status, tileId, displayTileList);
        }
    }

    public static void jniNotifyEhpProviderMetadata(int status, EhpProviderMetadata metadata) {
        // Unlike the other notifications, a missing metadata listener is logged as an error. The
        // status and metadata are still dropped.
        if (sOnMetadataChangeListener == null) {
            Logger.error("AndroidEHPDataProviderNative", "sOnMetadataChangeListener must not be null", (Throwable)null, new Object[0]);
        } else {
            sOnMetadataChangeListener.onMetadataChanged(status, metadata);
        }
    }

    public static void jniNotifyLaneGroup(int status, int tileId, List<LaneGroup> laneGroupList) {
        Logger.debug("AndroidEHPDataProviderNative", "status " + status + " status tile id " + tileId + " laneGroupList " + laneGroupList, new Object[0]);
        LaneGroupDataChangeListener listener = sOnLaneGroupDataChangeListener;
        if (listener != null) {
            listener.onLaneGroupChanged(status, tileId, laneGroupList);
        }
    }

    public static void jniNotifyLinksData(int status, int tileId, List<PsdLink> links) {
        Logger.debug("AndroidEHPDataProviderNative", status + " jniNotifyLinksData  psdLink " + links, new Object[0]);
        LinksDataChangeListener listener = sOnLinksDataChangeListener;
        if (listener != null) {
            listener.onLinksChanged(status, tileId, links);
        }
    }

    public static void jniNotifyRegionData(int status, EHPRegion region) {
        Logger.debug("AndroidEHPDataProviderNative", status + " jniNotifyRegionData  region " + region, new Object[0]);
        RegionDataChangeListener listener = sOnRegionDataChangeListener;
        if (listener != null) {
            listener.onRegionChanged(status, region);
        }
    }

    public static native void nativeEhpProviderMetadata();

    public static native void nativeNotifyPositioningStatus(int first, int second, int third, int fourth);

    public static native void nativeRequestDispalyTile(int id);

    public static native void nativeRequestLaneGroup(int id);

    public static native void nativeRequestLinks(int id);

    public static native void nativeRequestRegion(int id);

    public static native void nativeSendBundle(String action, Bundle bundle);

    public static native void nativeSendParcel(String action, Parcel parcel);

    public static native void nativeSetConsumptionChanged(Consumption consumption);

    public static void notifyPositioningStatus(int first, int second, int third, int fourth) {
        // Forwards the four values unchanged to native code; nothing on the Java side checks or
        // stores them.
        nativeNotifyPositioningStatus(first, second, third, fourth);
    }

    public static void requestDispalyTile(int id, DisplayTileDataChangeListener listener) {
        // The listener is stored before the native request, so a reply delivered through
        // jniNotifyDispalyTile finds it, even one that arrives during the native call. A second
        // request replaces the first listener, so replies to the earlier id then reach the newer
        // one.
        sOnDisplayTileDataChangeListener = listener;
        nativeRequestDispalyTile(id);
    }

    public static void requestLaneGroup(int id, LaneGroupDataChangeListener listener) {
        // Follows the same store-then-request order as requestDispalyTile, with replies arriving
        // through jniNotifyLaneGroup.
        sOnLaneGroupDataChangeListener = listener;
        nativeRequestLaneGroup(id);
    }

    public static void requestLinks(int id, LinksDataChangeListener listener) {
        sOnLinksDataChangeListener = listener;
        nativeRequestLinks(id);
    }

    public static void requestNotifyEhpProviderMetadata(MetadataChangeListener listener) {
        // The listener must be set first, because jniNotifyEhpProviderMetadata only logs an error
        // when it finds none.
        sOnMetadataChangeListener = listener;
        nativeEhpProviderMetadata();
        Logger.debug("AndroidEHPDataProviderNative", "nativeEhpProviderMetadata end", new Object[0]);
    }

    public static void requestRegion(int id, RegionDataChangeListener listener) {
        sOnRegionDataChangeListener = listener;
        nativeRequestRegion(id);
    }

    public static void sendBundle(String action, Bundle bundle) {
        // The caller's bundle is decorated in place before it goes to native code, so it keeps the
        // added keys and metadata entries afterwards.
        nativeSendBundle(action, decorateBundle(bundle));
    }

    /**
     * Unlike the request methods, this only registers the listener and starts no native call.
     */
    public static void setOnConsumptionResultListener(ConsumptionResultListener listener) {
        sOnConsumptionResultListener = listener;
    }

    public interface ConsumptionResultListener {
        void notifyConsumptionResult(ConsumptionResult result);
    }

    public interface DisplayTileDataChangeListener {
        void onDisplayTileChanged(int status, int tileId, List<DisplayTile> displayTileList);
    }

    public interface LaneGroupDataChangeListener {
        void onLaneGroupChanged(int status, int tileId, List<LaneGroup> laneGroupList);
    }

    public interface LinksDataChangeListener {
        void onLinksChanged(int status, int tileId, List<PsdLink> links);
    }

    public interface MetadataChangeListener {
        void onMetadataChanged(int status, EhpProviderMetadata metadata);
    }

    public interface RegionDataChangeListener {
        void onRegionChanged(int status, EHPRegion region);
    }
}
