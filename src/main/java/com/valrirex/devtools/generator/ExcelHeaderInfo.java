package com.valrirex.devtools.generator;

import java.io.Serializable;
import java.util.List;

/**
 * Excel头信息
 */
@Deprecated
public class ExcelHeaderInfo implements Serializable {

    /**
     * 头文件信息
     */
    private List<List<String>> headerList;

    /**
     * 文件名字
     */
    private String excelFileName;

    public List<List<String>> getHeaderList() {
        return headerList;
    }

    public String getExcelFileName() {
        return excelFileName;
    }

    public ExcelHeaderInfo setHeaderList(final List<List<String>> headerList) {
        this.headerList = headerList;
        return this;
    }

    public ExcelHeaderInfo setExcelFileName(final String excelFileName) {
        this.excelFileName = excelFileName;
        return this;
    }
}
