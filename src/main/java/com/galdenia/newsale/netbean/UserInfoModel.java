/*
 * Holds the values the user card shows. They are set once in the constructor and cannot change,
 * because there are no setters. totalIncome is a raw double, so the reader formats it for display.
 */
package com.galdenia.newsale.netbean;

/**
 * What the user card on the mine screens shows.
 */
public class UserInfoModel {
    private String avatar;
    private String levelName;
    private String name;
    private double totalIncome;

    public UserInfoModel(String avatar, String levelName, String name, double totalIncome) {
        this.avatar = avatar;
        this.levelName = levelName;
        this.name = name;
        this.totalIncome = totalIncome;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getName() {
        return name;
    }

    public double getTotalIncome() {
        return totalIncome;
    }
}
