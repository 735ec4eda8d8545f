/*
 * Pairs an AudioReceiver with an AudioSender to exchange short messages over the audio path.
 * sendMsg passes bytes to the sender and resets the retry counters. After start(), a SendRetryTask
 * runs every 500 ms and sends again while the expected reply is missing. On a receive failure, or
 * after three timed resends, that task reports a timeout to the registered ReceiveMsgListener.
 * Incoming messages arrive through ApiReceiveCallback, which fills receivedMsgBuf and sets the
 * reply flags the retry task reads.
 */
package com.ObneLin.aibabecommunicate;

import android.content.Context;
import android.media.AudioManager;

import java.util.Timer;

public class CommunicateApi {
    /**
     * Values for the first byte of a sent message. sendMsg records that byte as lastSentType, and
     * the retry task treats 0 differently from the other values.
     */
    public static final byte MSG_ID_MEASURE_STOP = 0x00;
    public static final byte MSG_ID_MEASURE_START_BODY_TEMP = 0x01;
    public static final byte MSG_ID_MEASURE_START_ENVIRONMENT_TEMP_AND_HUMIDITY = 0x02;
    public static final byte MSG_ID_MEASURE_START_OBJECT_TEMP = 0x03;

    public static final byte MSG_ID_MEASURE_GET_TERMINAL_VERSION = 0x09;

    public static final byte SMART_PHONE_VERSION_ANDROID = 0x20;
    public static final byte SMART_PHONE_VERSION_IOS = 0x40;


    public final static short MEASURE_VALUE_INVALID_FLAG = 0x7777;

    AudioReceiver audioReceiver;

    AudioSender audioSender;
    int lastSentType = 0;
    /**
     * Fixed at 8 entries; ApiReceiveCallback copies each message into it.
     */
    short[] receivedMsgBuf = new short[8];
    int receivedMsgLen = 0;
    boolean hasReceivedMsg = false;
    boolean receivedSinceTick = false;
    private ReceiveMsgListener receiveMsgListener = null;
    boolean headsetOn = false;
    /**
     * sendDelayCounter counts down from resendInterval on each 500 ms tick, so quick retries come
     * about 1 s apart, up to remainingRetries per sendMsg.
     */
    int sendDelayCounter = 0;
    int resendInterval = 2;
    int remainingRetries = 2;
    int retryTickCounter = 0;
    int retryTickLimit = 12;
    boolean timedOut = false;
    int retryCount = 0;
    boolean replyReceived = false;
    boolean pendingResend = false;
    private AudioManager audioManager;
    private Timer sendTimer;
    private MsgReceiveListener receiveCallback = new ApiReceiveCallback(this);

    public CommunicateApi(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioReceiver = new AudioReceiver();
        audioSender = new AudioSender(context);
        audioReceiver.setReceiveListener(receiveCallback);
    }

    private void startSendTimer() {
        sendTimer = new Timer();
        sendTimer.scheduleAtFixedRate(new SendRetryTask(this), 500, 500);
    }

    private void stopSendTimer() {
        if (sendTimer != null) {
            sendTimer.cancel();
            sendTimer = null;
        }
    }

    /**
     * Returns this same live array, always 8 entries long; getReceivedMsgLen gives how many of
     * them are valid.
     */
    public synchronized short[] getReceivedMsg() {
        return receivedMsgBuf;
    }

    public synchronized int getReceivedMsgLen() {
        return receivedMsgLen;
    }

    public boolean isWiredHeadsetOn() {
        return audioManager.isWiredHeadsetOn();
    }

    public void onReceiveMsgListener() {
        if (receiveMsgListener != null) {
            receiveMsgListener.receiveMsg();
        }
    }

    public synchronized void registerReceiveMsgListener(
            ReceiveMsgListener receiveMsgListener) {
        this.receiveMsgListener = receiveMsgListener;
    }

    /**
     * data needs at least one byte, and that first byte chooses the retry behaviour. Each call
     * arms two retries spaced resendInterval ticks apart.
     */
    public synchronized void sendMsg(byte[] data) {
        lastSentType = data[0];
        audioSender.sendMsg(data);
        sendDelayCounter = resendInterval;
        remainingRetries = 2;
        pendingResend = false;
    }

    public void start() {
        audioReceiver.start();
        audioSender.start();

        replyReceived = false;
        // The reply counter starts at retryTickLimit, so without a reply the timed resend comes 12
        // ticks of 500 ms, about 6 s, after the timer's first run.
        retryTickCounter = retryTickLimit;
        retryCount = 0;
        timedOut = false;
        sendTimer = new Timer();
        sendTimer.scheduleAtFixedRate(new SendRetryTask(this), 500, 500);
    }

    public void stop() {
        // The timer is cancelled first so no new retry run starts while the receiver and sender
        // shut down.
        if (sendTimer != null) {
            sendTimer.cancel();
            sendTimer = null;
        }
        audioReceiver.stop();
        audioSender.stop();
        hasReceivedMsg = false;
    }
}
