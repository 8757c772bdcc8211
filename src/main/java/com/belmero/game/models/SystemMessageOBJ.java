/*
 * Holds one system message: id, title, content, a display type code, type and typeMessage codes,
 * status, a creation date string and extra content data.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class SystemMessageOBJ implements Serializable{

    public int id;
    public String content;
    public int contentDisplayType;
    public String createdDate;
    public String title;
    public int type;
    public int status;
    public int typeMessage;
    public String contentData;

    /**
     * Wraps each string field in single quotes, so a null value prints as 'null'.
     */
    @Override
    public String toString() {
        return "SystemMessageOBJ{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", contentDisplayType=" + contentDisplayType +
                ", createdDate='" + createdDate + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", status=" + status +
                ", typeMessage=" + typeMessage +
                ", contentData='" + contentData + '\'' +
                '}';
    }
}
