/*
 * Plain getters and setters over columns parent_id, app_module, type, item_name and item_value; id
 * and deletion flag come from BaseEntity.
 */
package com.valrirex.core.entity;

import com.baomidou.mybatisplus.annotation.TableName;

/**
 * Stand-in for the host framework's dictionary entity over the host table dictionary: a definition
 * (no parent) or one of its items.
 */
@TableName("dictionary")
public class Dictionary extends BaseEntity {
    private static final long serialVersionUID = 1L;

    private Long parentId;
    private String appModule;
    private String type;
    private String itemName;
    private String itemValue;

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getAppModule() {
        return appModule;
    }

    public void setAppModule(String appModule) {
        this.appModule = appModule;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }
}
