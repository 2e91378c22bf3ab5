/*
 * Serializable pair of strings, attr_name and value, with no behavior.
 */
package com.eldanor.home.bean.rule;

import java.io.Serializable;

public class RulesEventAttr implements Serializable {

    public String attr_name;
    public String value;
}
