package com.ralrirex.cricket.LiveStream.QualityAdapter;

/**
 * One entry of the quality list: the stream it plays, its name, and whether it is the chosen one.
 */
public class LiveStreamQualities {

    private String url;
    private String resolution;
    /**
     * Only checked can change after construction; url and resolution are fixed.
     */
    private boolean checked;

    public LiveStreamQualities(String url, String resolution, boolean checked) {
        this.url = url;
        this.resolution = resolution;
        this.checked = checked;
    }

    public String getUrl() {
        return url;
    }

    public String getResolution() {
        return resolution;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
