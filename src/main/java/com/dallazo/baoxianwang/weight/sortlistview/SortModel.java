/*
 * Holds one person as plain String fields with getters and setters and no logic or checks. The
 * adapters read only some of them: name, sortLetters, relation_name and tel in SortAdapter, and
 * avatar, sex and age in SortAdapter2. Numbers and flags such as age, sex and is_often stay text,
 * so callers compare strings, not values.
 */
package com.dallazo.baoxianwang.weight.sortlistview;

/**
 * One row of the pinyin-sorted lists: the person's fields copied from a DatasBean
 * (by MyUtils.filledData*) and the first letter used for sorting and the section headers.
 */
public class SortModel {

    private String name;
    /**
     * Read with charAt(0) by the adapters, so it must be non-empty before a row is bound.
     * SortAdapter shows the whole string as the header text.
     */
    private String sortLetters;
    private String id;
    /**
     * SortAdapter2 shows 男 only for the exact string "1".
     */
    private String sex;
    /**
     * Shown as-is by SortAdapter2, so any formatting must already be in the string.
     */
    private String age;
    private String avatar;
    /**
     * SortAdapter shows an empty value or the text "null" as blank.
     */
    private String relation_name;
    private String is_often;
    private String tel;
    private String is_batch;
    private String id_number;
    private String total_deposit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRelation_name() {
        return relation_name;
    }

    public void setRelation_name(String relation_name) {
        this.relation_name = relation_name;
    }

    public String getIs_often() {
        return is_often;
    }

    public void setIs_often(String is_often) {
        this.is_often = is_often;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getIs_batch() {
        return is_batch;
    }

    public void setIs_batch(String is_batch) {
        this.is_batch = is_batch;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getTotal_deposit() {
        return total_deposit;
    }

    public void setTotal_deposit(String total_deposit) {
        this.total_deposit = total_deposit;
    }
}
