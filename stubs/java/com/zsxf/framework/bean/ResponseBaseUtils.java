// Stand-in for the maker's framework (com.zsxf.framework): the stand-in server sends plain JSON,
// so the answer is handed on unchanged.
package com.zsxf.framework.bean;

public class ResponseBaseUtils {

    public static String getRealResponse(String response) {
        return response;
    }
}
