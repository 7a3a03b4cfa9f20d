package app.parcel;

/**
 * A class that ParcelWrapper can write and read through its generated parcelizer.
 */
public interface ParcelizedItem {
}
