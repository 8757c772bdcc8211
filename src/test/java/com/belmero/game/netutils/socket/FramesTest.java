/*
 * Checks the socket frame layout in both directions using raw ByteBuffers, plus the money
 * formatting and binomial helpers the screens use. A request is encoded by
 * YokerRequestMessage.getData and read back field by field in big-endian order, which is the
 * ByteBuffer default. Response and notify frames are built by hand and decoded through
 * Network.read, which returns a response for type byte 1 and a notify for type byte 2.
 */
package com.belmero.game.netutils.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.belmero.game.info.BaseInfo;
import com.belmero.game.netutils.socket.message.YokerNotifyMessage;
import com.belmero.game.netutils.socket.message.YokerRequestMessage;
import com.belmero.game.netutils.socket.message.YokerResponseMessage;
import com.belmero.game.utils.MathOption;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** The socket's frames both ways, and the number rules the screens rest on. */
public class FramesTest {
    @Test
    public void aRequestIsWrittenAsItsSixteenByteHeaderAndPayload() {
        // The é takes two bytes in UTF-8, so the length field must count bytes, which is
        // body.length, not the string's char count.
        byte[] body = "{\"type\":204,\"name\":\"é\"}".getBytes(StandardCharsets.UTF_8);
        YokerRequestMessage request = new YokerRequestMessage((byte) 0, (byte) 28, 100001, 0, (byte) 0, (byte) 2, body.length, body);
        ByteBuffer frame = ByteBuffer.wrap(request.getData());
        // The header is byte, byte, int, int, byte, byte, then an int length: 1+1+4+4+1+1+4 = 16
        // bytes, followed by the payload unchanged.
        assertEquals(0, frame.get());
        assertEquals(28, frame.get());
        assertEquals(100001, frame.getInt());
        assertEquals(0, frame.getInt());
        assertEquals(0, frame.get());
        assertEquals(2, frame.get());
        assertEquals(body.length, frame.getInt());
        byte[] payload = new byte[frame.remaining()];
        frame.get(payload);
        assertArrayEquals(body, payload);
    }

    @Test
    public void responseAndNotifyFramesAreReadFieldByField() {
        byte[] json = "{\"desc\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
        // The response header is 9 bytes: type 1, result code 15, request type 22, two bytes 0 and
        // 2, then the int payload length.
        ByteBuffer response = ByteBuffer.allocate(9 + json.length).put((byte) 1).put((byte) 15).put((byte) 22).put((byte) 0).put((byte) 2).putInt(json.length).put(json);
        response.flip();
        YokerResponseMessage r = (YokerResponseMessage) Network.read(response);
        assertEquals(1, r.getType());
        assertEquals(15, r.getResultCode());
        assertEquals(22, r.getRequestType());
        assertEquals("ok", r.getPayloadObject().getString("desc"));

        // A notify has an 8-byte header with no result code. A zero length still decodes, to an
        // empty JSON object.
        ByteBuffer notify = ByteBuffer.allocate(8).put((byte) 2).put((byte) 47).put((byte) 0).put((byte) 2).putInt(0);
        notify.flip();
        YokerNotifyMessage n = (YokerNotifyMessage) Network.read(notify);
        assertEquals(2, n.getType());
        assertEquals(47, n.getUpdateType());
        assertEquals(0, n.getPayloadObject().length());
    }

    @Test
    public void moneyIsWrittenWholeWithSeparatorsOrShort() {
        // MoneyFomat groups every three digits with the given separator and keeps the minus sign.
        // formatMoney shortens to K or M, showing a decimal only when needed (1500 gives 1.5K),
        // and leaves values under 1000 as they are.
        assertEquals("1.234.567", BaseInfo.MoneyFomat(1234567, "."));
        assertEquals("-1.000", BaseInfo.MoneyFomat(-1000, "."));
        assertEquals("999", BaseInfo.MoneyFomat(999, "."));
        assertEquals("1.5K", BaseInfo.formatMoney(1500));
        assertEquals("10M", BaseInfo.formatMoney(10000000));
        assertEquals("500", BaseInfo.formatMoney(500));
    }

    @Test
    public void binomialCoefficientsWeighTheBezierCurve() {
        assertEquals(1, MathOption.binomial(2, 0));
        assertEquals(2, MathOption.binomial(2, 1));
        assertEquals(6, MathOption.binomial(4, 2));
        // k greater than n gives 0 rather than an exception.
        assertEquals(0, MathOption.binomial(2, 3));
    }
}
