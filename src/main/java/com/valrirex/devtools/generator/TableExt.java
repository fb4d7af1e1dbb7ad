package com.valrirex.devtools.generator;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.valrirex.core.entity.BaseEntity;
import com.valrirex.core.util.JSON;
import com.valrirex.core.util.V;

import java.util.HashMap;
import java.util.Map;

/**
 * 表扩展信息
 * 
 */
@TableName("valrirex_table_ext")
@Deprecated
public class TableExt extends BaseEntity {
    private static final long serialVersionUID = 1001100001101011100L;

    private String tableName;
    @TableField(exist = false)
    private String oldTableName;
    private String objName;
    private String idType;
    private String module;
    private String className;
    /**
     * 扩展属性
     */
    private String extensions;

    /**
     * 是否树形表
     * @return
     */
    @Deprecated
    public boolean getTreeStruct(){
        if(V.isEmpty(extensions)){
            return false;
        }
        Map<String, Object> extensionMap = JSON.parseObject(extensions, Map.class);
        Object treeStruct = extensionMap.get(Base64Utils.decodeBase64("dHJlZVN0cnVjdA=="));
        if(treeStruct == null){
            return false;
        }
        return Boolean.valueOf(String.valueOf(treeStruct));
    }

    /**
     * 是否树形表
     * @param hasTree
     */
    @Deprecated
    public void setTreeStruct(boolean hasTree) {
        Map<String, Object> extensionMap = null;
        if(V.isEmpty(extensions)){
            extensionMap = new HashMap<>();
        }
        else{
            extensionMap = JSON.parseObject(extensions, Map.class);
        }
        extensionMap.put(Base64Utils.decodeBase64("dHJlZVN0cnVjdA=="), hasTree);
        // 重新赋值
        this.extensions = JSON.stringify(extensionMap);
    }

    public String getTableName() {
        return this.tableName;
    }

    public String getOldTableName() {
        return this.oldTableName;
    }

    public String getObjName() {
        return this.objName;
    }

    public String getIdType() {
        return this.idType;
    }

    public String getModule() {
        return this.module;
    }

    public String getClassName() {
        return this.className;
    }

    public String getExtensions() {
        return this.extensions;
    }

    public TableExt setTableName(final String tableName) {
        this.tableName = tableName;
            return this;
    }

    public TableExt setOldTableName(final String oldTableName) {
        this.oldTableName = oldTableName;
            return this;
    }

    public TableExt setObjName(final String objName) {
        this.objName = objName;
            return this;
    }

    public TableExt setIdType(final String idType) {
        this.idType = idType;
            return this;
    }

    public TableExt setModule(final String module) {
        this.module = module;
            return this;
    }

    public TableExt setClassName(final String className) {
        this.className = className;
            return this;
    }

    public TableExt setExtensions(final String extensions) {
        this.extensions = extensions;
            return this;
    }
}
