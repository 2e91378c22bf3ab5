/*
 * Wrapper that holds a list of Rule objects in its rules field.
 */
package com.eldanor.home.bean.rule;

import java.util.List;

public class Rules {

    public List<Rule> rules;
}
