package com.inmobi.ads;

/**
 * Stand-in for InMobi's request status: why a load failed.
 */
public class InMobiAdRequestStatus {

    /**
     * Holds only a message, where InMobi's status also carries a status code.
     */
    private final String message;

    public InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    /** The status message. */
    public String b() {
        return message;
    }
}
