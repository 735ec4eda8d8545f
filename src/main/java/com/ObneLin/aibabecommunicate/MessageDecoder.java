/*
 * Wraps the native decoder library, which is loaded once when the class is first used. The native
 * methods set up the decoder, decode sample buffers fed from the receive thread and drive recorder
 * switching. The public Java methods each forward to the one registered DecoderListener, and
 * receiveMsg is the path by which decoded messages reach it.
 */
package com.ObneLin.aibabecommunicate;

public class MessageDecoder {   
	// Loads the ObnelinCommunicate native library.
    static {
        System.loadLibrary("ObnelinCommunicate");
    }
	private final String TAG = "MessageDecoder"; 
	public native void init(int channelCount,int validAmplitudeThreshold,int frameMsWidthPerChip,int activateReceiveFrameCount);
	public native void changeReceiveMode();
	public native void obneLinTerminalInOut(boolean inOut);
	public native void switchAudioRecordTimer(); 
	public native void autoCreateAudioRecord(); 
	public native boolean getDecodingState();
	public native void startSwitchAudioRecordTimer();
	public static native int getRecordSampleRate(); 
	
    public native void decoderProcess(short[]shortBuf, int bufSize); 

    /**
     * A later call replaces the earlier listener.
     */
    public synchronized void registerReceivedMsgListener(DecoderListener receivedMsgListener) { 
    	this.receivedMsgListener=receivedMsgListener;
    }

	public void receiveMsg(short[] message) {  
		if(receivedMsgListener!=null){  
			receivedMsgListener.onMessageDecoded(message); 
		}
	}
	private DecoderListener receivedMsgListener=null; 

	public void releaseAudioRecord() { 
		if(receivedMsgListener!=null){  
			receivedMsgListener.onReleaseAudioRecord(); 
		}
	}

	public void stopSwitchAudioRecordTimer() { 
		if(receivedMsgListener!=null){  
			receivedMsgListener.onStopSwitchTimer();
		}
	}
	
	
	/**
	 * Returns false when no listener is registered, the same as when the recorder could not be
	 * created.
	 */
	public boolean createAudioRecordOne(int curSampleRate, int channelConfig, int audioFormat) {  
		boolean result=false;
		if(receivedMsgListener!=null){  
			result=receivedMsgListener.onCreateAudioRecord(curSampleRate,channelConfig,audioFormat);
		}
		return result;
	}

	
	public void stopAudioReceive(boolean pause) {  
		if(receivedMsgListener!=null){  
			receivedMsgListener.onAudioReceiveStopped(pause);
		}
	}

	
	public void createAudioRecordFail() {  
		receivedMsgListener.onCreateAudioRecordFail();
	}
}
