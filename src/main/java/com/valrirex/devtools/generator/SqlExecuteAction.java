/*
 * Plain data carrier that extends BaseConfig2 and holds a list of SQL statements and a list of
 * Boolean logging flags for those statements. It stores whatever lists it is given, including
 * null.
 */
package com.valrirex.devtools.generator;

import java.util.List;

/**
 * sql脚本执行
 *
 */
@Deprecated
 public class SqlExecuteAction extends BaseConfig2 {
     private static final long serialVersionUID = 1001_0000_1010_0101_1_00L;
    /**
     * sql脚本
     */
    private List<String> stmts;
    /**
     * 各sql脚本是否打印日志
     */
    private List<Boolean> logOrNotList;

    public List<String> getStmts() {
        return stmts;
    }

     public List<Boolean> getLogOrNotList() {
        return logOrNotList;
    }

     public void setStmts(final List<String> stmts) {
        this.stmts = stmts;
    }

     public void setLogOrNotList(final List<Boolean> logOrNotList) {
        this.logOrNotList = logOrNotList;
    }
}
