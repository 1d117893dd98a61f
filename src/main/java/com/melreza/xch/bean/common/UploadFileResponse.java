package com.melreza.xch.bean.common;

import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The file server's answer to an upload: code "0" and one entry per stored file.
 */
public class UploadFileResponse extends BaseResponse {

    private List<FileBean> files;

    public List<FileBean> getFiles() {
        return files;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    public static class FileBean implements Serializable {
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
