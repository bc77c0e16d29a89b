/*
 * Turns a SQL name into a WrhSql. A name starting with '$' or '#' is taken as inline SQL or HQL
 * text and is built fresh on each call. Any other name is looked up in a static map shared by all
 * instances. On a miss, it is read from an XML file and stored, unless the environment is in debug
 * mode. The part of the name before its last dot gives the file path, and the part after it picks
 * the SQL element by its name attribute. That element's type, class and expcolumns settings choose
 * how result rows are converted.
 */
package com.dranolio.framework.dao;

import com.dranolio.framework.ComponentFactory;
import com.dranolio.framework.api.interfaces.IAppEnvironment;
import com.dranolio.framework.dao.jdbc.ResultSetConvertor;
import com.dranolio.framework.dao.jdbc.convertors.beanconcertor.BeanResultSetConvertor;
import com.dranolio.framework.dao.object.DbField;
import com.dranolio.framework.dao.object.WrhSql;
import com.dranolio.framework.entity.viewbean.BaseViewBean;
import com.dranolio.framework.utils.common.XmlUtils;
import com.dranolio.framework.utils.exception.WrhException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component("SqlManager")
public class SqlManager {
    /**
     * Static, so all instances share one cache. Reads and writes lock on the map.
     */
    private static final Map<String, WrhSql> caches = new HashMap<String, WrhSql>();
    private static final char CHAR_HQL_FLAG = '#';
    private static final char CHAR_SQL_FLAG = '$';
    private static final char DEFAULT_SEPARATOR_CHAR = '.';
    /**
     * Root folder of the SQL files; the path built from a name is resolved by env.getConfigFile.
     */
    private static final String DEFAULT_SQL_LOCATION = "dbsql";
    private static final String SQLFILE_SUFFIX = ".xml";

    /**
     * Supplies the debug flag that turns caching off and the lookup that opens SQL files.
     */
    @Autowired
    IAppEnvironment env;

    /**
     * 清除全部的Sql缓存
     */
    public static void resetCaches() {
        // Static, so it empties the map for every instance; later lookups load from the files
        // again.
        synchronized (caches) {
            caches.clear();
        }
    }

    /**
     * 添加一个WrhSql的缓存
     *
     * @param sqlName
     * @param sql
     */
    public void addWrhSql(String sqlName, WrhSql sql) {
        synchronized (caches) {
            caches.put(sqlName, sql);
        }
    }

    /**
     * 包含WrhSql类是否已经装载
     *
     * @param key
     * @return
     */
    public boolean containsKey(String key) {
        synchronized (caches) {
            return caches.containsKey(key);
        }
    }

    /**
     * 根据sqlName, 创建一个WrhSql
     *
     * @param name
     * @return
     */
    private WrhSql createWrhSql(String name) {
        return loadWrhSqlFromFile(name);
    }

    /**
     * 根据sqlName, 获取WrhSql
     *
     * @param sqlName
     * @return
     */
    public WrhSql getWrhSql(String sqlName) {
        // Checked before the cache, so inline statements are never cached. An empty name makes
        // charAt throw. Example: "$select 1" gives SQL text "select 1".
        if (sqlName.charAt(0) == CHAR_SQL_FLAG) {
            String sqlText = sqlName.substring(1);
            WrhSql sql = new WrhSql();
            sql.setType(WrhSql.SqlType.SQL);
            sql.setSqlText(sqlText);
            // Inline statements get no name and always convert rows into BaseViewBean beans.
            sql.setRowConvert(new BeanResultSetConvertor(BaseViewBean.class)); //设置SQL默认Convert
            return sql;
        } else if (sqlName.charAt(0) == CHAR_HQL_FLAG) {
            String sqlText = sqlName.substring(1);
            WrhSql sql = new WrhSql();
            sql.setType(WrhSql.SqlType.HQL);
            sql.setSqlText(sqlText);
            sql.setRowConvert(new BeanResultSetConvertor(BaseViewBean.class)); //设置HQL默认Convert
            return sql;
        }

        //检测是否包含
        synchronized (caches) {
            if (caches.containsKey(sqlName))
                return caches.get(sqlName);
        }

        //创建一个WrhSql
        WrhSql sql = createWrhSql(sqlName);

        //如果不是调试模式, 添加到缓存中
        if (sql != null && !env.isDebug()) {
            addWrhSql(sqlName, sql);
        }

        return sql;
    }

    /**
     * 从文件中装载一个WrhSql
     *
     * @param name
     * @return
     */

    private WrhSql loadWrhSqlFromFile(String name) {
        WrhSql sql = new WrhSql();
        sql.setName(name);
        // Example: "user.order.list" gives file dbsql/user/order.xml and section "list". A name
        // with no dot (-1) or with its only dot at the start (0) is rejected.
        int inxSplit = name.lastIndexOf(DEFAULT_SEPARATOR_CHAR);
        if (inxSplit <= 0)
            throw new WrhException(name + "格式不正确！");
        String fileName = new StringBuffer(DEFAULT_SQL_LOCATION).append(File.separatorChar).
                append(name.substring(0, inxSplit).replace(DEFAULT_SEPARATOR_CHAR, File.separatorChar)
                ).append(SQLFILE_SUFFIX).toString();
        String sectName = name.substring(inxSplit + 1);

        SAXReader saxReader = new SAXReader();
        try {
            // A DocumentException from parsing is rethrown wrapped in a WrhException.
            Document doc = saxReader.read(env.getConfigFile(fileName));

            //选择获取SQLLIST
            List<Element> elements = doc.getRootElement().selectSingleNode("/SQLLIST").selectNodes("SQL");
            for (Element el : elements) {
                String sqlName = el.attributeValue("name");
                // If no element matches, the returned WrhSql has only its name set.
                if (!sqlName.equals(sectName)) continue;

                // Type defaults to HQL; text that is not the name of a SqlType constant makes
                // valueOf throw IllegalArgumentException.
                sql.setType(WrhSql.SqlType.valueOf(el.attributeValue("type", "HQL")));

                //获取结果集映射类
                String className = el.attributeValue("class");
                if (className != null) {
                    sql.setRowClass(ComponentFactory.getClass(className));
                }

                //获取结果集转换器
                ResultSetConvertor rsc = null;
                // No class gives BaseViewBean beans, Object gives the shared object convertor,
                // List gives the shared array convertor, and any other class gives beans of that
                // class.
                if (sql.getRowClass() == null) {
                    //设置默认Convert
                    rsc = new BeanResultSetConvertor(BaseViewBean.class);
                } else if (sql.getRowClass().equals(Object.class)) {
                    rsc = ResultSetConvertor.DEFAULT_OBJECT_CONVERTOR;
                } else if (sql.getRowClass().equals(List.class)) {
                    rsc = ResultSetConvertor.DEFAULT_ARRAY_CONVERTOR;
                } else {
                    rsc = new BeanResultSetConvertor(sql.getRowClass());
                }

                sql.setRowConvert(rsc);

                // Only bean convertors take a list of expcolumns fields.
                if (rsc instanceof BeanResultSetConvertor) {
                    //获取映射字段列表
                    Element elMapped = el.element("expcolumns");
                    if (elMapped != null) {
                        List<DbField> listColumn = new ArrayList<DbField>();
                        for (Object elColumn : elMapped.elements("column")) {
                            String columnName = ((Element) elColumn).attributeValue("name");
                            String typeName = ((Element) elColumn).attributeValue("type");
                            // Columns without a name are skipped; a column without a type is read
                            // as dtString, otherwise its class is mapped by
                            // DbUtils.getDbFieldType.
                            if (StringUtils.isEmpty(columnName)) continue;
                            DbField.DbFieldType fieldType = null;
                            if (typeName == null) {
                                fieldType = DbField.DbFieldType.dtString;
                            } else {
                                Class fieldClass = ComponentFactory.getClass(typeName);
                                fieldType = DbUtils.getDbFieldType(fieldClass);
                            }

                            listColumn.add(new DbField(columnName, fieldType));
                        }
                        // An expcolumns element with no usable columns leaves the convertor's
                        // field list unset.
                        if (!listColumn.isEmpty()) {
                            ((BeanResultSetConvertor) rsc).setListExpFields(listColumn);
                        }
                    }
                }

                //获取SQL
                sql.setSqlText(XmlUtils.getCDATA(el));
                // The first element with the matching name wins.
                break;
            }
        } catch (DocumentException e) {
            throw new WrhException(e);
        }

        return sql;
    }
}
