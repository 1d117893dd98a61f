// Stand-in for ImagePicker's picked image (com.lzy.imagepicker, not served): the file path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;
}
