package com.belmero.game.netutils.socket.message;

/**
 * Response message that adds a result code and the originating request type to the common fields.
 */
public class YokerResponseMessage extends YokerMessage {
	private byte resultCode;
	private byte requestType;

	/**
	 * This constructor leaves resultCode and requestType at 0.
	 */
	public YokerResponseMessage(byte type, byte reserved, byte payLoadType,
			int payLoadSize, byte[] payLoad) {
		super(type, reserved, payLoadType, payLoadSize, payLoad);
	}

	public YokerResponseMessage(byte type, byte resultCode, byte requestType,
			byte reserved, byte payLoadType, int payLoadSize, byte[] payLoad) {
		super(type, reserved, payLoadType, payLoadSize, payLoad);
		this.resultCode = resultCode;
		this.requestType = requestType;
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
	 * Get the resultCode
	 * 
	 * @return the resultCode
	 */
	public byte getResultCode() {
		return resultCode;
	}

	/**
	 * Set the resultCode to the resultCode
	 * 
	 * @param resultCode
	 *            the resultCode to set
	 */
	public void setResultCode(byte resultCode) {
		this.resultCode = resultCode;
	}

	@Override
	public String toString() {
		return "YokerResponseMessage [resultCode=" + this.resultCode
				+ ", requestType=" + this.requestType + "]" + super.toString();
	}

}
