package Utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.Locale;

/** A saved file's kind, told by its name's extension, and the viewer and share intents for it. */
public class allinone {

    public static boolean isVideo(String path) {
        return hasExtension(path, "mp4", "3gp", "mkv", "webm", "avi", "mov");
    }

    public static boolean isAudio(String path) {
        return hasExtension(path, "mp3", "m4a", "aac", "wav", "ogg");
    }

    public static boolean isImage(String path) {
        return hasExtension(path, "jpg", "jpeg", "png", "gif", "webp", "bmp");
    }

    public static boolean isPDF(String path) {
        return hasExtension(path, "pdf");
    }

    /** Opens the file in a viewer app. */
    public static void mPlayer(String path, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(contentUri(path, activity), mimeType(path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /** Opens a chooser that shares the file. */
    public static void mediaShare(String path, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType(path));
        intent.putExtra(Intent.EXTRA_STREAM, contentUri(path, activity));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Only the end of the path is tested and a dot is required before the extension, so
     * "/saved/mp4" and "/saved.mp4/notes.txt" are not video; the root locale keeps lower-casing
     * the same under every language setting.
     */
    private static boolean hasExtension(String path, String... extensions) {
        String name = path.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (name.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }

    private static String mimeType(String path) {
        return isVideo(path) ? "video/*" : isAudio(path) ? "audio/*" : isImage(path) ? "image/*" : isPDF(path) ? "application/pdf" : "*/*";
    }

    private static Uri contentUri(String path, Activity activity) {
        // getUriForFile throws IllegalArgumentException for a path outside the provider's
        // configured roots.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
    }
}
