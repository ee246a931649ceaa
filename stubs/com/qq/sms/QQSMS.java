package com.qq.sms;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the carrier's SMS billing SDK, which cannot be had here. It never sends a message
 * and never charges: every request is refused. The last one built is the one in use.
 */
public class QQSMS {
    private static QQSMS current;

    public QQSMS(MIDlet midlet) {
        current = this;
    }

    public static QQSMS getInstance() {
        return current;
    }

    /**
     * Returns 0 when the message was sent and paid for, anything else when it was refused.
     */
    public int sendSms(String serviceId, String feeCode, String text) {
        return 1;
    }
}
