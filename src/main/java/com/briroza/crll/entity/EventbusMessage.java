/*
 * Pairs an int type with an optional payload. The one-argument constructor leaves object null, so
 * receivers need to check type before casting what getObject returns.
 */
package com.briroza.crll.entity;

public class EventbusMessage {
    private int type;
    private Object object;

    public EventbusMessage(int type) {
        this.type = type;
    }

    public EventbusMessage(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
