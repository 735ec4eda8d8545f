/*
 * Receives each decoded message for a CommunicateApi under this callback's lock. It copies the
 * message into the API's buffer and sets the API's reply flags, then calls the API's listener.
 */
package com.ObneLin.aibabecommunicate;

final class ApiReceiveCallback implements MsgReceiveListener {
    final CommunicateApi api;

    ApiReceiveCallback(final CommunicateApi api) {
        this.api = api;
    }  
    @Override
    public final void receiveMsg(short[] result) {  
        synchronized (this) {
        	api.replyReceived = true;
        	api.receivedSinceTick = true;
        	api.hasReceivedMsg = true;
        	api.receivedMsgLen = result.length;
            for (int i = 0; i < api.receivedMsgLen; i++) {
                api.receivedMsgBuf[i] = result[i];
            }
            api.onReceiveMsgListener();
        } 
    }
}
