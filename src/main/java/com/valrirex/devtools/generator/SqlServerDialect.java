/*
 * Supplies SQL Server handling for table metadata. It builds query text for tables, columns,
 * primary keys and indexes, and turns result rows into ColumnInfo and IndexDefinition objects.
 * Query text is joined from decoded fragments, the value of getCurrentSchema() and a table name
 * passed through escapeLiteral. The row converters read values by decoded key names.
 * postProcessColumns runs after conversion and can add primary-key flags to columns that were
 * already built. All state is static and only read: the paired bracket arrays and the
 * reserved-word text.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.util.S;
import com.valrirex.core.util.SqlExecutor;
import com.valrirex.core.util.V;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SQLServer metadata resolver
 *
 * @deprecated 已废弃
 */
@Deprecated
public class SqlServerDialect extends AbstractDbMetadata {
    /**
     * Used only in postProcessColumns, to report a failed primary-key query without stopping
     * column processing.
     */
    private static final Logger log = LoggerFactory.getLogger(SqlServerDialect.class);

    /**
     * default value 的特殊括号兼容处理
     */
    private static final String[] openBrackets = new String[]{"((", "("};
    /**
     * Indexed together with openBrackets: entry i of one array pairs with entry i of the other.
     * The double pair comes first, so a default wrapped twice is unwrapped before the single pair
     * is tried.
     */
    private static final String[] closeBrackets = new String[]{"))", ")"};

    /**
     * Decoded once when the class loads and returned unchanged by getReservedWordList on every
     * call.
     */
    private final static String reservedWords = Base64Utils.decodeBase64("LGFic29sdXRlLGlzLGFjdGlvbixicmVhayxpc29sYXRpb24sYWRhLGpvaW4sYWRkLGtleSxhbGwsbGFuZ3VhZ2UsYWxsb2NhdGUsbGFzdCxhbHRlcixsZWFkaW5nLGFuZCxsZWZ0LGFueSxsZXZlbCxhcmUsbGlrZSxhcyxsb2NhbCxhc2MsbG93ZXIsYXNzZXJ0aW9uLG1hdGNoLGF0LG1heCxhdXRob3JpemF0aW9uLG1pbixhdmcsbWludXRlLGJlZ2luLG1vZHVsZSxiZXR3ZWVuLG1vbnRoLGJpdCxuYW1lcyxiaXRfbGVuZ3RoLG5hdGlvbmFsLGJvdGgsbmF0dXJhbCxieSxuY2hhcixjYXNjYWRlLG5leHQsY2FzY2FkZWQsbm8sY2FzZSxub25lLGNhc3Qsbm90LGNhdGFsb2csbnVsbCxjaGFyLG51bGxpZixjaGFyX2xlbmd0aCxudW1lcmljLGNoYXJhY3RlcixvY3RldF9sZW5ndGgsY2hhcmFjdGVyX2xlbmd0aCxvZixjaGVjayxvbixjbG9zZSxvbmx5LGNvYWxlc2NlLG9wZW4sY29sbGF0ZSxvcHRpb24sY29sbGF0aW9uLG9yLGNvbHVtbixvcmRlcixjb21taXQsb3V0ZXIsY29ubmVjdCxvdXRwdXQsY29ubmVjdGlvbixvdmVybGFwcyxjb25zdHJhaW50LHBhZCxjb25zdHJhaW50cyxwYXJ0aWFsLGNvbnRpbnVlLHBhc2NhbCxjb252ZXJ0LHBvc2l0aW9uLGNvcnJlc3BvbmRpbmcscHJlY2lzaW9uLGNvdW50LHByZXBhcmUsY3JlYXRlLHByZXNlcnZlLGNyb3NzLHByaW1hcnksY3VycmVudCxwcmlvcixjdXJyZW50X2RhdGUscHJpdmlsZWdlcyxjdXJyZW50X3RpbWUscHJvY2VkdXJlLGN1cnJlbnRfdGltZXN0YW1wLHB1YmxpYyxjdXJyZW50X3VzZXIscmVhZCxjdXJzb3IscmVhbCxkYXRlLHJlZmVyZW5jZXMsZGF5LHJlbGF0aXZlLGRlYWxsb2NhdGUscmVzdHJpY3QsZGVjLHJldm9rZSxkZWNpbWFsLHJpZ2h0LGRlY2xhcmUscm9sbGJhY2ssZGVmYXVsdCxyb3dzLGRlZmVycmFibGUsc2NoZW1hLGRlZmVycmVkLHNjcm9sbCxkZWxldGUsc2Vjb25kLGRlc2Msc2VjdGlvbixkZXNjcmliZSxzZWxlY3QsZGVzY3JpcHRvcixzZXNzaW9uLGRpYWdub3N0aWNzLHNlc3Npb25fdXNlcixkaXNjb25uZWN0LHNldCxkaXN0aW5jdCxzaXplLGRvbWFpbixzbWFsbGludCxkb3VibGUsc29tZSxkcm9wLHNwYWNlLGVsc2Usc3FsLGVuZCxzcWxjYSxlbmQtZXhlYyxzcWxjb2RlLGVzY2FwZSxzcWxlcnJvcixleGNlcHQsc3Fsc3RhdGUsZXhjZXB0aW9uLHNxbHdhcm5pbmcsZXhlYyxzdWJzdHJpbmcsZXhlY3V0ZUFjdGlvbixzdW0sZXhpc3RzLHN5c3RlbV91c2VyLGV4dGVybmFsLHRhYmxlLGV4dHJhY3QsdGVtcG9yYXJ5LGZhbHNlLHRoZW4sZmV0Y2gsdGltZSxmaXJzdCx0aW1lc3RhbXAsZmxvYXQsdGltZXpvbmVfaG91cixmb3IsdGltZXpvbmVfbWludXRlLGZvcmVpZ24sdG8sZm9ydHJhbix0cmFpbGluZyxmb3VuZCx0cmFuc2FjdGlvbixmcm9tLHRyYW5zbGF0ZSxmdWxsLHRyYW5zbGF0aW9uLGdldCx0cmltLGdsb2JhbCx0cnVlLGdvLHVuaW9uLGdvdG8sdW5pcXVlLGdyYW50LHVua25vd24sZ3JvdXAsdXBkYXRlLGhhdmluZyx1cHBlcixob3VyLHVzYWdlLGlkZW50aXR5LHVzZXIsaW1tZWRpYXRlLHVzaW5nLGluLHZhbHVlLGluY2x1ZGUsdmFsdWVzLGluZGV4LHZhcmNoYXIsaW5kaWNhdG9yLHZhcnlpbmcsaW5pdGlhbGx5LHZpZXcsaW5uZXIsd2hlbixpbnB1dCx3aGVuZXZlcixpbnNlbnNpdGl2ZSx3aGVyZSxpbnNlcnQsd2l0aCxpbnQsd29yayxpbnRlZ2VyLHdyaXRlLGludGVyc2VjdCx5ZWFyLGludGVydmFsLHpvbmUsaW50byw=");

    /**
     * 构塑表信息SQL语句
     * @param tableName
     * @return
     */
    @Deprecated
    @Override
    protected String buildTableSql(String tableName) {
        // Both branches share the same leading fragments and the schema value and differ only in
        // their tail. The filtered branch appends the escaped name and then closes the quoted
        // literal itself with the final "'".
        if(V.notEmpty(tableName)){
            return Base64Utils.decodeBase64("U0VMRUNUIHQubmFtZSBBUyBuYW1lLCBleHQuW3ZhbHVlXSBBUyBjb21tZW50IEZST00gc3lzLnNjaGVtYXMgcywgc3lzLnRhYmxlcyB0IExFRlQgSk9JTiBzeXMuZXh0ZW5kZWRfcHJvcGVydGllcyBleHQgT04gKHQub2JqZWN0X2lkID0gZXh0Lm1ham9yX2lkIEFORCBleHQubWlub3JfaWQ9IDAgQU5EIGV4dC5uYW1lPSAnTVNfRGVzY3JpcHRpb24nKSA=")
            + Base64Utils.decodeBase64("V0hFUkUgcy5zY2hlbWFfaWQgPSB0LnNjaGVtYV9pZCBBTkQgdC50eXBlID0gJ1UnIEFORCBzLm5hbWUgPSAn") + getCurrentSchema()
            + Base64Utils.decodeBase64("JyBBTkQgdC5uYW1lPSc=") + escapeLiteral(tableName) + "'";
        }
        // With no usable table name, the tail appended after the schema contains no table name, so
        // this query is not limited to one table.
        return Base64Utils.decodeBase64("U0VMRUNUIHQubmFtZSBBUyBuYW1lLCBleHQuW3ZhbHVlXSBBUyBjb21tZW50IEZST00gc3lzLnNjaGVtYXMgcywgc3lzLnRhYmxlcyB0IExFRlQgSk9JTiBzeXMuZXh0ZW5kZWRfcHJvcGVydGllcyBleHQgT04gKHQub2JqZWN0X2lkID0gZXh0Lm1ham9yX2lkIEFORCBleHQubWlub3JfaWQ9IDAgQU5EIGV4dC5uYW1lPSAnTVNfRGVzY3JpcHRpb24nKSA=")
        + Base64Utils.decodeBase64("V0hFUkUgcy5zY2hlbWFfaWQgPSB0LnNjaGVtYV9pZCBBTkQgdC50eXBlID0gJ1UnIEFORCBzLm5hbWUgPSAn") + getCurrentSchema()
        + Base64Utils.decodeBase64("JyBPUkRFUiBCWSB0Lm5hbWUgQVND");
    }

    /**
     * 构塑字段信息SQL语句
     * @param tableName
     * @return
     */
    @Deprecated
    @Override
    protected String buildColumnsSql(String tableName) {
        // When V.isEmpty accepts the name, callers get null instead of query text and must handle
        // that case.
        if(V.isEmpty(tableName)){
            return null;
        }
        // 获取字段信息
        String sql = Base64Utils.decodeBase64("U0VMRUNUIGEubmFtZSBBUyAnZmllbGQnLCBiLm5hbWUgQVMgJ3R5cGUnLCBDT0xVTU5QUk9QRVJUWShhLmlkLGEubmFtZSwnUFJFQ0lTSU9OJykgQVMgJ2xlbmd0aCcsIGlzbnVsbChDT0xVTU5QUk9QRVJUWShhLmlkLGEubmFtZSwnU2NhbGUnKSwwKSBBUyAnc2NhbGVfbGVuJywg")
        + Base64Utils.decodeBase64("Q0FTRSBXSEVOIHAuaWQgSVMgTk9UIE5VTEwgVEhFTiAnUFJJJyBFTFNFICcnIEVORCAna2V5JywgQ0FTRSBXSEVOIENPTFVNTlBST1BFUlRZKGEuaWQsIGEubmFtZSwgJ0lzSWRlbnRpdHknKSA9IDEgVEhFTiAnQVVUTycgRUxTRSAnJyBFTkQgQVMgJ2V4dHJhJywg")
        + Base64Utils.decodeBase64("Q0FTRSBXSEVOIGEuaXNudWxsYWJsZT0xIFRIRU4gJ1lFUycgRUxTRSAnTk8nIEVORCBBUyAnbnVsbGFibGUnLCBlLnRleHQgQVMgJ2RlZmF1bHRfdmFsJywgZy5bdmFsdWVdIEFTICdjb21tZW50JyA=")
        + Base64Utils.decodeBase64("RlJPTSBzeXMuc2NoZW1hcyBjLCBzeXMudGFibGVzIHQsIHN5c2NvbHVtbnMgYSA=")
        + Base64Utils.decodeBase64("TEVGVCBKT0lOIHN5c3R5cGVzIGIgT04gYS54dXNlcnR5cGUgPSBiLnh1c2VydHlwZSA=")
        + Base64Utils.decodeBase64("TEVGVCBKT0lOIHN5c2NvbW1lbnRzIGUgT04gYS5jZGVmYXVsdCA9IGUuaWQg")
        + Base64Utils.decodeBase64("TEVGVCBKT0lOIHN5cy5leHRlbmRlZF9wcm9wZXJ0aWVzIGcgT04gKGEuaWQgPSBnLm1ham9yX2lkIEFORCBhLmNvbGlkID0gZy5taW5vcl9pZCkg")
        + Base64Utils.decodeBase64("TEVGVCBKT0lOIChTRUxFQ1Qgcy5pZCBBUyB0aWQsIHMubmFtZSwgcy5wYXJlbnRfb2JqLCBrLmlkIEFTIGlkLCBrLmNvbGlkIEZST00gc3lzaW5kZXhrZXlzIGssIHN5c2luZGV4ZXMgaSwgc3lzb2JqZWN0cyBzIA==")
        + Base64Utils.decodeBase64("V0hFUkUgay5pbmRpZCA9IGkuaW5kaWQgQU5EIHMubmFtZSA9IGkubmFtZSBBTkQgcy54dHlwZSA9ICdQSycpIHAgT04gKHAuaWQgPSBhLmlkIEFORCBwLmNvbGlkID0gYS5jb2xpZCBBTkQgcC50aWQgPSBhLmlkKSA=")
        + Base64Utils.decodeBase64("V0hFUkUgYy5zY2hlbWFfaWQgPSB0LnNjaGVtYV9pZCBBTkQgdC5vYmplY3RfaWQgPSBhLmlkIEFORCB0LnR5cGUgPSAnVScg")
        + Base64Utils.decodeBase64("QU5EIGMubmFtZT0n") + getCurrentSchema()
        + Base64Utils.decodeBase64("JyBBTkQgdC5uYW1lPSc=") + escapeLiteral(tableName) + "'"
        + Base64Utils.decodeBase64("T1JERVIgQlkgYS5jb2xvcmRlcg==");
        // The escaped table name goes inside a quoted literal, so a name such as O'Brien reaches
        // the server as O''Brien.
        return sql;
    }

    /**
     * 字段labelName -> ColumnInfo
     * @param tableName
     * @param row
     * @return
     */
    @Deprecated
    @Override
    public ColumnInfo toColumnInfo(String tableName, Map<String, Object> row) {
        // Each value is cast directly to its expected type. A value of another runtime type, such
        // as a driver returning Long for the length, throws ClassCastException.
        String fieldName = (String)row.get(Base64Utils.decodeBase64("ZmllbGQ="));
        String typeName = (String)row.get(Base64Utils.decodeBase64("dHlwZQ=="));
        Integer length = (Integer)row.get(Base64Utils.decodeBase64("bGVuZ3Ro"));
        // Unboxing into int means the row must carry a non-null scale value, or a
        // NullPointerException is thrown here. Length, by contrast, is allowed to be null.
        int scale = (Integer)row.get(Base64Utils.decodeBase64("c2NhbGVfbGVu"));
        String nullable = (String)row.get(Base64Utils.decodeBase64("bnVsbGFibGU="));
        String keyFlag = (String)row.get(Base64Utils.decodeBase64("a2V5"));
        String defaultValue = (String)row.get(Base64Utils.decodeBase64("ZGVmYXVsdF92YWw="));
        // default value的特殊处理：去掉外层包裹的括号
        if(V.notEmpty(defaultValue)){
            // The outer prefix is removed, and the closing entry at the same index is passed as
            // the trailing delimiter. Both pairs are checked in turn, so a value can be unwrapped
            // once by each pair.
            for(int i=0; i < openBrackets.length; i++) {
                String openBracket = openBrackets[i];
                if (defaultValue.startsWith(openBracket)) {
                    defaultValue = S.substringAfter(defaultValue, openBracket);
                    defaultValue = S.substringBeforeLast(defaultValue, closeBrackets[i]);
                }
            }
        }
        String comment = (String)row.get(Base64Utils.decodeBase64("Y29tbWVudA=="));
        String extra = (String)row.get(Base64Utils.decodeBase64("ZXh0cmE="));

        // 设置字段信息
        ColumnInfo columnInfo = new ColumnInfo();
        columnInfo.setTableName(tableName);
        columnInfo.setColName(fieldName);
        columnInfo.setColType(typeName);
        // The column is marked not-null only when the flag equals "NO", ignoring case. Any other
        // value, null included, leaves it nullable.
        columnInfo.setNotnull(("NO".equalsIgnoreCase(nullable)));
        columnInfo.setFieldLabel(comment);
        // 类型宽度
        if (length == null) {
            // A null width is stored as 0, because setColLength receives the unboxed value on the
            // next line.
            length = 0;
        }
        columnInfo.setColLength(length);
        columnInfo.setDecimal(scale);
        // 设置主键
        if (Base64Utils.decodeBase64("UFJJ").equalsIgnoreCase(keyFlag)) {
            // Set here from the row's key flag. postProcessColumns may set the same key type again
            // from its own query.
            columnInfo.setKeyType(KeyType.PRIMARY.name());
        }
        // 设置自增
        if(TableInfo.PK_TP.AUTO.name().equalsIgnoreCase(extra)){
            // An auto-increment column never receives a default value, because this branch and the
            // default branch exclude each other.
            columnInfo.setAutoIncrement(true);
        }
        else if(!V.notEmpty(defaultValue) || !defaultValue.contains("()")){
            // The default is copied when it is empty or contains no "()". A default containing an
            // empty pair of parentheses is dropped.
            columnInfo.setDefaultValue(defaultValue);
        }

        // 构造扩展属性参数
        Map<String, Object> extensionMap = new HashMap<>();
        // config
        if (Base64Utils.decodeBase64("Q0hBUg==").equalsIgnoreCase(typeName) || Base64Utils.decodeBase64("TkNIQVI=").equalsIgnoreCase(typeName)) {
            // The branches form one else-if chain, so the first matching type check decides the
            // only extension entry. The char-like types get a single-item config list, and later
            // formatter checks are skipped for them.
            List<String> configList = new ArrayList<>();
            configList.add(Base64Utils.decodeBase64("Zml4ZWQ="));
            extensionMap.put(Base64Utils.decodeBase64("Y29uZmlnTGlzdA=="), configList);
        }
        // formatter
        else if(S.containsIgnoreCase(defaultValue, Base64Utils.decodeBase64("Z2V0ZGF0ZQ=="))
        || typeName.contains(Base64Utils.decodeBase64("dGltZXN0YW1w")) || typeName.contains(Base64Utils.decodeBase64("ZGF0ZXRpbWU="))){
            // This check can also match on the default value, not only the type name. typeName
            // must be non-null once this check runs, since contains is called on it directly.
            extensionMap.put(Base64Utils.decodeBase64("Zm9ybWF0dGVy"), "yyyy-MM-dd HH:mm");
        }
        else if(typeName.startsWith(Base64Utils.decodeBase64("ZGF0ZQ==")) ){
            // Date-only pattern. This check is reached only if the minute-precision date-time
            // branch above did not match.
            extensionMap.put(Base64Utils.decodeBase64("Zm9ybWF0dGVy"), "yyyy-MM-dd");
        }
        else if(typeName.startsWith(Base64Utils.decodeBase64("dGltZQ=="))){
            // Time-only pattern. The map stays empty when no branch in the chain matches.
            extensionMap.put(Base64Utils.decodeBase64("Zm9ybWF0dGVy"), "HH:mm:ss");
        }
        // 设置扩展属性
        columnInfo.setExtensionMap(extensionMap);
        // The extension map is always set, even when empty, so callers never see a null map.
        return columnInfo;
    }

    /**
     * 增加limit条件
     * @param sql
     * @param limit
     * @return
     */
    @Deprecated
    @Override
    public String buildLimitSql(String sql, int limit) {
        // The line after this drops exactly as many leading characters as the decoded keyword is
        // long, so sql must begin with that keyword followed by one separator character.
        sql = S.removeDuplicateBlank(sql);
        // SqlServer通过TOP限制条数，需加在select关键字之后
        String prefix = Base64Utils.decodeBase64("U0VMRUNUIFRPUCA=") + limit + " ";
        // Example: with limit 10 the prefix ends in "10 ", and the rest of the statement follows
        // from the first character after the removed keyword. A statement shorter than the keyword
        // throws StringIndexOutOfBoundsException.
        return prefix + sql.substring(Base64Utils.decodeBase64("c2VsZWN0IA==").length());
    }

    /**
     * 处理Columns - 识别主键列
     * @param columns
     */
    @Deprecated
    @Override
    protected void postProcessColumns(List<ColumnInfo> columns){
        if(V.isEmpty(columns)){
            return;
        }
        // The table name is taken only from the first column, so every column in the list is
        // assumed to belong to the same table.
        String tableName = columns.get(0).getTableName();
        if(V.isEmpty(tableName)){
            return;
        }
        //SQL语句
        String pkSql = "SELECT COLUMN_NAME\n" +
                "FROM INFORMATION_SCHEMA.KEY_COLUMN_USAGE\n" +
                "WHERE OBJECTPROPERTY(OBJECT_ID(CONSTRAINT_SCHEMA + '.' + QUOTENAME(CONSTRAINT_NAME)), 'IsPrimaryKey') = 1\n" +
                Base64Utils.decodeBase64("QU5EIFRBQkxFX05BTUUgPSAn") + escapeLiteral(tableName) + Base64Utils.decodeBase64("JyBBTkQgVEFCTEVfU0NIRU1BID0gJw==") +
                getCurrentSchema() + "'";
        // The query runs with a null parameter list because all values are already inlined into
        // the text.
        try {
            List<Map<String, Object>> rows = SqlExecutor.executeQuery(pkSql, null);
            if(V.notEmpty(rows)){
                List<String> primaryKeyColumns = new ArrayList<>();
                // Rows are read through a raw Map, so get returns Object. Null names are skipped,
                // and other values become text through String.valueOf.
                for(Map row : rows){
                    Object colName = row.get(Base64Utils.decodeBase64("Q09MVU1OX05BTUU="));
                    if(colName != null){
                        primaryKeyColumns.add(String.valueOf(colName));
                    }
                }
                if(V.notEmpty(primaryKeyColumns)){
                    for(ColumnInfo column : columns){
                        // Matching uses List.contains, so a name is marked only if it equals the
                        // returned name exactly, including case.
                        if(V.notEmpty(column.getColName()) && primaryKeyColumns.contains(column.getColName())){
                            column.setPrimaryKey(true);
                            column.setKeyType(KeyType.PRIMARY.name());
                        }
                    }
                }
            }
        }
        catch (Exception e){
            // Only the exception message is logged, not the stack trace. The columns keep whatever
            // key flags toColumnInfo gave them.
            log.error(Base64Utils.decodeBase64("6I635Y+W6KGo5Li76ZSu5Ye66ZSZOiB7fQ=="), e.getMessage());
        }
    }

    /**
     * Returns one server call with the escaped table name inside a quoted literal. Its result rows
     * are what toIndexInfos reads.
     */
    @Deprecated
    @Override
    public String buildIndexSql(String tableName) {
        //sp_helpindex 's_user'
        return Base64Utils.decodeBase64("ZXhlYyBzcF9oZWxwaW5kZXggJw==") + escapeLiteral(tableName) +"'";
    }

    /**
     * 转义SQL字符串字面量中的单引号
     * @param value
     * @return
     */
    private static String escapeLiteral(String value) {
        // Doubles each single quote so the value can sit inside a '...' literal. Null passes
        // through as null, and the caller concatenates it as text.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Builds one IndexDefinition per row, in row order. An empty row list gives an empty result,
     * and a null list throws NullPointerException in the loop.
     */
    @Deprecated
    @Override
    protected List<IndexDefinition> toIndexInfos(String tableName, List<Map<String, Object>> rows) {
        List<IndexDefinition> result = new ArrayList<>();
        for(Map<String, Object> row : rows){
            //index_name
            //index_description
            //index_keys
            String indexName = S.valueOf(row.get(Base64Utils.decodeBase64("aW5kZXhfbmFtZQ==")));
            String indexDescription = S.valueOf(row.get(Base64Utils.decodeBase64("aW5kZXhfZGVzY3JpcHRpb24=")));
            String indexKeys = S.valueOf(row.get(Base64Utils.decodeBase64("aW5kZXhfa2V5cw==")));

            // 主键的特殊处理
            if((indexDescription != null && indexDescription.contains(Base64Utils.decodeBase64("b24gUFJJTUFSWQ==")))
                    || "id".equalsIgnoreCase(indexKeys)){
                // A row whose description contains the decoded marker, or whose key list is
                // exactly "id" in any case, gets the fixed decoded name. Two such rows would
                // therefore share one index name.
                indexName = Base64Utils.decodeBase64("UFJJTUFSWQ==");
            }

            IndexDefinition indexDefinition = new IndexDefinition(tableName, indexName);
            // The key text is split into the column list, so a multi-column index keeps all of its
            // columns in the order given.
            indexDefinition.setColumns(S.splitToList(indexKeys));
            result.add(indexDefinition);
        }
        return result;
    }

    /**
     * 是否支持注释
     * @return
     */
    @Deprecated
    @Override
    public boolean supportsComments() {
        // Always false, so callers relying on this flag skip comment support for this dialect
        // whatever the query results contain.
        return false;
    }

    /**
     * <p>Qualifies a table name. SqlServer需要用中括号括起
     * @param name table name
     */
    @Deprecated
    @Override
    public String qualifyTableName(String name) {
        // Wraps the name in square brackets with no other change. For example, user becomes
        // [user], and a null name becomes [null] through string concatenation.
        return '[' + name + ']';
    }

    /**
     * 获取保留字列表
     * @return
     */
    @Deprecated
    @Override
    protected String getReservedWordList() {
        // Returns the text decoded once at class load, so every call yields the same String
        // instance.
        return reservedWords;
    }

}
