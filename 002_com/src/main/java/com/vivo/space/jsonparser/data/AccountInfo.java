/*
 * Holds account values that are set one at a time through setters, with no checks on them. Every
 * field starts at its Java default except level and points.
 */
package com.vivo.space.jsonparser.data;

/**
 * A user's account as the personal centre's header shows it: level, points, nickname, bound
 * phone, and the profile's age, gender, location and constellation. Level and points are -1
 * while unknown.
 */
public class AccountInfo {
    private int level = -1;
    private int points = -1;
    /**
     * The string fields stay null until their setter runs.
     */
    private String nickName;
    private String phone;
    /**
     * Age and gender start at 0 and have no -1 marker, so a 0 cannot be told from a value that was
     * never set.
     */
    private int age;
    private int gender;
    private String location;
    private String constellation;

    public int getLevel() {
        return level;
    }

    /**
     * Accepts any int, including -1, which marks the level as unknown again.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }
}
