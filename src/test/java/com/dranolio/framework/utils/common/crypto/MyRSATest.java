/*
 * Checks that priKeyDecode puts encrypted blocks back together from a stream that returns them in
 * pieces. A message longer than one block is encoded with a fresh 1024-bit key pair, fed back in
 * two parts, and must decode to the same text.
 */
package com.dranolio.framework.utils.common.crypto;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.SequenceInputStream;
import java.util.Arrays;

import org.junit.Test;

public class MyRSATest {

	@Test
	public void decodingReadsBlocksThatArriveInParts() throws Exception {
		MyRSA.RSAKey key = MyRSA.genKeyPair(1024);
		byte[] data = "a message longer than one block of the key, so that it is encoded in two blocks: 0123456789 0123456789 0123456789".getBytes("UTF-8");
		ByteArrayOutputStream encoded = new ByteArrayOutputStream();
		MyRSA.pubKeyEncode(data, encoded, key.publicKey);
		byte[] bytes = encoded.toByteArray();
		// a stream that hands the data over in two reads, split inside the first block (as a file or socket may)
		SequenceInputStream in = new SequenceInputStream(new ByteArrayInputStream(Arrays.copyOf(bytes, 50)),
				new ByteArrayInputStream(Arrays.copyOfRange(bytes, 50, bytes.length)));
		ByteArrayOutputStream decoded = new ByteArrayOutputStream();
		// SequenceInputStream ends a read at the 50-byte boundary, so the decoder gets a short
		// read and must keep reading until a whole block is in.
		MyRSA.priKeyDecode(in, decoded, key.privateKey, key.publicKey);
		assertEquals(new String(data, "UTF-8"), new String(decoded.toByteArray(), "UTF-8"));
	}
}
