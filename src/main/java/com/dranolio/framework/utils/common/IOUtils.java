package com.dranolio.framework.utils.common;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.output.ByteArrayOutputStream;

/**
 * Binary format written here and read back: fixed-width little-endian numbers, and strings or byte
 * arrays preceded by a 4-byte length.
 */
public class IOUtils extends org.apache.commons.io.IOUtils {


	/**
	 * 重置Byte數組，即全部賦予0
	 * @param buffer 要重置的byte數組
	 */
	public static void clearBuffer( byte[] buffer ){
		IOUtils.clearBuffer( buffer , 0 , buffer.length );
	}

	/**
	 * 清空buffer，即全部賦予0
	 * @param buffer byte數組
	 * @param start 起始位置
	 * @param length 賦予0的長度
	 */
	public static void clearBuffer( byte[] buffer, int start, int length ){
		// Only the array's own bounds are checked. If start+length runs past the end, the bytes
		// that fit are zeroed and then ArrayIndexOutOfBoundsException is thrown.
		for ( int i = start ; i < start + length ; i++ ){
			buffer[i]=0;
		}
	}
	/**
	 *
	 * <p>Title:IOUtils.java</p>
	 * <p>Description: 內部自動創建byte數組，同時以UTF-8為編碼</p>
	 *
	 * @param data 要寫的字符串
	 * @param stream 輸出
	 * @throws IOException
	 */
	public static void writeData(String data, OutputStream stream) throws IOException {
		writeData( data , stream , "UTF-8" );
	}
	/**
	 *
	 * <p>Title: IOUtils.java</p>
	 * <p>Description: 內部創建byte數組</p>
	 *
	 * @param data 要寫的字符串
	 * @param stream 輸出
	 * @param encoder 編碼
	 * @throws IOException
	 */
	public static void writeData(String data, OutputStream stream,String encoder) throws IOException {
		// A null string is written as length 0, so readString returns "" and null does not survive
		// the round trip. A null encoder falls back to UTF-8.
		if (data != null) {
			byte[] buf=null;
			if( encoder == null ){
				buf = data.getBytes("UTF-8");
			}else{
				buf = data.getBytes(encoder);
			}
			writeData(buf,stream);
		} else {
			writeData(0,stream);
		}
	}
	/**
	 *
	 * <p>Title: IOUtils.java</p>
	 * <p>Description: </p>
	 *
	 * @param data 要寫的byte數組
	 * @param stream 輸出
	 * @throws IOException
	 */
	public static void writeData(byte[] data, OutputStream stream)throws IOException {
		// Layout is a 4-byte little-endian length followed by the raw bytes, which is what
		// readByteArray expects.
		IOUtils.writeData( data.length , stream );
		IOUtils.write( data , stream );
	}
	/**
	 *
	 * <p>Title: IOUtils.java</p>
	 * <p>Description: </p>
	 *
	 * @param value 要寫的short
	 * @param stream 輸出
	 * @throws IOException
	 */
	public static void writeData(short value, OutputStream stream)throws IOException {
		// Low byte first, so 0x1234 is written as 0x34, 0x12.
		stream.write((byte) (value & 0xff));
		stream.write((byte) ((value >> 8) & 0xff));
	}
	/**
	 *
	 * <p>Title: IOUtils.java</p>
	 * <p>Description: </p>
	 *
	 * @param value 要寫的int
	 * @param stream 輸出
	 * @throws IOException
	 */
	public static void writeData(int value, OutputStream stream)throws IOException {
		// Low byte first, so 258 is written as 02 01 00 00.
		stream.write((byte) (value & 0xff));
		stream.write((byte) ((value >> 8) & 0xff));
		stream.write((byte) ((value >> 16) & 0xff));
		stream.write((byte) ((value >> 24) & 0xff));
	}
	/**
	 *
	 * <p>Title: IOUtils.java</p>
	 * <p>Description: </p>
	 *
	 * @param value 要寫的long
	 * @param stream 輸出
	 * @throws IOException
	 */
	public static void writeData(long value, OutputStream stream)throws IOException {
		stream.write((byte) (value & 0xff));
		stream.write((byte) ((value >> 8) & 0xff));
		stream.write((byte) ((value >> 16) & 0xff));
		stream.write((byte) ((value >> 24) & 0xff));
		stream.write((byte) ((value >> 32) & 0xff));
		stream.write((byte) ((value >> 40) & 0xff));
		stream.write((byte) ((value >> 48) & 0xff));
		stream.write((byte) ((value >> 56) & 0xff));
	}
	/**
	 *
	 * <p>Title: IOUtils.java</p>
	 * <p>Description: </p>
	 *
	 * @param value 要寫的double
	 * @param stream 輸出
	 * @throws IOException
	 */
	public static void writeData(double value, OutputStream stream)throws IOException {
		// Written as the 8-byte IEEE 754 bit pattern, so NaN and -0.0 are kept exactly.
		IOUtils.writeData( Double.doubleToLongBits( value ), stream);
	}
	/**
	 *
	 * <p>Title: IOUtils.java</p>
	 * <p>Description: </p>
	 *
	 * @param b 要寫的boolean
	 * @param stream 輸出
	 * @throws IOException
	 */
	public static void writeData(boolean b, OutputStream stream)throws IOException {
		// A single byte, 1 or 0.
		stream.write( b?1:0 );
	}

	/**
	 *
	 * <p>Title: IOUtils.java</p>
	 * <p>Description: </p>
	 *
	 * @param stream 輸入
	 * @return Boolean
	 * @throws IOException
	 */
	public static boolean readBoolean(InputStream stream) throws IOException{
		// Any nonzero byte reads as true. End of stream (-1) reads as false.
		if( stream.read() > 0 ){
			return true;
		}
		return false;
	}
	/**
	 *
	 * <p>Title: IOUtils.java</p>
	 * <p>Description: </p>
	 *
	 * @param stream 輸入
	 * @return short
	 * @throws IOException
	 */
	public static short readShort(InputStream stream) throws IOException{
		// Java evaluates operands left to right, so the first byte read becomes the low byte,
		// matching writeData(short). At end of stream, -1 & 0xff becomes 0xff.
		return (short)((stream.read() & 0xff) | (stream.read() & 0xff) << 8);
	}
	/**
	 *
	 * <p>Title: IOUtils.java</p>
	 * <p>Description: </p>
	 *
	 * @param stream 輸入
	 * @return Integer
	 * @throws IOException
	 */
	public static int readInteger(InputStream stream) throws IOException{
		// Shifts bind tighter than |, so each byte lands in its own position in reading order.
		return (((stream.read() & 0xff) | (stream.read() & 0xff) << 8)|(stream.read() & 0xff) << 16)|(stream.read() & 0xff) << 24;
	}
	/**
	 *
	 * <p>Title: IOUtils.java</p>
	 * <p>Description: </p>
	 *
	 * @param stream 輸入
	 * @return Long
	 * @throws IOException
	 */
	public static long readLong(InputStream stream) throws IOException{
		// 0xffL keeps the arithmetic in long. With an int, a shift by 32 or more would wrap and
		// lose the high bytes.
		return (((((((stream.read() & 0xffL) | (stream.read() & 0xffL) << 8) | (stream.read() & 0xffL) << 16) |(stream.read() & 0xffL) << 24)|(stream.read() & 0xffL) << 32)|  (stream.read() & 0xffL) << 40) | (stream.read() & 0xffL) << 48) | (stream.read() & 0xffL) << 56;
	}
	/**
	 *
	 * <p>Title: IOUtils.java</p>
	 * <p>Description: </p>
	 *
	 * @param stream 輸入
	 * @return Double
	 * @throws IOException
	 */
	public static Double readDouble(InputStream stream) throws IOException{
		return Double.longBitsToDouble( IOUtils.readLong( stream ) );
	}
	/**
	 *
	 * <p>Title: IOUtils.java</p>
	 * <p>Description: </p>
	 *
	 * @param stream 輸入
	 * @return Date
	 * @throws IOException
	 */
	public static Date readDate(InputStream stream) throws IOException{
		// Expects the 8-byte millis written by writeData(long), and returns a java.sql.Date.
		return new Date( IOUtils.readLong( stream ) );
	}
	/**
	 *
	 * <p>Title: IOUtils.java</p>
	 * <p>Description: </p>
	 *
	 * @param stream 輸入
	 * @return Timestamp
	 * @throws IOException
	 */
	public static Timestamp readTimestamp(InputStream stream) throws IOException{
		return new Timestamp( IOUtils.readLong( stream ) );
	}
	/**
	 *
	 * <p>Title: IOUtils.java</p>
	 * <p>Description: </p>
	 *
	 * @param stream 輸入
	 * @return
	 * @throws IOException
	 */
	public static String readString(InputStream stream) throws IOException{
		return readString(stream,"UTF-8");
	}
	/**
	 *
	 * <p>Title: IOUtils.java</p>
	 * <p>Description: </p>
	 *
	 * @param stream 輸入
	 * @param encoder 編碼
	 * @return
	 * @throws IOException
	 */
	public static String readString(InputStream stream, String encoder) throws IOException{
		return new String(readByteArray(stream),encoder);
	}
	/**
	 *
	 * <p>Title: readByteArray.java</p>
	 * <p>Description: </p>
	 *
	 * @param stream
	 * @return
	 * @throws IOException
	 */
	public static byte[] readByteArray(InputStream stream) throws IOException{
		int size = IOUtils.readInteger( stream );
		// The size comes from the stream. A negative value throws NegativeArraySizeException.
		byte[] buf = new byte[ size ];
		IOUtils.readFully(stream, buf);
		return buf;

	}

	/**
	 *
	 * <p>Title: readInputStream.java</p>
	 * <p>Description: </p>
	 *
	 * @param in
	 * @throws IOException
	 */
	public static byte[] readInputStream(InputStream in) throws IOException{
		// Reads until end of stream and leaves in open.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		IOUtils.copy(in, bos);
		return bos.toByteArray();
	}

	public static byte[] enToByteArray(InputStream stream) throws IOException{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		// The stream is deflated and then Base64-encoded. enToString and deToStream both rely on
		// this order.
		DeflaterOutputStream dos = new DeflaterOutputStream(bos);
		try{
			IOUtils.copy(stream, dos);
		}finally{
			// close() flushes the compressed tail into bos before it is read and ends the deflater.
			// The input stream is closed even when copying fails.
			dos.close();
			stream.close();
		}
		return Base64.encodeBase64(bos.toByteArray());
	}

	/**
	 *
	 * <p>Title: enToString.java</p>
	 * <p>Description: </p>
	 *
	 * @param stream
	 * @return
	 * @throws IOException
	 */
	public static String enToString(InputStream stream) throws IOException{
		// Base64 output is plain ASCII, so decoding with the default charset keeps it intact.
		return new String(IOUtils.enToByteArray(stream));
	}

	/**
	 *
	 * <p>Title: deToStream.java</p>
	 * <p>Description: </p>
	 *
	 * @param str
	 * @param out
	 * @throws IOException
	 */
	public static void deToStream(String str,OutputStream out) throws IOException{
		// Reverse of enToString: Base64-decode, inflate, then copy into out, which is left open.
		IOUtils.deToStream(str.getBytes(), out);
	}

	/**
	 *
	 * <p>Title: deToStream.java</p>
	 * <p>Description: </p>
	 *
	 * @param buf
	 * @param out
	 * @throws IOException
	 */
	public static void deToStream(byte[] buf,OutputStream out) throws IOException{
		InflaterInputStream iis = new InflaterInputStream(new ByteArrayInputStream(Base64.decodeBase64(buf)));
		try{
			IOUtils.copy(iis, out);
		}finally{
			iis.close();
		}
	}
}
