package com.belmero.game.netutils.socket.message;

/**
 * Notification message that adds one updateType byte to the common fields kept by YokerMessage.
 */
public class YokerNotifyMessage extends YokerMessage {
	private byte updateType;

	public YokerNotifyMessage(byte updateType, byte type, byte reserved,
			byte payLoadType, int payLoadSize, byte[] payLoad) {
		super(type, reserved, payLoadType, payLoadSize, payLoad);
		this.updateType = updateType;
	}

	/**
	 * Get the updateType
	 * 
	 * @return the updateType
	 */
	public byte getUpdateType() {
		return updateType;
	}

	/**
	 * Set the updateType to the updateType
	 * 
	 * @param updateType
	 *            the updateType to set
	 */
	public void setUpdateType(byte updateType) {
		this.updateType = updateType;
	}

	@Override
	public String toString() {
		return "YokerNotifyMessage [updateType=" + this.updateType + "]"
				+ super.toString();
	}

}
