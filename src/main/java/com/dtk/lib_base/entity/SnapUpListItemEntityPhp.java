/*
 * Mixes server values with one device value: deadline and server_time are in seconds from the
 * server, while received is in device milliseconds since boot.
 */
package com.dtk.lib_base.entity;

import android.os.SystemClock;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * The snap-up rank of one category: its banner picture, the rank's deadline and the server's
 * clock (both in seconds), and the ranked goods; and, on the device's clock, when it was made,
 * which for an answer is when it arrived.
 */
public class SnapUpListItemEntityPhp {

    private String banner;
    private long deadline;
    private long server_time;
    private List<NormGoodsBean> data;
    /**
     * Serializers that honour transient skip this field. elapsedRealtime does not jump when the
     * user changes the clock. Example: deadline 1000 and server_time 940 leave 60 s at arrival,
     * and after 15000 ms of elapsedRealtime, 45 s remain.
     */
    private transient long received = SystemClock.elapsedRealtime();

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public long getReceived() {
        return received;
    }

    public List<NormGoodsBean> getData() {
        return data;
    }

    public void setData(List<NormGoodsBean> data) {
        this.data = data;
    }
}
