/*
 * Plain data holder for one list row: a title, a second text line, an optional sub-URL string with
 * a position, and an optional ProgressBar reference. Each constructor fills only its own fields
 * and leaves the rest null or 0, so callers should read only what their constructor set.
 */
package com.blogspot.priritro.ncertbooks;

import android.widget.ProgressBar;

//holds the data of one list row
class RowItem {
    private String title, imageSize, suburls;
    private int imageId, pos;
    private ProgressBar pbDLs;

    RowItem (String title, String imageSize) {
        this.title = title;
        this.imageSize = imageSize;
    }

    RowItem (String title, String imageSize, String suburls, int pos){
        this.title = title;
        this.imageSize = imageSize;
        this.suburls= suburls;
        this.pos=pos;
    }

    RowItem (ProgressBar pbDLs) {
        this.pbDLs = pbDLs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * ImageAdapter2 shows this string after a "Number of ..." prefix in modes 0 to 2, and
     * unchanged in mode 3.
     */
    String getImageSize() {
        return imageSize;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    String getSuburls() {
        return suburls;
    }

    public void setSuburls(String suburls) {this.suburls = suburls;}

    public ProgressBar getpbDLs() {
        return pbDLs;
    }

    public void setpbDLs(ProgressBar pbDLs) { this.pbDLs = pbDLs; }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) { this.pos = pos; }
}
