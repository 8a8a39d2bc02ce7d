/*
 * An empty class that declares no fields, methods or supertype.
 */
package com.oblatia.shengpotian.ui.bean;

public class DialogBean {
}
