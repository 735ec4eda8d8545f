/*
 * Callbacks that MessageDecoder forwards so the decoder can control an AudioReceiver's recorder
 * and hand over decoded messages.
 */
package com.ObneLin.aibabecommunicate;

public interface DecoderListener {
	public void onAudioReceiveStopped(boolean pause);

	public void onMessageDecoded(short[] message);

	public boolean onCreateAudioRecord(int curSampleRate, int channelConfig,
			int audioFormat);

	public void onReleaseAudioRecord();

	public void onStopSwitchTimer();

	public void onCreateAudioRecordFail();
}
