/*
 * Talks to the message socket server that the application context starts, acting as a raw draft-76
 * WebSocket client over a plain Socket. It sends the handshake, checks the 101 reply and the
 * 16-byte answer, then exchanges frames. It also checks TalkMessage.valueOf parsing, and that the
 * injected server can be stopped and started again. The server and its address come from one
 * Spring context, so all tests share one running server.
 */
package com.dranolio.framework.utils.socket.realmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranolio.framework.test.WrhSpringContextLoaderImp;
import com.dranolio.framework.utils.common.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The message socket as the application starts it (config-application.xml), spoken to as a draft-76 WebSocket
 * client; and the parsing of a talk message.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "/WEB-INF/config/spring/config-application.xml", loader = WrhSpringContextLoaderImp.class)
public class RealMessageSocketServerTest {

	@Autowired
	private RealMessageSocketServer server;

	@Value("${socket.realmessage.address}")
	private String address;

	/**
	 * A draft-76 text frame is 0x00, then UTF-8 bytes, then 0xFF; the b >= 0 check turns an early
	 * end of stream (-1) into a failure instead of an endless loop.
	 */
	private static String readFrame(InputStream in) throws Exception {
		assertEquals(0x00, in.read());
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		for (int b = in.read(); b != 0xFF; b = in.read()) {
			assertTrue(b >= 0);
			data.write(b);
		}
		return data.toString("UTF-8");
	}

	@Test
	public void echoesAndDeliversToTheSession() throws Exception {
		InetSocketAddress at = StringUtils.getAddress(address);
		Socket socket = new Socket(at.getAddress(), at.getPort());
		try {
			// Reads wait at most 5 s, so a missing reply fails the test rather than hanging it.
			socket.setSoTimeout(5000);
			OutputStream out = socket.getOutputStream();
			DataInputStream in = new DataInputStream(socket.getInputStream());
			// the keys and the answer of the draft-76 example handshake
			out.write(("GET /?sessionId=X HTTP/1.1\r\nHost: " + address + "\r\nConnection: Upgrade\r\nUpgrade: WebSocket\r\n"
					+ "Origin: http://127.0.0.1\r\nSec-WebSocket-Key1: 4 @1  46546xW%0l 1 5\r\n"
					+ "Sec-WebSocket-Key2: 12998 5 Y3 1  .P00\r\n\r\n^n:ds[4U").getBytes("ISO-8859-1"));
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			// Reads the header one byte at a time, so the 16 answer bytes after the blank line
			// stay in the stream.
			while (!head.toString("ISO-8859-1").endsWith("\r\n\r\n")) {
				head.write(in.readByte());
			}
			assertTrue(head.toString("ISO-8859-1"), head.toString("ISO-8859-1").startsWith("HTTP/1.1 101 "));
			byte[] answer = new byte[16];
			in.readFully(answer);
			assertEquals("8jKS'y:G*Co,Wxa-", new String(answer, "ISO-8859-1"));

			out.write(0x00);
			out.write("hello".getBytes("UTF-8"));
			out.write(0xFF);
			// The server answers a text frame with the same text upper-cased.
			assertEquals("HELLO", readFrame(in));

			// A message added for session X, the sessionId in the handshake URL, is pushed to this
			// open connection as one frame.
			server.addRealMessage("X", new TalkMessage("bob", "hi"));
			assertEquals("S001bob:hi", readFrame(in));
		} finally {
			socket.close();
		}
	}

	@Test
	public void talkMessageFromText() {
		TalkMessage message = new TalkMessage();
		message.valueOf("S0001bob:hi");
		assertEquals("bob", message.getFrom());
		assertEquals("hi", message.getMessage());
		// Without a colon the whole rest is the message and the sender is empty.
		message.valueOf("S0001hi");
		assertEquals("", message.getFrom());
		assertEquals("hi", message.getMessage());
	}

	@Test
	public void startsAgainAfterStop() throws Exception {
		// The port must be free again for the new start to bind; the connection only proves that
		// something listens once more, and the server is left running for the other tests.
		server.stop();
		server.start();
		InetSocketAddress at = StringUtils.getAddress(address);
		new Socket(at.getAddress(), at.getPort()).close();
	}
}
