package com.valrirex.devtools.generator;

/**
 * 解码后的字符串常量
 */
@Deprecated
public interface ConfigKeys {
    String entityPathKey = Base64Utils.decodeBase64("b3V0cHV0UGF0aEVudGl0eQ==");
    String voPathKey = Base64Utils.decodeBase64("b3V0cHV0UGF0aFZv");
    String servicePathKey = Base64Utils.decodeBase64("b3V0cHV0UGF0aFNlcnZpY2U=");
    String serviceImplPathKey = Base64Utils.decodeBase64("b3V0cHV0UGF0aFNlcnZpY2VJbXBs");
    String mapperPathKey = Base64Utils.decodeBase64("b3V0cHV0UGF0aE1hcHBlcg==");
    String excelPathKey = Base64Utils.decodeBase64("b3V0cHV0UGF0aEV4Y2Vs");
    String controllerPathKey = Base64Utils.decodeBase64("b3V0cHV0UGF0aENvbnRyb2xsZXI=");
    String ENTITY_OUTPUT_PATH_KEY = Base64Utils.decodeBase64("b3V0cHV0UGF0aEJhc2VFbnRpdHk=");
    String mapperXmlPathKey = Base64Utils.decodeBase64("b3V0cHV0UGF0aE1hcHBlclhtbA==");
    String dtoPathKey = Base64Utils.decodeBase64("b3V0cHV0UGF0aER0bw==");
    String handlerPathKey = Base64Utils.decodeBase64("b3V0cHV0UGF0aEhhbmRsZXI=");
    String constantTwelve = Base64Utils.decodeBase64("");
    String constantThirteen = Base64Utils.decodeBase64("");
}
