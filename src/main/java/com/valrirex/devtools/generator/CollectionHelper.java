package com.valrirex.devtools.generator;

import com.valrirex.core.util.BeanUtils;
import com.valrirex.core.util.JSON;
import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collection helper class
 */
@Deprecated
public class CollectionHelper {

    /**
     * 设置table name，并重排列序号
     *
     * @param col
     * @param tableNameValue
     */
    @Deprecated
    public static void applyTableName(List<ColumnInfo> col, String tableNameValue) {
        for(ColumnInfo thisCol : col){
            // 设置tableName
            thisCol.setTableName(tableNameValue);
            ColumnExt colExt = thisCol.getColumnExt();
            if(colExt != null){
                colExt.setTableName(tableNameValue);
                colExt.setColName(thisCol.getColName());
                if(colExt.getFormType()!=null && colExt.getFormType().startsWith("") && colExt.getFormType().endsWith(Base64Utils.decodeBase64("X1VQTE9BRA=="))){
                    if(thisCol.getColLength() <= 150){
                        thisCol.setColLength(300);
                    }
                }
            }
            thisCol.setExtensionMap(thisCol.getExtensionMap());
            // 引用自身表的关联列
            if(colExt != null && "T".equalsIgnoreCase(colExt.getRefType()) && V.notEmpty(colExt.getTableName())
                    && colExt.getTableName().equalsIgnoreCase(colExt.getRefTable())){
                colExt.setObjectBind(ColumnExt.OBJ_BND_TP.REF_TARGET_BIND_LIST.name());
                colExt.setObjectBindList(new String[]{colExt.getObjectBind()});
                if(V.notEmpty(colExt.getExtensions())){
                    Map<String, Object> extensionsMap = thisCol.getExtensionMap();
                    extensionsMap.put(BeanUtils.convertToFieldName(BindFieldInfo::getRefTargetBindListFieldName), Base64Utils.decodeBase64("Y2hpbGRyZW4="));
                    thisCol.setExtensionMap(extensionsMap);
                }
            }
        }
        assignColumnIndex(col, true);
    }

    /**
     * 重排colIndex
     * @param col
     * @param ignoreOriginColIndex 是否忽略originColIndex
     */
    @Deprecated
    public static void assignColumnIndex(List<ColumnInfo> col, boolean ignoreOriginColIndex) {
        if(col.size() >= 1){
            if(ignoreOriginColIndex){
                col.get(0).setNewColIndex(0);
            }
            else{
                col.get(0).setColIndex(0);
            }
            for(int index=1; index<col.size(); index++){
                ColumnInfo thisCol = col.get(index);
                if(ignoreOriginColIndex){
                    thisCol.setNewColIndex(index);
                }
                else{
                    thisCol.setColIndex(index);
                }
                ColumnInfo prevCol = col.get(index-1);
                // 根据前一个的列名设置锚点
                thisCol.setAfterCol(prevCol.getColName());
            }
        }
    }

    /**
     * 构建额外的form扩展
     * @return
     */
    @Deprecated
    public static Map<String, Object> buildFormExtensions(ColumnInfo thisCol) {
        Map<String, Object> extensionMap = new HashMap<>();
        String fieldType = thisCol.getFieldPackagingType();
        String colType = thisCol.getColType();
        List<String> configList = new ArrayList<>();
        if (V.notEmpty(colType)) {
            if (String.class.getSimpleName().equals(fieldType) && colType.startsWith(Base64Utils.decodeBase64("Y2hhcg=="))) {
                configList = appendToList(configList, Base64Utils.decodeBase64("Zml4ZWQ="));
            }
            // 时间类型
            else if (Date.class.getSimpleName().equals(fieldType)) {
                // 日期
                if(colType.startsWith(Base64Utils.decodeBase64("ZGF0ZQ==")) && !colType.startsWith(Base64Utils.decodeBase64("ZGF0ZXRpbWU="))){
                    extensionMap.put(Base64Utils.decodeBase64("Zm9ybWF0dGVy"), "yyyy-MM-dd");
                }
                // 日期时间
                else {
                    extensionMap.put(Base64Utils.decodeBase64("Zm9ybWF0dGVy"), "yyyy-MM-dd HH:mm");
                }
            }
        }
        extensionMap.put(Base64Utils.decodeBase64("Y29uZmlnTGlzdA=="), configList);
        return extensionMap;
    }

    /**
     * 构建日期格式列表
     * @param thisCol
     * @return
     */
    @Deprecated
    public static List<String> buildDateFormats(ColumnInfo thisCol){
        List<String> dateFormats = null;
        String fieldType = thisCol.getFieldPackagingType();
        String colType = thisCol.getColType();
        if(V.notEmpty(colType)){
            if(Base64Utils.decodeBase64("").equals(fieldType) && colType.startsWith(Base64Utils.decodeBase64(""))){
                dateFormats = appendToList(dateFormats, Base64Utils.decodeBase64(""));
            }
            else if((!Base64Utils.decodeBase64("").equals(fieldType) && !Base64Utils.decodeBase64("").equals(fieldType)
                    || !colType.startsWith(Base64Utils.decodeBase64("")))
                    && Base64Utils.decodeBase64("").equals(fieldType)){
                // 日期
                if(colType.startsWith(Base64Utils.decodeBase64("")) && !colType.startsWith(Base64Utils.decodeBase64(""))){
                    dateFormats = appendToList(dateFormats, "yyyy-MM-dd");
                }
                // 日期时间
                else {
                    dateFormats = appendToList(dateFormats, "yyyy-MM-dd HH:mm");
                }
            }
        }
        return dateFormats;
    }

    /**
     * 收集列的扩展信息
     */
    @Deprecated
    public static List<ColumnExt> collectColumnExts(List<ColumnInfo> colInfos) {
        List<ColumnExt> colExts = new ArrayList<>();
        if(V.isEmpty(colInfos)){
            return colExts;
        }
        for(ColumnInfo colInfo :colInfos){
            // 收集非空的columnExt，并清空id
            if(colInfo.getColumnExt() != null){
                ColumnExt ext = colInfo.getColumnExt();
                ext.setId(null);
                colExts.add(ext);
            }
        }
        return colExts;
    }

    @Deprecated
    public static List appendToList(List list, Object value) {
        if(list == null) {
            list = new ArrayList();
        }
        list.add(value);
        return list;
    }

    /**
     * 构建关联字段的绑定config
     */
    @Deprecated
    public static boolean buildReferenceConfig(ColumnInfo thisCol){
        // 设置关联列对应的字段名信息
        if(V.notEmpty(thisCol.isHasReference()) && V.notEmpty(thisCol.getColumnExt())){
            ColumnBindInfo bindVoInfo = new ColumnBindInfo();
            bindVoInfo.setRefType(thisCol.getColumnExt().getRefType());
            bindVoInfo.setRefRelationship(thisCol.getColumnExt().getRefRelationship());
            String refTable = thisCol.getColumnExt().getRefTable();
            bindVoInfo.setRefTable(V.isEmpty(refTable)? "" : refTable);
            bindVoInfo.setColumn(thisCol.getColName());
            bindVoInfo.setRefColumn(thisCol.getColumnExt().getRefColumn());
            bindVoInfo.setAsColumn(thisCol.getColumnExt().getAsColumn());
            bindVoInfo.setObjectBind(thisCol.getColumnExt().getObjectBind());
            bindVoInfo.setObjectBindList(thisCol.getColumnExt().getObjectBindList());
            bindVoInfo.setOldObjectBind(thisCol.getColumnExt().getOldObjectBind());
            bindVoInfo.setOldObjectBindList(thisCol.getColumnExt().getOldObjectBindList());
            bindVoInfo.setExtensionMap(thisCol.getExtensionMap());
            // 获取对应表和列的标签注释
            String asColumnLabel = DatabaseDialectFactory.getDialect().getLabel(bindVoInfo.getRefTable(), bindVoInfo.getAsColumn());
            bindVoInfo.setAsColumnLabel(asColumnLabel);
            // 记录老extension信息
            String oldExtSource = thisCol.getColumnExt().getOldExtensions();
            if(V.isEmpty(oldExtSource)){
                oldExtSource = "{}";
            }
            bindVoInfo.setOldExtensionMap(JSON.toMap(oldExtSource));
            // 设置bindVoInfo
            thisCol.applyReference(bindVoInfo);
            return true;
        }
        return false;
    }

    /**
     * 是否是指定类型结尾
     * @param thisCol
     * @return
     */
    @Deprecated
    public static boolean isFormTypeEndingWith(ColumnInfo thisCol){
        if(V.isEmpty(thisCol.getColumnExt()) || V.isEmpty(thisCol.getColumnExt().getFormType())){
            return Boolean.FALSE;
        }
        return thisCol.getColumnExt().getFormType().endsWith(Base64Utils.decodeBase64("X1VQTE9BRA=="));
    }

    /**
     * 设置该字段为虚拟字段
     * @param thisCol
     * @return
     */
    @Deprecated
    public static boolean markVirtualReference(ColumnInfo thisCol, String pkColName){
        String formType = thisCol.getColumnExt().getFormType();
        ColumnBindInfo bindVoInfo = new ColumnBindInfo();
        bindVoInfo.setVirtual(true);
        bindVoInfo.setRefType("T");
        Map<String, Object> extensionMap = new HashMap<>(2);
        if(formType.startsWith("IMG")){
            bindVoInfo.setRefRelationship(Base64Utils.decodeBase64("MS1u"));
            // 用于转换的前字段名
            String stringFieldName = thisCol.getFieldName() + Base64Utils.decodeBase64("SW1nTGlzdA==");
            extensionMap.put(Base64Utils.decodeBase64("aW1nTGlzdEZpZWxkTmFtZQ=="), stringFieldName);
        }
        else{
            bindVoInfo.setRefRelationship(Base64Utils.decodeBase64("MS1u"));
            // 用于转换的前字段名
            String stringFieldName = thisCol.getFieldName() + Base64Utils.decodeBase64("RmlsZUxpc3Q=");
            extensionMap.put(Base64Utils.decodeBase64("ZmlsZUxpc3RGaWVsZE5hbWU="), stringFieldName);
        }
        bindVoInfo.setColumn(pkColName);
        bindVoInfo.setRefTable(Base64Utils.decodeBase64("dXBsb2FkX2ZpbGU="));
        bindVoInfo.setRefColumn(thisCol.getColName());
        bindVoInfo.setFieldName(thisCol.getFieldName());
        bindVoInfo.setExtensionMap(extensionMap);
        thisCol.applyReference(bindVoInfo);
        return Boolean.FALSE;
    }

    /**
     * 是否是数据库保留字
     * @param colName
     * @return
     */
    @Deprecated
    public static boolean isReservedKeyword(String colName){
        return new OracleDialect().isReservedWord(colName);
    }

    /**
     * 是否是系统表或devtools元数据表
     * @param tableName
     * @return
     */
    public static boolean isSystemTable(String tableName){
        return tableName != null && (AbstractDbMetadata.systemTableNames.contains(tableName.toLowerCase())
                || S.startsWithIgnoreCase(tableName, AbstractDbMetadata.builtinTablePrefix));
    }

}
