/*
 * Holds one saved file's path, display title and last-modified value for the list adapter, which
 * trims that value to seconds. Only the timestamp can change after construction.
 */
package com.blogspot.alviro.easyvideodownloader;

class recylerview_map_adapter {
    private String filePath;
    private String title;
    private Long lastModifed;


    recylerview_map_adapter( String filepath, String name, Long lastModifed) {
        this.filePath = filepath;
        this.title = name;
        this.lastModifed = lastModifed;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTitle() {
        return title;

    }

    public Long getLastModifed() {
        return lastModifed;
    }
    public void setLastModifed(Long lastModifed){
        this.lastModifed=lastModifed;
    }

}
