/*
 * Holds one user's summary row for UserDetailAdpater: display name, user id, total count and
 * not-verified count. All four are Strings, so the adapter puts them straight into TextViews.
 */
package com.brataro.rahul.kypdataentry.adapter;

public class UserDetailModel {
    private String Name;
    private  String UserId;
    /**
     * Kept as text; the adapter shows it verbatim without any numeric formatting.
     */
    private String TotalCount;
    private String NotVerified;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(String totalCount) {
        TotalCount = totalCount;
    }

    public String getNotVerified() {
        return NotVerified;
    }

    public void setNotVerified(String notVerified) {
        NotVerified = notVerified;
    }
}
