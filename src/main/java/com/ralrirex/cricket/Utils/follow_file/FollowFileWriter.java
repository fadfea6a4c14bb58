package com.ralrirex.cricket.Utils.follow_file;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the followed matches (match id to its alerts) in a file in the app's files folder.
 */
public class FollowFileWriter {

    private static final String FILE_NAME = "followed_matches";

    public static void saveMatchMapToFile(Context context, Map<Integer, FollowModel> matchMap) {
        // The whole file is overwritten each time; a failed write is only logged, and the old
        // contents may be lost.
        try (ObjectOutputStream out = new ObjectOutputStream(
                new FileOutputStream(new File(context.getFilesDir(), FILE_NAME)))) {
            // A HashMap copy is written, so the saved type is always a serializable map, whatever
            // map was passed in.
            out.writeObject(new HashMap<>(matchMap));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when nothing was saved yet or the file can't be read.
     */
    @SuppressWarnings("unchecked")
    public static Map<Integer, FollowModel> getMatchMapFromFile(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        // With no file, nothing has been saved yet, and the result is null rather than an empty
        // map.
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // Only the Map type is checked here. Keys and values are not, so a wrong type shows up
            // only when an entry is used.
            return (Map<Integer, FollowModel>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
