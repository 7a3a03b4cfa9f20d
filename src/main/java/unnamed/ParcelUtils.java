/*
 * Rebuilds a Parcel from marshalled bytes; bytes must not be null.
 */
package unnamed;

import android.os.Parcel;

public class ParcelUtils {
    /**
     * A parcel holding the marshalled bytes, positioned at its start.
     */
    public static Parcel toParcel(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the position at the end, so without rewinding a read would find
        // nothing.
        parcel.setDataPosition(0);
        return parcel;
    }
}
