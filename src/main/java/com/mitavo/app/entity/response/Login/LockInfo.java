/*
 * Reports a lock state along with total and remaining counts and remaining minutes; each is an
 * independent field with plain accessors.
 */
package com.mitavo.app.entity.response.Login;

public class LockInfo {
    private boolean locked;
    private int totalCountNum;
    /**
     * Nothing ties remainCountNum to totalCountNum, so a value above the total or below zero is
     * stored as given.
     */
    private int remainCountNum;
    private int remainMinute;

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getTotalCountNum() {
        return totalCountNum;
    }

    public void setTotalCountNum(int totalCountNum) {
        this.totalCountNum = totalCountNum;
    }

    public int getRemainCountNum() {
        return remainCountNum;
    }

    public void setRemainCountNum(int remainCountNum) {
        this.remainCountNum = remainCountNum;
    }

    public int getRemainMinute() {
        return remainMinute;
    }

    public void setRemainMinute(int remainMinute) {
        this.remainMinute = remainMinute;
    }
}
