package com.valrirex.devtools.generator;

import java.io.Serializable;
import java.util.List;

/**
 * 命令修改模型
 */
@Deprecated
public class ResultCommandModel implements Serializable {
    private static final long serialVersionUID = 1010010100001001011L;

    private GenerateConfig modelInfo;

    private List<String> modifyList;

    private String effectPanel;

    public GenerateConfig getModelInfo() {
        return modelInfo;
    }

    public List<String> getModifyList() {
        return modifyList;
    }

    public String getEffectPanel() {
        return effectPanel;
    }

    public ResultCommandModel setModelInfo(GenerateConfig modelInfo) {
        this.modelInfo = modelInfo;
        return this;
    }

    public ResultCommandModel setModifyList(List<String> modifyList) {
        this.modifyList = modifyList;
        return this;
    }

    public ResultCommandModel setEffectPanel(String effectPanel) {
        this.effectPanel = effectPanel;
        return this;
    }
}
