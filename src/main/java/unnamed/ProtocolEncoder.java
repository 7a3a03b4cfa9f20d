/*
 * Turns an EncodeSource into one little-endian request frame inside an EncodedMessage with header,
 * body and result code. Header fields and body values are copied from the source. The frame, in a
 * buffer sized by getBufferSize, holds prefix bytes, request type, strings through BufferWriter,
 * location fields, a flag byte, optional blocks and finally a CRC32 of all prior bytes. The result
 * is SUCCESS only when the checksum ends exactly at the buffer's limit. A shorter frame still
 * carries the array but keeps REQ_ENC_SIZE_ERROR, and any exception gives REQ_ENC_ERROR with no
 * data.
 */
package unnamed;

import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.zip.CRC32;

public class ProtocolEncoder implements ProtocolCallback<EncodeSource> {
    /**
     * Holder class: the shared encoder is created when the holder is first used, on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        public static final ProtocolEncoder instance = new ProtocolEncoder();

        public static ProtocolEncoder getInstance() {
            return instance;
        }
    }

    public static ProtocolEncoder getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public EncodedMessage encode(EncodeSource source) {
        Charset charset = EncodeSource.CHARSET;
        EncodedMessage message = new EncodedMessage();
        ResultCode resultCode;
        byte[] buffer = null;
        boolean encodeSize = false;
        try {
            EncodedMessage.MessageHeader header = new EncodedMessage.MessageHeader();
            header.setInfo(source.getProtocolVersion());
            header.setVersionInfo(source.getSdkVersion());
            header.setInfo(source.getProduct());
            header.setDeviceInfo(source.getPlatform());
            header.setClientInfo(source.getClientId());
            header.setAppInfo(source.getAppName());
            header.setInfo(source.getLicenseId());
            header.setExtraInfo(source.getDeviceFlags());
            header.setClientInfo(source.getClientType());
            header.setVersionInfo(source.getAppVersion());
            // URL-encoded as UTF-8 with a null source sent as the text null; for example a b
            // becomes a+b.
            header.addParam("aps_s_src", URLEncoder.encode(source.getSource() == null ? "null" : source.getSource(), "UTF-8"));
            EncodedMessage.MessageBody body = new EncodedMessage.MessageBody();
            body.put(source.getRequestId());
            body.put(source.getRequestTime());
            body.put(source.getCompressFlag());
            body.put(source.getEncryptFlag());
            message.setHeader(header);
            message.setBody(body);
            // Capacity is fixed here; writing past it throws BufferOverflowException, which the
            // catch turns into REQ_ENC_ERROR.
            ByteBuffer byteBuffer = ByteBuffer.allocate(source.getBufferSize());
            // Shorts, ints and the final CRC long are written low byte first from here on; the
            // prefix bytes go in as given.
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            byteBuffer.put(source.getPrefixBytes());
            byteBuffer.putShort(source.getRequestType().getCode());
            BufferWriter.writeString(source.getImei(), byteBuffer, charset);
            BufferWriter.writeString(source.getImsi(), byteBuffer, charset);
            BufferWriter.writeString(source.getMacAddress(), byteBuffer, charset);
            BufferWriter.writeString(source.getDeviceId(), byteBuffer, charset);
            BufferWriter.writeString(source.getModel(), byteBuffer, charset);
            BufferWriter.writeString(source.getOsVersion(), byteBuffer, charset);
            BufferWriter.writeString(source.getManufacturer(), byteBuffer, charset);

            BufferWriter.writeString(source.getSource(), byteBuffer, charset);
            BufferWriter.writeString(source.getAccountName(), byteBuffer, charset);
            BufferWriter.writeString(source.getSessionId(), byteBuffer, charset);
            // A null cell info becomes a lone zero count; otherwise the count byte precedes the
            // cells.
            if (source.getCellInfo() == null) {
                byteBuffer.put((byte) 0);
            } else {
                byteBuffer.put((byte) source.getCellInfo().getCount());
                source.getCellInfo().writeTo(byteBuffer);
            }
            BufferWriter.writeString(source.getCarrier(), byteBuffer, charset);
            BufferWriter.writeString(source.getNetworkType(), byteBuffer, charset);

            BufferWriter.writeString(source.getLocationTag(), byteBuffer, charset);

            byteBuffer.put(source.getNetworkState().getCode());
            byteBuffer.put(source.getLocationSource().getCode());
            // Hardware fixes add a hardware-type byte. Hardware and third-party fixes then add
            // coordinates and accuracy, and other sources write neither.
            if (source.getLocationSource() == LocationSource.Hardware) {
                byteBuffer.put(source.getHardwareType().getCode());
            }
            if (source.getLocationSource() == LocationSource.Hardware || source.getLocationSource() == LocationSource.ThirdParty) {
                // Both fixed point at 1e6, e.g. 31.5 becomes 31500000.
                byteBuffer.putInt((int) (source.getLongitude() * 1e6));
                // The cast truncates toward zero, so 31.5000009 still gives 31500000.
                byteBuffer.putInt((int) (source.getLatitude() * 1e6));
                byteBuffer.putShort(source.getAccuracy());
            }

            // flag bits telling which optional blocks follow
            byte msgBodyFlag = 0;
            // Cell and wifi exclude each other: with both present only 0x01 is set and only cell
            // data is written. Example: wifi, a description and GPS give 0x02|0x08|0x04 = 0x0E.
            if (source.getCellData() != null) {
                msgBodyFlag |= 0x01;
            } else if (source.getWifiData() != null) {
                msgBodyFlag |= 0x02;
            }
            if (source.getDescription() != null) {
                msgBodyFlag |= 0x08;
            }
            if (source.getGpsData() != null) {
                msgBodyFlag |= 0x04;
            }
            byteBuffer.put(msgBodyFlag);
            // The flagged cell or wifi block is followed by neighbor data or a zero byte; with
            // neither present, nothing is written here.
            if (source.getCellData() != null) {
                source.getCellData().writeTo(byteBuffer);
                if (source.getNeighborData() == null) {
                    byteBuffer.put((byte) 0);
                } else {
                    source.getNeighborData().writeTo(byteBuffer);
                }
            } else if (source.getWifiData() != null) {
                source.getWifiData().writeTo(byteBuffer);
                if (source.getNeighborData() == null) {
                    byteBuffer.put((byte) 0);
                } else {
                    source.getNeighborData().writeTo(byteBuffer);
                }
            }
           
            // The description string is written whether or not flag 0x08 was set.
            BufferWriter.writeString(source.getDescription(), byteBuffer, charset);
            if (source.getGpsData() != null) {
                source.getGpsData().writeTo(byteBuffer);
            } else {
                byteBuffer.put((byte) 0);
            }

           
            // Only bluetooth gets an explicit 1 presence byte; the GPS, sensor and motion blocks
            // write their own bytes and get a single zero byte when absent.
            if (source.getBluetoothData() != null) {
                byteBuffer.put((byte) 1);
                source.getBluetoothData().writeTo(byteBuffer);
            } else {
                byteBuffer.put((byte) 0);
            }
            if (source.getSensorData() != null) {
                source.getSensorData().writeTo(byteBuffer);
            } else {
                byteBuffer.put((byte) 0);
            }
            if (source.getMotionData() != null) {
                source.getMotionData().writeTo(byteBuffer);
            } else {
                byteBuffer.put((byte) 0);
            }
            BufferWriter.writeString(source.getExtraText(), byteBuffer,charset);
            // History and reserved bytes use two-byte zero markers when absent. Reserved data is
            // prefixed by its length as a short.
            if (source.getHistoryData() != null) {
                source.getHistoryData().writeTo(byteBuffer);
            } else {
                byteBuffer.putShort((short) 0);
            }

            if (source.getReservedBytes() != null) {
                byteBuffer.putShort((short) source.getReservedBytes().length);
                byteBuffer.put(source.getReservedBytes());
            } else {
                byteBuffer.putShort((short) 0);
            }

            // The checksum covers bytes from index 0 to the current position and is appended as an
            // 8-byte long.
            CRC32 checksum = new CRC32();
            checksum.update(byteBuffer.array(), 0, byteBuffer.position());
            byteBuffer.putLong(checksum.getValue());

            // Leftover capacity means the size was overestimated. The full array, trailing zeros
            // included, is still returned, tagged REQ_ENC_SIZE_ERROR.
            if (byteBuffer.position() != byteBuffer.limit()) {
                encodeSize = false;
            } else {
                encodeSize = true;
            }
            buffer = byteBuffer.array();
            resultCode = ResultCode.REQ_ENC_SIZE_ERROR;
        } catch (Exception e) {
            // No data is set on this path; only the result code and its exception are returned.
            resultCode = ResultCode.REQ_ENC_ERROR;
            resultCode.setException(e);
            message.setResultCode(resultCode);
            return message;
        }

        message.setData(buffer);
        if (encodeSize) {
            resultCode = ResultCode.SUCCESS;
        }
        message.setResultCode(resultCode);
        return message;
    }
}
