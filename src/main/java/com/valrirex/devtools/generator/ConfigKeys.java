package com.valrirex.devtools.generator;

/**
 * 解码后的字符串常量
 */
@Deprecated
public interface ConfigKeys {
    String constantOne = TextDecoder.decode("");
    String constantTwo = TextDecoder.decode("");
    String constantThree = TextDecoder.decode("");
    String constantFour = TextDecoder.decode("");
    String constantFive = TextDecoder.decode("");
    String constantSix = TextDecoder.decode("");
    String constantSeven = TextDecoder.decode("");
    String constantEight = TextDecoder.decode("");
    String constantNine = TextDecoder.decode("");
    String constantTen = TextDecoder.decode("");
    String constantEleven = TextDecoder.decode("");
    String constantTwelve = TextDecoder.decode("");
    String constantThirteen = TextDecoder.decode("");
}
