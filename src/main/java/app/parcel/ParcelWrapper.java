/*
 * Abstract field-tagged reader and writer. Subclasses supply the primitive reads and writes plus
 * seekField and startField, and the final helpers build tagged int fields on top of those.
 */
package app.parcel;

import android.os.Parcelable;

public abstract class ParcelWrapper {
    /**
     * Looks up, without initializing it, a class in the same package named after the item's class
     * with Parcelizer appended. For example, a.b.Item gives a.b.ItemParcelizer. Throws
     * ClassNotFoundException if no such class exists.
     */
    public static Class loadParcelizer(Class<? extends ParcelizedItem> itemClass)
            throws ClassNotFoundException {
        return Class.forName(String.format("%s.%sParcelizer", new Object[]{itemClass.getPackage().getName(), itemClass.getSimpleName()}),
                false,
                itemClass.getClassLoader());
    }

    public abstract byte[] readByteArray();

    public abstract boolean seekField(int fieldId);

    public abstract int readInt();

    /**
     * Returns defaultValue when seekField cannot find the field id.
     */
    public final int readIntField(int defaultValue, int fieldId) {
        if (!seekField(fieldId)) {
            return defaultValue;
        }
        return readInt();
    }

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void startField(int fieldId);

    public abstract void writeByteArray(byte[] bytes);

    public abstract void writeInt(int value);

    public final void writeField(int value, int fieldId) {
        startField(fieldId);
        writeInt(value);
    }

    public abstract void writeParcelable(Parcelable parcelable);

    public abstract void writeString(String value);
}
