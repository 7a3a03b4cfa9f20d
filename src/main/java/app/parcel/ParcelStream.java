/*
 * Reads and writes fields in a Parcel as id-tagged records, each made of a size int, an id int and
 * the payload. Writers call startField before each value, and that call patches the previous
 * record's size once the next record begins, so patchLength must run after the last field. Readers
 * call seekField, which scans forward from readOffset and caches each id it passes, so fields can
 * be requested in any order.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

public final class ParcelStream extends ParcelWrapper {
    public final int endOffset;
    /**
     * Maps a field id to a parcel position: the record start while writing, and the payload start
     * after scanning.
     */
    public final SparseIntArray positions = new SparseIntArray();
    public final int startOffset;
    /**
     * Id of the record whose size has not yet been patched; -1 means there is none.
     */
    public int pendingKey = -1;
    public final String tag;
    public int readOffset;
    public final Parcel parcel;

    public ParcelStream(Parcel parcel, int startOffset, int endOffset, String tag) {
        this.parcel = parcel;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.readOffset = startOffset;
        this.tag = tag;
    }

    @Override
    public final byte[] readByteArray() {
        int length = this.parcel.readInt();
        // A negative length marks a null array, matching the -1 that writeByteArray writes.
        if (length < 0) return null;
        byte[] bytes = new byte[length];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public final int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        return this.parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override
    public final String readString() {
        return this.parcel.readString();
    }

    @Override
    public final boolean seekField(int fieldId) {
        // A field passed over by an earlier scan is found where that scan saw it.
        int fieldPosition = this.positions.get(fieldId, -1);
        while (fieldPosition == -1) {
            // Stops at endOffset, so an absent id returns false instead of reading past the
            // region.
            if (this.readOffset >= this.endOffset) break;
            this.parcel.setDataPosition(this.readOffset);
            int fieldSize = this.parcel.readInt();
            int id = this.parcel.readInt();
            // Example: a record at offset 100 with size 12 moves readOffset to 112. The size
            // counts from the record start and includes both header ints.
            this.readOffset = (fieldSize + this.readOffset);
            this.positions.put(id, this.parcel.dataPosition());
            if (id != fieldId) continue;
            fieldPosition = this.parcel.dataPosition();
            break;
        }
        if (fieldPosition == -1) return false;
        this.parcel.setDataPosition(fieldPosition);
        return true;
    }

    @Override
    public final void startField(int fieldId) {
        patchLength();
        this.pendingKey = fieldId;
        this.positions.put(fieldId, this.parcel.dataPosition());
        // Zero is a placeholder for the size, which patchLength overwrites later.
        writeInt(0);
        writeInt(fieldId);
    }

    @Override
    public final void writeByteArray(byte[] bytes) {
        if (bytes == null) {
            this.parcel.writeInt(-1);
            return;
        }
        this.parcel.writeInt(bytes.length);
        this.parcel.writeByteArray(bytes);
    }

    @Override
    public final void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    @Override
    public final void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final void writeString(String value) {
        this.parcel.writeString(value);
    }

    public final void patchLength() {
        if (this.pendingKey < 0) return;
        int start = this.positions.get(this.pendingKey);
        int end = this.parcel.dataPosition();
        this.parcel.setDataPosition(start);
        this.parcel.writeInt(end - start);
        this.parcel.setDataPosition(end);
    }
}
