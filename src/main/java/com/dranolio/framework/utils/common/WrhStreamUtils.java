/*
 * Serializes a WrhDataSet of named row sets to a byte stream and reads it back. A leading type
 * byte selects the framing: raw payload, deflate-compressed payload, or deflated payload in Base64
 * behind a fixed-width hex length header. The public SaveDataSet and LoadDataSet handle the
 * framing, and the private overloads write and parse the bare payload. That payload is a row-set
 * count byte, then for each row set its name, field descriptors and records, with a null flag
 * before every field value. Reader and writer must stay in step field by field, because the format
 * has no delimiters or offsets.
 */
package com.dranolio.framework.utils.common;

import com.dranolio.framework.api.interfaces.IViewBean;
import com.dranolio.framework.dao.DbUtils;
import com.dranolio.framework.dao.object.DbField;
import com.dranolio.framework.entity.viewbean.BaseViewBean;
import com.dranolio.framework.utils.db.WrhDataSet;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.output.ByteArrayOutputStream;

public class WrhStreamUtils {
    public static WrhDataSet LoadDataSet(InputStream stream) throws IOException {
        WrhDataSet dataset = new WrhDataSet();
        int head = stream.read();

        char wdtType = (char) head;
        switch (wdtType) {
            case wdtDeflateStream:
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                Inflater inflater = new Inflater();
                try {
                    // Inflates the whole compressed payload into memory, then parses it from the
                    // buffer instead of from the caller's stream.
                    IOUtils.copy(new InflaterInputStream(stream, inflater), bos);
                } finally {
                    // Releases the inflater's native memory; the caller's stream stays open.
                    inflater.end();
                }
                LoadDataSet(new ByteArrayInputStream(bos.toByteArray()), dataset);
                break;
            case wdtBase64Stream:
                // The header is ENSTR_HEAD_SIZE ASCII hex digits giving the length of the Base64
                // text. For example, "0000001c" parses to 28, so exactly 28 bytes are read next.
                byte[] bsLength = new byte[WrhStreamUtils.ENSTR_HEAD_SIZE];
                IOUtils.readFully(stream, bsLength);
                int length = Integer.parseInt(new String(bsLength), 16);
                byte[] tmp = new byte[length];
                IOUtils.readFully(stream, tmp);
                byte[] buf = Base64.decodeBase64(tmp);

                bos = new ByteArrayOutputStream();
                // The Base64 content decodes to a deflate stream, as built by the wdtBase64Stream
                // branch of SaveDataSet. Closing iis also ends its default Inflater.
                InflaterInputStream iis = new InflaterInputStream(new ByteArrayInputStream(buf));
                try {
                    IOUtils.copy(iis, bos);
                } finally {
                    iis.close();
                }
                LoadDataSet(new ByteArrayInputStream(bos.toByteArray()), dataset);
                break;
            case WrhStreamUtils.wdtStream:
                LoadDataSet(stream, dataset);
                break;
            case WrhStreamUtils.wdtXml:
            default:
                break;
        }

        return dataset;
    }

    /**
     * The count is a single unsigned byte, so 0 to 255 row sets. At end of stream read() returns
     * -1, and the loop does not run.
     */
    private static void LoadDataSet(InputStream stream, WrhDataSet dataset) throws IOException {
        int bCount = stream.read();
        for (int i = 0; i < bCount; i++) {
            LoadRowSet(dataset, stream);
        }
    }

    private static void LoadRowSet(WrhDataSet dataset, InputStream stream) throws IOException {
        WrhRowSet rs = new WrhRowSet();
        // Name, field descriptors, then records; this order must match SaveRowSet.
        String name = IOUtils.readString(stream);
        DbField[] fields = LoadRowSetFields(stream);
        List list = LoadRowSetData(stream, fields);
        rs.setDbFields(fields);
        rs.setRecords(list);
        dataset.addRowSet(name, rs);
    }

    /**
     * Each record becomes a BaseViewBean. A field whose null flag is set gets no property at all,
     * rather than an entry holding null.
     */
    private static List LoadRowSetData(InputStream stream, DbField[] fields) throws IOException {
        int iCount = IOUtils.readInteger(stream);
        List records = new ArrayList(iCount);
        for (int i = 0; i < iCount; i++) {
            IViewBean record = new BaseViewBean();
            for (DbField field : fields) {
                // The writer sends true for a null value, so a value follows only when the flag
                // reads false.
                if (!IOUtils.readBoolean(stream))
                //null
                {
                    Object value = null;
                    switch (field.getType()) {
                        case dtBoolean:
                            value = IOUtils.readBoolean(stream);
                            break;
                        case dtInteger:
                            value = IOUtils.readInteger(stream);
                            break;
                        case dtLong:
                            value = IOUtils.readLong(stream);
                            break;
                        case dtFloat:
                            value = IOUtils.readDouble(stream);
                            break;
                        // The writer stores both date types as Date.getTime() milliseconds in a
                        // long, so these readers must consume that same form.
                        case dtDate:
                            value = IOUtils.readDate(stream);
                            break;
                        case dtTimestamp:
                            value = IOUtils.readTimestamp(stream);
                            break;
                        case dtString:
                            value = IOUtils.readString(stream);
                            break;
                        case dtMemo:
                            value = IOUtils.readString(stream);
                            break;
                        case dtBlob:
                            value = IOUtils.readByteArray(stream);
                            break;
                    }
                    // A type missing from the switch leaves value null and reads no bytes; the
                    // writer's switch also writes nothing for such types, so the stream stays
                    // aligned.
                    record.addExpandProperty(field.getName(), value);
                }
            }
            records.add(record);
        }
        return records;
    }

    private static DbField[] LoadRowSetFields(InputStream stream) throws IOException {
        int iFieldCount = IOUtils.readInteger(stream);
        DbField[] fields = new DbField[iFieldCount];
        for (int i = 0; i < iFieldCount; i++) {
            String colName = IOUtils.readString(stream);
            // Types are stored by enum constant name. Enum.valueOf throws IllegalArgumentException
            // when the stored name is not a DbFieldType constant.
            DbField.DbFieldType fieldType = Enum.valueOf(DbField.DbFieldType.class, IOUtils.readString(stream));
            fields[i] = new DbField(colName, fieldType);
            //预留扩展字段：字符串列写入short，其余写入int
            int fieldLength = fieldType == DbField.DbFieldType.dtString ? IOUtils.readShort(stream) : IOUtils.readInteger(stream);
        }
        return fields;
    }

    /**
     * OutputStream.write keeps only the low 8 bits, so a map with 256 row sets would be written as
     * count 0. A null map also writes 0.
     */
    private static void SaveDataSet(OutputStream stream, WrhDataSet dataset) throws IOException {
        Map<String, WrhRowSet> map = dataset.getRowsets();
        if (map != null) {
            stream.write(map.size());
            // Row sets are written in the map's iteration order, and the loader adds each one back
            // under its name.
            for (Map.Entry<String, WrhRowSet> entry : map.entrySet()) {
                SaveRowSet(stream, entry.getKey(), entry.getValue());
            }
        } else {
            stream.write(0);
        }
    }

    /**
     * Writes the type byte first, then the payload framed by that type. For wdtXml or an unknown
     * type, only the type byte is written. The caller's stream is never closed here.
     */
    public static void SaveDataSet(OutputStream stream, WrhDataSet dataset, char wdtType) throws IOException {
        stream.write((byte) wdtType);
        Deflater deflater;
        DeflaterOutputStream deStream;
        DeflaterOutputStream dedStream;
        ByteArrayOutputStream bos;
        byte[] buf;
        switch (wdtType) {
            case wdtDeflateStream:
                deflater = new Deflater();
                deStream = new DeflaterOutputStream(stream, deflater);
                try {
                    SaveDataSet(deStream, dataset);
                } finally {
                    // Releases the deflater's native memory; the caller's stream stays open.
                    deStream.finish();
                    deflater.end();
                }
                break;
            case wdtBase64Stream:
                bos = new ByteArrayOutputStream();
                // Compresses into memory first, because the hex length header must precede the
                // Base64 text.
                dedStream = new DeflaterOutputStream(bos);
                try {
                    SaveDataSet(dedStream, dataset);
                } finally {
                    // Closing must happen before toByteArray so the deflater writes its final
                    // block.
                    dedStream.close();
                }
                buf = Base64.encodeBase64(bos.toByteArray());
                // Zero-pads the hex length to ENSTR_HEAD_SIZE digits; for example, 28 Base64 bytes
                // give "1c", which becomes "0000001c". Eight digits cover any int length.
                stream.write(org.apache.commons.lang.StringUtils.leftPad(Integer.toHexString(buf.length), ENSTR_HEAD_SIZE, '0').getBytes());
                stream.write(buf);
                break;
            case wdtStream:
                SaveDataSet(stream, dataset);
                break;
            default:
                break;
        }
    }

    /**
     * When the row set has no explicit field list, descriptors are derived from its row class
     * through DbUtils.getClassFields.
     */
    private static void SaveRowSet(OutputStream stream, String name, WrhRowSet rs) throws IOException {
        IOUtils.writeData(name, stream);
        DbField[] fields = rs.getDbFields();
        if (fields == null) {
            Class rowClass = rs.getRowClass();
            List<DbField> listFields = DbUtils.getClassFields(rowClass);
            fields = listFields.toArray(new DbField[listFields.size()]);
        }
        SaveRowSetFields(stream, fields);
        SaveRowSetData(stream, fields, rs.getRecords());
    }

    /**
     * A null record list is written as count 0, so it loads back as an empty list.
     */
    private static void SaveRowSetData(OutputStream stream, DbField[] fields, List<IViewBean> records) throws IOException {
        if (records == null) {
            IOUtils.writeData(0, stream);
        } else {
            IOUtils.writeData(records.size(), stream);
            for (IViewBean record : records) {
                Map<String, Object> values = record.mapValue();
                for (DbField field : fields) {
                    // Values are looked up by field name in mapValue(), so a missing key is
                    // written the same way as a null value.
                    Object value = values.get(field.getName());
                    if (value == null) {
                        IOUtils.writeData(true, stream);
                    } else {
                        IOUtils.writeData(false, stream);
                        switch (field.getType()) {
                            case dtBoolean:
                                // Each cast assumes the stored object matches the declared field
                                // type; a mismatch throws ClassCastException partway through,
                                // leaving a partial stream. Numeric types accept any Number: an
                                // int field holding 3.9 is written as 3.
                                IOUtils.writeData(((Boolean) value).booleanValue(), stream);
                                break;
                            case dtInteger:
                                IOUtils.writeData(((Number) value).intValue(), stream);
                                break;
                            case dtLong:
                                IOUtils.writeData(((Number) value).longValue(), stream);
                                break;
                            case dtFloat:
                                IOUtils.writeData(((Number) value).doubleValue(), stream);
                                break;
                            case dtDate:
                            case dtTimestamp:
                                IOUtils.writeData(((Date) value).getTime(), stream);
                                break;
                            case dtString:
                            case dtMemo:
                                // Any object under a string or memo field is written as its
                                // toString() text.
                                IOUtils.writeData(value.toString(), stream);
                                break;
                            case dtBlob:
                                IOUtils.writeData((byte[]) value, stream);
                                break;
                        }
                    }
                }
            }
        }
    }

    private static void SaveRowSetFields(OutputStream stream, DbField[] fields) throws IOException {
        IOUtils.writeData(fields.length, stream);
        for (DbField field : fields) {
            IOUtils.writeData(field.getName(), stream);
            IOUtils.writeData(field.getType().toString(), stream);
            if (field.getType() == DbField.DbFieldType.dtString) {
                IOUtils.writeData(Short.MAX_VALUE, stream);
            } else {
                IOUtils.writeData(0, stream);
            }
        }
    }

    private static void SaveResultSet(OutputStream stream, ResultSet rs) {
        try {
            ResultSetMetaData metaData = rs.getMetaData();

        } catch (SQLException ex) {
            throw new WrhException(ex);
        }
    }

    /**
     * Width of the Base64 length header, in hex digits.
     */
    public final static int ENSTR_HEAD_SIZE = 8;
    /**
     * Type markers written as the first byte of a saved stream.
     */
    public final static char wdtStream = 'S';
    public final static char wdtXml = '<';
    public final static char wdtBase64Stream = 'E';
    public final static char wdtDeflateStream = 'D';
}
