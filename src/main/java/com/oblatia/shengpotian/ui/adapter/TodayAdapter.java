/*
 * An empty class that declares no fields, methods or supertype.
 */
package com.oblatia.shengpotian.ui.adapter;

public class TodayAdapter {
}
