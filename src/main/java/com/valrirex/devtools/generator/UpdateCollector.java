package com.valrirex.devtools.generator;

import com.valrirex.core.util.V;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更新数据收集容器类
 */
@Deprecated
public class UpdateCollector implements Serializable {
    private static final long serialVersionUID = 1100111110100101000L;          // 序列化ID

    /**
     * Detail VO需更新表名列表
     */
    private List<String> detailVOTableList;

    /**
     * List VO需更新的表名列表
     */
    private List<String> listVOTableList;

    /**
     * Save/UpdateDTO需更新的表名列表
     */
    private List<String> dtoTableList;

    /**
     * 待更新列Map
     * Map<表名字, Map<列名字, Map<类型(detailVO、listVO、dto), ColumnExt信息>>>
     */
    private Map<String, Map<String, Map<String, ColumnExt>>> updateColumnMap;

    /**
     * 待删除列Map
     * Map<表名, List<ColumnExt>
     */
    private Map<String, List<ColumnExt>> removeColumnMap;

    /**
     * 实体绑定表Map
     * Map<待绑定表名, Map<表名字, Map<列名字, Map<类型(detailVO、listVO、dto), ColumnExt信息>>>>
     */
    private Map<String, Map<String, Map<String, Map<String, ColumnExt>>>> targetBindMap;

    /**
     * 设置DetailVO表名
     *
     * @param detailVOTable
     */
    @Deprecated
    public UpdateCollector setDetailVOTable(String detailVOTable) {
        if (detailVOTableList == null) {
            detailVOTableList = new ArrayList<>();
        }
        if (!detailVOTableList.contains(detailVOTable)) {
            detailVOTableList.add(detailVOTable);
        }
        return this;
    }

    /**
     * 设置ListVO表名
     *
     * @param listVOTable
     */
    @Deprecated
    public UpdateCollector setListVOTable(String listVOTable) {
        if (listVOTableList == null) {
            listVOTableList = new ArrayList<>();
        }
        if (!listVOTableList.contains(listVOTable)) {
            listVOTableList.add(listVOTable);
        }
        return this;
    }

    /**
     * 设置DTO表名
     *
     * @param dtoTable
     */
    @Deprecated
    public UpdateCollector setDTOTable(String dtoTable) {
        if (V.isEmpty(dtoTableList)) {
            dtoTableList = new ArrayList<>();
        }
        if (!dtoTableList.contains(dtoTable)) {
            dtoTableList.add(dtoTable);
        }
        return this;
    }

    /**
     * 设置更新列
     *
     * @param type           表类型 包括detailVO、listVO、dto
     * @param tableName      表名
     * @param valrirexColumnExt 数据库列实体
     */
    @Deprecated
    public UpdateCollector setUpdateColumn(String type, String tableName, ColumnExt valrirexColumnExt) {
        if (V.isEmpty(updateColumnMap)) {
            updateColumnMap = new HashMap<>(16);
        }

        // 获取更新列map
        Map<String, Map<String, ColumnExt>> colNameMap = updateColumnMap.get(tableName);
        if (V.isEmpty(colNameMap)) {
            colNameMap = new HashMap<>(16);
        }

        // 获取更新信息
        Map<String, ColumnExt> typeMap = colNameMap.get(valrirexColumnExt.getColName());
        if (V.isEmpty(typeMap)) {
            typeMap = new HashMap<>(16);
        }

        // 设置更新信息
        typeMap.put(type, valrirexColumnExt);
        colNameMap.put(valrirexColumnExt.getColName(), typeMap);

        // 设置更新表名信息列表
        updateColumnMap.put(tableName, colNameMap);
        return this;
    }

    /**
     * 设置待删除列
     *
     * @param tableName      表名
     * @param valrirexColumnExt 数据库列实体
     */
    @Deprecated
    public UpdateCollector setRemoveColumn(String tableName, ColumnExt valrirexColumnExt) {
        if (V.isEmpty(removeColumnMap)) {
            removeColumnMap = new HashMap<>(16);
        }

        // 获取已经增加的待删除列信息
        List<ColumnExt> valrirexColumnExts = removeColumnMap.get(tableName);

        if (V.isEmpty(valrirexColumnExts)) {
            valrirexColumnExts = new ArrayList<>();
        }

        valrirexColumnExts.add(valrirexColumnExt);

        // 设置待删除列
        removeColumnMap.put(tableName, valrirexColumnExts);
        return this;
    }

    /**
     * 设置实体绑定表
     *
     * @param targetTableName 待生成实体绑定的表名
     */
    @Deprecated
    public UpdateCollector setTargetBindTable(String targetTableName) {
        if (V.isEmpty(targetBindMap)) {
            targetBindMap = new HashMap<>(16);
        }
        targetBindMap.put(targetTableName, updateColumnMap);
        return this;
    }

    /**
     * 校验对象数据是否为空
     *
     * @return true: 数据全为空，false：数据不全为空
     */
    @Deprecated
    public boolean isAllEmpty() {
        return V.isEmpty(getDtoTableList()) && V.isEmpty(getDetailVOTableList()) && V.isEmpty(getListVOTableList());
    }

    /**
     * 获取表名和ExtMap
     *
     * @return key-value，key：表名，value：TableProfile
     */
    @Deprecated
    public Map<String, TableProfile> getTableName2ExtMap() {
        if (isAllEmpty()) {
            return Collections.emptyMap();
        }

        Map<String, TableProfile> table2Map = new HashMap<>();

        // 处理DetailVO
        if (V.notEmpty(detailVOTableList)) {
            for (String tableName : detailVOTableList) {
                if (!table2Map.containsKey(tableName)) {
                    table2Map.put(tableName, TableProfileCache.getTableProfile(tableName));
                }
            }
        }

        // 处理ListVO
        if (V.notEmpty(listVOTableList)) {
            for (String tableName : listVOTableList) {
                if (!table2Map.containsKey(tableName)) {
                    table2Map.put(tableName, TableProfileCache.getTableProfile(tableName));
                }
            }
        }

        // 处理DTO
        if (V.notEmpty(dtoTableList)) {
            for (String tableName : dtoTableList) {
                if (!table2Map.containsKey(tableName)) {
                    table2Map.put(tableName, TableProfileCache.getTableProfile(tableName));
                }
            }
        }

        return table2Map;
    }

    public List<String> getDetailVOTableList() {
        return detailVOTableList;
    }

    public List<String> getListVOTableList() {
        return listVOTableList;
    }

    public List<String> getDtoTableList() {
        return dtoTableList;
    }

    public Map<String, Map<String, Map<String, ColumnExt>>> getUpdateColumnMap() {
        return updateColumnMap;
    }

    public Map<String, List<ColumnExt>> getRemoveColumnMap() {
        return removeColumnMap;
    }

    public Map<String, Map<String, Map<String, Map<String, ColumnExt>>>> getTargetBindMap() {
        return targetBindMap;
    }

    public void setDetailVOTableList(final List<String> detailVOTableList) {
        this.detailVOTableList = detailVOTableList;
    }

    public void setListVOTableList(final List<String> listVOTableList) {
        this.listVOTableList = listVOTableList;
    }

    public void setDtoTableList(final List<String> dtoTableList) {
        this.dtoTableList = dtoTableList;
    }

    public void setUpdateColumnMap(final Map<String, Map<String, Map<String, ColumnExt>>> updateColumnMap) {
        this.updateColumnMap = updateColumnMap;
    }

    public void setRemoveColumnMap(final Map<String, List<ColumnExt>> removeColumnMap) {
        this.removeColumnMap = removeColumnMap;
    }

    public void setTargetBindMap(final Map<String, Map<String, Map<String, Map<String, ColumnExt>>>> targetBindMap) {
        this.targetBindMap = targetBindMap;
    }
}
