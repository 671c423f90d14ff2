/*
 * A round as decoded from a ddq/rounds answer; its fields are read only through getters, and
 * status can be compared with STATUS_ONGOING to find the running round.
 */
package com.dorvatra.shoppingguide.model;

import java.io.Serializable;

/**
 * One flash-sale round of the day: its key (the date and start time), its label (the start
 * time) and its state at the time of the request.
 */
public class RushBuyRoundBean implements Serializable {

    /** The status of the round running now; a round before it is 0, one still to come 2. */
    public static final int STATUS_ONGOING = 1;

    private String round;
    /**
     * The field keeps the server's key, round_show, because Gson matches JSON keys to field names.
     */
    private String round_show;
    private int status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
