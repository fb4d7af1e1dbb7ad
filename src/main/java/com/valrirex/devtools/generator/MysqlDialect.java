/*
 * Overrides AbstractDbMetadata with the dialect pieces: the current schema, SQL for tables,
 * columns and indexes, a limit suffix, backtick-quoted table names and an index drop through
 * DevtoolsSqlHelper. toIndexInfos and toColumnInfo turn result rows into IndexDefinition and
 * ColumnInfo objects. SQL fragments and row keys come from Base64Utils.decodeBase64 calls, and
 * schema and table names pass through escapeLiteral or qualifyTableName before being joined into
 * SQL.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.config.BaseConfig;
import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 具体实现mysql相关操作
 */
@Deprecated
public class MysqlDialect extends AbstractDbMetadata {

    private static final Logger log = LoggerFactory.getLogger(MysqlDialect.class);
    private static final String reservedWords =  Base64Utils.decodeBase64("");

    @Deprecated
    @Override
    public String getCurrentSchema() {
        // The inherited currentSchema acts as a cache, filled from the JDBC URL first and then
        // from the configured property; once set, neither lookup runs again.
        if (V.isEmpty(currentSchema)) {
            // 尝试从jdbcUrl中提取
            currentSchema = extractDbName(getJdbcUrl(), dbNameParamKeys);
        }
        if (V.isEmpty(currentSchema)) {
            currentSchema = BaseConfig.getProperty(dbConfigSchemaKey);
        }
        return currentSchema;
    }

    @Deprecated
    @Override
    protected String buildTableSql(String tableName) {
        // With a table name the query narrows to that one table and closes its quoted literal
        // here; without one it covers the whole current schema.
        if (V.notEmpty(tableName)) {
            return  Base64Utils.decodeBase64("") + escapeLiteral(getCurrentSchema()) +  Base64Utils.decodeBase64("") + escapeLiteral(tableName) + "'";
        }
        return  Base64Utils.decodeBase64("") + escapeLiteral(getCurrentSchema()) +  Base64Utils.decodeBase64("");
    }

    /**
     * Doubles backslashes and single quotes so the value fits inside a quoted SQL literal, e.g.
     * a'b becomes a''b; null stays null and is joined into the SQL as the text null.
     */
    private static String escapeLiteral(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    @Deprecated
    @Override
    protected String getReservedWordList() {
        return reservedWords;
    }

    @Deprecated
    @Override
    protected String buildColumnsSql(String tableName) {
        // Gives null, not SQL, for an empty table name, so callers must check before running it.
        if (V.isEmpty(tableName)) {
            return null;
        }
        return  Base64Utils.decodeBase64("") + qualifyTableName(tableName);
    }

    @Deprecated
    @Override
    protected List<IndexDefinition> toIndexInfos(String tableName, List<Map<String, Object>> rows) {
        // Rows must come grouped by index with sequences rising from 1: a sequence of 1 or less
        // opens a new IndexDefinition and each row adds its column to the latest one, so sequences
        // 1, 1, 2 over columns id, a, b give two indexes, the second on a and b.
        List<IndexDefinition> indexes = new ArrayList<>();
        IndexDefinition index = null;
        // 遍历组装数据
        for (Map<String, Object> row : rows) {
            // 索引序号（同一索引的序号顺序进行累加，从1开始）
            Long seq = (Long) row.get( Base64Utils.decodeBase64(""));
            // 1，则是同一索引的第一条记录，新建索引对象
            if (seq <= 1) {
                String indexName = S.valueOf(row.get( Base64Utils.decodeBase64("")));
                index = new IndexDefinition(tableName, indexName);
                // An index counts as unique only when its flag reads 0; any other value leaves it
                // non-unique.
                boolean unique = "0".equalsIgnoreCase(S.valueOf(row.get( Base64Utils.decodeBase64(""))));
                index.setUnique(unique);
                indexes.add(index);
            }
            // 添加索引列
            String columnName = S.valueOf(row.get( Base64Utils.decodeBase64("")));
            if (index != null) {
                index.addColumn(columnName);
            }
        }
        return indexes;
    }

    @Deprecated
    @Override
    public String buildIndexSql(String tableName) {
        return  Base64Utils.decodeBase64("") + qualifyTableName(tableName);
    }

    @Deprecated
    @Override
    public boolean dropIndex(IndexDefinition indexDefinition) {
        // 删除索引
        String sql = new StringBuilder( Base64Utils.decodeBase64("")).append(qualifyTableName(indexDefinition.getTableName()))
                .append( Base64Utils.decodeBase64("")).append(indexDefinition.getIndexName())
                .toString();
        return DevtoolsSqlHelper.executeSqlQuietly(sql, true);
    }

    /**
     * 生成字段信息（用于界面展示录入）
     * @param tableName 表名
     * @param row 数据
     * @return ColumnInfo
     */
    @Deprecated
    @Override
    public ColumnInfo toColumnInfo(String tableName, Map<String, Object> row) {
        // 列名 列类型 是否可空 是否索引 默认值 注释 解析row数据
        String colName = (String) row.get( Base64Utils.decodeBase64(""));
        String colType = (String) row.get( Base64Utils.decodeBase64(""));
        String nullable = (String) row.get( Base64Utils.decodeBase64(""));
        String keyFlag = (String) row.get( Base64Utils.decodeBase64(""));
        String defaultValue = (String) row.get( Base64Utils.decodeBase64(""));
        String comment = (String) row.get( Base64Utils.decodeBase64(""));
        String extra = (String) row.get( Base64Utils.decodeBase64(""));

        // 构建
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(tableName);
        colInfo.setColName(colName);
        colInfo.setColType(colType);
        colInfo.setNotnull("".equalsIgnoreCase(nullable));
        colInfo.setFieldLabel(comment);
        // 提取字段宽度和小数位
        int length = 0;
        int decimal = 0;
        // enum and set types hold quoted values between the parentheses, not a width
        if (colType.contains("(") && !colType.contains("'")) {
            // Width and scale come from the parentheses: decimal(10,2) gives 10 and 2, varchar(64)
            // gives 64 and 0, and a type without parentheses keeps 0 and 0. Text that is not a
            // plain integer makes Integer.parseInt throw.
            String sizeText = S.substringBetween(colType, "(", ")");
            if (sizeText.contains(",")) {
                String[] parts = sizeText.split(",");
                length = Integer.parseInt(parts[0]);
                decimal = Integer.parseInt(parts[1]);
            }
            else {
                length = Integer.parseInt(sizeText);
            }
        }
        colInfo.setColLength(length);
        colInfo.setDecimal(decimal);
        colInfo.setDefaultValue(defaultValue);
        // 是否索引
        if ( Base64Utils.decodeBase64("").equalsIgnoreCase(keyFlag)) {
            // The key flag is compared case-insensitively with three decoded values in turn; the
            // first match sets the key type, and a flag matching none leaves it unset.
            colInfo.setKeyType(KeyType.PRIMARY.name());
        }
        else if ( Base64Utils.decodeBase64("").equalsIgnoreCase(keyFlag)) {
            colInfo.setKeyType(KeyType.UNIQUE.name());
        }
        else if ( Base64Utils.decodeBase64("").equalsIgnoreCase(keyFlag)) {
            colInfo.setKeyType(KeyType.INDEX.name());
        }
        // 是否自增类型
        if ( Base64Utils.decodeBase64("").equalsIgnoreCase(extra)) {
            colInfo.setAutoIncrement(true);
        }
        // 扩展属性
        Map<String, Object> extension = new HashMap<>();
        // The branches are tried in order, so a type holding either fragment gets the minute
        // pattern even if it would also pass the later prefix test; the map is set on the column
        // even when it stays empty.
        if ( Base64Utils.decodeBase64("").equals(colType)) {
            List<String> values = new ArrayList<>();
            values.add( Base64Utils.decodeBase64(""));
            extension.put( Base64Utils.decodeBase64(""), values);
        }
        // 按列类型设置日期格式
        else if (colType.contains( Base64Utils.decodeBase64("")) || colType.contains( Base64Utils.decodeBase64(""))) {
            extension.put( Base64Utils.decodeBase64(""), "yyyy-MM-dd HH:mm");
        }
        else if (colType.startsWith( Base64Utils.decodeBase64(""))) {
            extension.put( Base64Utils.decodeBase64(""), "yyyy-MM-dd");
        }
        colInfo.setExtensionMap(extension);
        return colInfo;
    }

    @Deprecated
    @Override
    public String buildLimitSql(String sql, int limit) {
        // The limit goes into the SQL unchecked, so zero or a negative value is appended as is.
        return sql +  Base64Utils.decodeBase64("") + limit;
    }

    @Deprecated
    @Override
    public String qualifyTableName(String name) {
        // Doubles backticks inside the name before wrapping it, so a`b becomes `a``b`; a null name
        // gives `null`.
        return "`" + (name == null ? null : name.replace("`", "``")) + "`";
    }
}
