// Stand-in for the maker's framework (com.zsxf.framework): play-URL callback.
package com.zsxf.framework.request.bilibili;

public interface BilibiliCallBackListener {

    void success(String res);

    void fail(String res);
}
