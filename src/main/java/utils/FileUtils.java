/*
 * Turns a FileProvider content URI back into the file it names inside the app's external files
 * folder.
 */
package utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

public final class FileUtils {

    /** The file behind a FileProvider URI: first segment = the path name in res/xml/file_paths.xml. */
    public static File getFile(Context context, Uri uri) {
        List<String> segments = uri.getPathSegments();
        // The first path segment is dropped and the rest are joined with the separator. For
        // example, a path /x/LearnSQL/Ann_Joins.pdf gives LearnSQL/Ann_Joins.pdf under
        // getExternalFilesDir(null). A URI with no path segments throws from subList.
        return new File(context.getExternalFilesDir(null), TextUtils.join(File.separator, segments.subList(1, segments.size())));
    }
}
