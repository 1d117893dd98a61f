package com.melreza.xch.mvpImpl.entity.setting.face;

/**
 * One face photo slot: the stored picture's URL, a newly taken local file and the slot's state
 * (-2 nothing yet, -1 new photo to upload, 0 waiting for review, ...).
 */
public class UserPic {

    private String remotePath;
    private String localPath;
    private int status;

    public UserPic(int status) {
        this.status = status;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
