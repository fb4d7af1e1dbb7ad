package com.valrirex.devtools.generator;

import com.valrirex.core.util.V;

import java.io.Serializable;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 单个实体类的Meta
 *
 */
@Deprecated
public class EntityMeta implements Serializable{
    private static final Logger log = LoggerFactory.getLogger(EntityMeta.class);

    private static final long serialVersionUID = 1000110111001010101L;

    /**
     * [数据库字段] 源数据字段信息
     */
    private List<ColumnInfo> valrirexColumns;

    /**
     * 配置类信息
     */
    private GenerateContext model;

    /**
     * 支持的层
     */
    private List<String> layers;

    /**
     * 绑定信息
     */
    private List<ColumnBindInfo> referenceFields;

    /**
     * 获取主键字段
     */
    @Deprecated
    public ColumnInfo getPkColumn() {
        List<ColumnInfo> pkColumns = CodeGenUtils.filterPrimaryKeys(this.valrirexColumns);
        if (V.notEmpty(pkColumns)) {
            ColumnInfo pk = pkColumns.get(0);
            if (pkColumns.size() > 1) {
                log.warn(Base64Utils.decodeBase64("5a2Y5Zyo5aSa5Liq5Li76ZSu77yM5Y+W56ys5LiA5Liq"));
            }
            return pk;
        }
        log.warn(Base64Utils.decodeBase64("5pyq5om+5Yiw5Li76ZSu"));
        return null;
    }

    /**
     * 获取主键类型
     */
    @Deprecated
    public String getPkType() {
        ColumnInfo pkColumn = getPkColumn();
        if (pkColumn != null) {
            // 主键自增
            if (pkColumn.isAutoIncrement()) {
                return TableInfo.PK_TP.AUTO.name();
            }
            // 主键是 id_worker
            if (Base64Utils.decodeBase64("TG9uZw==").equalsIgnoreCase(pkColumn.getFieldPackagingType())) {
                return TableInfo.PK_TP.ID_WORKER.name();
            }
            // 主键是  uuid
            if (Base64Utils.decodeBase64("U3RyaW5n").equals(pkColumn.getFieldType())) {
                return TableInfo.PK_TP.UUID.name();
            }
        }
        log.warn(Base64Utils.decodeBase64("5peg5rOV6K+G5Yir6KGoIHt9IOeahOS4u+mUruexu+Weiw=="), model.getTable());
        return "";
    }

    public List<ColumnInfo> getValrirexColumns() {
        return valrirexColumns;
    }

    public GenerateContext getModel() {
        return model;
    }

    public List<String> getLayers() {
        return layers;
    }

    public List<ColumnBindInfo> getReferenceFields() {
        return referenceFields;
    }

    ////////////////////////////////////// set方法 ///////////////////////////////////////////////

    public void setValrirexColumns(final List<ColumnInfo> valrirexColumns) {
        this.valrirexColumns = valrirexColumns;
    }

    public void setModel(final GenerateContext model) {
        this.model = model;
    }

    public void setLayers(final List<String> layers) {
        this.layers = layers;
    }

    public void setReferenceFields(final List<ColumnBindInfo> referenceFields) {
        this.referenceFields = referenceFields;
    }

}
