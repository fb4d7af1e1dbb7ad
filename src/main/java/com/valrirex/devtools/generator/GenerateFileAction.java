/*
 * Describes one generated file as a mutable settings object: its key, target path, template
 * content, the directory and file-name template for variable classes, and the generation type.
 * Every setter returns this, so a whole action can be built in one chained expression.
 */
package com.valrirex.devtools.generator;

/**
* 生成文件的配置项
*/
@Deprecated
public class GenerateFileAction extends BaseConfig2 {
    /**
     * Fixing the serial version keeps the serialized form compatible across recompiles while the
     * field set stays the same.
     */
    private static final long serialVersionUID = 1111001110001010010L;

    /**
     * 生成的class包名
     */
    private String key;

    /**
     * 生成的class文件dir
     */
    private String path;

    /**
     * 配置的ftl模版文件
     */
    private String content;

    /**
     * 放置属性的class文件目录
     */
    private String variableCodePath;

    /**
     * 属性class文件 命名模版
     */
    private String variableFileNameTmpl;

    /**
     * 生成类型
     */
    private ModelOrigin generateType;

    /**
     * Every field starts as null until a fluent setter assigns it.
     */
    public GenerateFileAction() {
        super();
    }

    public String getKey() {
        return key;
    }

    public String getPath() {
        return path;
    }

    public String getContent() {
        return content;
    }

    public String getVariableCodePath() {
        return variableCodePath;
    }

    public String getVariableFileNameTmpl() {
        return variableFileNameTmpl;
    }

    public ModelOrigin getGenerateType() {
        return generateType;
    }

    /**
     * Returning this rather than void lets setters be chained, for example new
     * GenerateFileAction().setKey(k).setPath(p).
     */
    public GenerateFileAction setKey(final String key) {
        this.key = key;
        return this;
    }

    public GenerateFileAction setPath(final String path) {
        this.path = path;
        return this;
    }

    public GenerateFileAction setContent(final String content) {
        this.content = content;
        return this;
    }

    public GenerateFileAction setVariableCodePath(final String variableCodePath) {
        this.variableCodePath = variableCodePath;
        return this;
    }

    public GenerateFileAction setVariableFileNameTmpl(final String variableFileNameTmpl) {
        this.variableFileNameTmpl = variableFileNameTmpl;
        return this;
    }

    public GenerateFileAction setGenerateType(final ModelOrigin generateType) {
        this.generateType = generateType;
        return this;
    }
}
