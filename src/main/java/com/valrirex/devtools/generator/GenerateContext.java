package com.valrirex.devtools.generator;

import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import java.io.Serializable;

/**
 * 自动生成Model 上下文
 */
@Deprecated
public class GenerateContext implements Serializable {
    private static final long serialVersionUID = 1010100010110100011L;

    private String table;
    private String className;
    private String label;
    private String module;

    @Deprecated
    public String getClassInstName(){
        return S.uncapFirst(getClassName());
    }

    @Deprecated
    public String getClassName() {
        if (V.notEmpty(className)) {
            return className;
        }
        return CodeGenUtils.toCapCamelCase(getTable());
    }

    public String getTable() {
        return table;
    }

    public String getLabel() {
        return label;
    }

    public String getModule() {
        return module;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
