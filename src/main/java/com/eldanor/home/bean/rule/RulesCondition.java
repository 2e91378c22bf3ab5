package com.eldanor.home.bean.rule;

/**
 * Same fields as Condition but not Serializable. Rule's condition groups hold this type.
 */
public class RulesCondition {

    public String left;
    public String right;
    public String opt;
}
