/*
 * MyBatis-Plus entity over table iam_resource_permission that extends BaseEntity with seven stored
 * fields, each behind a plain getter and setter with no checks or conversion; permissionList holds
 * further ResourcePermission objects kept in memory only.
 */
package com.valrirex.devtools.generator;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.valrirex.core.entity.BaseEntity;

import java.util.List;

/**
 * 资源权限（宿主应用的菜单及权限表）
 */
@TableName("iam_resource_permission")
@Deprecated
public class ResourcePermission extends BaseEntity {
    /**
     * Fixed serialization id; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1001110100011101110L;

    private Long parentId;
    private String appModule;
    private String displayType;
    private String displayName;
    private String resourceCode;
    private String permissionCode;
    private Long sortId;

    /**
     * exist = false keeps this field out of the SQL that MyBatis-Plus generates, so mapper reads
     * leave it null and saves ignore it; code has to fill it itself.
     */
    @TableField(exist = false)
    private List<ResourcePermission> permissionList;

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

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getResourceCode() {
        return resourceCode;
    }

    public void setResourceCode(String resourceCode) {
        this.resourceCode = resourceCode;
    }

    public String getPermissionCode() {
        return permissionCode;
    }

    public void setPermissionCode(String permissionCode) {
        this.permissionCode = permissionCode;
    }

    public Long getSortId() {
        return sortId;
    }

    public void setSortId(Long sortId) {
        this.sortId = sortId;
    }

    public List<ResourcePermission> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(List<ResourcePermission> permissionList) {
        this.permissionList = permissionList;
    }
}
