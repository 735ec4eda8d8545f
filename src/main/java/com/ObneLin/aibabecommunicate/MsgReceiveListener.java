/*
 * Receives each decoded message as an array of 16-bit values.
 */
package com.ObneLin.aibabecommunicate;

public interface MsgReceiveListener {
    void receiveMsg(short[] msg);
}
