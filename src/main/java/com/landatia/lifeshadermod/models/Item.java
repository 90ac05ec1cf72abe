package com.landatia.lifeshadermod.models;

/**
 * One mod of the list: js is the URL of its download, img the URL of its picture.
 */
public class Item {

    private String title;
    private String author;
    private String desc;
    private String img;
    private String js;
    private String version;

    public Item(String title, String author, String desc, String img, String js, String version) {
        this.title = title;
        this.author = author;
        this.desc = desc;
        this.img = img;
        this.js = js;
        this.version = version;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getJs() {
        return js;
    }

    public String getVersion() {
        return version;
    }
}
