/*
 * Holds one person as a flat set of eleven String fields that are set one by one through setters.
 * It has only the default constructor, so any field that the filling code does not copy stays
 * null. It does not extend BaseBean and holds no list, so it stands for a single row rather than a
 * whole response.
 */
package com.dallazo.baoxianwang.bean;

/**
 * One person copied from a server row for the pinyin-sorted lists (MyUtils.filledData*).
 */
public class DatasBean {

    private String id;
    private String name;
    private String sex;
    /**
     * Age is text, not a number, so sorting or comparing by it needs parsing first.
     */
    private String age;
    private String avatar;
    private String tel;
    private String relation_name;
    private String is_often;
    private String is_batch;
    private String id_number;
    /**
     * Also text, so parse it before summing or formatting it. Expect null when the source row had
     * no such value.
     */
    private String total_deposit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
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
