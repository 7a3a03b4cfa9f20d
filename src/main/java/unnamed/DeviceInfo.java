/*
 * Holds everything one device-info request carries, from identity strings and flags to location,
 * the serving cell, neighbouring cells and several optional extension blocks. fillFrom copies
 * these values out of a RequestSource and converts the location record, auxiliary source and cell
 * list into their request forms on the way. getByteSize computes how many bytes the record's
 * binary encoding takes, measuring strings in GBK and counting a small fixed number of bytes for
 * each absent optional part. The constructor's defaults matter only until fillFrom runs, since
 * fillFrom assigns every field except protocolVersion.
 */
package unnamed;

import java.nio.charset.Charset;

public class DeviceInfo extends ResultItem {

    /**
     * Static and not final, so reassigning it changes how every instance measures its strings.
     */
    public static Charset CHARSET = Charset.forName("GBK");

    public ClientConfig config;
    public boolean flagB;
    /**
     * Created by the constructor because getByteSize calls its byteSize unconditionally; it must
     * not be null when sizing, whether set by fillFrom or by setExtra.
     */
    public StateFlags extra;
    public boolean flagD;
    public boolean flagC;
    public boolean flagE;
    public double latitude;
    public boolean flagG;
    public String model;
    public String version;
    public Language language;
    public DataFormat format;
    public boolean flagF;
    public DeviceType deviceType;
    public String address;
    public LocationMode mode;
    public String kernel;
    public LocationSource deviceKind;
    public GsmCellData cellGsm;
    public CdmaCellData cellCdma;
    public GpsInfo gps;
    public DetailedCellList cellList;
    public AuxiliaryInfo ext1;
    public String uid;
    public String device;
    public SupplementInfo ext2;
    public String imsi;
    public AdditionalInfo ext3;
    public String imei;
    public AppendixBlock ext6;
    public String ip;
    public ExtraBlock extraBlock;
    public String board;
    public String wifiMac;
    public String brand;
    public String os;
    public String cityCode;
    public short hwType;
    public String chipset;
    public String mac;
    public TrailerInfo ext8;
    public String serial;
    public String region;
    public String tag;
    public double longitude;
    /**
     * Defaults to 1 and is the one field that fillFrom does not copy.
     */
    public byte protocolVersion;

    public boolean flagA;
    public String label;
    public String hwId;

    public AddendumBlock ext7;
    public byte[] payload;
    public AttachmentBlock ext5;

    /**
     * Apart from config and extra, which are created here, the defaults are scalar or enum values:
     * XML format, Chinese language, real location mode, hardware location source, unknown device
     * type and protocol version 1. Every other reference starts null.
     */
    public DeviceInfo() {
        this.config = new ClientConfig();
        this.flagA = false;
        this.flagB = false;
        this.extra = new StateFlags();
        this.flagD = false;
        this.flagC = false;
        this.flagE = false;
        this.flagG = false;
        this.latitude = 0.0D;
        this.model = null;
        this.version = null;
        this.format = DataFormat.XML;
        this.language = Language.CHINESE;
        this.flagF = false;
        this.protocolVersion = 1;
        this.deviceType = DeviceType.Unknown;
        this.address = null;
        this.label = null;
        this.mode = LocationMode.Real;
        this.kernel = null;
        this.deviceKind = LocationSource.Hardware;
        this.cellGsm = null;
        this.cellCdma = null;
        this.gps = null;
        this.cellList = null;
        this.ext1 = null;
        this.uid = null;
        this.device = null;
        this.ext2 = null;
        this.imsi = null;
        this.ext3 = null;
        this.imei = null;
        this.ext6 = null;
        this.ip = null;
        this.extraBlock = null;
        this.board = null;
        this.wifiMac = null;
        this.brand = null;
        this.os = null;
        this.cityCode = null;
        this.hwType = 0;
        this.chipset = null;
        this.mac = null;
        this.ext8 = null;
        this.serial = null;
        this.payload = null;
        this.region = null;
        this.tag = null;
        this.hwId = null;
    }

    @Override
    public void fillFrom(RequestSource source) {
        setFlagA(source.isFlagA());
        setFlagB(source.isFlagB());
        setConfig(source.getConfig());
        setFlagD(source.isFlagD());
        setFlagC(source.isFlagC());
        setFlagE(source.isFlagE());
        // Replaced further down by source.getLatitude(), so this value lasts only until then.
        setLatitude(source.getRawLatitude());
        setFlagG(source.isFlagG());
        setModel(source.getModel());
        setVersion(source.getVersion());
        setLanguage(source.getLanguage());
        setFormat(source.getFormat());
        setFlagF(source.isFlagF());
        setLabel(source.getLabel());
        setAddress(source.getAddress());
        setExt6(source.getExt6());
        setCellCdma(source.getCellCdma());
        setKernel(source.getKernel());
        setExt5(source.getExt5());
        setExt7(source.getExt7());
        setMode(source.getMode());
        setDeviceKind(source.getDeviceKind());
        setCellGsm(source.getCellGsm());
        // Converted only when a location record exists; the result is replaced at the end of this
        // method by source.getGps().
        this.setGps(source.getLocationRecord() == null ? null : source.getLocationRecord().toGpsInfo());
        this.setExt8(source.getExt8());
        this.setUid(source.getUid());
        this.setDevice(source.getDevice());
        this.setDeviceType(source.getDeviceType());
        this.setImsi(source.getImsi());
        this.setLongitude(source.getLongitude());
        // This is the latitude that remains once fillFrom returns.
        this.setLatitude(source.getLatitude());
        this.setImei(source.getImei());
        this.setExt1(source.getAuxiliarySource() == null ? null : source.getAuxiliarySource().toAuxiliaryInfo());
        this.setIp(source.getIp());
        this.setExt2(source.getExt2());
        this.setBoard(source.getBoard());
        this.setWifiMac(source.getWifiMac());
        // toDetailedCells drops NR cells, so they never reach this record.
        this.setCellList(source.getCellList() == null ? null : source.getCellList().toDetailedCells());
        this.setBrand(source.getBrand());
        this.setOs(source.getOs());
        this.setCityCode(source.getCityCode());
        this.setHwType(source.getHwType());
        this.setExtra(source.getExtra());
        this.setChipset(source.getChipset());
        this.setMac(source.getMac());
        this.setExtraBlock(source.getExtraBlock());
        this.setSerial(source.getSerial());
        this.setExt3(source.getExt3());
        this.setPayload(source.getPayload());
        this.setRegion(source.getRegion());
        this.setTag(source.getTag());
        // Overrides the GpsInfo converted from the location record earlier in this method, even
        // when this value is null.
        this.setGps(source.getGps());
        this.setHwId(source.getHwId());
    }

    /**
     * Fixed to V51 for every instance.
     */
    @Override
    public ApiVersion getApiVersion() {
        return ApiVersion.V51;
    }

    /**
     * Adds the fields one at a time in the encoding's order; each optional part adds either its
     * own size or a fixed count when it is absent.
     */
    public int getByteSize() {
        int size = this.extra.byteSize() + 1;
        // Each string counts whatever BufferWriter.stringSize gives for its GBK encoding.
        size += BufferWriter.stringSize(this.serial, CHARSET);
        size += BufferWriter.stringSize(this.imei, CHARSET);
        size += BufferWriter.stringSize(this.imsi, CHARSET);
        size += BufferWriter.stringSize(this.mac, CHARSET);
        size += BufferWriter.stringSize(this.ip, CHARSET);
        size += BufferWriter.stringSize(this.brand, CHARSET);
        size += BufferWriter.stringSize(this.os, CHARSET);
        // Read through getAddress rather than the field, so a subclass that overrides the getter
        // changes the count.
        size += BufferWriter.stringSize(this.getAddress(), CHARSET);
        size += BufferWriter.stringSize(this.uid, CHARSET);
        size += BufferWriter.stringSize(this.device, CHARSET);
        // Counts one byte always, plus the block's size when it is present.
        size = this.extraBlock == null ? size + 1 : this.extraBlock.byteSize() + (size + 1);
        size += BufferWriter.stringSize(this.chipset, CHARSET);
        size += BufferWriter.stringSize(this.kernel, CHARSET);
        size += BufferWriter.stringSize(this.region, CHARSET);
        size += BufferWriter.stringSize(this.label, CHARSET);
        size += BufferWriter.stringSize(this.board, CHARSET);
        // Two single bytes that depend on no field.
        ++size;
        ++size;
        // By location source: Hardware adds 1 + 4 + 4 + 2 = 11 bytes, ThirdParty adds 10, and any
        // other source adds none.
        if (this.deviceKind == LocationSource.Hardware) {
            ++size;
        }

        if (this.deviceKind == LocationSource.Hardware || this.deviceKind == LocationSource.ThirdParty) {
            size += 4;
            size += 4;
            size += 2;
        }

        // One byte always. GSM takes precedence over CDMA, so at most one serving cell is counted.
        // gps, or one byte when it is null, is counted only along with a cell, so with neither
        // cell gps adds nothing.
        ++size;
        if (this.cellGsm != null) {
            size = this.cellGsm.byteSize() + size;
            if (this.gps != null) {
                size = this.gps.byteSize() + size;
            } else {
                ++size;
            }
        } else if (this.cellCdma != null) {
            size = this.cellCdma.byteSize() + size;
            if (this.gps != null) {
                size = this.gps.byteSize() + size;
            } else {
                ++size;
            }
        }

        size += BufferWriter.stringSize(this.wifiMac, CHARSET);
        // An absent cell list counts one byte; a present one counts only its own byteSize.
        size = this.cellList != null ? this.cellList.byteSize() + size : size + 1;
        // ext1 counts one byte on top of its own size, while ext2 and ext3 count only their size;
        // each of them counts one byte when absent.
        size = this.ext1 != null ? size + 1 + this.ext1.byteSize() : size + 1;
        size = this.ext2 != null ? size + this.ext2.byteSize() : size + 1;
        size = this.ext3 != null ? size + this.ext3.byteSize() : size + 1;
        size += BufferWriter.stringSize(this.cityCode, CHARSET);
        // ext5, ext6 and ext7 count two bytes each when absent; the payload always counts two
        // bytes plus its length, e.g. 12 for a 10-byte payload and 2 for none.
        size = this.ext5 != null ? size + this.ext5.byteSize() : size + 2;
        size = this.ext6 != null ? size + this.ext6.byteSize() : size + 2;
        size = this.ext7 != null ? size + this.ext7.byteSize() : size + 2;
        size = this.payload != null ? size + 2 + this.payload.length : size + 2;
        // ext8 counts one byte when absent, then the tag string follows.
        size = this.ext8 != null ? size + this.ext8.byteSize() : size + 1;
        size += BufferWriter.stringSize(this.tag, CHARSET);
        // Eight more bytes close the count, independent of any field.
        return size + 8;
    }

    public ClientConfig getConfig() {
        return this.config;
    }

    public boolean isFlagA() {
        return this.flagA;
    }

    public boolean isFlagB() {
        return this.flagB;
    }

    public StateFlags getExtra() {
        return this.extra;
    }

    public boolean isFlagD() {
        return this.flagD;
    }

    public boolean isFlagC() {
        return this.flagC;
    }

    public boolean isFlagE() {
        return this.flagE;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public boolean isFlagG() {
        return this.flagG;
    }

    public String getModel() {
        return this.model;
    }

    public String getVersion() {
        return this.version;
    }

    public Language getLanguage() {
        return this.language;
    }

    public DataFormat getFormat() {
        return this.format;
    }

    public boolean isFlagF() {
        return this.flagF;
    }

    public DeviceType getDeviceType() {
        return this.deviceType;
    }

    public String getAddress() {
        return this.address;
    }

    public String getLabel() {
        return this.label;
    }

    public LocationMode getMode() {
        return this.mode;
    }

    public String getKernel() {
        return this.kernel;
    }

    public LocationSource getDeviceKind() {
        return this.deviceKind;
    }

    public GsmCellData getCellGsm() {
        return this.cellGsm;
    }

    public CdmaCellData getCellCdma() {
        return this.cellCdma;
    }

    public GpsInfo getGps() {
        return this.gps;
    }

    public byte getProtocolVersion() {
        return this.protocolVersion;
    }

    public DetailedCellList getCellList() {
        return this.cellList;
    }

    public AuxiliaryInfo getExt1() {
        return this.ext1;
    }

    public String getUid() {
        return this.uid;
    }

    public String getDevice() {
        return this.device;
    }

    public SupplementInfo getExt2() {
        return this.ext2;
    }

    public String getImsi() {
        return this.imsi;
    }

    public AdditionalInfo getExt3() {
        return this.ext3;
    }

    public String getHwId() {
        return this.hwId;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getImei() {
        return this.imei;
    }

    public AppendixBlock getExt6() {
        return this.ext6;
    }

    public String getIp() {
        return this.ip;
    }

    public ExtraBlock getExtraBlock() {
        return this.extraBlock;
    }

    public String getBoard() {
        return this.board;
    }

    public String getWifiMac() {
        return this.wifiMac;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getOs() {
        return this.os;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public short getHwType() {
        return this.hwType;
    }

    public String getChipset() {
        return this.chipset;
    }

    public String getMac() {
        return this.mac;
    }

    public TrailerInfo getExt8() {
        return this.ext8;
    }

    public String getSerial() {
        return this.serial;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public AttachmentBlock getExt5() {
        return this.ext5;
    }

    public AddendumBlock getExt7() {
        return this.ext7;
    }

    public String getRegion() {
        return this.region;
    }

    public String getTag() {
        return this.tag;
    }

    public void setConfig(ClientConfig config) {
        this.config = config;
    }

    public void setFlagA(boolean flagA) {
        this.flagA = flagA;
    }

    public void setFlagB(boolean flagB) {
        this.flagB = flagB;
    }

    public void setExtra(StateFlags extra) {
        this.extra = extra;
    }

    public void setFlagD(boolean flagD) {
        this.flagD = flagD;
    }

    public void setFlagC(boolean flagC) {
        this.flagC = flagC;
    }

    public void setFlagE(boolean flagE) {
        this.flagE = flagE;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setFlagG(boolean flagG) {
        this.flagG = flagG;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public void setFormat(DataFormat format) {
        this.format = format;
    }

    public void setFlagF(boolean flagF) {
        this.flagF = flagF;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMode(LocationMode mode) {
        this.mode = mode;
    }

    public void setKernel(String kernel) {
        this.kernel = kernel;
    }

    /**
     * Changes getByteSize: Hardware and ThirdParty sources add fixed location bytes, and Hardware
     * adds one more.
     */
    public void setDeviceKind(LocationSource deviceKind) {
        this.deviceKind = deviceKind;
    }

    /**
     * When set, getByteSize counts this cell and ignores cellCdma.
     */
    public void setCellGsm(GsmCellData cellGsm) {
        this.cellGsm = cellGsm;
    }

    public void setCellCdma(CdmaCellData cellCdma) {
        this.cellCdma = cellCdma;
    }

    /**
     * Counted by getByteSize only while cellGsm or cellCdma is set.
     */
    public void setGps(GpsInfo gps) {
        this.gps = gps;
    }

    /**
     * A null list still costs one byte in getByteSize.
     */
    public void setCellList(DetailedCellList cellList) {
        this.cellList = cellList;
    }

    public void setExt1(AuxiliaryInfo ext1) {
        this.ext1 = ext1;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setExt2(SupplementInfo ext2) {
        this.ext2 = ext2;
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setExt3(AdditionalInfo ext3) {
        this.ext3 = ext3;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setExt6(AppendixBlock ext6) {
        this.ext6 = ext6;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setExtraBlock(ExtraBlock extraBlock) {
        this.extraBlock = extraBlock;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setHwType(short hwType) {
        this.hwType = hwType;
    }

    public void setChipset(String chipset) {
        this.chipset = chipset;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setExt8(TrailerInfo ext8) {
        this.ext8 = ext8;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * The array is kept by reference, and getByteSize counts its length at the time it is called.
     */
    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setExt5(AttachmentBlock ext5) {
        this.ext5 = ext5;
    }

    public void setExt7(AddendumBlock ext7) {
        this.ext7 = ext7;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
