/*
 * Holds a decoded socket message's header fields and raw payload bytes, and turns the payload into
 * JSON only when asked.
 */
package com.belmero.game.netutils.socket.message;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * The fields every message of the game socket has: its type (0 request, 1 response, 2 notify),
 * the reserved flags and a UTF-8 JSON payload.
 */
public class YokerMessage {
	protected byte type;
	protected byte reserved;
	protected byte payLoadType;
	protected int payLoadSize;
	protected byte[] payLoad;

	public YokerMessage(byte type, byte reserved, byte payLoadType,
			int payLoadSize, byte[] payLoad) {
		this.type = type;
		this.reserved = reserved;
		this.payLoadType = payLoadType;
		this.payLoadSize = payLoadSize;
		this.payLoad = payLoad;
	}

	public byte getType() {
		return type;
	}

	/**
	 * The payload as a JSON object; an empty payload gives an empty object.
	 */
	public JSONObject getPayloadObject() {
		// Both a null payload and a zero-length one give an empty object instead of a parse error.
		if (payLoad == null || payLoad.length == 0) {
			return new JSONObject();
		}
		// The payload is parsed anew on every call, and text that is not a JSON object throws
		// JSONException.
		return new JSONObject(new String(payLoad, StandardCharsets.UTF_8));
	}

	@Override
	public String toString() {
		// The payload bytes are left out of the text.
		return "YokerMessage [type=" + type + ", reserved=" + reserved
				+ ", payLoadType=" + payLoadType + ", payLoadSize="
				+ payLoadSize + "]";
	}
}
