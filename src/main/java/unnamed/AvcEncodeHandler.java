/*
 * Sets up an H.264 ("video/avc") encoder that takes its frames from a Surface, and can also dump
 * encoded bytes for debugging. The constructor fixes the encode size and bit rate and checks for
 * the auto-test flag file. getSurface then picks a codec, builds the MediaFormat from those
 * fields, configures the codec and returns its input surface. startRender starts the codec that
 * getSurface left configured. writeH264Data writes only when the auto-test flag was found, and
 * releaseRender frees the codec, the surface and the dump file.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class AvcEncodeHandler implements RenderSurface {
    public MediaCodec encoder;
    public StreamConsumer outputListener;
    /**
     * Frame rate and key-frame interval (in seconds, per the MediaFormat key) are read only when
     * getSurface builds the format, so changing them after that call does not affect the
     * configured codec.
     */
    public int frameRate = 5;
    public int iFrameInterval = 1;
    /**
     * Set from the constructor by prepareEncodeEnvironment, possibly rounded down from the
     * requested size.
     */
    public int encWidth = 0;
    public int encHeight = 0;
    public int bitRate = 0;
    /**
     * Null until getSurface configures a codec; it is returned to the caller of getSurface and
     * released by releaseRender.
     */
    public Surface inputSurface = null;
    public Context context = null;
    /**
     * True only when autotestvideo.txt existed in the base directory at construction;
     * writeH264Data does nothing while it is false.
     */
    public boolean autoTestEnabled = false;
    /**
     * When this and autoTestEnabled are both true, each writeH264Data call also writes its bytes
     * to a separate numbered file.
     */
    public boolean dumpBeforeSend = false;
    public boolean encoderStarted = false;
    /**
     * Number of the next beforeSend file; it starts at 1 and grows by one per dump, giving
     * beforeSend1, beforeSend2 and so on.
     */
    public int beforeSendIndex = 1;
    /**
     * When non-null, every writeH264Data call writes data at the file's current pointer, so
     * successive calls follow one another; releaseRender closes it.
     */
    public RandomAccessFile h264File = null;

    @Override
    public void pauseRender() {
    }

    @Override
    public void releaseRender() {
        // The field keeps its reference after release, so a later startRender would call start on
        // a released codec.
        if (this.encoder != null) {
            this.encoder.release();
        }
        if (this.inputSurface != null) {
            this.inputSurface.release();
        }
        IoUtils.closeQuietly(this.h264File);
    }

    @Override
    public void resumeRender() {
    }

    /**
     * Debug sink for encoded bytes. It returns at once unless autoTestEnabled is set; otherwise it
     * logs, writes to h264File if set and, with dumpBeforeSend, writes to a fresh numbered file.
     * Any Exception, including one from a null array, is only logged and never reaches the caller.
     */
    public void writeH264Data(byte[] data) {
        if (this.autoTestEnabled) {
            RandomAccessFile beforeSendFile = null;
            try {
                if (DebugConfig.enabled) {
                    Logger.log("AbstractEncodeHandler", "dataToWrite.length=" + data.length, new Object[0]);
                    Logger.log("AbstractEncodeHandler", "saveH264DataToFile data[]:" + ByteFormatter.format(data, 0), new Object[0]);
                }
                if (this.h264File != null) {
                    this.h264File.write(data, 0, data.length);
                }
                if (this.dumpBeforeSend) {
                    // Each call targets the next numbered file under sendVideo, creating the
                    // folder and the file when they are missing.
                    File file = new File(PathUtils.getBaseDir() + "/sendVideo/beforeSend" + Integer.toString(this.beforeSendIndex));
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // The index advances before the file is opened, so a failed open or write
                    // still uses up that number.
                    this.beforeSendIndex++;
                    // "rw" mode writes from offset 0 without truncating, so an existing longer
                    // file keeps its old trailing bytes.
                    beforeSendFile = new RandomAccessFile(file, "rw");
                    beforeSendFile.write(data, 0, data.length);
                    beforeSendFile.close();
                }
            } catch (FileNotFoundException e) {
                if (DebugConfig.enabled) {
                    Logger.log("AbstractEncodeHandler", "FileNotFoundException = " + e.toString(), new Object[0]);
                }
            } catch (IOException e) {
                if (DebugConfig.enabled) {
                    Logger.log("AbstractEncodeHandler", "IOException = " + e.toString(), new Object[0]);
                }
            } catch (IndexOutOfBoundsException e) {
                if (DebugConfig.enabled) {
                    Logger.log("AbstractEncodeHandler", "IndexOutOfBoundsException = " + e.toString(), new Object[0]);
                }
            } catch (Exception e) {
                if (DebugConfig.enabled) {
                    Logger.log("AbstractEncodeHandler", "Exception = " + e.toString(), new Object[0]);
                }
            } finally {
                // Runs on every path, so an exception during the write does not leave the per-call
                // file open.
                IoUtils.close(beforeSendFile);
            }
        }
    }

    /**
     * Only stores the arguments and sizes the encode; the codec itself is not created until
     * getSurface.
     */
    public AvcEncodeHandler(Context context, int width, int height, StreamConsumer streamConsumer) {
        this.context = context;
        this.outputListener = streamConsumer;
        prepareEncodeEnvironment(width, height);
    }

    /**
     * DisplayUtils.getDensityDpi reads this.context, so the constructor sets context before
     * calling this.
     */
    public void prepareEncodeEnvironment(int width, int height) {
        if (DebugConfig.enabled) {
            Logger.log("AbstractEncodeHandler", "prepareEncodeEenvironment width = " + width + " height = " + height, new Object[0]);
        }
        // A width that is a multiple of 16 with an even height is kept as is. Otherwise the width
        // is rounded down to a multiple of 16 and the height is recomputed from the original
        // aspect ratio, then rounded down to even. For 1000x600: 1000 % 16 = 8, so width = 62 * 16
        // = 992 and height = 992 / (1000/600) = 595.2, which becomes 595 and then 594. Any width
        // below 16 gives 0x0.
        if (width % 16 != 0 || height % 2 != 0) {
            this.encWidth = (width / 16) * 16;
            this.encHeight = (((int) (this.encWidth / ((float) width / height))) / 2) * 2;
        } else {
            this.encWidth = width;
            this.encHeight = height;
        }
        int densityDpi = DisplayUtils.getDensityDpi(this.context);
        if (densityDpi != 120 && densityDpi != 160 && densityDpi != 240) {
            if (densityDpi != 320 && densityDpi != 480) {
                this.bitRate = 3000000;
            } else {
                this.bitRate = 4000000;
            }
        } else {
            this.bitRate = 2000000;
        }
        this.bitRate = 2000000;
        if (DebugConfig.enabled) {
            Logger.log("AbstractEncodeHandler", "prepareEncodeEenvironment mEncWidth = " + this.encWidth + " mEncHeight = " + this.encHeight, new Object[0]);
        }
        // Checked only once, here; creating the flag file later does not enable dumping for this
        // instance.
        this.autoTestEnabled = new File(PathUtils.getBaseDir() + "/autotestvideo.txt").exists();
    }

    /**
     * Returns null when no codec handles video/avc. Otherwise it returns inputSurface, which
     * belongs to a codec that is configured but not started; on a first call it stays null if
     * creating or configuring the codec fails.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public Surface getSurface() {
        if (DebugConfig.enabled) {
            Logger.log("AbstractEncodeHandler", "prepareEncoderSurface before selectCodec", new Object[0]);
        }
        MediaCodecInfo selectCodec = CodecSelector.selectCodec("video/avc");
        if (DebugConfig.enabled) {
            Logger.log("AbstractEncodeHandler", "prepareEncoderSurface after selectCodec", new Object[0]);
        }
        if (selectCodec == null) {
            if (DebugConfig.enabled) {
                Logger.log("AbstractEncodeHandler", "prepareEncoderSurface codecInfo == null", new Object[0]);
            }
            return null;
        }
        // Profile/level pairs that the chosen codec reports for video/avc; the level search below
        // reads them.
        MediaCodecInfo.CodecProfileLevel[] codecProfileLevelArr = selectCodec.getCapabilitiesForType("video/avc").profileLevels;
        if (DebugConfig.enabled) {
            Logger.log("AbstractEncodeHandler", "prepareEncoderSurface before new MediaCodec.BufferInfo", new Object[0]);
        }
        if (DebugConfig.enabled) {
            Logger.log("AbstractEncodeHandler", "prepareEncoderSurface width = " + this.encWidth + " height=" + this.encHeight + " bitRate=" + this.bitRate + " MIME_TYPE=video/avc", new Object[0]);
        }
        MediaFormat createVideoFormat = MediaFormat.createVideoFormat("video/avc", this.encWidth, this.encHeight);
        if (DebugConfig.enabled) {
            Logger.log("AbstractEncodeHandler", "prepareEncoderSurface after createVideoFormat", new Object[0]);
        }
        createVideoFormat.setInteger("color-format", 2130708361);
        createVideoFormat.setInteger("bitrate", this.bitRate);
        createVideoFormat.setInteger("frame-rate", this.frameRate);
        createVideoFormat.setInteger("i-frame-interval", this.iFrameInterval);
        // Requests the baseline profile, the same profile that the level search below accepts.
        createVideoFormat.setInteger("profile", 1);
        if (DebugConfig.enabled) {
            Logger.log("AbstractEncodeHandler", "prepareEncoderSurface after profile", new Object[0]);
        }
        // Keeps the highest level among baseline-profile entries, starting from 1 and ignoring all
        // other profiles. For example, baseline levels 512 and 4096 plus a non-baseline 8192 give
        // 4096, which the cap below then lowers.
        int maxCodecProfileLevel = 1;
        for (int i = 0; i < codecProfileLevelArr.length; i++) {
            if (DebugConfig.enabled) {
                Logger.log("AbstractEncodeHandler", "prepareEncoderSurface profileLevels i=" + i, new Object[0]);
            }
            if (codecProfileLevelArr[i].profile != 1) {
                if (DebugConfig.enabled) {
                    Logger.log("AbstractEncodeHandler", "prepareEncoderSurface profileLevels[i].profile != CodecProfileLevel.AVCProfileBaseline", new Object[0]);
                }
            } else if (codecProfileLevelArr[i].level > maxCodecProfileLevel) {
                if (DebugConfig.enabled) {
                    Logger.log("AbstractEncodeHandler", "prepareEncoderSurface profileLevels[i].level > maxCodecProfileLevel", new Object[0]);
                }
                maxCodecProfileLevel = codecProfileLevelArr[i].level;
            }
        }
        if (DebugConfig.enabled) {
            Logger.log("AbstractEncodeHandler", "prepareEncoderSurface maxCodecProfileLevel = " + maxCodecProfileLevel, new Object[0]);
        }
        // Lowers any level above 2048 to AVCLevel4, which the log text treats as that threshold.
        if (maxCodecProfileLevel > 2048) {
            if (DebugConfig.enabled) {
                Logger.log("AbstractEncodeHandler", "prepareEncoderSurface maxCodecProfileLevel > CodecProfileLevel.AVCLevel4", new Object[0]);
            }
            maxCodecProfileLevel = MediaCodecInfo.CodecProfileLevel.AVCLevel4;
        }
        createVideoFormat.setInteger("level", maxCodecProfileLevel);
        if (DebugConfig.enabled) {
            Logger.log("AbstractEncodeHandler", "prepareEncoderSurface after level maxCodecProfileLevel = " + maxCodecProfileLevel, new Object[0]);
        }
        // Any failure, including an Error, is caught. After an Exception the created encoder is
        // released; after an Error it may be left created but unconfigured.
        try {
            // The codec is created by name, so the codec whose capabilities were read above is the
            // one used. This is the only call here that throws IOException, and when it does,
            // encoder is not assigned.
            this.encoder = MediaCodec.createByCodecName(selectCodec.getName());
            // The codec is configured with no output surface and no crypto. MediaCodec requires
            // createInputSurface after configure and before start, so start is left to
            // startRender.
            this.encoder.configure(createVideoFormat, (Surface) null, (MediaCrypto) null, 1);
            this.inputSurface = this.encoder.createInputSurface();
            if (DebugConfig.enabled) {
                Logger.log("AbstractEncodeHandler", "prepareEncoderSurface create MediaCodec encoder surface", new Object[0]);
            }
            if (DebugConfig.enabled) {
                Logger.log("AbstractEncodeHandler", "prepareEncoderSurface mInputSurface.createWindowSurface", new Object[0]);
            }
            if (DebugConfig.enabled) {
                Logger.log("AbstractEncodeHandler", "prepareEncoderSurface mEncoder.start", new Object[0]);
            }
        } catch (IOException e) {
            if (DebugConfig.enabled) {
                Logger.log("AbstractEncodeHandler", "prepareEncoderSurface IOException e=" + e.toString(), new Object[0]);
            }
        } catch (Exception e) {
            if (DebugConfig.enabled) {
                Logger.log("AbstractEncodeHandler", "prepareEncoderSurface Exception e=" + e.toString(), new Object[0]);
            }
            // A codec that failed to configure is not used: it is let go.
            if (this.encoder != null) {
                this.encoder.release();
                this.encoder = null;
            }
        } catch (Error e) {
            if (DebugConfig.enabled) {
                Logger.log("AbstractEncodeHandler", "prepareEncoderSurface Error e=" + e.toString(), new Object[0]);
            }
            e.printStackTrace();
        }
        return this.inputSurface;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void startRender() {
        // Does nothing if getSurface was never called or did not produce an encoder.
        MediaCodec mediaCodec = this.encoder;
        if (mediaCodec != null) {
            mediaCodec.start();
        }
    }

    @Override
    public void stopRender() {
    }
}
