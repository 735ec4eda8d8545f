/*
 * Tests CommunicateApi with the obnelin Terminal either plugged in or unplugged through the
 * context. started() registers a listener that copies each received message into a blocking queue,
 * and reply() takes from that queue until a message's first word matches an id, so the test thread
 * reads answers without racing the listener. Each test stops the api in finally.
 */
package com.ObneLin.aibabecommunicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import obnelin.Terminal;

@RunWith(RobolectricTestRunner.class)
public class CommunicateApiTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final BlockingQueue<short[]> replies = new LinkedBlockingQueue<>();

    private CommunicateApi started() {
        final CommunicateApi api = new CommunicateApi(context);
        api.registerReceiveMsgListener(new ReceiveMsgListener() {
            @Override
            public void receiveMsg() {
                // At least one word is copied so message[0], the id, exists even when the length
                // is 0; such an empty message is then queued as the id followed by -1, so tests
                // can recognise a reported failure.
                short[] message = java.util.Arrays.copyOf(api.getReceivedMsg(), Math.max(1, api.getReceivedMsgLen()));
                replies.add(api.getReceivedMsgLen() == 0 ? new short[]{message[0], -1} : message);
            }
        });
        api.start();
        return api;
    }

    /** The next reply whose first word is the id. */
    private short[] reply(int id) throws InterruptedException {
        // Each poll waits up to 10 seconds and replies with other ids are dropped; the test fails
        // once a wait returns nothing.
        for (short[] message; (message = replies.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (message[0] == id) return message;
        }
        throw new AssertionError("no reply " + id);
    }

    @Test
    public void aCommandIsAnsweredWithTheTerminalsReading() throws Exception {
        // The first three constructor values come back as the readings checked below: one after
        // the body-temperature command and two after the environment command.
        new Terminal(366, 235, 450, 280, 0x0102).plugIn(context);
        CommunicateApi api = started();
        try {
            assertTrue(api.isWiredHeadsetOn());
            api.sendMsg(new byte[]{CommunicateApi.MSG_ID_MEASURE_START_BODY_TEMP});
            assertEquals(366, reply(1)[1]);
            api.sendMsg(new byte[]{CommunicateApi.MSG_ID_MEASURE_START_ENVIRONMENT_TEMP_AND_HUMIDITY});
            short[] environment = reply(2);
            assertEquals(235, environment[1]);
            assertEquals(450, environment[2]);
        } finally {
            api.stop();
        }
    }

    @Test
    public void withoutTheTerminalTheLocalFailureIsReported() throws Exception {
        // With no terminal the api reports message 0x7001 with no payload, which the listener
        // queues as {0x7001, -1}.
        Terminal.unplug(context);
        CommunicateApi api = started();
        try {
            assertFalse(api.isWiredHeadsetOn());
            short[] failure = reply(0x7001);
            assertEquals(-1, failure[1]);
            assertEquals(0, api.getReceivedMsgLen());
        } finally {
            api.stop();
        }
    }
}
