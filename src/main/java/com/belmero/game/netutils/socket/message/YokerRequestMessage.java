package com.belmero.game.netutils.socket.message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Request message that serializes itself big-endian into its own byte stream.
 */
public class YokerRequestMessage extends YokerMessage {
	private byte requestType;

	private int sessionId;

	private int requestId;

	/**
	 * The stream is created once and never reset. Every write method appends to it, and getData
	 * returns all bytes written so far.
	 */
	private final ByteArrayOutputStream outputStream;

	public YokerRequestMessage(byte type, byte requestType, int sessionId,
			int requestId, byte reserved, byte payLoadType, int payLoadSize,
			byte[] payLoad) {
		super(type, reserved, payLoadType, payLoadSize, payLoad);
		this.requestType = requestType;
		this.sessionId = sessionId;
		this.requestId = requestId;
		this.outputStream = new ByteArrayOutputStream();
	}

	/**
	 * Get the requestType
	 * 
	 * @return the requestType
	 */
	public byte getRequestType() {
		return requestType;
	}

	/**
	 * Set the requestType to the requestType
	 * 
	 * @param requestType
	 *            the requestType to set
	 */
	public void setRequestType(byte requestType) {
		this.requestType = requestType;
	}

	/**
	 * Get the sessionId
	 * 
	 * @return the sessionId
	 */
	public int getSessionId() {
		return sessionId;
	}

	/**
	 * Set the sessionId to the sessionId
	 * 
	 * @param sessionId
	 *            the sessionId to set
	 */
	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * Get the requestId
	 * 
	 * @return the requestId
	 */
	public int getRequestId() {
		return requestId;
	}

	/**
	 * Set the requestId to the requestId
	 * 
	 * @param requestId
	 *            the requestId to set
	 */
	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	/**
	 * Returns whether this request has the {@code admin} flag on
	 * 
	 * @return
	 */
	public boolean isAdminRequest() {
		// Bit 0x01 of reserved is the admin flag and bit 0x04 is the master-server flag.
		return ((reserved & 0x01) > 0);
	}

	/**
	 * Returns whether this request has the {@code master} flag on
	 * 
	 * @return
	 */
	public boolean isMasterServerRequest() {
		return ((reserved & 0x04) > 0);
	}

	/**
	 * Frame layout: type(1), requestType(1), sessionId(4), requestId(4), reserved(1),
	 * payLoadType(1), payLoadSize(4), then the payload. That makes a 16-byte header, so a 10-byte
	 * payload gives 26 bytes on the first call.
	 */
	public byte[] getData() {
		try {
			this.writeByte(this.type);
			this.writeByte(this.requestType);
			this.writeInt(this.sessionId);
			this.writeInt(this.requestId);
			this.writeByte(this.reserved);
			this.writeByte(this.payLoadType);
			// payLoadSize is written as stored, not taken from payLoad.length, so callers must
			// keep the two equal.
			this.writeInt(this.payLoadSize);
			this.write(this.payLoad);
		} catch (IOException e) {
			// On IOException the bytes written before the failure are still returned.
			e.printStackTrace();
		}
		return this.outputStream.toByteArray();
	}

	/**
	 * Writes a short to stream
	 * 
	 * @param value
	 * @throws IOException
	 */
	public void writeShort(short value) throws IOException {
		byte[] bytes = new byte[2];
		// High byte first, so 0x1234 is written as 0x12, 0x34.
		bytes[0] = (byte) (value >> 8);
		bytes[1] = (byte) value;
		this.outputStream.write(bytes);
	}

	/**
	 * Writes an int to stream
	 * 
	 * @param value
	 * @throws IOException
	 */
	public void writeInt(int value) throws IOException {
		byte[] bytes = new byte[4];
		// For example, 0x01020304 is written as 01 02 03 04.
		bytes[0] = (byte) (value >> 24);
		bytes[1] = (byte) (value >> 16);
		bytes[2] = (byte) (value >> 8);
		bytes[3] = (byte) value;
		this.outputStream.write(bytes);
	}

	/**
	 * Writes a long to stream
	 * 
	 * @param value
	 * @throws IOException
	 */
	public void writeLong(long value) throws IOException {
		byte[] bytes = new byte[8];
		bytes[0] = (byte) (value >> 56);
		bytes[1] = (byte) (value >> 48);
		bytes[2] = (byte) (value >> 40);
		bytes[3] = (byte) (value >> 32);
		bytes[4] = (byte) (value >> 24);
		bytes[5] = (byte) (value >> 16);
		bytes[6] = (byte) (value >> 8);
		bytes[7] = (byte) value;
		this.outputStream.write(bytes);
	}

	/**
	 * Write a byte to stream
	 * 
	 * @param value
	 * @throws IOException
	 */
	public void writeByte(byte value) throws IOException {
		byte[] bytes = new byte[1];
		bytes[0] = value;
		this.outputStream.write(bytes);
	}

	/**
	 * Write byte array
	 * 
	 * @param bytes
	 * @param offset
	 * @param length
	 */
	public void write(byte[] bytes, int offset, int length) throws IOException {
		this.outputStream.write(bytes, offset, length);
	}

	/**
	 * Write whole byte array
	 * 
	 * @param bytes
	 * @throws IOException
	 */
	public void write(byte[] bytes) throws IOException {
		this.write(bytes, 0, bytes.length);
	}

	/**
	 * Write a string
	 * 
	 * @param s
	 * @throws IOException
	 */
	public void writeString(String s) throws IOException {
		// A null string is written the same as an empty one.
		if (s == null)
			s = "";
		int length = s.length();
		// The length prefix counts chars, not bytes, and each char takes two bytes. "ab" becomes
		// 00 02 00 61 00 62. Lengths above 65535 lose their high bits.
		this.writeShort((short) length);
		for (int i = 0; i < length; i++)
			this.writeShort((short) s.charAt(i));
	}

	public void writeAscii(String s) throws IOException {
		if (s == null)
			s = "";
		int length = s.length();
		// The one-byte length wraps above 255. Each char keeps only its low 8 bits, which matches
		// ASCII only below 128.
		this.writeByte((byte) length);
		for (int i = 0; i < length; i++)
			this.writeByte((byte) s.charAt(i));
	}

	public void writeLongAscii(String s) throws IOException {
		if (s == null)
			s = "";
		int length = s.length();
		// Same as writeAscii but with a four-byte length prefix.
		this.writeInt(length);
		for (int i = 0; i < length; i++)
			this.writeByte((byte) s.charAt(i));
	}

	public void writeStringArray(String[] strings) throws IOException {
		// The count is a 16-bit prefix. Null elements are written as empty strings.
		this.writeShort((short) strings.length);
		for (String s : strings)
			this.writeString(s);
	}

	@Override
	public String toString() {
		return "YokerRequestMessage [requestType=" + requestType
				+ ", sessionId=" + sessionId + ", requestId=" + requestId
				+ "]" + super.toString();
	}

}
