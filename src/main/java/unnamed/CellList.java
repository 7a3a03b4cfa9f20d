/*
 * Holds a mixed list of GSM, CDMA, LTE, WCDMA and NR cell records and turns it into bytes, into
 * PlainCellList or DetailedCellList entries, or into fastjson-typed JSON. The byte layout is a
 * one-byte count followed by each cell in turn. Each cell writes a type byte, with bit 3 set when
 * its flag is true, and then the fields its data base class writes. byteSize adds up the same
 * pieces so that toBytes can allocate the buffer exactly before writing little-endian. Both list
 * conversions drop NR cells, whose entry forms are null.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;

public class CellList extends ArrayList<CellList.CellInfo> {

    /**
     * The count is cast to one byte and the buffer order is left to the caller, so a list of 300
     * cells writes 44 as its count; toBytes sets little-endian first.
     */
    public void writeTo(ByteBuffer buffer) {
        buffer.put((byte) size());
        Iterator<CellInfo> iterator = iterator();

        while (iterator.hasNext()) {
            CellInfo cell = iterator.next();
            cell.writeTo(buffer);
        }

    }

    public byte[] toBytes() {
        // The allocation equals byteSize, so the returned array is exactly the written bytes only
        // while each cell's writeTo and byteSize agree.
        ByteBuffer buffer = ByteBuffer.allocate(byteSize());
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.writeTo(buffer);
        return buffer.array();
    }

    public PlainCellList toPlainCells() {
        PlainCellList cells = new PlainCellList();
        Iterator<CellInfo> iterator = this.iterator();

        while (iterator.hasNext()) {
            CellInfo cell = iterator.next();
            // NR cells have no plain or detailed entry form, so skipping them keeps null entries
            // out of the result; toDetailedCells below does the same.
            if (cell.getType() == CellType.Nr) {
                continue;
            }

            cells.add(cell.toPlainCell());
        }

        return cells;
    }

    public DetailedCellList toDetailedCells() {
        DetailedCellList cells = new DetailedCellList();
        Iterator<CellInfo> iterator = this.iterator();

        while (iterator.hasNext()) {
            CellInfo cell = iterator.next();
            if (cell.getType() == CellType.Nr) {
                continue;
            }
            cells.add(cell.toDetailedCell());
        }

        return cells;
    }

    @Override
    public String toString() {
        // Serializes the whole list on every call, so it costs as much as toBytes.
        return ByteFormatter.getInstance().format(this.toBytes());
    }

    /**
     * Kept out of fastjson output so the computed size is not written as a property.
     */
    @JSONField(
            serialize = false
    )
    public int byteSize() {
        // one byte for the element count
        int size = 1;

        CellInfo cell;
        // The update clause adds the size of the cell fetched in the body; an empty list gives 1,
        // and three cells of 20 bytes each give 1 + 60 = 61.
        for (Iterator<CellInfo> iterator = this.iterator(); iterator.hasNext(); size += cell.byteSize()) {
            cell = iterator.next();
        }

        return size;
    }

    /**
     * The type name tags NR cells in fastjson output so they can be rebuilt as this class through
     * the seeAlso list on CellInfo.
     */
    @JSONType(
            typeName = "NewApiCellNr"
    )
    public static class NrCell extends NrCellData implements CellList.CellInfo {
        /**
         * As in each cell class below, when true bit 3 is ORed into the type byte, so a type code
         * of 2 is written as 10.
         */
        public boolean flag = false;

        public NrCell() {
        }

        @Override
        public void writeTo(ByteBuffer buffer) {
            byte typeCode = super.getType().code();
            if (this.flag) {
                typeCode = (byte) (typeCode | 8);
            }

            buffer.put(typeCode);
            // The type byte must come before the base fields, matching the extra byte that
            // byteSize counts.
            super.writeTo(buffer);
        }

        @Override
        @JSONField(
                serialize = false
        )
        public int byteSize() {
            return super.byteSize() + 1;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        @Override
        public DetailedCellList.Entry toDetailedCell() {
            // NR has no entry form here; CellList's conversions skip NR cells before they would
            // call this.
            return null;
        }

        @Override
        public PlainCellList.Entry toPlainCell() {
            return null;
        }

    }

    @JSONType(
            typeName = "NewApiCellWcdma"
    )
    public static class WcdmaCell extends WcdmaCellData implements CellList.CellInfo {
        public boolean flag = false;

        public WcdmaCell() {
        }

        @Override
        public void writeTo(ByteBuffer buffer) {
            byte typeCode = super.getType().code();
            if (this.flag) {
                typeCode = (byte) (typeCode | 8);
            }

            buffer.put(typeCode);
            super.writeTo(buffer);
        }

        /**
         * The detailed entry carries the channel, which the plain entry below leaves out; LTE
         * follows the same split.
         */
        @Override
        public DetailedCellList.Entry toDetailedCell() {
            DetailedCellList.WcdmaEntry entry = new DetailedCellList.WcdmaEntry();
            entry.setMcc(this.getMcc());
            entry.setMnc(this.getMnc());
            entry.setFlag(this.getFlag());
            entry.setAreaCode(this.getAreaCode());
            entry.setCellId(this.getCellId());
            entry.setPhysicalId(this.getPhysicalId());
            entry.setSignal(this.getSignal());
            entry.setChannel(this.getChannel());
            return entry;
        }

        @Override
        public PlainCellList.Entry toPlainCell() {
            PlainCellList.WcdmaEntry entry = new PlainCellList.WcdmaEntry();
            entry.setMcc(this.getMcc());
            entry.setMnc(this.getMnc());
            entry.setFlag(this.getFlag());
            entry.setAreaCode(this.getAreaCode());
            entry.setCellId(this.getCellId());
            entry.setPhysicalId(this.getPhysicalId());
            entry.setSignal(this.getSignal());
            return entry;
        }

        public boolean getFlag() {
            return this.flag;
        }

        @Override
        @JSONField(
                serialize = false
        )
        public int byteSize() {
            return super.byteSize() + 1;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

    }

    @JSONType(
            typeName = "NewApiCellLte"
    )
    public static class LteCell extends LteCellData implements CellList.CellInfo {
        public boolean flag = false;

        public LteCell() {
        }

        @Override
        public void writeTo(ByteBuffer buffer) {
            byte typeCode = super.getType().code();
            if (this.flag) {
                typeCode = (byte) (typeCode | 8);
            }

            buffer.put(typeCode);
            super.writeTo(buffer);
        }

        @Override
        public DetailedCellList.Entry toDetailedCell() {
            DetailedCellList.LteEntry entry = new DetailedCellList.LteEntry();
            entry.setMcc(this.getMcc());
            entry.setMnc(this.getMnc());
            entry.setFlag(this.getFlag());
            entry.setAreaCode(this.getAreaCode());
            entry.setCellId(this.getCellId());
            entry.setPhysicalId(this.getPhysicalId());
            entry.setSignal(this.getSignal());
            entry.setChannel(this.getChannel());
            return entry;
        }

        @Override
        public PlainCellList.Entry toPlainCell() {
            PlainCellList.LteEntry entry = new PlainCellList.LteEntry();
            entry.setMcc(this.getMcc());
            entry.setMnc(this.getMnc());
            entry.setFlag(this.getFlag());
            entry.setAreaCode(this.getAreaCode());
            entry.setCellId(this.getCellId());
            entry.setPhysicalId(this.getPhysicalId());
            entry.setSignal(this.getSignal());
            return entry;
        }

        public boolean getFlag() {
            return this.flag;
        }

        @Override
        @JSONField(
                serialize = false
        )
        public int byteSize() {
            return super.byteSize() + 1;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

    }

    @JSONType(
            typeName = "NewApiCellCdma"
    )
    public static class CdmaCell extends CdmaCellData implements CellList.CellInfo {
        public boolean flag = false;

        public CdmaCell() {
        }

        @Override
        public void writeTo(ByteBuffer buffer) {
            byte typeCode = super.getType().code();
            if (this.flag) {
                typeCode = (byte) (typeCode | 8);
            }

            buffer.put(typeCode);
            super.writeTo(buffer);
        }

        @Override
        public DetailedCellList.Entry toDetailedCell() {
            DetailedCellList.CdmaEntry entry = new DetailedCellList.CdmaEntry();
            entry.setMcc(this.getMcc());
            entry.setMnc(this.getMnc());
            entry.setFlag(this.getFlag());
            entry.setAreaCode(this.getAreaCode());
            entry.setCellId(this.getCellId());
            entry.setPhysicalId(this.getPhysicalId());
            // CDMA entries also carry latitude and longitude, in both the detailed and the plain
            // form.
            entry.setLatitude(this.getLatitude());
            entry.setLongitude(this.getLongitude());
            entry.setSignal(this.getSignal());
            return entry;
        }

        @Override
        public PlainCellList.Entry toPlainCell() {
            PlainCellList.CdmaEntry entry = new PlainCellList.CdmaEntry();
            entry.setMcc(this.getMcc());
            entry.setMnc(this.getMnc());
            entry.setFlag(this.getFlag());
            entry.setAreaCode(this.getAreaCode());
            entry.setCellId(this.getCellId());
            entry.setPhysicalId(this.getPhysicalId());
            entry.setLatitude(this.getLatitude());
            entry.setLongitude(this.getLongitude());
            entry.setSignal(this.getSignal());
            return entry;
        }

        /**
         * Serializes this one CDMA cell on its own, type byte included, little-endian, in exactly
         * byteSize bytes.
         */
        @Override
        public byte[] toBytes() {
            ByteBuffer byteBuffer = ByteBuffer.allocate(this.byteSize());
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            this.writeTo(byteBuffer);
            return byteBuffer.array();
        }

        public boolean getFlag() {
            return this.flag;
        }

        @Override
        @JSONField(
                serialize = false
        )
        public int byteSize() {
            return super.byteSize() + 1;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

    }

    @JSONType(
            typeName = "NewApiCellGsm"
    )
    public static class GsmCell extends GsmCellData implements CellList.CellInfo {
        public boolean flag = false;
        /**
         * The three GSM-only fields start at Short.MAX_VALUE, Integer.MAX_VALUE and
         * Integer.MAX_VALUE and are written with those values unless set.
         */
        public short strength;
        public int cid;
        public int lac;

        public GsmCell() {
            this.strength = 32767;
            this.cid = 2147483647;
            this.lac = 2147483647;
        }

        @Override
        public void writeTo(ByteBuffer buffer) {
            byte typeCode = super.getType().code();
            if (this.flag) {
                typeCode = (byte) (typeCode | 8);
            }

            buffer.put(typeCode);
            super.writeTo(buffer);
            // Written after the base fields in the order strength, cid, lac, taking 2, 4 and 4
            // bytes.
            buffer.putShort(this.strength);
            buffer.putInt(this.cid);
            buffer.putInt(this.lac);
        }

        @Override
        public DetailedCellList.Entry toDetailedCell() {
            // Only the base-class fields are copied; strength, cid and lac set on this class reach
            // neither entry form.
            DetailedCellList.GsmEntry entry = new DetailedCellList.GsmEntry();
            entry.setMcc(this.getMcc());
            entry.setMnc(this.getMnc());
            entry.setFlag(this.getFlag());
            entry.setAreaCode(this.getAreaCode());
            entry.setCellId(this.getCellId());
            entry.setPhysicalId(this.getPhysicalId());
            entry.setSignal(this.getSignal());
            return entry;
        }

        @Override
        public PlainCellList.Entry toPlainCell() {
            PlainCellList.GsmEntry entry = new PlainCellList.GsmEntry();
            entry.setMcc(this.getMcc());
            entry.setMnc(this.getMnc());
            entry.setFlag(this.getFlag());
            entry.setAreaCode(this.getAreaCode());
            entry.setCellId(this.getCellId());
            entry.setPhysicalId(this.getPhysicalId());
            entry.setSignal(this.getSignal());
            return entry;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        /**
         * Example: 40000 is kept and stored as the short -25536, whose 16 bits still write 40000
         * (bytes 40 9C little-endian); 70000 becomes 65535 and is stored as -1; -5 becomes 0.
         */
        public void setStrength(int value) {
            // clamp to the unsigned 16-bit range
            if (value > '\uffff') {
                value = '\uffff';
            }

            if (value < 0) {
                value = 0;
            }

            this.strength = (short) value;
        }

        public void setLac(int lac) {
            this.lac = lac;
        }

        @Override
        public byte[] toBytes() {
            ByteBuffer byteBuffer = ByteBuffer.allocate(this.byteSize());
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            this.writeTo(byteBuffer);
            return byteBuffer.array();
        }

        public boolean getFlag() {
            return this.flag;
        }

        @Override
        @JSONField(
                serialize = false
        )
        public int byteSize() {
            // One type byte, two strength bytes, and four bytes each for cid and lac.
            return super.byteSize() + 1 + 2 + 4 + 4;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

    }

    /**
     * seeAlso lists the five implementations so fastjson can map each typeName back to its class
     * when reading JSON.
     */
    @JSONType(
            seeAlso = {GsmCell.class, CdmaCell.class, LteCell.class, WcdmaCell.class, NrCell.class}
    )
    public interface CellInfo {

        // Must write exactly byteSize bytes, since CellList.toBytes and the single-cell toBytes
        // methods allocate from byteSize.
        void writeTo(ByteBuffer buffer);

        int byteSize();

        DetailedCellList.Entry toDetailedCell();

        PlainCellList.Entry toPlainCell();

        // Supplied by each implementation's data base class; the list conversions recognise NR
        // cells by this value.
        CellType getType();

    }
}
