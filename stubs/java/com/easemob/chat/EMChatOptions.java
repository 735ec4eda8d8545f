package com.easemob.chat;

/**
 * Stand-in for the EaseMob chat SDK: its chat options, of which the app reads none.
 */
public class EMChatOptions {
}
