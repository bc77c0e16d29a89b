/*
 * Describes a database column by its name and DbFieldType. The type can be given directly, or
 * derived from a Java class by DbUtils.getDbFieldType.
 */
package com.dranolio.framework.dao.object;

import com.dranolio.framework.dao.DbUtils;

/**
 * 数据库中字段
 */
public class DbField {
	
	/**
	 * One-letter type codes, each stored as the int value of a char. There are nine codes and nine
	 * DbFieldType values, but nothing in this class converts between them.
	 */
	public static final int FIELD_TYPEFLAG_STRING='s';
	public static final int FIELD_TYPEFLAG_BOOLEAN='b';
	public static final int FIELD_TYPEFLAG_INTETER='i';
	public static final int FIELD_TYPEFLAG_LONG='l';
	public static final int FIELD_TYPEFLAG_FLOAT='f';
	public static final int FIELD_TYPEFLAG_DATE='d';
	public static final int FIELD_TYPEFLAG_TIMESTAMP='t';
	public static final int FIELD_TYPEFLAG_MEMO='m';
	public static final int FIELD_TYPEFLAG_BLOB='o';
	
	public static enum DbFieldType {
		dtBoolean, dtInteger, dtLong, dtFloat, dtDate,dtTimestamp
		, dtString, dtMemo, dtBlob
	}

	private String name;      		//字段名
	private DbFieldType type;		//数据类型
	
	public DbField() {
		super();
	}

	/**
	 * Raw Class parameter; the choice of DbFieldType is left entirely to DbUtils.
	 */
	public DbField(String name, Class clazz) {
		this.name = name;
		this.type = DbUtils.getDbFieldType(clazz);
	}
	
	public DbField(String name, DbFieldType type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public DbFieldType getType() {
		return type;
	}

	public void setType(DbFieldType type) {
		this.type = type;
	}

	

	
	@Override
	public String toString() {
		return "DbField [name=" + name + ", type=" + type + "]";
	}
	
}
