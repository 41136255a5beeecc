package com.vivo.space.jsonparser.data;

/** The red dot of one kind of message: its type and how many of them are new. */
public class RemindInfo {
    public int type;
    public int newCount;

    public RemindInfo(int type, int newCount) {
        this.type = type;
        this.newCount = newCount;
    }

    @Override
    public String toString() {
        return "type " + type + " newCount " + newCount;
    }
}
