/*
 * Carries one generator request: a module and command, client config, client info, column list, a
 * model object, a query object, three extra typed objects and a free-form map, with each payload's
 * type fixed by a type parameter. Both constructors fill clientInfo from SystemInfoHelper through
 * the field initializer, then stamp its el value from GeneratorConfigHelper.getLicense(). Callers
 * then fill the rest through chained setters or the with* helpers, which pull defaults from
 * GeneratorConfigHelper and EntityFieldReader. Fields left unset stay null.
 */
package com.valrirex.devtools.generator;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * API请求
 *
 * M entity model
 * DTO queryObj
 */
@Deprecated
public class ApiRequest<M,DTO,AdditionalObj1, AdditionalObj2, AdditionalObj3> implements Serializable {
    /**
     * Pinned so instances serialized earlier still deserialize; changing it makes those fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1111101000011101101L;

    public ApiRequest(){
        // Field initializers run before the constructor body, so clientInfo already holds the
        // SystemInfoHelper result when setEl is called on it.
        this.clientInfo.setEl(GeneratorConfigHelper.getLicense());
    }

    /**
     * Fills module and command at construction, for example ("a", "b"), so only the payload fields
     * remain to be set.
     */
    public ApiRequest(String module, String command){
        this.clientInfo.setEl(GeneratorConfigHelper.getLicense());
        this.module = module;
        this.command = command;
    }

    /**
     * 模块
     */
    private String module;

    /**
     * 操作指令
     */
    private String command;

    /**
     * 客户端生成配置
     */
    private GeneratorInfo clientConfig;

    /**
     * 环境变量
     */
    private ClientInfo clientInfo = SystemInfoHelper.getSystemInfo();

    /**
     * 字段列表
     */
    private List<ColumnDefine> columnDefines;

    /**
     * 实体Model对象
     */
    private M modelObject;

    /**
     * 补充对象1
     */
    private AdditionalObj1 additionalObj1;

    /**
     * 补充对象2
     */
    private AdditionalObj2 additionalObj2;

    /**
     * 补充对象3
     */
    private AdditionalObj3 additionalObj3;

    /**
     * 补充的无法代码化的Map变量
     */
    private Map<String, Object> additionalMap;

    /**
     * 查询条件参数
     */
    private DTO queryMapDto;

    /**
     * 具备默认的clientConfig
     */
    @Deprecated
    public ApiRequest withDefaultClientConfig(){
        // Replaces any clientConfig set earlier with the helper's current value. The return is the
        // raw type, so a chained call after it no longer carries the type arguments.
        this.clientConfig = GeneratorConfigHelper.getGeneratorInfo();
        return this;
    }

    /**
     * 具备默认的columnDefines
     */
    @Deprecated
    public ApiRequest  withDefaultColumnDefines(){
        // Replaces any earlier column list with what EntityFieldReader returns at call time.
        this.columnDefines = EntityFieldReader.getEntityFields();
        return this;
    }

    /**
     * 设置queryMapDto
     */
    @Deprecated
    public ApiRequest  withQueryMapDto(DTO queryMapDto){
        // Does the same as setQueryMapDto but returns the raw type.
        this.queryMapDto = queryMapDto;
        return this;
    }

    /***************************************************************
     *   getter/setter
     ***************************************************************/

    public String getModule() {
        return module;
    }

    public String getCommand() {
        return command;
    }

    public GeneratorInfo getClientConfig() {
        return clientConfig;
    }

    /**
     * Returns the held object itself, so setting fields on the result changes this request.
     */
    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public List<ColumnDefine> getColumnDefines() {
        return columnDefines;
    }

    public M getModelObject() {
        return modelObject;
    }

    public AdditionalObj1 getAdditionalObj1() {
        return additionalObj1;
    }

    public AdditionalObj2 getAdditionalObj2() {
        return additionalObj2;
    }

    public AdditionalObj3 getAdditionalObj3() {
        return additionalObj3;
    }

    public Map<String, Object> getAdditionalMap() {
        return additionalMap;
    }

    public DTO getQueryMapDto() {
        return queryMapDto;
    }

    public ApiRequest<M, DTO, AdditionalObj1, AdditionalObj2, AdditionalObj3> setModule(final String module) {
        this.module = module;
        return this;
    }

    public ApiRequest<M, DTO, AdditionalObj1, AdditionalObj2, AdditionalObj3> setCommand(final String command) {
        this.command = command;
        return this;
    }

    public ApiRequest<M, DTO, AdditionalObj1, AdditionalObj2, AdditionalObj3> setClientConfig(final GeneratorInfo clientConfig) {
        this.clientConfig = clientConfig;
        return this;
    }

    /**
     * The replacement carries its own el, not the license value the constructor stamped.
     */
    public ApiRequest<M, DTO, AdditionalObj1, AdditionalObj2, AdditionalObj3> setClientInfo(final ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
        return this;
    }

    public ApiRequest<M, DTO, AdditionalObj1, AdditionalObj2, AdditionalObj3> setColumnDefines(final List<ColumnDefine> columnDefines) {
        this.columnDefines = columnDefines;
        return this;
    }

    public ApiRequest<M, DTO, AdditionalObj1, AdditionalObj2, AdditionalObj3> setModelObject(final M modelObject) {
        this.modelObject = modelObject;
        return this;
    }

    public ApiRequest<M, DTO, AdditionalObj1, AdditionalObj2, AdditionalObj3> setAdditionalObj1(final AdditionalObj1 additionalObj1) {
        this.additionalObj1 = additionalObj1;
        return this;
    }

    public ApiRequest<M, DTO, AdditionalObj1, AdditionalObj2, AdditionalObj3> setAdditionalObj2(final AdditionalObj2 additionalObj2) {
        this.additionalObj2 = additionalObj2;
        return this;
    }

    public ApiRequest<M, DTO, AdditionalObj1, AdditionalObj2, AdditionalObj3> setAdditionalObj3(final AdditionalObj3 additionalObj3) {
        this.additionalObj3 = additionalObj3;
        return this;
    }

    public ApiRequest<M, DTO, AdditionalObj1, AdditionalObj2, AdditionalObj3> setAdditionalMap(final Map<String, Object> additionalMap) {
        this.additionalMap = additionalMap;
        return this;
    }

    public ApiRequest<M, DTO, AdditionalObj1, AdditionalObj2, AdditionalObj3> setQueryMapDto(final DTO queryMapDto) {
        this.queryMapDto = queryMapDto;
        return this;
    }
}
