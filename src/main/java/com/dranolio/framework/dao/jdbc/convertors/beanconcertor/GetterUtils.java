/*
 * Builds small reader objects that each pull one column of the current ResultSet row as a typed
 * Java value. Three createGetter overloads pick the reader from JDBC metadata, from a DbField
 * type, or from a bean property's class. Each reader keeps only its 1-based column index, so it is
 * built once and reused for every row. BeanResultSetConvertor builds them while mapping columns in
 * init and calls getValue per row, and getGetterDbFieldType maps a reader back to a DbField type
 * when field descriptions are rebuilt.
 */
package com.dranolio.framework.dao.jdbc.convertors.beanconcertor;

import com.dranolio.framework.dao.object.DbField;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.Converter;

public class GetterUtils {

    /**
     * 创建JDBC数据获取对象
     *
     * @param index 获取第XX列的对像
     * @param rsmd  数据表的元数据
     * @return 获取JDBC数据的对象
     */
    public static ResultSetGetter createGetter(int index, ResultSetMetaData rsmd) throws SQLException {
        // Chooses by the driver-reported SQL type; any type not listed here, and BIT through its
        // break, ends at the String reader below.
        switch (rsmd.getColumnType(index)) {
            case Types.BIGINT:
                return new ResultSetLongGetter(index);
            case Types.NUMERIC:
            case Types.FLOAT:
            case Types.DOUBLE:
                // Numeric columns with a positive precision and zero scale are read as whole
                // numbers; a fractional scale, or a driver reporting precision 0, falls to the
                // Double reader.
                if (rsmd.getPrecision(index) > 0 && rsmd.getScale(index) == 0) {
                    // An int holds every 9-digit decimal but not every 10-digit one, so
                    // NUMERIC(10,0) gets a Long reader and NUMERIC(9,0) an Integer reader, while
                    // NUMERIC(10,2) skips both and becomes Double.
                    if (rsmd.getPrecision(index) > 9) {
                        return new ResultSetLongGetter(index);
                    } else {
                        return new ResultSetIntegerGetter(index);
                    }
                } else {
                    return new ResultSetDoubleGetter(index);
                }

            case Types.INTEGER:
                return new ResultSetIntegerGetter(index);
            case Types.BOOLEAN:
                return new ResultSetBooleanGetter(index);
            // DATE columns share the Timestamp reader, so their values arrive as Timestamp rather
            // than java.sql.Date.
            case Types.DATE:
            case Types.TIMESTAMP:
                return new ResultSetTimestampGetter(index);
            case Types.BIT:
                break;
        }

        // Fallback for every other SQL type, including BIT and character, binary or unknown types:
        // the value is taken through getString.
        return new ResultSetStringGetter(index);
    }

    /**
     * Reports the DbField type a reader produces, judged by its class; both the BigDecimal and
     * Double readers report dtFloat, and the java.util.Date reader reports dtTimestamp while the
     * java.sql.Date reader reports dtDate.
     */
    public static DbField.DbFieldType getGetterDbFieldType(ResultSetGetter getter) {
        if (getter instanceof ResultSetStringGetter) {
            return DbField.DbFieldType.dtString;
        } else if (getter instanceof ResultSetBooleanGetter) {
            return DbField.DbFieldType.dtBoolean;
        } else if (getter instanceof ResultSetIntegerGetter) {
            return DbField.DbFieldType.dtInteger;
        } else if (getter instanceof ResultSetLongGetter) {
            return DbField.DbFieldType.dtLong;
        } else if (getter instanceof ResultSetBigDecimalGetter) {
            return DbField.DbFieldType.dtFloat;
        } else if (getter instanceof ResultSetDoubleGetter) {
            return DbField.DbFieldType.dtFloat;
        } else if (getter instanceof ResultSetTimestampGetter) {
            return DbField.DbFieldType.dtTimestamp;
        } else if (getter instanceof ResultSetDateGetter) {
            return DbField.DbFieldType.dtDate;
        } else if (getter instanceof ResultSetUtilDateGetter) {
            return DbField.DbFieldType.dtTimestamp;
        } else {
            // Readers with no branch of their own (Float, Short, Byte, Object, Blob and converter
            // readers, or a null argument) are reported as dtString.
            return DbField.DbFieldType.dtString;
        }
    }

    /**
     * 根据数据库字段类型创建JDBC数据获取对象
     *
     * @param index 获取第XX列的对像
     * @param type  数据库字段类型
     * @return 获取JDBC数据的对象
     */
    public static ResultSetGetter createGetter(int index, DbField.DbFieldType type) {
        // Used when a column's DbField type is known; a null type would throw NullPointerException
        // in the switch, and the view-field path in BeanResultSetConvertor checks for null and
        // uses the metadata overload instead.
        switch (type) {
            case dtBoolean:
                return new ResultSetBooleanGetter(index);
            case dtString:
                return new ResultSetStringGetter(index);
            case dtInteger:
                return new ResultSetIntegerGetter(index);
            case dtLong:
                return new ResultSetLongGetter(index);
            case dtFloat:
                // dtFloat is read as Double, and both dtMemo and the default case read text
                // through getString.
                return new ResultSetDoubleGetter(index);
            case dtDate:
                return new ResultSetDateGetter(index);
            case dtTimestamp:
                return new ResultSetTimestampGetter(index);
            case dtMemo:
                return new ResultSetStringGetter(index);
            case dtBlob:
                // dtBlob is the only type that gets a Blob reader, so such columns come back as
                // java.sql.Blob.
                return new ResultSetBlobGetter(index);
            default:
                return new ResultSetStringGetter(index);
        }
    }

    /**
     * 根据Bean属性类型创建JDBC数据获取对象
     *
     * @param index 获取第XX列的对像
     * @param clazz 类
     * @return 获取JDBC数据的对象
     */
    public static ResultSetGetter createGetter(int index, Class clazz) {
        // Chooses by the bean property's declared class, with primitive and wrapper forms sharing
        // one reader; matching uses equals, so subclasses and unlisted types such as Character
        // reach the converter branch.
        if (clazz.equals(String.class)) {
            return new ResultSetStringGetter(index);
        } else if (clazz.equals(int.class) || clazz.equals(Integer.class)) {
            return new ResultSetIntegerGetter(index);
        } else if (clazz.equals(boolean.class) || clazz.equals(Boolean.class)) {
            return new ResultSetBooleanGetter(index);
        } else if (clazz.equals(long.class) || clazz.equals(Long.class)) {
            return new ResultSetLongGetter(index);
        } else if (clazz.equals(double.class) || clazz.equals(Double.class)) {
            return new ResultSetDoubleGetter(index);
        } else if (clazz.equals(float.class) || clazz.equals(Float.class)) {
            return new ResultSetFloatGetter(index);
        } else if (clazz.equals(short.class) || clazz.equals(Short.class)) {
            return new ResultSetShortGetter(index);
        } else if (clazz.equals(byte.class) || clazz.equals(Byte.class)) {
            return new ResultSetByteGetter(index);
        } else if (clazz.equals(BigDecimal.class)) {
            return new ResultSetBigDecimalGetter(index);
        } else if (clazz.equals(Date.class)) {
            return new ResultSetDateGetter(index);
        } else if (clazz.equals(Timestamp.class)) {
            return new ResultSetTimestampGetter(index);
        } else if (clazz.equals(java.util.Date.class)) {
            // A java.util.Date property gets its own reader that turns the Timestamp into a plain
            // java.util.Date.
            return new ResultSetUtilDateGetter(index);
        } else if (clazz.equals(Object.class)) {
            // Object properties receive whatever the driver returns, unconverted.
            return new ResultSetObjectGetter(index);
        } else {
            // Any other class goes through a commons-beanutils converter; its constructor throws
            // at once when none is registered, so an unsupported property type fails while columns
            // are mapped rather than on each row.
            return new ResultSetConvertGetter(index, clazz);
        }
    }

    /**
     * 从JDBC数据表中获取泛型对象的获取对象的接口
     * <p/>
     */
    public interface ResultSetGetter<D> {
        /**
         * Returns the column value for the current row, or null when the column is SQL NULL; the
         * ResultSet must already be positioned on a row.
         */
        D getValue(ResultSet rs) throws SQLException;
    }

    /**
     * 从JDBC数据表中获取String的对象
     * <p/>
     */
    public static class ResultSetStringGetter implements ResultSetGetter<String> {
        /**
         * 1-based JDBC column index, fixed at construction.
         */
        private int index;

        public ResultSetStringGetter(int index) {
            this.index = index;
        }

        public String getValue(ResultSet rs) throws SQLException {
            // getString already returns null for SQL NULL, so no extra check is needed.
            return rs.getString(index);
        }
    }

    /**
     * 从JDBC数据表中获取boolene的对象
     * <p/>
     */
    public static class ResultSetBooleanGetter implements ResultSetGetter<Boolean> {
        private int index;

        public ResultSetBooleanGetter(int index) {
            this.index = index;
        }

        public Boolean getValue(ResultSet rs) throws SQLException {

            // getObject is checked first because getBoolean returns false for SQL NULL, which
            // could not be told apart from a stored false.
            Object obj = rs.getObject(index);
            if (obj == null) {
                return null;
            } else {
                return rs.getBoolean(index);
            }
        }
    }

    /**
     * 从JDBC数据表中获取Int对象
     * <p/>
     */
    public static class ResultSetIntegerGetter implements ResultSetGetter<Integer> {
        private int index;

        public ResultSetIntegerGetter(int index) {
            this.index = index;
        }

        public Integer getValue(ResultSet rs) throws SQLException {

            // Same pattern as the numeric readers below: getInt alone gives 0 for NULL, so without
            // this check a NULL column would become 0 instead of null.
            Object obj = rs.getObject(index);
            if (obj == null) {
                return null;
            } else {
                return rs.getInt(index);
            }
        }
    }

    /**
     * 从JDBC数据表中获取Long对象
     * <p/>
     */
    public static class ResultSetLongGetter implements ResultSetGetter<Long> {
        private int index;

        public ResultSetLongGetter(int index) {
            this.index = index;
        }

        public Long getValue(ResultSet rs) throws SQLException {

            Object obj = rs.getObject(index);
            if (obj == null) {
                return null;
            } else {
                return rs.getLong(index);
            }
        }
    }

    /**
     * 从JDBC数据表中获取Byte对象
     * <p/>
     */
    public static class ResultSetByteGetter implements ResultSetGetter<Byte> {
        private int index;

        public ResultSetByteGetter(int index) {
            this.index = index;
        }

        public Byte getValue(ResultSet rs) throws SQLException {

            Object obj = rs.getObject(index);
            if (obj == null) {
                return null;
            } else {
                return rs.getByte(index);
            }
        }
    }

    /**
     * 从JDBC数据表中获取Short的对象
     * <p/>
     */
    public static class ResultSetShortGetter implements ResultSetGetter<Short> {
        private int index;

        public ResultSetShortGetter(int index) {
            this.index = index;
        }

        public Short getValue(ResultSet rs) throws SQLException {

            Object obj = rs.getObject(index);
            if (obj == null) {
                return null;
            } else {
                return rs.getShort(index);
            }
        }
    }

    /**
     * 从JDBC数据表中获取Double的对象
     * <p/>
     */
    public static class ResultSetDoubleGetter implements ResultSetGetter<Double> {
        private int index;

        public ResultSetDoubleGetter(int index) {
            this.index = index;
        }

        public Double getValue(ResultSet rs) throws SQLException {

            Object obj = rs.getObject(index);
            if (obj == null) {
                return null;
            } else {
                return rs.getDouble(index);
            }
        }
    }

    /**
     * 从JDBC数据表中获取Float的对象
     * <p/>
     */
    public static class ResultSetFloatGetter implements ResultSetGetter<Float> {
        private int index;

        public ResultSetFloatGetter(int index) {
            this.index = index;
        }

        public Float getValue(ResultSet rs) throws SQLException {

            Object obj = rs.getObject(index);
            if (obj == null) {
                return null;
            } else {
                return rs.getFloat(index);
            }
        }
    }

    /**
     * 从JDBC数据表中获取JavaUtilDate的对象
     * <p/>
     */
    public static class ResultSetUtilDateGetter implements ResultSetGetter<java.util.Date> {
        private int index;

        public ResultSetUtilDateGetter(int index) {
            this.index = index;
        }

        public java.util.Date getValue(ResultSet rs) throws SQLException {

            // Reads a Timestamp and copies its milliseconds into a new java.util.Date, so the bean
            // receives the base class rather than a Timestamp instance.
            Timestamp st = rs.getTimestamp(index);
            return st == null ? null : new java.util.Date(st.getTime());
        }
    }

    /**
     * 从JDBC数据表中获取日期的对象
     * <p/>
     */
    public static class ResultSetDateGetter implements ResultSetGetter<Date> {
        private int index;

        public ResultSetDateGetter(int index) {
            this.index = index;
        }

        public Date getValue(ResultSet rs) throws SQLException {

            return rs.getDate(index);
        }
    }

    /**
     * 从JDBC数据表中获取时间的对象
     * <p/>
     */
    public static class ResultSetTimestampGetter implements ResultSetGetter<Timestamp> {
        private int index;

        public ResultSetTimestampGetter(int index) {
            this.index = index;
        }

        public Timestamp getValue(ResultSet rs) throws SQLException {

            return rs.getTimestamp(index);
        }
    }

    /**
     * 从JDBC数据表中获取Blob的对象
     * <p/>
     */
    public static class ResultSetBlobGetter implements ResultSetGetter<Blob> {
        private int index;

        public ResultSetBlobGetter(int index) {
            this.index = index;
        }

        public Blob getValue(ResultSet rs) throws SQLException {

            return rs.getBlob(index);
        }
    }

    /**
     * 从JDBC获取对象并采用commons下的转换器转换成需要的类型
     * <p/>
     */
    public static class ResultSetConvertGetter<D> implements ResultSetGetter<D> {
        private int index;
        private Converter converter;
        private Class clazz;

        public ResultSetConvertGetter(int index, Class<D> clazz) {
            this.index = index;
            // ConvertUtils.lookup returns the converter registered for this class in
            // commons-beanutils, or null when there is none.
            converter = ConvertUtils.lookup(clazz);
            if (converter == null) {
                throw new RuntimeException("没有对应类的转换器：" + clazz.toString());
            }
            this.clazz = clazz;
        }

        public D getValue(ResultSet rs) throws SQLException {
            // The column is always read as text and handed to the converter; a NULL column yields
            // null without calling it.
            String strValue = rs.getString(index);
            return strValue != null ? (D) converter.convert(clazz, strValue) : null;
        }
    }

    /**
     * 从JDBC数据表中获取Object对象
     * <p/>
     */
    public static class ResultSetObjectGetter implements ResultSetGetter<Object> {
        private int index;

        public ResultSetObjectGetter(int index) {
            this.index = index;
        }

        public Object getValue(ResultSet rs) throws SQLException {

            return rs.getObject(index);
        }
    }

    /**
     * 从JDBC数据表中获取BigDecimal的对象
     * <p/>
     */
    public static class ResultSetBigDecimalGetter implements ResultSetGetter<BigDecimal> {
        private int index;

        public ResultSetBigDecimalGetter(int index) {
            this.index = index;
        }

        public BigDecimal getValue(ResultSet rs) throws SQLException {
            // getBigDecimal keeps the exact decimal value instead of going through double.
            return rs.getBigDecimal(index);
        }
    }
}
