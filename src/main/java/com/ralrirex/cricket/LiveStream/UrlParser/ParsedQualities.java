package com.ralrirex.cricket.LiveStream.UrlParser;

/**
 * Parallel arrays: index i of names is the display name of the stream at index i of url.
 */
public class ParsedQualities {

    private String [] names;
    private String[] url ;

    public ParsedQualities(String[] names, String[] url) {
        this.names = names;
        this.url = url;
    }

    /**
     * Size comes from the url array only; getName assumes names is at least as long.
     */
    public int getSize ()
    {
        if (url!=null){
            return url.length;
        }
        else return 0;
    }

    public String getName (int pos){
        return names[pos];
    }

    public String getUrl (int pos) {
        return url [pos];
    }

    public void setName (int pos , String name){
        names[pos] = name ;
    }

    public void setUrl (int pos,String uri){
        url[pos]=uri;
    }
}
