/*
 * A Parcelable holder of one chat message's fields, with plain accessors. The only logic is
 * parceling: writeToParcel and the private Parcel constructor must handle the same eight fields in
 * the same order with matching calls (writeString/readString, writeInt/readInt), because a Parcel
 * stores values by position and not by name. A field added to one side must be added at the same
 * place in the other, or every later field reads the wrong value.
 */
package com.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An incoming chat message, handed between the listener, the chat screen and the image loader.
 */
public class IMMessage implements Parcelable {

    private String time;
    private String content;
    private int contentType;
    private int userType;
    private String extraData;
    /** 0 normal, 1 an error message. */
    private int type;
    private String fromSubJid;
    private String fromSubJName;

    public IMMessage() {
    }

    /**
     * Rebuilds a message in the exact order writeToParcel wrote it: time, content, contentType,
     * userType, extraData, type, fromSubJid, fromSubJName. A null string written out is read back
     * as null.
     */
    private IMMessage(Parcel in) {
        time = in.readString();
        content = in.readString();
        contentType = in.readInt();
        userType = in.readInt();
        extraData = in.readString();
        type = in.readInt();
        fromSubJid = in.readString();
        fromSubJName = in.readString();
    }

    /**
     * Android finds this static field by its name when it rebuilds an IMMessage from a Parcel, for
     * example from an Intent extra. newArray only allocates the typed array.
     */
    public static final Creator<IMMessage> CREATOR = new Creator<IMMessage>() {
        @Override
        public IMMessage createFromParcel(Parcel in) {
            return new IMMessage(in);
        }

        @Override
        public IMMessage[] newArray(int size) {
            return new IMMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(time);
        out.writeString(content);
        out.writeInt(contentType);
        out.writeInt(userType);
        out.writeString(extraData);
        out.writeInt(type);
        out.writeString(fromSubJid);
        out.writeString(fromSubJName);
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFromSubJid() {
        return fromSubJid;
    }

    public void setFromSubJid(String fromSubJid) {
        this.fromSubJid = fromSubJid;
    }

    public void setFromSubJName(String fromSubJName) {
        this.fromSubJName = fromSubJName;
    }
}
