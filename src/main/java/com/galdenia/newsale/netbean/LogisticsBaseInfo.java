/*
 * Maps one logistics change entry from JSON: a memo and a time, both kept as raw strings with no
 * parsing or checks.
 */
package com.galdenia.newsale.netbean;

import com.google.gson.annotations.Expose;

public class LogisticsBaseInfo {
    @Expose
    private String changeMemo;
    @Expose
    private String changeTime;

    public String getChangeMemo() {
        return changeMemo;
    }

    public void setChangeMemo(String changeMemo) {
        this.changeMemo = changeMemo;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }
}
