/*
 * Applies raw RSA to streams with BigInteger.modPow. Keys are Base64 strings of big-endian
 * integers: the modulus serves as the public key, and the private exponent as the private key. The
 * public exponent defaults to 65537 when none is given. encode splits input into blocks, marks
 * each with a random nonzero byte, raises the block to E mod M and writes it at a fixed width;
 * decode reads those fixed-width blocks, applies the other exponent and drops the marker byte.
 * Data encoded with one exponent must be decoded with the other, and both directions close the
 * output stream.
 */
package com.dranolio.framework.utils.common.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;

public class MyRSA
{
    /**
     * genKeyPair stores no public exponent, so public-key operations depend on this value matching
     * the exponent used by the JDK's default RSA generator.
     */
    private static final BigInteger DEFAULT_EXP = new BigInteger("65537");

    /**
     * Source of the per-block marker byte in encode.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 公钥解密
     * @param in  ：输入流
     * @param os ：输出流
     * @param key：公钥
     * @throws IOException
     */
    public static void pubKeyDecode(InputStream in, OutputStream os, String key) throws IOException{
            // A null strE makes decode use DEFAULT_EXP, which reverses priKeyEncode output.
            decode(in, os, null, key);
    }

    /**
     * 公钥加密
     * @param in  ：输入流
     * @param os ：输出流
     * @param key：公钥
     * @throws IOException
     */
    public static void pubKeyEncode(InputStream in, OutputStream os, String key) throws IOException{
        // Output from this method can be reversed only by a private-key decode.
        encode(in, os, null, key);
    }

    /**
     * 私钥解密
     * @param in  ：输入流
     * @param os ：输出流
     * @param priKey：私钥
     * @param pubKey：公钥
     * @throws IOException
     */
    public static void priKeyDecode(InputStream in, OutputStream os, String priKey, String pubKey) throws IOException{
        decode(in, os, priKey, pubKey);
    }

    /**
     * 私钥加密
     * @param in  ：输入流
     * @param os ：输出流
     * @param priKey：私钥
     * @param pubKey：公钥
     * @throws IOException
     */
    public static void priKeyEncode(InputStream in, OutputStream os, String priKey, String pubKey) throws IOException{
        encode(in, os, priKey, pubKey);
    }

    /**
     * 私钥加密
     * @param data  ：字节数组
     * @param os ：输出流
     * @param priKey：私钥
     * @param pubKey：公钥
     * @throws IOException
     */
    public static void priKeyEncode(byte[] data, OutputStream os, String priKey, String pubKey) throws IOException{
        encode(new ByteArrayInputStream(data), os, priKey, pubKey);
    }

    /**
     * 公钥加密
     * @param data  ：字节数组
     * @param os ：输出流
     * @param pubKey：公钥
     * @throws IOException
     */
    public static void pubKeyEncode(byte[] data, OutputStream os, String pubKey) throws IOException{
        encode(new ByteArrayInputStream(data), os, null, pubKey);
    }

    /**
     * 用私钥解密
     * @param data ： Base64过的加密字符串
     * @param os    ：输出流
     * @param priKey：私钥
     * @param pubKey：公钥
     * @throws IOException
     */
    public static void priKeyDecodeBase64(String data, OutputStream os, String priKey, String pubKey) throws IOException{
        // The Base64 text must hold the complete fixed-width block stream that encode wrote.
        decode(new ByteArrayInputStream(Base64.decodeBase64(data.getBytes())), os, priKey, pubKey);
    }

    /**
     * 用公钥解密
     * @param data ： Base64过的加密字符串
     * @param os    ：输出流
     * @param pubKey：公钥
     * @throws IOException
     */
    public static void pubKeyDecodeBase64(String data, OutputStream os, String pubKey) throws IOException{
        decode(new ByteArrayInputStream(Base64.decodeBase64(data.getBytes())), os, null, pubKey);
    }

    /**
     * 解密
     * @param in  ：输入流
     * @param os ：输出流
     * @param strE：E值
     * @param strM：M值
     * @throws IOException
     */
    private static void decode(InputStream in, OutputStream os, String strE,String strM) throws IOException{
        // Key strings decode as signed big-endian integers. genKeyPair's toByteArray keeps a
        // leading zero byte when needed, so the values stay positive.
        BigInteger E = StringUtils.isEmpty(strE)?DEFAULT_EXP:new BigInteger(Base64.decodeBase64(strE.getBytes()));
        BigInteger M = new BigInteger(Base64.decodeBase64(strM.getBytes()));
        int datasize;
        // Ciphertext block width; a 512-bit modulus gives 65 bytes, the same as encode's dataLen.
        int maxLen = M.bitLength()/8+1;
        byte[] buf = new byte[maxLen];
        // Commons IO's read keeps reading until the buffer is full or the stream ends, so only a
        // final block can come back short.
        while((datasize = IOUtils.read(in, buf)) >0){
            //长度不一致，可能已经是最后一块了
            if(datasize != buf.length){
                break;
            }
            byte[] data = modpow(buf, E, M);
            // Skips the random marker byte. toByteArray is minimal, so leading zeros are already
            // gone: a full 512-bit block recovers 64 bytes and writes 63.
            os.write(data,1,data.length-1);
        }
        os.close();
    }
    
    
    /**
     * 加密
     * @param in  ：输入流
     * @param os ：输出流
     * @param strE：E值
     * @param strM：M值
     * @throws IOException
     */
    private static void encode(InputStream in, OutputStream os, String strE, String strM) throws IOException
    {
        BigInteger E = StringUtils.isEmpty(strE)?DEFAULT_EXP:new BigInteger(Base64.decodeBase64(strE.getBytes()));
        BigInteger M = new BigInteger(Base64.decodeBase64(strM.getBytes()));
        int datasize;
        // Plaintext bytes per block; a 512-bit modulus gives 63. With a marker of at most 127 in
        // front, the 64-byte value stays below 2^511, and so below M.
        int maxLen = M.bitLength()/8 - 1;
        int dataLen = maxLen + 2;
        byte[] buf = new byte[maxLen];
        byte[] databuf = new byte[maxLen + 1];
        // InputStream.read may return short counts mid-stream; each chunk still becomes its own
        // self-delimiting block.
        while((datasize = in.read(buf)) >0){
            System.arraycopy(buf, 0, databuf, databuf.length - datasize, datasize);
            // The nonzero marker shows decode where the data starts once the leading zeros vanish.
            // Capping it at 127 keeps the BigInteger positive.
            databuf[databuf.length - datasize - 1] = (byte)(RANDOM.nextInt(127) + 1);
            // Zeroes the bytes before the marker, clearing leftovers from a previous longer block.
            for(int i = 0; i < databuf.length - datasize - 1; i++){
                databuf[i] = 0;
            }
            byte[] data = modpow(databuf, E, M);
            //对于被截取了高位数据，先进行补位处理
            for(int i = 0;i< (dataLen - data.length);i++){
                os.write(0);
            }
            os.write(data);
        }
        os.close();
    }

    /**
     * 生成一对RSA密钥（公钥和私钥）
     * @param size：密钥长度
     * @return RSAKey 对象
     * @throws Exception
     */
    public static RSAKey genKeyPair(int size) throws Exception {
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
        keyPairGen.initialize(size);
        // Only the private key is read, because both the modulus and the private exponent are
        // available from it.
        RSAPrivateKey priKey = (RSAPrivateKey) keyPairGen.generateKeyPair().getPrivate();
        RSAKey key = new RSAKey();
        //私钥的指数
        key.privateKey = new String(Base64.encodeBase64(priKey.getPrivateExponent().toByteArray()));
        //公钥的基数
        key.publicKey = new String(Base64.encodeBase64(priKey.getModulus().toByteArray()));
        return key;
    }
    
    /**
     * Round-trips 2000 random ASCII characters through priKeyEncode and pubKeyDecodeBase64,
     * reports any mismatch and prints the elapsed milliseconds.
     */
    public static void main(String [] args) throws Exception{
        RSAKey kp = genKeyPair(512);
        String pubKey = kp.publicKey;
        String priKey = kp.privateKey;
        System.out.println("pub:" +pubKey);
        System.out.println("pri:" +priKey);
        long start = System.currentTimeMillis();
        for(int i=0;i<1;i++){
            String data=RandomStringUtils.randomAscii(2000);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            MyRSA.priKeyEncode(data.getBytes(),bos,priKey,pubKey);
            ByteArrayOutputStream bos2 = new ByteArrayOutputStream();
            MyRSA.pubKeyDecodeBase64(new String(Base64.encodeBase64(bos.toByteArray())),bos2, pubKey);
            if(!new String(bos2.toByteArray()).equals(data)){
                System.out.println("上一个值不相等");
            }
        }
        start = System.currentTimeMillis() - start;
        System.out.println("耗时：" + start);
    }  

    /**
     * data ^ E mod M
     * @param data      ：数据
     * @param E         ：指数（私钥/公钥指数）
     * @param M         ：基数
     * @return byte[] 字节数组
     */
    private static byte[] modpow(byte[] data, BigInteger E, BigInteger M) {
        // Copies through byte arrays; E2 and M2 hold the same values as E and M.
        BigInteger E2 = new BigInteger(E.toByteArray());
        BigInteger M2 = new BigInteger(M.toByteArray());
        BigInteger temp = new BigInteger(data);
        BigInteger ret = temp.modPow(E2, M2);
        // toByteArray gives minimal two's complement, so its length varies: encode pads the result
        // and decode strips it.
        return ret.toByteArray();
    }

    /**
     * Holds the Base64 strings produced by genKeyPair; the fields are package-private.
     */
    static class RSAKey{
        String publicKey; //公钥基数
        String privateKey;//私钥指数
    }
}
