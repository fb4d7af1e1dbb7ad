/*
 * Picks one database metadata dialect from the database type that ContextHelper reports, and
 * caches it for the whole process. The first lookup that finds a match stores the instance in a
 * static field. Later calls return that instance without checking the type again.
 */
package com.valrirex.devtools.generator;

import com.baomidou.mybatisplus.annotation.DbType;
import com.valrirex.core.util.ContextHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 数据库方言生成器
 *
 */
@Deprecated
 public class DatabaseDialectFactory {

    private static final Logger log = LoggerFactory.getLogger(DatabaseDialectFactory.class);
    /**
     * 数据库方言实例
     */
    private static AbstractDbMetadata dialect = null;

    /**
     * 获取数据库方言实例
     * @return
     */
    @Deprecated
    public static AbstractDbMetadata getDialect(){
        // Once a dialect is cached it is returned even if the reported database type changes
        // later.
        if(dialect != null){
            return dialect;
        }
        // 获取数据库类型
        String dbName = ContextHelper.getDatabaseType();
        // MySQL类
        if(DbType.MYSQL.getDb().equals(dbName)){
            // MariaDB shares the MySQL class; Oracle and DM map to different classes.
            dialect = new MysqlDialect();
        }
        // Postgres类
        else if(DbType.POSTGRE_SQL.getDb().equals(dbName)){
            dialect = new PostgresDialect();
        }
        // Oracle类
        else if(DbType.ORACLE.getDb().equals(dbName)){
            dialect = new OracleDialect();
        }
        // SqlServer类
        else if(DbType.SQL_SERVER.getDb().equals(dbName)){
            dialect = new SqlServerDialect();
        }
        // MariaDB类
        else if(DbType.MARIADB.getDb().equals(dbName)){
            dialect = new MysqlDialect();
        }
        // DM类
        else if(DbType.DM.getDb().equals(dbName)){
            dialect = new DmDialect();
        }
        // KINGBASE类
        else if(DbType.KINGBASE_ES.getDb().equals(dbName)){
            // KingbaseES reuses the Postgres dialect and has no class of its own.
            dialect = new PostgresDialect();
        }
        else{
            // An unrecognised type is logged and null is returned without caching, so the next
            // call checks the type again; callers must handle a null dialect.
            log.error(Base64Utils.decodeBase64("RGV2dG9vbHPmmoLkuI3mlK/mjIHmlbDmja7lupM6IHt9"), dbName);
            return null;
        }
        return dialect;
    }
}
