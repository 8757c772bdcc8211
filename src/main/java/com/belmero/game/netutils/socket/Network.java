/*
 * Keeps one shared WebSocket client, made and opened by connect and then used by sendMessage and
 * close. Frames arrive on the socket library's thread, where read decodes the header and payload.
 * The decoded message is then posted to the render thread, so ClientWebSocketHandler and the game
 * state it touches are only used from there. The connected flag is written from the socket
 * callbacks and read by connect, hence volatile. connect must succeed before sendMessage is
 * called, since the client exists only after it.
 */
package com.belmero.game.netutils.socket;

import com.badlogic.gdx.Gdx;
import com.belmero.game.MainGame;
import com.belmero.game.netutils.WarpConfig;
import com.belmero.game.netutils.socket.message.YokerMessage;
import com.belmero.game.netutils.socket.message.YokerNotifyMessage;
import com.belmero.game.netutils.socket.message.YokerRequestMessage;
import com.belmero.game.netutils.socket.message.YokerResponseMessage;
import com.belmero.game.utils.Debug;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

/**
 * The game socket: a WebSocket to WarpConfig.HOST:WarpConfig.PORT_WS carrying one message a
 * binary frame. Every message received is handed to ClientWebSocketHandler on the game's thread, in
 * the order received, after what that thread was already asked to do (a stage switch, say).
 */
public class Network {
	private static Network instance;
	public volatile boolean connected;
	private WebSocketClient client;

	public static Network GI() {
		if (instance == null) {
			instance = new Network();
		}
		return instance;
	}

	/**
	 * Opens the socket, waiting until it is open, then sends first when it is not null.
	 */
	public synchronized void connect(YokerRequestMessage first) throws IOException {
		// An open socket is reused, and a second connect only sends first.
		if (!connected) {
			// A new client replaces any earlier, closed one.
			client = new WebSocketClient(URI.create("ws://" + WarpConfig.HOST + ":" + WarpConfig.PORT_WS)) {
				@Override
				public void onOpen(ServerHandshake handshake) {
					connected = true;
				}

				@Override
				public void onMessage(String text) {
					Debug.log("Network: text frame ignored");
				}

				@Override
				public void onMessage(ByteBuffer bytes) {
					final YokerMessage message = read(bytes);
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							// The catch keeps one failing message from throwing out of the render
							// loop.
							try {
								ClientWebSocketHandler.GI().onRead(MainGame.mainGame, message);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}

				@Override
				public void onClose(int code, String reason, boolean remote) {
					connected = false;
				}

				@Override
				public void onError(Exception e) {
					Debug.log("Network: " + e);
				}
			};
			try {
				// Waits up to five seconds; a failed or timed-out open throws IOException and
				// leaves connected false.
				if (!client.connectBlocking(5, TimeUnit.SECONDS)) {
					throw new IOException("cannot connect to " + client.getURI());
				}
			} catch (InterruptedException e) {
				// An interrupt is passed on as an IOException, so callers handle only one
				// exception type.
				throw new IOException(e);
			}
		}
		if (first != null) {
			sendMessage(first);
		}
	}

	public void sendMessage(YokerRequestMessage message) {
		// Needs an earlier connect, which makes client.
		client.send(message.getData());
	}

	/**
	 * Closes the socket, when it was opened; its threads then end.
	 */
	public void close() {
		if (client != null) {
			// connected turns false in onClose, once the socket reports the close.
			client.close();
		}
	}

	/**
	 * Decodes a frame: a response (type 1) has the 9-byte header type, resultCode, requestType,
	 * reserved, payLoadType, payLoadSize; a notify (type 2) the 8-byte header type, updateType,
	 * reserved, payLoadType, payLoadSize. payLoadSize is a big-endian int; the payload follows.
	 */
	public static YokerMessage read(ByteBuffer frame) {
		byte type = frame.get();
		if (type == Constants.YokerMessageTypeCode.RESPONSE) {
			byte resultCode = frame.get();
			byte requestType = frame.get();
			byte reserved = frame.get();
			byte payLoadType = frame.get();
			int payLoadSize = frame.getInt();
			return new YokerResponseMessage(type, resultCode, requestType, reserved, payLoadType, payLoadSize, payload(frame, payLoadSize));
		}
		if (type == Constants.YokerMessageTypeCode.UPDATE) {
			byte updateType = frame.get();
			byte reserved = frame.get();
			byte payLoadType = frame.get();
			int payLoadSize = frame.getInt();
			// In this constructor's arguments, updateType comes before type.
			return new YokerNotifyMessage(updateType, type, reserved, payLoadType, payLoadSize, payload(frame, payLoadSize));
		}
		// Any other type yields an empty message with no payload, and the rest of the frame is not
		// read.
		return new YokerMessage(type, (byte) 0, (byte) 0, 0, new byte[0]);
	}

	private static byte[] payload(ByteBuffer frame, int size) {
		byte[] payLoad = new byte[size];
		// Throws BufferUnderflowException when the frame holds fewer than size bytes, and a
		// negative size fails when the array is made.
		frame.get(payLoad);
		return payLoad;
	}
}
