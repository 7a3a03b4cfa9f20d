/*
 * Owns a little-endian ByteBuffer and a SafeFlatBufferBuilder writing into it; reset
 * re-initialises that builder over the same buffer so subclasses reuse it for each encoding.
 */
package com.amap.location.encode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BufferEncoder {
    public ByteBuffer buffer;
    public SafeFlatBufferBuilder builder;

    public BufferEncoder(int capacity) {
        buffer = ByteBuffer.allocate(capacity);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        builder = new SafeFlatBufferBuilder(buffer);
    }

    public BufferEncoder reset() {
        builder.init(buffer);
        return this;
    }

}
