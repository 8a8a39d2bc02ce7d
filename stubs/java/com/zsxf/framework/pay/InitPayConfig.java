// Stand-in for the maker's framework payment set-up: a plain stand-in, billing is not rebuilt.
package com.zsxf.framework.pay;

public class InitPayConfig {
    public static boolean ALI_INIT_FLAG = true;
    public static boolean WX_INIT_FLAG = false;
    public static boolean WX_H5_INIT_FLAG = true;
    public static boolean QQ_INIT_FLAG = false;
}
