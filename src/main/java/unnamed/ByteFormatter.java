/*
 * Formats single bytes for logging and writes fixed-size control packets to a socket; the two
 * methods share no state.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Bytes of the video-stream control link: a byte as two hex digits for the log, and the server's
 * 24-byte packet, laid out as the device's own (HeartBeatServer reads the id from bytes 4..5).
 */
public class ByteFormatter {
    public static String format(byte b) {
        // Masking with 0xFF keeps negative bytes positive, so (byte) -1 prints as FF and not as a
        // sign-extended value.
        return String.format("%02X", b & 0xFF);
    }

    /**
     * The message id goes big-endian into bytes 4..5; the other bytes are 0.
     */
    public static void send(Socket socket, int messageId) throws IOException {
        byte[] packet = new byte[24];
        // For id 0x0102, byte 4 gets 0x01 and byte 5 gets 0x02; any bits above the low 16 are lost
        // in the casts.
        packet[4] = (byte) (messageId >> 8);
        packet[5] = (byte) messageId;
        OutputStream out = socket.getOutputStream();
        out.write(packet);
        out.flush();
    }
}
