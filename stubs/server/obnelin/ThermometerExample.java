package obnelin;

import android.content.Context;

import com.ObneLin.aibabecommunicate.CommunicateApi;
import com.ObneLin.aibabecommunicate.ReceiveMsgListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Example of the thermometer library's use (the caller's part), under Robolectric with the
 * stand-ins for the native codec and the terminal: it starts the link, asks for the body
 * temperature, prints the reply and stops. The terminal holds 36.6 ℃; with -Dterminal=absent
 * the jack stays empty and the library reports its local failure (0x7001).
 */
@RunWith(RobolectricTestRunner.class)
public class ThermometerExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        if ("absent".equals(System.getProperty("terminal"))) Terminal.unplug(context);
        else new Terminal(366, 235, 450, 280, 0x0102).plugIn(context);

        final CommunicateApi api = new CommunicateApi(context);
        final BlockingQueue<short[]> replies = new LinkedBlockingQueue<>();
        api.registerReceiveMsgListener(new ReceiveMsgListener() {
            @Override
            public void receiveMsg() {
                // Called on the library's own threads; the reply is handed over by copy.
                replies.add(Arrays.copyOf(api.getReceivedMsg(), api.getReceivedMsgLen()));
            }
        });
        api.start();
        System.out.println("headset (terminal) plugged in: " + api.isWiredHeadsetOn());
        api.sendMsg(new byte[]{CommunicateApi.MSG_ID_MEASURE_START_BODY_TEMP});
        System.out.println("sent: body temperature (0x01)");
        for (short[] reply; (reply = replies.poll(20, TimeUnit.SECONDS)) != null; ) {
            if (reply.length == 0) {
                System.out.println("failure: 0x" + Integer.toHexString(api.getReceivedMsg()[0] & 0xFFFF) + " (no reply from the terminal)");
                break;
            }
            System.out.println("reply: " + Arrays.toString(reply));
            if (reply[0] == CommunicateApi.MSG_ID_MEASURE_START_BODY_TEMP) {
                System.out.println("body temperature: " + reply[1] / 10.0 + " ℃");
                break;
            }
        }
        api.stop();
        System.out.println("stopped");
    }
}
