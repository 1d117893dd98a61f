/*
 * Gson reads the "obj" object into ServiceMessages, whose serviceMessages array holds one
 * ServiceMessage per entry. Each entry carries a relative detailUrl, a read flag that the client
 * can change with setRead, and a transient selected flag for edit mode. Gson neither reads nor
 * writes that selected flag.
 */
package com.melreza.xch.bean.homepage.notice;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * A page of service messages (orders, repairs, activities...).
 */
public class ServiceMessagesNewResponse extends BaseResponse {

    @SerializedName("obj")
    private ServiceMessages serviceMessage;

    public ServiceMessages getServiceMessage() {
        return serviceMessage;
    }

    public static class ServiceMessages {
        private List<ServiceMessage> serviceMessages;

        public List<ServiceMessage> getServiceMessages() {
            return serviceMessages;
        }
    }

    public static class ServiceMessage {
        /**
         * A long, unlike the string ids in the other responses here, so values beyond the int
         * range stay exact.
         */
        private long id;
        private String titleName;
        private String title;
        private String createdTime;
        // path under the base URL
        private String detailUrl;
        // 0 not read yet, 1 read
        private int read;
        // chosen in the list's edit mode; not part of the JSON
        private transient boolean selected;

        public long getId() {
            return id;
        }

        public String getTitleName() {
            return titleName;
        }

        public String getTitle() {
            return title;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
