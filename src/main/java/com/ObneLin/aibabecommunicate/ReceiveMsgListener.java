/*
 * Signals that CommunicateApi has a message or a timeout result ready to read.
 */
package com.ObneLin.aibabecommunicate;

public interface ReceiveMsgListener {
    void receiveMsg();
}
