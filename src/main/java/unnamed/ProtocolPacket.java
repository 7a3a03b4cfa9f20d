/*
 * Holds a header, a body and raw bytes as an abstract packet base for subclasses. PacketBody is a
 * separate holder for one byte array, with applyHeader and applyBody hooks that do nothing here.
 */
package unnamed;

public abstract class ProtocolPacket extends PacketBase {
    public EncodedMessage.MessageHeader header;
    public EncodedMessage.MessageBody body;
    public byte[] data;

    public void setHeader(EncodedMessage.MessageHeader header) {
        this.header = header;
    }

    public EncodedMessage.MessageHeader getHeader() {
        return header;
    }

    public EncodedMessage.MessageBody getBody() {
        return body;
    }

    public void setBody(EncodedMessage.MessageBody body) {
        this.body = body;
    }

    public static class PacketBody {
        public byte[] data;

        public byte[] getData() {
            return data;
        }

        public void setData(byte[] data) {
            this.data = data;
        }

        public void applyHeader(EncodedMessage.MessageHeader mh) {

        }

        public void applyBody(EncodedMessage.MessageBody mb) {

        }
    }
}
