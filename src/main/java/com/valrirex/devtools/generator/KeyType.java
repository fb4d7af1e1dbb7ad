package com.valrirex.devtools.generator;

/**
* 键类型
*/
public enum KeyType {
    PRIMARY,
    UNIQUE,
    INDEX
}
