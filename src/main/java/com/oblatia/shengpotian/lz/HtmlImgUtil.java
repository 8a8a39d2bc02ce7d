/*
 * Prepares an HTML fragment for export to Word. topString and botString wrap it into a UTF-8
 * document, and replaceImg gives each img tag a fixed width.
 */
package com.oblatia.shengpotian.lz;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 转 Word 前的 html：完整文档的头尾，图片改为固定宽度（Word 不认百分比宽度）
 */
public class HtmlImgUtil {

    private static final Pattern IMG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);

    private static final int WORD_IMG_WIDTH = 550;

    public static String topString() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>";
    }

    public static String botString() {
        return "</body></html>";
    }

    public static String replaceImg(String html) {
        Matcher matcher = IMG.matcher(html);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // Strips only double-quoted width and height attributes, then closes the tag with the
            // fixed width. For example, <img src="a.png" width="100%"> becomes <img src="a.png">
            // and then <img src="a.png" width="550"/>.
            String img = matcher.group().replaceAll("\\s*(width|height)\\s*=\\s*\"[^\"]*\"", "")
                    .replaceFirst("\\s*/?>$", " width=\"" + WORD_IMG_WIDTH + "\"/>");
            // quoteReplacement keeps a $ or \ inside the tag from being read as a group reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(img));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
