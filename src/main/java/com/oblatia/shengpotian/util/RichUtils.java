/*
 * Pulls attribute values out of rich-text HTML with two regular expressions that share one
 * scanning loop. Image sources come back exactly as found. src and href values on any tag come
 * back only when they are local paths or content URIs.
 */
package com.oblatia.shengpotian.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichUtils {

    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);
    private static final Pattern SRC_OR_HREF = Pattern.compile("\\s(?:src|href)\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    /**
     * 内容中所有图片的地址
     */
    public static ArrayList<String> returnImageUrlsFromHtml(String html) {
        return find(IMG_SRC, html, false);
    }

    /**
     * 内容中引用的本地文件（src/href 为本地路径或 content uri），发布前需上传
     */
    public static List<String> getHtmlSrcOrHrefList(String html) {
        return find(SRC_OR_HREF, html, true);
    }

    private static ArrayList<String> find(Pattern pattern, String html, boolean localOnly) {
        ArrayList<String> list = new ArrayList<>();
        if (html == null) {
            return list;
        }
        Matcher matcher = pattern.matcher(html);
        while (matcher.find()) {
            String src = matcher.group(1);
            if (!localOnly || src.startsWith("/") || src.startsWith("content://")) {
                list.add(src);
            }
        }
        return list;
    }
}
