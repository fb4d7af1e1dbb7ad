package com.valrirex.devtools.generator;

/**
 * 文件生成器接口
 *
 */
@Deprecated
public interface ContentGenerator {

    /**
     * 填充无需底层处理的自定义文件
     */
    @Deprecated
    String render(ConfigPayload config) throws Exception;

    /**
     * 获取默认文件内容
     */
    @Deprecated
    String getContent() throws Exception;
}
