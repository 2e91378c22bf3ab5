/*
 * Serializable input bean. did, product_key and prefix take part in Java serialization, while the
 * transient name and attrs are skipped; createDefaultInput leaves every field null.
 */
package com.eldanor.home.bean.rule;

import java.io.Serializable;
import java.util.Map;

public class RulesInput implements Serializable {

    public String did;
    public String product_key;
    public String prefix;

    public transient String name;
    public transient Map<String, Object> attrs;

    public static RulesInput createDefaultInput() {
        return new RulesInput();
    }
}
