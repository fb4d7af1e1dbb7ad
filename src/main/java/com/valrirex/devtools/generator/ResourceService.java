package com.valrirex.devtools.generator;

import com.valrirex.core.service.BaseService;

import java.util.List;
import java.util.Map;

@Deprecated
public interface ResourceService extends BaseService<ResourcePermission> {

    /**
     * 获取字典列表
     *
     * @return 字典列表
     */
    @Deprecated
    List<ResourcePermission> listMenuResources();

    /**
     * 获取单个字典
     *
     * @param params 参数
     * @return 字典
     */
    @Deprecated
    ResourcePermission saveResource(Map<String, Object> params);

    /**
     * 填充字典item
     *
     * @param configuration 配置
     * @param tableInfo     表信息
     * @param itemsMap      items集合
     */
    @Deprecated
    void savePermissions(ClassStorageRequest configuration, TableInfo tableInfo, Map<String, List<ApiPermission>> itemsMap);
}
