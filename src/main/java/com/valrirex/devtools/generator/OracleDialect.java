/*
 * Builds Oracle data-dictionary queries for the code generator's metadata layer and turns result
 * rows into ColumnInfo and IndexDefinition objects. The AbstractDbMetadata overrides fall into two
 * groups. Query builders cover tables, columns, indexes, row limits and plain selects. Row mappers
 * (toColumnInfo, toIndexInfos) read values out of row maps. Table names are upper-cased and passed
 * through escapeLiteral before being spliced into a quoted literal, and many SQL fragments and map
 * keys are Base64Utils.decodeBase64 results computed on each call. No mutable state is kept; the
 * static fields are the logger, the reserved-word string and the clause keyword array.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Oracle元数据实现
 *
 */
@Deprecated
public class OracleDialect extends AbstractDbMetadata {
    private static final Logger log = LoggerFactory.getLogger(OracleDialect.class);

    /**
     * Decoded once when the class is initialised and handed back unchanged by getReservedWordList,
     * so every call shares the same String instance.
     */
    private static final String reservedWords = Base64Utils.decodeBase64("LGFjY2VzcyxlbHNlLG1vZGlmeSxzdGFydCxhZGQsZXhjbHVzaXZlLG5vYXVkaXQsc2VsZWN0LGFsbCxleGlzdHMsbm9jb21wcmVzcyxzZXNzaW9uLGFsdGVyLGJyZWFrLGZpbGUsbm90LHNldCxhbmQsZmxvYXQsbm90Zm91bmQsc2hhcmUsYW55LGZvcixub3dhaXQsc2l6ZSxhcnJheWxlbixmcm9tLG51bGwsc21hbGxpbnQsYXMsZ3JhbnQsbnVtYmVyLHNxbGJ1Zixhc2MsZ3JvdXAsb2Ysc3VjY2Vzc2Z1bCxhdWRpdCxoYXZpbmcsb2ZmbGluZSxzeW5vbnltLGJldHdlZW4saWRlbnRpZmllZCxvbixzeXNkYXRlLGJ5LGltbWVkaWF0ZSxvbmxpbmUsdGFibGUsY2hhcixpbixvcHRpb24sdGhlbixjaGVjayxpbmNyZW1lbnQsb3IsdG8sY2x1c3RlcixpbmRleCxvcmRlcix0cmlnZ2VyLGNvbHVtbixpbml0aWFsLHBjdGZyZWUsdWlkLGNvbW1lbnQsaW5zZXJ0LHByaW9yLHVuaW9uLGNvbXByZXNzLGludGVnZXIscHJpdmlsZWdlcyx1bmlxdWUsY29ubmVjdCxpbnRlcnNlY3QscHVibGljLHVwZGF0ZSxjcmVhdGUsaW50byxyYXcsdXNlcixjdXJyZW50LGlzLHJlbmFtZSx2YWxpZGF0ZSxkYXRlLGxldmVsLHJlc291cmNlLHZhbHVlcyxkZWNpbWFsLGxpa2UscmV2b2tlLHZhcmNoYXIsZGVmYXVsdCxsb2NrLHJvdyx2YXJjaGFyMixkZWxldGUsbG9uZyxyb3dpZCx2aWV3LGRlc2MsbWF4ZXh0ZW50cyxyb3dsYWJlbCx3aGVuZXZlcixkaXN0aW5jdCxtaW51cyxyb3dudW0sd2hlcmUsZHJvcCxtb2RlLHJvd3Msd2l0aCxhZG1pbixjdXJzb3IsZm91bmQsbW91bnQsYWZ0ZXIsY3ljbGUsZnVuY3Rpb24sbmV4dCxhbGxvY2F0ZSxkYXRhYmFzZSxnbyxuZXcsYW5hbHl6ZSxkYXRhZmlsZSxnb3RvLG5vYXJjaGl2ZWxvZyxhcmNoaXZlLGRiYSxncm91cHMsbm9jYWNoZSxhcmNoaXZlbG9nLGRlYyxpbmNsdWRpbmcsbm9jeWNsZSxhdXRob3JpemF0aW9uLGRlY2xhcmUsaW5kaWNhdG9yLG5vbWF4dmFsdWUsYXZnLGRpc2FibGUsaW5pdHJhbnMsbm9taW52YWx1ZSxiYWNrdXAsZGlzbW91bnQsaW5zdGFuY2Usbm9uZSxiZWdpbixkb3VibGUsaW50LG5vb3JkZXIsYmVjb21lLGR1bXAsa2V5LG5vcmVzZXRsb2dzLGJlZm9yZSxlYWNoLGxhbmd1YWdlLG5vcm1hbCxibG9jayxlbmFibGUsbGF5ZXIsbm9zb3J0LGJvZHksZW5kLGxpbmssbnVtZXJpYyxjYWNoZSxlc2NhcGUsbGlzdHMsb2ZmLGNhbmNlbCxldmVudHMsbG9nZmlsZSxvbGQsY2FzY2FkZSxleGNlcHQsbWFuYWdlLG9ubHksY2hhbmdlLGV4Y2VwdGlvbnMsbWFudWFsLG9wZW4sY2hhcmFjdGVyLGV4ZWMsbWF4LG9wdGltYWwsY2hlY2twb2ludCxleHBsYWluLG1heGRhdGFmaWxlcyxvd24sY2xvc2UsZXhlY3V0ZUFjdGlvbixtYXhpbnN0YW5jZXMscGFja2FnZSxjb2JvbCxleHRlbnQsbWF4bG9nZmlsZXMscGFyYWxsZWwsY29tbWl0LGV4dGVybmFsbHksbWF4bG9naGlzdG9yeSxwY3RpbmNyZWFzZSxjb21waWxlLGZldGNoLG1heGxvZ21lbWJlcnMscGN0dXNlZCxjb25zdHJhaW50LGZsdXNoLG1heHRyYW5zLHBsYW4sY29uc3RyYWludHMsZnJlZWxpc3QsbWF4dmFsdWUscGxpLGNvbnRlbnRzLGZyZWVsaXN0cyxtaW4scHJlY2lzaW9uLGNvbnRpbnVlLGZvcmNlLG1pbmV4dGVudHMscHJpbWFyeSxjb250cm9sZmlsZSxmb3JlaWduLG1pbnZhbHVlLHByaXZhdGUsY291bnQsZm9ydHJhbixtb2R1bGUscHJvY2VkdXJlLHByb2ZpbGUsc2F2ZXBvaW50LHNxbHN0YXRlLHRyYWNpbmcscXVvdGEsc2NoZW1hLHN0YXRlbWVudF9pZCx0cmFuc2FjdGlvbixyZWFkLHNjbixzdGF0aXN0aWNzLHRyaWdnZXJzLHJlYWwsc2VjdGlvbixzdG9wLHRydW5jYXRlLHJlY292ZXIsc2VnbWVudCxzdG9yYWdlLHVuZGVyLHJlZmVyZW5jZXMsc2VxdWVuY2Usc3VtLHVubGltaXRlZCxyZWZlcmVuY2luZyxzaGFyZWQsc3dpdGNoLHVudGlsLHJlc2V0bG9ncyxzbmFwc2hvdCxzeXN0ZW0sdXNlLHJlc3RyaWN0ZWQsc29tZSx0YWJsZXMsdXNpbmcscmV1c2Usc29ydCx0YWJsZXNwYWNlLHdoZW4scm9sZSxzcWwsdGVtcG9yYXJ5LHdyaXRlLHJvbGVzLHNxbGNvZGUsdGhyZWFkLHdvcmsscm9sbGJhY2ssc3FsZXJyb3IsdGltZSxhYm9ydCxiZXR3ZWVuLGNyYXNoLGRpZ2l0cyxhY2NlcHQsYmluYXJ5X2ludGVnZXIsY3JlYXRlLGRpc3Bvc2UsYm9keSxjdXJyZW50LGRpc3RpbmN0LGJvb2xlYW4sY3VycnZhbCxkbyxieSxjdXJzb3IsZHJvcCxjYXNlLGRhdGFiYXNlLGVsc2UsY2hhcixkYXRhX2Jhc2UsZWxzaWYsY2hhcl9iYXNlLGRhdGUsZW5kLGFycmF5LGNoZWNrLGRiYSxlbnRyeSxjbG9zZSxkZWJ1Z29mZixleGNlcHRpb24sY2x1c3RlcixkZWJ1Z29uLGV4Y2VwdGlvbl9pbml0LGNsdXN0ZXJzLGRlY2xhcmUsZXhpc3RzLGFzc2VydCxjb2xhdXRoLGRlY2ltYWwsZXhpdCxhc3NpZ24sY29sdW1ucyxkZWZhdWx0LGZhbHNlLGF0LGNvbW1pdCxkZWZpbml0aW9uLGZldGNoLGNvbXByZXNzLGRlbGF5LGZsb2F0LGNvbm5lY3QsZGVsZXRlLGZvcixiYXNlX3RhYmxlLGNvbnN0YW50LGRlbHRhLGZvcm0sY291bnQsZGVzYyxmcm9tLG5ldyxyZWxlYXNlLHN1bSxnZW5lcmljLG5leHR2YWwscmVtcix0YWJhdXRoLG5vY29tcHJlc3MscmVuYW1lLHRhYmxlLG5vdCxyZXNvdXJjZSx0YWJsZXMsbnVsbCxyZXR1cm4sdGFzayxudW1iZXIscmV2ZXJzZSx0ZXJtaW5hdGUsbnVtYmVyX2Jhc2UscmV2b2tlLHRoZW4saWYsb2Yscm9sbGJhY2ssdG8sb24scm93aWQsdHJ1ZSxvcGVuLHJvd2xhYmVsLGluZGV4ZXMsb3B0aW9uLHJvd251bSx1bmlvbixvcixyb3d0eXBlLHVuaXF1ZSxvcmRlcixydW4sdXBkYXRlLG90aGVycyxzYXZlcG9pbnQsdXNlLG91dCxzY2hlbWEsdmFsdWVzLHBhY2thZ2Usc2VsZWN0LHZhcmNoYXIscGFydGl0aW9uLHNlcGFyYXRlLHZhcmNoYXIyLHBjdGZyZWUsc2V0LHZhcmlhbmNlLHBvc2l0aXZlLHNpemUsdmlldyxsaW1pdGVkLHByYWdtYSxzbWFsbGludCx2aWV3cyxsb29wLHByaW9yLHNwYWNlLHdoZW4scHJpdmF0ZSxzcWwsd2hlcmUscHJvY2VkdXJlLHNxbGNvZGUsd2hpbGUscHVibGljLHNxbGVycm0sd2l0aCxtbHNsYWJlbCxyYWlzZSxzdGFydCx3b3JrLG1vZCxyYW5nZSxzdGF0ZW1lbnQseG9yLHJlYWwsc3RkZGV2LG5hdHVyYWwscmVjb3JkLHN1YnR5cGUs");

    @Deprecated
    @Override
    public boolean supportsSchemaQuery() {
        // Always true for this dialect; no condition is checked.
        return true;
    }

    // 构建表查询的SQL
    @Deprecated
    @Override
    protected String buildTableSql(String tableName) {
        // With a name, the query is narrowed to that single table. The name is upper-cased to
        // match how Oracle stores unquoted identifiers in its dictionary, then escaped and placed
        // before the closing quote appended here. The schema from getCurrentSchema is inserted as
        // returned.
        if (V.notEmpty(tableName)) {
            return "SELECT t.TABLE_NAME AS \"name\", c.COMMENTS AS \"comment\" FROM dba_tables t " +
            "LEFT JOIN user_tab_comments c ON t.TABLE_NAME=c.TABLE_NAME WHERE t.OWNER='" + getCurrentSchema()
            + Base64Utils.decodeBase64("JyBBTkQgdC5UQUJMRV9OQU1FPSc=") + escapeLiteral(tableName.toUpperCase()) + "'";
        }
        else {
            // Without a name, the query covers the current schema's tables instead, and the
            // trailing decoded fragment finishes the statement. The LEFT JOIN keeps tables that
            // have no comment, giving a null comment rather than dropping the row.
            return "SELECT t.TABLE_NAME AS \"name\", c.COMMENTS AS \"comment\" FROM dba_tables t " +
            "LEFT JOIN user_tab_comments c ON t.TABLE_NAME=c.TABLE_NAME WHERE t.OWNER='" + getCurrentSchema()
            + Base64Utils.decodeBase64("JyBPUkRFUiBCWSB0LlRBQkxFX05BTUUgQVND");
        }
    }

    // 构建列定义的SQL
    @Deprecated
    @Override
    protected String buildColumnsSql(String tableName) {
        // A missing name yields null instead of a query, so the caller receives no SQL to run.
        if (V.isEmpty(tableName)) {
            return null;
        }
        // Length falls back from data_precision to data_length via nvl, so a NUMBER(10,2) column
        // reports 10 while a VARCHAR2(50) column, which has no precision, reports 50. ScaleLength
        // defaults to 0, Key is 'PRI' only when the joined k row has a column_name, Extra is
        // 'AUTO' for identity columns, and Null maps nullable 'N' to 'NO' and anything else to
        // 'YES'. The remaining clauses are decoded fragments around the escaped, upper-cased name.
        return "SELECT t.column_name AS \"Field\", t.data_type AS \"Type\", " +
        "nvl(t.data_precision, t.data_length) AS \"Length\", nvl(t.data_scale, 0) AS \"ScaleLength\", " +
        "CASE WHEN k.column_name IS NOT NULL THEN 'PRI' ELSE '' END AS \"Key\", " +
        "CASE WHEN t.identity_column = 'YES' THEN 'AUTO' ELSE '' END AS \"Extra\", " +
        "CASE WHEN t.nullable = 'N' THEN 'NO' ELSE 'YES' END AS \"Null\", " +
        "t.data_default AS \"Default\", c.comments AS \"Comment\" " +
        Base64Utils.decodeBase64("RlJPTSB1c2VyX2NvbF9jb21tZW50cyBjLCB1c2VyX3RhYl9jb2xzIHQg") +
        Base64Utils.decodeBase64("TEVGVCBKT0lOIChTRUxFQ1QgdS50YWJsZV9uYW1lLCBjLmNvbHVtbl9uYW1lIEZST00gdXNlcl9jb25zdHJhaW50cyB1LCB1c2VyX2NvbnNfY29sdW1ucyBjIFdIRVJFIHUudGFibGVfbmFtZSA9IGMudGFibGVfbmFtZSBBTkQgdS5jb25zdHJhaW50X25hbWUgPSBjLmNvbnN0cmFpbnRfbmFtZSBBTkQgdS5jb25zdHJhaW50X3R5cGUgPSAnUCcpIGsg") +
        Base64Utils.decodeBase64("T04gdC50YWJsZV9uYW1lID0gay50YWJsZV9uYW1lIEFORCB0LmNvbHVtbl9uYW1lID0gay5jb2x1bW5fbmFtZSBXSEVSRSB0LnRhYmxlX25hbWUgPSBjLnRhYmxlX25hbWUgQU5EIHQuY29sdW1uX25hbWUgPSBjLmNvbHVtbl9uYW1lIA==") +
        Base64Utils.decodeBase64("QU5EIHQudGFibGVfbmFtZSA9ICc=") + escapeLiteral(tableName.toUpperCase()) + "' " +
        Base64Utils.decodeBase64("T1JERVIgQlkgdC5jb2x1bW5faWQ=");
    }

    // 构建列定义对象
    @Deprecated
    @Override
    public ColumnInfo toColumnInfo(String tableName, Map<String, Object> attributes) {
        // Each attribute is looked up under a key produced by Base64Utils.decodeBase64; a missing
        // key gives null, and the String casts throw ClassCastException if a row holds a
        // non-String value there.
        String colName = (String)attributes.get(Base64Utils.decodeBase64("RmllbGQ="));
        String colType = (String)attributes.get(Base64Utils.decodeBase64("VHlwZQ=="));
        String nullFlag = (String)attributes.get(Base64Utils.decodeBase64("TnVsbA=="));
        String keyValue = (String)attributes.get(Base64Utils.decodeBase64("S2V5"));
        Object lenObj = attributes.get(Base64Utils.decodeBase64("TGVuZ3Ro"));
        // The length arrives as an arbitrary object and is converted through its text form, so a
        // BigDecimal 10 becomes 10. Integer.valueOf throws NumberFormatException when that text is
        // not a plain integer, which includes a null value rendered as "null".
        Integer colLength = Integer.valueOf(String.valueOf(lenObj));
        if(colLength == null){
            colLength = 0;
        }
        Object scaleLenObj = attributes.get(Base64Utils.decodeBase64("U2NhbGVMZW5ndGg="));
        // Scale goes through the same text-to-Integer conversion as the length, with the same
        // failure on non-integer or null input.
        Integer decimal = Integer.valueOf(String.valueOf(scaleLenObj));
        if(decimal == null){
            decimal = 0;
        }
        String defaultValue = (String)attributes.get(Base64Utils.decodeBase64("RGVmYXVsdA=="));
        String comment = (String)attributes.get(Base64Utils.decodeBase64("Q29tbWVudA=="));
        String extra = (String)attributes.get(Base64Utils.decodeBase64("RXh0cmE="));
        ColumnInfo columnInfo = new ColumnInfo();
        columnInfo.setTableName(tableName);
        columnInfo.setColName(colName);
        columnInfo.setColType(colType);
        // Only a flag equal to NO, ignoring case, marks the column not-null; null or any other
        // value leaves it nullable.
        columnInfo.setNotnull("NO".equalsIgnoreCase(nullFlag));
        columnInfo.setFieldLabel(comment);
        columnInfo.setColLength(colLength);
        columnInfo.setDecimal(decimal);
        // keyType
        if (Base64Utils.decodeBase64("UFJJ").equalsIgnoreCase(keyValue)) {
            columnInfo.setKeyType(KeyType.PRIMARY.name());
        }
        else if (Base64Utils.decodeBase64("VU5J").equalsIgnoreCase(keyValue)) {
            columnInfo.setKeyType(KeyType.UNIQUE.name());
        }
        else if (Base64Utils.decodeBase64("TVVM").equalsIgnoreCase(keyValue)) {
            columnInfo.setKeyType(KeyType.INDEX.name());
        }
        // auto increment or default value
        if (Base64Utils.decodeBase64("QVVUTw==").equalsIgnoreCase(extra)) {
            columnInfo.setAutoIncrement(true);
        }
        else {
            columnInfo.setDefaultValue(defaultValue);
        }
        // 特殊字段处理
        Map<String, Object> extensionMap = new HashMap<>();
        // For the two decoded type names tested here, configList holds a single decoded entry.
        if (Base64Utils.decodeBase64("Q0hBUg==").equalsIgnoreCase(colType) || Base64Utils.decodeBase64("TkNIQVI=").equalsIgnoreCase(colType)) {
            List<String> configList = new ArrayList<>();
            configList.add(Base64Utils.decodeBase64("Zml4ZWQ="));
            extensionMap.put(Base64Utils.decodeBase64("Y29uZmlnTGlzdA=="), configList);
        }
        else if (S.startsWithIgnoreCase(colType, Base64Utils.decodeBase64("VElNRVNUQU1Q")) || Base64Utils.decodeBase64("REFURVRJTUU=").equalsIgnoreCase(colType)) {
            // Both types in this branch share the minute-precision pattern yyyy-MM-dd HH:mm stored
            // under a decoded key, which the next branch reuses for its date-only pattern.
            extensionMap.put(Base64Utils.decodeBase64("Zm9ybWF0dGVy"), "yyyy-MM-dd HH:mm");
        }
        else if (Base64Utils.decodeBase64("REFURQ==").equalsIgnoreCase(colType)) {
            extensionMap.put(Base64Utils.decodeBase64("Zm9ybWF0dGVy"), "yyyy-MM-dd");
        }
        columnInfo.setExtensionMap(extensionMap);
        return columnInfo;
    }

    /**
     * A query holding any of these clauses is wrapped before the ROWNUM filter is applied.
     */
    private static final String[] clauseKeywords = new String[]{Base64Utils.decodeBase64("IEdST1VQIEJZIA=="), Base64Utils.decodeBase64("IEhBVklORyA="), Base64Utils.decodeBase64("IE9SREVSIEJZIA==")};

    /**
     * The bound spliced in is limit + 1, so limit 20 gives 21; a limit of Integer.MAX_VALUE wraps
     * to Integer.MIN_VALUE in int arithmetic.
     */
    @Deprecated
    @Override
    public String buildLimitSql(String sql, int limit) {
        // 拼接 ROWNUM 过滤
        // ROWNUM is numbered before grouping and sorting, so a query that groups or sorts is
        // wrapped and the ROWNUM condition goes on the outer query.
        for (String keyword : clauseKeywords) {
            // The first keyword found wins and returns at once, wrapping the untouched query in a
            // decoded outer select with the bound on the outer level. The search covers the whole
            // SQL text, so a keyword inside a subquery also triggers wrapping.
            if (S.containsIgnoreCase(sql, keyword)) {
                return Base64Utils.decodeBase64("U0VMRUNUICogRlJPTSAo") + sql + Base64Utils.decodeBase64("KSBXSEVSRSByb3dudW0gPCA=") + (limit + 1);
            }
        }
        // Without any of the clause keywords, the bound is appended to the query itself. Which of
        // the two decoded suffixes is used depends on whether the query contains the decoded token
        // tested here.
        if (S.containsIgnoreCase(sql, Base64Utils.decodeBase64("IFdIRVJFIA=="))) {
            sql += Base64Utils.decodeBase64("IEFORCByb3dudW0gPCA=") + (limit + 1);
        }
        else {
            sql += Base64Utils.decodeBase64("IFdIRVJFIHJvd251bSA8IA==") + (limit + 1);
        }
        return sql;
    }

    @Deprecated
    @Override
    protected List<IndexDefinition> toIndexInfos(String tableName, List<Map<String, Object>> rows) {
        List<IndexDefinition> indexes = new ArrayList<>();
        IndexDefinition current = null;
        // Rows must arrive grouped by index with each index's position "1" row first, because a
        // "1" starts a new IndexDefinition and every later row adds its column to it. For
        // positions 1, 2, 1 the result is two definitions, the first with two columns. Rows before
        // the first "1" are dropped while current is still null, and a repeated "1" for the same
        // name yields a second definition.
        for (Map<String, Object> row : rows) {
            String position = S.valueOf(row.get(Base64Utils.decodeBase64("Q09MVU1OX1BPU0lUSU9O")));
            if ("1".equals(position)) {
                String indexName = (String)row.get(Base64Utils.decodeBase64("SU5ERVhfTkFNRQ=="));
                current = new IndexDefinition(tableName, indexName);
                // Uniqueness comes from comparing the row's value with a decoded constant,
                // ignoring case; any other value gives a non-unique index.
                boolean unique = Base64Utils.decodeBase64("VU5JUVVF").equalsIgnoreCase(S.valueOf(row.get(Base64Utils.decodeBase64("VU5JUVVFTkVTUw=="))));
                current.setUnique(unique);
                indexes.add(current);
            }
            String columnName = S.valueOf(row.get(Base64Utils.decodeBase64("Q09MVU1OX05BTUU=")));
            if (current != null) {
                current.addColumn(columnName);
            }
        }
        return indexes;
    }

    @Deprecated
    @Override
    public String buildIndexSql(String tableName) {
        // The query is assembled from decoded fragments around the escaped, upper-cased table
        // name. A null tableName fails with NullPointerException at toUpperCase before any SQL is
        // built.
        return Base64Utils.decodeBase64("U0VMRUNUIGMuSU5ERVhfTkFNRSwgYy5DT0xVTU5fTkFNRSwgYy5DT0xVTU5fUE9TSVRJT04sIGkuVU5JUVVFTkVTUyA=") +
        Base64Utils.decodeBase64("RlJPTSB1c2VyX2luZF9jb2x1bW5zIGMgTEVGVCBKT0lOIHVzZXJfaW5kZXhlcyBpIE9OIGMuVEFCTEVfTkFNRSA9IGkuVEFCTEVfTkFNRSBBTkQgYy5JTkRFWF9OQU1FID0gaS5JTkRFWF9OQU1FIA==") +
        Base64Utils.decodeBase64("V0hFUkUgYy50YWJsZV9uYW1lPSc=") + escapeLiteral(tableName.toUpperCase()) + Base64Utils.decodeBase64("JyBPUkRFUiBCWSBjLklOREVYX05BTUUsIGMuQ09MVU1OX1BPU0lUSU9O");
    }

    @Deprecated
    @Override
    public String qualifyTableName(String name) {
        // Double quotes make the name case-sensitive in Oracle, and each embedded double quote is
        // doubled, so a"b becomes "a""b". A null name becomes the text null wrapped in quotes,
        // because string concatenation renders null that way.
        return "\"" + (name == null ? null : name.replace("\"", "\"\"")) + "\"";
    }

    @Override
    @Deprecated
    protected String buildSelectSql(String sql) {
        // Only prefixes the decoded fragment; the given SQL is appended unchanged, with no
        // parentheses or escaping added.
        return Base64Utils.decodeBase64("U0VMRUNUICogRlJPTSA=") + sql;
    }

    @Override
    @Deprecated
    protected String getReservedWordList() {
        return reservedWords;
    }

    private static String escapeLiteral(String value) {
        // Doubling single quotes keeps a value such as IT'S inside one SQL literal as IT''S; null
        // passes through as null.
        return value == null ? null : value.replace("'", "''");
    }
}
