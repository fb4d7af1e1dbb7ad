/*
 * Holds a list of TableExt records on top of BaseConfig2's settings. The setter stores the given
 * list as is and returns this, so calls can be chained.
 */
package com.valrirex.devtools.generator;

import java.util.List;

/**
 * 数据库附加配置
 */
@Deprecated
public class TableExtConfig extends BaseConfig2 {
    private static final long serialVersionUID = 1101010011100011000L;
    /**
     * 附加字段数据
     */
    private List<TableExt> valrirexTableExtList;

    public List<TableExt> getValrirexTableExtList() {
        return valrirexTableExtList;
    }

    public TableExtConfig setValrirexTableExtList(List<TableExt> valrirexTableExtList) {
        this.valrirexTableExtList = valrirexTableExtList;
        return this;
    }
}
