/*
 * Mirrors the nested JSON of the friend-list reply for Gson: pageInfo, then its list of friends.
 */
package com.hc.friendtrack.net.res;

import java.io.Serializable;
import java.util.List;

public class QueryFriendRes {

    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable so JumpUtils can put a friend into an Intent extra for
         * FamilyLocationActivity.
         */
        public static class ListBean implements Serializable {

            private String friendUsername;

            public String getFriendUsername() {
                return friendUsername;
            }
        }
    }
}
