package com.model;

/**
 * The reply of a file upload: the stored file's uuid.
 */
public class Photo {

    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
