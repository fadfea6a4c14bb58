package com.ralrirex.cricket.LiveStream.UrlParser;

import android.os.AsyncTask;
import android.util.Log;

import com.ralrirex.cricket.LiveStream.LiveStreamInterface;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Downloads a playlist text off the main thread, then, on the main thread, turns each line ending
 * in "m3u8", or in "m3u8" and a query, into a quality name and an absolute URL.
 */
public class LiveStreamParser extends AsyncTask<String,String,String> {

    LiveStreamInterface liveStreamInterface;
    String liveStreamUrl;

    public LiveStreamParser(LiveStreamInterface liveStreamInterface, String url) {
        this.liveStreamInterface = liveStreamInterface;
        this.liveStreamUrl = url;
    }


    @Override
    protected String doInBackground(String... strings) {
        try {
            URL url = new URL(liveStreamUrl);
            BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
            String line = "";
            String fileOutput = "";
            // Each line is kept with a trailing newline, so the pattern below, which does not
            // cross line breaks, matches one line at a time.
            while ((line = reader.readLine()) != null) {
                Log.e("livestreamparsing",line);
                fileOutput = fileOutput.concat(line+"\n");
            }
            reader.close();
            return fileOutput;
        }
        catch (Exception exception)
        {
            if (exception.getMessage() != null) {
                Log.e("Exception: ",exception.getMessage());
            }
            exception.printStackTrace();
        }
        // Reached only on failure; onPostExecute then does nothing and no qualities are set.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (s != null){
            try {
                ParsedQualities parsedQualities = parseFile(s);
                for (int i = 0; i < parsedQualities.getSize();i++){
                    System.out.println(parsedQualities.getName(i));
                    System.out.println(parsedQualities.getUrl(i));
                }
                liveStreamInterface.setQualities(parsedQualities);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public ParsedQualities parseFile(String string){
        String url = "";
        String data = "";
        // A query after the extension, such as an access token, stays on the URL.
        Pattern pattern = Pattern.compile("(.*m3u8)(\\?.*)?");
        Matcher matcher = pattern.matcher(string);
        while(matcher.find()) {
            // Relative entries are resolved against everything up to and including the last "/" of
            // the source URL; absolute ones are kept as they are.
            url += (matcher.group(0).contains("://") ? "" : liveStreamUrl.substring(0, liveStreamUrl.lastIndexOf("/")+1)) + matcher.group(0) + "####";
            // Takes the text after the last "_" through the dot; the dot is removed below.
            data += matcher.group(1).substring(matcher.group(1).lastIndexOf("_")+1,matcher.group(1).lastIndexOf(".")+1) + "&&&&";
        }
        System.out.println(" parsed quality urls " +url);
        // The split keeps the empty element after the last separator, so there is always one slot
        // more than variants; the screens turn that last slot into "Auto". With no matches the size
        // is 1, that slot alone.
        String[] quality = data.replace(".", "").split("&&&&", -1);
        String[] urls = url.split("####", -1);
        return new ParsedQualities(quality,urls);
    }
}
