// Stand-in for the maker's framework Alipay payment: a plain stand-in, billing is not rebuilt.
package com.zsxf.framework.pay.alipay;

public interface NotifyListener {
    void success(Object result);

    void error(Object result);
}
