/*
 * Holds generated SQL texts as an entity extending BaseEntity: table creation DDL, initial data
 * SQL, relation SQL and an init SQL file value.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.entity.BaseEntity;

@Deprecated
public class SqlScripts extends BaseEntity {
    private static final long serialVersionUID = 1110010011111001111L;

    private String createDdl;
    private String initDataSql;
    private String relationsSql;
    private String initSqlFile;

    public String getCreateDdl() {
        return createDdl;
    }

    public String getInitDataSql() {
        return initDataSql;
    }

    public String getRelationsSql() {
        return relationsSql;
    }

    public String getInitSqlFile() {
        return initSqlFile;
    }

    /**
     * Each setter returns this, so several scripts can be assigned in one chained expression, for
     * example new SqlScripts().setCreateDdl(d).setInitDataSql(s).
     */
    public SqlScripts setCreateDdl(String createDdl) {
        this.createDdl = createDdl;
        return this;
    }

    public SqlScripts setInitDataSql(String initDataSql) {
        this.initDataSql = initDataSql;
        return this;
    }

    public SqlScripts setRelationsSql(String relationsSql) {
        this.relationsSql = relationsSql;
        return this;
    }

    public SqlScripts setInitSqlFile(String initSqlFile) {
        this.initSqlFile = initSqlFile;
        return this;
    }
}
