package com.ralrirex.cricket.LiveStream.UrlParser;

/**
 * Parallel arrays: index i of data is the display name of the stream at index i of url.
 */
public class ParsedQualities {

    private String [] data;
    private String[] url ;

    public ParsedQualities(String[] data, String[] url) {
        this.data = data;
        this.url = url;
    }

    /**
     * Size comes from the url array only; getName assumes data is at least as long.
     */
    public int getSize ()
    {
        if (url!=null){
            return url.length;
        }
        else return 0;
    }

    public String getName (int pos){
        return data[pos];
    }

    public String getUrl (int pos) {
        return url [pos];
    }

    public void setData (int pos , String name){
        data[pos] = name ;
    }

    public void setUrl (int pos,String uri){
        url[pos]=uri;
    }
}
