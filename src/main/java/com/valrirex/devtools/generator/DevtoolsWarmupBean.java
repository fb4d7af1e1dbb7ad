/*
 * Registers a Spring component whose warmUp method does nothing when called.
 */
package com.valrirex.devtools.generator;

import org.springframework.stereotype.Component;

/**
 * 预热用Bean
 *
 */
@Component
@Deprecated
public class DevtoolsWarmupBean {

    @Deprecated
    public void warmUp() {
        // empty..
    }

}
