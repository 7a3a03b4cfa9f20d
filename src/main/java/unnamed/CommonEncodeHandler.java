/*
 * Feeds a video encoder by drawing frames onto its input surface and pulling encoded output, all
 * on one background thread. startRender lets the superclass set up, then starts an EncodeRunnable.
 * Its loop alternates renderFrame, which paints and posts one frame, with drainEncoder, which
 * copies each ready output buffer to writeH264Data and the outputListener. The volatile isRunning
 * flag is shared: stop() or releaseRender clears it, both loops check it, and the outer loop's end
 * calls stopEncoder to stop and release the codec and close the file. getSurface creates the
 * bufferInfo that drainEncoder passes to dequeueOutputBuffer, so it is expected to run before
 * draining starts.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.view.Surface;

import com.autonavi.amapauto.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.SoftReference;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class CommonEncodeHandler extends AvcEncodeHandler {
    /**
     * Output metadata reused by every dequeueOutputBuffer call; it is created only in getSurface,
     * so it stays null until that runs.
     */
    public MediaCodec.BufferInfo bufferInfo;
    /**
     * Frame counter whose value doubles as the fill color of each placeholder frame, so
     * consecutive frames differ.
     */
    public int drawCount = 0;
    public EncodeRunnable encodeRunnable;
    /**
     * Wait per dequeueOutputBuffer call, in microseconds, so a drain pass returns within about
     * half a millisecond when nothing is ready.
     */
    public int dequeueTimeoutUs = 500;
    /**
     * Volatile because the caller's thread writes it through stop() or the constructor, and the
     * encode thread reads it in both loops.
     */
    public volatile boolean isRunning;
    /**
     * When true, the next frame draws a saved image instead of a color; renderFrame resets it
     * after that one frame.
     */
    public boolean useDebugImage = false;
    /**
     * Index of the saved image to draw next; renderFrame cycles it 0, 1, 2, 0.
     */
    public int debugImageIndex = 0;

    /**
     * Body of the encode thread. Constructing one sets isRunning, so a fresh runnable re-enables a
     * handler that an earlier stop() had halted.
     */
    public class EncodeRunnable implements Runnable {
        public EncodeRunnable() {
            CommonEncodeHandler.this.isRunning = true;
        }

        /**
         * Reads the handler-wide flag, so a stop() on any runnable makes every runnable report
         * false.
         */
        public boolean isEncoding() {
            return CommonEncodeHandler.this.isRunning;
        }

        public void stop() {
            CommonEncodeHandler.this.isRunning = false;
        }

        @Override
        public void run() {
            long tStart1;
            boolean isDrawSuc;
            if (DebugConfig.encodeLogEnabled) {
                Logger.debug("CommonEncodeHandler", "EncodeRunnable 0 mIsWriteToFile = " + CommonEncodeHandler.this.autoTestEnabled, new Object[0]);
            }
            // In auto-test mode an output file is opened before the loop starts; any failure is
            // only logged, and encoding continues without a file.
            if (CommonEncodeHandler.this.autoTestEnabled) {
                File sdCardFile = new File(PathUtils.getStorageRoot() + "/amapautolink.264");
                try {
                    // Deleting first matters because RandomAccessFile in "rw" mode does not
                    // truncate, so each session starts with an empty file instead of overwriting
                    // the start of an older one.
                    if (sdCardFile.exists()) {
                        sdCardFile.delete();
                    }
                    if (!sdCardFile.exists()) {
                        sdCardFile.createNewFile();
                    }
                    CommonEncodeHandler.this.h264File = new RandomAccessFile(sdCardFile, "rw");
                } catch (Exception e) {
                    if (DebugConfig.encodeLogEnabled) {
                        Logger.debug("CommonEncodeHandler", "Exception = " + e.toString(), new Object[0]);
                    }
                }
            }
            if (DebugConfig.encodeLogEnabled) {
                Logger.debug("CommonEncodeHandler", "EncodeRunnable 1 mIsRunning = " + CommonEncodeHandler.this.isRunning, new Object[0]);
            }
            // Each pass optionally draws a frame, drains the encoder, then sleeps; the loop exits
            // only when isRunning goes false.
            while (CommonEncodeHandler.this.isRunning) {
                if (DebugConfig.encodeLogEnabled) {
                    Logger.debug("CommonEncodeHandler", "EncodeRunnable 2 mIsRunning = " + CommonEncodeHandler.this.isRunning, new Object[0]);
                }
                long loopStart = System.currentTimeMillis();
                if (DebugConfig.encodeLogEnabled) {
                    Logger.debug("CommonEncodeHandler", "EncodeRunnable 4 mIsForTest = " + CommonEncodeHandler.this.encoderStarted, new Object[0]);
                }
                // Without a started encoder nothing is drawn, but isDrawSuc stays true, so output
                // that is already queued is still drained.
                if (CommonEncodeHandler.this.encoderStarted) {
                    isDrawSuc = CommonEncodeHandler.this.renderFrame();
                } else {
                    tStart1 = System.currentTimeMillis();
                    isDrawSuc = true;
                    if (DebugConfig.encodeLogEnabled) {
                        Logger.debug("CommonEncodeHandler", "EncodeRunnable 5 isDrawSucTime_1 = " + tStart1, new Object[0]);
                    }
                    if (DebugConfig.encodeLogEnabled) {
                        Logger.debug("CommonEncodeHandler", "EncodeRunnable 6 mSurfaceRenderer.onDrawFrame = " + (System.currentTimeMillis() - tStart1), new Object[0]);
                    }
                }
                if (DebugConfig.encodeLogEnabled) {
                    Logger.debug("CommonEncodeHandler", "EncodeRunnable 7 isDrawSuc = " + isDrawSuc, new Object[0]);
                }
                if (isDrawSuc) {
                    tStart1 = System.currentTimeMillis();
                    if (DebugConfig.encodeLogEnabled) {
                        Logger.debug("CommonEncodeHandler", "EncodeRunnable 8 isDrawSucTime_2 = " + tStart1, new Object[0]);
                    }
                    CommonEncodeHandler.this.drainEncoder();
                    if (DebugConfig.encodeLogEnabled) {
                        Logger.debug("CommonEncodeHandler", "EncodeRunnable 9 drainEncoder = " + (System.currentTimeMillis() - tStart1), new Object[0]);
                    }
                }
                // Paces the loop: a pass under 100 ms sleeps 50 ms, a slower one 20 ms. For
                // example, a 30 ms pass gives about 80 ms per cycle, and a 120 ms pass about 140
                // ms. Interrupts are swallowed, so only the flag ends the loop.
                if (System.currentTimeMillis() - loopStart < 100) {
                    if (DebugConfig.encodeLogEnabled) {
                        Logger.debug("CommonEncodeHandler", "EncodeRunnable 10 tStart2 - tStart1 < 100", new Object[0]);
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e2) {
                    }
                } else {
                    if (DebugConfig.encodeLogEnabled) {
                        Logger.debug("CommonEncodeHandler", "EncodeRunnable 11 tStart2 - tStart1 >= 100", new Object[0]);
                    }
                    try {
                        Thread.sleep(20);
                    } catch (Exception e3) {
                    }
                }
            }
            // Teardown runs on the encode thread after its last drain pass, so it never
            // interleaves with drainEncoder on this thread.
            CommonEncodeHandler.this.stopEncoder();
        }
    }

    public CommonEncodeHandler(Context context, int width, int height, StreamConsumer outputListener) {
        super(context, width, height, outputListener);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void startRender() {
        super.startRender();
        // The constructor sets isRunning before the thread starts, so the new loop cannot see a
        // false left over from an earlier stop.
        this.encodeRunnable = new EncodeRunnable();
        new Thread(this.encodeRunnable).start();
    }

    @Override
    public void prepareEncodeEnvironment(int contentWidth, int contentHeight) {
        if (DebugConfig.encodeLogEnabled) {
            Logger.debug("CommonEncodeHandler", "prepareEncodeEenvironment width = " + contentWidth + " height = " + contentHeight, new Object[0]);
        }
        // Superclass setup is skipped while a loop is active. After stopEncoder clears
        // encodeRunnable, or after stop(), the next call goes through.
        if (this.encodeRunnable == null || !this.encodeRunnable.isEncoding()) {
            super.prepareEncodeEnvironment(contentWidth, contentHeight);
        }
    }

    @Override
    public void releaseRender() {
        // Only the flag is cleared here. The codec is released later, when the loop ends, while
        // the listener is told about the release right away.
        if (this.encodeRunnable != null) {
            this.encodeRunnable.stop();
        }
        super.releaseRender();
        if (this.outputListener != null) {
            this.outputListener.onRelease();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void stopEncoder() {
        // Clearing the runnable lets prepareEncodeEnvironment run the superclass setup again.
        this.encodeRunnable = null;
        // stop or release can throw if the codec is in an unexpected state. The reference is
        // cleared either way, so later drainEncoder calls return at once.
        try {
            if (this.encoder != null) {
                this.encoder.stop();
                this.encoder.release();
                this.encoder = null;
            }
        } catch (Exception e) {
            this.encoder = null;
        }
        // Closes the file that run opened in auto-test mode.
        if (this.h264File != null) {
            try {
                this.h264File.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void pauseRender() {
        super.pauseRender();
        // The codec object is kept here; only stopEncoder releases it and clears the reference.
        this.encoder.stop();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void stopRender() {
        super.stopRender();
        // The loop's end stops and releases the codec.
        if (this.encodeRunnable != null) {
            this.encodeRunnable.stop();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public Surface getSurface() {
        // A new BufferInfo is created on each call, and drainEncoder reuses it for every dequeue;
        // the surface itself comes from the superclass.
        this.bufferInfo = new MediaCodec.BufferInfo();
        return super.getSurface();
    }

    /**
     * Draws one frame through a software canvas on inputSurface and posts it to the encoder. It
     * returns true on every path, including when there is no surface.
     */
    public final boolean renderFrame() {
        // lockCanvas treats this 1x1 rect as the dirty region and may enlarge it.
        Rect surfaceFrame = new Rect(0, 0, 1, 1);
        if (this.inputSurface != null) {
            Canvas canvas = this.inputSurface.lockCanvas(surfaceFrame);
            if (!this.useDebugImage) {
                // The count is incremented before use and passed straight in as an ARGB int, so
                // frame 1 fills with 0x00000001, frame 2 with 0x00000002, and so on.
                int i = this.drawCount + 1;
                this.drawCount = i;
                canvas.drawColor(i);
                this.useDebugImage = false;
            } else {
                // Draws debugSaveIndex_0.jpg through _2.jpg from the storage root in turn, placed
                // at the top-left corner.
                canvas.drawBitmap(loadBitmap((PathUtils.getStorageRoot() + "/amapauto8/data/saved_images/debugSaveIndex_" + this.debugImageIndex) + ".jpg"), 0.0f, 0.0f, null);
                this.debugImageIndex++;
                if (this.debugImageIndex > 2) {
                    this.debugImageIndex = 0;
                }
                this.useDebugImage = false;
            }
            // Posting hands the frame to the surface's consumer; the canvas is not used after
            // this.
            this.inputSurface.unlockCanvasAndPost(canvas);
        }
        return true;
    }

    /**
     * Decodes a file into an RGB_565 bitmap at full size (inSampleSize 1). It returns null when
     * the file cannot be opened or decoded, with the error only printed, and closeQuietly runs in
     * finally on every path.
     */
    public static Bitmap loadBitmap(String path) {
        FileInputStream input = null;
        long currentTimeMillis = System.currentTimeMillis();
        Bitmap bitmap = null;
        try {
            input = new FileInputStream(FileUtils.replaceIllegalChar(path));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores 2 bytes per pixel with no alpha, half the memory of ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inSampleSize = 1;
            bitmap = (Bitmap) new SoftReference(BitmapFactory.decodeStream(input, null, options)).get();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            IoUtils.closeQuietly(input);
        }
        if (DebugConfig.encodeLogEnabled) {
            Logger.debug("MapManager", "AutoWidgetProvider onReceive action_auto_bitmap pathToBitmap time = " + (System.currentTimeMillis() - currentTimeMillis), new Object[0]);
        }
        return bitmap;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void drainEncoder() {
        if (this.encoder == null) {
            return;
        }
        // Output buffers come from the pre-API-21 array form: fetched once, then refreshed only
        // when the codec reports that the array changed.
        ByteBuffer[] encoderOutputBuffers = null;
        try {
            encoderOutputBuffers = this.encoder.getOutputBuffers();
        } catch (IllegalStateException e) {
            if (DebugConfig.encodeLogEnabled) {
                Logger.debug("CommonEncodeHandler", "getOutputBuffers IllegalStateException  =  " + e.toString(), new Object[0]);
            }
        }
        // A drain pass also ends when isRunning goes false, even while buffers are still
        // available.
        while (this.isRunning) {
            try {
                // The result is -1 for INFO_TRY_AGAIN_LATER, -2 for INFO_OUTPUT_FORMAT_CHANGED, -3
                // for INFO_OUTPUT_BUFFERS_CHANGED, and 0 or more for the index of a filled buffer.
                int outputBufferIndex = this.encoder.dequeueOutputBuffer(this.bufferInfo, (long) this.dequeueTimeoutUs);
                if (DebugConfig.encodeLogEnabled) {
                    Logger.debug("CommonEncodeHandler", "outputBufferIndex=" + outputBufferIndex, new Object[0]);
                }
                // Every result except -1 continues the loop; -1 falls through to the break and
                // ends this pass.
                if (outputBufferIndex != -1) {
                    if (outputBufferIndex == -3) {
                        encoderOutputBuffers = this.encoder.getOutputBuffers();
                    } else if (outputBufferIndex != -2 && outputBufferIndex >= 0) {
                        // An empty buffer is not copied but is still released below.
                        if (this.bufferInfo.size != 0) {
                            byte[] data = new byte[this.bufferInfo.size];
                            ByteBuffer outBuffer = encoderOutputBuffers[outputBufferIndex];
                            // position and limit select exactly the valid bytes; for example,
                            // offset 0 and size 1500 copy bytes 0 through 1499 into data.
                            outBuffer.position(this.bufferInfo.offset);
                            outBuffer.limit(this.bufferInfo.offset + this.bufferInfo.size);
                            outBuffer.get(data, 0, this.bufferInfo.size);
                            writeH264Data(data);
                            // Data reaches the listener only when the configured video type
                            // differs from HAMAN_VEDIO's ordinal and is non-empty; writeH264Data
                            // above is called either way.
                            int i = TypeConstants.VIDEO_TYPE;
                            if (EncodeMode.HAMAN_VEDIO.ordinal() != i && this.outputListener != null && data.length > 0) {
                                this.outputListener.onEncodedData(data);
                            }
                        }
                        // Each dequeued index is handed back with render false. Without this the
                        // codec runs out of output buffers and stops producing output.
                        this.encoder.releaseOutputBuffer(outputBufferIndex, false);
                    }
                    continue;
                }
            } catch (IllegalStateException e2) {
                if (DebugConfig.encodeLogEnabled) {
                    Logger.debug("CommonEncodeHandler", "IllegalStateException  =  " + e2.toString(), new Object[0]);
                }
            } catch (IllegalArgumentException e3) {
                if (DebugConfig.encodeLogEnabled) {
                    Logger.debug("CommonEncodeHandler", "IllegalArgumentException  =  " + e3.toString(), new Object[0]);
                }
            } catch (IndexOutOfBoundsException e4) {
                if (DebugConfig.encodeLogEnabled) {
                    Logger.debug("CommonEncodeHandler", "IndexOutOfBoundsException  =  " + e4.toString(), new Object[0]);
                }
            } catch (BufferUnderflowException e5) {
                if (DebugConfig.encodeLogEnabled) {
                    Logger.debug("CommonEncodeHandler", "BufferUnderflowException  =  " + e5.toString(), new Object[0]);
                }
            }
            // no output is ready yet, or the codec failed
            break;
        }
    }
}
