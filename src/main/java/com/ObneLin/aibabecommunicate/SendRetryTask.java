/*
 * Runs every 500 ms under the CommunicateApi lock and drives resends while a wired headset is on.
 * After that, outside the lock, it reports a failure once per start when reception has failed or
 * three timed resends have passed.
 */
package com.ObneLin.aibabecommunicate;

import java.util.TimerTask;

final class SendRetryTask extends TimerTask {
	SendRetryTask(final CommunicateApi api) {
		this.api = api;
	}

	final CommunicateApi api;

	@Override
	public final void run() {
		synchronized (api) {
			api.hasReceivedMsg = api.receivedSinceTick;
			api.headsetOn = api.isWiredHeadsetOn();

			if (api.headsetOn) {
				if (api.pendingResend) {
					api.audioSender.restoreDefaultMusicVolume();
					api.pendingResend = false;
				}
				if (api.sendDelayCounter > 0) {
					api.sendDelayCounter--;
					if (api.sendDelayCounter == 0 && api.remainingRetries > 0) {
						api.sendDelayCounter = api.resendInterval;
						api.remainingRetries--;

						// For id 0, a resend follows a message heard in the last tick; for other
						// ids, it follows silence. With resendInterval 2, retries fall on ticks 2
						// and 4 after sendMsg, and the first of them also switches the decoder's
						// receive mode.
						if (api.lastSentType == 0 && api.hasReceivedMsg) {
							api.audioSender.resendMessage();
						} else if (api.lastSentType != 0 && !api.hasReceivedMsg) {
							if (api.remainingRetries == 1) {
								api.audioReceiver.decoder.changeReceiveMode();
							}
							api.audioSender.resendMessage();
						}

						if (api.lastSentType == 0) {
							if (!api.hasReceivedMsg) {
								api.audioSender.restoreDefaultMusicVolume();
							} else if (api.hasReceivedMsg
									&& api.remainingRetries == 0) {
								api.pendingResend = true;
							}
						}
					}
				}
				if (!api.replyReceived) {
					api.retryTickCounter -= 1;
					if (api.retryTickCounter == 0) {
						api.retryTickCounter = api.retryTickLimit;
						api.audioSender.resendMessage();
						System.out.println("sendMsgAgain 6s");
						api.retryCount += 1;
						api.pendingResend = true;
					}
				}
			}

			api.receivedSinceTick = false;
		}

		if (!api.timedOut) {
			if (!api.audioReceiver.isReceiveOk() || api.retryCount >= 3) {
				api.receivedMsgLen = 0;
				// On this path the listener reads a length of 0 and 0x7001 in the first entry.
				// timedOut keeps this from repeating until start() clears it.
				int headerValue = 0x7001;
				api.receivedMsgBuf[0] = (short) headerValue;
				api.onReceiveMsgListener();
				api.timedOut = true;
			}
		}
	}
}
