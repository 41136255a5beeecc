package com.vivo.playengine.model;

/**
 * One report the engine hands its {@code ReportEventListener}: what kind it is, the play it is
 * about, the engine that played it and the report's own data (a start, first-frame, full-play,
 * stall, live-status, collected-info or hardware-capability record).
 */
public class ReportEvent {
    private final int type;
    private final IPlayModel playModel;
    private final Object engine;
    private final Object data;

    private ReportEvent(int type, IPlayModel playModel, Object engine, Object data) {
        this.type = type;
        this.playModel = playModel;
        this.engine = engine;
        this.data = data;
    }

    public static ReportEvent create(int type, IPlayModel playModel, Object engine, Object data) {
        return new ReportEvent(type, playModel, engine, data);
    }

    public int getType() {
        return type;
    }

    public IPlayModel getPlayModel() {
        return playModel;
    }

    public Object getEngine() {
        return engine;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ReportEvent{type=" + type + ", data=" + data + "}";
    }
}
