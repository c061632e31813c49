/*
 * Holds one message total count as an int, which reads 0 until set.
 */
package com.ld.babyphoto.been.message.messageCount;

public class Data {
    private int total_count;

    public int getTotalCount() {
        return total_count;
    }

    public void setTotalCount(int total_count) {
        this.total_count = total_count;
    }
}
