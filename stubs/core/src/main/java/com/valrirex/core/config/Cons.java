package com.valrirex.core.config;

/**
 * Stand-in for the host framework's constants: only what the devtools add-on uses.
 */
public class Cons {

    /** common field names */
    public enum FieldName {
        id
    }
}
