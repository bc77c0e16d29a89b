/*
 * Helps build SQL text by pulling output column names from a select list and by turning prefixed
 * parameter names into AND-joined conditions. A parameter named like "BE#age" has a control
 * prefix, a '#', and then the column name. The prefix is looked up in CONTROL_PREFIX to choose the
 * operator and suffix that go around the named parameter.
 */
package com.dranolio.framework.utils.common;

import java.util.ArrayList;
import java.util.Set;

/**
 * SQL工具类
 */
public class SqlUtils {
    /**
     * 特殊控制符号，参数名的格式为 控制前缀+SPECIAL_CHAR+字段名，
     * CONTROL_PREFIX 中每项为 {控制前缀, 运算符号, 后缀}
     */
    public static final char SPECIAL_CHAR = '#';
    private static final char PARAMETER_SEPARATORS[] = {'"', '\''};
    /**
     * For example, "L#name" yields "name like '%'||:L#name||'%'" and "RL#name" yields "name like
     * :RL#name||'%'".
     */
    public static final String[][] CONTROL_PREFIX = {{"E", "=", ""}, {"S", "<", ""}, {"SE", "<=", ""}, {"B", ">", ""},
            {"BE", ">=", ""},{"L", " like '%'||", "||'%'"}, {"LL", " like '%'||", "||'%'"}, {"RL", " like ", "||'%'"}};

    public static void main(String[] args){
        String sql = "select 1 as dd,test as \"wrh\" from dual";
        for(String s: getSqlFields(sql)){
            System.out.println(s);
        }
    }
    /**
     * 获取字段名称
     * @param sqlText
     * @return
     */
    public static String[] getSqlFields(String sqlText){
        // Lower-casing is only used to find the keywords; the column text is cut from the original
        // string, so its case is kept.
        String sql = sqlText.toLowerCase();
        ArrayList<String> list = new ArrayList<>();
        int inxSelect = sql.indexOf("select ");
        int inxFrom = sql.indexOf(" from ");
        // Only the first " from " counts, and when it is absent the result is an empty array.
        if(inxFrom > inxSelect){
            char[] chars = sqlText.substring(inxSelect+7, inxFrom).toCharArray();
            for (int i = 0;i< chars.length;i++) {
                // Double quotes and tabs and newlines become spaces, so a quoted alias is read as
                // a plain word.
                if(chars[i]==' '|| chars[i]=='"'|| chars[i]=='\t' || chars[i]=='\n') chars[i]=' ';
            }
            //从后往前扫描，每一列取逗号前的最后一个词（别名或字段名）
            // Spaces and commas inside parentheses belong to a function call, not to the list.
            int endInx = chars.length -1;
            boolean isStart = false;
            boolean nextFlag=true;
            int depth = 0;
            // Scans from the end, so names come out last column first; for the sample in main, the
            // text "1 as dd,test as  wrh " gives ["wrh", "dd"].
            for(int i=chars.length -1; i>=0; i--){
                if(chars[i]!=' '){
                    endInx=i;
                    isStart=true;
                    while (i>=0){
                        if(chars[i]==')') depth++;
                        if(chars[i]=='(') depth--;
                        // At depth 0 the word after the last space or comma of a column is kept,
                        // which is the alias if there is one; spaces inside parentheses do not
                        // count, so for "count(a, b) c" the result is "c".
                        if(isStart && depth==0 && (chars[i]==' '||chars[i]==',')){
                            list.add(new String(chars, i+1, endInx-i));
                            isStart=false;
                        }
                        // A comma at depth 0 ends the current column; commas inside a function
                        // call are skipped.
                        if(chars[i]==',' && depth==0){
                            break;
                        }
                        i--;
                    }
                }
            }
            // The first column has no comma before it, so a word still open when the scan reaches
            // index 0 is added here, e.g. "a" for "select a from t".
            if(isStart) list.add(new String(chars, 0, endInx+1));
        }
        return list.toArray(new String[list.size()]);
    }
    /**
     * 轮询参数，根据CONTROL_PREFIX中的规定自动组装条件
     * @param set 参数名
     * @return 内容返回格式 xxxx like :aa 这种格式
     */
    public static String buildConditionFromParams(Set<String> set){
        StringBuilder sb = new StringBuilder();
        for(String param: set){
            int inx = param.indexOf(SPECIAL_CHAR);
            // The '#' must come after at least one character; names without a prefix are left out
            // of the condition.
            if(inx>0){
                String ctrlStr = param.substring(0, inx);
                //SPECIAL_CHAR后面为字段名称
                String fieldStr = param.substring(inx+1);
                for (int i = 0; i < CONTROL_PREFIX.length; i++) {
                    // Prefixes must match exactly, so "LL" matches its own entry and not "L";
                    // unknown prefixes add nothing.
                    if (CONTROL_PREFIX[i][0].equals(ctrlStr)) {
                        if (sb.length() > 0) sb.append(" AND ");
                        sb.append(fieldStr);
                        sb.append(CONTROL_PREFIX[i][1]);
                        // The full parameter name, '#' included, becomes the bind name, and
                        // conditions appear in the set's iteration order.
                        sb.append(':').append(param);
                        sb.append(CONTROL_PREFIX[i][2]);
                        break;
                    }
                }
            }
        }
        return sb.toString();
    }
}
