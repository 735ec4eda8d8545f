/*
 * Wraps the native encoder library. init configures it, encoderProcess turns message bytes into
 * samples, and sendAudioMsg is native. sendAudioMsgOne forwards track settings to the one
 * registered EncoderListener.
 */
package com.ObneLin.aibabecommunicate;

public class MessageEncoder {
	private final String TAG = "MessageEncoder"; 
	// Loads the ObnelinCommunicate native library.
    static {
        System.loadLibrary("ObnelinCommunicate");
    }
	public native void init(int syncBitCount,int valueBitCount,int channelConfig,int mute,int textShowTime, int deviceVolume, int brightnessPower, int muteTimeAfterUnmute, int device);
	public native int getDefaultSampleRate();
	public native int getAudioTrackStreamType(); 
	public static native int getAudioSendBufSize();
    public native short[] encoderProcess(byte[] byteBuf, int ByteBufLen,int streamType); 

    /**
     * A later registration replaces the earlier listener.
     */
    public synchronized void registerReceivedMsgListener(EncoderListener receivedMsgListener) { 
    	this.sendMsgListener=receivedMsgListener;
    }

	/**
	 * Returns false when no listener is registered.
	 */
	public boolean sendAudioMsgOne(int dstChannelConfig,int dstMode,int streamType,int encoding, int sampleRate) { 
		boolean result=false;
		if(sendMsgListener!=null){  
			result=sendMsgListener.onSendAudioMsg(dstChannelConfig,dstMode,streamType,encoding,sampleRate);
		}
		return result;
	}
	public native boolean sendAudioMsg();
	private EncoderListener sendMsgListener=null; 
 
}
