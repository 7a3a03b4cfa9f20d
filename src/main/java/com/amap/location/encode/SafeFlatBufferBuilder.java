package com.amap.location.encode;

import com.amap.location.common.log.LogUtils;
import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

public class SafeFlatBufferBuilder extends FlatBufferBuilder {
    public SafeFlatBufferBuilder(){
        super();
    }

    public SafeFlatBufferBuilder(ByteBuffer existing_bb) {
        super(existing_bb);
    }

    // falls back to an empty string when the given text cannot be encoded
    @Override
    public int createString(CharSequence s) {
        try {
            return super.createString(s);
        } catch (Throwable throwable) {
            LogUtils.log(throwable);
            // Catching Throwable means any failure in the base call still yields a string offset
            // the caller's table can reference.
            return super.createString("");
        }
    }

}
