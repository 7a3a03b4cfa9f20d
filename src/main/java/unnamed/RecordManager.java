/*
 * Keeps one shared recorder. startRecord ends any recording first, then builds a new MediaRecorder
 * from the current option; stopRecord stops and releases it.
 */
package unnamed;

import android.media.MediaRecorder;

/**
 * Records group-trip voice messages to .amr files with MediaRecorder.
 */
public class RecordManager {
    public static final RecordManager INSTANCE = new RecordManager();
    public MediaRecorder recorder;
    /**
     * Record option (type 2): 1 records through the voice-communication source, which applies
     * the device's echo and noise suppression; 0 the plain microphone.
     */
    public volatile int option = 0;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startRecord(String path) throws Exception {
        stopRecord();
        MediaRecorder mr = new MediaRecorder();
        // MediaRecorder needs this order: source, format, encoder, output file, prepare, then
        // start.
        mr.setAudioSource(option == 1 ? MediaRecorder.AudioSource.VOICE_COMMUNICATION : MediaRecorder.AudioSource.MIC);
        mr.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mr.setOutputFile(path);
        mr.prepare();
        mr.start();
        recorder = mr;
    }

    public synchronized void stopRecord() {
        MediaRecorder mr = recorder;
        // The field is cleared before stop, so a stop that throws still leaves no recorder behind,
        // and release runs either way.
        recorder = null;
        if (mr != null) {
            try {
                mr.stop();
            } finally {
                mr.release();
            }
        }
    }

    public boolean applyOption(int state) {
        // The option takes effect at the next startRecord; a recording already running keeps its
        // source.
        option = state;
        return true;
    }
}
