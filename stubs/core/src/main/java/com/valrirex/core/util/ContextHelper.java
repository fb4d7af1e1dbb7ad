package com.valrirex.core.util;

import com.baomidou.mybatisplus.extension.toolkit.JdbcUtils;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

import javax.sql.DataSource;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host framework's application context holder: only the members the devtools
 * add-on calls. Registered as a bean by the stand-in's auto-configuration.
 */
public class ContextHelper implements ApplicationContextAware {

    private static ApplicationContext context;
    private static String databaseType;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        context = applicationContext;
        databaseType = null;
    }

    /** the bean of the type (the primary one when there are several), or null when there is none */
    public static <T> T getBean(Class<T> type) {
        return context.getBeanProvider(type).getIfAvailable();
    }

    public static Object getBean(String name) {
        return context.getBean(name);
    }

    /** every bean of the type, never null */
    public static <T> List<T> getBeans(Class<T> type) {
        return new ArrayList<>(context.getBeansOfType(type).values());
    }

    /** the database type name as MyBatis-Plus' DbType gives it, e.g. postgresql */
    public static String getDatabaseType() {
        if (databaseType == null) {
            databaseType = JdbcUtils.getDbType(getJdbcUrl()).getDb();
        }
        return databaseType;
    }

    public static String getJdbcUrl() {
        try (Connection connection = getBean(DataSource.class).getConnection()) {
            return connection.getMetaData().getURL();
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
