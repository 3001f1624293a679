package com.dallazo.baoxianwang.bean;

/**
 * EventBus event between screens and rows: flag names the action, position the row, id / urls /
 * content what it carries. Also parsed from a JPush extra (its id).
 */
public class FlagBean {

    private String flag;
    private int position;
    private String id;
    private String urls;
    private String content;

    public FlagBean(String flag, int position) {
        this.flag = flag;
        this.position = position;
    }

    public FlagBean(String flag, String content) {
        this.flag = flag;
        this.content = content;
    }

    public FlagBean(String urls, String id, int position) {
        this.urls = urls;
        this.id = id;
        this.position = position;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
