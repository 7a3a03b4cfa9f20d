/*
 * Declares the audio operations a platform backend supplies: system and per-stream volume, mute
 * and lock state, focus requests, mode queries, key checks and audio-attribute selection. Nothing
 * here fixes ranges or the meaning of return values; each implementation decides them.
 */
package unnamed;

import android.media.AudioAttributes;

public interface AudioVolumeController {

    public int getSystemVolume();

    public int getSystemMaxVolume();

    public boolean checkPermission(int keyguard, int pid, int uid, boolean permission);

    /**
     * Takes a usage and a base AudioAttributes and returns the attributes the implementation
     * chooses for that usage.
     */
    public AudioAttributes selectAudioAttributes(int usage, AudioAttributes audioAttributes);

    public boolean isKeyEnabled(String key);
    
    public boolean setMuted(boolean muted);
    
    public boolean setFlag(int flag, boolean enable);
    
    public int getVolumeForStream(int mVolumeType);
    
    public void resetVolume();
    
	boolean isActive();
	
	boolean isStreamMuted(int uncard);

	/**
	 * 获取当前的音频模式
	 */
	int getCurrentMode();

	/**
	 * 判断某个音频源是否开启
	 */
	boolean isModeEnabled(int modeIdx);

	/**
	 * 获取音频焦点
	 */
	int requestFocus(int code, int type);

	void setSystemVolume(int volume, int flags);
	
	AudioPlayer getAudioSession();

	public boolean isVolumeLocked();
	
}
