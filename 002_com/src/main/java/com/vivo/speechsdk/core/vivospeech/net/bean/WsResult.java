/*
 * Holds the status fields shared by every WebSocket reply (action, code, type, description, sid,
 * finish flag and VAD code) as final values, set once in the constructor and read through getters.
 * WsAsrResult and WsLasrResult extend it with their own payloads.
 */
package com.vivo.speechsdk.core.vivospeech.net.bean;

import java.io.Serializable;

public class WsResult extends AbsWsMsgResult implements Serializable {

	private static final long serialVersionUID = -74936186078317440L;

	private final String action;
	private final int code;
	private final String type;
	private final String desc;
	private final String sid;
	private final boolean finish;
	private final int vadCode;

	public WsResult(String action, int code, String type, String desription, String sid, boolean isFinish, int vadCode) {
		super();
		this.action = action;
		this.code = code;
		this.type = type;
		this.desc = desription;
		this.sid = sid;
		this.finish = isFinish;
		this.vadCode = vadCode;
	}

	/**
	 * Shorter form that forwards 0 as the VAD code, which getVadCode then reports.
	 */
	public WsResult(String action, int code, String type, String desription, String sid, boolean isFinish) {
		this(action, code, type, desription, sid, isFinish, 0);
	}

	public String getAction() {
		return action;
	}

	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public String getSid() {
		return sid;
	}

	public String getType() {
		return type;
	}

	public int getVadCode() {
		return vadCode;
	}

	/**
	 * Reports the finish flag given at construction; for WsLasrResult it is always false.
	 */
	public boolean isfinish() {
		return finish;
	}

	/**
	 * For logging; string fields are quoted and null fields print as the text null.
	 */
	@Override
	public String toString() {
		return "WsResult{" +
				"action='" + action + '\'' +
				", code=" + code +
				", type='" + type + '\'' +
				", desc='" + desc + '\'' +
				", sid='" + sid + '\'' +
				", finish=" + finish +
				", vadCode=" + vadCode +
				'}';
	}
}
