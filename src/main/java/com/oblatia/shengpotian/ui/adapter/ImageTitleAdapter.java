package com.oblatia.shengpotian.ui.adapter;

/**
 * Declares an empty class with no members.
 */
public class ImageTitleAdapter {
}
