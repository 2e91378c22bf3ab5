package com.eldanor.home.bean.rule;

import java.io.Serializable;

/**
 * Same fields as Condition. Rule's condition groups hold this type.
 */
public class RulesCondition implements Serializable {

    public String left;
    public String right;
    public String opt;
}
