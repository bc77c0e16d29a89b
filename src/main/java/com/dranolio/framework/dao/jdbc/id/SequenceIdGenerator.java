/*
 * Supplies entity keys from a named database sequence. configure reads the sequence name from the
 * getter's GeneratedValue annotation, then takes the data source and dialect from the
 * EntityProxyManager. Each generate call asks the dao for that sequence's next value and returns
 * it as a Long.
 */
package com.dranolio.framework.dao.jdbc.id;

import com.dranolio.framework.dao.jdbc.JdbcDaoSupport;
import com.dranolio.framework.dao.jdbc.orm.EntityProxyManager;
import com.dranolio.framework.utils.exception.WrhException;

import java.beans.PropertyDescriptor;
import java.io.Serializable;

import javax.persistence.GeneratedValue;
import javax.sql.DataSource;

/**
 * 数据库的序列产生器
 *
 */
public class SequenceIdGenerator implements IdentifierGenerator {

    private String seqName;
    private javax.sql.DataSource dataSource;
    /**
     * Rebuilt by setDataSource, so it is null until a data source has been set.
     */
    protected JdbcDaoSupport dao;

    public SequenceIdGenerator(){
    }

    @Override
    public void configure(EntityProxyManager mgr, PropertyDescriptor prop, Object params) {
        seqName = prop.getReadMethod().getAnnotation(GeneratedValue.class).generator();
        // Must come before the next line, because setDataSource creates the dao that then receives
        // the dialect.
        this.setDataSource(mgr.getDataSource());
        dao.setDialect(mgr.getDialect());
    }

    public Serializable generate() throws WrhException {
        return dao.getSeqNextValue(seqName).longValue();
    }

    /**
     * 序列名称
     *
     * @return the seqName
     */
    public String getSeqName() {
        return seqName;
    }

    /**
     * 设置序列名称
     *
     * @param seqName the seqName to set
     */
    public void setSeqName(String seqName) {
        this.seqName = seqName;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        this.dao = new JdbcDaoSupport(dataSource);
    }

    /**
     * Makes one sequence call per key; a count of zero gives an empty array.
     */
    public Serializable[] generate(int count) throws WrhException {
        Serializable[] rt = new Serializable[count];
        for (int i = 0; i < count; i++) {
            rt[i] = generate();
        }
        return rt;
    }

}
