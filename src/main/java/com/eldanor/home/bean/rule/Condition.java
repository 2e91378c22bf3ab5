/*
 * Serializable holder of three public strings, left, opt and right, with no behavior of its own.
 */
package com.eldanor.home.bean.rule;

import java.io.Serializable;

public class Condition implements Serializable {

    public String left;
    public String opt;
    public String right;
}
