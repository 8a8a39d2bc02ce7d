// Stand-in for the maker's framework ads (com.zsxf.framework.ad): a plain stand-in, no ad is ever shown.
package com.zsxf.framework.ad;

public interface AdCallBackListener {
    void success(String resultInfo);

    void fail(String resultInfo);

    void error(String resultInfo);

    void onTimeout(String resultInfo);

    void close(String resultInfo);
}
