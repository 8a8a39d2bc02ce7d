// Stand-in for the maker's framework (com.zsxf.framework): request bean, posted as form params.
package com.zsxf.framework.bean.req;

public class ReqVideoBean {

    private String categoryId;
    private String pageSize;
    private String pageIndex;
    private String videoType;
    private String orderBy;
    private String appId;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
