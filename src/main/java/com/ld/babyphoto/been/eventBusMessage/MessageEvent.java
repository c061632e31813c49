/*
 * Generic event object whose type is fixed at construction and has no setter, while data and the
 * six flag strings can change afterwards. The three constructors set type alone, type and data, or
 * type, flag and data; every other field starts null. AppContext posts these events for its
 * countdown, using the one-argument form and the two-argument form with the remaining-seconds text
 * as data.
 */
package com.ld.babyphoto.been.eventBusMessage;

/**
 * EventBus message: type tells the receivers what happened, data and the string flags carry the
 * values that go with it.
 */
public class MessageEvent<T> {
    private int type;
    private T data;
    private String flag;
    /**
     * flag1 through flag5 have no constructor parameters, so they can be set only through their
     * setters.
     */
    private String flag1;
    private String flag2;
    private String flag3;
    private String flag4;
    private String flag5;

    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }

    /**
     * The parameter order is type, flag, data, so flag comes before data here, unlike the field
     * order.
     */
    public MessageEvent(int type, String flag, T data) {
        this.type = type;
        this.flag = flag;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag1() {
        return flag1;
    }

    public void setFlag1(String flag1) {
        this.flag1 = flag1;
    }

    public String getFlag2() {
        return flag2;
    }

    public void setFlag2(String flag2) {
        this.flag2 = flag2;
    }

    public String getFlag3() {
        return flag3;
    }

    public void setFlag3(String flag3) {
        this.flag3 = flag3;
    }

    public String getFlag4() {
        return flag4;
    }

    public void setFlag4(String flag4) {
        this.flag4 = flag4;
    }

    public String getFlag5() {
        return flag5;
    }

    public void setFlag5(String flag5) {
        this.flag5 = flag5;
    }
}
