package com.evnerel.filepackage.data;

/**
 * Common part of every reply: code "000000" means success, content carries the server's message.
 */
public class BaseData {

    private String code;
    private String content;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
